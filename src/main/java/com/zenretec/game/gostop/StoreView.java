/*
 * Shows the skin store screen, where points saved in the "GameInfo" preferences buy the blue card
 * skin and either owned skin can be chosen for use. The constructor reads the score, the ownership
 * flag and the chosen skin, builds four buttons and sets their mStatus from that state. Click
 * listeners write changes back to the preferences, reload BitmapManager and update the fields that
 * onDraw reads. onTouchEvent hands touches to the buttons, and onDraw paints the background, both
 * skin panels, the buttons, the prices and the score.
 */
package com.zenretec.game.gostop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class StoreView extends View{

	Bitmap buy_green;
	Bitmap buy_blue;
	Bitmap main_bk;
	
	Button mBtnGreenUse;
	Button mBtnGreenBuy;
	Button mBtnBlueUse;
	Button mBtnBlueBuy;
	Context  contxt;
	
	boolean mIsRunning;
	boolean mIsCreated;
	int height;
	int width;
	int score;
	boolean isBuyBlue;
	SharedPreferences setting ;
	
	public StoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		// 화면의 가로, 세로 길이를 구한다.
		int display_width,display_height;
		DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		display_width    = displayMetrics.widthPixels;
		display_height    = displayMetrics.heightPixels;		
		// width takes the shorter screen side and height the longer, so the background fills a
		// portrait layout even when the metrics are reported in landscape.
		width = display_width > display_height ? display_height : display_width;
		height = display_height > display_width ? display_height : display_width;
		setting	= context.getSharedPreferences("GameInfo", Context.MODE_PRIVATE);		
		
		isBuyBlue = setting.getBoolean("is_buy_blue", false);
		
		
		contxt =  context;
		mBtnBlueBuy = new Button(0,0,GameDesk.getScreenSize(70),GameDesk.getScreenSize(40));
		mBtnBlueBuy.loadBitmap(BitmapManager.btn_buy);
		mBtnBlueBuy.setPos(GameDesk.getScreenSize(370), GameDesk.getScreenSize(550));
		mBtnBlueBuy.show(true);
		// The score defaults to 250000 when nothing is stored; the blue buy button gets status 4
		// if blue is already owned or the score is below the 500000 price.
		score = setting.getInt("Score1", 250000);
		
		if(isBuyBlue)
			mBtnBlueBuy.mStatus =4;
		else if(score < 500000)
			mBtnBlueBuy.mStatus =4;
		mBtnBlueBuy.setOnClickListener(new Button.OnBtnClickListener() {
			
			@Override
			public void onClick() {
				// Price and ownership are written in one commit, and the local score and flag
				// change as well, so the next onDraw shows the new total and "Owned".
				SharedPreferences.Editor editor = setting.edit();
				editor.putInt("Score1", score - 500000);
				editor.putBoolean("is_buy_blue",true);
				score -= 500000;
				editor.commit();
				mBtnBlueBuy.mStatus = 4;
				mBtnBlueUse.mStatus = 2;
				isBuyBlue = true;
				invalidate();
			}
		});
		
		mBtnGreenBuy = new Button(0,0,GameDesk.getScreenSize(70),GameDesk.getScreenSize(40));
		mBtnGreenBuy.loadBitmap(BitmapManager.btn_buy);
		mBtnGreenBuy.setPos(GameDesk.getScreenSize(150), GameDesk.getScreenSize(550));
		mBtnGreenBuy.show(true);	
		// Green is never bought here: its buy button always gets status 4, and onDraw always
		// labels it "Owned".
		mBtnGreenBuy.mStatus = 4;
		
		mBtnBlueUse = new Button(0,0,GameDesk.getScreenSize(70),GameDesk.getScreenSize(40));
		mBtnBlueUse.loadBitmap(BitmapManager.btn_use);
		mBtnBlueUse.setPos(GameDesk.getScreenSize(260), GameDesk.getScreenSize(550));
		mBtnBlueUse.show(true);
		
		
		final String skin = setting.getString("skin", "green");
		// This listener reads mBtnGreenUse at click time, so it works even though that button is
		// created only further down.
		mBtnBlueUse.setOnClickListener(new Button.OnBtnClickListener() {
			
			@Override
			public void onClick() {
				SharedPreferences.Editor editor = setting.edit();
				editor.putString("skin","blue");
				editor.commit();
				// load runs after commit, so anything it reads from these preferences already
				// holds the new choice.
				BitmapManager.load(contxt);
				mBtnGreenUse.mStatus = 2;
				mBtnBlueUse.mStatus = 4;
				invalidate();
			}
		});
		// Blue cannot be selected until it is bought; the skin check below also sets its status to
		// 4 when blue is the current skin.
		if(!isBuyBlue)
			mBtnBlueUse.mStatus = 4;
		mBtnGreenUse= new Button(0,0,GameDesk.getScreenSize(70),GameDesk.getScreenSize(40));
		mBtnGreenUse.loadBitmap(BitmapManager.btn_use);
		mBtnGreenUse.setPos(GameDesk.getScreenSize(40), GameDesk.getScreenSize(550));
		mBtnGreenUse.show(true);
		if(skin.equals("green"))
		{
			mBtnGreenUse.mStatus = 4;
		}
		else
		{
			mBtnBlueUse.mStatus = 4;
		}
		
		mBtnGreenUse.setOnClickListener(new Button.OnBtnClickListener() {
			
			@Override
			public void onClick() {
				SharedPreferences.Editor editor = setting.edit();
				editor.putString("skin","green");
				editor.commit();
				BitmapManager.load(contxt);
				mBtnBlueUse.mStatus = 2;
				mBtnGreenUse.mStatus = 4;
				
			
				invalidate();
			}
		});
		
		
		buy_blue = BitmapManager.buy_blue;
		buy_green = BitmapManager.buy_green;
		
		main_bk = BitmapManager.main_bk;
		
		
		
	}
	
	@Override
	protected void onDraw(Canvas c)
	{
		Rect rc = new Rect();
		rc.set(0, 0, width, height);
		c.drawBitmap(main_bk, null, rc, null);
		
		// Each panel rectangle starts at a fixed layout position and extends by its bitmap's own
		// size, with all values passed through GameDesk.getScreenSize.
		rc.set(GameDesk.getScreenSize(250),GameDesk.getScreenSize(200), GameDesk.getScreenSize(250+buy_blue.getWidth()), GameDesk.getScreenSize(200 + buy_blue.getHeight()));
		c.drawBitmap(buy_blue, null, rc, null);
		rc.set(GameDesk.getScreenSize(30),GameDesk.getScreenSize(200), GameDesk.getScreenSize(30 +buy_green.getWidth()), GameDesk.getScreenSize(200 + buy_green.getHeight()));
		c.drawBitmap(buy_green, null, rc, null);
		
		mBtnBlueBuy.draw(c,null);
		mBtnBlueUse.draw(c,null);
		mBtnGreenUse.draw(c,null);
		mBtnGreenBuy.draw(c,null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);	
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		paint.setTextSize(GameDesk.getScreenSize(20));
		c.drawText("Owned", GameDesk.getScreenSize(130), GameDesk.getScreenSize(540), paint);
		if(isBuyBlue)
			c.drawText("Owned", GameDesk.getScreenSize(350), GameDesk.getScreenSize(540), paint);
		else{	
			c.drawText("500,000", GameDesk.getScreenSize(350), GameDesk.getScreenSize(540), paint);
			
		}
		c.drawText(String.format("You:%d", score), GameDesk.getScreenSize(240), GameDesk.getScreenSize(630), paint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch goes to the buttons in turn and stops at the first that reports handling it;
		// always returning true keeps this view receiving the rest of the gesture.
		if(mBtnBlueUse.onTouchEvent(event))
			invalidate();
		else if(mBtnBlueBuy.onTouchEvent(event))
			invalidate();
		else if(mBtnGreenUse.onTouchEvent(event))
			invalidate();
		else if(mBtnGreenBuy.onTouchEvent(event))
			invalidate();
		return true;
	}

	
}

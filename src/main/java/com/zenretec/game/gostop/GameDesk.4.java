package com.zenretec.game.gostop;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of a two-player board and draws it. mGameState 0 is the title screen; 1 and 2
 * are both drawn as the game table.
 */
public class GameDesk
{	
	int mGameState;
	
	Player[] mPlayer;
	int mActivePlayer;
	
	List<Card> mRemainCard;
	List<Card> mOnDeskCard;

	ArrayList<Animation> mAnimationList;
	ArrayList<Sprite> mSpriteList;
	
	Card[] mShowedCard;
	boolean mIsPibak, mIsGwangbak, mIsMengDa;
	
	int width, height;
	Bitmap mBmpBkC;
	Bitmap mBmpShowCardBk;
	Bitmap[] mBmpGos;
	Bitmap mBmpWin, mBmpLose;
	Bitmap mBmpSoundOn, mBmpSoundOff;
	Bitmap mBmpUpLight, mBmpDownLight, mBmpSelfFrame, mBmpOtherFrame;
	Bitmap mBmpScoreInfo, mBmpNum5;
	Bitmap mBmpTitle, mBmpLogo;
	Bitmap mBmpMainBk;
	Bitmap mBmpScoreDlg;
	Bitmap mBmpBackground;

	Bitmap mBmpNumFrame;

	Paint mPaint;
	
	ButtonEx mBtnStart, mBtnHelp, mBtnExit;
	ButtonEx mBtnAgain;
	
	PtManager mPtManager;
	
	CardPanel mPanel;
	
	int mLightFrame;
	int mGoFrame, mShowCardFrame;
	int mGoNum;
	boolean mIsGoing;
	boolean mIsShowCard;
	
	boolean mIsShowLogo;	
	Rect src;
	Rect dst;
	
	boolean mIsFliping;
	int mFlipingTheta;
	
	Camera mCamera;	
	Matrix mMatrix;
	
	int mPanelAlpha;
	boolean mIsShowScore;
	int mShowScoreFrame;
	
	boolean mIsWin;
	int mFinalTimes;
	int mFinalScore;

	public void draw(Canvas canvas)
	{
		
		try{
		
		// title screen
		if(mGameState == 0)
		{
			
			canvas.drawColor(Color.BLACK);
			
			// The logo is drawn centred on white, covering the black fill.
			if(mIsShowLogo)
			{
				
				canvas.drawColor(Color.WHITE);
				
				dst.set((width-getScreenSize(mBmpLogo.getWidth()))/2,
						(height-getScreenSize(mBmpLogo.getHeight()))/2,
						(width+getScreenSize(mBmpLogo.getWidth()))/2,
						(height+getScreenSize(mBmpLogo.getHeight()))/2);
				
				canvas.drawBitmap(mBmpLogo, null, dst, mPaint);
			}
			else if(mIsFliping)
			{
				// The first half of the flip turns the title screen away; the second half brings
				// the game table into view. Both halves pivot on the screen centre.
				if(mFlipingTheta <= 90)
				{	
					// Saving and restoring the camera around each rotation keeps the angles from
					// adding up from one frame to the next.
					mCamera.save();

					mCamera.rotateY(mFlipingTheta);
					mCamera.getMatrix(mMatrix);
					
					// Moves the pivot from the top-left corner to the screen centre. Without the
					// pre and post translation the page would swing about its left edge.
					mMatrix.preTranslate(-width/2, -height/2);	
					mMatrix.postTranslate(width/2, height/2);

					mCamera.restore();
					
					canvas.setMatrix(mMatrix);		

					dst.set(0, 0, width, height);
					canvas.drawBitmap(mBmpMainBk, null, dst, mPaint);

					dst.set((width-getScreenSize(mBmpTitle.getWidth()))/2, getScreenSize(170),
							(width+getScreenSize(mBmpTitle.getWidth()))/2, getScreenSize(mBmpTitle.getHeight()+170));
					canvas.drawBitmap(mBmpTitle, null, dst, mPaint);

					mBtnStart.draw(canvas);
					mBtnHelp.draw(canvas);
					mBtnExit.draw(canvas);
				}
				else
				{
					mCamera.save();

					mCamera.rotateY(mFlipingTheta);
					mCamera.getMatrix(mMatrix);
					
					mCamera.restore();

					// Past 90 degrees the back of the flipped surface faces the viewer and would
					// come out mirrored. The extra horizontal flip, applied before the centre
					// translation, makes the table read the right way round.
					mMatrix.preScale(-1, 1);
					mMatrix.preTranslate(-width/2, -height/2);	
					mMatrix.postTranslate(width/2, height/2);

					canvas.setMatrix(mMatrix);		

					dst.set(0, 0, width, height);
					
					// On small screens the centre of the background is cut out at the screen's
					// size instead of scaling the whole bitmap down.
					if((width < 600) && (height < 1024))	// small screens: draw the centre of the background
					{
						src.set((mBmpBackground.getWidth()-width)/2, 
								(mBmpBackground.getHeight()-height)/2, 
								(mBmpBackground.getWidth()+width)/2, 
								(mBmpBackground.getHeight()+height)/2);
						canvas.drawBitmap(mBmpBackground, src, dst, mPaint);	
						
						dst.set(0, mPtManager.mPtSkin[0][0].y+getScreenSize(74), 
								width, mPtManager.mPtStript[1].y-getScreenSize(5));
						src.set((mBmpBkC.getWidth()-width)/2, 
								0, 
								(mBmpBkC.getWidth()+width)/2, 
								mBmpBkC.getHeight());
						canvas.drawBitmap(mBmpBkC, src, dst, mPaint);						
					}
					else
					{
						canvas.drawBitmap(mBmpBackground, null, dst, mPaint);	
						
						dst.set(0, mPtManager.mPtSkin[0][0].y+getScreenSize(74), 
								width, mPtManager.mPtStript[1].y-getScreenSize(5));
						canvas.drawBitmap(mBmpBkC, null, dst, mPaint);	
					}
					
					for (int i = 0; i < 10; i++) 
					{
						// The frame bitmap is cut into 10 equal strips, one per hand slot.
						// Multiplying before dividing keeps the strips touching: width 500 gives
						// strip 3 as 150 to 200.
						src.set(mBmpSelfFrame.getWidth()*i/10, 
								0, 
								(i+1)*mBmpSelfFrame.getWidth()/10, 
								mBmpSelfFrame.getHeight());
						dst.set(mPtManager.mPtPlayerCard[1][i].x-1, mPtManager.mPtPlayerCard[1][i].y-1, 
								mPtManager.mPtPlayerCard[1][i].x-1+getScreenSize(mBmpSelfFrame.getWidth()/10),
								mPtManager.mPtPlayerCard[1][i].y-1+getScreenSize(mBmpSelfFrame.getHeight()));
						canvas.drawBitmap(mBmpSelfFrame, src, dst, mPaint);
					}
				}	
			}
			else
			{
				// Resets any matrix left over from the flip so the static title screen is drawn
				// untransformed.
				canvas.setMatrix(null);
				
				dst.set(0, 0, width, height);
				canvas.drawBitmap(mBmpMainBk, null, dst, mPaint);
				
				dst.set((width-getScreenSize(mBmpTitle.getWidth()))/2, getScreenSize(170),
						(width+getScreenSize(mBmpTitle.getWidth()))/2, getScreenSize(mBmpTitle.getHeight()+170));
				canvas.drawBitmap(mBmpTitle, null, dst, mPaint);

				mBtnStart.draw(canvas);
				mBtnHelp.draw(canvas);
				mBtnExit.draw(canvas);
			}
		}
		else
		if((mGameState == 1) || (mGameState == 2))	// in game
		{
			canvas.drawColor(Color.BLACK);
			mPaint.setAntiAlias(true);

			dst.set(0, 0, width, height);	
			
			if((width < 600) && (height < 1024))	// small screens: draw the centre of the background
			{
				src.set((mBmpBackground.getWidth()-width)/2, 
						(mBmpBackground.getHeight()-height)/2, 
						(mBmpBackground.getWidth()+width)/2, 
						(mBmpBackground.getHeight()+height)/2);
				
				canvas.drawBitmap(mBmpBackground, src, dst, mPaint);
			}
			else
				canvas.drawBitmap(mBmpBackground, null, dst, mPaint);
			
			// The active player's light shows only while mLightFrame is above 30. Player 0 is lit
			// at the top strip and player 1 at the bottom.
			if((mActivePlayer == 0) && (mLightFrame > 30))
			{
				dst.set(0, mPtManager.mPtSkin[0][0].y+getScreenSize(66), width,mPtManager.mPtSkin[0][0].y+getScreenSize(74));
				canvas.drawBitmap(mBmpUpLight, null, dst, mPaint);
			}
			else if((mActivePlayer == 1) && (mLightFrame > 30))
			{
				dst.set(0, mPtManager.mPtStript[1].y-getScreenSize(5), width, mPtManager.mPtStript[1].y-getScreenSize(-3));
				canvas.drawBitmap(mBmpDownLight, null, dst, mPaint);
			}
			
			dst.set(0, mPtManager.mPtSkin[0][0].y+getScreenSize(74), 
					width, mPtManager.mPtStript[1].y-getScreenSize(5));
			
			if((width < 600) && (height < 1024))
			{
				src.set((mBmpBkC.getWidth()-width)/2, 
						0, 
						(mBmpBkC.getWidth()+width)/2, 
						mBmpBkC.getHeight());
				canvas.drawBitmap(mBmpBkC, src, dst, mPaint);				
			}
			else
				canvas.drawBitmap(mBmpBkC, null, dst, mPaint);	
			
			for (int i = 0; i < 10; i++) 
			{
				src.set(mBmpSelfFrame.getWidth()*i/10, 0, 
						(i+1)*mBmpSelfFrame.getWidth()/10, 
						mBmpSelfFrame.getHeight());
				dst.set(mPtManager.mPtPlayerCard[1][i].x-1, mPtManager.mPtPlayerCard[1][i].y-1,
						mPtManager.mPtPlayerCard[1][i].x-1+getScreenSize(mBmpSelfFrame.getWidth()/10),
						mPtManager.mPtPlayerCard[1][i].y-1+getScreenSize(mBmpSelfFrame.getHeight()));
				canvas.drawBitmap(mBmpSelfFrame, src, dst, mPaint);
			}
			
			dst.set(getScreenSize(3),mPtManager.mPtSkin[0][0].y+getScreenSize(69-mBmpScoreInfo.getHeight()), 
					getScreenSize(mBmpScoreInfo.getWidth()+3), mPtManager.mPtSkin[0][0].y+getScreenSize(69));
			canvas.drawBitmap(mBmpScoreInfo, null, dst, mPaint);
			dst.set(getScreenSize(3),mPtManager.mPtStript[1].y, 
					getScreenSize(mBmpScoreInfo.getWidth()+3), mPtManager.mPtStript[1].y+getScreenSize(mBmpScoreInfo.getHeight()));
			canvas.drawBitmap(mBmpScoreInfo, null, dst, mPaint);
			
			drawNumEx(canvas, mBmpNum5, getScreenSize(33), mPtManager.mPtSkin[0][0].y+getScreenSize(69-mBmpScoreInfo.getHeight()+25),
				mPlayer[0].mGoTimes);
			drawNumEx(canvas, mBmpNum5, getScreenSize(81), mPtManager.mPtSkin[0][0].y+getScreenSize(69-mBmpScoreInfo.getHeight()+25),
				mPlayer[0].getCardPoints());
			drawNumEx(canvas, mBmpNum5, getScreenSize(33), mPtManager.mPtSkin[0][0].y+getScreenSize(69-mBmpScoreInfo.getHeight()+4),
				mPlayer[0].mOutThreeCount);
			drawNumEx(canvas, mBmpNum5, getScreenSize(81), mPtManager.mPtSkin[0][0].y+getScreenSize(69-mBmpScoreInfo.getHeight()+4),
					mPlayer[0].mPressed);
			drawNumEx(canvas, mBmpNum5, getScreenSize(25), mPtManager.mPtSkin[0][0].y+getScreenSize(69-mBmpScoreInfo.getHeight()+44),
				mPlayer[0].mMoney);
			
			drawNumEx(canvas, mBmpNum5, getScreenSize(33), mPtManager.mPtStript[1].y+getScreenSize(25),
					mPlayer[1].mGoTimes);
			drawNumEx(canvas, mBmpNum5, getScreenSize(81), mPtManager.mPtStript[1].y+getScreenSize(25),
				mPlayer[1].getCardPoints());
			drawNumEx(canvas, mBmpNum5, getScreenSize(33), mPtManager.mPtStript[1].y+getScreenSize(4),
				mPlayer[1].mOutThreeCount);
			drawNumEx(canvas, mBmpNum5, getScreenSize(81), mPtManager.mPtStript[1].y+getScreenSize(4),
					mPlayer[1].mPressed);
			drawNumEx(canvas, mBmpNum5, getScreenSize(25), mPtManager.mPtStript[1].y+getScreenSize(44),
				mPlayer[1].mMoney);
							
			// Remaining cards are drawn first so desk cards and players cover them.
			for(int i=0;i<mRemainCard.size();i++)
				mRemainCard.get(i).draw(canvas);
	
			for(int i=0;i<mOnDeskCard.size();i++)
			{
				if(mOnDeskCard.get(i).mIsClickUp || mOnDeskCard.get(i).mIsMoving)
					continue;
				mOnDeskCard.get(i).draw(canvas);
			}
			
			dst.set(0, 0, getScreenSize(mBmpOtherFrame.getWidth()), getScreenSize(mBmpOtherFrame.getHeight()));			
			canvas.drawBitmap(mBmpOtherFrame, null, dst, mPaint);
			dst.set(width-getScreenSize(70), getScreenSize(5), 
					width-getScreenSize(70-mBmpSoundOn.getWidth()), getScreenSize(mBmpSoundOn.getHeight()+5));
			if(SoundManager.mIsPlaySound)
				canvas.drawBitmap(mBmpSoundOn, null, dst, mPaint);
			else
				canvas.drawBitmap(mBmpSoundOff, null, dst, mPaint);	

			mPlayer[0].draw(canvas);
			mPlayer[1].draw(canvas);

			// Second pass over the desk cards. Raised or moving cards are skipped in the first
			// pass and drawn here, after the players, so they appear on top.
			for(int i=0;i<mOnDeskCard.size();i++)
			{
				if(mOnDeskCard.get(i).mIsClickUp || mOnDeskCard.get(i).mIsMoving)
					mOnDeskCard.get(i).draw(canvas);
			}
			
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.YELLOW);
			mPaint.setTextSize(getScreenSize(18));
			
			
			if(mPlayer[0].mSkinCard.size() > 0)
			{
				if(mPlayer[0].mSkinCard.size() < 7)
				{
					// The skin-count badge sits over the last skin card. From 7 cards on it stays
					// at slot 6, so mPtSkin needs at least 7 slots per player. The size > 0 check
					// keeps size-1 from going negative.
					dst.set(mPtManager.mPtSkin[0][mPlayer[0].mSkinCard.size()-1].x+getScreenSize(45-mBmpNumFrame.getWidth()),
							mPtManager.mPtSkin[0][0].y+getScreenSize(69-mBmpNumFrame.getHeight()),
							mPtManager.mPtSkin[0][mPlayer[0].mSkinCard.size()-1].x+getScreenSize(45),
							mPtManager.mPtSkin[0][0].y+getScreenSize(69));
					canvas.drawBitmap(mBmpNumFrame, null, dst, mPaint);
					canvas.drawText(String.valueOf(mPlayer[0].getAllSkinPoints()),
						mPtManager.mPtSkin[0][mPlayer[0].mSkinCard.size()-1].x+getScreenSize(45-mBmpNumFrame.getWidth()+2),
						mPtManager.mPtSkin[0][0].y+getScreenSize(67), mPaint);
				}
				else	// if >= 7
				{
					dst.set(mPtManager.mPtSkin[0][6].x+getScreenSize(45-mBmpNumFrame.getWidth()),
							mPtManager.mPtSkin[0][0].y+getScreenSize(69-mBmpNumFrame.getHeight()),
							mPtManager.mPtSkin[0][6].x+getScreenSize(45),
							mPtManager.mPtSkin[0][0].y+getScreenSize(69));
					canvas.drawBitmap(mBmpNumFrame, null, dst, mPaint);
					canvas.drawText(String.valueOf(mPlayer[0].getAllSkinPoints()),
						mPtManager.mPtSkin[0][6].x+getScreenSize(45-mBmpNumFrame.getWidth()+2),
						mPtManager.mPtSkin[0][0].y+getScreenSize(67), mPaint);				
				}
			}
			
			if(mPlayer[1].mSkinCard.size() > 0)
			{
				if(mPlayer[1].mSkinCard.size() < 7)
				{
					dst.set(mPtManager.mPtSkin[1][mPlayer[1].mSkinCard.size()-1].x+getScreenSize(45-mBmpNumFrame.getWidth()),
							mPtManager.mPtSkin[1][0].y+getScreenSize(69-mBmpNumFrame.getHeight()),
							mPtManager.mPtSkin[1][mPlayer[1].mSkinCard.size()-1].x+getScreenSize(45),
							mPtManager.mPtSkin[1][0].y+getScreenSize(69));
					canvas.drawBitmap(mBmpNumFrame, null, dst, mPaint);
					canvas.drawText(String.valueOf(mPlayer[1].getAllSkinPoints()),
						mPtManager.mPtSkin[1][mPlayer[1].mSkinCard.size()-1].x+getScreenSize(47-mBmpNumFrame.getWidth()),
						mPtManager.mPtSkin[1][0].y+getScreenSize(67), mPaint);
				}
				else	// if >= 7
				{
					dst.set(mPtManager.mPtSkin[1][6].x+getScreenSize(45-mBmpNumFrame.getWidth()),
							mPtManager.mPtSkin[1][0].y+getScreenSize(69-mBmpNumFrame.getHeight()),
							mPtManager.mPtSkin[1][6].x+getScreenSize(45),
							mPtManager.mPtSkin[1][0].y+getScreenSize(69));
					canvas.drawBitmap(mBmpNumFrame, null, dst, mPaint);
					canvas.drawText(String.valueOf(mPlayer[1].getAllSkinPoints()),
						mPtManager.mPtSkin[1][6].x+getScreenSize(47-mBmpNumFrame.getWidth()),
						mPtManager.mPtSkin[1][0].y+getScreenSize(67), mPaint);				
				}
			}
			
			if(mIsShowCard)
			{
				if(mShowCardFrame <= 10)
				{
					// Slide-in over frames 0 to 10: the left edge runs from width down to the
					// centred position. Example: width 800 and scaled box width 300 give
					// (800+300)/2 = 550. Frame 5 puts the left edge at 800-275 = 525, and frame 10
					// at 250, which is centred.
					dst.set(width-(int)((float)((width+getScreenSize(mBmpShowCardBk.getWidth()))/2)*mShowCardFrame/10.0f), 
						(height-getScreenSize(mBmpShowCardBk.getHeight()))/2, 
						width-(int)((float)((width+getScreenSize(mBmpShowCardBk.getWidth()))/2)*mShowCardFrame/10.0f)+getScreenSize(mBmpShowCardBk.getWidth()), 
						(height+getScreenSize(mBmpShowCardBk.getHeight()))/2);	
				}
				else if((mShowCardFrame > 10) && (mShowCardFrame < 30))
				{
					dst.set((width-getScreenSize(mBmpShowCardBk.getWidth()))/2, 
						(height-getScreenSize(mBmpShowCardBk.getHeight()))/2, 
						(width+getScreenSize(mBmpShowCardBk.getWidth()))/2, 
						(height+getScreenSize(mBmpShowCardBk.getHeight()))/2);	
				}
				else	// mShowCardFrame >= 30
				{
					// From frame 30 the box slides off to the left: its right edge goes from 550
					// at frame 30 to 0 at frame 40 (same example), after which it is fully off
					// screen.
					dst.set((int)(((width+getScreenSize(mBmpShowCardBk.getWidth()))/2)*(1.0f-(mShowCardFrame-30)/10.0f))-getScreenSize(mBmpShowCardBk.getWidth()), 
						(height-getScreenSize(mBmpShowCardBk.getHeight()))/2, 
						(int)(((width+getScreenSize(mBmpShowCardBk.getWidth()))/2)*(1.0f-(mShowCardFrame-30)/10.0f)), 
						(height+getScreenSize(mBmpShowCardBk.getHeight()))/2);					
				}
				
				canvas.drawBitmap(mBmpShowCardBk, null, dst, mPaint);
				
				// Three shown cards sit at fixed offsets inside the box, so mShowedCard must hold
				// at least three cards.
				mShowedCard[0].setPos(dst.left+getScreenSize(37), 
						dst.top+getScreenSize(40), 0);					
				mShowedCard[0].draw(canvas);					

				mShowedCard[1].setPos(dst.left+getScreenSize(111), 
						dst.top+getScreenSize(40), 0);					
				mShowedCard[1].draw(canvas);	
				
				mShowedCard[2].setPos(dst.left+getScreenSize(185), 
						dst.top+getScreenSize(40), 0);					
				mShowedCard[2].draw(canvas);	
			}
			
			mPaint.setAntiAlias(false);
			
			// Caps the panel alpha at 255. It is reset to opaque right after the panel so later
			// drawing is not faded.
			if(mPanelAlpha < 255)
				mPaint.setAlpha(mPanelAlpha);
			else
				mPaint.setAlpha(255);
						
			mPanel.draw(canvas, mPaint);
			
			mPaint.setAlpha(255);			
			
			if(mIsGoing)
			{
				// mGoNum starts at 1, so it is one above its index in mBmpGos. The horizontal
				// offset mGoFrame is used as raw pixels without getScreenSize.
				dst.set(width-mGoFrame, 
					(height-getScreenSize(mBmpGos[mGoNum-1].getHeight()))/2, 
					width-mGoFrame + getScreenSize(mBmpGos[mGoNum-1].getWidth()), 
					(height+getScreenSize(mBmpGos[mGoNum-1].getHeight()))/2);
				canvas.drawBitmap(mBmpGos[mGoNum-1], null, dst, mPaint);
		    } 
			
			for(int i=0;i<mAnimationList.size();i++)
			{
				mAnimationList.get(i).draw(canvas);
			}
			
			for(int i=0;i<mSpriteList.size();i++)
			{
				mSpriteList.get(i).draw(canvas);
			}
			
			if(mIsShowScore)
			{
				dst.set((width-getScreenSize(mBmpScoreDlg.getWidth()))/2, 
						(height-getScreenSize(mBmpScoreDlg.getHeight()))/2, 
						(width+getScreenSize(mBmpScoreDlg.getWidth()))/2, 
						(height+getScreenSize(mBmpScoreDlg.getHeight()))/2);
				canvas.drawBitmap(mBmpScoreDlg, null, dst, mPaint);
				
				if(mIsWin)
				{
					dst.set((width-getScreenSize(mBmpWin.getWidth()))/2, 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(80), 
							(width+getScreenSize(mBmpWin.getWidth()))/2, 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mBmpWin.getHeight()+80));
					canvas.drawBitmap(mBmpWin, null, dst, mPaint);					
				}
				else
				{
					dst.set((width-getScreenSize(mBmpLose.getWidth()))/2, 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(80), 
							(width+getScreenSize(mBmpLose.getWidth()))/2, 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mBmpLose.getHeight()+80));
					canvas.drawBitmap(mBmpLose, null, dst, mPaint);										
				}
			
				mBtnAgain.draw(canvas);

				mPaint.setColor(Color.BLACK);
				mPaint.setTextSize(getScreenSize(26));
				mPaint.setAntiAlias(true);
				
				int mExtNum = 0;
				String mStrScore;
				int mGoCount, mOutThreeCount;
				
				// The rows show the winner's counts. Player 1 is "You" and player 0 is "Computer",
				// as the money rows below show.
				if(mIsWin)
				{
					mGoCount = mPlayer[1].mGoTimes;
					mOutThreeCount = mPlayer[1].mOutThreeCount;
				}
				else
				{
					mGoCount = mPlayer[0].mGoTimes;
					mOutThreeCount = mPlayer[0].mOutThreeCount;
				}
				
				if(10 < mShowScoreFrame)
				{
					canvas.drawText("Score:", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(155), mPaint);	
					
					mStrScore = new String();
							
					// For one or two goes the score line shows the base plus one point per go.
					// Final 7 with 2 goes gives "5+2=7".
					if((mGoCount > 0) && (mGoCount <= 2))
						mStrScore = String.valueOf(mFinalScore-mGoCount) + "+" + mGoCount + "=" + mFinalScore;
					else	
						mStrScore = String.valueOf(mFinalScore);
					
					canvas.drawText(mStrScore, 
						(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
						(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(155), mPaint);	
				}
				
				if(mGoCount > 0)
				{
					mExtNum++;

					if(20 < mShowScoreFrame)
					{
						canvas.drawText("Go:", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
								(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(180), mPaint);	
						
						mStrScore = new String();
						
						// From three goes on the line shows a multiplier instead: 2 to the power
						// (goes-2). Four goes gives "4(x4)".
						if(mGoCount > 2)
							mStrScore = String.valueOf(String.valueOf(mGoCount)) + "(x" + (int)Math.pow(2, mGoCount-2) + ")";
						else
							mStrScore = String.valueOf(mGoCount);
											
						canvas.drawText(mStrScore, 
								(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
								(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(180), mPaint);							
					}
				}					
					
				if(mOutThreeCount > 0)
				{
					mExtNum++;

					// Each optional score row appears ten frames after the one before it: row n
					// shows once mShowScoreFrame exceeds (n+1)*10. mExtNum counts the rows so far,
					// so every row present pushes later rows down 25 scaled pixels. With goes and
					// pibak only, Go is row 1 (y 180, shown after frame 20), Pibak row 2 (y 205,
					// after 30) and Total row 3 (y 230, after 40).
					if((mExtNum+1)*10 < mShowScoreFrame)
					{
						canvas.drawText("Bomb(광박):", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
								(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);
						
						// The multiplier doubles per count: 2 gives x4.
						canvas.drawText(String.valueOf(String.valueOf(mOutThreeCount)) + "(x" + (int)Math.pow(2, mOutThreeCount) + ")", 
							(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);							
					}
				}
					
				if(mIsGwangbak)
				{
					mExtNum++;

					if((mExtNum+1)*10 < mShowScoreFrame)
					{
						canvas.drawText("Kwangbak(광박):", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
								(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);		
						
						canvas.drawText("x" + String.valueOf(2), 
							(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);							
					}
				}						
				
				if(mIsPibak)
				{
					mExtNum++;
					
					if((mExtNum+1)*10 < mShowScoreFrame)
					{
						canvas.drawText("Pibak(피박):", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
								(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);	
						
						canvas.drawText("x" + String.valueOf(2), 
							(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);											
					}
				}	
				
				if(mIsMengDa)
				{
					mExtNum++;
					
					if((mExtNum+1)*10 < mShowScoreFrame)
					{
						canvas.drawText("Mong_tung(몽따):", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
								(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);	
						
						canvas.drawText("x" + String.valueOf(2), 
							(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);											
					}					
				}
					
				mExtNum++;
				
				if((mExtNum+1)*10 < mShowScoreFrame)
				{
					canvas.drawText("Total:", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);	
					
					if(mIsWin)
					{
						// Total is the final score times 10 times 2^mFinalTimes, negated on a
						// loss. Score 7 with mFinalTimes 2 gives 280, or -280.
						canvas.drawText(String.valueOf(mFinalScore*10*(int)Math.pow(2, mFinalTimes)), 
							(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);																						
					}
					else
					{
						canvas.drawText(String.valueOf(mFinalScore*-10*(int)Math.pow(2, mFinalTimes)), 
							(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);																										
					}
				}
							
				mExtNum++;
				
				if((mExtNum+1)*10 < mShowScoreFrame)
				{
					// These two rows use fixed y positions (300 and 325) rather than mExtNum,
					// although their timing still follows mExtNum.
					canvas.drawText("You:", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(300), mPaint);	
					
					canvas.drawText(String.valueOf(mPlayer[1].mMoney), 
						(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
						(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(300), mPaint);	
				}
				
				mExtNum++;
				
				if((mExtNum+1)*10 < mShowScoreFrame)
				{
					canvas.drawText("Computer:", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(325), mPaint);	
										
					canvas.drawText(String.valueOf(mPlayer[0].mMoney), 
						(width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(237), 
						(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(325), mPaint);	
				}

				// Restores the paint to the yellow 18-size text used for the skin-count labels.
				mPaint.setColor(Color.YELLOW);
				mPaint.setTextSize(getScreenSize(18));
				mPaint.setAntiAlias(false);
				
			}
		}
		}catch(IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}
}

package com.zenretec.game.gostop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GameDesk 
{
	Context    mContext;
	Player[]   mPlayer;										// 玩家
	int[]      mIsDownCard;									// 哪些月份的牌（card）已经被下了
	int        mActivePlayer;								//活动的玩家（即现在是哪个玩家）
	
	List<Card> mRemainCard;                                 // 剩余的牌
	int[]  mEachMonthCount;                                 // 每个月份共出了多少张牌
	int[]  mDeskMonth;  
	List<Card> mOnDeskCard;                                 // 屏幕中央的牌
	int  mSelCardValue;                                     // 选择翻开的牌
	Card mOpenCard;                                         // 翻开的牌
	Card mOutCard;                                          // 将要出的牌
	boolean mIsOutCard;                                     // 是否出牌
	
	ArrayList<Sprite> mSpriteList;							// 动画Sprite列表
	ArrayList<Animation> mAnimationList;					// 动画列表
		
	Card[] mShowedCard;										// 在翻牌的时候所显示的牌的图片
	

	int mLightFrame;										// 浮光动画帧数	
	boolean mWaitingSel;									// 是否在等待用户选择
	
	int mWinner;                                            // 游戏胜利者
	boolean mIsWin;
	
	Paint mPaint;	
	
	boolean mIsSoundOn;                                     // 声音打开?
	boolean mIsBomb;                                        // 爆炸图片效果?
	
	boolean mIsSelGoStop;                                   // 选择“继续/停止”
	
	boolean mIsShowLogo;                                     // 是否显示logo
	int     mLogoFrame;
	
	int[] deck_of_cards;									//默认的整张牌组
	int width, height;                                      // 屏幕的宽度和高度
	float mRate;                                            // 相对480宽度的缩放比率                                        
	
	Rect    src, dst;                                       // 用来绘制精灵的矩形
	
	int mGameState;                                         // 游戏状态
	
	public final int SPEED_GAIN_CARD  = 60;                      // 发牌速度
	public final int SPEED_OUT_CARD   = 80;                      // 出牌速度
	public final int SPEED_OPEN_CARD  = 60;                      // 翻牌速度
	public final int SPEED_MOVE_CARD  = 10;                       // 移动牌速度
	public final int STATE_WAIT_BEGIN = 0;						// 等待开始游戏状态
	public final int STATE_PLAYING    = 1;                       // 正在进行的游戏状态
	public final int STATE_GAME_OVER  = 2;                       // 游戏结束的状态
	
	CardPanel mPanel;                                       // 卡片选择面板	
	boolean   mIsShowDlg;
	
	boolean mIsGoing;                                       // 是否正在显示GO动画
	int mGoNum;                                             // GO或STOP的图片编号
	int mGoFrame;                                           // GO或STOP的动画帧数
	
	ButtonEx mBtnStart, mBtnExit, mBtnAgain, mBtnHelp;
	
	
	Matrix  mMatrix;
	Camera mCamera;
	
	int mPanelAlpha;                                        //面板的Alpha值
	
	int     mFinalScore;                                    // 最终面板积分
	int     mFinalTimes;                                    // 最终得分的翻倍次数
	
	Bitmap mBmpSelfFrame;                                    // 我的框架图片
	Bitmap mBmpOtherFrame;									// 对手的架框图片
	Bitmap mBmpBk;
	Bitmap mBmpBkC;											// 屏幕中央的背景的图片
	Bitmap mBmpScoreDlg;                                     // 获胜或者失败的面板的图片
	Bitmap mBmpGos[];                                        // 展示GO或STOP的动画的背景的图片
	Bitmap mBmpWin, mBmpLose;                                // 获胜或失败的字体的图片
	Bitmap mBmpNum, mBmpNum2,mBmpNum3, mBmpNum5;             // 数字字体的图片
	Bitmap mBmpTitle, mBmpLogo;                              // 标题或logo的图片
	Bitmap mBmpBtnStart,mBmpBtnExit;                         // 开始游戏和退出游戏的按钮的图片
	Bitmap mBmpNumFrame, mBmpScoreFrame;                      // 数字背景图片
	Bitmap mBmpSoundOn, mBmpSoundOff;                        // 音效状态图片
	Bitmap mBmpMainBk;                                       // 主界面背景图片
	Bitmap mBmpBtnSetting, mBmpBtnHelp;
	Bitmap mBmpBackground;
	Bitmap mBmpUpLight;
	Bitmap mBmpDownLight;
	Bitmap mBmpShowCardBk;
	Bitmap mBmpBtnAgain;
	Bitmap mBmpFeces;
	Bitmap mBmpScoreInfo;
	
	int     mShowScoreFrame;                                // 显示玩家得分的时候的动画帧数
	
	PtManager mPtManager;									// 表情管理器
	int mGoTimes[];                                         // 玩家GO的次数
	
	boolean mIsGwangbak;                                    // 光拨？
	boolean mIsPibak;                                       // 皮拨？
	boolean mIsMengDa;
	
	boolean mIsDoubleSkinOnDesk;
	boolean mIsTripleSkinOnDesk;
	boolean mIsDoubleSkinDown;
	boolean mIsTripleSkinDown;
	int mDoubleSkinDeskMonth, mTripleSkinDeskMonth;
	
	boolean     mPanelClosing;                              // 面板正在关闭
	
	boolean mIsFliping;                                     //点击开始后是否正在翻转
	int        mFlipingTheta;                               //要翻转的角度
	
	boolean mIsShowCard;                                    //是否显示将要翻出来的牌
	int     mShowCardFrame;
	
	boolean mIsSelMoveSkin;                                 //是否正在询问是否移动双皮或三皮
	boolean mIsMoveSkin;                                	//是否移动双皮或三皮
	
	boolean mIsShowScore;                                   //是否显示玩家得分
	
	public GameDesk(Context context, int w, int h)
	{
		mContext = context;

		
		mPlayer = new Player[2];
		mPlayer[0] = new Player();
		mPlayer[1] = new Player();
		SharedPreferences prefs = mContext.getSharedPreferences("GameInfo", 0);
		// Both balances default to 250000 when nothing has been saved yet.
		mPlayer[0].mMoney = prefs.getInt("Score0", 250000);
		mPlayer[1].mMoney = prefs.getInt("Score1", 250000);
		mIsDownCard = new int[14];
		mActivePlayer = 0;
		mRemainCard = new ArrayList<Card>();
		mOnDeskCard = new ArrayList<Card>();
		mSpriteList = new ArrayList<Sprite>();
		mShowedCard     = new Card[3];
		mShowedCard[0]  = new Card();
		mShowedCard[1]  = new Card();
		mShowedCard[2]  = new Card();
		mWinner = 1;
		mPaint = new Paint();
		mPaint.setTextSize(getScreenSize(18));
		mPaint.setColor(Color.YELLOW);
		mIsSoundOn = true;
		mIsBomb = false;
		mIsShowLogo = true;
		mLogoFrame = 0;
		mCamera = new Camera();
		mMatrix = new Matrix();
		
		mAnimationList = new ArrayList<Animation>();
		
		// Exactly 50 card values, one Card built per entry by RandCard. Its shuffle loop
		// hard-codes this length.
		deck_of_cards = new int[]{208, 224, 17, 18, 19, 20, 33, 34, 35, 36, 49, 50, 51, 52, 65, 66, 67, 68,
				81, 82, 83, 84, 97, 98, 99, 100, 113, 114, 115, 116, 129, 130, 131, 132, 145, 146, 147, 148,
				161, 162, 163, 164, 177, 178, 179, 180, 193, 194, 195, 196};
		loadBitmap();
		
		src = new Rect();
		dst = new Rect();
		mGameState = STATE_WAIT_BEGIN;
		mEachMonthCount = new int[15];
		mDeskMonth = new int[15];
		
		// Must be created before setSize, because setSize calls mPtManager.init() and would hit a
		// null manager otherwise.
		mPtManager = new PtManager(w, h);
		
		// Sets width and height, which the button positions below read. Any layout using them has
		// to come after this call.
		setSize(w, h);
		mPanel = new CardPanel();
		mPanel.show(false);
		mIsShowDlg = false;
		mPanel.setOnCardPanelListener(new CardPanel.OnCardPanelListener()
		{
			public void onContinue() {
				

			}
			
			public void onSel(int value)
			{
				
				mWaitingSel = false;
				mSelCardValue = value;
				mPanelClosing = true;
				mIsShowDlg = false;
			}
			
			public void onStop() {
				mPanelClosing = true;
				mIsSelGoStop = false;
				mIsShowDlg = false;
				mWaitingSel = false;
				// Stopping ends the round in favour of the active player by passing its index as
				// the reason. Index 0 and 1 fall into the player-0 and player-1 branches of
				// gameFinish.
				gameFinish(mActivePlayer);
			}
			
			public void onGo() {
				// The count is raised before go() is called, so go() receives the new number of
				// GOs.
				mPlayer[mActivePlayer].mGoTimes++;
				mPanelClosing = true;
				mIsSelGoStop = false;
				mIsShowDlg = false;
				mWaitingSel = false;
				go(mPlayer[mActivePlayer].mGoTimes);
			}
			public void onFinish()
			{
				gameFinish(mActivePlayer);
			}

			public void onYes() {
				mIsSelMoveSkin = false;
				mIsMoveSkin = true;
				mPanelClosing = true;
				mIsShowDlg = false;
			}

			public void onNo() {
				mIsSelMoveSkin = false;
				mIsMoveSkin = false;
				mPanelClosing = true;
				mIsShowDlg = false;
				
			}
		});

		mBtnStart = new ButtonEx(0, 0, mBmpBtnStart.getWidth()/2, 
				mBmpBtnStart.getHeight());
		mBtnStart.loadBitmap(mBmpBtnStart);
		
		// Start, help and exit stack vertically inside a block three button-heights tall, centred
		// on screen. They are offset by 35, 70 and 105 scaled units plus the heights of the
		// buttons above.
		mBtnStart.setPos((width - mBtnStart.getWidth()) / 2, 
				((height - mBtnStart.getHeight()*3)/2)+getScreenSize(35));
		mBtnStart.setOnClickListener(new Button.OnBtnClickListener(){
			public void onClick()
			{
				// Ignored while a round is in progress, so a stray tap cannot restart it.
				if (mGameState == STATE_PLAYING)
					return ;
				// Re-reads the BitmapManager references before every new round.
				loadBitmap();
				SharedPreferences prefs = mContext.getSharedPreferences("GameInfo", 0);
				// Only player 1's balance is reloaded here, from the value gameFinish saved.
				mPlayer[1].mMoney = prefs.getInt("Score1", 250000);
				SoundManager.playSound(3);
				mIsFliping = true;
				mFlipingTheta = 0;
				Message message = new Message();   
				message.what = 2;   
				myHandler.sendMessage(message);
				
			}
		});
			
		
		mBtnHelp = new ButtonEx(0, 0, mBmpBtnHelp.getWidth()/2, 
				mBmpBtnHelp.getHeight());
		mBtnHelp.loadBitmap(mBmpBtnHelp);
		
		mBtnHelp.setPos((width - mBtnHelp.getWidth()) / 2, 
				((height - mBtnStart.getHeight()*3)/2
					+getScreenSize(70)+mBtnStart.getHeight()));

		mBtnHelp.setOnClickListener(new Button.OnBtnClickListener(){

			public void onClick() {
				// Help opens only from the waiting screen.
				if (mGameState == STATE_WAIT_BEGIN)
				{
					Intent intent = new Intent(mContext, HelpActivity.class);					
					mContext.startActivity(intent);					
					SoundManager.playSound(3);
				}
			}
		
			
		});
		mBtnExit = new ButtonEx(0, 0, mBmpBtnExit.getWidth()/2, 
				mBmpBtnExit.getHeight());
		mBtnExit.loadBitmap(mBmpBtnExit);
		
		mBtnExit.setPos((width - mBtnExit.getWidth()) / 2, 
				((height - mBtnStart.getHeight()*3)/2+
						getScreenSize(105)+mBtnStart.getHeight()*2));
		mBtnExit.setOnClickListener(new Button.OnBtnClickListener(){
			public void onClick()
			{
				// Exit only works on the waiting screen, and it finishes the hosting Activity;
				// mContext must be an Activity.
				if (mGameState == STATE_WAIT_BEGIN)
				{
					SoundManager.playSound(3);
					((Activity)mContext).finish();
				}
			}
		
		
		});
		
		mBtnAgain = new ButtonEx(0, 0, getScreenSize(mBmpBtnAgain.getWidth()), 
				getScreenSize(mBmpBtnAgain.getHeight()));
		mBtnAgain.loadBitmap(mBmpBtnAgain);
		
		mBtnAgain.setPos((width - mBtnAgain.getWidth()) / 2, (height-getScreenSize((mBmpScoreDlg.getHeight())))/2+getScreenSize(362));

		mBtnAgain.setOnClickListener(new Button.OnBtnClickListener(){

			public void onClick() {
				// Replay is accepted only once the round is over and the score panel is shown.
				if (mGameState == STATE_GAME_OVER&&mIsShowScore)
				{
					SoundManager.playSound(3);
					gameBegin();
				}
			}
		});
		init();
	}

	
	/**
	 * Rebuilds the whole pile from deck_of_cards, so any earlier contents of mRemainCard are
	 * discarded.
	 */
	void RandCard(){ // 洗牌                            
		mRemainCard.clear();                    
		for (int i=0; i<deck_of_cards.length; i++)
		{
			mRemainCard.add(new Card(deck_of_cards[i]));
		}
		
		for (int i=0; i<deck_of_cards.length; i++)
		{
			// Shuffles by swapping card values, not Card objects, walking the last unshuffled slot
			// down from index 49. The bound is the literal 50, which matches the 50 entries of
			// deck_of_cards; change both together. r is drawn from [0, 50-i), so on the last pass
			// (i=49) slot 0 swaps with itself.
			int r = (int) (Math.random() * (50 - i));

			int temp = mRemainCard.get(r).getValue();
			mRemainCard.get(r).setValue(mRemainCard.get(50-i-1).getValue());
			mRemainCard.get(50-i-1).setValue(temp);

		}

		for (int i=0; i<mRemainCard.size(); i++)
		{
			mRemainCard.get(i).mIsBack = true;
			mRemainCard.get(i).setBigCard(false);
			// Stacks the face-down pile up and to the left by a fraction of a pixel per card. The
			// offset is truncated before scaling: i=3 gives 1, i=49 gives 19.
			mRemainCard.get(i).setPos((width-getScreenSize(45))/2-getScreenSize((int) (0.4f*i)), 
						    (height-getScreenSize(69))/2-getScreenSize((int) (0.4f*i)), 0);
		}
	}
	void setSize(int w, int h)
	{
		width = w;
		height = h;
		
		//以480宽度为基准的缩放率
		mRate = (float)width/480;
		
		
		mPtManager.init();
	}
	void loadBitmap()
	{
				
		mBmpSelfFrame  = BitmapManager.self_frame;
		mBmpOtherFrame = BitmapManager.other_frame;
		
		mBmpBkC        = BitmapManager.backcenter;
		mBmpScoreDlg   = BitmapManager.score_dlg;
		mBmpNum  = BitmapManager.num;
		mBmpTitle  = BitmapManager.title;

		mBmpBtnStart   = BitmapManager.btn_start;
		mBmpBtnSetting = BitmapManager.btn_setting;
		mBmpBtnHelp    = BitmapManager.btn_help;
		mBmpBtnExit    = BitmapManager.btn_exit;
		
		mBmpNum2  = BitmapManager.num2;
		mBmpNum3 = BitmapManager.num3;
		
		mBmpWin = BitmapManager.win;
		mBmpLose = BitmapManager.lose;
		
		mBmpNumFrame = BitmapManager.num_frame;
		
		mBmpGos = BitmapManager.array_go;
		mBmpScoreFrame = BitmapManager.score_frame;
		
		
		mBmpBackground = BitmapManager.background;
		mBmpMainBk = BitmapManager.main_bk;
		
		mBmpSoundOn = BitmapManager.sound_on;
		mBmpSoundOff = BitmapManager.sound_off;
		
		mBmpUpLight = BitmapManager.up_light;
		mBmpDownLight = BitmapManager.down_light;
		
		mBmpBtnAgain = BitmapManager.btn_again;
		mBmpFeces = BitmapManager.feces;
		mBmpScoreInfo = BitmapManager.score_info;
	
		mBmpNum5 = BitmapManager.num5;
		mBmpShowCardBk = BitmapManager.show_card_bk;
		
		mBmpLogo = BitmapManager.logo;
	}
	
	// reason: -1 比较双方点数决定胜者, 0 玩家0胜, 3 当前玩家胜(5分), -3 对手胜(5分), 其他 玩家1胜
	void gameFinish(int reason)
	{		
		
		mIsShowScore = true;
		mGameState = STATE_GAME_OVER;
		// Player 0's hand is turned face up so it can be seen at the end.
		for (int i=0; i<mPlayer[0].mHandCard.size(); i++)
		{
			mPlayer[0].mHandCard.get(i).mIsBack = false;
		}
		if (reason==-1)
		{
			if (mPlayer[0].getCardPoints()>mPlayer[1].getCardPoints())
			{
				mIsWin = false;
				mFinalScore = mPlayer[0].getCardPoints();
				
				// Up to two GOs each add one point. From the third on, each further GO doubles the
				// stake instead. For example, 7 points with 1 GO gives score 8 and no doubling,
				// while 7 points with 4 GOs gives score 7 and 2 doublings.
				if (mPlayer[0].mGoTimes>2)
				{
					mFinalTimes = mPlayer[0].mGoTimes - 2;
				}
				else
				{
					mFinalTimes = 0;
					mFinalScore+=mPlayer[0].mGoTimes;
				}
					
				SoundManager.playSound(26);
				mWinner = 0;				
			}
			else
			{
				mIsWin = true;
				mFinalScore = mPlayer[1].getCardPoints();
				if (mPlayer[1].mGoTimes>2)
				{
					mFinalTimes = mPlayer[1].mGoTimes - 2;
				}
				else
				{
					mFinalTimes = 0;
					mFinalScore+=mPlayer[1].mGoTimes;
				}
				SoundManager.playSound(25);
				mWinner = 1;
			}
		}
		else if (reason==0)
		{
			mIsWin = false;
			mFinalScore = mPlayer[0].getCardPoints();
			if (mPlayer[0].mGoTimes>2)
			{
				mFinalTimes = mPlayer[0].mGoTimes - 2;
			}
			else
			{
				mFinalTimes = 0;
				mFinalScore+=mPlayer[0].mGoTimes;
			}
				
			SoundManager.playSound(26);
			mWinner = 0;
		}
		else if (reason==3)
		{
			if (mActivePlayer==1)
			{
				mIsWin = true;
				SoundManager.playSound(25);
			}
			else
			{
				mIsWin = false;
				SoundManager.playSound(26);
			}
			
			mFinalScore = 5;
			mWinner = mActivePlayer;
		}
		else if (reason==-3)
		{
			if (mActivePlayer==1)
			{
				mIsWin = false;
				SoundManager.playSound(26);
			}
			else
			{
				mIsWin = true;
				SoundManager.playSound(25);
			}
			
			// The 5-point results keep whatever mFinalTimes already holds and do not add GO
			// counts.
			mFinalScore = 5;
			mWinner = 1-mActivePlayer;
		}
		else
		{
			mIsWin = true;
			mFinalScore = mPlayer[1].getCardPoints();
			if (mPlayer[1].mGoTimes>2)
			{
				mFinalTimes = mPlayer[1].mGoTimes - 2;
			}
			else
			{
				mFinalTimes = 0;
				mFinalScore+=mPlayer[1].mGoTimes;
			}
				
			SoundManager.playSound(25);
			mWinner = 1;
		}
		// mIsWin is true exactly when player 1 is the winner. Every bonus below checks the
		// winner's piles against the loser's, and each one met adds one doubling.
		if (mIsWin)
		{
			if (mPlayer[1].mPointCard.size()>=7)
			{
				mIsMengDa = true;
				mFinalTimes++;
			}
			// This bonus needs the loser to hold at least one skin card but fewer than 6. A loser
			// with none gets no penalty here.
			if (mPlayer[1].mSkinCard.size()>=10&&
				mPlayer[0].mSkinCard.size()<6&&
				mPlayer[0].mSkinCard.size()!=0)
			{
				mIsPibak = true;
				mFinalTimes++;
			}
			if (mPlayer[1].mLightCard.size()>=3
				&&mPlayer[0].mLightCard.size()==0)
			{
				mIsGwangbak = true;
				mFinalTimes++;
			}
			mFinalTimes+=mPlayer[1].mOutThreeCount;
		}
		else
		{
			if (mPlayer[0].mPointCard.size()>=7)
			{
				mIsMengDa = true;
				mFinalTimes++;
			}
			if (mPlayer[0].mSkinCard.size()>=10
				&&mPlayer[1].mSkinCard.size()<6
				&&mPlayer[1].mSkinCard.size()!=0)
			{
				mIsPibak = true;
				mFinalTimes++;
			}
			if (mPlayer[0].mLightCard.size()>=3
				&&mPlayer[1].mLightCard.size()==0)
			{
				mIsGwangbak = true;
				mFinalTimes++;
			}
			mFinalTimes+=mPlayer[0].mOutThreeCount;
		}
		
		if (mIsWin)
		{
			// Stake is score × 10 × 2^doublings, moved from loser to winner. For example, score 8
			// with 1 doubling moves 160.
			mPlayer[1].earn(mFinalScore*10*(int)Math.pow(2, mFinalTimes));
			mPlayer[0].earn(mFinalScore*(-10)*(int)Math.pow(2, mFinalTimes));
		}
		else
		{
			mPlayer[0].earn(mFinalScore*10*(int)Math.pow(2, mFinalTimes));
			mPlayer[1].earn(mFinalScore*(-10)*(int)Math.pow(2, mFinalTimes));
		}
		
		SharedPreferences prefs = mContext.getSharedPreferences("GameInfo", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Score0", mPlayer[0].mMoney);
		editor.putInt("Score1", mPlayer[1].mMoney);
		// commit writes both balances synchronously before the footer is shown. The next start
		// reads "Score1" back from these preferences.
		editor.commit();
		
		Message message = new Message();   
		message.what = 1;   
		// what == 1 shows the footer; the start button sends 2 to hide it.
		myHandler.sendMessage(message);
		
		mShowScoreFrame = 0;
	}
	
	// what == 1 显示底栏, 其他隐藏底栏
	Handler myHandler = new Handler() {  
		public void handleMessage(Message msg)
		{   
		     if(msg.what == 1)
		     { 
		    	((main)mContext).footer.setVisibility(View.VISIBLE);
		     }
		     else
		     {
		    	((main)mContext).footer.setVisibility(View.GONE);
		     }
		}
	};
	
	public void init()
	{
		mPlayer[0].init();
		mPlayer[1].init();
		// Each round begins with player 1 active.
		mActivePlayer = 1;
		mRemainCard.clear();
		mOnDeskCard.clear();
		
		// Both month arrays have 15 slots and are cleared in full.
		for (int i=0; i<15; i++)
		{
			mEachMonthCount[i] = 0;
			mDeskMonth[i] = 0;
		}
		// Only the first 12 of the 14 slots are reset to -1; slots 12 and 13 keep their values.
		for (int i=0; i<12; i++)
			mIsDownCard[i] = -1;
		
		mIsShowDlg = false;
		mLightFrame = 0;
		mWaitingSel = false;
		mIsBomb = false;
		mIsWin = false;
		mSelCardValue = 0;
		mIsOutCard = true;
		mDoubleSkinDeskMonth = 0;
		mTripleSkinDeskMonth = 0;
		mIsDoubleSkinOnDesk = false;
		mIsTripleSkinOnDesk = false;
		mIsDoubleSkinDown = false;
		mIsTripleSkinDown = false;
		mPanelClosing = false;
		mIsSelGoStop = false;
		mIsShowScore = false;
		mIsSelMoveSkin = false;
		mIsMoveSkin = false;
		mIsShowCard = false;
		mShowCardFrame = 0;
		mGameState = STATE_WAIT_BEGIN;
		mPanelAlpha = 0;
		mFinalScore = 0;
		mFinalTimes = 0;
		mShowScoreFrame = 0;
		
		mIsGoing = false;
		mGoNum = 0;
		mGoFrame = 0;		
		
		mAnimationList.clear();
		mSpriteList.clear();
		
		mIsGwangbak = false;
		mIsPibak = false;
		mIsMengDa = false;
	}

}

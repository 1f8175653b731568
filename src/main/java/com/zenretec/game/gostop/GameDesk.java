/*
 * Runs a two-seat matching card game on one canvas. Seat 1 plays by touch along the bottom and
 * seat 0 plays by fixed rules along the top. gameBegin resets the round, shuffles and starts a
 * dealing thread. Every played card starts a worker in playerOutCard that places it, flips a pile
 * card through openOnCard, moves captures into the seat's piles and skin cards from the opponent,
 * then calls playerTurn or gameFinish. The workers share the desk lists, month counters and
 * boolean flags with the frame loop that calls logic and draw. They sleep-poll flags that
 * CardPanel callbacks or logic steps clear, and both seats' money is kept in the GameInfo
 * preferences.
 */
package com.zenretec.game.gostop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GameDesk 
{
	Context    mContext;
	/**
	 * Index 1 is the touch-driven seat, whose hand is drawn face up at the bottom. Index 0 is the
	 * computer seat, dealt face down at the top. Most game code indexes this array with
	 * mActivePlayer for the mover and 1 - mActivePlayer for the opponent.
	 */
	Player[]   mPlayer;										// 玩家
	/**
	 * Sized 14 and indexed by month. init writes -1 into the first 12 entries. A press, where the
	 * played and flipped cards land on one desk card of the same month, stores the active seat
	 * under the played month.
	 */
	int[]      mIsDownCard;									// 哪些月份的牌（card）已经被下了
	/**
	 * Only ever 0 or 1, so 1 - mActivePlayer is the other seat. playerTurn flips it and gameBegin
	 * seeds it from mWinner.
	 */
	int        mActivePlayer;								//活动的玩家（即现在是哪个玩家）
	
	/**
	 * The draw pile. Every draw takes its last element, so RandCard's order is consumed from the
	 * end.
	 */
	List<Card> mRemainCard;                                 // 剩余的牌
	/**
	 * Indexed by month and sized 15. It rises when a card is placed on, or sent toward, a desk
	 * slot and falls when one is captured. When it returns to 0, the month's entry in mDeskMonth
	 * is cleared so the slot can be reused.
	 */
	int[]  mEachMonthCount;                                 // 每个月份共出了多少张牌
	/**
	 * Maps each desk slot, with the same index as mPtManager.mPtDesk, to the month stacked there;
	 * 0 means the slot is free. Every search for a free slot starts at index 0, so a new month
	 * takes the lowest free slot.
	 */
	int[]  mDeskMonth;  
	List<Card> mOnDeskCard;                                 // 屏幕中央的牌
	/**
	 * Value picked in the card-choice panel through onSel. After a three-card match, card1 is kept
	 * only when its value equals this.
	 */
	int  mSelCardValue;                                     // 选择翻开的牌
	/**
	 * Last card flipped by openOnCard, or null if openOnCard reached its catch.
	 */
	Card mOpenCard;                                         // 翻开的牌
	/**
	 * openOnCard reads this to decide where a flipped bonus card stacks. init sets it to null, so
	 * bonus cards turned during the opening deal take free slots.
	 */
	Card mOutCard;                                          // 将要出的牌
	/**
	 * Gate for touch play: false lets onTouchEvent play one of seat 1's cards. It is set back to
	 * true before that play starts, so a second tap during the turn is ignored.
	 */
	boolean mIsOutCard;                                     // 是否出牌
	
	/**
	 * logic drops each sprite once it reports it is no longer alive.
	 */
	ArrayList<Sprite> mSpriteList;							// 动画Sprite列表
	/**
	 * FadeAnimation and FrameAnimation objects started by guang, bird and the strip effects. logic
	 * removes each one once isStop reports true.
	 */
	ArrayList<Animation> mAnimationList;					// 动画列表
		
	/**
	 * Three reusable cards. Their values are overwritten each time a seat plays the first of three
	 * same-month cards, and they are then drawn on the sliding show-card panel.
	 */
	Card[] mShowedCard;										// 在翻牌的时候所显示的牌的图片
	

	/**
	 * logic counts this from 0 to 59 and wraps it. draw shows the active seat's edge light only
	 * above 30, so the light blinks on for about half of each cycle.
	 */
	int mLightFrame;										// 浮光动画帧数	
	/**
	 * A worker sets this before showing the card-choice panel and sleeps in 50 ms steps until
	 * onSel clears it.
	 */
	boolean mWaitingSel;									// 是否在等待用户选择
	
	/**
	 * Set by gameFinish and read by gameBegin, which gives the first turn to the last winner. It
	 * starts at 1 so the touch seat leads the first game.
	 */
	int mWinner;                                            // 游戏胜利者
	/**
	 * True when seat 1 won the round. It picks the win or lose bitmap, the sign of the payout and
	 * which seat's go and three-card counts appear on the score dialog.
	 */
	boolean mIsWin;
	
	Paint mPaint;	
	
	boolean mIsSoundOn;                                     // 声音打开?
	/**
	 * Set when the played card brings two more of its month from hand onto an existing desk month.
	 * The usual match sound is then skipped for that play, because the bomb sound already played.
	 */
	boolean mIsBomb;                                        // 爆炸图片效果?
	
	/**
	 * Set by a worker before the go/stop panel opens. onGo and onStop clear it, which ends the
	 * worker's sleep loop.
	 */
	boolean mIsSelGoStop;                                   // 选择“继续/停止”
	
	/**
	 * While true, draw shows only the logo and onTouchEvent keeps touches from the menu buttons.
	 * logic clears it after 200 frames.
	 */
	boolean mIsShowLogo;                                     // 是否显示logo
	int     mLogoFrame;
	
	/**
	 * Fifty card values that RandCard copies into fresh Card objects every round. The shuffle loop
	 * there assumes exactly this count.
	 */
	int[] deck_of_cards;									//默认的整张牌组
	int width, height;                                      // 屏幕的宽度和高度
	float mRate;                                            // 相对480宽度的缩放比率                                        
	
	/**
	 * Scratch rectangles overwritten by every drawing call, including drawNum and drawNumEx, so
	 * their contents hold only until the next drawing step.
	 */
	Rect    src, dst;                                       // 用来绘制精灵的矩形
	
	/**
	 * Holds one of the STATE_ constants below. Button handlers and draw branch on it.
	 */
	int mGameState;                                         // 游戏状态
	
	/**
	 * Speeds handed to Card.setSpeed. Gain is for cards moving to a pile, out for played cards,
	 * open for flipped cards, and move for re-slotting hands and stacks.
	 */
	public final int SPEED_GAIN_CARD  = 60;                      // 发牌速度
	public final int SPEED_OUT_CARD   = 80;                      // 出牌速度
	public final int SPEED_OPEN_CARD  = 60;                      // 翻牌速度
	public final int SPEED_MOVE_CARD  = 10;                       // 移动牌速度
	/**
	 * init returns to waiting, gameBegin moves to playing, and gameFinish moves to game over.
	 * Because gameBegin calls init first, waiting lasts only while the menu is shown.
	 */
	public final int STATE_WAIT_BEGIN = 0;						// 等待开始游戏状态
	public final int STATE_PLAYING    = 1;                       // 正在进行的游戏状态
	public final int STATE_GAME_OVER  = 2;                       // 游戏结束的状态
	
	/**
	 * One panel serves three dialogs: card choice, go/stop and moving a skin. A worker waits while
	 * mIsShowDlg or mPanelClosing is set before it opens the panel, so two dialogs never overlap.
	 */
	CardPanel mPanel;                                       // 卡片选择面板	
	/**
	 * True from the moment a worker opens the panel until a listener callback answers. logic
	 * slides the panel in while it holds.
	 */
	boolean   mIsShowDlg;
	
	/**
	 * Go banner state. logic adds a scaled 25 to mGoFrame each frame, draw puts the banner's left
	 * edge at width - mGoFrame, and a go count n selects mBmpGos[n - 1].
	 */
	boolean mIsGoing;                                       // 是否正在显示GO动画
	int mGoNum;                                             // GO或STOP的图片编号
	int mGoFrame;                                           // GO或STOP的动画帧数
	
	ButtonEx mBtnStart, mBtnExit, mBtnAgain, mBtnHelp;
	ButtonEx mBtnSetting;
	
	
	/**
	 * Used only by the start transition, to rotate the menu and then the table around the vertical
	 * axis.
	 */
	Matrix  mMatrix;
	Camera mCamera;
	
	/**
	 * logic raises this by a scaled 25 per frame while the panel opens and lowers it while the
	 * panel closes. draw clamps it to 255 before use.
	 */
	int mPanelAlpha;                                        //面板的Alpha值
	
	/**
	 * gameFinish and the score dialog both compute the payout as mFinalScore * 10 * 2^mFinalTimes,
	 * paid by the loser to the winner.
	 */
	int     mFinalScore;                                    // 最终面板积分
	int     mFinalTimes;                                    // 最终得分的翻倍次数
	
	/**
	 * Every bitmap field holds a reference copied from BitmapManager's static fields by
	 * loadBitmap; none is created here.
	 */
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
	
	/**
	 * Counted up once per frame during game over. The score dialog adds a row each time this
	 * passes another multiple of 10.
	 */
	int     mShowScoreFrame;                                // 显示玩家得分的时候的动画帧数
	
	/**
	 * Screen positions in pixels for desk slots, hands and capture piles, computed from the screen
	 * size and the scale rate.
	 */
	PtManager mPtManager;									// 表情管理器
	int mGoTimes[];                                         // 玩家GO的次数
	
	/**
	 * Set by gameFinish when the bonus is scored for the winner. Each one adds one doubling and a
	 * row on the score dialog.
	 */
	boolean mIsGwangbak;                                    // 光拨？
	boolean mIsPibak;                                       // 皮拨？
	boolean mIsMengDa;
	
	/**
	 * Set by openOnCard when a 0xd0 or 0xe0 card is flipped onto the desk, and cleared once the
	 * active seat collects that card.
	 */
	boolean mIsDoubleSkinOnDesk;
	boolean mIsTripleSkinOnDesk;
	// 双喜/三喜是否沉底, 双喜/三喜桌子上的月份
	boolean mIsDoubleSkinDown;
	/**
	 * Set when a turn ends in a press while a bonus card is on the desk, which leaves the bonus
	 * card in place. Cleared when all four cards of its month are captured.
	 */
	boolean mIsTripleSkinDown;
	/**
	 * Month under which the bonus card was counted in mEachMonthCount, so capturing the card
	 * lowers that month's count.
	 */
	int mDoubleSkinDeskMonth, mTripleSkinDeskMonth;
	
	/**
	 * Set by a listener callback. logic slides the panel right until it is off screen, then hides
	 * it and clears this flag, which releases any waiting worker.
	 */
	boolean     mPanelClosing;                              // 面板正在关闭
	
	/**
	 * After Start, logic adds 13 degrees per frame. draw shows the rotating menu up to 90 degrees
	 * and the mirrored table beyond, and reaching 180 calls gameBegin.
	 */
	boolean mIsFliping;                                     //点击开始后是否正在翻转
	int        mFlipingTheta;                               //要翻转的角度
	
	/**
	 * A worker sets this and waits. logic clears it after 50 frames, while draw slides the panel
	 * in over frames 0 to 10, holds it until 30 and slides it out by 40.
	 */
	boolean mIsShowCard;                                    //是否显示将要翻出来的牌
	int     mShowCardFrame;
	
	/**
	 * Set while the move-skin panel waits for an answer. onYes and onNo clear it and leave the
	 * answer in mIsMoveSkin.
	 */
	boolean mIsSelMoveSkin;                                 //是否正在询问是否移动双皮或三皮
	boolean mIsMoveSkin;                                	//是否移动双皮或三皮
	
	/**
	 * Set by gameFinish. It enables the Again button and tells a worker returning from the go/stop
	 * panel that the round has ended.
	 */
	boolean mIsShowScore;                                   //是否显示玩家得分
	
	/**
	 * Builds both seats with their saved money, then the panel listener and the menu buttons, and
	 * finally resets with init. loadBitmap must run before the buttons read bitmap sizes. setSize
	 * must run before any button is placed, because getScreenSize reads the rate it stores.
	 */
	public GameDesk(Context context, int w, int h)
	{
		mContext = context;

		
		mPlayer = new Player[2];
		mPlayer[0] = new Player();
		mPlayer[1] = new Player();
		// Mode 0 is Context.MODE_PRIVATE. A seat with no saved Score key starts at 250000, and
		// gameFinish writes both keys back after every round.
		SharedPreferences prefs = mContext.getSharedPreferences("GameInfo", 0);
		mPlayer[0].mMoney = prefs.getInt("Score0", 250000);
		mPlayer[1].mMoney = prefs.getInt("Score1", 250000);
		mIsDownCard = new int[14];
		mActivePlayer = 0;
		mRemainCard = new ArrayList<Card>();
		mOnDeskCard = new ArrayList<Card>();
		mSpriteList = new ArrayList<Sprite>();
		// These three objects are reused for the whole life of the desk; only their values change.
		mShowedCard     = new Card[3];
		mShowedCard[0]  = new Card();
		mShowedCard[1]  = new Card();
		mShowedCard[2]  = new Card();
		// A winner of 1 means seat 1 leads the first round, because gameBegin copies mWinner into
		// mActivePlayer.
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
		
		// Each RandCard builds 50 new cards from these values. The deal then takes 10 + 10 + 8 of
		// them from the end of the resulting pile.
		deck_of_cards = new int[]{0xd0, 0xe0, 0x11, 0x12, 0x13, 0x14, 0x21, 0x22, 0x23, 0x24, 0x31, 0x32, 0x33, 0x34,
				0x41, 0x42, 0x43, 0x44, 0x51, 0x52, 0x53, 0x54, 0x61, 0x62, 0x63, 0x64, 0x71, 0x72, 0x73, 0x74,
				0x81, 0x82, 0x83, 0x84, 0x91, 0x92, 0x93, 0x94, 0xa1, 0xa2, 0xa3, 0xa4, 0xb1, 0xb2, 0xb3, 0xb4,
				0xc1, 0xc2, 0xc3, 0xc4};
		// Must come before the buttons below, which size themselves from these bitmaps.
		loadBitmap();
		
		src = new Rect();
		dst = new Rect();
		mGameState = STATE_WAIT_BEGIN;
		// Sized 15 so that every month index these arrays see, up to 14, fits.
		mEachMonthCount = new int[15];
		mDeskMonth = new int[15];
		
		// mPtManager has to exist before setSize, which calls its init to lay out the points.
		mPtManager = new PtManager(w, h);
		
		setSize(w, h);
		mPanel = new CardPanel();
		mPanel.show(false);
		mIsShowDlg = false;
		// Each callback clears the flag that a sleeping worker polls, and sets mPanelClosing so
		// logic slides the panel away. The worker resumes on its next 50 ms check.
		mPanel.setOnCardPanelListener(new CardPanel.OnCardPanelListener()
		{
			public void onContinue() {
				

			}
			
			// The worker reads mSelCardValue after leaving its wait loop and keeps card1 only if
			// card1's value matches.
			public void onSel(int value)
			{
				
				mWaitingSel = false;
				mSelCardValue = value;
				mPanelClosing = true;
				mIsShowDlg = false;
			}
			
			// The go/stop panel only opens while seat 1 holds the turn. gameFinish therefore gets
			// reason 1, which falls to its last branch and scores seat 1 as the winner.
			public void onStop() {
				mPanelClosing = true;
				mIsSelGoStop = false;
				mIsShowDlg = false;
				mWaitingSel = false;
				gameFinish(mActivePlayer);
			}
			
			// Counts the go first so the banner shows the new count; for example, the first Go
			// sets mGoTimes to 1 and shows mBmpGos[0].
			public void onGo() {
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

			// The move-skin worker polls mIsSelMoveSkin and then reads mIsMoveSkin, so mIsMoveSkin
			// is set in the same callback that ends the wait.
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

		// The button's width is half the bitmap's width, and ButtonEx receives the bitmap after
		// construction.
		mBtnStart = new ButtonEx(0, 0, mBmpBtnStart.getWidth()/2, 
				mBmpBtnStart.getHeight());
		mBtnStart.loadBitmap(mBmpBtnStart);
		
		// The four menu buttons form a column centred horizontally. The top of the block comes
		// from centring three button heights. Each button below sits 35 scaled pixels and one
		// button height lower than the one above.
		mBtnStart.setPos((width - mBtnStart.getWidth()) / 2, 
				((height - mBtnStart.getHeight()*3)/2)+getScreenSize(35));
		mBtnStart.setOnClickListener(new Button.OnBtnClickListener(){
			public void onClick()
			{
				// Ignored during play, so a tap cannot restart a running round.
				if (mGameState == STATE_PLAYING)
					return ;
				// Refreshes the bitmap references and seat 1's saved money, then starts the flip.
				// gameBegin runs later, from logic, when the flip reaches 180 degrees; message 2
				// hides the footer.
				loadBitmap();
				SharedPreferences prefs = mContext.getSharedPreferences("GameInfo", 0);
				mPlayer[1].mMoney = prefs.getInt("Score1", 250000);
				SoundManager.playSound(SoundManager.CLICK);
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
				// Help reacts only on the waiting screen, so a tap where it sat on the menu does
				// nothing during a game.
				if (mGameState == STATE_WAIT_BEGIN)
				{
					Intent intent = new Intent(mContext, HelpActivity.class);					
					mContext.startActivity(intent);					
					SoundManager.playSound(SoundManager.CLICK);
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
				if (mGameState == STATE_WAIT_BEGIN)
				{
					// The cast requires the context handed to the constructor to be an Activity.
					SoundManager.playSound(SoundManager.CLICK);
					((Activity)mContext).finish();
				}
			}
		
		
		});
		
		mBtnSetting = new ButtonEx(0, 0, mBmpBtnSetting.getWidth()/2, 
				mBmpBtnSetting.getHeight());
		mBtnSetting.loadBitmap(mBmpBtnSetting);
		
		// Setting sits under Exit at the same spacing.
		mBtnSetting.setPos((width - mBtnSetting.getWidth()) / 2, 
				((height - mBtnStart.getHeight()*3)/2+
						getScreenSize(140)+mBtnStart.getHeight()*3));
		mBtnSetting.setOnClickListener(new Button.OnBtnClickListener(){
			public void onClick()
			{
				// The store opens only from the waiting screen, like Help.
				if (mGameState == STATE_WAIT_BEGIN)
				{
					SoundManager.playSound(SoundManager.CLICK);
					mContext.startActivity(new Intent(mContext, StoreActivity.class));
				}
			}
		});
		
		// Unlike the menu buttons, Again takes the full bitmap size scaled by the rate.
		mBtnAgain = new ButtonEx(0, 0, getScreenSize(mBmpBtnAgain.getWidth()), 
				getScreenSize(mBmpBtnAgain.getHeight()));
		mBtnAgain.loadBitmap(mBmpBtnAgain);
		
		// Placed 362 scaled pixels below the top of the centred score dialog, so it appears inside
		// the dialog.
		mBtnAgain.setPos((width - mBtnAgain.getWidth()) / 2, (height-getScreenSize((mBmpScoreDlg.getHeight())))/2+getScreenSize(362));

		mBtnAgain.setOnClickListener(new Button.OnBtnClickListener(){

			public void onClick() {
				// Answers only once the score dialog is up. gameBegin then starts a new round
				// directly, without the flip.
				if (mGameState == STATE_GAME_OVER&&mIsShowScore)
				{
					SoundManager.playSound(SoundManager.CLICK);
					gameBegin();
				}
			}
		});
		// init leaves the desk waiting, with empty lists and cleared flags.
		init();
	}

	
	/**
	 * Refills the pile with fresh cards built from deck_of_cards, shuffles it, and stacks every
	 * card face down at the screen centre.
	 */
	void RandCard(){ // 洗牌                            
		mRemainCard.clear();                    
		for (int i=0; i<deck_of_cards.length; i++)
		{
			mRemainCard.add(new Card(deck_of_cards[i]));
		}
		
		// Fisher–Yates over values. Step i picks r in 0..49-i and swaps the values at r and 49-i,
		// so each Card object keeps its place in the list while its value moves. For i = 0, any of
		// the 50 values can land at index 49.
		for (int i=0; i<deck_of_cards.length; i++)
		{
			int r = (int) (Math.random() * (50 - i));

			int temp = mRemainCard.get(r).getValue();
			mRemainCard.get(r).setValue(mRemainCard.get(50-i-1).getValue());
			mRemainCard.get(50-i-1).setValue(temp);

		}

		// Each card is shifted up and left by the scaled integer part of 0.4·i. The offset grows
		// by one pixel every two or three cards (i = 3 gives 1, i = 5 gives 2), which makes the
		// pile look thick.
		for (int i=0; i<mRemainCard.size(); i++)
		{
			mRemainCard.get(i).mIsBack = true;
			mRemainCard.get(i).setBigCard(false);
			mRemainCard.get(i).setPos((width-getScreenSize(Card.SMALL_CARD_WIDTH))/2-getScreenSize((int) (0.4f*i)), 
						    (height-getScreenSize(Card.SMALL_CARD_HEIGHT))/2-getScreenSize((int) (0.4f*i)), 0);
		}
	}
	/**
	 * Stores the screen size and sets the global scale against a 480-pixel-wide layout; for
	 * example, width 720 gives 1.5, so getScreenSize(100) returns 150. It then rebuilds every
	 * layout point, since they all depend on that scale.
	 */
	void setSize(int w, int h)
	{
		width = w;
		height = h;
		
		//以480宽度为基准的缩放率
		GameEngine.mRate = (float)width/480;
		
		
		mPtManager.init();
	}
	/**
	 * Only copies references from BitmapManager's static fields. Calling it again picks up
	 * whatever those fields hold at that moment.
	 */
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
		
		// Marks the game over and reveals the computer's hand. It then works out the winner and
		// the multipliers, moves money between the seats, saves it and shows the footer. Reasons 3
		// and -3 read mActivePlayer, so the seat active when the caller runs decides who wins.
		mIsShowScore = true;
		mGameState = STATE_GAME_OVER;
		for (int i=0; i<mPlayer[0].mHandCard.size(); i++)
		{
			mPlayer[0].mHandCard.get(i).mIsBack = false;
		}
		if (reason==-1)
		{
			// The comparison is strict, so equal points fall to the else branch and seat 1 wins.
			if (mPlayer[0].getCardPoints()>mPlayer[1].getCardPoints())
			{
				mIsWin = false;
				mFinalScore = mPlayer[0].getCardPoints();
				
				// Up to two gos add one point each; from the third go on, each go doubles instead.
				// Example: 6 points with 2 gos scores 8 with no doubling, while 6 points with 4
				// gos scores 6 with mFinalTimes 2.
				if (mPlayer[0].mGoTimes>2)
				{
					mFinalTimes = mPlayer[0].mGoTimes - 2;
				}
				else
				{
					mFinalTimes = 0;
					mFinalScore+=mPlayer[0].mGoTimes;
				}
					
				SoundManager.playSound(SoundManager.LOSE);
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
				SoundManager.playSound(SoundManager.WIN);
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
				
			SoundManager.playSound(SoundManager.LOSE);
			mWinner = 0;
		}
		else if (reason==3)
		{
			// A four-of-a-month hand pays a flat 5 points. The bonus checks below still run for
			// the winner and may add doublings.
			if (mActivePlayer==1)
			{
				mIsWin = true;
				SoundManager.playSound(SoundManager.WIN);
			}
			else
			{
				mIsWin = false;
				SoundManager.playSound(SoundManager.LOSE);
			}
			
			mFinalScore = 5;
			mWinner = mActivePlayer;
		}
		else if (reason==-3)
		{
			if (mActivePlayer==1)
			{
				mIsWin = false;
				SoundManager.playSound(SoundManager.LOSE);
			}
			else
			{
				mIsWin = true;
				SoundManager.playSound(SoundManager.WIN);
			}
			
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
				
			SoundManager.playSound(SoundManager.WIN);
			mWinner = 1;
		}
		// Bonuses compare the winner's piles with the loser's: 7 or more point cards; 10 or more
		// skin cards while the loser holds 1 to 5; or 3 or more light cards while the loser holds
		// none. Each adds one doubling, and so does every three-card play the winner made.
		if (mIsWin)
		{
			if (mPlayer[1].mPointCard.size()>=7)
			{
				mIsMengDa = true;
				mFinalTimes++;
			}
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
		
		// The transfer is zero-sum. Example: 7 points with mFinalTimes 2 gives 7 * 10 * 4 = 280 to
		// the winner and -280 to the loser.
		if (mIsWin)
		{
			mPlayer[1].earn(mFinalScore*10*(int)Math.pow(2, mFinalTimes));
			mPlayer[0].earn(mFinalScore*(-10)*(int)Math.pow(2, mFinalTimes));
		}
		else
		{
			mPlayer[0].earn(mFinalScore*10*(int)Math.pow(2, mFinalTimes));
			mPlayer[1].earn(mFinalScore*(-10)*(int)Math.pow(2, mFinalTimes));
		}
		
		// commit writes synchronously, so the stored money is current before the footer appears.
		SharedPreferences prefs = mContext.getSharedPreferences("GameInfo", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Score0", mPlayer[0].mMoney);
		editor.putInt("Score1", mPlayer[1].mMoney);
		editor.commit();
		
		// Message 1 is handled on the handler's thread and makes the footer visible.
		Message message = new Message();   
		message.what = 1;   
		myHandler.sendMessage(message);
		
		// Restarts the score dialog's row-by-row reveal from the first row.
		mShowScoreFrame = 0;
	}
	
	// what == 1 显示底栏, 其他隐藏底栏
	Handler myHandler = new Handler() {  
		// The handler is created on the thread that builds GameDesk, so messages sent from worker
		// threads are handled there. The context must be an instance of main, because that class's
		// footer field is used.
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
		// Resets both seats and every per-round field. It does not touch mWinner, the logo or the
		// flip state.
		mPlayer[0].init();
		mPlayer[1].init();
		// gameBegin replaces this with mWinner right after calling init.
		mActivePlayer = 1;
		mRemainCard.clear();
		mOnDeskCard.clear();
		
		for (int i=0; i<15; i++)
		{
			mEachMonthCount[i] = 0;
			mDeskMonth[i] = 0;
		}
		// Only months 0 to 11 are reset to -1, meaning no press yet.
		for (int i=0; i<12; i++)
			mIsDownCard[i] = -1;
		
		mIsShowDlg = false;
		mLightFrame = 0;
		mWaitingSel = false;
		mIsBomb = false;
		mIsWin = false;
		mSelCardValue = 0;
		// true keeps seat 1 from playing until a turn hands it the move and clears this.
		mIsOutCard = true;
		mOutCard = null;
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
		// gameBegin calls init and then sets STATE_PLAYING, so this value lasts only while the
		// menu is shown.
		mGameState = STATE_WAIT_BEGIN;
		mPanelAlpha = 0;
		mFinalScore = 0;
		mFinalTimes = 0;
		mShowScoreFrame = 0;
		
		mIsGoing = false;
		mGoNum = 0;
		mGoFrame = 0;		
		
		// Clears any running effects so none carries into the next round.
		mAnimationList.clear();
		mSpriteList.clear();
		
		mIsGwangbak = false;
		mIsPibak = false;
		mIsMengDa = false;
	}

	// 出牌
	public void playerOutCard(int nPlayer, Card card) {
		// Shows the card face up, hands it to Player.outCard and tidies the rest of the hand, then
		// branches on its month. A month-0 card only flips from the pile, and months 13 and 14 go
		// straight to the skin pile and draw a replacement. Every other month is placed on the
		// desk. The first and last paths run on new threads.
		card.mIsBack = false;
		card.mIsSmallBack = false;
		card.setArrowType(0);
		mOutCard = card;
		mPlayer[nPlayer].outCard(card);
		int i;
		// For seat 1 only the arrows are cleared, because the worker re-slots the human hand
		// later. Seat 0's remaining cards slide left to close the gap.
		if (nPlayer == 1) {
			for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
				mPlayer[1].mHandCard.get(i).setArrowType(0);
			}
		} else {
			for (i = 0; i < mPlayer[0].mHandCard.size(); i++) {
				mPlayer[0].mHandCard.get(i).setSpeed(SPEED_MOVE_CARD);
				mPlayer[0].mHandCard.get(i).moveTo(
						mPtManager.mPtPlayerCard[0][i].x,
						mPtManager.mPtPlayerCard[0][i].y);
			}
		}
		if (mOutCard.getMonth() == 0) {
			// A month-0 card puts nothing on the desk, so this worker flips a pile card and
			// handles only that card's match.
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					int i = 0;
					int count = 0;
					int temp = 0;
					// 是否该结束
					boolean isQuit = true;
					mOpenCard = openOnCard();
					
					// Spins until no desk card is moving. isQuit is reset to true after each
					// sleep, so one pass with nothing moving ends the loop.
					while (true) {
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).mIsMoving) {
								isQuit = false;
								break;
							}
						}
						if (isQuit == true) {
							break;
						}
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						isQuit = true;
					}
					// Re-slots the human hand so the gap left by the played card closes.
					if (mActivePlayer == 1) {
						for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
							mPlayer[1].mHandCard.get(i).setSpeed(SPEED_MOVE_CARD);
							mPlayer[1].mHandCard.get(i).moveTo(
									mPtManager.mPtPlayerCard[1][i].x,
									mPtManager.mPtPlayerCard[1][i].y);
						}
					}
					// A flipped 0xd0 or 0xe0 card does not end the flip. After motion stops its
					// sound plays and another card is flipped, until a regular card comes up.
					while (mOpenCard.getValue() == 0xd0 || mOpenCard.getValue() == 0xe0) {
						while(!isAllStop()){
							try {
								Thread.sleep(20);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						count = 0;
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()) {
								count++;
							}
						}
						if(count<2){
							SoundManager.playSound(SoundManager.MISMATCH);
						}else{
							SoundManager.playSound(SoundManager.OUT_CARD);
						}
						mOpenCard = openOnCard();
					}
					
					// count includes the flipped card itself, so a value below 2 means it matched
					// nothing on the desk and plays the miss sound.
					count = 0;
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOpenCard
								.getMonth()) {
							count++;
						}
					}
					if(count<2){
						SoundManager.playSound(SoundManager.MISMATCH);
					}else{
						SoundManager.playSound(SoundManager.OUT_CARD);
					}
					// 如果有双喜，须赏掉
					if (mIsDoubleSkinOnDesk) {
						// The double-skin card is found by value 0xd0. Its month count is lowered
						// under mDoubleSkinDeskMonth, not under the card's own month.
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getValue() == 0xd0) {
								Card tempCard = mOnDeskCard.remove(i);
								mPlayer[mActivePlayer].gainSkinCard(tempCard);
								tempCard.setSpeed(SPEED_GAIN_CARD);
								tempCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
										.size() - 1].x,
										mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
												.size() - 1].y);
								mEachMonthCount[mDoubleSkinDeskMonth]--;
								if(mEachMonthCount[mDoubleSkinDeskMonth]==0){
									for(int j=0;j<mDeskMonth.length;j++){
										if(mDeskMonth[j]==mDoubleSkinDeskMonth){
											mDeskMonth[j] = 0;
											break;
										}
									}
								}
								break;
							}
						}
						// Cleared whether or not a 0xd0 card was found on the desk.
						mIsDoubleSkinOnDesk = false;
					}
					// The triple-skin bonus follows the same steps as above, using value 0xe0 and
					// mTripleSkinDeskMonth.
					if (mIsTripleSkinOnDesk) {
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getValue() == 0xe0) {
								Card tempCard = mOnDeskCard.remove(i);
								mPlayer[mActivePlayer].gainSkinCard(tempCard);
								tempCard.setSpeed(SPEED_GAIN_CARD);
								tempCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
										.size() - 1].x,
										mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
												.size() - 1].y);
								mEachMonthCount[mTripleSkinDeskMonth]--;
								if(mEachMonthCount[mTripleSkinDeskMonth]==0){
									for(int j=0;j<mDeskMonth.length;j++){
										if(mDeskMonth[j]==mTripleSkinDeskMonth){
											mDeskMonth[j] = 0;
											break;
										}
									}
								}
								break;
							}
						}
						mIsTripleSkinOnDesk = false;
					}
					
					// 停留
					try {
						// A 200 ms pause lets the flip be seen before any captures start.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// Two cards of the month mean the flip matched one desk card. Four mean it
					// completed the month, which also earns one skin card from the opponent
					// through temp. In both cases every card of the month is taken.
					if (count == 2 || count == 4) {
						if (count == 4) {
							temp++;
						}
						// Removing at i shifts later cards down, so each case ends with i-- to
						// look at the same index again.
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()) {
								switch (mOnDeskCard.get(i).getType()) {
								case Card.CARD_TYPE_LIGHT: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainLightCard(gainCard);
									// Each light threshold is tested for equality, so the 3-, 4-
									// and 5-light effects each fire once as the pile grows.
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 3) {
										guang(3);
									}
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 4) {
										guang(4);
									}
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 5) {
										guang(5);
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									// Light, strip and point piles fan out 15 scaled pixels per
									// card from the pile's origin, with the new card placed after
									// the last.
									gainCard.moveTo(mPtManager.mPtLight[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mLightCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtLight[mActivePlayer].y);
									// Every capture lowers its month's count, and the desk slot is
									// freed only when that count reaches 0.
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_STRIP: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainStripCard(gainCard);
									// A strip effect fires when the newly taken strip brings its
									// group's count to exactly 3.
									if (gainCard.isRedDay()
											&& mPlayer[mActivePlayer]
													.getRedDayCount() == 3) {
										hongDan();
									}
									if (gainCard.isGrassDay()
											&& mPlayer[mActivePlayer]
													.getGrassDayCount() == 3) {
										caoDan();
									}
									if (gainCard.isCleanDay()
											&& mPlayer[mActivePlayer]
													.getCleanDayCount() == 3) {
										qingDan();
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtStrip[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mStripCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtStrip[mActivePlayer].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_SKIN: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainSkinCard(gainCard);
									gainCard.setSpeed(SPEED_GAIN_CARD);
									// Skin cards use their own slot grid, seven per row, indexed
									// by the pile size minus one.
									gainCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].x,
											mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
													.size() - 1].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_POINT: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainPointCard(gainCard);
									// The bird effect fires when the seat's third bird card is
									// taken.
									if (gainCard.isBird()
											&& mPlayer[mActivePlayer]
													.getBirdCount() == 3) {
										bird();
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtPoint[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mPointCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtPoint[mActivePlayer].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								default:
									break;
								}
								i--;
								// A 50 ms gap between captures staggers their animations.
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					} else if (count == 3) {
					// 如果牌库中有三张牌，与之相配的时候我们需要选择其中一个然后得到另外一个
					// 在这期间我们需要得到用户的输入
						boolean first = true;
						// Three cards of the month mean two were waiting on the desk and the flip
						// matched both. The seat takes the flip and one of the two, leaving the
						// other on the desk.
						Card card1 = null, card2 = null;
						// Waits for any panel already open or closing, since all dialogs share one
						// panel.
						while (mIsShowDlg || mPanelClosing) {
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// Collects the two desk cards of the month other than the flipped one, in
						// desk-list order.
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()
									&& (mOnDeskCard.get(i).getValue() != mOpenCard
											.getValue())) {
								if (first) {
									first = false;
									card1 = mOnDeskCard.get(i);
								} else {
									card2 = mOnDeskCard.get(i);
								}
							}
						}
						// Cards of different types need a choice, and only seat 1 is shown the
						// panel. Afterwards card1 is kept only if its value equals mSelCardValue;
						// otherwise card2 is taken.
						if (card1.getType() != card2.getType()) {
							if (mActivePlayer != 0) {
								// 启动对话框窗口并等待用户选择
								mIsShowDlg = true;
								// The panel starts at the right screen edge, and logic slides it
								// left into view.
								mPanel.setPos(width, height - getScreenSize(300));
								mPanel.setSelCardStyle(card1.getValue(),
										card2.getValue());
								mPanel.show(true);
								mWaitingSel = true;
								mPanelAlpha = 0;
								while (mWaitingSel) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
							if (card1.getValue() != mSelCardValue) {// 没有选中card1时拿card2
								card1 = card2;
							}
						} else {
							// 类型相同时默认拿分最高的一个
							if (card1.GetSkinPoint() < card2.GetSkinPoint()) {
								// For cards of the same type, the one with more skin points is
								// taken; a tie keeps the first card found.
								card1 = card2;
							}
						}
						// card1为要拿走的一张
						mOnDeskCard.remove(mOpenCard);
						// The flipped card goes to the pile matching its type, then the chosen
						// desk card below. The month count drops by two, from 3 to 1, so the slot
						// stays in use.
						switch (mOpenCard.getType()) {
						case Card.CARD_TYPE_LIGHT: {
							mPlayer[mActivePlayer].gainLightCard(mOpenCard);
							if (mPlayer[mActivePlayer].mLightCard.size() == 3) {
								guang(3);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 4) {
								guang(4);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 5) {
								guang(5);
							}
							mOpenCard.setSpeed(SPEED_GAIN_CARD);
							mOpenCard.moveTo(mPtManager.mPtLight[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mLightCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtLight[mActivePlayer].y);
							mEachMonthCount[mOpenCard.getMonth()]--;
							if(mEachMonthCount[mOpenCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOpenCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_STRIP: {
							mPlayer[mActivePlayer].gainStripCard(mOpenCard);
							if (mOpenCard.isRedDay()
									&& mPlayer[mActivePlayer].getRedDayCount() == 3) {
								hongDan();
							}
							if (mOpenCard.isGrassDay()
									&& mPlayer[mActivePlayer].getGrassDayCount() == 3) {
								caoDan();
							}
							if (mOpenCard.isCleanDay()
									&& mPlayer[mActivePlayer].getCleanDayCount() == 3) {
								qingDan();
							}
							mOpenCard.setSpeed(SPEED_GAIN_CARD);
							mOpenCard.moveTo(mPtManager.mPtStrip[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStrip[mActivePlayer].y);
							mEachMonthCount[mOpenCard.getMonth()]--;
							if(mEachMonthCount[mOpenCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOpenCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_SKIN: {
							mPlayer[mActivePlayer].gainSkinCard(mOpenCard);
							mOpenCard.setSpeed(SPEED_GAIN_CARD);
							mOpenCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
									.size() - 1].x,
									mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].y);
							mEachMonthCount[mOpenCard.getMonth()]--;
							if(mEachMonthCount[mOpenCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOpenCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}	
						case Card.CARD_TYPE_POINT: {
							mPlayer[mActivePlayer].gainPointCard(mOpenCard);
							if (mOpenCard.isBird() && mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							mOpenCard.setSpeed(SPEED_GAIN_CARD);
							mOpenCard.moveTo(mPtManager.mPtPoint[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mPointCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtPoint[mActivePlayer].y);
							mEachMonthCount[mOpenCard.getMonth()]--;
							if(mEachMonthCount[mOpenCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOpenCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						default:
							break;
						}
						// 将选中的卡片移动到对应的列表中
						mOnDeskCard.remove(card1);
						switch (card1.getType()) {
						case Card.CARD_TYPE_LIGHT: {
							mPlayer[mActivePlayer].gainLightCard(card1);
							if (mPlayer[mActivePlayer].mLightCard.size() == 3) {
								guang(3);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 4) {
								guang(4);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 5) {
								guang(5);
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtLight[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mLightCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtLight[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_STRIP: {
							mPlayer[mActivePlayer].gainStripCard(card1);
							if (card1.isRedDay()
									&& mPlayer[mActivePlayer].getRedDayCount() == 3) {
								hongDan();
							}
							if (card1.isGrassDay()
									&& mPlayer[mActivePlayer].getGrassDayCount() == 3) {
								caoDan();
							}
							if (card1.isCleanDay()
									&& mPlayer[mActivePlayer].getCleanDayCount() == 3) {
								qingDan();
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtStrip[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStrip[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_SKIN: {
							mPlayer[mActivePlayer].gainSkinCard(card1);
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
									.size() - 1].x,
									mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}	
						case Card.CARD_TYPE_POINT: {
							mPlayer[mActivePlayer].gainPointCard(card1);
							if (card1.isBird() && mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtPoint[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mPointCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtPoint[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						default:
							break;
						}
						// 移动牌桌上的牌
						int pos = 0;// 获取他在哪个地方
						// pos stays 0 if the month has no slot.
						for (i = 0; i < mDeskMonth.length; i++) {
							if (mDeskMonth[i] == mOpenCard.getMonth()) {
								pos = i;
								break;
							}
						}
						// The card left behind slides back to the slot's base point.
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()) {
								mOnDeskCard.get(i).setSpeed(SPEED_MOVE_CARD);
								mOnDeskCard
										.get(i)
										.moveTo(mPtManager.mPtDesk[pos].x,
												mPtManager.mPtDesk[pos].y);
							}
						}
					}
					// Clearing the whole desk earns one more skin card from the opponent.
					if (mOnDeskCard.size() == 0) {
						temp++;
					}
					// Skin is taken only while the opponent still holds cards. temp here is 0 to
					// 2: one for a four-card take and one for an empty desk.
					if (mPlayer[1 - mActivePlayer].mHandCard.size() > 0) {
						getEnemySkin(mActivePlayer, temp);
					}
					// Waits for every move to finish before reading pile totals.
					while(!isAllStop()){
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// When skin points reach 8 and a point card passes isMumTenPoint, that card
					// may move to the skin pile. Seat 1 is asked and seat 0 always moves it.
					// mHaveMoveSkin keeps the offer from repeating for that seat.
					if (mPlayer[mActivePlayer].getAllSkinPoints() >= 8
							&& !mPlayer[mActivePlayer].mHaveMoveSkin) {
						boolean haveJunJu = false;
						for (i = 0; i < mPlayer[mActivePlayer].mPointCard
								.size(); i++) {
							if (mPlayer[mActivePlayer].mPointCard.get(i)
									.isMumTenPoint()) {
								haveJunJu = true;
								break;
							}
						}
						if (haveJunJu) {
							if (mActivePlayer == 1) {
								while (mIsShowDlg || mPanelClosing) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								mIsSelMoveSkin = true;// 永远只弹出一次
								mIsShowDlg = true;
								// Sits 400 scaled pixels above the bottom, higher than the
								// card-choice panel at 300.
								mPanel.setPos(width, height - getScreenSize(400));
								mPanel.show(true);
								mPanel.setMoveToSkinStyle();
								mPanelAlpha = 0;
								while (mIsSelMoveSkin) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								// Marked as used whether the answer was yes or no, so the question
								// does not come back.
								mPlayer[mActivePlayer].mHaveMoveSkin = true;// 已经使用了
								if (mIsMoveSkin) {
									for (i = 0; i < mPlayer[mActivePlayer].mPointCard
											.size(); i++) {
										if (mPlayer[mActivePlayer].mPointCard
												.get(i).isMumTenPoint()) {
											Card cardJunJu = mPlayer[mActivePlayer].mPointCard
													.remove(i);
											mPlayer[mActivePlayer]
													.gainSkinCard(cardJunJu);
											// This flag is the only mark on the moved card.
											cardJunJu.m_bIsSelectToSkin = true;
											cardJunJu.setSpeed(SPEED_GAIN_CARD);
											cardJunJu
													.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
															.size() - 1].x,
															mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
															            					    .size() - 1].y);
											break;
										}
									}
									// 整理曥的列表
									for (i = 0; i < mPlayer[mActivePlayer].mPointCard
											.size(); i++) {
										// Closes the gap in the point pile left by the moved card.
										mPlayer[mActivePlayer].mPointCard
												.get(i).setSpeed(SPEED_MOVE_CARD);
										mPlayer[mActivePlayer].mPointCard.get(
												i).moveTo(
												mPtManager.mPtPoint[mActivePlayer].x
														+ getScreenSize(15)
														* i,
												mPtManager.mPtPoint[mActivePlayer].y);
									}
								}
							} else {
								mPlayer[mActivePlayer].mHaveMoveSkin = true;// 已经使用了
								// 电脑直接转成赏
								for (i = 0; i < mPlayer[mActivePlayer].mPointCard
										.size(); i++) {
									if (mPlayer[mActivePlayer].mPointCard
											.get(i).isMumTenPoint()) {
										Card cardJunJu = mPlayer[mActivePlayer].mPointCard
												.remove(i);
										mPlayer[mActivePlayer].gainSkinCard(cardJunJu);
										cardJunJu.m_bIsSelectToSkin = true;
										cardJunJu.setSpeed(SPEED_GAIN_CARD);
										cardJunJu
												.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
														.size() - 1].x,
														mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
														            					    .size() - 1].y);
										break;
									}
								}
								// 整理曥的列表
								for (i = 0; i < mPlayer[mActivePlayer].mPointCard
										.size(); i++) {
									mPlayer[mActivePlayer].mPointCard
											.get(i).setSpeed(SPEED_MOVE_CARD);
									mPlayer[mActivePlayer].mPointCard.get(
											i).moveTo(
											mPtManager.mPtPoint[mActivePlayer].x
													+ getScreenSize(15) * i,
											mPtManager.mPtPoint[mActivePlayer].y);
								}
							}

						}
					}
					while (mIsShowDlg || mPanelClosing) {
						// 此时不能进行其他操作
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Go or stop is considered only when the seat's points beat the highest value
					// stored in mMaxGoScore. Equal points never ask again.
					if (mPlayer[mActivePlayer].getCardPoints() > mPlayer[mActivePlayer].mMaxGoScore) { // 到达新版高
						mPlayer[mActivePlayer].mMaxGoScore = mPlayer[mActivePlayer]
								.getCardPoints();
						// If the opponent has already called go, reaching a new high here ends the
						// round in this seat's favour.
						if (mPlayer[1 - mActivePlayer].mGoTimes > 0) { // 对方已Go的状况下结束
							gameFinish(mActivePlayer);
							return;
						} else {
							// With the opponent's hand empty there is nothing to continue for, so
							// no question is asked and play moves on.
							if(mPlayer[1 - mActivePlayer].mHandCard.size()!=0){//对方没有手牌时不用询问
								if (mActivePlayer != 0) {// 玩家选择stop还是go
									// 弹出对话框，询问go or stop
									// 如果超过并且手上有牌询问是否进行gostop
									mIsSelGoStop = true;// 永远只弹出一次
									// The worker opens the panel and sleeps until onGo or onStop
									// clears mIsSelGoStop.
									mIsShowDlg = true;
									mPanel.setPos(width, height
											- getScreenSize(400));
									mPanel.setGoStopStyle();
									mPanel.show(true);
									mPanelAlpha = 0;
									while (mIsSelGoStop) {
										try {
											Thread.sleep(50);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
									// After Stop, gameFinish has set mIsShowScore, so the worker
									// ends here instead of starting another turn.
									if(mIsShowScore){//如果显示计分
										return;
									}
								} else {
									// 电脑进行决断
									if (mPlayer[1].getCardPoints() >= 5) {
										// The computer stops once seat 1 has 5 or more points.
										// stop finishes with reason 0, which scores seat 0 as the
										// winner; otherwise the computer calls go and play
										// continues.
										stop();
										return;
									} else {
										mPlayer[0].mGoTimes++;
										go(mPlayer[0].mGoTimes);
									}
								}
							}
						}
					}
					// Once both hands are empty the round ends on points (reason -1). Otherwise
					// playerTurn gives the move to the other seat.
					while(!isAllStop()){
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if(mPlayer[0].mHandCard.size()==0&&mPlayer[1].mHandCard.size()==0){
						//game finish,积分
						gameFinish(-1);
					}else{
						//继续myTurn
						playerTurn();
					}
				}
			});

			// The worker runs on its own thread, so playerOutCard returns at once.
			thread.start();
		} else if (mOutCard.getMonth() == 13 || mOutCard.getMonth() == 14) {// 技能牌打出
			// The bonus-card path runs on the caller's thread. The card goes to the skin pile, a
			// replacement comes from the end of the pile, and the same seat plays again without
			// playerTurn being called.
			mPlayer[mActivePlayer].gainSkinCard(mOutCard);
			mOpenCard = mRemainCard.remove(mRemainCard.size()-1);
			mOutCard.setSpeed(SPEED_GAIN_CARD);
			mOutCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].x,
					mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].y);
			if (mActivePlayer == 1) {
				for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
					mPlayer[1].mHandCard.get(i).setSpeed(SPEED_MOVE_CARD);
					mPlayer[1].mHandCard.get(i).moveTo(
							mPtManager.mPtPlayerCard[1][i].x,
							mPtManager.mPtPlayerCard[1][i].y);
				}
			}
			if (mActivePlayer == 1) {
				// The human's replacement is placed face up and big at the next free hand slot.
				mPlayer[1].mHandCard.add(mOpenCard);
				mOpenCard.setSpeed(SPEED_GAIN_CARD);
				mOpenCard.mIsBack = false;
				mOpenCard.mIsSmallBack = false;
				mOpenCard.setBigCard(true);
				mOpenCard.moveTo(mPtManager.mPtPlayerCard[1][mPlayer[1].mHandCard.size() - 1].x,
						mPtManager.mPtPlayerCard[1][mPlayer[1].mHandCard.size()- 1].y);
				// 以下把自己的牌 标志箭头
				mIsOutCard = false;
				// Arrows mark which hand cards can match. A month with one desk card gets 1, or 3
				// if the hand holds three of that month; two desk cards give 2, three give 3, and
				// none gives 0. Example: one month-5 card on the desk and two in hand shows arrow
				// 1.
				for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
					if (mEachMonthCount[mPlayer[1].mHandCard.get(i)
							.getMonth()] == 1) {
						if (mPlayer[1].getSameMonthCount(mPlayer[1].mHandCard
								.get(i).getMonth()) == 3) {
							mPlayer[1].mHandCard.get(i).setArrowType(3);
						} else {
							mPlayer[1].mHandCard.get(i).setArrowType(1);
						}
					} else if (mEachMonthCount[mPlayer[1].mHandCard.get(i)
							.getMonth()] == 2) {
						mPlayer[1].mHandCard.get(i).setArrowType(2);
					} else if (mEachMonthCount[mPlayer[1].mHandCard.get(i)
							.getMonth()] == 3) {
						mPlayer[1].mHandCard.get(i).setArrowType(3);
					} else {
						mPlayer[1].mHandCard.get(i).setArrowType(0);
					}
				}
			} else {
				// 电脑出去判断得到的牌
				mPlayer[0].mHandCard.add(mOpenCard);
				// The computer's replacement stays face down. After 1.5 s the computer picks again
				// and plays through a nested playerOutCard call.
				mOpenCard.setSpeed(SPEED_GAIN_CARD);
				mOpenCard.mIsBack = true;
				mOpenCard.mIsSmallBack = true;
				mOpenCard.setBigCard(false);
				mOpenCard.moveTo(mPtManager.mPtPlayerCard[0][mPlayer[0].mHandCard.size() - 1].x,
						mPtManager.mPtPlayerCard[0][mPlayer[0].mHandCard.size()- 1].y);
				// In the shown code, seat 0 only plays from worker or dealing threads, so this
				// sleep holds one of those threads.
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (mPlayer[0].mHandCard.size() > 0) {
					Card outcard = getComputerOutCard();
					playerOutCard(0, outcard);
				}
			}
		}else {// 非技能牌打出
					// 拿牌
			mOnDeskCard.add(card);

			// The regular card joins the desk list before the worker starts, so every count taken
			// below includes it.
			mIsBomb = false;
			
			// 将打出的牌移动到对应的位置
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					int i = 0;
					int temp = 0;
					// 如果是第1个打到台上
					if (mEachMonthCount[mOutCard.getMonth()] == 0) {
						// A getSameMonthCount of 2 means two more of this month remain in hand. All
						// three are put into mShowedCard, and the turn waits until mIsShowCard is
						// cleared elsewhere before the card reaches the desk.
						if (mPlayer[mActivePlayer]
								.getSameMonthCount(mOutCard.getMonth()) == 2) {
							// Playing the first card of a month while holding two more of it
							// counts as a three-card play, worth one doubling in gameFinish, and
							// shows all three cards.
							mPlayer[mActivePlayer].mOutThreeCount++;
							mIsShowCard = true;
							mShowCardFrame = 0;
							mShowedCard[0].setValue(mOutCard.getValue());
							boolean secondShow = false;
							for (i = 0; i < mPlayer[mActivePlayer].mHandCard
									.size(); i++) {
								if (mPlayer[mActivePlayer].mHandCard.get(i)
										.isSameMonth(mOutCard)) {
									if (!secondShow) {
										secondShow = true;
										mShowedCard[1]
												.setValue(mPlayer[mActivePlayer].mHandCard
														.get(i).getValue());
									} else {
										mShowedCard[2]
												.setValue(mPlayer[mActivePlayer].mHandCard
														.get(i).getValue());
									}
								}
							}
							// Sleeps until logic clears mIsShowCard after 50 frames.
							while (mIsShowCard) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
						// A new month takes the lowest free slot and starts its count at 1.
						for (i = 0; i < 15; i++) {
							if (mDeskMonth[i] == 0) {
								mOutCard.clickUp();
								mOutCard.setSpeed(SPEED_OUT_CARD);
								mOutCard.moveTo(mPtManager.mPtDesk[i].x,
										mPtManager.mPtDesk[i].y);
								mDeskMonth[i] = mOutCard.getMonth();
								mEachMonthCount[mOutCard.getMonth()]++;
								break;
							}
						}
					} else {
						// A month already on the desk stacks on its slot, each card offset by 10
						// and 4 scaled pixels per card already there. With one card present, the
						// played card lands at +10, +4.
						for (i = 0; i < 15; i++) {
							if (mDeskMonth[i] == mOutCard.getMonth()) {
								mOutCard.clickUp();
								mOutCard.setSpeed(SPEED_OUT_CARD);
								mOutCard.moveTo(
										mPtManager.mPtDesk[i].x + getScreenSize(10)
												* mEachMonthCount[mOutCard
														.getMonth()],
										mPtManager.mPtDesk[i].y + getScreenSize(4)
												* mEachMonthCount[mOutCard
														.getMonth()]);
								mEachMonthCount[mOutCard.getMonth()]++;
								// Two more of the month in hand make a bomb: all three cards go to
								// the desk, and the seat counts a three-card play.
								if (mPlayer[mActivePlayer]
										.getSameMonthCount(mOutCard.getMonth()) == 2) {
									// 炸弹
									mIsBomb = true;
									mPlayer[mActivePlayer].mOutThreeCount++;
									SoundManager.playSound(SoundManager.BOMB);
									// Each same-month hand card goes onto the same stack. j--
									// steps back after outCard so that a card moving into index j
									// is still checked.
									for (int j = 0; j < mPlayer[mActivePlayer].mHandCard
											.size(); j++) {
										if (mPlayer[mActivePlayer].mHandCard
												.get(j).getMonth() == mOutCard
												.getMonth()
												&& mPlayer[mActivePlayer].mHandCard
														.get(j).getValue() != mOutCard
														.getValue()) {
											// bomb
											Card tmp = mPlayer[mActivePlayer].mHandCard
													.get(j);
											mOnDeskCard.add(tmp);
											mPlayer[mActivePlayer]
													.outCard(tmp);
											try {
												Thread.sleep(100);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											// The computer's bombed cards are turned face up as
											// they land.
											tmp.mIsBack = false;
											tmp.mIsSmallBack = false;
											tmp.clickUp();
											tmp.setSpeed(SPEED_OUT_CARD);
											tmp.moveTo(
													mPtManager.mPtDesk[i].x
															+ getScreenSize(10)
															* mEachMonthCount[tmp
																	.getMonth()],
													mPtManager.mPtDesk[i].y
															+ getScreenSize(4)
															* mEachMonthCount[tmp
																	.getMonth()]);
											mEachMonthCount[tmp.getMonth()]++;
											j--;
										}
									}
									// Re-slots what is left of the hand.
									for (int j = 0; j < mPlayer[mActivePlayer].mHandCard
											.size(); j++) {
										mPlayer[mActivePlayer].mHandCard
												.get(j).setSpeed(SPEED_MOVE_CARD);
										mPlayer[mActivePlayer].mHandCard.get(
												j).moveTo(
												mPtManager.mPtPlayerCard[mActivePlayer][j].x,
												mPtManager.mPtPlayerCard[mActivePlayer][j].y);
									}
									while (!isAllStop()) {
										try {
											Thread.sleep(50);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
									// Two new cards of value 0xf0 go into the hand at the positions
									// just past the last hand card. They are face down and small
									// for the computer seat.
									Card card = new Card(0xf0);
									card.setPos(
											mPtManager.mPtPlayerCard[mActivePlayer][mPlayer[mActivePlayer].mHandCard
													.size()].x,
											mPtManager.mPtPlayerCard[mActivePlayer][mPlayer[mActivePlayer].mHandCard
													.size()].y, 0);
									if (mActivePlayer == 0) {
										card.setBigCard(false);
										card.mIsBack = true;
										card.mIsSmallBack = true;
									}
									mPlayer[mActivePlayer].getCard(card);
									card = new Card(0xf0);
									if (mActivePlayer == 0) {
										card.setBigCard(false);
										card.mIsBack = true;
										card.mIsSmallBack = true;
									}
									card.setPos(
											mPtManager.mPtPlayerCard[mActivePlayer][mPlayer[mActivePlayer].mHandCard
													.size()].x,
											mPtManager.mPtPlayerCard[mActivePlayer][mPlayer[mActivePlayer].mHandCard
													.size()].y, 0);
									mPlayer[mActivePlayer].getCard(card);
								}
								break;
							}
						}
					}
					// Waits for the played cards to land before counting.
					while (!isAllStop()) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// 看是否有匹配上的牌
					int count = 0;
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOutCard
								.getMonth()) {
							count++;
						}
					}
					// A bomb has already played the bomb sound, so the match sound is skipped.
					if (!mIsBomb) {
						if (count == 1) {
							SoundManager.playSound(SoundManager.MISMATCH);
						} else {
							SoundManager.playSound(SoundManager.OUT_CARD);
						}
					}
					// temp collects the skin cards the opponent will owe this turn.
					mOpenCard = openOnCard();// 翻开一张牌
					temp = 0;
					// Flipped cards of value 0xd0 or 0xe0 are not matched. Another card is flipped
					// each time, after all motion stops, and the double- and triple-skin steps
					// below look for these values on the desk.
					while (mOpenCard.getValue() == 0xd0||mOpenCard.getValue() == 0xe0) {
						while(!isAllStop()){
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						count = 0;
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()) {
								count++;
							}
						}
						if(count==1){
							SoundManager.playSound(SoundManager.MISMATCH);
						}else{
							SoundManager.playSound(SoundManager.OUT_CARD);
						}
						mOpenCard = openOnCard();
					}
					// Re-slots the human hand once the flip has settled.
					if (mActivePlayer == 1) {
						for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
							mPlayer[1].mHandCard.get(i).setSpeed(SPEED_MOVE_CARD);
							mPlayer[1].mHandCard.get(i).moveTo(
									mPtManager.mPtPlayerCard[1][i].x,
									mPtManager.mPtPlayerCard[1][i].y);
						}
					}
					// Waits only on desk cards, since the flip moves nothing else.
					boolean isQuit = true;
					while (true) {
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).mIsMoving) {
								isQuit = false;
								break;
							}
						}
						if (isQuit == true) {
							break;
						}
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						isQuit = true;
					}
					//关于翻的牌的动画,这牌翻了之后,会发生什么
					count=0;
					// Sound for the flipped card: a count of 1 means it landed alone.
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOpenCard
								.getMonth()) {
							count++;
						}
					}
					if(count==1){
						SoundManager.playSound(SoundManager.MISMATCH);
					}else{
						SoundManager.playSound(SoundManager.OUT_CARD);
					}
					//在进行技能牌的判断之前,应该停留0.2s
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Recounts the played month after the flip, since a same-month flip adds to
					// it.
					count = 0;
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOutCard
								.getMonth()) {
							count++;
						}
					}
					// For the played month, two cards mean a match, or a kiss when the played card
					// matched nothing and the flip landed on it. Four mean the month is completed.
					// The whole month is taken, and temp grows by one in the kiss and four-card
					// cases.
					if (count == 2 || count == 4) {
						// 拿走桌上同月的牌
						if (count == 4) {
							temp++;
							if (mOpenCard.getMonth() != mOutCard.getMonth()) {
							}
						}
						if (count == 2&& mOutCard.getMonth() == mOpenCard.getMonth()) {
							// The kiss plays its sound, and the skin it earns is counted through
							// temp.
							kiss();
							temp++;
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOutCard
									.getMonth()) {
								switch (mOnDeskCard.get(i).getType()) {
								case Card.CARD_TYPE_LIGHT: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainLightCard(gainCard);
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 3) {
										guang(3);
									}
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 4) {
										guang(4);
									}
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 5) {
										guang(5);
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtLight[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mLightCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtLight[mActivePlayer].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_STRIP: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainStripCard(gainCard);
									if (gainCard.isRedDay()
											&& mPlayer[mActivePlayer]
													.getRedDayCount() == 3) {
										hongDan();
									}
									if (gainCard.isGrassDay()
											&& mPlayer[mActivePlayer]
													.getGrassDayCount() == 3) {
										caoDan();
									}
									if (gainCard.isCleanDay()
											&& mPlayer[mActivePlayer]
													.getCleanDayCount() == 3) {
										qingDan();
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtStrip[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mStripCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtStrip[mActivePlayer].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_SKIN: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainSkinCard(gainCard);
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].x,
											mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
													.size() - 1].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_POINT: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainPointCard(gainCard);
									if (gainCard.isBird()
											&& mPlayer[mActivePlayer]
													.getBirdCount() == 3) {
										bird();
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtPoint[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mPointCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtPoint[mActivePlayer].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								default:
									break;
								}
								i--;
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
						// 如果是拿四张牌
						if (count == 4) {
							// 取消双喜和三喜
							if (mIsDoubleSkinDown&& mDoubleSkinDeskMonth == mOutCard.getMonth()) {
								// Taking all four cards of a month releases a pinned bonus card of
								// that month, so the skin steps below can collect it.
								mIsDoubleSkinDown = false;
							}
							if (mIsTripleSkinDown&& mTripleSkinDeskMonth == mOutCard.getMonth()) {
								mIsTripleSkinDown = false;
							}
						}
					} else if (count == 3&& mOutCard.getMonth() != mOpenCard.getMonth()) {
						// 如果牌库中有三张牌，与之相配的时候我们需要选择其中一个然后得到另外一个
						// 在这期间我们需要得到用户的输入
						boolean first = true;
						// The played card matched two desk cards of a month different from the
						// flip, so the seat takes the played card and one of the two. When the
						// flip has the same month instead, the three cards form a press, handled
						// further down.
						Card card1 = null, card2 = null;
						while (mIsShowDlg||mPanelClosing) {
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOutCard
									.getMonth()
									&& (mOnDeskCard.get(i).getValue() != mOutCard
											.getValue())) {
								if (first) {
									first = false;
									card1 = mOnDeskCard.get(i);
								} else {
									card2 = mOnDeskCard.get(i);
								}
							}
						}
						if (card1.getType() != card2.getType()) {
							//不同牌的时候,等待选择 
							if (mActivePlayer != 0) {
								// 启动对话框窗口并等待用户选择
								mIsShowDlg = true;
								// The same card-choice panel as in the flip case, and again only
								// seat 1 sees it.
								mPanel.setPos(width, height - getScreenSize(300));
								mPanel.setSelCardStyle(card1.getValue(),
										card2.getValue());
								mPanel.show(true);
								mWaitingSel = true;
								mPanelAlpha = 0;
								while (mWaitingSel) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
							if (card1.getValue() != mSelCardValue) {// 没有选中card1时拿card2
								card1 = card2;
							}
						} else {
							// 类型相同时默认拿分最高的一个
							if (card2.GetSkinPoint() > card1.GetSkinPoint()) {
								// For cards of the same type, the one with more skin points is
								// taken; a tie keeps the first found.
								card1 = card2;
							}
						}
						// card1为要拿走的一张
						mOnDeskCard.remove(mOutCard);
						// The played card goes to its pile first and the chosen card second. The
						// card left over slides back to its slot's base point.
						switch (mOutCard.getType()) {
						case Card.CARD_TYPE_LIGHT: {
							mPlayer[mActivePlayer].gainLightCard(mOutCard);
							if (mPlayer[mActivePlayer].mLightCard.size() == 3) {
								guang(3);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 4) {
								guang(4);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 5) {
								guang(5);
							}
							mOutCard.setSpeed(SPEED_GAIN_CARD);
							mOutCard.moveTo(mPtManager.mPtLight[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mLightCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtLight[mActivePlayer].y);
							mEachMonthCount[mOutCard.getMonth()]--;
							if(mEachMonthCount[mOutCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOutCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_STRIP: {
							mPlayer[mActivePlayer].gainStripCard(mOutCard);
							if (mOutCard.isRedDay()
									&& mPlayer[mActivePlayer].getRedDayCount() == 3) {
								hongDan();
							}
							if (mOutCard.isGrassDay()
									&& mPlayer[mActivePlayer].getGrassDayCount() == 3) {
								caoDan();
							}
							if (mOutCard.isCleanDay()
									&& mPlayer[mActivePlayer].getCleanDayCount() == 3) {
								qingDan();
							}
							mOutCard.setSpeed(SPEED_GAIN_CARD);
							mOutCard.moveTo(mPtManager.mPtStrip[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStrip[mActivePlayer].y);
							mEachMonthCount[mOutCard.getMonth()]--;
							if(mEachMonthCount[mOutCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOutCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_SKIN: {
							mPlayer[mActivePlayer].gainSkinCard(mOutCard);
							mOutCard.setSpeed(SPEED_GAIN_CARD);
							mOutCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
									.size() - 1].x,
									mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].y);
							mEachMonthCount[mOutCard.getMonth()]--;
							if(mEachMonthCount[mOutCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOutCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_POINT: {
							mPlayer[mActivePlayer].gainPointCard(mOutCard);
							if (mOutCard.isBird() && mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							mOutCard.setSpeed(SPEED_GAIN_CARD);
							mOutCard.moveTo(mPtManager.mPtPoint[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mPointCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtPoint[mActivePlayer].y);
							mEachMonthCount[mOutCard.getMonth()]--;
							if(mEachMonthCount[mOutCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOutCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}	
						default:
							break;
						}
						// 将选中的卡片移动到对应的列表中
						mOnDeskCard.remove(card1);
						switch (card1.getType()) {
						case Card.CARD_TYPE_LIGHT: {
							mPlayer[mActivePlayer].gainLightCard(card1);
							if (mPlayer[mActivePlayer].mLightCard.size() == 3) {
								guang(3);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 4) {
								guang(4);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 5) {
								guang(5);
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtLight[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mLightCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtLight[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_STRIP: {
							mPlayer[mActivePlayer].gainStripCard(card1);
							if (card1.isRedDay()&& mPlayer[mActivePlayer].getRedDayCount() == 3) {
								hongDan();
							}
							if (card1.isGrassDay()&& mPlayer[mActivePlayer].getGrassDayCount() == 3) {
								caoDan();
							}
							if (card1.isCleanDay()&& mPlayer[mActivePlayer].getCleanDayCount() == 3) {
								qingDan();
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtStrip[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStrip[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_SKIN: {
							mPlayer[mActivePlayer].gainSkinCard(card1);
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
									.size() - 1].x,
									mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}	
						case Card.CARD_TYPE_POINT: {
							mPlayer[mActivePlayer].gainPointCard(card1);
							if (card1.isBird()&& mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtPoint[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mPointCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtPoint[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						default:
							break;
						}
						// 移动牌桌上的牌
						int pos = 0;// 获取他在哪个地方
						for (i = 0; i < mDeskMonth.length; i++) {
							if (mDeskMonth[i] == mOutCard.getMonth()) {
								pos = i;
								break;
							}
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOutCard
									.getMonth()) {
								mOnDeskCard.get(i).setSpeed(SPEED_MOVE_CARD);
								mOnDeskCard
										.get(i)
										.moveTo(mPtManager.mPtDesk[pos].x,
												mPtManager.mPtDesk[pos].y);
							}
						}
					}
					//处理翻到的拍子
					count = 0;
					// If the played and flipped cards shared a month and were both taken above, no
					// card of that month is left and nothing happens here.
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOpenCard.getMonth()) {
							count++;
						}
					}
					if (count == 2 || count == 4) {
						// 拿走桌上同月的牌
						if (count == 4 && mOpenCard.getMonth() != mOutCard.getMonth()) {
							// A four-card take counts toward temp here only when the flip's month
							// differs, so a same-month four is not paid twice.
							temp++;
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()) {
								switch (mOnDeskCard.get(i).getType()) {
								case Card.CARD_TYPE_LIGHT: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainLightCard(gainCard);
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 3) {
										guang(3);
									}
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 4) {
										guang(4);
									}
									if (mPlayer[mActivePlayer].mLightCard
											.size() == 5) {
										guang(5);
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtLight[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mLightCard.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtLight[mActivePlayer].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_STRIP: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer].gainStripCard(gainCard);
									if (gainCard.isRedDay()&& mPlayer[mActivePlayer].getRedDayCount() == 3) {
										hongDan();
									}
									if (gainCard.isGrassDay()&& mPlayer[mActivePlayer].getGrassDayCount() == 3) {
										caoDan();
									}
									if (gainCard.isCleanDay()&& mPlayer[mActivePlayer].getCleanDayCount() == 3) {
										qingDan();
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtStrip[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtStrip[mActivePlayer].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_SKIN: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer].gainSkinCard(gainCard);
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].x,
											mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
													.size() - 1].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								case Card.CARD_TYPE_POINT: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainPointCard(gainCard);
									if (gainCard.isBird()
											&& mPlayer[mActivePlayer]
													.getBirdCount() == 3) {
										bird();
									}
									gainCard.setSpeed(SPEED_GAIN_CARD);
									gainCard.moveTo(mPtManager.mPtPoint[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mPointCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtPoint[mActivePlayer].y);
									mEachMonthCount[gainCard.getMonth()]--;
									if(mEachMonthCount[gainCard.getMonth()]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==gainCard.getMonth()){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
								default:
									break;
								}
								// Steps back because the typed case removed the card at i.
								i--;
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

						// 如果是拿四张牌
						if (count == 4) {
							// 取消双喜和三喜
							if (mIsDoubleSkinDown&& mDoubleSkinDeskMonth == mOpenCard.getMonth())
								mIsDoubleSkinDown = false;
							if (mIsTripleSkinDown&& mTripleSkinDeskMonth == mOpenCard.getMonth()) {
								mIsTripleSkinDown = false;
							}
						}
					} else if (count == 3 && mOutCard.getMonth() != mOpenCard.getMonth()) {
						// 如果牌库中有三张牌，与之相配的时候我们需要选择其中一个然后得到另外一个
						// 在这期间我们需要得到用户的输入
						boolean first = true;
						// The flip matched two desk cards, so the same choose-one steps follow,
						// using mOpenCard in place of the played card.
						Card card1 = null, card2 = null;
						while (mIsShowDlg || mPanelClosing) {
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard.getMonth()
									&& (mOnDeskCard.get(i).getValue() != mOpenCard.getValue())) {
								if (first) {
									first = false;
									card1 = mOnDeskCard.get(i);
								} else {
									card2 = mOnDeskCard.get(i);
								}
							}
						}
						if (card1.getType() != card2.getType()) {
							if (mActivePlayer != 0) {
								// 启动对话框窗口并等待用户选择
								mIsShowDlg = true;
								mPanel.setPos(width, height - getScreenSize(300));
								mPanel.setSelCardStyle(card1.getValue(), card2.getValue());	//告诉panel两个选项,并上去
								mPanel.show(true);
								mWaitingSel = true;
								mPanelAlpha = 0;
								while (mWaitingSel) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
							if (card1.getValue() != mSelCardValue) {// 没有选中card1时拿card2
								card1 = card2;
							}
						} else {
							// 类型相同时默认拿分最高的一个
							if (card1.GetSkinPoint() < card2.GetSkinPoint()) {
								card1 = card2;
							}
						}
						// card1为要拿走的一张
						mOnDeskCard.remove(mOpenCard);
						switch (mOpenCard.getType()) {
						case Card.CARD_TYPE_LIGHT: {
							mPlayer[mActivePlayer].gainLightCard(mOpenCard);
							if (mPlayer[mActivePlayer].mLightCard.size() == 3) {
								guang(3);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 4) {
								guang(4);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 5) {
								guang(5);
							}
							mOpenCard.setSpeed(SPEED_GAIN_CARD);
							mOpenCard.moveTo(mPtManager.mPtLight[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mLightCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtLight[mActivePlayer].y);
							mEachMonthCount[mOpenCard.getMonth()]--;
							if(mEachMonthCount[mOpenCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOpenCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_STRIP: {
							mPlayer[mActivePlayer].gainStripCard(mOpenCard);
							if (mOpenCard.isRedDay()&& mPlayer[mActivePlayer].getRedDayCount() == 3) {
								hongDan();
							}
							if (mOpenCard.isGrassDay()&& mPlayer[mActivePlayer].getGrassDayCount() == 3) {
								caoDan();
							}
							if (mOpenCard.isCleanDay()&& mPlayer[mActivePlayer].getCleanDayCount() == 3) {
								qingDan();
							}
							mOpenCard.setSpeed(SPEED_GAIN_CARD);
							mOpenCard.moveTo(mPtManager.mPtStrip[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStrip[mActivePlayer].y);
							mEachMonthCount[mOpenCard.getMonth()]--;
							if(mEachMonthCount[mOpenCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOpenCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_SKIN: {
							mPlayer[mActivePlayer].gainSkinCard(mOpenCard);
							mOpenCard.setSpeed(SPEED_GAIN_CARD);
							mOpenCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
									.size() - 1].x,
									mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].y);
							mEachMonthCount[mOpenCard.getMonth()]--;
							if(mEachMonthCount[mOpenCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOpenCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}	
						case Card.CARD_TYPE_POINT: {
							mPlayer[mActivePlayer].gainPointCard(mOpenCard);
							if (mOpenCard.isBird()&& mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							mOpenCard.setSpeed(SPEED_GAIN_CARD);
							mOpenCard.moveTo(mPtManager.mPtPoint[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mPointCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtPoint[mActivePlayer].y);
							mEachMonthCount[mOpenCard.getMonth()]--;
							if(mEachMonthCount[mOpenCard.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==mOpenCard.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						default:
							break;
						}
						// 将选中的卡片移动到对应的列表中
						mOnDeskCard.remove(card1);
						switch (card1.getType()) {
						case Card.CARD_TYPE_LIGHT: {
							mPlayer[mActivePlayer].gainLightCard(card1);
							if (mPlayer[mActivePlayer].mLightCard.size() == 3) {
								guang(3);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 4) {
								guang(4);
							}
							if (mPlayer[mActivePlayer].mLightCard.size() == 5) {
								guang(5);
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtLight[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mLightCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtLight[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_STRIP: {
							mPlayer[mActivePlayer].gainStripCard(card1);
							if (card1.isRedDay()&& mPlayer[mActivePlayer].getRedDayCount() == 3) {
								hongDan();
							}
							if (card1.isGrassDay()&& mPlayer[mActivePlayer].getGrassDayCount() == 3) {
								caoDan();
							}
							if (card1.isCleanDay()&& mPlayer[mActivePlayer].getCleanDayCount() == 3) {
								qingDan();
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtStrip[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStrip[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						case Card.CARD_TYPE_SKIN: {
							mPlayer[mActivePlayer].gainSkinCard(card1);
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
									.size() - 1].x,
									mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}	
						case Card.CARD_TYPE_POINT: {
							mPlayer[mActivePlayer].gainPointCard(card1);
							if (card1.isBird()&& mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							card1.setSpeed(SPEED_GAIN_CARD);
							card1.moveTo(mPtManager.mPtPoint[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mPointCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtPoint[mActivePlayer].y);
							mEachMonthCount[card1.getMonth()]--;
							if(mEachMonthCount[card1.getMonth()]==0){
								for(int j=0;j<mDeskMonth.length;j++){
									if(mDeskMonth[j]==card1.getMonth()){
										mDeskMonth[j] = 0;
										break;
									}
								}
							}
							break;
						}
						default:
							break;
						}
						// 移动牌桌上的牌
						int pos = 0;// 获取他在哪个地方
						for (i = 0; i < mDeskMonth.length; i++) {
							if (mDeskMonth[i] == mOpenCard.getMonth()) {
								pos = i;
								break;
							}
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard.getMonth()) {
								mOnDeskCard.get(i).setSpeed(SPEED_MOVE_CARD);
								mOnDeskCard
										.get(i)
										.moveTo(mPtManager.mPtDesk[pos].x,
												mPtManager.mPtDesk[pos].y);
							}
						}
					}else if (count == 3) {
						// 出牌与翻牌同月且桌上共三张，压住
						if (mIsDoubleSkinOnDesk) {
							// Press: the played and flipped cards share a month and sit on one
							// desk card, so nothing is taken. A bonus card on the desk is pinned
							// under the stack.
							mIsDoubleSkinDown = true;
						}
						if (mIsTripleSkinOnDesk) {
							mIsTripleSkinDown = true;
						}
						// Records the seat that pressed this month, counts the press for the score
						// panel, and drops the press effect onto the slot.
						mIsDownCard[mOutCard.getMonth()] = mActivePlayer;
						mPlayer[mActivePlayer].mPressed++;
						pressed();
					}
					// 处理双喜
					if (mIsDoubleSkinOnDesk && !mIsDoubleSkinDown) {
						// The double-skin bonus goes to the active seat unless this turn was a
						// press (count 3 with matching months). The flag clears once the card has
						// been handled.
						if (count != 3||count == 3 && mOutCard.getMonth() != mOpenCard.getMonth()) {
							for (i = 0; i < mOnDeskCard.size(); i++) {
								if (mOnDeskCard.get(i).getValue() == 0xd0) {
									Card tempCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainSkinCard(tempCard);
									tempCard.setSpeed(SPEED_GAIN_CARD);
									tempCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].x,
													mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].y);
									mEachMonthCount[mDoubleSkinDeskMonth]--;
									if(mEachMonthCount[mDoubleSkinDeskMonth]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==mDoubleSkinDeskMonth){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
							}
							mIsDoubleSkinOnDesk = false;
						}
					}
					// 处理三喜
					if (mIsTripleSkinOnDesk && !mIsTripleSkinDown) {
						// The triple-skin bonus follows the same rule.
						if(count!=3||count == 3 && mOutCard.getMonth() != mOpenCard.getMonth()){
							for (i = 0; i < mOnDeskCard.size(); i++) {
								if (mOnDeskCard.get(i).getValue() == 0xe0) {
									Card tempCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainSkinCard(tempCard);
									tempCard.setSpeed(SPEED_GAIN_CARD);
									tempCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
											.size() - 1].x,
											mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
													.size() - 1].y);
									mEachMonthCount[mTripleSkinDeskMonth]--;
									if(mEachMonthCount[mTripleSkinDeskMonth]==0){
										for(int j=0;j<mDeskMonth.length;j++){
											if(mDeskMonth[j]==mTripleSkinDeskMonth){
												mDeskMonth[j] = 0;
												break;
											}
										}
									}
									break;
								}
							}
							mIsTripleSkinOnDesk = false;
						}
					}
					// An empty desk earns one more skin card.
					if (mOnDeskCard.size() == 0) {
						temp++;
					}
					while(!isAllStop()){
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// The same move-skin offer as in the flip-only path. Here the card is added
					// straight to mSkinCard, without gainSkinCard or the select flag.
					if (mPlayer[mActivePlayer].getAllSkinPoints() >= 8
							&& !mPlayer[mActivePlayer].mHaveMoveSkin) {
						boolean haveJunJu = false;
						for (i = 0; i < mPlayer[mActivePlayer].mPointCard
								.size(); i++) {
							if (mPlayer[mActivePlayer].mPointCard.get(i)
									.isMumTenPoint()) {
								haveJunJu = true;
								break;
							}
						}
						if (haveJunJu) {
							if (mActivePlayer == 1) {
								while (mIsShowDlg || mPanelClosing) {
									// 此时不能进行其他操作
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								mIsSelMoveSkin = true;// 永远只弹出一次
								mIsShowDlg = true;
								mPanel.setPos(width, height - getScreenSize(400));
								mPanel.show(true);
								mPanel.setMoveToSkinStyle();
								mPanelAlpha = 0;
								while (mIsSelMoveSkin) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								mPlayer[mActivePlayer].mHaveMoveSkin = true;// 已经使用了
								if (mIsMoveSkin) {
									for (i = 0; i < mPlayer[mActivePlayer].mPointCard.size(); i++) {
										if (mPlayer[mActivePlayer].mPointCard
												.get(i).isMumTenPoint()) {
											Card cardJunJu = mPlayer[mActivePlayer].mPointCard
													.remove(i);
											mPlayer[mActivePlayer].mSkinCard.add(cardJunJu);
											cardJunJu.setSpeed(SPEED_GAIN_CARD);
											cardJunJu.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].x,
											mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].y);
											break;
										}
									}
									// 让曥回到各个位置
									for (i = 0; i < mPlayer[mActivePlayer].mPointCard
											.size(); i++) {
										mPlayer[mActivePlayer].mPointCard
												.get(i).setSpeed(SPEED_MOVE_CARD);
										mPlayer[mActivePlayer].mPointCard.get(
												i).moveTo(
												mPtManager.mPtPoint[mActivePlayer].x
														+ getScreenSize(15)
														* i,
												mPtManager.mPtPoint[mActivePlayer].y);
									}
								}
							} else {
								mPlayer[mActivePlayer].mHaveMoveSkin = true;// 已经使用了
								// 电脑直接转成赏
								for (i = 0; i < mPlayer[mActivePlayer].mPointCard
										.size(); i++) {
									if (mPlayer[mActivePlayer].mPointCard
											.get(i).isMumTenPoint()) {
										Card cardJunJu = mPlayer[mActivePlayer].mPointCard
												.remove(i);
										mPlayer[mActivePlayer].mSkinCard
												.add(cardJunJu);
										cardJunJu.setSpeed(SPEED_GAIN_CARD);
										cardJunJu.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].x,
														 mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].y);
										break;
									}
								}
								// 整理曥的列表
								for (i = 0; i < mPlayer[mActivePlayer].mPointCard
										.size(); i++) {
									mPlayer[mActivePlayer].mPointCard
											.get(i).setSpeed(SPEED_MOVE_CARD);
									mPlayer[mActivePlayer].mPointCard.get(
											i).moveTo(
											mPtManager.mPtPoint[mActivePlayer].x
													+ getScreenSize(15) * i,
											mPtManager.mPtPoint[mActivePlayer].y);
								}
							}
						}
					}
					while (mIsShowDlg||mPanelClosing) {
						// 此时不能进行其他操作
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// The opponent pays temp skin points here, after any panel has closed.
					if (mPlayer[1 - mActivePlayer].mHandCard.size() > 0) {
						getEnemySkin(mActivePlayer, temp);
					}
					//检测是否到达新高
					if (mPlayer[mActivePlayer].getCardPoints() > mPlayer[mActivePlayer].mMaxGoScore) { // 到达新版高
						mPlayer[mActivePlayer].mMaxGoScore = mPlayer[mActivePlayer]
								.getCardPoints();
						// The opponent has already continued, so this seat's new high wins the
						// round.
						if (mPlayer[1 - mActivePlayer].mGoTimes > 0) { // 对方已Go的状况下结束
							gameFinish(mActivePlayer);
							return;
						} else {
							if(mPlayer[1 - mActivePlayer].mHandCard.size()!=0){//对方没有手牌时不用询问
								if (mActivePlayer != 0) {// 玩家选择stop还是go
									// 弹出对话框，询问go or stop
									// 如果超过并且手上有牌询问是否进行gostop
									mIsSelGoStop = true;// 永远只弹出一次
									mIsShowDlg = true;
									mPanel.setPos(width, height
											- getScreenSize(400));
									mPanel.setGoStopStyle();
									mPanel.show(true);
									mPanelAlpha = 0;
									while (mIsSelGoStop) {
										try {
											Thread.sleep(50);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
									if(mIsShowScore){//如果显示计分
										return;
									}
								} else {
									// 电脑进行决断
									if (mPlayer[1].getCardPoints() >= 4) {
										// In this path the computer stops once seat 1 has 4 or
										// more points, one lower than in the flip-only path.
										stop();
										return;
									} else {
										mPlayer[0].mGoTimes++;
										go(mPlayer[0].mGoTimes);
									}
								}
							}
							
						}
					}
					while(!isAllStop()){
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// The same end-of-round check as in the flip-only path.
					if(mPlayer[0].mHandCard.size()==0&&mPlayer[1].mHandCard.size()==0){
						//game finish,积分
						gameFinish(-1);
					}else{
						//继续myTurn
						playerTurn();
					}
				}
			});

			thread.start();
		}
	}

	/*
	 * Game table: turns a card from the deck onto the table, deals the opening cards,
	 * and starts each player's turn on a background thread.
	 */
	public Card openOnCard(){
		// Takes the last pile card, adds it to the desk list and turns it, then moves it to a slot
		// and raises that month's count. Bonus values 0xd0 and 0xe0 also set the matching on-desk
		// flag and record which month's count they joined.
		try{
			Card openCard = mRemainCard.remove(mRemainCard.size()-1);
			mOnDeskCard.add(openCard);
			openCard.Turn();
			
			// Value 0xe0 is stacked onto the slot of mOutCard's month when there is an mOutCard
			// whose value is not 0xf0. Otherwise it takes the first empty slot.
			if(openCard.getValue() == 0xe0){	// 보너스카드가 나올경우 무조건 보너스 쌓기로
				mIsTripleSkinOnDesk = true;
				// When no card has been played yet, as in the opening deal, or the played card has
				// value 0xf0, the bonus card takes the first free slot and is counted under its
				// own month.
				if(mOutCard==null || mOutCard.getValue()==0xf0){
					for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
						if(mDeskMonth[deskPos]==0){
							mDeskMonth[deskPos] = openCard.getMonth();
							mTripleSkinDeskMonth = openCard.getMonth();
							openCard.setSpeed(SPEED_OPEN_CARD);
							openCard.moveTo(mPtManager.mPtDesk[deskPos].x
    								+getScreenSize(10)*mEachMonthCount[openCard.getMonth()],
    								mPtManager.mPtDesk[deskPos].y
    								+getScreenSize(4)*mEachMonthCount[openCard.getMonth()]);
							mEachMonthCount[openCard.getMonth()] += 1;
							return openCard;
						}
					}
				}else{
					// Otherwise the bonus card stacks on the played card's slot and is counted
					// under the played month. At rate 1, with two cards on a month-7 slot, it
					// lands at +20, +8 and raises month 7's count to three.
					mTripleSkinDeskMonth = mOutCard.getMonth();
					int deskPos = findMonthDeskPos(mOutCard.getMonth());
					openCard.setSpeed(SPEED_OPEN_CARD);
					openCard.moveTo(
							mPtManager.mPtDesk[deskPos].x
							+getScreenSize(10)*mEachMonthCount[mOutCard.getMonth()],
							mPtManager.mPtDesk[deskPos].y
							+getScreenSize(4)*mEachMonthCount[mOutCard.getMonth()]);
					
					mEachMonthCount[mOutCard.getMonth()] += 1;	// 이동중이라도 카운트해줌
				}
			}else if(openCard.getValue() == 0xd0){		// 쌍피 보너스가 나오면 낸 패 자리에 올리거나 빈곳에 바로
				mIsDoubleSkinOnDesk = true;
				if(mOutCard==null || mOutCard.getValue()==0xf0){
					for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
						if(mDeskMonth[deskPos]==0){
							mDeskMonth[deskPos] = openCard.getMonth();
							mDoubleSkinDeskMonth = openCard.getMonth();
							openCard.setSpeed(SPEED_OPEN_CARD);
							openCard.moveTo(
									mPtManager.mPtDesk[deskPos].x
									+getScreenSize(10)*mEachMonthCount[openCard.getMonth()],
									mPtManager.mPtDesk[deskPos].y
									+getScreenSize(4)*mEachMonthCount[openCard.getMonth()]);
							mEachMonthCount[openCard.getMonth()] += 1;
							return openCard;
						}
					}
				}else{
					mDoubleSkinDeskMonth = mOutCard.getMonth();
					int deskPos = findMonthDeskPos(mOutCard.getMonth());
					openCard.setSpeed(SPEED_OPEN_CARD);
					openCard.moveTo(
							mPtManager.mPtDesk[deskPos].x
							+getScreenSize(10)*mEachMonthCount[mOutCard.getMonth()],
							mPtManager.mPtDesk[deskPos].y
							+getScreenSize(4)*mEachMonthCount[mOutCard.getMonth()]);
					mEachMonthCount[mOutCard.getMonth()] += 1;	// 이동중이라도 카운트해줌
				}
			}else{	// 일반 패가 나왔을때
				// A regular card joins its month's slot if that month is on the desk, offset by
				// the cards already there. Otherwise it takes the first free slot.
				if(mEachMonthCount[openCard.getMonth()]>0){	// 바닥에 같은 패가 있다면 먹거나 보너스 받아야함
					for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
						if(mDeskMonth[deskPos]==openCard.getMonth()){
							openCard.setSpeed(SPEED_OPEN_CARD);
							openCard.moveTo(
									mPtManager.mPtDesk[deskPos].x
									+getScreenSize(10)*mEachMonthCount[openCard.getMonth()],
									mPtManager.mPtDesk[deskPos].y
									+getScreenSize(4)*mEachMonthCount[openCard.getMonth()]);
							mEachMonthCount[openCard.getMonth()] += 1;
							return openCard;
						}
					}
				}else{	// 바닥에 같은 패가 없다면 빈곳에다가 올려야함
					for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
						if(mDeskMonth[deskPos]==0){
							mDeskMonth[deskPos] = openCard.getMonth();
							openCard.Turn();
							openCard.setSpeed(SPEED_OPEN_CARD);
							openCard.moveTo(
									mPtManager.mPtDesk[deskPos].x
									+getScreenSize(10)*mEachMonthCount[openCard.getMonth()],
									mPtManager.mPtDesk[deskPos].y
									+getScreenSize(4)*mEachMonthCount[openCard.getMonth()]);
							mEachMonthCount[openCard.getMonth()] += 1;
							return openCard;
						}
					}					
				}
			}
			// Reached after a bonus card stacks on the played slot, or when no slot fits.
			return openCard;
		}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();return null;}
	}
	
	/**
	 * Passes the list straight to Player.gainCards; nothing on the desk changes.
	 */
	public void playerGainCard(int player, ArrayList<Card> card){
		mPlayer[player].gainCards(card);
	
	}
	
	/**
	 * Passes the move to the other seat and starts a thread that waits until every card has
	 * stopped. Seat 1 then gets arrows and mIsOutCard false so it waits for a tap; seat 0 plays
	 * after 1 s.
	 */
	public void playerTurn() {
		// Flips the seat only when it holds a valid index.
		if(mActivePlayer==0 || mActivePlayer==1){
			mActivePlayer = 1-mActivePlayer; // 차례를 상대에게 넘김
			Thread playerTurn = new Thread(new Runnable(){
			public void run() {
				try{
					// Polls every 100 ms until isAllStop, so a turn does not begin while cards are
					// still moving.
					while(true) {
		        		if(isAllStop()) break;
		        		else{
		        			try {
		        				Thread.sleep(100);
		        			} catch (InterruptedException e) {e.printStackTrace();}
		        		}
					}
					if (mActivePlayer == 1){
						for(int index=0; index < mPlayer[1].mHandCard.size(); index++){
							// The same arrow rules as after a bonus replacement in playerOutCard.
							if(mEachMonthCount[mPlayer[1].mHandCard.get(index).getMonth()]==1){
								if(mPlayer[1].getSameMonthCount(mPlayer[1].mHandCard.get(index).getMonth())==3)
									mPlayer[1].mHandCard.get(index).setArrowType(3);
								else
									mPlayer[1].mHandCard.get(index).setArrowType(1);
							}else if(mEachMonthCount[mPlayer[1].mHandCard.get(index).getMonth()]==2){
								mPlayer[1].mHandCard.get(index).setArrowType(2);
							}else if(mEachMonthCount[mPlayer[1].mHandCard.get(index).getMonth()]==3){
								mPlayer[1].mHandCard.get(index).setArrowType(3);
							}else{
								mPlayer[1].mHandCard.get(index).setArrowType(0);
							}
						}
						mIsOutCard = false;
						return;
					}
					else{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {e.printStackTrace();}
						// Clears seat 1's arrows while the computer plays.
						for(int index=0; index < mPlayer[1].mHandCard.size(); index++){
							mPlayer[1].mHandCard.get(index).setArrowType(0);
						}
						// The computer plays only while it still has cards.
						if (mPlayer[0].mHandCard.size() > 0) {
							Card outCard = getComputerOutCard();
							playerOutCard(0, outCard);
	        			}
						return;
					}
				}catch (java.lang.ArrayIndexOutOfBoundsException e) {e.printStackTrace();}
				}
			});
			playerTurn.start();
		}
	}
	
	/**
	 * Deals on a new thread: 10 cards to seat 1, sorted and face up; 10 to seat 0, face down; and
	 * 8 to desk slots 0 to 7. It then stacks same-month desk cards, gives desk bonus cards to the
	 * active seat with a flip for each, and checks both hands for four of a month. Finally it
	 * starts the active seat's turn without calling playerTurn.
	 */
	public void sendCard() {
		try{
			Thread sendCard = new Thread(new Runnable(){
				public void run() {
		     		SoundManager.playSound(SoundManager.SEND);
		     		try{
		     		for(int index=0; index<10; index++) mPlayer[1].getCard(mRemainCard.remove(mRemainCard.size()-1));
	        		for(int i=0; i < 9; i++) {
	        			for(int j=i+1; j < 10; j++) {
	        				// Sorts by swapping values between the 10 card objects in ascending
	        				// order, so each object keeps its hand slot.
	        				if (mPlayer[1].mHandCard.get(i).getValue() > mPlayer[1].mHandCard.get(j).getValue()) {
		        				int temp = mPlayer[1].mHandCard.get(i).getValue();	 
		        				mPlayer[1].mHandCard.get(i).setValue(mPlayer[1].mHandCard.get(j).getValue());
		        				mPlayer[1].mHandCard.get(j).setValue(temp);
		        			}
		        		}
		        	}
	        		// Seat 1's cards are shown face up but small as they move into their hand
	        		// slots.
	        		for(int index = 0; index < 10; index++){
		        		
		        		mPlayer[1].mHandCard.get(index).mIsBack=false;
		        		mPlayer[1].mHandCard.get(index).setBigCard(false);
		        		mPlayer[1].mHandCard.get(index).setSpeed(SPEED_GAIN_CARD);
		        		mPlayer[1].mHandCard.get(index).moveTo(
		        				mPtManager.mPtPlayerCard[1][index].x,
		        				mPtManager.mPtPlayerCard[1][index].y);
	        		}
	        		for(int index=0; index<10; index++) mPlayer[0].getCard(mRemainCard.remove(mRemainCard.size()-1));
	        		// Seat 0's cards are dealt face down with the small back.
	        		for(int index = 0; index < 10; index++){
		        		mPlayer[0].mHandCard.get(index).mIsBack=true;
		        		mPlayer[0].mHandCard.get(index).setBigCard(false);
		        		mPlayer[0].mHandCard.get(index).mIsSmallBack = true;
		        		mPlayer[0].mHandCard.get(index).setSpeed(SPEED_GAIN_CARD);
		        		mPlayer[0].mHandCard.get(index).moveTo(
		        				mPtManager.mPtPlayerCard[0][index].x,
		        				mPtManager.mPtPlayerCard[0][index].y);
	        		}
					// Waits for both hands to land before dealing the desk.
					while(true) {
		        		if(isAllStop()) break;
		        		else{
		        			try {
		        				Thread.sleep(100);
		        			} catch (InterruptedException e) {e.printStackTrace();}
		        		}
					}
					// Slot i receives desk card i, and each card is counted under its month.
					for(int index=0; index<8; index++) {
						mOnDeskCard.add(mRemainCard.remove(mRemainCard.size()-1));
						mOnDeskCard.get(index).mIsBack = false;
						mOnDeskCard.get(index).setBigCard(false);
						mOnDeskCard.get(index).setSpeed(SPEED_GAIN_CARD);
						mOnDeskCard.get(index).moveTo(
								mPtManager.mPtDesk[index].x,
								mPtManager.mPtDesk[index].y);
						mEachMonthCount[mOnDeskCard.get(index).getMonth()] += 1;
						mDeskMonth[index] = mOnDeskCard.get(index).getMonth();
		        	}
					// Waits again before stacking same-month cards.
					while(true) {
		        		if(isAllStop()) break;
		        		else{
		        			try {
		        				Thread.sleep(100);
		        			} catch (InterruptedException e) {e.printStackTrace();}
		        		}
					}
		        	
					// For months 1 to 12, each later card of a month moves onto the first card's
					// slot, offset by (n - 1) × (10, 4) scaled, and its own slot is freed.
					// Example: month 3 at slots 2 and 5 ends as one stack at slot 2, with
					// mDeskMonth[5] = 0 and a count of 2.
					for(int index=1; index <= 12; index++){
		        		int howMuch = 0;
		        		int mFirst = 0;
		        		for(int n = 0; n < mOnDeskCard.size(); n++){
		        				if(mOnDeskCard.get(n).getMonth()==index){
		        					howMuch++;
		        					if(howMuch==1)
		        					mFirst = n;
		        					else if(howMuch>1){
		        						mOnDeskCard.get(n).
		        						moveTo(
		        								mPtManager.mPtDesk[mFirst].x
		        								+getScreenSize(10)*(howMuch-1),
		        								mPtManager.mPtDesk[mFirst].y
		        								+getScreenSize(4)*(howMuch-1));
		        						
		        						mDeskMonth[n]=0;
		        					}
		        				}
		        		}
		        		
		        	}
					// Cards of month 13 or 14 on the desk go to the active seat's skin pile.
					// openOnCard flips a replacement onto the end of the desk list, so a
					// replacement that is also a bonus card is handled by this same loop.
					for(int n = 0; n < mOnDeskCard.size(); n++){
						if(mOnDeskCard.get(n).getMonth()==14){
							// mSize is taken before the gain, so it is the index of the new card's
							// skin slot.
							int mSize = mPlayer[mActivePlayer].mSkinCard.size();
							mPlayer[mActivePlayer].gainSkinCard(
									mOnDeskCard.remove(n));
							mPlayer[mActivePlayer].mSkinCard.get(mPlayer[mActivePlayer].mSkinCard.size()-1).setSpeed(SPEED_GAIN_CARD);
							mPlayer[mActivePlayer].mSkinCard.get(mPlayer[mActivePlayer].mSkinCard.size()-1).moveTo(
										mPtManager.mPtSkin[mActivePlayer][mSize].x,
										mPtManager.mPtSkin[mActivePlayer][mSize].y);
	        			  	// The bonus month's count falls, and its slot is freed once the count
	        			  	// reaches 0.
	        			  	mEachMonthCount[14]-=1;
	        			  	if(mEachMonthCount[14]==0){
	        			  		for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
	        						if(mDeskMonth[deskPos]==14) mDeskMonth[deskPos] = 0;
	        					}
	        			  	}
							// Steps back because the card at n was removed.
							n--;
	        			  	openOnCard();
	        			  	
						}else if(mOnDeskCard.get(n).getMonth()==13){
							int mSize = mPlayer[mActivePlayer].mSkinCard.size();
							mPlayer[mActivePlayer].gainSkinCard(
									mOnDeskCard.remove(n));
							mPlayer[mActivePlayer].mSkinCard.get(mPlayer[mActivePlayer].mSkinCard.size()-1).setSpeed(SPEED_GAIN_CARD);
							mPlayer[mActivePlayer].mSkinCard.get(mPlayer[mActivePlayer].mSkinCard.size()-1).moveTo(
										mPtManager.mPtSkin[mActivePlayer][mSize].x,
										mPtManager.mPtSkin[mActivePlayer][mSize].y);
	        			  	mEachMonthCount[13]-=1;
	        			  	if(mEachMonthCount[13]==0){
	        			  		for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
	        						if(mDeskMonth[deskPos]==13) mDeskMonth[deskPos] = 0;
	        					}
	        			  	}
							n--;
	        			  	openOnCard();
						}
						// Waits after every desk card, bonus or not.
						while(true) {
			        		if(isAllStop()) break;
			        		else{
			        			try {
			        				Thread.sleep(100);
			        			} catch (InterruptedException e) {e.printStackTrace();}
			        		}
						}
					}
					for(int index=0;index<mPlayer[mActivePlayer].mHandCard.size();index++){
						if(mPlayer[mActivePlayer].getSameMonthCount(mPlayer[mActivePlayer].mHandCard.get(index).getMonth())==4){	// 같은 월 4장
							// Four of a month in the active seat's hand gives reason 3, which pays
							// the active seat 5 points. Four in the opponent's hand gives reason
							// -3, which pays the opponent.
							gameFinish(3);
							return;
				        }
					}
					for(int index=0;index<mPlayer[1-mActivePlayer].mHandCard.size();index++){
						if(mPlayer[1-mActivePlayer].getSameMonthCount(mPlayer[1-mActivePlayer].mHandCard.get(index).getMonth())==4){	// 상대가 같은 월 4장
							gameFinish(-3);
							return;
				        }
					}
					// The same arrow rules as in playerOutCard.
					if (mActivePlayer == 1){
						for(int index=0; index < mPlayer[1].mHandCard.size(); index++){
							if(mEachMonthCount[mPlayer[1].mHandCard.get(index).getMonth()]==1){
								if(mPlayer[1].getSameMonthCount(mPlayer[1].mHandCard.get(index).getMonth())==3)
									mPlayer[1].mHandCard.get(index).setArrowType(3);
								else
						    	mPlayer[1].mHandCard.get(index).setArrowType(1);
							}else if(mEachMonthCount[mPlayer[1].mHandCard.get(index).getMonth()]==2){
					    		mPlayer[1].mHandCard.get(index).setArrowType(2);
							}else if(mEachMonthCount[mPlayer[1].mHandCard.get(index).getMonth()]==3){
								mPlayer[1].mHandCard.get(index).setArrowType(3);
							}else{
								mPlayer[1].mHandCard.get(index).setArrowType(0);
							}
						}
						mIsOutCard = false;
						return;
					}
					else{
						// The computer leads at once, with no delay.
						Card outCard = getComputerOutCard();
						playerOutCard(0, outCard);
						return;
					}
			        }catch (java.lang.ArrayIndexOutOfBoundsException e) {e.printStackTrace();}   				
				}
			});
			sendCard.start();
		}catch (java.lang.ArrayIndexOutOfBoundsException e) {e.printStackTrace();}catch(java.lang.IndexOutOfBoundsException e){
			e.printStackTrace();
		}
	}

	/*
	 * Holds the state of a two-player board and draws it. STATE_WAIT_BEGIN is the title screen;
	 * STATE_PLAYING and STATE_GAME_OVER are both drawn as the game table.
	 */
	public void draw(Canvas canvas)
	{
		
		// An IndexOutOfBoundsException or NullPointerException stops that frame's drawing and
		// prints the trace; the next frame starts over.
		try{
		
		// title screen
		if(mGameState == STATE_WAIT_BEGIN)
		{
			
			canvas.drawColor(Color.BLACK);
			
			// The logo is drawn centred on white, at its scaled size.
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
				// First half of the flip: the menu is rotated by the camera angle. preTranslate
				// and postTranslate move the pivot from the origin to mid-screen.
				if(mFlipingTheta <= 90)
				{	
					mCamera.save();

					mCamera.rotateY(mFlipingTheta);
					mCamera.getMatrix(mMatrix);
					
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
					mBtnSetting.draw(canvas);
				}
				else
				{
					// Second half of the flip: preScale(-1, 1) mirrors the picture, so the table
					// reads the right way round on the back face of the turn.
					mCamera.save();

					mCamera.rotateY(mFlipingTheta);
					mCamera.getMatrix(mMatrix);
					
					mCamera.restore();

					mMatrix.preScale(-1, 1);
					mMatrix.preTranslate(-width/2, -height/2);	
					mMatrix.postTranslate(width/2, height/2);

					canvas.setMatrix(mMatrix);		

					dst.set(0, 0, width, height);
					
					if((width < 600) && (height < 1024))	// small screens: draw the centre of the background
					{
						// The src rectangle is exactly width × height around the bitmap's centre,
						// so nothing is scaled. Example: a 600×1024 background on a 480×800 screen
						// crops to (60, 112, 540, 912).
						src.set((mBmpBackground.getWidth()-width)/2, 
								(mBmpBackground.getHeight()-height)/2, 
								(mBmpBackground.getWidth()+width)/2, 
								(mBmpBackground.getHeight()+height)/2);
						canvas.drawBitmap(mBmpBackground, src, dst, mPaint);	
						
						// The centre band runs from just below seat 0's skin row to just above
						// seat 1's strip pile.
						dst.set(0, mPtManager.mPtSkin[0][0].y+getScreenSize(74), 
								width, mPtManager.mPtStrip[1].y-getScreenSize(5));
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
								width, mPtManager.mPtStrip[1].y-getScreenSize(5));
						canvas.drawBitmap(mBmpBkC, null, dst, mPaint);	
					}
					
					for (int i = 0; i < 10; i++) 
					{
						// mBmpSelfFrame holds ten equal columns. Column i is drawn behind seat 1's
						// hand slot i, one pixel up and left.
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
				// Clears the transform that the flip left on the canvas.
				canvas.setMatrix(null);
				
				dst.set(0, 0, width, height);
				canvas.drawBitmap(mBmpMainBk, null, dst, mPaint);
				
				dst.set((width-getScreenSize(mBmpTitle.getWidth()))/2, getScreenSize(170),
						(width+getScreenSize(mBmpTitle.getWidth()))/2, getScreenSize(mBmpTitle.getHeight()+170));
				canvas.drawBitmap(mBmpTitle, null, dst, mPaint);

				mBtnStart.draw(canvas);
				mBtnHelp.draw(canvas);
				mBtnExit.draw(canvas);
				mBtnSetting.draw(canvas);
			}
		}
		else
		if((mGameState == STATE_PLAYING) || (mGameState == STATE_GAME_OVER))	// in game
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
			
			// The active seat's edge light shows while mLightFrame is 31 to 59, which makes it
			// blink.
			if((mActivePlayer == 0) && (mLightFrame > 30))
			{
				dst.set(0, mPtManager.mPtSkin[0][0].y+getScreenSize(66), width,mPtManager.mPtSkin[0][0].y+getScreenSize(74));
				canvas.drawBitmap(mBmpUpLight, null, dst, mPaint);
			}
			else if((mActivePlayer == 1) && (mLightFrame > 30))
			{
				dst.set(0, mPtManager.mPtStrip[1].y-getScreenSize(5), width, mPtManager.mPtStrip[1].y-getScreenSize(-3));
				canvas.drawBitmap(mBmpDownLight, null, dst, mPaint);
			}
			
			dst.set(0, mPtManager.mPtSkin[0][0].y+getScreenSize(74), 
					width, mPtManager.mPtStrip[1].y-getScreenSize(5));
			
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
			
			// Score panels for each seat show the go count, points, three-card plays, presses and
			// money, all drawn with drawNumEx.
			dst.set(getScreenSize(3),mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpScoreInfo.getHeight()), 
					getScreenSize(mBmpScoreInfo.getWidth()+3), mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT));
			canvas.drawBitmap(mBmpScoreInfo, null, dst, mPaint);
			dst.set(getScreenSize(3),mPtManager.mPtStrip[1].y, 
					getScreenSize(mBmpScoreInfo.getWidth()+3), mPtManager.mPtStrip[1].y+getScreenSize(mBmpScoreInfo.getHeight()));
			canvas.drawBitmap(mBmpScoreInfo, null, dst, mPaint);
			
			drawNumEx(canvas, mBmpNum5, getScreenSize(33), mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpScoreInfo.getHeight()+25),
				mPlayer[0].mGoTimes);
			drawNumEx(canvas, mBmpNum5, getScreenSize(81), mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpScoreInfo.getHeight()+25),
				mPlayer[0].getCardPoints());
			drawNumEx(canvas, mBmpNum5, getScreenSize(33), mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpScoreInfo.getHeight()+4),
				mPlayer[0].mOutThreeCount);
			drawNumEx(canvas, mBmpNum5, getScreenSize(81), mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpScoreInfo.getHeight()+4),
					mPlayer[0].mPressed);
			drawNumEx(canvas, mBmpNum5, getScreenSize(25), mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpScoreInfo.getHeight()+44),
				mPlayer[0].mMoney);
			
			drawNumEx(canvas, mBmpNum5, getScreenSize(33), mPtManager.mPtStrip[1].y+getScreenSize(25),
					mPlayer[1].mGoTimes);
			drawNumEx(canvas, mBmpNum5, getScreenSize(81), mPtManager.mPtStrip[1].y+getScreenSize(25),
				mPlayer[1].getCardPoints());
			drawNumEx(canvas, mBmpNum5, getScreenSize(33), mPtManager.mPtStrip[1].y+getScreenSize(4),
				mPlayer[1].mOutThreeCount);
			drawNumEx(canvas, mBmpNum5, getScreenSize(81), mPtManager.mPtStrip[1].y+getScreenSize(4),
					mPlayer[1].mPressed);
			drawNumEx(canvas, mBmpNum5, getScreenSize(25), mPtManager.mPtStrip[1].y+getScreenSize(44),
				mPlayer[1].mMoney);
							
			// Draw order is the pile, resting desk cards, frames and sound icon, both players, and
			// finally moving or raised desk cards, so those pass over everything else.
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
			// Reads the same SoundManager flag that the touch handler toggles.
			if(SoundManager.mIsPlaySound)
				canvas.drawBitmap(mBmpSoundOn, null, dst, mPaint);
			else
				canvas.drawBitmap(mBmpSoundOff, null, dst, mPaint);	

			mPlayer[0].draw(canvas);
			mPlayer[1].draw(canvas);

			for(int i=0;i<mOnDeskCard.size();i++)
			{
				if(mOnDeskCard.get(i).mIsClickUp || mOnDeskCard.get(i).mIsMoving)
					mOnDeskCard.get(i).draw(canvas);
			}
			
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.YELLOW);
			mPaint.setTextSize(getScreenSize(18));
			
			
			// The skin total sits on the last skin card of the first row. Past seven cards that
			// row is full, so the label stays on slot 6.
			if(mPlayer[0].mSkinCard.size() > 0)
			{
				if(mPlayer[0].mSkinCard.size() < 7)
				{
					dst.set(mPtManager.mPtSkin[0][mPlayer[0].mSkinCard.size()-1].x+getScreenSize(Card.SMALL_CARD_WIDTH-mBmpNumFrame.getWidth()),
							mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpNumFrame.getHeight()),
							mPtManager.mPtSkin[0][mPlayer[0].mSkinCard.size()-1].x+getScreenSize(Card.SMALL_CARD_WIDTH),
							mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT));
					canvas.drawBitmap(mBmpNumFrame, null, dst, mPaint);
					canvas.drawText(String.valueOf(mPlayer[0].getAllSkinPoints()),
						mPtManager.mPtSkin[0][mPlayer[0].mSkinCard.size()-1].x+getScreenSize(Card.SMALL_CARD_WIDTH-mBmpNumFrame.getWidth()+2),
						mPtManager.mPtSkin[0][0].y+getScreenSize(67), mPaint);
				}
				else	// if >= 7
				{
					dst.set(mPtManager.mPtSkin[0][6].x+getScreenSize(Card.SMALL_CARD_WIDTH-mBmpNumFrame.getWidth()),
							mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpNumFrame.getHeight()),
							mPtManager.mPtSkin[0][6].x+getScreenSize(Card.SMALL_CARD_WIDTH),
							mPtManager.mPtSkin[0][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT));
					canvas.drawBitmap(mBmpNumFrame, null, dst, mPaint);
					canvas.drawText(String.valueOf(mPlayer[0].getAllSkinPoints()),
						mPtManager.mPtSkin[0][6].x+getScreenSize(Card.SMALL_CARD_WIDTH-mBmpNumFrame.getWidth()+2),
						mPtManager.mPtSkin[0][0].y+getScreenSize(67), mPaint);				
				}
			}
			
			if(mPlayer[1].mSkinCard.size() > 0)
			{
				if(mPlayer[1].mSkinCard.size() < 7)
				{
					dst.set(mPtManager.mPtSkin[1][mPlayer[1].mSkinCard.size()-1].x+getScreenSize(Card.SMALL_CARD_WIDTH-mBmpNumFrame.getWidth()),
							mPtManager.mPtSkin[1][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpNumFrame.getHeight()),
							mPtManager.mPtSkin[1][mPlayer[1].mSkinCard.size()-1].x+getScreenSize(Card.SMALL_CARD_WIDTH),
							mPtManager.mPtSkin[1][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT));
					canvas.drawBitmap(mBmpNumFrame, null, dst, mPaint);
					// Seat 1's label uses a fixed 47 where seat 0's uses Card.SMALL_CARD_WIDTH.
					canvas.drawText(String.valueOf(mPlayer[1].getAllSkinPoints()),
						mPtManager.mPtSkin[1][mPlayer[1].mSkinCard.size()-1].x+getScreenSize(47-mBmpNumFrame.getWidth()),
						mPtManager.mPtSkin[1][0].y+getScreenSize(67), mPaint);
				}
				else	// if >= 7
				{
					dst.set(mPtManager.mPtSkin[1][6].x+getScreenSize(Card.SMALL_CARD_WIDTH-mBmpNumFrame.getWidth()),
							mPtManager.mPtSkin[1][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT-mBmpNumFrame.getHeight()),
							mPtManager.mPtSkin[1][6].x+getScreenSize(Card.SMALL_CARD_WIDTH),
							mPtManager.mPtSkin[1][0].y+getScreenSize(Card.SMALL_CARD_HEIGHT));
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
					// Over frames 0 to 10 the left edge moves from width to centred. Example:
					// width 480 and panel 300 at rate 1 give 480 - 390 × 0.5 = 285 at frame 5 and
					// 90 at frame 10.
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
					// Over frames 30 to 40 the right edge moves from (width + panel)/2 to 0, which
					// carries the panel off the left side.
					dst.set((int)(((width+getScreenSize(mBmpShowCardBk.getWidth()))/2)*(1.0f-(mShowCardFrame-30)/10.0f))-getScreenSize(mBmpShowCardBk.getWidth()), 
						(height-getScreenSize(mBmpShowCardBk.getHeight()))/2, 
						(int)(((width+getScreenSize(mBmpShowCardBk.getWidth()))/2)*(1.0f-(mShowCardFrame-30)/10.0f)), 
						(height+getScreenSize(mBmpShowCardBk.getHeight()))/2);					
				}
				
				canvas.drawBitmap(mBmpShowCardBk, null, dst, mPaint);
				
				// The three cards sit at fixed scaled offsets inside the panel, 74 apart.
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
			
			// The panel's alpha follows mPanelAlpha, clamped to 255, and the paint is reset to
			// opaque for everything drawn after it.
			if(mPanelAlpha < 255)
				mPaint.setAlpha(mPanelAlpha);
			else
				mPaint.setAlpha(255);
						
			mPanel.draw(canvas, mPaint);
			
			mPaint.setAlpha(255);			
			
			if(mIsGoing)
			{
				// The banner's left edge is width - mGoFrame, so it enters from the right and
				// leaves on the left.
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
			
			// Score dialog rows share one timeline. Score appears after frame 10, Go after 20, and
			// each later row after (mExtNum + 1) × 10, where mExtNum counts rows whether or not
			// they are shown yet.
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
					
					// For one or two gos, gameFinish added them to the points, so this line splits
					// them out: 8 points with 2 gos reads 6+2=8.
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
						
						// From three gos on, the multiplier is 2^(go - 2); for example, 4 gos
						// reads 4(x4).
						if(mGoCount > 2)
							mStrScore = String.valueOf(mGoCount) + "(x" + (int)Math.pow(2, mGoCount-2) + ")";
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

					if((mExtNum+1)*10 < mShowScoreFrame)
					{
						canvas.drawText("Bomb(광박):", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
								(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(mExtNum*25+155), mPaint);
						
						// Each three-card play doubles, so 2 plays read 2(x4).
						canvas.drawText(String.valueOf(mOutThreeCount) + "(x" + (int)Math.pow(2, mOutThreeCount) + ")", 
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
					
					// Uses the same formula as gameFinish, shown negative when seat 1 lost.
					if(mIsWin)
					{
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
					canvas.drawText("You:", (width-getScreenSize(mBmpScoreDlg.getWidth()))/2 + getScreenSize(37), 
							(height-getScreenSize(mBmpScoreDlg.getHeight()))/2+getScreenSize(300), mPaint);	
					
					// You is seat 1's money and Computer is seat 0's, both already updated by
					// gameFinish.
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

				// Restores the paint settings the rest of the drawing code expects.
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

    /**
     * Advances one frame of every timer and animation. Several worker threads wait on flags that
     * only this method clears, so turns progress only while it keeps being called.
     */
    public void logic() {
        try {

            if (mIsFliping) {
                // At 13 degrees per frame, the 14th frame reaches 182, which ends the flip and
                // starts the round.
                mFlipingTheta += 13;
                if (mFlipingTheta >= 180) {
                    mIsFliping = false;
                    mFlipingTheta = 0;
                    gameBegin();
                }
            }

            if (mIsShowLogo) {
                mLogoFrame++;
                // After 200 frames the logo ends and message 1 shows the footer.
                if (mLogoFrame > 200) {
                    mIsShowLogo = false;
                    Message msg = new Message();
                    msg.what = 1;
                    myHandler.sendMessage(msg);
                }
            }


            // Each card advances its own motion toward its target.
            for (int i = 0; i < mRemainCard.size(); i++) {
                if (mRemainCard.get(i) != null)
                    mRemainCard.get(i).logic();
            }
            {
                mPlayer[0].logic();
                mPlayer[1].logic();
            }
            for (int i = 0; i < mOnDeskCard.size(); i++) {
                if (mOnDeskCard.get(i) != null)
                    mOnDeskCard.get(i).logic();
            }
            mLightFrame++;
            if (mLightFrame >= 60)
                mLightFrame = 0;


            if (mIsShowCard) {
                mShowCardFrame++;
                // mShowCardFrame passes 50 on the 51st frame, which releases the worker waiting on
                // mIsShowCard.
                if (mShowCardFrame > 50) {
                    mIsShowCard = false;
                    mShowCardFrame = 0;
                }
            }


            // Both branches do the same thing. The panel slides left 25 scaled pixels per frame
            // while it is right of width - 280 scaled, raising its alpha, then holds at 255. At
            // rate 1 that takes 12 steps and ends at width - 300.
            if (mIsShowDlg) {
                if (mPanel.mStyle == 4 || mPanel.mStyle == 2 || mPanel.mStyle == 3) {
                    if (mPanel.x > width - getScreenSize(280)) {
                        mPanel.setPos(mPanel.x - getScreenSize(25), mPanel.y);
                        mPanelAlpha += getScreenSize(25);
                    } else
                        mPanelAlpha = 255;
                } else {
                    if (mPanel.x > width - getScreenSize(280)) {
                        mPanel.setPos(mPanel.x - getScreenSize(25), mPanel.y);
                        mPanelAlpha += getScreenSize(25);
                    } else
                        mPanelAlpha = 255;
                }
            }

            // Closing slides the panel right until it passes the edge, then hides it and clears
            // mPanelClosing, which lets waiting workers continue.
            if (mPanelClosing) {
                if (mPanel.x < width) {
                    mPanel.setPos(mPanel.x + getScreenSize(25), mPanel.y);
                    mPanelAlpha -= getScreenSize(25);
                    if (mPanelAlpha < 0)
                        mPanelAlpha = 0;
                } else {
                    mPanelClosing = false;
                    mPanel.show(false);
                    mPanelAlpha = 0;
                }
            }

            if (mIsGoing) {
                mGoFrame += getScreenSize(25);
                // The banner stops once it has moved 230 scaled pixels past the screen width.
                if (mGoFrame > width + getScreenSize(230)) {
                    mGoFrame = 0;
                    mIsGoing = false;
                }
            }

            // Removing during the loop is balanced by i--.
            for (int i = 0; i < mAnimationList.size(); i++) {
                mAnimationList.get(i).logic();
                if (mAnimationList.get(i).isStop()) {
                    mAnimationList.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < mSpriteList.size(); i++) {
                mSpriteList.get(i).logic();
                if (!mSpriteList.get(i).isAlive()) {
                    mSpriteList.remove(i);
                    i--;
                }
            }
            // Drives the score dialog's row-by-row reveal.
            if (mGameState == STATE_GAME_OVER)
                mShowScoreFrame++;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Card sizes scaled by the global rate and truncated.
     */
    int getSmallCardWidth() {
        return (int) (Card.SMALL_CARD_WIDTH * GameEngine.mRate);
    }

    int getSmallCardHeight() {
        return (int) (Card.SMALL_CARD_HEIGHT * GameEngine.mRate);
    }

    int getBigCardWidth() {
        return (int) (Card.BIG_CARD_WIDTH * GameEngine.mRate);
    }

    int getBigCardHeight() {
        return (int) (Card.BIG_CARD_HEIGHT * GameEngine.mRate);
    }


    /**
     * Always consumes the event. The menu and Again buttons receive it once the logo is gone, and
     * each checks the game state itself. The first of seat 1's cards that claims the touch is
     * played, with mIsOutCard set first so further taps are ignored. The panel sees every event.
     */
    boolean onTouchEvent(MotionEvent e) {
        if (mIsShowLogo == false) {
            mBtnStart.onTouchEvent(e);

            mBtnHelp.onTouchEvent(e);
            mBtnExit.onTouchEvent(e);
            mBtnSetting.onTouchEvent(e);
            mBtnAgain.onTouchEvent(e);
        }
        if (mActivePlayer == 1 && mIsOutCard == false) {
            for (int i = 0; i < mPlayer[1].mHandCard.size(); i++) {
                if (mPlayer[1].mHandCard.get(i).onTouchEvent(e)) {
                    mIsOutCard = true;
                    playerOutCard(1, mPlayer[1].mHandCard.get(i));
                    break;
                }
            }

        }

        mPanel.onTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // tap on the sound icon toggles sound
            if (e.getX() > width - getScreenSize(70) && e.getX() < width - getScreenSize(70 - mBmpSoundOn.getWidth()) && e.getY() > getScreenSize(5) && e.getY() < getScreenSize(5 + mBmpSoundOn.getHeight())) {
                SoundManager.mIsPlaySound = !SoundManager.mIsPlaySound;
            }
        }
        return true;
    }

    /**
     * True only when no card on the desk, in either hand, or in either seat's four piles is
     * moving; the draw pile is not checked. An index error during the scan returns false, so
     * callers sleep and check again.
     */
    boolean isAllStop() {
        try {
            for (int i = 0; i < mOnDeskCard.size(); i++) {
                if (mOnDeskCard.get(i) != null && mOnDeskCard.get(i).mIsMoving)
                    return false;
            }

            for (int i = 0; i < mPlayer[0].mHandCard.size(); i++) {
                if (mPlayer[0].mHandCard.get(i) != null && mPlayer[0].mHandCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mHandCard.size(); i++) {
                if (mPlayer[1].mHandCard.get(i) != null && mPlayer[1].mHandCard.get(i).mIsMoving)
                    return false;
            }

            for (int i = 0; i < mPlayer[0].mLightCard.size(); i++) {
                if (mPlayer[0].mLightCard.get(i) != null && mPlayer[0].mLightCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mLightCard.size(); i++) {
                if (mPlayer[1].mLightCard.get(i) != null && mPlayer[1].mLightCard.get(i).mIsMoving)
                    return false;
            }

            for (int i = 0; i < mPlayer[0].mPointCard.size(); i++) {
                if (mPlayer[0].mPointCard.get(i) != null && mPlayer[0].mPointCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mPointCard.size(); i++) {
                if (mPlayer[1].mPointCard.get(i) != null && mPlayer[1].mPointCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[0].mSkinCard.size(); i++) {
                if (mPlayer[0].mSkinCard.get(i) != null && mPlayer[0].mSkinCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mSkinCard.size(); i++) {
                if (mPlayer[1].mSkinCard.get(i) != null && mPlayer[1].mSkinCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[0].mStripCard.size(); i++) {
                if (mPlayer[0].mStripCard.get(i) != null && mPlayer[0].mStripCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mStripCard.size(); i++) {
                if (mPlayer[1].mStripCard.get(i) != null && mPlayer[1].mStripCard.get(i).mIsMoving)
                    return false;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Scales a value from the 480-wide layout and truncates it; for example, rate 1.5 turns 15
     * into 22.
     */
    static int getScreenSize(int s) {
        return (int) (s * GameEngine.mRate);
    }


    /**
     * Returns the desk slot holding month m, or -1 if no slot has it.
     */
    int findMonthDeskPos(int m) {
        for (int i = 0; i < mDeskMonth.length; i++) {
            if (mDeskMonth[i] == m)
                return i;
        }
        return -1;
    }


    // moves skin cards worth "count" points from the opponent to player p
    void getEnemySkin(int p, int count) {
        // Nothing is owed, so no card moves.
        if (count == 0)
            return;
        try {
            // If the opponent has fewer skin points than are owed, the else branch hands over the
            // whole skin pile.
            if (count <= mPlayer[1 - p].getAllSkinPoints()) {
                int skinThreeNum = 0;
                int skinTwoNum = 0;
                int skinNum = 0;
                for (int i = 0; i < mPlayer[1 - p].mSkinCard.size(); i++) {
                    if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 3)
                        skinThreeNum++;
                    else if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 2)
                        skinTwoNum++;
                    else skinNum++;
                }
                // Example: 2 owed, and the opponent holds one 3-point and one 1-point card. Since
                // c exceeds 0 × 2 + 1, the 3-point card is taken, which leaves c at -1 and ends
                // the loop.
                int c = count;
                // Greedy payment from the opponent's highest-index card of each value. A 3-point
                // card is taken while more than 3 is owed, or when the smaller cards can't cover
                // what is owed. A 2-point card is taken while more than 2 is owed, or when the
                // 1-point cards can't cover it. Where only a larger card is left, c goes below 0
                // and the opponent overpays. Each pass lowers c, so the loop always ends.
                while (c > 0) {
                    if ((c > 3 || c > skinTwoNum * 2 + skinNum) && skinThreeNum > 0) {
                        c -= 3;
                        skinThreeNum--;
                        for (int i = mPlayer[1 - p].mSkinCard.size() - 1; i >= 0; i--) {
                            if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 3) {
                                Card temp = mPlayer[1 - p].mSkinCard.remove(i);
                                mPlayer[p].gainSkinCard(temp);
                                temp.setSpeed(SPEED_GAIN_CARD);
                                temp.moveTo(mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].x, mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].y);
                                break;
                            }
                        }
                    } else if ((c > 2 || c > skinNum) && skinTwoNum > 0) {
                        c -= 2;
                        skinTwoNum--;
                        for (int i = mPlayer[1 - p].mSkinCard.size() - 1; i >= 0; i--) {
                            if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 2) {
                                Card temp = mPlayer[1 - p].mSkinCard.remove(i);
                                mPlayer[p].gainSkinCard(temp);
                                temp.setSpeed(SPEED_GAIN_CARD);
                                temp.moveTo(mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].x, mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].y);
                                break;
                            }
                        }
                    } else if (c > 0) {
                        c--;
                        skinNum--;
                        for (int i = mPlayer[1 - p].mSkinCard.size() - 1; i >= 0; i--) {
                            if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 1) {
                                Card temp = mPlayer[1 - p].mSkinCard.remove(i);
                                mPlayer[p].gainSkinCard(temp);
                                temp.setSpeed(SPEED_GAIN_CARD);
                                temp.moveTo(mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].x, mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].y);
                                break;
                            }
                        }
                    } else break;

                }
                // Re-slots the opponent's remaining skin cards to close the gaps.
                for (int i = 0; i < mPlayer[1 - p].mSkinCard.size(); i++) {
                    mPlayer[1 - p].mSkinCard.get(i).setSpeed(SPEED_MOVE_CARD);
                    mPlayer[1 - p].mSkinCard.get(i).moveTo(mPtManager.mPtSkin[1-p][i].x, mPtManager.mPtSkin[1-p][i].y);
                }

            } else {
                // Removes from the front until the pile is empty, so the cards keep their order in
                // the new pile.
                int index = 0;
                while (mPlayer[1 - p].mSkinCard.size() > 0) {
                    Card temp = mPlayer[1 - p].mSkinCard.remove(index);
                    mPlayer[p].gainSkinCard(temp);
                    temp.setSpeed(SPEED_GAIN_CARD);
                    temp.moveTo(mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].x, mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].y);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    void drawNum(Canvas g, Bitmap bmp, int x, int y, int num) {
        // Draws num from a 10-cell digit strip: cell val-1 holds digits 1 to 9 and cell 9 holds 0.
        // Example: 305 gives len 3 and loop 100, so cells 2, 9 and 4 are drawn left to right.
        int len = 0;
        int temp = num;
        if (num != 0) {
            while (temp != 0) {
                temp /= 10;
                len++;
            }
        } else len = 1;

        int loop = (int) Math.pow(10, len - 1);
        temp = num;
        for (int i = 0; i < len; i++) {
            int val = temp / loop;
            temp %= loop;
            loop /= 10;
            int index = val == 0 ? 9 : val - 1;
            src.set(bmp.getWidth() / 10 * index, 0, bmp.getWidth() / 10 * (index + 1), bmp.getHeight());
            dst.set(getScreenSize(bmp.getWidth()) / 10 * i + x, y, getScreenSize(bmp.getWidth()) / 10 * (i + 1) + x, getScreenSize(bmp.getHeight()) + y);

            g.drawBitmap(bmp, src, dst, mPaint);
        }
    }

    // draws a number with a minus sign and thousands separators
    void drawNumEx(Canvas g, Bitmap bmp, int x, int y, int num) {
        // Uses a 13-cell strip: digits as in drawNum, cell 10 for the separator and cell 11 for
        // the minus sign. A negative value draws the minus and then recurses on its magnitude, one
        // cell to the right.
        int len = 0;
        int temp = num;
        if (num != 0) {
            while (temp != 0) {
                temp /= 10;
                len++;
            }
        } else len = 1;
        int loop = (int) Math.pow(10, len - 1);
        temp = num;
        if (num < 0) {
            src.set(bmp.getWidth() / 13 * 11, 0, bmp.getWidth() / 13 * 12, bmp.getHeight());
            dst.set(x, y, getScreenSize(bmp.getWidth() / 13) + x, getScreenSize(bmp.getHeight()) + y);
            g.drawBitmap(bmp, src, dst, mPaint);
            drawNumEx(g, bmp, x + getScreenSize(bmp.getWidth()) / 13, y, -num);
        } else {
            int k = 0;
            for (int i = 0; i < len; i++) {
                int val = temp / loop;
                temp %= loop;
                loop /= 10;
                int index = val == 0 ? 9 : val - 1;
                src.set(bmp.getWidth() / 13 * index, 0, bmp.getWidth() / 13 * (index + 1), bmp.getHeight());
                dst.set(getScreenSize(bmp.getWidth()) / 13 * k + x, y, getScreenSize(bmp.getWidth()) / 13 * (k + 1) + x, getScreenSize(bmp.getHeight()) + y);
                g.drawBitmap(bmp, src, dst, mPaint);
                // A separator follows digit i when the number of digits after it is a multiple of
                // three; k counts drawn cells, separators included. Example: for 250000, three
                // digits remain after "250", so seven cells read 250,000.
                if ((len - i - 1) % 3 == 0 && i != len - 1) {
                    k++;

                    src.set(bmp.getWidth() / 13 * 10, 0, bmp.getWidth() / 13 * 11, bmp.getHeight());
                    dst.set(getScreenSize(bmp.getWidth()) / 13 * k + x, y, getScreenSize(bmp.getWidth()) / 13 * (k + 1) + x, getScreenSize(bmp.getHeight()) + y);
                    g.drawBitmap(bmp, src, dst, mPaint);

                }
                k++;

            }
        }
    }


    void gameBegin() {
        // The state guard stops a repeated call from dealing again while a game is STATE_PLAYING. The
        // previous winner moves first.
        if (mGameState != STATE_PLAYING) {
            // init resets the desk, RandCard fills the pile, sendCard starts the deal on its own
            // thread, and message 2 hides the footer.
            init();
            mGameState = STATE_PLAYING;
            SoundManager.playSound(SoundManager.START);
            // The last winner leads, and sendCard starts that seat's turn once the deal settles.
            mActivePlayer = mWinner;
            try {
                RandCard();
                sendCard();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 2;
            myHandler.sendMessage(msg);
        }
    }

    void go(int n) {
        // n is the go count and indexes mBmpGos[n - 1]; logic moves the banner and draw shows it.
        mIsGoing = true;
        mGoNum = n;
        mGoFrame = 0;
        SoundManager.playSound(SoundManager.GO);
    }

    void stop() {
        // Reason 0 scores seat 0 as the winner; only the computer's decision path calls this.
        SoundManager.playSound(SoundManager.STOP);
        gameFinish(0);

    }

    void guang(int num) {
        // Only 3, 4 and 5 lights start an effect; other counts do nothing.
        if (num == 3) {
            FadeAnimation ani = new FadeAnimation(1);
            ani.loadBitmap(BitmapManager.three_light, 0);
            ani.setPos(mPtManager.mPtLight[mActivePlayer].x - getScreenSize(20), mPtManager.mPtLight[mActivePlayer].y);
            ani.play(1);
            mAnimationList.add(ani);
            SoundManager.playSound(SoundManager.GUANG);
        } else if (num == 4) {
            FadeAnimation ani = new FadeAnimation(1);
            ani.loadBitmap(BitmapManager.four_light, 0);
            ani.setPos(mPtManager.mPtLight[mActivePlayer].x - getScreenSize(20), mPtManager.mPtLight[mActivePlayer].y);
            ani.play(1);
            mAnimationList.add(ani);
            SoundManager.playSound(SoundManager.GUANG);
        } else if (num == 5) {
            FadeAnimation ani = new FadeAnimation(1);
            ani.loadBitmap(BitmapManager.five_light, 0);
            ani.setPos(mPtManager.mPtLight[mActivePlayer].x - getScreenSize(20), mPtManager.mPtLight[mActivePlayer].y);
            ani.play(1);
            mAnimationList.add(ani);
            SoundManager.playSound(SoundManager.GUANG);
        }
    }

    void bird() {
        // Each effect is positioned from the active seat's pile origin, and logic removes it once
        // it finishes.
        FrameAnimation ani = new FrameAnimation(2);
        ani.loadBitmap(BitmapManager.bird, 0);
        ani.setPos(mPtManager.mPtPoint[mActivePlayer].x - getScreenSize(10), mPtManager.mPtPoint[mActivePlayer].y - getScreenSize(10));
        ani.play(4);
        mAnimationList.add(ani);
        SoundManager.playSound(SoundManager.BIRD);
    }

    void caoDan() {
        FrameAnimation ani = new FrameAnimation(4);
        ani.loadBitmap(BitmapManager.cao_dan, 0);
        ani.play(3);
        ani.setPos(mPtManager.mPtStrip[mActivePlayer].x - getScreenSize(10), mPtManager.mPtStrip[mActivePlayer].y - getScreenSize(25));
        mAnimationList.add(ani);
        SoundManager.playSound(SoundManager.DAN);
    }

    void qingDan() {
        FrameAnimation ani = new FrameAnimation(4);
        ani.loadBitmap(BitmapManager.qing_dan, 0);
        ani.play(3);
        ani.setPos(mPtManager.mPtStrip[mActivePlayer].x - getScreenSize(10), mPtManager.mPtStrip[mActivePlayer].y - getScreenSize(25));
        mAnimationList.add(ani);
        SoundManager.playSound(SoundManager.DAN);
    }

    void hongDan() {
        FrameAnimation ani = new FrameAnimation(4);
        ani.loadBitmap(BitmapManager.hong_dan, 0);
        ani.play(3);
        ani.setPos(mPtManager.mPtStrip[mActivePlayer].x - getScreenSize(10), mPtManager.mPtStrip[mActivePlayer].y - getScreenSize(25));
        mAnimationList.add(ani);
        SoundManager.playSound(SoundManager.DAN);
    }

    void pressed() {
        // After the sound, a sprite falls from 44 scaled pixels above the screen to the slot
        // holding the flipped card's month, at speed 50 scaled. If no slot has that month, nothing
        // is added.
        SoundManager.playSound(SoundManager.PRESS);
        Feces feces = new Feces();

        feces.init();

        for (int i = 0; i < mDeskMonth.length; i++) {
            if (mDeskMonth[i] == mOpenCard.getMonth()) {
                feces.setPos(mPtManager.mPtDesk[i].x
                        + getScreenSize(Card.SMALL_CARD_WIDTH)
                        / 2, -getScreenSize(44), 0);
                feces.setSpeed(getScreenSize(50));
                feces.moveTo(mPtManager.mPtDesk[i].x
                        + getScreenSize(Card.SMALL_CARD_WIDTH)
                        / 2, mPtManager.mPtDesk[i].y
                        + getScreenSize(79)
                        / 2);

                mSpriteList.add(feces);

                break;
            }
        }
    }

    void kiss() {
        // Plays only the sound; the caller adds the skin this earns through temp.
        SoundManager.playSound(SoundManager.KISS);
    }

    // Prefers a plain card matching a desk month, then a triple skin, then a double skin,
    // otherwise the last card in hand.
    Card getComputerOutCard() {
        // One scan returns the first non-bonus card whose month is on the desk, noting bonus cards
        // along the way. Only when none matches are a triple skin, then a double skin, tried.
        int i, j;
        boolean haveTriple = false,haveDouble = false;

        for (i = 0; i < mPlayer[0].mHandCard.size(); i++) {
            if (mPlayer[0].mHandCard.get(i).isTripleSkin()) {
                haveTriple= true;
            }else if (mPlayer[0].mHandCard.get(i).isDoubleSkin()) {
                haveDouble= true;
            }else{
                for (j = 0; j < mOnDeskCard.size(); j++) {
                    if (mOnDeskCard.get(j).isSameMonth(mPlayer[0].mHandCard.get(i))) {
                        return mPlayer[0].mHandCard.get(i);
                    }
                }
            }
        }
                
        if(haveTriple){
            for (i = 0; i < mPlayer[0].mHandCard.size(); i++) {
                if (mPlayer[0].mHandCard.get(i).isTripleSkin()) {
                    return mPlayer[0].mHandCard.get(i);
                }
            }
        }else if(haveDouble){
            for (i = 0; i < mPlayer[0].mHandCard.size(); i++) {
                if (mPlayer[0].mHandCard.get(i).isDoubleSkin()) {
                    return mPlayer[0].mHandCard.get(i);
                }
            }
        }
        // Falls back to the last card in hand.
        return mPlayer[0].mHandCard.get(mPlayer[0].mHandCard.size() - 1);
    }                

    /**
     * Holds pixel positions for every desk slot, hand slot and capture pile. init must run after
     * the scale rate is set, and again whenever it changes.
     */
    public class PtManager {

        Point[] mPtDesk;
        Point[] mPtIndicator;
        Point[] mPtLight;
        Point[][] mPtPlayerCard;
        Point[] mPtPoint;
        Point[][] mPtSkin;
        Point[] mPtStrip;
        int width, height;

        public PtManager(int width, int height) {
            this.width = width;
            this.height = height;

            // Fifteen slots to match mDeskMonth; init places slots 0 to 13.
            mPtDesk = new Point[15];
            for (int i = 0; i < mPtDesk.length; i++) {
                mPtDesk[i] = new Point();
            }

            mPtLight = new Point[2];
            mPtPoint = new Point[2];
            mPtSkin = new Point[2][];
            mPtStrip = new Point[2];
            mPtPlayerCard = new Point[2][];
            mPtIndicator = new Point[2];
            for (int i = 0; i < 2; i++) {
                mPtLight[i] = new Point();
                mPtPoint[i] = new Point();
                // 28 skin slots, arranged in four rows of seven.
                mPtSkin[i] = new Point[28];
                mPtStrip[i] = new Point();
                for (int j = 0; j < 28; j++) {
                    mPtSkin[i][j] = new Point();
                }

                mPtPlayerCard[i] = new Point[10];
                for (int j = 0; j < 10; j++) {
                    mPtPlayerCard[i][j] = new Point();
                }

                mPtIndicator[0] = new Point();
                mPtIndicator[1] = new Point();
            }
        }

        void init() {
            // Slots 0 to 7 fill a 3×3 grid around the centre, 95 apart across and 99 apart down,
            // skipping the middle: indexes below 4 use i and later ones use i + 1. So slot 3 sits
            // left of centre at (-95, 0) and slot 4 right of it at (+95, 0).
            for (int i = 0; i < 8; i++) {
                if (i < 4) {
                    mPtDesk[i].set(
                            (width - getScreenSize(Card.SMALL_CARD_WIDTH)) / 2
                                    + getScreenSize((i % 3 - 1) * 95),
                            (height - getScreenSize(Card.SMALL_CARD_HEIGHT)) / 2
                                    + getScreenSize(99) * ((i / 3 - 1)));
                } else {
                    mPtDesk[i].set(
                            (width - getScreenSize(Card.SMALL_CARD_WIDTH))
                                    / 2
                                    + getScreenSize(95) * (((i + 1) % 3 - 1)),
                            (height - getScreenSize(Card.SMALL_CARD_HEIGHT))
                                    / 2
                                    + getScreenSize(99) * (((i + 1) / 3 - 1)));
                }
            }

            // Slots 8 to 13 add two outer columns at ±190.
            mPtDesk[8].set((width - getScreenSize(Card.SMALL_CARD_WIDTH)) / 2 + getScreenSize(-190), (height - getScreenSize(Card.SMALL_CARD_HEIGHT)) / 2
                    + getScreenSize(99) * -1);
            mPtDesk[9].set((width - getScreenSize(Card.SMALL_CARD_WIDTH)) / 2 + getScreenSize(190), (height - getScreenSize(Card.SMALL_CARD_HEIGHT)) / 2
                    + getScreenSize(99) * -1);
            mPtDesk[10].set((width - getScreenSize(Card.SMALL_CARD_WIDTH)) / 2 + getScreenSize(95) * -2, (height - getScreenSize(Card.SMALL_CARD_HEIGHT)) / 2);
            mPtDesk[11].set((width - getScreenSize(Card.SMALL_CARD_WIDTH)) / 2 + getScreenSize(190), (height - getScreenSize(Card.SMALL_CARD_HEIGHT)) / 2);
            mPtDesk[12].set((width - getScreenSize(Card.SMALL_CARD_WIDTH)) / 2 + getScreenSize(95) * -2, (height - getScreenSize(Card.SMALL_CARD_HEIGHT)) / 2
                    + getScreenSize(99) * 1);
            mPtDesk[13].set((width - getScreenSize(Card.SMALL_CARD_WIDTH)) / 2 + getScreenSize(95) * 2, (height - getScreenSize(Card.SMALL_CARD_HEIGHT)) / 2
                    + getScreenSize(99) * 1);

            // Seat 0's piles are measured from the top edge and seat 1's from the bottom edge.
            mPtLight[0].set(getScreenSize(10), getScreenSize(57));
            mPtLight[1].set(getScreenSize(10), height - getScreenSize(148));

            mPtStrip[0].set(getScreenSize(131), getScreenSize(57));
            mPtStrip[1].set(getScreenSize(131), height - getScreenSize(222));

            mPtPoint[0].set(getScreenSize(131), getScreenSize(131));
            mPtPoint[1].set(getScreenSize(131), height - getScreenSize(148));

            for (int i = 0; i < 28; i++) {
                // Seven skin cards per row, 15 apart, and each further row moves 20 up. Example: i
                // = 8 for seat 0 is column 1, row 1, so (329, 111) at rate 1.
                mPtSkin[0][i].set(getScreenSize((i % 7) * 15 + 314), getScreenSize(131 - (i / 7) * 20));
                mPtSkin[1][i].set(getScreenSize((i % 7) * 15 + 314), height - getScreenSize((i / 7) * 20 + 148));
            }
            for (int i = 0; i < 10; i++) {
                // Seat 0's hand is spaced 33 apart along the top; seat 1's larger cards are 48
                // apart, 74 above the bottom.
                mPtPlayerCard[0][i].set(getScreenSize(i * 33 + 2), getScreenSize(2));
                mPtPlayerCard[1][i].set(getScreenSize(1) + getScreenSize(48) * i, height
                        - getScreenSize(74));
            }
        }
    }
}

package com.zenretec.game.gostop;

import java.util.List;

/**
 * This class holds the state of a two-seat go-stop table. Index 0 is the computer and 1 the player
 * throughout.
 */
public class GameDesk {

	int height;
	int width;
	int mSelCardValue;//选择的牌
	boolean mIsMoveSkin;//移动普通牌到赏牌
	boolean mIsOutCard;
	Player[] mPlayer;// 0为电脑，1为玩家

	Card mOutCard;// 出牌
	Card mOpenCard;// 翻牌

	int[] mGoTimes;
	/**
	 * Indexed by month, this records the seat that pressed that month.
	 */
	int[] mIsDownCard;
	
	boolean mIsDoubleSkinOnDesk;
	boolean mIsTripleSkinOnDesk;
	boolean mIsDoubleSkinDown;//双喜是否沉底
	boolean mIsTripleSkinDown;//三喜是否沉底
	
	int mDoubleSkinDeskMonth;//双喜桌子上的月份
	int mTripleSkinDeskMonth;//三喜桌子上的月份
	
	int mActivePlayer;
	List<Card> mRemainCard;
	List<Card> mOnDeskCard;

	int mShowCardFrame;
	/**
	 * Holds the three cards of a month shown together when all three were in one hand.
	 */
	Card mShowedCard[];
	boolean mIsShowCard;
	boolean mIsBomb;
	
	boolean mIsSelMoveSkin;
	boolean mIsSelGoStop;
	boolean mIsShowScore;

	boolean mIsShowDlg;
	boolean mWaitingSel;
	boolean mPanelClosing;
	
	/**
	 * Indexed by month, this holds the number of that month's cards on the desk.
	 */
	int mEachMonthCount[];
	/**
	 * Indexed by desk slot, this holds the month placed there, with 0 marking a free slot.
	 */
	int mDeskMonth[];

	PtManager mPtManager;
	
	// 选牌
	CardPanel mPanel;
	int mPanelAlpha;
	
	// 出牌
	public void playerOutCard(int nPlayer, Card card) {
		// This plays the card for seat nPlayer, 0 for the computer and 1 for the player, and runs
		// the rest of the turn: desk placement, the flip, captures, bonus checks, go/stop, and
		// then playerTurn or gameFinish. Captures go to mActivePlayer, so it should equal nPlayer.
		card.mIsBack = false;
		card.mIsSmallBack = false;
		card.setArrowType(0);
		mOutCard = card;
		mPlayer[nPlayer].outCard(card);
		int i;
		// After the player plays, all hand arrows are cleared. After the computer plays, its
		// remaining cards slide left to close the gap.
		if (nPlayer == 1) {
			for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
				mPlayer[1].mHandCard.get(i).setArrowType(0);
			}
		} else {
			for (i = 0; i < mPlayer[0].mHandCard.size(); i++) {
				mPlayer[0].mHandCard.get(i).setSpeed(10);
				mPlayer[0].mHandCard.get(i).moveTo(
						mPtManager.mPtPlayerCard[0][i].x,
						mPtManager.mPtPlayerCard[0][i].y);
			}
		}
		// A month-0 card is never put on the desk. Only a card is flipped, and the waits that
		// follow run on a worker thread.
		if (mOutCard.getMonth() == 0) {
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					int i = 0;
					int count = 0;
					int temp = 0;
					// 是否该结束
					boolean isQuit = true;
					mOpenCard = openOnCard();
					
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
							// InterruptedException is only printed, so an interrupt cuts one sleep
							// short and the wait goes on.
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						isQuit = true;
					}
					if (mActivePlayer == 1) {
						for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
							mPlayer[1].mHandCard.get(i).setSpeed(10);
							mPlayer[1].mHandCard.get(i).moveTo(
									mPtManager.mPtPlayerCard[1][i].x,
									mPtManager.mPtPlayerCard[1][i].y);
						}
					}
					while (mOpenCard.getValue() == 208 || mOpenCard.getValue() == 224) {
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
						// count includes the flipped card, so a value below 2 means no match.
						if(count<2){
							SoundManager.playSound(20);
						}else{
							SoundManager.playSound(2);
						}
						mOpenCard = openOnCard();
					}
					
					count = 0;
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOpenCard
								.getMonth()) {
							count++;
						}
					}
					if(count<2){
						SoundManager.playSound(20);
					}else{
						SoundManager.playSound(2);
					}
					// 如果有双喜，须赏掉
					if (mIsDoubleSkinOnDesk) {
						// The double-skin card is found by value 208. Its month count is lowered
						// under mDoubleSkinDeskMonth, not under the card's own month.
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getValue() == 208) {
								Card tempCard = mOnDeskCard.remove(i);
								mPlayer[mActivePlayer].gainSkinCard(tempCard);
								tempCard.setSpeed(60);
								tempCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
										.size() - 1].x,
										mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard
												.size() - 1].y);
								// mEachMonthCount holds the number of desk cards per month. When a
								// month drops to zero, its entry in mDeskMonth goes back to 0,
								// which frees that desk slot for the next new month.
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
					if (mIsTripleSkinOnDesk) {
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getValue() == 224) {
								Card tempCard = mOnDeskCard.remove(i);
								mPlayer[mActivePlayer].gainSkinCard(tempCard);
								tempCard.setSpeed(60);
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
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// Only the flipped card can match here, so with 2 or 4 cards of its month all
					// are taken. Four also adds to temp.
					if (count == 2 || count == 4) {
						if (count == 4) {
							temp++;
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()) {
								switch (mOnDeskCard.get(i).getType()) {
								case 1: {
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
									gainCard.setSpeed(60);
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
								case 2: {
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
									gainCard.setSpeed(60);
									gainCard.moveTo(mPtManager.mPtStript[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mStripCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtStript[mActivePlayer].y);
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
								case 3: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainSkinCard(gainCard);
									gainCard.setSpeed(60);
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
								case 4: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainPointCard(gainCard);
									if (gainCard.isBird()
											&& mPlayer[mActivePlayer]
													.getBirdCount() == 3) {
										bird();
									}
									gainCard.setSpeed(60);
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
					} else if (count == 3) {
					// 如果牌库中有三张牌，与之相配的时候我们需要选择其中一个然后得到另外一个
					// 在这期间我们需要得到用户的输入
						boolean first = true;
						Card card1 = null, card2 = null;
						while (mIsShowDlg || mPanelClosing) {
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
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
						// The player picks when the two types differ. The computer reuses
						// mSelCardValue as it stands.
						if (card1.getType() != card2.getType()) {
							if (mActivePlayer != 0) {
								// 启动对话框窗口并等待用户选择
								mIsShowDlg = true;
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
								card1 = card2;
							}
						}
						// card1为要拿走的一张
						mOnDeskCard.remove(mOpenCard);
						switch (mOpenCard.getType()) {
						case 1: {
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
							mOpenCard.setSpeed(60);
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
						case 2: {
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
							mOpenCard.setSpeed(60);
							mOpenCard.moveTo(mPtManager.mPtStript[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStript[mActivePlayer].y);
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
						case 3: {
							mPlayer[mActivePlayer].gainSkinCard(mOpenCard);
							mOpenCard.setSpeed(60);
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
						case 4: {
							mPlayer[mActivePlayer].gainPointCard(mOpenCard);
							if (mOpenCard.isBird() && mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							mOpenCard.setSpeed(60);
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
						case 1: {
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
							card1.setSpeed(60);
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
						case 2: {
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
							card1.setSpeed(60);
							card1.moveTo(mPtManager.mPtStript[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStript[mActivePlayer].y);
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
						case 3: {
							mPlayer[mActivePlayer].gainSkinCard(card1);
							card1.setSpeed(60);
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
						case 4: {
							mPlayer[mActivePlayer].gainPointCard(card1);
							if (card1.isBird() && mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							card1.setSpeed(60);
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
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()) {
								mOnDeskCard.get(i).setSpeed(10);
								mOnDeskCard
										.get(i)
										.moveTo(mPtManager.mPtDesk[pos].x,
												mPtManager.mPtDesk[pos].y);
							}
						}
					}
					if (mOnDeskCard.size() == 0) {
						temp++;
					}
					// getEnemySkin runs only while the opponent still holds cards.
					if (mPlayer[1 - mActivePlayer].mHandCard.size() > 0) {
						getEnemySkin(mActivePlayer, temp);
					}
					while(!isAllStop()){
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// This is the same once-per-player move of an isMumTenPoint card into the skin
					// pile.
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
								// mHaveMoveSkin is set whatever the answer, so the question is
								// never asked again.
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
											cardJunJu.m_bIsSelectToSkin = true;
											cardJunJu.setSpeed(60);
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
												.get(i).setSpeed(10);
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
										cardJunJu.setSpeed(60);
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
											.get(i).setSpeed(10);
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
					// A decision arises only when points pass the best score so far.
					if (mPlayer[mActivePlayer].getCardPoints() > mPlayer[mActivePlayer].mMaxGoScore) { // 到达新版高
						mPlayer[mActivePlayer].mMaxGoScore = mPlayer[mActivePlayer]
								.getCardPoints();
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
									// A score display ends the turn here without passing play on.
									if(mIsShowScore){//如果显示计分
										return;
									}
								} else {
									// 电脑进行决断
									if (mPlayer[1].getCardPoints() >= 5) {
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
					// When both hands are empty the round ends; otherwise play continues.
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
		} else if (mOutCard.getMonth() == 13 || mOutCard.getMonth() == 14) {// 技能牌打出
			mPlayer[mActivePlayer].gainSkinCard(mOutCard);
			mOpenCard = mRemainCard.remove(mRemainCard.size()-1);
			mOutCard.setSpeed(60);
			mOutCard.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].x,
					mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].y);
			if (mActivePlayer == 1) {
				for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
					mPlayer[1].mHandCard.get(i).setSpeed(10);
					mPlayer[1].mHandCard.get(i).moveTo(
							mPtManager.mPtPlayerCard[1][i].x,
							mPtManager.mPtPlayerCard[1][i].y);
				}
			}
			if (mActivePlayer == 1) {
				mPlayer[1].mHandCard.add(mOpenCard);
				mOpenCard.setSpeed(60);
				mOpenCard.mIsBack = false;
				mOpenCard.mIsSmallBack = false;
				mOpenCard.setBigCard(true);
				mOpenCard.moveTo(mPtManager.mPtPlayerCard[1][mPlayer[1].mHandCard.size() - 1].x,
						mPtManager.mPtPlayerCard[1][mPlayer[1].mHandCard.size()- 1].y);
				// 以下把自己的牌 标志箭头
				mIsOutCard = false;
				// Arrow type follows how many cards of that month are on the desk. One gives type
				// 1, or 3 when three of the month are in hand; two gives 2; three gives 3; none
				// gives 0.
				for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
					if (mEachMonthCount[mPlayer[1].mHandCard.get(i)
							.getMonth()] == 1) {
						if (mPlayer[1].getSameMothCount(mPlayer[1].mHandCard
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
				mOpenCard.setSpeed(60);
				mOpenCard.mIsBack = true;
				mOpenCard.mIsSmallBack = true;
				mOpenCard.setBigCard(false);
				mOpenCard.moveTo(mPtManager.mPtPlayerCard[0][mPlayer[0].mHandCard.size() - 1].x,
						mPtManager.mPtPlayerCard[0][mPlayer[0].mHandCard.size()- 1].y);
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

			// mIsBomb is reset each play. Only the bomb branch below sets it again.
			mIsBomb = false;
			
			// 将打出的牌移动到对应的位置
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					int i = 0;
					int temp = 0;
					// 如果是第1个打到台上
					if (mEachMonthCount[mOutCard.getMonth()] == 0) {
						// A getSameMothCount of 2 means two more of this month remain in hand. All
						// three are put into mShowedCard, and the turn waits until mIsShowCard is
						// cleared elsewhere before the card reaches the desk.
						if (mPlayer[mActivePlayer]
								.getSameMothCount(mOutCard.getMonth()) == 2) {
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
							while (mIsShowCard) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
						// mDeskMonth maps each of the 15 desk slots to a month, with 0 marking a
						// free slot. The first free slot takes the new month. If all 15 are taken,
						// the card gets no slot and no month count.
						for (i = 0; i < 15; i++) {
							if (mDeskMonth[i] == 0) {
								mOutCard.clickUp();
								mOutCard.setSpeed(80);
								mOutCard.moveTo(mPtManager.mPtDesk[i].x,
										mPtManager.mPtDesk[i].y);
								mDeskMonth[i] = mOutCard.getMonth();
								mEachMonthCount[mOutCard.getMonth()]++;
								break;
							}
						}
					} else {
						for (i = 0; i < 15; i++) {
							if (mDeskMonth[i] == mOutCard.getMonth()) {
								mOutCard.clickUp();
								mOutCard.setSpeed(80);
								// Each further card of a month is offset from the slot by 10
								// across and 4 down per card already there, in screen-scaled
								// units. With 2 cards already stacked, the new one lands at +20,
								// +8.
								mOutCard.moveTo(
										mPtManager.mPtDesk[i].x + getScreenSize(10)
												* mEachMonthCount[mOutCard
														.getMonth()],
										mPtManager.mPtDesk[i].y + getScreenSize(4)
												* mEachMonthCount[mOutCard
														.getMonth()]);
								mEachMonthCount[mOutCard.getMonth()]++;
								// When the month is already on the desk and two more are in hand,
								// this is a bomb. Both hand cards of the month follow the played
								// card onto the same slot, each one stacked one step further out.
								if (mPlayer[mActivePlayer]
										.getSameMothCount(mOutCard.getMonth()) == 2) {
									// 炸弹
									mIsBomb = true;
									mPlayer[mActivePlayer].mOutThreeCount++;
									SoundManager.playSound(22);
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
											tmp.mIsBack = false;
											tmp.mIsSmallBack = false;
											tmp.clickUp();
											tmp.setSpeed(80);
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
											// Once tmp leaves the hand, the next card sits at
											// index j, so j steps back to examine it.
											j--;
										}
									}
									// The hand is re-laid so the gaps left by the bombed cards
									// close.
									for (int j = 0; j < mPlayer[mActivePlayer].mHandCard
											.size(); j++) {
										mPlayer[mActivePlayer].mHandCard
												.get(j).setSpeed(10);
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
									// Two new cards of value 240 go into the hand at the positions
									// just past the last hand card. They are face down and small
									// for the computer seat.
									Card card = new Card(240);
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
									card = new Card(240);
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
					// Placement and bomb animations finish before matching starts.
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
					// A bomb has already played sound 22, so the match sound is skipped.
					if (!mIsBomb) {
						// count includes the played card itself, so 1 means nothing matched.
						if (count == 1) {
							SoundManager.playSound(20);
						} else {
							SoundManager.playSound(2);
						}
					}
					mOpenCard = openOnCard();// 翻开一张牌
					temp = 0;
					// Flipped cards of value 208 or 224 are not matched. Another card is flipped
					// each time, after all motion stops, and the double- and triple-skin steps
					// below look for these values on the desk.
					while (mOpenCard.getValue() == 208||mOpenCard.getValue() == 224) {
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
							SoundManager.playSound(20);
						}else{
							SoundManager.playSound(2);
						}
						mOpenCard = openOnCard();
					}
					// The player's hand is re-laid only after the flip, which closes the gap left
					// by the played card.
					if (mActivePlayer == 1) {
						for (i = 0; i < mPlayer[1].mHandCard.size(); i++) {
							mPlayer[1].mHandCard.get(i).setSpeed(10);
							mPlayer[1].mHandCard.get(i).moveTo(
									mPtManager.mPtPlayerCard[1][i].x,
									mPtManager.mPtPlayerCard[1][i].y);
						}
					}
					// This loop waits until no desk card is moving. isQuit is reset on every pass,
					// so a single moving card keeps it waiting.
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
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOpenCard
								.getMonth()) {
							count++;
						}
					}
					if(count==1){
						SoundManager.playSound(20);
					}else{
						SoundManager.playSound(2);
					}
					//在进行技能牌的判断之前,应该停留0.2s
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					count = 0;
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOutCard
								.getMonth()) {
							count++;
						}
					}
					// count is the number of desk cards of the played month after the flip. It
					// includes the played card, and also the flipped card when that card shares
					// the month. A count of 2 means one pair and 4 means the whole month; in both
					// cases every card of the month is taken.
					if (count == 2 || count == 4) {
						// 拿走桌上同月的牌
						if (count == 4) {
							temp++;
							if (mOpenCard.getMonth() != mOutCard.getMonth()) {
							}
						}
						// A count of 2 together with a same-month flip means the played card went
						// to an empty month and the flip landed on it. Only then are kiss() and
						// the extra temp applied.
						if (count == 2&& mOutCard.getMonth() == mOpenCard.getMonth()) {
							kiss();
							temp++;
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOutCard
									.getMonth()) {
								switch (mOnDeskCard.get(i).getType()) {
								case 1: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainLightCard(gainCard);
									// Gains arrive one card at a time, so the light count passes
									// 3, 4 and 5 one step at a time and each guang call fires
									// once.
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
									gainCard.setSpeed(60);
									// The light pile fans out 15 units per card, so the third
									// light lands at x+30.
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
								case 2: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainStripCard(gainCard);
									// These checks fire only when the gained card brings its kind
									// to exactly 3.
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
									gainCard.setSpeed(60);
									gainCard.moveTo(mPtManager.mPtStript[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mStripCard
													.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtStript[mActivePlayer].y);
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
								case 3: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainSkinCard(gainCard);
									gainCard.setSpeed(60);
									// The skin pile takes the point stored for its new last index
									// rather than an offset.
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
								case 4: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainPointCard(gainCard);
									if (gainCard.isBird()
											&& mPlayer[mActivePlayer]
													.getBirdCount() == 3) {
										bird();
									}
									gainCard.setSpeed(60);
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
								// remove(i) shifts the next card down into slot i. Stepping i back
								// keeps that card from being skipped.
								i--;
								// A 50 ms pause between taken cards staggers their animations.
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
						Card card1 = null, card2 = null;
						while (mIsShowDlg||mPanelClosing) {
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// The played card is excluded by value. With three cards of the month,
						// card1 and card2 are the two desk cards that were already there, with
						// card1 being the earlier one in mOnDeskCard.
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
						// Only when the two candidates differ in type is there a choice. For the
						// player, a panel offers both values and the panel's answer comes back
						// through mSelCardValue.
						if (card1.getType() != card2.getType()) {
							//不同牌的时候,等待选择 
							if (mActivePlayer != 0) {
								// 启动对话框窗口并等待用户选择
								mIsShowDlg = true;
								mPanel.setPos(width, height - getScreenSize(300));
								mPanel.setSelCardStyle(card1.getValue(),
										card2.getValue());
								mPanel.show(true);
								mWaitingSel = true;
								mPanelAlpha = 0;
								// This thread polls until mWaitingSel is cleared from outside.
								// InterruptedException only prints, so an interrupt just cuts one
								// sleep short.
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
								card1 = card2;
							}
						}
						// card1为要拿走的一张
						mOnDeskCard.remove(mOutCard);
						switch (mOutCard.getType()) {
						case 1: {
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
							mOutCard.setSpeed(60);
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
						case 2: {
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
							mOutCard.setSpeed(60);
							mOutCard.moveTo(mPtManager.mPtStript[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStript[mActivePlayer].y);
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
						case 3: {
							mPlayer[mActivePlayer].gainSkinCard(mOutCard);
							mOutCard.setSpeed(60);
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
						case 4: {
							mPlayer[mActivePlayer].gainPointCard(mOutCard);
							if (mOutCard.isBird() && mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							mOutCard.setSpeed(60);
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
						case 1: {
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
							card1.setSpeed(60);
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
						case 2: {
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
							card1.setSpeed(60);
							card1.moveTo(mPtManager.mPtStript[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStript[mActivePlayer].y);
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
						case 3: {
							mPlayer[mActivePlayer].gainSkinCard(card1);
							card1.setSpeed(60);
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
						case 4: {
							mPlayer[mActivePlayer].gainPointCard(card1);
							if (card1.isBird()&& mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							card1.setSpeed(60);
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
						// One card of the month is left on the desk. It slides back to its slot's
						// base point so the stack shows no gap. pos stays 0 if the month is not
						// found in mDeskMonth.
						for (i = 0; i < mDeskMonth.length; i++) {
							if (mDeskMonth[i] == mOutCard.getMonth()) {
								pos = i;
								break;
							}
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOutCard
									.getMonth()) {
								mOnDeskCard.get(i).setSpeed(10);
								mOnDeskCard
										.get(i)
										.moveTo(mPtManager.mPtDesk[pos].x,
												mPtManager.mPtDesk[pos].y);
							}
						}
					}
					//处理翻到的拍子
					count = 0;
					for (i = 0; i < mOnDeskCard.size(); i++) {
						if (mOnDeskCard.get(i).getMonth() == mOpenCard.getMonth()) {
							count++;
						}
					}
					// The flipped card is handled the same way but counted by its own month. When
					// it shared the played month, those cards are already gone, so count is 0
					// here, or 3 in the press case, which only the final branch accepts.
					if (count == 2 || count == 4) {
						// 拿走桌上同月的牌
						if (count == 4 && mOpenCard.getMonth() != mOutCard.getMonth()) {
							temp++;
						}
						for (i = 0; i < mOnDeskCard.size(); i++) {
							if (mOnDeskCard.get(i).getMonth() == mOpenCard
									.getMonth()) {
								switch (mOnDeskCard.get(i).getType()) {
								case 1: {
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
									gainCard.setSpeed(60);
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
								case 2: {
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
									gainCard.setSpeed(60);
									gainCard.moveTo(mPtManager.mPtStript[mActivePlayer].x
											+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
											* getScreenSize(15),
											mPtManager.mPtStript[mActivePlayer].y);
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
								case 3: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer].gainSkinCard(gainCard);
									gainCard.setSpeed(60);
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
								case 4: {
									Card gainCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainPointCard(gainCard);
									if (gainCard.isBird()
											&& mPlayer[mActivePlayer]
													.getBirdCount() == 3) {
										bird();
									}
									gainCard.setSpeed(60);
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
						}
						// card1为要拿走的一张
						mOnDeskCard.remove(mOpenCard);
						switch (mOpenCard.getType()) {
						case 1: {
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
							mOpenCard.setSpeed(60);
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
						case 2: {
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
							mOpenCard.setSpeed(60);
							mOpenCard.moveTo(mPtManager.mPtStript[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStript[mActivePlayer].y);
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
						case 3: {
							mPlayer[mActivePlayer].gainSkinCard(mOpenCard);
							mOpenCard.setSpeed(60);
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
						case 4: {
							mPlayer[mActivePlayer].gainPointCard(mOpenCard);
							if (mOpenCard.isBird()&& mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							mOpenCard.setSpeed(60);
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
						case 1: {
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
							card1.setSpeed(60);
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
						case 2: {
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
							card1.setSpeed(60);
							card1.moveTo(mPtManager.mPtStript[mActivePlayer].x
									+ (mPlayer[mActivePlayer].mStripCard.size() - 1)
									* getScreenSize(15),
									mPtManager.mPtStript[mActivePlayer].y);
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
						case 3: {
							mPlayer[mActivePlayer].gainSkinCard(card1);
							card1.setSpeed(60);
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
						case 4: {
							mPlayer[mActivePlayer].gainPointCard(card1);
							if (card1.isBird()&& mPlayer[mActivePlayer].getBirdCount() == 3) {
								bird();
							}
							card1.setSpeed(60);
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
								mOnDeskCard.get(i).setSpeed(10);
								mOnDeskCard
										.get(i)
										.moveTo(mPtManager.mPtDesk[pos].x,
												mPtManager.mPtDesk[pos].y);
							}
						}
					}else if (count == 3) {
						// 出牌与翻牌同月且桌上共三张，压住
						if (mIsDoubleSkinOnDesk) {
							mIsDoubleSkinDown = true;
						}
						if (mIsTripleSkinOnDesk) {
							mIsTripleSkinDown = true;
						}
						// mIsDownCard records, per month, which seat pressed it. At this point the
						// played card, its single match and the flipped card are stacked and
						// nothing is taken.
						mIsDownCard[mOutCard.getMonth()] = mActivePlayer;
						mPlayer[mActivePlayer].mPressed++;
						pressed();
					}
					// 处理双喜
					if (mIsDoubleSkinOnDesk && !mIsDoubleSkinDown) {
						// && binds tighter than ||, so this test reads "not (count is 3 and the
						// played and flipped cards share a month)". The double-skin card is
						// collected in every case except the press, and a pressed double-skin card
						// stays on the desk.
						if (count != 3||count == 3 && mOutCard.getMonth() != mOpenCard.getMonth()) {
							for (i = 0; i < mOnDeskCard.size(); i++) {
								if (mOnDeskCard.get(i).getValue() == 208) {
									Card tempCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainSkinCard(tempCard);
									tempCard.setSpeed(60);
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
						// This is the same test as for the double skin. The triple-skin card is
						// left on the desk only in the press case.
						if(count!=3||count == 3 && mOutCard.getMonth() != mOpenCard.getMonth()){
							for (i = 0; i < mOnDeskCard.size(); i++) {
								if (mOnDeskCard.get(i).getValue() == 224) {
									Card tempCard = mOnDeskCard.remove(i);
									mPlayer[mActivePlayer]
											.gainSkinCard(tempCard);
									tempCard.setSpeed(60);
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
					// An emptied desk adds one more to temp.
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
					// Once skin points reach 8, one point card with isMumTenPoint may move to the
					// skin pile. This happens once per player, because mHaveMoveSkin is set
					// whatever the answer.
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
								// This thread polls until the panel clears mIsSelMoveSkin.
								// mIsMoveSkin then holds the player's answer.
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
											cardJunJu.setSpeed(60);
											cardJunJu.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].x,
											mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].y);
											break;
										}
									}
									// 让曥回到各个位置
									for (i = 0; i < mPlayer[mActivePlayer].mPointCard
											.size(); i++) {
										mPlayer[mActivePlayer].mPointCard
												.get(i).setSpeed(10);
										mPlayer[mActivePlayer].mPointCard.get(
												i).moveTo(
												mPtManager.mPtPoint[mActivePlayer].x
														+ getScreenSize(15)
														* i,
												mPtManager.mPtPoint[mActivePlayer].y);
									}
								}
							} else {
								// The computer is not asked. It always moves the first
								// isMumTenPoint card.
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
										cardJunJu.setSpeed(60);
										cardJunJu.moveTo(mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].x,
														 mPtManager.mPtSkin[mActivePlayer][mPlayer[mActivePlayer].mSkinCard.size() - 1].y);
										break;
									}
								}
								// 整理曥的列表
								for (i = 0; i < mPlayer[mActivePlayer].mPointCard
										.size(); i++) {
									mPlayer[mActivePlayer].mPointCard
											.get(i).setSpeed(10);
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
					// temp counts four-card takes, a kiss and an emptied desk. getEnemySkin
					// receives it only while the opponent still holds cards.
					if (mPlayer[1 - mActivePlayer].mHandCard.size() > 0) {
						getEnemySkin(mActivePlayer, temp);
					}
					//检测是否到达新高
					if (mPlayer[mActivePlayer].getCardPoints() > mPlayer[mActivePlayer].mMaxGoScore) { // 到达新版高
						mPlayer[mActivePlayer].mMaxGoScore = mPlayer[mActivePlayer]
								.getCardPoints();
						if (mPlayer[1 - mActivePlayer].mGoTimes > 0) { // 对方已Go的状况下结束
							// A new high while the opponent has already gone ends the game through
							// gameFinish with the active seat.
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
									// This thread polls until the panel clears mIsSelGoStop.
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
					// All animation must settle before the next turn or the end of the game.
					while(!isAllStop()){
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// When both hands are empty the round ends, and gameFinish gets -1 instead of
					// a seat.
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
}

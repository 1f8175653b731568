package com.zenretec.game.gostop;

import java.util.ArrayList;
import java.util.List;

/**
 * Game table: turns a card from the deck onto the table, deals the opening cards,
 * and starts each player's turn on a background thread.
 */
public class GameDesk {
	int mDoubleSkinDeskMonth;
	int mTripleSkinDeskMonth;

	int mEachMonthCount[];
	int mDeskMonth[];
	List<Card> mRemainCard;
	List<Card> mOnDeskCard;
	Player [] mPlayer;
	int mActivePlayer;
	boolean mIsDoubleSkinOnDesk;
	boolean mIsTripleSkinOnDesk;
	boolean mIsOutCard;
	Card mOutCard;
	PtManager mPtManager;
	
	/**
	 * Draws the last card of mRemainCard face up onto the table and moves it to a desk slot. Each
	 * placement stacks onto a slot at an offset of getScreenSize(10) across and getScreenSize(4)
	 * down per card already counted for that month; the third card of a month (count 2) lands 20
	 * and 8 units from the slot.
	 */
	public Card openOnCard(){
		try{
			Card openCard = mRemainCard.remove(mRemainCard.size()-1);
			mOnDeskCard.add(openCard);
			openCard.Turn();
			
			// Value 224 is stacked onto the slot of mOutCard's month when there is an mOutCard
			// whose value is not 240. Otherwise it takes the first empty slot.
			if(openCard.getValue() == 224){	// 보너스카드가 나올경우 무조건 보너스 쌓기로
				mIsTripleSkinOnDesk = true;
				if(mOutCard==null || mOutCard.getValue()==240){
					for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
						if(mDeskMonth[deskPos]==0){
							mDeskMonth[deskPos] = openCard.getMonth();
							mTripleSkinDeskMonth = openCard.getMonth();
							openCard.setSpeed(60.0F);
							openCard.moveTo(mPtManager.mPtDesk[deskPos].x
    								+getScreenSize(10)*mEachMonthCount[openCard.getMonth()],
    								mPtManager.mPtDesk[deskPos].y
    								+getScreenSize(4)*mEachMonthCount[openCard.getMonth()]);
							// The count goes up only after moveTo, so the offset above uses the
							// number of cards already on that slot.
							mEachMonthCount[openCard.getMonth()] += 1;
							return openCard;
						}
					}
				}else{
					mTripleSkinDeskMonth = mOutCard.getMonth();
					// This relies on mOutCard's month already holding a desk slot.
					int deskPos = findMonthDeskPos(mOutCard.getMonth());
					openCard.setSpeed(60.0F);
					openCard.moveTo(
							mPtManager.mPtDesk[deskPos].x
							+getScreenSize(10)*mEachMonthCount[mOutCard.getMonth()],
							mPtManager.mPtDesk[deskPos].y
							+getScreenSize(4)*mEachMonthCount[mOutCard.getMonth()]);
					
					// Counted now, before the move ends, so a card placed right after this one
					// stacks one step further.
					mEachMonthCount[mOutCard.getMonth()] += 1;	// 이동중이라도 카운트해줌
				}
			}else if(openCard.getValue() == 208){		// 쌍피 보너스가 나오면 낸 패 자리에 올리거나 빈곳에 바로
				mIsDoubleSkinOnDesk = true;
				if(mOutCard==null || mOutCard.getValue()==240){
					for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
						if(mDeskMonth[deskPos]==0){
							mDeskMonth[deskPos] = openCard.getMonth();
							mDoubleSkinDeskMonth = openCard.getMonth();
							openCard.setSpeed(60.0F);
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
					openCard.setSpeed(60.0F);
					openCard.moveTo(
							mPtManager.mPtDesk[deskPos].x
							+getScreenSize(10)*mEachMonthCount[mOutCard.getMonth()],
							mPtManager.mPtDesk[deskPos].y
							+getScreenSize(4)*mEachMonthCount[mOutCard.getMonth()]);
					mEachMonthCount[mOutCard.getMonth()] += 1;	// 이동중이라도 카운트해줌
				}
			}else{	// 일반 패가 나왔을때
				// A month already on the table stacks onto the slot holding it. Otherwise the card
				// takes the first slot whose month is 0. If no slot matches, the card stays in
				// mOnDeskCard without being moved.
				if(mEachMonthCount[openCard.getMonth()]>0){	// 바닥에 같은 패가 있다면 먹거나 보너스 받아야함
					for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
						if(mDeskMonth[deskPos]==openCard.getMonth()){
							openCard.setSpeed(60.0F);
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
							openCard.setSpeed(60.0F);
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
			return openCard;
		}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();return null;}
	}
	
	public void playerGainCard(int player, ArrayList<Card> card){
		mPlayer[player].gainCards(card);
	
	}
	
	/**
	 * Only runs when mActivePlayer is 0 or 1. The turn is flipped before the thread starts, so the
	 * thread acts for the new active player.
	 */
	public void playerTurn() {
		if(mActivePlayer==0 || mActivePlayer==1){
			mActivePlayer = 1-mActivePlayer; // 차례를 상대에게 넘김
			Thread playerTurn = new Thread(new Runnable(){
			public void run() {
				try{
					// Polls every 100 ms until every card has stopped moving, so hints and moves
					// use settled counts.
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
							// Arrow hint by how many cards of the month are on the table: 1 gives
							// 1, or 3 when the player holds three of that month; 2 gives 2; 3
							// gives 3; anything else gives 0.
							if(mEachMonthCount[mPlayer[1].mHandCard.get(index).getMonth()]==1){
								if(mPlayer[1].getSameMothCount(mPlayer[1].mHandCard.get(index).getMonth())==3)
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
							// Waits one second, clears player 1's hints, then plays player 0's
							// move only while its hand is not empty.
							Thread.sleep(1000);
						} catch (InterruptedException e) {e.printStackTrace();}
						for(int index=0; index < mPlayer[1].mHandCard.size(); index++){
							mPlayer[1].mHandCard.get(index).setArrowType(0);
						}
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
	 * Deals ten cards to each player and eight to the table, then settles month 13 and 14 cards
	 * before the first turn. All of this runs on a background thread.
	 */
	public void sendCard() {
		try{
			Thread sendCard = new Thread(new Runnable(){
				public void run() {
		     		SoundManager.playSound(28);
		     		try{
		     		for(int index=0; index<10; index++) mPlayer[1].getCard(mRemainCard.remove(mRemainCard.size()-1));
	        		for(int i=0; i < 9; i++) {
	        			// Sorts player 1's hand by swapping values between cards; the card objects
	        			// stay in their places.
	        			for(int j=i+1; j < 10; j++) {
	        				if (mPlayer[1].mHandCard.get(i).getValue() > mPlayer[1].mHandCard.get(j).getValue()) {
		        				int temp = mPlayer[1].mHandCard.get(i).getValue();	 
		        				mPlayer[1].mHandCard.get(i).setValue(mPlayer[1].mHandCard.get(j).getValue());
		        				mPlayer[1].mHandCard.get(j).setValue(temp);
		        			}
		        		}
		        	}
	        		for(int index = 0; index < 10; index++){
		        		
		        		mPlayer[1].mHandCard.get(index).mIsBack=false;
		        		mPlayer[1].mHandCard.get(index).setBigCard(false);
		        		mPlayer[1].mHandCard.get(index).setSpeed(60.0F);
		        		mPlayer[1].mHandCard.get(index).moveTo(
		        				mPtManager.mPtPlayerCard[1][index].x,
		        				mPtManager.mPtPlayerCard[1][index].y);
	        		}
	        		for(int index=0; index<10; index++) mPlayer[0].getCard(mRemainCard.remove(mRemainCard.size()-1));
	        		for(int index = 0; index < 10; index++){
		        		mPlayer[0].mHandCard.get(index).mIsBack=true;
		        		mPlayer[0].mHandCard.get(index).setBigCard(false);
		        		// Player 0's cards stay face down with the small back.
		        		mPlayer[0].mHandCard.get(index).mIsSmallBack = true;
		        		mPlayer[0].mHandCard.get(index).setSpeed(60.0F);
		        		mPlayer[0].mHandCard.get(index).moveTo(
		        				mPtManager.mPtPlayerCard[0][index].x,
		        				mPtManager.mPtPlayerCard[0][index].y);
	        		}
					while(true) {
		        		if(isAllStop()) break;
		        		else{
		        			try {
		        				Thread.sleep(100);
		        			} catch (InterruptedException e) {e.printStackTrace();}
		        		}
					}
					for(int index=0; index<8; index++) {
						mOnDeskCard.add(mRemainCard.remove(mRemainCard.size()-1));
						mOnDeskCard.get(index).mIsBack = false;
						mOnDeskCard.get(index).setBigCard(false);
						mOnDeskCard.get(index).setSpeed(60.0F);
						mOnDeskCard.get(index).moveTo(
								mPtManager.mPtDesk[index].x,
								mPtManager.mPtDesk[index].y);
						mEachMonthCount[mOnDeskCard.get(index).getMonth()] += 1;
						mDeskMonth[index] = mOnDeskCard.get(index).getMonth();
		        	}
					while(true) {
		        		if(isAllStop()) break;
		        		else{
		        			try {
		        				Thread.sleep(100);
		        			} catch (InterruptedException e) {e.printStackTrace();}
		        		}
					}
		        	
					// Groups duplicate months from the deal. Later cards of a month stack onto the
					// first one's slot, and their own slot is cleared. For example, month 3 at
					// slots 2 and 5 moves slot 5's card one step off slot 2 and sets mDeskMonth[5]
					// to 0.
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
					for(int n = 0; n < mOnDeskCard.size(); n++){
						if(mOnDeskCard.get(n).getMonth()==14){
							// The pile size is read before adding, so it indexes the new card's
							// position in mPtSkin.
							int mSize = mPlayer[mActivePlayer].mSkinCard.size();
							mPlayer[mActivePlayer].gainSkinCard(
									mOnDeskCard.remove(n));
							mPlayer[mActivePlayer].mSkinCard.get(mPlayer[mActivePlayer].mSkinCard.size()-1).setSpeed(60.0F);
							mPlayer[mActivePlayer].mSkinCard.get(mPlayer[mActivePlayer].mSkinCard.size()-1).moveTo(
										mPtManager.mPtSkin[mActivePlayer][mSize].x,
										mPtManager.mPtSkin[mActivePlayer][mSize].y);
	        			  	mEachMonthCount[14]-=1;
	        			  	// The slot is freed only when no card of this month is left on the
	        			  	// table.
	        			  	if(mEachMonthCount[14]==0){
	        			  		for(int deskPos = 0; deskPos < mDeskMonth.length; deskPos++){
	        						if(mDeskMonth[deskPos]==14) mDeskMonth[deskPos] = 0;
	        					}
	        			  	}
							// Steps back because remove shifted the next card into n. openOnCard
							// appends the replacement, so the loop checks it too.
							n--;
	        			  	openOnCard();
	        			  	
						}else if(mOnDeskCard.get(n).getMonth()==13){
							int mSize = mPlayer[mActivePlayer].mSkinCard.size();
							mPlayer[mActivePlayer].gainSkinCard(
									mOnDeskCard.remove(n));
							mPlayer[mActivePlayer].mSkinCard.get(mPlayer[mActivePlayer].mSkinCard.size()-1).setSpeed(60.0F);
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
						while(true) {
			        		if(isAllStop()) break;
			        		else{
			        			try {
			        				Thread.sleep(100);
			        			} catch (InterruptedException e) {e.printStackTrace();}
			        		}
						}
					}
					// Four of one month in hand ends the game at once. The active player is
					// checked before the opponent, giving 3 or -3.
					for(int index=0;index<mPlayer[mActivePlayer].mHandCard.size();index++){
						if(mPlayer[mActivePlayer].getSameMothCount(mPlayer[mActivePlayer].mHandCard.get(index).getMonth())==4){	// 같은 월 4장
							gameFinish(3);
							return;
				        }
					}
					for(int index=0;index<mPlayer[1-mActivePlayer].mHandCard.size();index++){
						if(mPlayer[1-mActivePlayer].getSameMothCount(mPlayer[1-mActivePlayer].mHandCard.get(index).getMonth())==4){	// 상대가 같은 월 4장
							gameFinish(-3);
							return;
				        }
					}
					if (mActivePlayer == 1){
						for(int index=0; index < mPlayer[1].mHandCard.size(); index++){
							if(mEachMonthCount[mPlayer[1].mHandCard.get(index).getMonth()]==1){
								if(mPlayer[1].getSameMothCount(mPlayer[1].mHandCard.get(index).getMonth())==3)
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
						Card outCard = getComputerOutCard();
						playerOutCard(0, outCard);
						return;
					}
			        }catch (java.lang.ArrayIndexOutOfBoundsException e) {e.printStackTrace();}   				
				}
			});
			// This catch covers only starting the thread; errors inside run are caught there.
			sendCard.start();
		}catch (java.lang.ArrayIndexOutOfBoundsException e) {e.printStackTrace();}catch(java.lang.IndexOutOfBoundsException e){
			e.printStackTrace();
		}
	}
}

/*
 * Models one card as a Sprite: an int value whose high nibble is the month and whose low nibble
 * selects the column in the card sheet, plus classification queries over that value and per-tick
 * animation. logic() advances a looping 40-tick arrow counter and then at most one of three states
 * per tick: the flip, the grow-up press effect, or the inherited Sprite logic. draw() renders from
 * those same flags, so both are meant to run once per frame. getCardSrc() fills the shared src
 * rectangle that draw() then passes to drawBitmap. isStop() reports when none of the animations is
 * active.
 */
package com.zenretec.game.gostop;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class Card extends Sprite{  
	final static int CARD_TYPE_INVALID = 0;
	final static int CARD_TYPE_LIGHT = 1;
	final static int CARD_TYPE_STRIP = 2;
	final static int CARD_TYPE_SKIN = 3;
	final static int CARD_TYPE_POINT = 4;
	final static int CARD_TYPE_DOUBLE_SKIN = 5;
	final static int CARD_TYPE_TRIPLE_SKIN = 6;
	final static int BIG_CARD_WIDTH = 47;
	final static int BIG_CARD_HEIGHT = 78;
	final static int SMALL_CARD_WIDTH = 45;
	final static int SMALL_CARD_HEIGHT = 69;
	final static int SMALL_BACK_CARD_WIDTH = 33;
	final static int SMALL_BACK_CARD_HEIGHT = 47;
	Bitmap mBmpShadow;
	Bitmap mBmpArrow;
	/**
	 * When set, the 0x91 card stops counting as a point card in isPoint() and so falls to skin in
	 * isSkin() and getType().
	 */
	boolean m_bIsSelectToSkin;
	boolean mIsBack;
	boolean mIsBig;
	/**
	 * Starts the grow-up animation, which logic() runs for 10 ticks before clearing this flag.
	 */
	boolean mIsClickUp;
	
	
	/**
	 * Camera and Matrix are created here rather than in init(), so calling init() again keeps
	 * them.
	 */
	public Card(){
		mCamera = new Camera();
		mMatrix = new Matrix();
		init();
	}
	
	public Card(int value){
		mValue = value;
		mCamera = new Camera();
		mMatrix = new Matrix();
		init();
	}
	
	@Override
	void init() {
		super.init();
		mBmpCardBk = BitmapManager.cardBk;
		mBmpCardB = BitmapManager.cardB;
		mBmpCardS = BitmapManager.cardS;
		mBmpCardBkS = BitmapManager.cardBkS;
		mBmpArrow = BitmapManager.arrow;
		mBmpShadow = BitmapManager.shadow;
		dst = new Rect(0,0,0,0);
		src = new Rect(0,0,0,0);
		mIsBig = true;
		mPaint = new Paint();
		mIsTurning = false;
		mTurnTheta = 0;
		mIsBack = false;
		mTypeFrame = 0;
		mIsClickUp = false;
		mGrowUpFrame = 0;
		mIsSmallBack = false;
		m_bIsSelectToSkin = false;
	}
	
	void clickUp(){
		mIsClickUp = true;
	}
	
	@Override
	public void draw(Canvas canvas) { 
		if(mIsTurning){
			getCardSrc(false);
			canvas.setMatrix(null);
			canvas.save();
			
			dst.set((int)x,
					(int)y,
					(int)(x + (SMALL_CARD_WIDTH + ((float)mGrowUpFrame / 20) * 2) * GameEngine.mRate),
					(int)(y + (SMALL_CARD_HEIGHT + ((float)mGrowUpFrame / 20) * 9) * GameEngine.mRate));
			
			// Up to 90 degrees the back face is drawn rotating edge-on; past 90 the face is drawn
			// instead.
			if(mIsBack && mTurnTheta <= 90){
				mCamera.save();
				mCamera.rotateY(mTurnTheta);
				mCamera.getMatrix(mMatrix);
				mCamera.restore();
				
				// The pre and post translations move the rotation pivot to the card's horizontal
				// centre at height 34, so the card spins about its own vertical axis instead of
				// the canvas origin.
				mMatrix.preTranslate(-GameDesk.getScreenSize(SMALL_CARD_WIDTH)/2, -GameDesk.getScreenSize(34));
				mMatrix.postTranslate(x + GameDesk.getScreenSize(SMALL_CARD_WIDTH)/2, y + GameDesk.getScreenSize(34));
				
				src.set(90,828,135,897);
				dst.set(0,0,GameDesk.getScreenSize(SMALL_CARD_WIDTH),GameDesk.getScreenSize(SMALL_CARD_HEIGHT));
				
				canvas.setMatrix(mMatrix);
				canvas.drawBitmap(mBmpCardS, src, dst, mPaint);
				canvas.setMatrix(null);
			}else if(mIsBack && mTurnTheta > 90){
				mCamera.save();
				mCamera.rotateY(mTurnTheta);
				mCamera.getMatrix(mMatrix);
				mCamera.restore();
				
				// Mirroring horizontally undoes the left-right flip that a rotation past 90
				// degrees produces, so the face reads correctly.
				mMatrix.preScale(-1, 1);
				mMatrix.preTranslate(-GameDesk.getScreenSize(SMALL_CARD_WIDTH)/2, -GameDesk.getScreenSize(34));
				mMatrix.postTranslate(x + GameDesk.getScreenSize(SMALL_CARD_WIDTH)/2, y + GameDesk.getScreenSize(34));
				
				getCardSrc(false);
				
				canvas.setMatrix(mMatrix);
				dst.set(0,0,GameDesk.getScreenSize(SMALL_CARD_WIDTH),GameDesk.getScreenSize(SMALL_CARD_HEIGHT));
				canvas.drawBitmap(mBmpCardS, src, dst, mPaint);
				canvas.setMatrix(null);
			}
			
		}else if(mIsClickUp){
			getCardSrc(false);
			// The shadow is offset and enlarged with mGrowUpFrame; at frame 10 it sits 5 by 7.5
			// base units from the card and is 1 by 4.5 units bigger.
			dst.set((int)(x + (mGrowUpFrame * 10) / 20f * GameEngine.mRate),
					(int)(y + (mGrowUpFrame * 15) / 20f * GameEngine.mRate),
					(int)(x + (SMALL_CARD_WIDTH + (mGrowUpFrame * 10) / 20f + ((float)mGrowUpFrame / 20) * 2) * GameEngine.mRate),
					(int)(y + (SMALL_CARD_HEIGHT + (mGrowUpFrame * 15) / 20f + ((float)mGrowUpFrame / 20) * 9) * GameEngine.mRate));
			
			canvas.drawBitmap(mBmpShadow, null, dst, mPaint);
			
			dst.set((int)x,
					(int)y,
					(int)(x + (SMALL_CARD_WIDTH + ((float)mGrowUpFrame / 20) * 2) * GameEngine.mRate),
					(int)(y + (SMALL_CARD_HEIGHT + ((float)mGrowUpFrame / 20) * 9) * GameEngine.mRate));
			canvas.drawBitmap(mBmpCardS, src, dst, mPaint);
		}else {
			getCardSrc(false);
			dst.set((int)x,
					(int)y,
					(int)((SMALL_CARD_WIDTH) * GameEngine.mRate + x),
					(int)((SMALL_CARD_HEIGHT) * GameEngine.mRate + y));
			
			if(mIsBack){
				// With mIsSmallBack the card uses the smaller back-card size whichever side is
				// showing.
				if(mIsSmallBack){
					dst.set((int)x, (int)y, (int)x + GameDesk.getScreenSize(SMALL_BACK_CARD_WIDTH), (int)y + GameDesk.getScreenSize(SMALL_BACK_CARD_HEIGHT));
					canvas.drawBitmap(mBmpCardBkS, null, dst, mPaint);
				}else{
					src.set(90,828,135,897);
					canvas.drawBitmap(mBmpCardS, src, dst, mPaint);
				}
			}else{
				if(mIsSmallBack){
					dst.set((int)x, (int)y, (int)x + GameDesk.getScreenSize(SMALL_BACK_CARD_WIDTH), (int)y + GameDesk.getScreenSize(SMALL_BACK_CARD_HEIGHT));
					canvas.drawBitmap(mBmpCardS, src, dst, mPaint);
				}else{
					canvas.drawBitmap(mBmpCardS, src, dst, mPaint);
				}
			}
			
			// mTypeFrame / 10 picks one of 4 columns 18 pixels apart, and mArrowType picks the
			// row; for example, frame 25 with type 2 gives src (36,18,54,36).
			if(mArrowType > 0){
				dst.set((int)x, (int)y, (int)(x + 18 * GameEngine.mRate), (int)(y + 18 * GameEngine.mRate));
				switch(mArrowType){
				case 1:
					src.set((mTypeFrame / 10) * 18, 0, ((mTypeFrame / 10) + 1) * 18, 18);
					break;
				case 2:
					src.set((mTypeFrame / 10) * 18, 18, ((mTypeFrame / 10) + 1) * 18, 36);
					break;
				case 3:
					src.set((mTypeFrame / 10) * 18, 36, ((mTypeFrame / 10) + 1) * 18, 54);
					break;
				}
				canvas.drawBitmap(mBmpArrow, src, dst, mPaint);
			}
		}
	} 
	
	void setBigCard(boolean isBig){
		mIsBig = isBig;
	}
	
	boolean mIsTurning;
	float mTurnTheta;
	/**
	 * Each logic() tick adds 15 degrees, so after 13 ticks theta is 195, over 180, and the flip
	 * ends with mIsBack toggled.
	 */
	void Turn(){
		mIsTurning = true;
		mTurnTheta = 0;
	}
	
	int mTypeFrame;
	float mDuration;
	int mGrowUpFrame;
	boolean mIsSmallBack;
	
	@Override 
	void logic(){
		// The counter runs 0 to 39 and wraps, giving the 4-column arrow animation in draw().
		mTypeFrame++;
		if(mTypeFrame >= 40){
			mTypeFrame = 0;
		}
		
		// Flip has priority over the press effect, and super.logic() runs only while neither is
		// active.
		if(mIsTurning){
			mTurnTheta += 15;
			if(mTurnTheta > 180){
				mTurnTheta = 0;
				mIsTurning = false;
				mIsBack = !mIsBack;
			}
		}else if(mIsClickUp){
			// Two steps per tick means the press effect lasts 10 ticks before it resets to 0.
			mGrowUpFrame = mGrowUpFrame + 2;
			if(mGrowUpFrame >= 20){
				mGrowUpFrame = 0;
				mIsClickUp = false;
			}
		}else {
			super.logic();
		}
	}
	
	Rect src;
	Rect dst;
	Matrix mMatrix;
	Paint mPaint;
	Camera mCamera;
	Bitmap mBmpCardBk;
	Bitmap mBmpCardB;
	Bitmap mBmpCardS;
	Bitmap mBmpCardBkS;
	int mValue;  // hi 4bit : month, lower 4bit : 1~4 
	
	/**
	 * A value of 0 also switches the card to show its back.
	 */
	void setValue(int value){
		if (0 == value)
		{
			mIsBack = true;
		}
		mValue = value;
	}
	
	int getValue(){
		return mValue;
	}

	/**
	 * Hit-testing on ACTION_DOWN only uses getWidth()/getHeight(), which depend on mIsBig.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(event.getX() >= x && event.getX() <=  x + getWidth() &&
					event.getY() >= y && event.getY() <= y + getHeight()){
				return true;
			}
		}
		return false;
	}
	
	int getHeight(){
		if(mIsBig){
			return (int)(BIG_CARD_HEIGHT * GameEngine.mRate);
		}
		else{
			return (int)(SMALL_CARD_HEIGHT * GameEngine.mRate);
		}
	}
	
	int getWidth(){
		if(mIsBig){
			return (int)( BIG_CARD_WIDTH * GameEngine.mRate);
		}
		else{
			return (int)( SMALL_CARD_WIDTH * GameEngine.mRate);
		}
	}
	
	boolean isStrip(){
		boolean isStrip = false;
		switch(mValue){
		case 0x12:
		case 0x22:
		case 0x32:
		case 0x42:
		case 0x52:
		case 0x62:
		case 0x72:
		case 0x92:
		case 0xa2:
		case 0xc3:
			isStrip = true;
			break;
		}
		return isStrip;
	}
	
	boolean isLight(){
		boolean isLight = false;
		switch(mValue){
		case 0x11:
		case 0x31:
		case 0x81:
		case 0xb1:
		case 0xc1:
			isLight = true;
			break;
		}
		return isLight;
	}
	
	boolean isSkin(){
		// Anything not classed as strip, light or point counts as skin, including 0xd0 and 0xe0,
		// and 0x91 when m_bIsSelectToSkin is set.
		return !isStrip() && !isLight() && !isPoint();
	}
	
	
	boolean isPoint(){
		boolean isPoint = false;
		switch(mValue){
		case 0x21:
		case 0x41:
		case 0x51:
		case 0x61:
		case 0x71:
		case 0x82:
		case 0xa1:
		case 0xc2:
			isPoint = true;
			break;
		case 0x91:
			if(!m_bIsSelectToSkin)
			{
				isPoint = true;
			}
			break;
		}
		return isPoint;
	}
	
	boolean isRedDay(){
		boolean isRedDay = false;
		switch(mValue){
		case 0x12:
		case 0x22:
		case 0x32:
			isRedDay = true;
			break;
		}
		return isRedDay;
	}
	
	boolean isGrassDay(){
		boolean isGrassDay = false;
		switch(mValue){
		case 0x42:
		case 0x52:
		case 0x72:
			isGrassDay = true;
			break;
		}
		return isGrassDay;
	}
	
	boolean isCleanDay(){
		boolean isCleanDay = false;
		switch(mValue){
		case 0x62:
		case 0x92:
		case 0xa2:
			isCleanDay = true;
			break;
		}
		return isCleanDay;
	}
	
	/**
	 * Values 0xd0 and 0xe0 map to 13 and 14 and 0xf0 maps to 0; otherwise the high nibble is
	 * returned, so 0x23 gives 2.
	 */
	byte getMonth(){
		byte month = 0;
		
		if(mValue == 0xd0){
			month = 13;
		}else if(mValue == 0xe0){
			month = 14;
		}else if(mValue == 0xf0){
			month = 0;
		}else{
			month = (byte)(mValue >> 4);
		}
		
		return month;
	}
	
	/**
	 * Checks run in a fixed order, so a value in both the light and strip lists would report
	 * light.
	 */
	int getType(){
		int type = CARD_TYPE_INVALID;
		
		if(isLight()){
			type = CARD_TYPE_LIGHT;
		}else if(isStrip()){
			type = CARD_TYPE_STRIP;
		}else if(isSkin()){
			type = CARD_TYPE_SKIN;
		}else if(isPoint()){
			type = CARD_TYPE_POINT;
		}
		return type;
	}
	
	
	boolean isDoubleSkin(){
		return (mValue == 0xd0);
	}
	
	boolean isBird(){
		boolean isBird = false;
		switch(mValue){
		case 0x21:
		case 0x41:
		case 0x82:
			isBird = true;
			break;
		}
		return isBird;
	}
	
	boolean isTripleSkin(){
		return (mValue == 0xe0);
	}
	
	
	/**
	 * Compares high nibbles after excluding 0xd0, 0xe0 and 0xf0 on either side; 0x21 and 0x24
	 * match, while 0xd0 never matches anything, not even itself.
	 */
	boolean isSameMonth(Card card){
		return !isDoubleSkin() && !isTripleSkin() && !isBomb() && !card.isDoubleSkin() && !card.isTripleSkin() && !card.isBomb()
			&& (mValue & 0xf0) == (card.mValue & 0xf0);
	}
	
	boolean isSingleSkin(){
		return isSkin() && !isDoubleSkin() && !isTripleSkin();
	}
	
	boolean isRainLight(){
		return mValue == 0xc1;
	}
	
	boolean isMumTenPoint(){
		return mValue == 0x91;
	}
	
	boolean equal(Card card){
		return mValue == card.mValue;
	}
	
	boolean isBomb(){
		return mValue == 0xf0;
	}
	
	/**
	 * Gives 2 for 0xd0, 0x91, 0xb2 and 0xc4, 3 for 0xe0, and 1 otherwise; it does not itself check
	 * isSkin().
	 */
	public int GetSkinPoint(){
		if(isDoubleSkin() || isMumTenPoint() || mValue == 0xb2 || mValue == 0xc4)
		{
			return 2;
		}
		else if(isTripleSkin())
		{
			return 3;
		}
		else
		{
			return 1;
		}
	}
	
	void setArrowType(int arrowType){
		mArrowType = arrowType;
	}
	
	void setDuration(float duration){
		mDuration = duration;
	}
	
	int mArrowType;
	
	/**
	 * For ordinary values the column is the low nibble minus 1 and the row is the high nibble
	 * minus 1; for example, 0x23 at small size gives src (90,69,135,138).
	 */
	void getCardSrc(boolean isBigCard){
		int cardW = BIG_CARD_WIDTH;
		int cardH = BIG_CARD_HEIGHT;
		if(!isBigCard){
			cardW = SMALL_CARD_WIDTH;
			cardH = SMALL_CARD_HEIGHT;
		}
		if(mValue < 0xd0){
			src.set(((mValue & 0xf) - 1) * cardW, ((mValue >> 4) - 1) * cardH,(mValue & 0xf) * cardW, (mValue >> 4) * cardH);
		}else if(mValue == 0xd0){
			src.set(0 ,cardH * 12, cardW, cardH * 13);
		}else if(mValue == 0xe0){
			src.set(cardW, cardH * 12, cardW * 2, cardH * 13);
		}else if(mValue == 0xf0){
			src.set(cardW * 3, cardH * 12, cardW * 4, cardH * 13);
		}
	}

	/**
	 * True only when the inherited movement, the press effect and the flip have all finished.
	 */
	public boolean isStop(){
		return !mIsMoving && !mIsClickUp && !mIsTurning;
	}
}

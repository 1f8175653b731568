/*
 * Holds one dialog style at a time. A style setter picks the background and then either loads two
 * card values (style 2) or swaps the bitmaps of the two shared buttons (styles 3 and 4). draw and
 * onTouchEvent branch the same way on mStyle. A style setter must run before draw while the panel
 * is shown, because draw scales mBmpBk. A listener must be set before touches arrive, because
 * every click path calls it directly.
 */
package com.zenretec.game.gostop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * The dialog that slides in over the desk. Style 2 offers two desk cards, style 3 asks Go or Stop
 * and style 4 asks whether to move the September animal card into the skin pile. Its controls are
 * placed relative to (x, y), so they slide with it.
 */
public class CardPanel {
	/**
	 * In style 2 only onSel fires, with the touched card's value. Style 3 buttons fire onGo or
	 * onStop, and the buttons of any other style fire onYes or onNo.
	 */
	interface OnCardPanelListener {
		void onSel(int value);

		void onGo();

		void onStop();

		void onYes();

		void onNo();
	}

	int x, y;
	int mStyle;
	boolean mIsShow;
	Bitmap mBmpBk;
	Rect dst;
	Card[] mCards;
	Button mBtnLeft, mBtnRight;
	OnCardPanelListener mListener;

	public CardPanel() {
		dst = new Rect();
		mCards = new Card[] { new Card(), new Card() };
		mCards[0].setBigCard(false);
		mCards[1].setBigCard(false);
		mBtnLeft = new Button(0, 0, GameDesk.getScreenSize(80), GameDesk.getScreenSize(40));
		mBtnRight = new Button(0, 0, GameDesk.getScreenSize(80), GameDesk.getScreenSize(40));
		mBtnLeft.show(true);
		mBtnRight.show(true);
		mBtnLeft.setOnClickListener(new Button.OnBtnClickListener() {
			public void onClick() {
				// mStyle is read when the click happens, so the same buttons answer by whichever
				// style setter ran last.
				if (mStyle == 3)
					mListener.onGo();
				else
					mListener.onYes();
			}
		});
		mBtnRight.setOnClickListener(new Button.OnBtnClickListener() {
			public void onClick() {
				if (mStyle == 3)
					mListener.onStop();
				else
					mListener.onNo();
			}
		});
	}

	void setOnCardPanelListener(OnCardPanelListener l) {
		mListener = l;
	}

	/**
	 * The offsets are 480-wide design units passed through getScreenSize. The cards sit 70 and 165
	 * units right of x, 95 apart. The buttons sit 40 and 160 right and 140 down.
	 */
	void setPos(int x, int y) {
		this.x = x;
		this.y = y;
		mCards[0].setPos(x + GameDesk.getScreenSize(70), y + GameDesk.getScreenSize(70), 0);
		mCards[1].setPos(x + GameDesk.getScreenSize(165), y + GameDesk.getScreenSize(70), 0);
		mBtnLeft.setPos(x + GameDesk.getScreenSize(40), y + GameDesk.getScreenSize(140));
		mBtnRight.setPos(x + GameDesk.getScreenSize(160), y + GameDesk.getScreenSize(140));
	}

	void show(boolean isShow) {
		mIsShow = isShow;
	}

	void setSelCardStyle(int v1, int v2) {
		mStyle = 2;
		mBmpBk = BitmapManager.dlg_sel_one;
		mCards[0].setValue(v1);
		mCards[1].setValue(v2);
	}

	void setGoStopStyle() {
		mStyle = 3;
		mBmpBk = BitmapManager.dlg_go_stop;
		mBtnLeft.loadBitmap(BitmapManager.btn_go);
		mBtnRight.loadBitmap(BitmapManager.btn_stop);
	}

	void setMoveToSkinStyle() {
		mStyle = 4;
		mBmpBk = BitmapManager.dlg_move_skin;
		mBtnLeft.loadBitmap(BitmapManager.btn_yes);
		mBtnRight.loadBitmap(BitmapManager.btn_no);
	}

	/**
	 * Draws with the given paint, so its alpha fades the whole panel.
	 */
	void draw(Canvas c, Paint p) {
		if (!mIsShow)
			return;
		dst.set(x, y, x + GameDesk.getScreenSize(mBmpBk.getWidth()),
				y + GameDesk.getScreenSize(mBmpBk.getHeight()));
		c.drawBitmap(mBmpBk, null, dst, p);
		if (mStyle == 2) {
			for (Card card : mCards) {
				// Cards draw with their own paint, so the panel's alpha is copied onto it to fade
				// them with the panel.
				card.mPaint.setAlpha(p.getAlpha());
				card.draw(c);
			}
		} else {
			mBtnLeft.draw(c, p);
			mBtnRight.draw(c, p);
		}
	}

	boolean onTouchEvent(MotionEvent e) {
		if (!mIsShow)
			return false;
		// Returns true only when a card takes the event. Button presses fall through to false even
		// when they fire a click.
		if (mStyle == 2) {
			for (Card card : mCards) {
				if (card.onTouchEvent(e)) {
					mListener.onSel(card.getValue());
					return true;
				}
			}
		} else {
			mBtnLeft.onTouchEvent(e);
			mBtnRight.onTouchEvent(e);
		}
		return false;
	}
}

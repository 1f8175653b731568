/*
 * A touch button drawn from a sprite strip of five equal columns. onTouchEvent tracks press, drag
 * and release against the rectangle at (x, y) sized by getWidth/getHeight. It switches mStatus
 * between pressed and normal and calls the listener on a release inside that rectangle, and draw()
 * then picks the column that matches mStatus.
 */
package com.zenretec.game.gostop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class Button {
	public static final int BTN_DOWN = 1;
	public static final int BTN_NORMAL = 2;
	public static final int BTN_HOVER = 3;
	public static final int BTN_DISABLE = 4;

	interface OnBtnClickListener {
		void onClick();
	}

	/**
	 * Set only by a press inside the bounds, so moves and releases that began elsewhere are
	 * ignored.
	 */
	boolean mIsClickDown;
	int x, y, width, height;
	Bitmap mBmpBtn;
	boolean mIsShow;
	Rect dst, src;
	int mStatus;
	OnBtnClickListener mListener;

	public Button() {
		x = 0;
		y = 0;
		width = 0;
		height = 0;
		mIsClickDown = false;
		mStatus = BTN_NORMAL;

		dst = new Rect();
		src = new Rect();
		mIsShow = false;
		mBmpBtn = null;
	}

	public Button(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		width = w;
		height = h;

		mIsClickDown = false;

		dst = new Rect();
		src = new Rect();
		mIsShow = false;
		mBmpBtn = null;
		mStatus = BTN_NORMAL;

	}

	void setOnClickListener(OnBtnClickListener l) {
		mListener = l;
	}

	/**
	 * Always returns false, so the button never marks the event as consumed, and a disabled button
	 * ignores it entirely.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		if (mStatus == BTN_DISABLE)
			return false;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (e.getX() >= x && e.getX() <= (x + getWidth()) && e.getY() >= y
					&& e.getY() <= (y + getHeight())) {
				mIsClickDown = true;
				mStatus = BTN_DOWN;
			}
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			if (mIsClickDown) {
				if (e.getX() >= x && e.getX() <= (x + getWidth())
						&& e.getY() >= y && e.getY() <= (y + getHeight()))
					mStatus = BTN_DOWN;
				else
					mStatus = BTN_NORMAL;
			}
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			if (mIsClickDown) {
				mIsClickDown = false;
				if (e.getX() >= x && e.getX() <= (x + getWidth())
						&& e.getY() >= y && e.getY() <= (y + getHeight())) {
					// The click fires only when both the press and the release land inside the
					// bounds.
					mStatus = BTN_NORMAL;
					if (mListener != null)
						mListener.onClick();
				}
			}
		}
		return false;
	}

	/**
	 * Each column is bitmap width / 5 wide: normal uses column 0, pressed uses column 2 and
	 * disabled uses column 4. For a 500-px strip, the pressed source spans x 200 to 300. The
	 * destination size comes from the width and height fields, while hit testing uses
	 * getWidth/getHeight.
	 */
	void draw(Canvas c, Paint p) {
		if (!mIsShow || mBmpBtn == null)
			return;

		if (mStatus == BTN_NORMAL) {
			dst.set(x, y, x + width, y + height);
			src.set(0, 0, mBmpBtn.getWidth() / 5, mBmpBtn.getHeight());
			c.drawBitmap(mBmpBtn, src, dst, p);
		} else if (mStatus == BTN_DOWN) {
			dst.set(x, y, x + width, y + height);
			src.set(mBmpBtn.getWidth() / 5 * 2, 0, mBmpBtn.getWidth() / 5 * 3,
					mBmpBtn.getHeight());
			c.drawBitmap(mBmpBtn, src, dst, p);
		} else if (mStatus == BTN_DISABLE) {
			dst.set(x, y, x + width, y + height);
			src.set(mBmpBtn.getWidth() / 5 * 4, 0, mBmpBtn.getWidth() / 5 * 5,
					mBmpBtn.getHeight());
			c.drawBitmap(mBmpBtn, src, dst, p);
		}
	}

	void show(boolean isShow) {
		mIsShow = isShow;
	}

	void setPos(int x, int y) {
		this.x = x;
		this.y = y;
	}

	void loadBitmap(Bitmap bmp) {
		mBmpBtn = bmp;
	}

	int getWidth() {
		return GameDesk.getScreenSize(mBmpBtn.getWidth() / 5);
	}

	int getHeight() {
		return GameDesk.getScreenSize(mBmpBtn.getHeight());
	}
}

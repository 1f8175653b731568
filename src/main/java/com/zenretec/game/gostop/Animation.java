/*
 * Plays a sequence of bitmaps a set number of times: loadBitmap fills the frame slots, play()
 * resets the counters and starts, each logic() call advances one frame, and draw() paints the
 * current frame at the setPos position.
 */
package com.zenretec.game.gostop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Animation {
	Paint mPaint;
	Rect dst;
	Bitmap[] mBmpArray;
	int mPlayTimes;
	int mCurTimes;
	int mFrame;
	boolean mIsPlaying;
	int x,y;

	public Animation(int frame) {
		mBmpArray = new Bitmap[frame];
		mIsPlaying = false;
		mPlayTimes = 0;
		mCurTimes = 0;
		mFrame = 0;
		mPaint = new Paint();
		dst = new Rect();
	}

	/**
	 * Indices past the end of the frame array are ignored.
	 */
	void loadBitmap(Bitmap bmp, int frame) {
		if (frame <= mBmpArray.length - 1) {
			mBmpArray[frame] = bmp;
		}
	}

	/**
	 * Every slot must hold a bitmap before playing, because the current frame is read without a
	 * null check.
	 */
	public void draw(Canvas c) {
		if (mIsPlaying) {
			dst.set(x, y, x
					+ GameDesk.getScreenSize(mBmpArray[mFrame].getWidth()), y
					+ GameDesk.getScreenSize(mBmpArray[mFrame].getHeight()));
			c.drawBitmap(mBmpArray[mFrame], null, dst, mPaint);
		}
	}

	/**
	 * A count of zero or less leaves the current state unchanged.
	 */
	public void play(int maxTimes) {
		if (maxTimes > 0) {
			mPlayTimes = maxTimes;
			mCurTimes = 0;
			mFrame = 0;
			mIsPlaying = true;
		}
	}

	public void stop() {
		mIsPlaying = false;
	}

	public boolean isStop() {
		return !mIsPlaying;
	}

	/**
	 * With 3 frames and play(2), the calls step through frames 1, 2, 0 (cycle 1 done), then 1, 2,
	 * 0 (cycle 2 done), so the sixth call stops playback.
	 */
	public void logic() {
		if (mIsPlaying) {
			mFrame++;
			if (mFrame >= mBmpArray.length) {
				mFrame = 0;
				mCurTimes++;
				if (mCurTimes >= mPlayTimes) {
					stop();
				}
			}
		}

	}

	public void setPos(int x, int y) {
		this.x = x;
		this.y = y;
	}
}

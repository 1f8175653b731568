package com.zenretec.game.gostop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Animation from one bitmap cut into as many equal columns as it has frames; draw shows column
 * mFrame.
 */
public class FrameAnimation extends Animation {
	Rect src;

	public FrameAnimation(int frame) {
		super(frame);
		src = new Rect();
	}

	@Override
	public void draw(Canvas c) {
		if (mIsPlaying) {
			Bitmap bmp = mBmpArray[0];
			int w = bmp.getWidth() / mBmpArray.length;
			src.set(w * mFrame, 0, w * (mFrame + 1), bmp.getHeight());
			dst.set(x, y, x + GameDesk.getScreenSize(w),
					y + GameDesk.getScreenSize(bmp.getHeight()));
			c.drawBitmap(bmp, src, dst, mPaint);
		}
	}
}

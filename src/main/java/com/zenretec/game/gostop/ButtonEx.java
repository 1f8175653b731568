/*
 * A Button variant whose bitmap holds two equal halves, normal on the left and pressed on the
 * right, drawn at the size getWidth/getHeight report, so the drawn area matches the touch area.
 */
package com.zenretec.game.gostop;

import android.graphics.Canvas;

public class ButtonEx extends Button {
	void draw(Canvas c) {
		if (mStatus == Button.BTN_NORMAL) {
			src.set(0, 0, mBmpBtn.getWidth() / 2, mBmpBtn.getHeight());
		} else if (mStatus == Button.BTN_DOWN) {
			src.set(mBmpBtn.getWidth() / 2, 0, mBmpBtn.getWidth(),
					mBmpBtn.getHeight());
		}
		dst.set(x, y, x + getWidth(), y + getHeight());
		c.drawBitmap(mBmpBtn, src, dst, null);
	}

	@Override
	int getWidth() {
		// Scales the full bitmap width first and then halves it.
		return GameDesk.getScreenSize(mBmpBtn.getWidth()) / 2;
	}

	@Override
	int getHeight() {
		return GameDesk.getScreenSize(mBmpBtn.getHeight());
	}

	public ButtonEx(int x, int y, int width, int height) {
		super(x, y, width, height);

	}
}

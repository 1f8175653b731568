package com.zenretec.game.gostop;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Falls onto a pressed month: drawn centred on x where it is, with its shadow waiting where it
 * lands.
 */
public class Feces extends Sprite {
	Rect dst = new Rect();

	@Override
	public void draw(Canvas c) {
		int w = GameDesk.getScreenSize(BitmapManager.feces.getWidth());
		int h = GameDesk.getScreenSize(BitmapManager.feces.getHeight());
		int sw = GameDesk.getScreenSize(BitmapManager.feces_shadow.getWidth());
		int sh = GameDesk.getScreenSize(BitmapManager.feces_shadow.getHeight());
		dst.set(mDstX - sw / 2, mDstY + h - sh, mDstX + sw / 2, mDstY + h);
		c.drawBitmap(BitmapManager.feces_shadow, null, dst, null);
		dst.set((int) x - w / 2, (int) y, (int) x + w / 2, (int) y + h);
		c.drawBitmap(BitmapManager.feces, null, dst, null);
	}
}

package com.zenretec.game.gostop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's view: builds the bitmaps, sounds, desk and loop, draws the desk and hands it the
 * touches.
 */
public class GameView extends View {
	GameDesk mDesk;
	GameEngine mEngine;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The shorter screen side is the width and the longer the height, as in StoreView.
		DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		int display_width = displayMetrics.widthPixels;
		int display_height = displayMetrics.heightPixels;
		int width = display_width > display_height ? display_height : display_width;
		int height = display_height > display_width ? display_height : display_width;

		new BitmapManager(context);
		new SoundManager(context);
		mDesk = new GameDesk(context, width, height);
		mEngine = new GameEngine(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mDesk.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mDesk.onTouchEvent(event);
	}

	void pause() {
		mEngine.stop();
	}

	void resume() {
		mEngine.start();
	}

	void destroy() {
		mEngine.stop();
		BitmapManager.onDestroy();
	}
}

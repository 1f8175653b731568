package com.zenretec.game.gostop;

/**
 * The game loop. While running, its thread advances the desk by one frame and asks the view to
 * redraw, about every 30 ms. mRate is the screen scale against a 480-wide design, set by
 * GameDesk.setSize.
 */
public class GameEngine implements Runnable {
	static float mRate;

	GameView mView;
	Thread mThread;
	boolean mIsRunning;

	public GameEngine(GameView view) {
		mView = view;
	}

	/**
	 * Starting a running loop does nothing, so a second resume is harmless.
	 */
	void start() {
		if (mThread == null) {
			mIsRunning = true;
			mThread = new Thread(this);
			mThread.start();
		}
	}

	/**
	 * Waits for the loop to end, so a start right after it never runs two loops.
	 */
	void stop() {
		mIsRunning = false;
		if (mThread != null) {
			try {
				mThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mThread = null;
		}
	}

	public void run() {
		while (mIsRunning) {
			mView.mDesk.logic();
			mView.postInvalidate();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

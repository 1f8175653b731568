package com.zenretec.game.gostop;

/**
 * Shows its bitmap while fading it out; the play ends when it has faded away.
 */
public class FadeAnimation extends Animation {
	int mAlpha;

	public FadeAnimation(int frame) {
		super(frame);
	}

	@Override
	public void play(int maxTimes) {
		super.play(maxTimes);
		mAlpha = 255;
		mPaint.setAlpha(mAlpha);
	}

	@Override
	public void logic() {
		if (mIsPlaying) {
			mAlpha -= 5;
			if (mAlpha <= 0) {
				mAlpha = 0;
				stop();
			}
			mPaint.setAlpha(mAlpha);
		}
	}
}

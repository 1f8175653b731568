package com.zenretec.game.gostop;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * README's start command: runs main on a 480x800 portrait screen until the logo has passed and
 * writes what the game view shows to target/screen.png. Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		while (activity.footer.getVisibility() != View.VISIBLE) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
			Thread.sleep(30);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new ScalingCanvas(bmp);
		activity.mGameView.draw(canvas);
		// The default graphics ignore a canvas's translation, so the ad footer is drawn apart and
		// copied to its place.
		Bitmap ad = Bitmap.createBitmap(activity.adView.getWidth(), activity.adView.getHeight(),
				Bitmap.Config.ARGB_8888);
		activity.adView.draw(new Canvas(ad));
		int[] location = new int[2];
		activity.adView.getLocationInWindow(location);
		if (activity.footer.getVisibility() == View.VISIBLE)
			canvas.drawBitmap(ad, location[0], location[1], null);
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath());
	}

	/**
	 * Robolectric's default graphics copy a bitmap only unscaled, so this canvas cuts and scales
	 * each one first.
	 */
	static class ScalingCanvas extends Canvas {
		ScalingCanvas(Bitmap bmp) {
			super(bmp);
		}

		@Override
		public void drawBitmap(Bitmap bmp, Rect src, Rect dst, Paint paint) {
			if (src != null) {
				int[] pixels = new int[src.width() * src.height()];
				bmp.getPixels(pixels, 0, src.width(), src.left, src.top, src.width(), src.height());
				bmp = Bitmap.createBitmap(pixels, src.width(), src.height(), Bitmap.Config.ARGB_8888);
			}
			if (dst.width() > 0 && dst.height() > 0)
				super.drawBitmap(Bitmap.createScaledBitmap(bmp, dst.width(), dst.height(), false),
						dst.left, dst.top, paint);
		}
	}
}

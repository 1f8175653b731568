package com.zenretec.game.gostop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs main as the program joins it: the game loop on its thread, the main looper idled between
 * short waits.
 */
class Game {
	final ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
	final main activity = controller.get();

	/** Idles the main looper until the condition holds, at most 30 s. */
	void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
			Thread.sleep(30);
		}
	}

	void passLogo() throws InterruptedException {
		waitFor(() -> activity.footer.getVisibility() == View.VISIBLE);
	}
}

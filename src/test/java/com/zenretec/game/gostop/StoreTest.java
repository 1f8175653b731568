/*
 * Drives the skin store, opened from the title's Setting button, and checks buying and using the
 * blue skin against the "GameInfo" preferences. Each test builds a fresh Game, may seed
 * preferences before openStore, and closes the game afterwards.
 */
package com.zenretec.game.gostop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The skin store, reached from the title's Setting button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class StoreTest {
	final Game game = new Game();
	/**
	 * Values seeded here before openStore are seen by the store, as the buy test relies on.
	 */
	final SharedPreferences prefs = game.activity.getSharedPreferences("GameInfo", 0);
	ActivityController<StoreActivity> store;
	StoreView view;

	@After
	public void stopTheGame() {
		game.close();
	}

	void openStore() throws InterruptedException {
		game.passLogo();
		game.tap(game.desk.mBtnSetting);
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());
		// The store view is looked up only after setup has created and resumed the activity.
		store = Robolectric.buildActivity(StoreActivity.class, intent).setup();
		view = store.get().findViewById(R.id.storeview);
	}

	@Test
	public void settingOpensTheStoreAndBackReturns() throws Exception {
		openStore();
		store.get().onBackPressed();
		assertTrue(store.get().isFinishing());
		game.deal();
		// Once a round is dealt, Setting starts no activity.
		game.tap(game.desk.mBtnSetting);
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void buyIsRefusedBelowTheSum() throws Exception {
		openStore();
		Game.tap(view, view.mBtnBlueBuy);
		assertFalse(prefs.getBoolean("is_buy_blue", false));
		// A refused buy writes no score at all, while the view shows 250000, the score when none
		// is saved.
		assertFalse(prefs.contains("Score1"));
		assertEquals(250000, view.score);
	}

	@Test
	public void buyTakesTheSumAndEnablesUse() throws Exception {
		prefs.edit().putInt("Score1", 600000).commit();
		openStore();
		Game.tap(view, view.mBtnBlueBuy);
		assertTrue(prefs.getBoolean("is_buy_blue", false));
		// Blue costs 500000 here: 600000 seeded minus 500000 leaves 100000.
		assertEquals(100000, prefs.getInt("Score1", 0));
		assertEquals(Button.BTN_NORMAL, view.mBtnBlueUse.mStatus);
		assertEquals(2, Game.drawnText(view).stream().filter("Owned"::equals).count());
	}

	/**
	 * Tells blue from green by which channel dominates a sampled pixel.
	 */
	static boolean isBlue(int pixel) {
		return Color.blue(pixel) > Color.green(pixel);
	}

	@Test
	public void useSavesTheSkinAndTheNextRoundShowsIt() throws Exception {
		prefs.edit().putBoolean("is_buy_blue", true).commit();
		openStore();
		// with no skin saved, the green one is in use
		assertFalse(isBlue(BitmapManager.background.getPixel(300, 512)));
		Game.tap(view, view.mBtnBlueUse);
		assertEquals("blue", prefs.getString("skin", null));
		// Using a skin swaps the shared background bitmap at once.
		assertTrue(isBlue(BitmapManager.background.getPixel(300, 512)));
		Game.tap(view, view.mBtnGreenUse);
		assertEquals("green", prefs.getString("skin", null));
		assertFalse(isBlue(BitmapManager.background.getPixel(300, 512)));
		Game.tap(view, view.mBtnBlueUse);
		store.get().onBackPressed();
		game.deal();
		// The choice outlives the store: the desk's own background for the next deal is blue.
		assertTrue(isBlue(game.desk.mBmpBackground.getPixel(300, 512)));
	}
}

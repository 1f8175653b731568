package com.zenretec.game.gostop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
	final GameDesk desk = activity.mGameView.mDesk;

	/** Idles the main looper until the condition holds, at most 30 s. */
	void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			step();
		}
	}

	void step() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		Thread.sleep(30);
	}

	/** Pauses main, which stops its loop, so that no round goes on into the next test. */
	void close() {
		if (!activity.isDestroyed())
			controller.pause();
	}

	void passLogo() throws InterruptedException {
		waitFor(() -> activity.footer.getVisibility() == View.VISIBLE);
	}

	/** A finger's press and release at one point of a view. */
	static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void tap(View view, Button button) {
		tap(view, button.x + button.getWidth() / 2, button.y + button.getHeight() / 2);
	}

	void tap(float x, float y) {
		tap(activity.mGameView, x, y);
	}

	void tap(Button button) {
		tap(activity.mGameView, button);
	}

	/** Text a view draws, caught as it is drawn. */
	static List<String> drawnText(View view) {
		List<String> texts = new ArrayList<>();
		view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}

	void tap(Card card) {
		tap(card.x + card.getWidth() / 2, card.y + card.getHeight() / 2);
	}

	/** Passes the logo, taps Start and waits for the player's turn; a deal that ends at once is dealt again. */
	void deal() throws InterruptedException {
		passLogo();
		tap(desk.mBtnStart);
		waitForTurn();
		while (desk.mGameState == desk.STATE_GAME_OVER) {
			desk.mWinner = 1;
			tap(desk.mBtnAgain);
			waitForTurn();
		}
	}

	/** Waits until the player may play, or the round is over. */
	void waitForTurn() throws InterruptedException {
		waitFor(() -> desk.mGameState == desk.STATE_GAME_OVER || desk.mGameState == desk.STATE_PLAYING
				&& desk.mActivePlayer == 1 && !desk.mIsOutCard && desk.isAllStop());
	}

	/** Waits until the player's turn has passed to the computer, before it plays. */
	void waitForComputer() throws InterruptedException {
		waitFor(() -> desk.mActivePlayer == 0);
	}

	/** Plays the player's card of this value. */
	void play(int value) {
		for (Card card : desk.mPlayer[1].mHandCard)
			if (card.getValue() == value) {
				tap(card);
				return;
			}
		throw new AssertionError("not in hand: " + value);
	}

	/** Waits for the panel to slide in, then taps its left or right control, or its card of a value. */
	void answer(int style, int choice) throws InterruptedException {
		CardPanel panel = desk.mPanel;
		waitFor(() -> desk.mIsShowDlg && panel.mStyle == style && panel.x <= desk.width - GameDesk.getScreenSize(280));
		if (style == 2)
			tap(panel.mCards[panel.mCards[0].getValue() == choice ? 0 : 1]);
		else
			tap(choice == 0 ? panel.mBtnLeft : panel.mBtnRight);
	}

	static List<Integer> values(List<Card> cards) {
		List<Integer> values = new ArrayList<>();
		for (Card c : cards)
			values.add(c.getValue());
		return values;
	}

	static int[] of(int... values) {
		return values;
	}

	/**
	 * Stacks the cards at the player's turn: taken[seat] lie in that seat's captured piles,
	 * hands[seat] lead its hand, the desk holds exactly desk and the pile flips flips first. Each
	 * hand keeps its size; other places get cards of months that none of these name.
	 */
	void arrange(int[][] taken, int[][] hands, int[] desk, int... flips) {
		GameDesk d = this.desk;
		List<Card> rest = new ArrayList<>(d.mOnDeskCard);
		rest.addAll(d.mRemainCard);
		List<Integer> named = new ArrayList<>();
		for (int[] values : new int[][] { taken[0], taken[1], hands[0], hands[1], desk, flips })
			for (int v : values)
				named.add(v);
		Set<Integer> months = new HashSet<>();
		for (int v : named)
			months.add(v >> 4);
		for (Player p : d.mPlayer)
			for (List<Card> pile : Arrays.asList(p.mSkinCard, p.mPointCard, p.mStripCard, p.mLightCard)) {
				rest.addAll(pile);
				pile.clear();
			}
		List<Integer> free = new ArrayList<>();
		for (Card c : rest)
			free.add(c.getValue());
		for (Player p : d.mPlayer)
			for (Card c : p.mHandCard)
				free.add(c.getValue());
		for (int v : named)
			assertTrue("not to be had: " + v, free.remove((Integer) v));
		// Cards of the named months and bonus cards sink to the bottom of the pile.
		free.sort((a, b) -> Boolean.compare(!months.contains(a >> 4) && a < 0xd0, !months.contains(b >> 4) && b < 0xd0));
		for (int seat = 0; seat < 2; seat++) {
			List<Card> hand = d.mPlayer[seat].mHandCard;
			for (int i = 0; i < hand.size(); i++)
				hand.get(i).setValue(i < hands[seat].length ? hands[seat][i] : free.remove(free.size() - 1));
			ArrayList<Card> gained = new ArrayList<>();
			for (int v : taken[seat]) {
				Card c = rest.remove(rest.size() - 1);
				c.setValue(v);
				c.mIsBack = false;
				gained.add(c);
			}
			d.mPlayer[seat].gainCards(gained);
		}
		Arrays.fill(d.mEachMonthCount, 0);
		Arrays.fill(d.mDeskMonth, 0);
		d.mOnDeskCard.clear();
		for (int v : desk) {
			Card c = rest.remove(rest.size() - 1);
			c.setValue(v);
			c.mIsBack = false;
			int slot = d.findMonthDeskPos(c.getMonth());
			if (slot < 0) {
				slot = d.findMonthDeskPos(0);
				d.mDeskMonth[slot] = c.getMonth();
			}
			int n = d.mEachMonthCount[c.getMonth()]++;
			c.setPos(d.mPtManager.mPtDesk[slot].x + GameDesk.getScreenSize(10) * n,
					d.mPtManager.mPtDesk[slot].y + GameDesk.getScreenSize(4) * n, 0);
			d.mOnDeskCard.add(c);
		}
		d.mIsDoubleSkinOnDesk = d.mIsTripleSkinOnDesk = false;
		for (int i = flips.length - 1; i >= 0; i--)
			free.add(flips[i]);
		for (Card c : rest) {
			c.setValue(free.remove(0));
			c.mIsBack = true;
		}
		d.mRemainCard.clear();
		d.mRemainCard.addAll(rest);
	}
}

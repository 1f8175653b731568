/*
 * Each test plays part of a round through main's real view. Game deals, rewrites the cards with
 * arrange, and taps hand cards or panel controls. The test then polls desk fields that the loop
 * thread keeps changing until the expected state is reached. Card values carry the month in their
 * high hex digit, so 0x43 and 0x44 are both of month 4. A fresh Game per test instance gives each
 * test its own activity and loop.
 */
package com.zenretec.game.gostop;

import static com.zenretec.game.gostop.Game.of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The jobs of a round, played through main with taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class RoundTest {
	/**
	 * Built at construction, so the activity is already set up and its loop running before any
	 * test body starts.
	 */
	final Game game = new Game();
	final GameDesk d = game.desk;

	@After
	public void stopTheGame() {
		game.close();
	}

	@Test
	public void startDealsAndMarksPlayableCards() throws Exception {
		game.deal();
		assertEquals(View.GONE, game.activity.footer.getVisibility());
		assertEquals(10, d.mPlayer[0].mHandCard.size());
		assertEquals(10, d.mPlayer[1].mHandCard.size());
		List<Integer> all = Game.values(d.mRemainCard);
		all.addAll(Game.values(d.mOnDeskCard));
		for (Player p : d.mPlayer)
			all.addAll(Game.values(p.mHandCard));
		for (Card c : d.mOnDeskCard)
			assertTrue(c.getMonth() <= 12);
		// bonus cards dealt to the desk went to the player, who starts
		all.addAll(Game.values(d.mPlayer[1].mSkinCard));
		// Counting 50 and then 50 distinct values checks that no card was lost or dealt twice.
		assertEquals(50, all.size());
		assertEquals(50, Set.copyOf(all).size());
		// A hand card is marked with an arrow exactly when its month, not a bonus month, already
		// lies on the desk.
		for (Card c : d.mPlayer[1].mHandCard)
			assertEquals(d.mEachMonthCount[c.getMonth()] > 0 && c.getMonth() <= 12, c.mArrowType > 0);
	}

	@Test
	public void playingACardCapturesAndPassesTheTurn() throws Exception {
		game.deal();
		// 0x11 matches 0x12 on the desk, and the flip 0x21 matches 0x22, so the player takes a
		// light, two strips and an animal while 0x33 stays.
		game.arrange(new int[][] { of(), of() }, new int[][] { of(), of(0x11) }, of(0x12, 0x22, 0x33), 0x21);
		game.play(0x11);
		game.waitForTurn();
		assertEquals(List.of(0x11), Game.values(d.mPlayer[1].mLightCard));
		assertEquals(List.of(0x12, 0x22), Game.values(d.mPlayer[1].mStripCard));
		assertEquals(List.of(0x21), Game.values(d.mPlayer[1].mPointCard));
		// Both hands are at 9 because waitForTurn returns only after the computer has also played.
		assertEquals(9, d.mPlayer[1].mHandCard.size());
		assertEquals(9, d.mPlayer[0].mHandCard.size());
	}

	@Test
	public void captureRules() throws Exception {
		game.deal();
		// kiss: the flip lands on the played card, and a skin comes from the computer
		game.arrange(new int[][] { of(0x13), of() }, new int[][] { of(), of(0x43) }, of(0x52), 0x44);
		game.play(0x43);
		game.waitForComputer();
		assertTrue(Game.values(d.mPlayer[1].mSkinCard).containsAll(List.of(0x43, 0x44, 0x13)));
		// This passes if the computer has no skins left or if 0x13 is no longer among them.
		assertTrue(d.mPlayer[0].mSkinCard.isEmpty() || !Game.values(d.mPlayer[0].mSkinCard).contains(0x13));

		// bomb: three of a month in hand onto the fourth, two blank cards back
		game.waitForTurn();
		// Playing 0x61 sends all three month-6 cards onto 0x64. The two 0xf0 cards that come back
		// are counted by value below.
		game.arrange(new int[][] { of(), of() }, new int[][] { of(), of(0x61, 0x62, 0x63) }, of(0x64, 0x52), 0x73);
		game.play(0x61);
		game.waitForComputer();
		assertTrue(Game.values(d.mPlayer[1].mSkinCard).containsAll(List.of(0x63, 0x64)));
		assertEquals(1, d.mPlayer[1].mOutThreeCount);
		assertEquals(2, Game.values(d.mPlayer[1].mHandCard).stream().filter(v -> v == 0xf0).count());

		// press: the flip lands on a pair, nothing is taken and the month gets its Feces
		game.waitForTurn();
		// 0x81 lands on 0x82 and the flip 0x83 lands on both, so month 8 is left with three cards.
		game.arrange(new int[][] { of(), of() }, new int[][] { of(), of(0x81) }, of(0x82, 0x52), 0x83);
		game.play(0x81);
		game.waitForTurn();
		assertTrue(Game.values(d.mOnDeskCard).containsAll(List.of(0x81, 0x82, 0x83)));
		assertEquals(1, d.mPlayer[1].mPressed);
		assertEquals(1, d.mIsDownCard[8]);
		assertTrue(d.mSpriteList.get(0) instanceof Feces);

		// bonus card: it goes to the skin pile, the next card of the pile to the hand, and the
		// player plays again
		game.arrange(new int[][] { of(), of() }, new int[][] { of(), of(0xd0) }, of(0x52), 0x93);
		game.play(0xd0);
		game.waitForTurn();
		assertEquals(1, d.mActivePlayer);
		assertTrue(Game.values(d.mPlayer[1].mSkinCard).contains(0xd0));
		assertTrue(Game.values(d.mPlayer[1].mHandCard).contains(0x93));

		// the third light and the third red strip start their animations
		game.arrange(new int[][] { of(), of(0x11, 0xb1, 0x12, 0x22) }, new int[][] { of(), of(0x31) }, of(0x32, 0x52), 0x73);
		game.play(0x31);
		game.waitFor(() -> d.mAnimationList.size() == 2);
		// The two animations are compared as a set, because the order they enter the list is not
		// fixed.
		assertEquals(Set.of(FadeAnimation.class, FrameAnimation.class),
				Set.of(d.mAnimationList.get(0).getClass(), d.mAnimationList.get(1).getClass()));
	}

	@Test
	public void choosingOneOfTwoDeskCards() throws Exception {
		game.deal();
		// Two month-1 cards on the desk make playing 0x11 open the style 2 panel. The flip 0x73
		// has no month-7 match and simply lands.
		game.arrange(new int[][] { of(), of() }, new int[][] { of(), of(0x11) }, of(0x12, 0x13, 0x52), 0x73);
		game.play(0x11);
		game.answer(2, 0x13);
		game.waitForComputer();
		assertEquals(List.of(0x13), Game.values(d.mPlayer[1].mSkinCard));
		assertTrue(d.mPlayer[1].mStripCard.isEmpty());
		assertTrue(Game.values(d.mOnDeskCard).contains(0x12));

		// two skins of the flipped card's month: the one worth more is taken without asking
		game.waitForTurn();
		// 0x73 lands alone. The flip 0xb4 then meets two month-11 cards on the desk, so the choice
		// falls to the flip's capture.
		game.arrange(new int[][] { of(), of() }, new int[][] { of(), of(0x73) }, of(0xb3, 0xb2, 0x52), 0xb4);
		game.play(0x73);
		game.waitForComputer();
		assertEquals(List.of(0xb4, 0xb2), Game.values(d.mPlayer[1].mSkinCard));
		assertTrue(Game.values(d.mOnDeskCard).contains(0xb3));
	}

	@Test
	public void goThenStop() throws Exception {
		game.deal();
		// The player holds two lights and three animals. Playing 0xb1 onto 0xb2 adds a light, and
		// then 0x81 onto 0x83 adds another; each capture raises the Go or Stop question.
		game.arrange(new int[][] { of(), of(0x11, 0x31, 0x21, 0x41, 0x82) }, new int[][] { of(), of(0xb1, 0x81) },
				of(0xb2, 0x83, 0x52), 0x73, 0x63);
		game.play(0xb1);
		// Choice 0 taps the left control, which is Go; choice 1 taps the right, which is Stop.
		game.answer(3, 0);
		assertTrue(d.mIsGoing);
		assertEquals(1, d.mGoNum);
		game.waitForTurn();
		assertEquals(d.STATE_PLAYING, d.mGameState);
		game.play(0x81);
		game.answer(3, 1);
		game.waitFor(() -> d.mGameState == d.STATE_GAME_OVER);
		assertTrue(d.mIsWin);
		assertEquals(1, d.mPlayer[1].mGoTimes);
	}

	@Test
	public void movingTheSeptemberAnimalToSkinOnYes() throws Exception {
		moveSkin(0);
		assertTrue(Game.values(d.mPlayer[1].mSkinCard).contains(0x91));
		assertFalse(Game.values(d.mPlayer[1].mPointCard).contains(0x91));
	}

	@Test
	public void keepingTheSeptemberAnimalOnNo() throws Exception {
		moveSkin(1);
		assertFalse(Game.values(d.mPlayer[1].mSkinCard).contains(0x91));
		assertTrue(Game.values(d.mPlayer[1].mPointCard).contains(0x91));
	}

	/**
	 * The answer picks the left (Yes) or right (No) control. mHaveMoveSkin is expected to be set
	 * either way once the question has been asked.
	 */
	void moveSkin(int answer) throws Exception {
		game.deal();
		game.arrange(new int[][] { of(), of(0x91, 0x13, 0x14, 0x23, 0x24, 0x33, 0x34, 0x43) },
				new int[][] { of(), of(0x53) }, of(0x54, 0x62), 0x73);
		game.play(0x53);
		game.answer(4, answer);
		game.waitForComputer();
		assertTrue(d.mPlayer[1].mHaveMoveSkin);
	}

	@Test
	public void computerPlaysAMatchingCard() throws Exception {
		game.deal();
		// The computer's 0x33 is the only card that matches the desk (0x34), so it is the card
		// expected to be played.
		game.arrange(new int[][] { of(), of() }, new int[][] { of(0x33), of(0x73) }, of(0x34, 0x52), 0xa3, 0xa4);
		game.play(0x73);
		game.waitFor(() -> d.mActivePlayer == 0);
		game.waitForTurn();
		assertTrue(Game.values(d.mPlayer[0].mSkinCard).containsAll(List.of(0x33, 0x34)));
		// Nine cards left show that the computer played exactly one.
		assertEquals(9, d.mPlayer[0].mHandCard.size());
	}

	@Test
	public void roundEndShowsScoreMovesAndSavesTheStake() throws Exception {
		game.deal();
		game.arrange(new int[][] { of(), of(0x11, 0x31, 0x21, 0x41, 0x82) }, new int[][] { of(), of(0xb1) },
				of(0xb2, 0x52), 0x73);
		game.play(0xb1);
		game.answer(3, 1);
		// The drawn total follows 8 points × 10 × 2 for one doubling = 160. Added to and taken
		// from a stake of 250000, that gives 250160 and 249840.
		game.waitFor(() -> d.mShowScoreFrame > 100 && game.activity.footer.getVisibility() == View.VISIBLE);
		// 3 lights and 3 birds make 8; Kwangbak doubles it
		assertEquals(8, d.mFinalScore);
		assertEquals(1, d.mFinalTimes);
		List<String> texts = Game.drawnText(game.activity.mGameView);
		for (String row : List.of("Score:", "8", "Kwangbak(광박):", "x2", "Total:", "160", "You:", "250160",
				"Computer:", "249840"))
			assertTrue(row, texts.contains(row));
		// The stakes are read back from the preferences to check they were written at the end of
		// the round.
		SharedPreferences prefs = game.activity.getSharedPreferences(main.PREFS_NAME, 0);
		assertEquals(249840, prefs.getInt("Score0", 0));
		assertEquals(250160, prefs.getInt("Score1", 0));
	}

	@Test
	public void againStartsTheNextRoundWithTheWinner() throws Exception {
		game.deal();
		// the computer's light makes 8 while the player has 5, so it stops and wins
		game.arrange(new int[][] { of(0x11, 0x31, 0x21, 0x41, 0x82), of(0x51, 0x61, 0x71, 0xa1, 0xc2, 0x91, 0x12, 0x22, 0x32) },
				new int[][] { of(0xb1), of(0x73) }, of(0xb2, 0x93), 0xa3, 0xa4);
		game.play(0x73);
		game.waitFor(() -> d.mGameState == d.STATE_GAME_OVER && d.mShowScoreFrame > 20);
		assertFalse(d.mIsWin);
		game.tap(d.mBtnAgain);
		assertEquals(d.STATE_PLAYING, d.mGameState);
		// The computer, seat 0, won, so Again hands it the first turn. The emptied light pile
		// shows that the desk was reset.
		assertEquals(0, d.mActivePlayer);
		assertTrue(d.mPlayer[0].mLightCard.isEmpty());
		game.waitFor(() -> game.activity.footer.getVisibility() == View.GONE);
	}

	@Test
	public void soundIconTogglesSound() throws Exception {
		game.deal();
		// The sound icon sits 50 design units in from the right edge and 25 down. The two taps
		// check that it turns sound off, then back on.
		float x = d.width - GameDesk.getScreenSize(50), y = GameDesk.getScreenSize(25);
		game.tap(x, y);
		assertFalse(SoundManager.mIsPlaySound);
		game.tap(x, y);
		assertTrue(SoundManager.mIsPlaySound);
	}

	@Test
	public void helpAndExitOnTheTitle() throws Exception {
		game.passLogo();
		game.tap(d.mBtnHelp);
		Intent help = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// Building HelpActivity from the started intent checks that it sets up with its layout.
		Robolectric.buildActivity(HelpActivity.class, help).setup();
		game.tap(d.mBtnExit);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void neitherHelpNorExitDuringARound() throws Exception {
		// The same Help and Exit positions during a round must neither start an activity nor
		// finish main.
		game.deal();
		game.tap(d.mBtnHelp);
		game.tap(d.mBtnExit);
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void pauseStopsTheLoopResumeRestartsItDestroyRecycles() throws Exception {
		// The logo frame must not move for 200 ms while paused. After resume it must advance
		// again, and after destroy the bitmaps must be recycled with the loop still halted.
		game.controller.pause().stop();
		int frame = d.mLogoFrame;
		Thread.sleep(200);
		assertEquals(frame, d.mLogoFrame);
		game.controller.start().resume();
		game.waitFor(() -> d.mLogoFrame > frame);
		game.controller.pause().stop().destroy();
		assertTrue(BitmapManager.cardS.isRecycled());
		int stopped = d.mLogoFrame;
		Thread.sleep(200);
		assertEquals(stopped, d.mLogoFrame);
	}
}

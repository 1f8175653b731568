package com.zenretec.game.gostop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules a round rests on, on a desk of their own beside a paused main. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class RulesTest {
	main activity;
	GameDesk d;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(main.class).setup().pause().get();
		d = new GameDesk(activity, 480, 800);
	}

	static ArrayList<Card> cards(int... values) {
		ArrayList<Card> cards = new ArrayList<>();
		for (int v : values)
			cards.add(new Card(v));
		return cards;
	}

	@Test
	public void cardKindsAndMonths() {
		assertEquals(Card.CARD_TYPE_LIGHT, new Card(0xc1).getType());
		assertEquals(Card.CARD_TYPE_STRIP, new Card(0xc3).getType());
		assertEquals(Card.CARD_TYPE_POINT, new Card(0xc2).getType());
		assertEquals(Card.CARD_TYPE_SKIN, new Card(0xc4).getType());
		Card mum = new Card(0x91);
		assertEquals(Card.CARD_TYPE_POINT, mum.getType());
		mum.m_bIsSelectToSkin = true;
		assertEquals(Card.CARD_TYPE_SKIN, mum.getType());
		assertEquals(2, mum.GetSkinPoint());
		assertEquals(2, new Card(0xb2).GetSkinPoint());
		assertEquals(2, new Card(0xd0).GetSkinPoint());
		assertEquals(3, new Card(0xe0).GetSkinPoint());
		assertEquals(1, new Card(0x13).GetSkinPoint());
		assertEquals(10, new Card(0xa3).getMonth());
		assertEquals(13, new Card(0xd0).getMonth());
		assertEquals(14, new Card(0xe0).getMonth());
		assertEquals(0, new Card(0xf0).getMonth());
		assertTrue(new Card(0x11).isSameMonth(new Card(0x14)));
		assertFalse(new Card(0x11).isSameMonth(new Card(0x21)));
		assertFalse(new Card(0xd0).isSameMonth(new Card(0xd0)));
		assertFalse(new Card(0xf0).isSameMonth(new Card(0xf0)));
	}

	@Test
	public void playerPoints() {
		Player p = new Player();
		// seven animals with the three birds: 3 + 5
		p.gainCards(cards(0x21, 0x41, 0x82, 0x51, 0x61, 0x71, 0xa1));
		assertEquals(8, p.getPointPoints());
		// eight single skins, a double and a triple make 13: 4 past the ninth
		p.gainCards(cards(0x13, 0x14, 0x23, 0x24, 0x33, 0x34, 0x43, 0x44, 0xb2, 0xe0));
		assertEquals(13, p.getAllSkinPoints());
		assertEquals(4, p.getSkinPoints());
		// five strips with the red set: 1 + 3
		p.gainCards(cards(0x12, 0x22, 0x32, 0x42, 0xc3));
		assertEquals(4, p.getStripPoints());
		// three lights with the rain light make 2, four 5, five 15
		p.gainCards(cards(0x11, 0x31, 0xc1));
		assertEquals(2, p.getLightPoints());
		p.gainCards(cards(0x81));
		assertEquals(5, p.getLightPoints());
		p.gainCards(cards(0xb1));
		assertEquals(15, p.getLightPoints());
		assertEquals(8 + 4 + 4 + 15, p.getCardPoints());
	}

	@Test
	public void enemySkinPaysFromTheLowestCards() {
		d.mPlayer[0].gainCards(cards(0xb2, 0x13, 0x14));
		d.getEnemySkin(1, 0);
		assertEquals(3, d.mPlayer[0].mSkinCard.size());
		d.getEnemySkin(1, 2);
		assertEquals(List.of(0x14, 0x13), Game.values(d.mPlayer[1].mSkinCard));
		assertEquals(List.of(0xb2), Game.values(d.mPlayer[0].mSkinCard));
		// one point owed and only a double left: the double goes
		d.getEnemySkin(1, 1);
		assertTrue(d.mPlayer[0].mSkinCard.isEmpty());
		// owed more than the opponent holds: all of it goes
		d.mPlayer[0].gainCards(cards(0x23, 0x24));
		d.getEnemySkin(1, 5);
		assertTrue(d.mPlayer[0].mSkinCard.isEmpty());
		assertEquals(5, d.mPlayer[1].mSkinCard.size());
		// seven owed: the triple goes once, then four single skins
		d.mPlayer[0].gainCards(cards(0xe0, 0x43, 0x44, 0x53, 0x54, 0x63));
		d.getEnemySkin(1, 7);
		assertEquals(List.of(0x43), Game.values(d.mPlayer[0].mSkinCard));
		// three owed and one single skin beside a triple: the triple goes
		d.mPlayer[0].gainCards(cards(0xe0));
		d.getEnemySkin(1, 3);
		assertEquals(List.of(0x43), Game.values(d.mPlayer[0].mSkinCard));
	}

	@Test
	public void playerLosesSkinsWorthWhatIsOwed() {
		Player p = new Player();
		p.gainCards(cards(0x13, 0x14, 0x23, 0xd0, 0xe0));
		assertEquals(List.of(0x13), Game.values(p.lostSkin(1)));
		assertEquals(List.of(0xe0, 0xd0), Game.values(p.lostSkin(5)));
		assertEquals(List.of(0x14, 0x23), Game.values(p.mSkinCard));
	}

	@Test
	public void gameFinishStakesAndBonuses() {
		// both hands played out: the computer's higher points win, two Gos add 2
		d.mPlayer[0].gainCards(cards(0x11, 0x31, 0x81));
		d.mPlayer[0].mGoTimes = 2;
		d.gameFinish(-1);
		assertFalse(d.mIsWin);
		assertEquals(0, d.mWinner);
		assertEquals(3 + 2, d.mFinalScore);
		// Kwangbak: three lights against none
		assertEquals(1, d.mFinalTimes);
		assertEquals(250000 + 100, d.mPlayer[0].mMoney);
		assertEquals(250000 - 100, d.mPlayer[1].mMoney);
		assertEquals(249900, activity.getSharedPreferences("GameInfo", 0).getInt("Score1", 0));

		// the player stops with four Gos (x4), seven animals (Mong-tung), ten skins against a
		// loser's one (Pibak) and a bomb
		d.init();
		d.mPlayer[1].gainCards(cards(0x21, 0x41, 0x82, 0x51, 0x61, 0x71, 0xa1));
		d.mPlayer[1].gainCards(cards(0x13, 0x14, 0x23, 0x24, 0x33, 0x34, 0x43, 0x44, 0x53, 0x54));
		d.mPlayer[0].gainCards(cards(0x63, 0x11));
		d.mPlayer[1].mGoTimes = 4;
		d.mPlayer[1].mOutThreeCount = 1;
		d.gameFinish(1);
		assertTrue(d.mIsWin);
		assertEquals(8 + 1, d.mFinalScore);
		assertEquals(2 + 1 + 1 + 1, d.mFinalTimes);
		assertTrue(d.mIsMengDa && d.mIsPibak && !d.mIsGwangbak);
		assertEquals(249900 + 9 * 10 * 32, d.mPlayer[1].mMoney);

		// a loser with no skin pays no Pibak
		d.init();
		d.mPlayer[1].gainCards(cards(0x13, 0x14, 0x23, 0x24, 0x33, 0x34, 0x43, 0x44, 0x53, 0x54, 0x63));
		d.gameFinish(1);
		assertFalse(d.mIsPibak);
		assertEquals(0, d.mFinalTimes);
	}

	@Test
	public void shuffleKeepsTheFiftyCardsFaceDown() {
		d.RandCard();
		List<Integer> first = Game.values(d.mRemainCard);
		assertEquals(50, first.size());
		List<Integer> sorted = new ArrayList<>(first);
		sorted.sort(null);
		List<Integer> deck = new ArrayList<>();
		for (int v : d.deck_of_cards)
			deck.add(v);
		deck.sort(null);
		assertEquals(deck, sorted);
		for (Card c : d.mRemainCard)
			assertTrue(c.mIsBack);
		d.RandCard();
		assertNotEquals(first, Game.values(d.mRemainCard));
	}

	@Test
	public void openOnCardPlacesTheFlip() {
		d.mRemainCard.addAll(cards(0xe0, 0x24, 0x33, 0x31));
		d.mDeskMonth[0] = 3;
		d.mEachMonthCount[3] = 1;
		// a month on the desk stacks on its slot, one step out
		Card flip = d.openOnCard();
		assertEquals(0x31, flip.getValue());
		assertEquals(2, d.mEachMonthCount[3]);
		assertEquals(d.mPtManager.mPtDesk[0].x + 10, flip.mDstX);
		d.openOnCard();
		assertEquals(3, d.mEachMonthCount[3]);
		// a new month takes the first free slot
		d.openOnCard();
		assertEquals(2, d.mDeskMonth[1]);
		// a bonus flipped after a played card lies on the played card's month
		d.mOutCard = new Card(0x24);
		d.openOnCard();
		assertEquals(2, d.mEachMonthCount[2]);
		assertTrue(d.mIsTripleSkinOnDesk);

		// at a new round's deal, a flipped bonus takes a free slot under its own month
		d.init();
		d.mRemainCard.addAll(cards(0xe0));
		d.mDeskMonth[0] = 2;
		d.mEachMonthCount[2] = 1;
		d.openOnCard();
		assertEquals(1, d.mEachMonthCount[14]);
		assertEquals(1, d.mEachMonthCount[2]);
	}

	@Test
	public void computerChoosesAMatchThenABonusThenItsLastCard() {
		d.mOnDeskCard.addAll(cards(0x24));
		d.mPlayer[0].mHandCard.addAll(cards(0x13, 0xd0, 0x21, 0xe0, 0x33));
		assertEquals(0x21, d.getComputerOutCard().getValue());
		d.mOnDeskCard.clear();
		assertEquals(0xe0, d.getComputerOutCard().getValue());
		d.mPlayer[0].mHandCard.remove(3);
		assertEquals(0xd0, d.getComputerOutCard().getValue());
		d.mPlayer[0].mHandCard.remove(1);
		assertEquals(0x33, d.getComputerOutCard().getValue());
	}

	static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	@Test
	public void buttonClicksOnPressAndReleaseInside() {
		int[] clicks = { 0 };
		Button b = new Button(100, 100, 80, 40);
		b.loadBitmap(BitmapManager.btn_go);
		b.setOnClickListener(() -> clicks[0]++);
		b.onTouchEvent(event(MotionEvent.ACTION_DOWN, 110, 110));
		assertEquals(Button.BTN_DOWN, b.mStatus);
		b.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 10));
		assertEquals(Button.BTN_NORMAL, b.mStatus);
		b.onTouchEvent(event(MotionEvent.ACTION_MOVE, 180, 140));
		assertEquals(Button.BTN_DOWN, b.mStatus);
		b.onTouchEvent(event(MotionEvent.ACTION_UP, 180, 140));
		assertEquals(1, clicks[0]);
		// released outside, or pressed outside
		b.onTouchEvent(event(MotionEvent.ACTION_DOWN, 110, 110));
		b.onTouchEvent(event(MotionEvent.ACTION_UP, 10, 10));
		b.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
		b.onTouchEvent(event(MotionEvent.ACTION_UP, 110, 110));
		assertEquals(1, clicks[0]);
		b.mStatus = Button.BTN_DISABLE;
		b.onTouchEvent(event(MotionEvent.ACTION_DOWN, 110, 110));
		b.onTouchEvent(event(MotionEvent.ACTION_UP, 110, 110));
		assertEquals(1, clicks[0]);
	}

	@Test
	public void spriteMovesAtItsSpeedAndStopsOnTheTarget() {
		Sprite s = new Sprite();
		s.init();
		s.setSpeed(5);
		s.moveTo(30, 40);
		assertEquals(3, s.mVx, 0.001);
		assertEquals(4, s.mVy, 0.001);
		for (int i = 0; i < 9; i++)
			s.logic();
		assertTrue(s.mIsMoving);
		s.logic();
		s.logic();
		assertFalse(s.mIsMoving);
		assertEquals(30, s.x, 0);
		assertEquals(40, s.y, 0);
		s.moveTo(30, 40);
		assertFalse(s.mIsMoving);
	}

	@Test
	public void animationPlaysItsCount() {
		Animation a = new Animation(4);
		a.play(0);
		assertTrue(a.isStop());
		a.play(2);
		for (int i = 0; i < 7; i++)
			a.logic();
		assertFalse(a.isStop());
		a.logic();
		assertTrue(a.isStop());
		assertEquals(0, a.mFrame);
	}
}

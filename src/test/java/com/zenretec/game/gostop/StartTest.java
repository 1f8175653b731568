/*
 * Checks that the game activity starts with the logo showing and the footer gone, and that once
 * the logo has passed the desk waits to begin and the footer holds exactly one child.
 */
package com.zenretec.game.gostop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class StartTest {
	@Test
	public void logoGivesWayToTitleAndFooter() throws Exception {
		Game game = new Game();
		GameDesk desk = game.activity.mGameView.mDesk;
		assertTrue(desk.mIsShowLogo);
		assertEquals(View.GONE, game.activity.footer.getVisibility());
		game.passLogo();
		assertEquals(desk.STATE_WAIT_BEGIN, desk.mGameState);
		assertEquals(View.VISIBLE, game.activity.footer.getVisibility());
		assertEquals(1, game.activity.footer.getChildCount());
	}
}

/*
 * Robolectric test that drives the home menu's sub-screens with real listeners after the login
 * reward, if shown, is dismissed. In the upgrade screen, one purchase is refused at 1999 crystals
 * and succeeds at 2500, which raises level, cost and max bullets together. An unlocked achievement
 * is then claimed, and the claim must survive a reload from the save file. Last, the help pages
 * are flung forward and back, and the page indicator and page positions are checked after the snap
 * actions settle.
 */
package com.sg.a.b.d.rankup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.ProgressStore;
import com.sg.ixvotia.Boot;
import com.sg.ixvotia.Taps;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.SaveFile;
import com.sg.talrolor.game.ui.screens.views.LandRewardPanel;
import com.sg.talrolor.game.ui.screens.views.PageSnapPanel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuScreensTest {
	@After
	public void stopGame() {
		ShadowAndroidApplication.stop();
	}

	/** Taps the home menu's button, or the upgrade screen's, with that index. */
	private static void tap(int index, boolean home) throws Exception {
		ShadowAndroidApplication.call(() -> {
			// Picks the one listener whose Pick index matches, from the home menu or from the
			// upgrade screen depending on home.
			Taps.tap(Taps.listener(l -> home ? l instanceof HomeScreen.Pick && ((HomeScreen.Pick) l).index == index
					: l instanceof StrengthenScreen.Pick && ((StrengthenScreen.Pick) l).index == index));
			return null;
		});
	}

	private static void fling(PageSnapPanel panel, float velocityX) {
		// Child 1 of the panel is the paging viewport, and its first listener is the gesture
		// listener; this depends on the panel's build order.
		Actor viewport = panel.getChildren().get(1);
		ActorGestureListener pages = (ActorGestureListener) viewport.getListeners().first();
		InputEvent event = new InputEvent();
		// fling then touchUp, in the order a real finger produces them.
		pages.fling(event, velocityX, 0, 0);
		pages.touchUp(event, 0, 0, 0, 0);
	}

	/** Lets the panel's actions run, until done or 5 s. */
	private static void settle(java.util.concurrent.Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		// Polls done on the game thread every 20 ms; on timeout it just returns, and the following
		// asserts report the failure.
		while (!ShadowAndroidApplication.call(done) && System.currentTimeMillis() < end)
			Thread.sleep(20);
	}

	@Test
	public void upgradesRewardsAndHelpPagesFromTheHomeMenu() throws Exception {
		Gdx.files = new HeadlessFiles();
		Boot.start();
		Boot.waitFor(HomeScreen.class, 30);
		// the day's login reward first, when it shows
		ShadowAndroidApplication.call(() -> {
			// The reward panel appears only on some starts, so it is closed only when found.
			if (Taps.find(a -> a instanceof LandRewardPanel) != null)
				Taps.tap(Taps.listener(l -> l.getClass().getSimpleName().equals("ConfirmListener")));
			return null;
		});

		tap(2, true);
		// applyUpgrades recomputes the stats from entry 4's level 0, giving 3 max bullets before
		// the purchase.
		ProgressStore.entries[4].setLevel(0);
		GameState.applyUpgrades();
		GameState.setCrystals(1999);
		tap(4, false);
		// At 1999 crystals the purchase is refused: level, crystals and max bullets are unchanged.
		assertEquals(0, ProgressStore.entries[4].getLevel());
		assertEquals(1999, GameState.getCrystals());
		assertEquals(3, GameState.getMaxBullets());
		GameState.setCrystals(2500);
		tap(4, false);
		// At 2500 it goes through: 2500 − 2000 leaves 500, and level 1 gives 4 max bullets.
		assertEquals(1, ProgressStore.entries[4].getLevel());
		assertEquals(500, GameState.getCrystals());
		assertEquals(4, GameState.getMaxBullets());
		// Index 12 leads back to the home screen within a second.
		tap(12, false);
		Boot.waitFor(HomeScreen.class, 1);

		Achievement.load(new DataInputStream(new ByteArrayInputStream(new byte[43])));
		SaveFile.save();
		Achievement.unlock(3);
		tap(3, true);
		ShadowAndroidApplication.call(() -> { Taps.tap(Taps.find(a -> "3".equals(a.getName()))); return null; });
		assertTrue(Achievement.get(3).isClaimed());
		// The claim adds 2000 to the 500 left from the upgrade.
		assertEquals(500 + 2000, GameState.getCrystals());
		Achievement.load(new DataInputStream(new ByteArrayInputStream(new byte[43])));
		SaveFile.load();
		// The in-memory state is reset, so claimed state after SaveFile.load shows the claim was
		// written to the save.
		assertTrue(Achievement.get(3).isClaimed());
		// Closes the reward screen through a listener declared inside RewardScreen.
		ShadowAndroidApplication.call(() -> { Taps.tap(Taps.listener(l -> l.getClass().getEnclosingClass() == RewardScreen.class)); return null; });

		tap(5, true);
		PageSnapPanel panel = ShadowAndroidApplication.call(() -> (PageSnapPanel) Taps.find(a -> a instanceof PageSnapPanel));
		// Child 2 is the page indicator and child 1 is the viewport holding the pages.
		Actor indicator = panel.getChildren().get(2);
		Group viewport = (Group) panel.getChildren().get(1);
		ShadowAndroidApplication.call(() -> { fling(panel, -800); return null; });
		// A leftward fling of −800 goes to the next page, moving the indicator from 215 to 245.
		settle(() -> indicator.getX() == 245);
		assertEquals(245, ShadowAndroidApplication.call(() -> indicator.getX()), 0);
		ShadowAndroidApplication.call(() -> { fling(panel, 800); return null; });
		settle(() -> indicator.getX() == 215 && viewport.getChildren().get(0).getX() == 0);
		assertEquals(215, ShadowAndroidApplication.call(() -> indicator.getX()), 0);
		assertEquals(0, ShadowAndroidApplication.call(() -> viewport.getChildren().get(0).getX()), 0);
		// Back on the first page, page 0 sits at x 0 and page 1 starts at or beyond the viewport's
		// width, out of view.
		assertFalse(ShadowAndroidApplication.call(() -> viewport.getChildren().get(1).getX() < viewport.getWidth()));
	}
}

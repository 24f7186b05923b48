/*
 * Robolectric test that boots the game and drives the back key through every level of screens. At
 * the home root, back shows the exit question; from the reward screen it returns to a fresh home
 * screen. In battle, back toggles the pause menu, and a pool report shows the fighter's shots.
 * With directExit set, back at the root ends the game loop. The sortie count and a tier label are
 * checked on the way in.
 */
package com.sg.a.b.d.rankup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.play.screens.MainMenu;
import com.sg.brironor.state.ActorPool;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.ProgressStore;
import com.sg.ixvotia.Boot;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.Layer;
import com.sg.prinoro.SaveFile;
import com.sg.prinoro.StageManager;
import com.sg.velnelin.login.GameFlags;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	@After
	public void stopGame() {
		ShadowAndroidApplication.stop();
		// directExit is a static flag, so a true value left by this test would make later tests
		// exit on back instead of asking.
		GameFlags.directExit = false;
	}

	static void back() throws Exception {
		// The key goes in on the game thread through the stage, so it reaches whatever back
		// handling the current screen registered.
		ShadowAndroidApplication.call(() -> StageManager.getStage().keyDown(Input.Keys.BACK));
	}

	/** The texts of the labels in a group and its children. */
	static String texts(Group group) {
		// Depth first: each label's text is followed by '|', so a label reading "Lv.5" shows up as
		// "Lv.5|" in the result.
		StringBuilder out = new StringBuilder();
		for (Actor a : group.getChildren()) {
			if (a instanceof Label) out.append(((Label) a).getText()).append('|');
			if (a instanceof Group) out.append(texts((Group) a));
		}
		return out.toString();
	}

	@Test
	public void backKeyGoesBackThroughTheScreensAndAtTheRootAsksOrExits() throws Exception {
		Gdx.files = new HeadlessFiles();
		GameFlags.directExit = false;
		// the battle starts at fire tier 0
		ProgressStore.entries[2].setLevel(0);
		// Saved before Boot.start, so the boot reads tier 0 back from the file.
		SaveFile.save();
		Boot.start();
		final HomeScreen home = Boot.waitFor(HomeScreen.class, 30);

		back();
		// directExit is false here, so back at the root only shows the question on the top layer.
		assertTrue(ShadowAndroidApplication.call(() -> texts(Layer.top.getGroup())).contains("确定退出游戏？"));

		ShadowAndroidApplication.call(() -> { home.select(3); return null; });
		Boot.waitFor(RewardScreen.class, 2);
		back();
		// Back from the reward screen builds a new HomeScreen rather than reusing the old one.
		assertNotSame(home, Boot.waitFor(HomeScreen.class, 2));

		// into a battle: the pre-battle setup counts the sortie
		int rounds = GameState.getRounds();
		ShadowAndroidApplication.call(() -> { home.changeScreen(new GameConfig()); return null; });
		ShadowAndroidApplication.call(() -> { ((GameConfig) ScreenConfig.game.getCurrent()).start(); return null; });
		Boot.waitFor(MainMenu.class, 20);
		assertEquals(rounds + 1, GameState.getRounds());
		// From tier 0, six upgrades must leave a UI label reading "Lv.5".
		for (int i = 0; i < 6; i++) ShadowAndroidApplication.call(() -> GameState.upgradeTier());
		assertTrue(ShadowAndroidApplication.call(() -> texts(Layer.ui.getGroup())).contains("Lv.5|"));
		// the battle screen handles back itself: the pause menu, then back to the fight
		back();
		assertTrue(GameState.isPaused());
		back();
		assertFalse(GameState.isPaused());
		// Gives the battle time to fire, so the pool has sprites in use when the report is
		// written.
		Thread.sleep(1500);
		// the fighter's shots come from the bullet pool
		ShadowAndroidApplication.call(() -> { ActorPool.writeReport(); return null; });
		// (?s) lets .* cross line breaks; the sprite pool must report one or two digits in use out
		// of 100.
		assertTrue(Gdx.files.local("GPoolInfo.txt").readString().matches("(?s).*BattleController\\$Sprite  ___  \\d\\d? / 100.*"));

		ShadowAndroidApplication.call(() -> { ScreenConfig.game.getCurrent().changeScreen(new HomeScreen()); return null; });
		GameFlags.directExit = true;
		back();
		// exit() is only acted on a frame later, so the loop needs up to two calls before call
		// throws.
		try {
			// libGDX ends the loop a frame after exit()
			for (int i = 0; i < 2; i++) ShadowAndroidApplication.call(() -> null);
			fail("the game did not exit");
		} catch (IllegalStateException e) {
			assertEquals("game loop ended", e.getMessage());
		}
	}
}

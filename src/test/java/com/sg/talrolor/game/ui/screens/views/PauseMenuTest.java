package com.sg.talrolor.game.ui.screens.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.sg.a.b.d.rankup.BossSelectScreen;
import com.sg.a.b.d.rankup.HomeScreen;
import com.sg.a.b.d.rankup.LoadingScreen;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.play.screens.MainMenu;
import com.sg.brironor.state.GameState;
import com.sg.ixvotia.Boot;
import com.sg.ixvotia.Taps;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.SaveFile;
import com.sg.prinoro.Settings;
import com.sg.prinoro.StageManager;
import com.sg.qualedex.BossStage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
	@After
	public void stopGame() {
		ShadowAndroidApplication.stop();
	}

	/**
	 * Taps the actor that carries a listener declared inside MainMenu, then returns the PauseMenu
	 * actor found on the stage. Both steps run in one game-thread call, so no frame renders
	 * between them.
	 */
	private static PauseMenu pause() throws Exception {
		return ShadowAndroidApplication.call(() -> {
			Taps.tap(Taps.listener(l -> l.getClass().getEnclosingClass() == MainMenu.class));
			return (PauseMenu) Taps.find(a -> a instanceof PauseMenu);
		});
	}

	/** Until the loading overlay has faded and gone. */
	private static void waitForLoading() throws Exception {
		// Polls for at most ten seconds and returns without failing when the time runs out.
		long end = System.currentTimeMillis() + 10000;
		while (ShadowAndroidApplication.call(() -> StageManager.hasTask("loadService")) && System.currentTimeMillis() < end)
			Boot.idle();
	}

	@Test
	public void pauseMenuStopsTheStageKeepsTheMusicSwitchAndRestartsOrQuits() throws Exception {
		Gdx.files = new HeadlessFiles();
		GameState.setLevel(1);
		GameState.setStage(0);
		BossStage.setBossType((byte) 0);
		Boot.start();
		HomeScreen home = Boot.waitFor(HomeScreen.class, 30);
		ShadowAndroidApplication.call(() -> LoadingScreen.open(2, home));
		MainMenu battle = Boot.waitFor(MainMenu.class, 30);
		waitForLoading();

		PauseMenu menu = pause();
		assertTrue(GameState.isPaused());
		// The timer is read on the test thread and again on the game thread after 300 ms. Equal
		// values, with a delta of 0, show that the paused stage did not advance the intro.
		float timer = BossStage.introTimer;
		Thread.sleep(300);
		assertEquals(timer, ShadowAndroidApplication.call(() -> BossStage.introTimer), 0);

		boolean music = Settings.musicOn;
		ShadowAndroidApplication.call(() -> { Taps.tap(menu.musicButton); return null; });
		assertEquals(!music, Settings.musicOn);
		// Resetting the field before the load proves the toggled value came from the save file,
		// not from memory.
		Settings.musicOn = music;
		SaveFile.load();
		assertEquals(!music, Settings.musicOn);

		ShadowAndroidApplication.call(() -> { Taps.tap(Taps.listener(l -> l instanceof RestartClickListener)); return null; });
		long end = System.currentTimeMillis() + 30000;
		// Polls the current screen for up to 30 seconds until restart replaces the battle. The
		// loop does not fail on timeout; the assertion after it checks that a different MainMenu
		// is showing.
		while (ShadowAndroidApplication.call(() -> ScreenConfig.game.getCurrent()) == battle && System.currentTimeMillis() < end)
			Boot.idle();
		assertNotSame(battle, Boot.waitFor(MainMenu.class, 1));
		assertFalse(GameState.isPaused());
		waitForLoading();

		// Pauses the restarted battle. The returned menu is not needed, because the quit button is
		// found by its listener type.
		pause();
		ShadowAndroidApplication.call(() -> { Taps.tap(Taps.listener(l -> l instanceof QuitClickListener)); return null; });
		Boot.waitFor(BossSelectScreen.class, 1);
	}
}

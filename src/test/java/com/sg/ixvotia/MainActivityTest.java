/*
 * Writes a save with level 5 and upgrade entry 4 at 2, then puts the live state back to level 1
 * and entry 4 at 0. It then boots to HomeScreen and checks that the boot loaded that save, applied
 * the upgrade, and loaded the bullet patterns and a sound.
 */
package com.sg.ixvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.sg.a.b.d.rankup.HomeScreen;
import com.sg.brironor.state.BulletPattern;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.ProgressStore;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.Assets;
import com.sg.prinoro.SaveFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@After
	public void stopGame() {
		ShadowAndroidApplication.stop();
	}

	@Test
	public void bootsToHomeWithTheSaveLoaded() throws Exception {
		// SaveFile.save writes through Gdx.files, so a headless file system is set before it.
		Gdx.files = new HeadlessFiles();
		GameState.setLevel(5);
		ProgressStore.entries[4].setLevel(2);
		SaveFile.save();
		// The live state is reset after saving and applyUpgrades runs, so level 5 and 5 max
		// bullets after the boot can only come from the save.
		GameState.setLevel(1);
		ProgressStore.entries[4].setLevel(0);
		GameState.applyUpgrades();

		Boot.start();
		Boot.waitFor(HomeScreen.class, 30);

		assertEquals(5, GameState.getLevel());
		// 3 + 2: three, plus entry 4's level of 2.
		assertEquals(3 + 2, GameState.getMaxBullets());
		assertNotNull(BulletPattern.getPatterns("enemy1"));
		assertNotNull(BulletPattern.getPatterns("player"));
		assertTrue(Assets.isLoaded("sound/bomb.ogg"));
	}
}

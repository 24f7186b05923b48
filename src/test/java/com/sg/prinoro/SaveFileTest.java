/*
 * Round-trips the game's static progress and settings through SaveFile. Each test sets values,
 * saves, overwrites them in memory, then loads and checks what came back. The state lives in
 * static fields of GameState, LoginStreak, Achievement, ProgressStore, PayManager and Settings, so
 * the save must come before the changes and the load after them. The second test also shortens the
 * saved bytes to show that an older, shorter save still loads.
 */
package com.sg.prinoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.sg.brironor.engine.service.ActivationCodes;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.ProgressStore;
import com.sg.velnelin.login.LoginStreak;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;

public class SaveFileTest {

	@Test
	public void loadRestoresWhatSaveWrote() {
		// Installs libGDX's headless file access so SaveFile can read and write local files
		// without a running game.
		Gdx.files = new HeadlessFiles();
		GameState.setLevel(7);
		GameState.setCrystals(1234);
		GameState.setBossDifficulty(11, 9);
		GameState.enabled[4] = false;
		LoginStreak.loginStreak = 4;
		LoginStreak.lastLoginDay = 0;
		GameState.setPlayerName("Pilot7");
		Achievement.unlock(3);
		ProgressStore.entries[2].setLevel(4);
		PayManager.purchased[16] = true;
		Settings.soundOn = false;
		Settings.musicOn = false;
		Settings.starts = 3;
		SaveFile.save();

		GameState.setLevel(2);
		// Claiming only after the save lets the load show that it brings back the unclaimed state
		// that was written.
		Achievement.get(3).claim();
		GameState.setCrystals(5);
		GameState.setBossDifficulty(11, 0);
		GameState.enabled[4] = true;
		LoginStreak.loginStreak = 0;
		GameState.setPlayerName("other");
		ProgressStore.entries[2].setLevel(1);
		PayManager.purchased[16] = false;
		Settings.soundOn = Settings.musicOn = true;
		// Cleared so the load is seen to set it again.
		Settings.started = false;
		SaveFile.load();

		assertEquals(7, GameState.getLevel());
		assertEquals(1234, GameState.getCrystals());
		assertEquals(9, GameState.getBossDifficulty(11));
		assertFalse(GameState.enabled[4]);
		assertEquals(4, LoginStreak.loginStreak);
		// the save keeps the day it was written as the last login
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), LoginStreak.lastLoginDay);
		assertEquals("Pilot7", GameState.getPlayerName());
		assertTrue(Achievement.get(3).isUnlocked());
		assertFalse(Achievement.get(3).isClaimed());
		assertEquals(4, ProgressStore.entries[2].getLevel());
		assertTrue(PayManager.purchased[16]);
		assertFalse(Settings.soundOn || Settings.musicOn);
		assertTrue(Settings.started);
		// each load of a save counts a start
		assertEquals(4, Settings.starts);
	}

	@Test
	public void aSaveEndingBeforeTheOptionalFlagsLoadsTheirDefaults() throws Exception {
		Gdx.files = new HeadlessFiles();
		// An empty stream leaves the activation-code set empty, so the tail that save writes has
		// the fixed size the cut below depends on.
		ActivationCodes.load(new DataInputStream(new ByteArrayInputStream(new byte[0])));
		GameState.setLevel(6);
		GameState.enabled[4] = false;
		SaveFile.save();
		// Reads back the file that save just wrote, under the name the save uses.
		FileHandle file = Gdx.files.local("sg_game_ultramanfly_0");
		byte[] bytes = file.readBytes();
		// cut the optional flags (2 bytes) and the activation codes (an empty set, 2 bytes)
		file.writeBytes(Arrays.copyOf(bytes, bytes.length - 4), false);

		// Level is written before the removed bytes, so the saved 6 must still come back.
		GameState.setLevel(1);
		SaveFile.load();
		assertEquals(6, GameState.getLevel());
		// Index 4 was saved as false, so true here can only be the default loaded for the missing
		// flags.
		assertTrue(GameState.enabled[4]);
	}
}

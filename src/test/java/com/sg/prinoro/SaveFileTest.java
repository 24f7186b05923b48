package com.sg.prinoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.ProgressStore;
import org.junit.Test;

public class SaveFileTest {

	@Test
	public void loadRestoresWhatSaveWrote() {
		Gdx.files = new HeadlessFiles();
		GameState.setLevel(7);
		GameState.setCrystals(1234);
		GameState.setPlayerName("Pilot7");
		Achievement.unlock(3);
		ProgressStore.entries[2].setLevel(4);
		PayManager.purchased[16] = true;
		SaveFile.save();

		GameState.setLevel(2);
		Achievement.get(3).claim();
		GameState.setCrystals(5);
		GameState.setPlayerName("other");
		ProgressStore.entries[2].setLevel(1);
		PayManager.purchased[16] = false;
		SaveFile.load();

		assertEquals(7, GameState.getLevel());
		assertEquals(1234, GameState.getCrystals());
		assertEquals("Pilot7", GameState.getPlayerName());
		assertTrue(Achievement.get(3).isUnlocked());
		assertFalse(Achievement.get(3).isClaimed());
		assertEquals(4, ProgressStore.entries[2].getLevel());
		assertTrue(PayManager.purchased[16]);
	}
}

/*
 * Drives GameState's counters and checks the achievements and gift slots they unlock, the
 * fire-tier cap and GameText's translation. fresh reloads the counters, optional flags and
 * achievements from zero-filled streams so that counting starts from zero. All of this is static
 * state shared between tests, so each test sets what it relies on.
 */
package com.sg.brironor.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.DebugLog;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import org.junit.Test;

public class UnlockTest {
	/** Zeroes GameState's counters and locks every achievement. */
	static void fresh() throws Exception {
		GameState.load(new DataInputStream(new ByteArrayInputStream(new byte[200])));
		GameState.loadOptionalFlags(new DataInputStream(new ByteArrayInputStream(new byte[2])));
		Achievement.load(new DataInputStream(new ByteArrayInputStream(new byte[43])));
	}

	/**
	 * The unlock state of each achievement id, in the order given, ready to compare as one string.
	 */
	static boolean[] unlocked(int... ids) {
		boolean[] out = new boolean[ids.length];
		for (int i = 0; i < ids.length; i++) out[i] = Achievement.get(ids[i]).isUnlocked();
		return out;
	}

	@Test
	public void countersUnlockTheirAchievementsAtEachThreshold() throws Exception {
		fresh();
		// 199999 unlocks only 16; 300001 more brings the score to 500000, which unlocks 17 and 18
		// too.
		GameState.addScore(199999);
		assertEquals("[true, false, false]", Arrays.toString(unlocked(16, 17, 18)));
		GameState.addScore(300001);
		assertEquals("[true, true, true]", Arrays.toString(unlocked(16, 17, 18)));

		// 10000 is added, the crystals in hand are set to 0, then 39999 is added: the lifetime
		// total of 49999 unlocks only 13, and 50001 more makes 100000, which unlocks 14 and 15.
		GameState.addCrystals(10000);
		GameState.setCrystals(0);
		GameState.addCrystals(39999);
		// the lifetime total counts, not the crystals in hand
		assertEquals("[true, false, false]", Arrays.toString(unlocked(13, 14, 15)));
		GameState.addCrystals(50001);
		assertEquals("[true, true, true]", Arrays.toString(unlocked(13, 14, 15)));

		// 999 rounds unlock 10; 1001 more make 2000, which unlocks 11 and 12.
		for (int i = 0; i < 999; i++) GameState.advanceRound();
		assertEquals("[true, false, false]", Arrays.toString(unlocked(10, 11, 12)));
		for (int i = 0; i < 1001; i++) GameState.advanceRound();
		assertEquals("[true, true, true]", Arrays.toString(unlocked(10, 11, 12)));

		// achievement 9: every one of the five characters out three times
		for (int slot = 4; slot >= 0; slot--) {
			assertFalse(Achievement.get(9).isUnlocked());
			GameState.setSlot(slot);
			for (int i = 0; i < 3; i++) GameState.recordShot();
		}
		// Slots run from 4 down to 0, so 9 stays locked through the first four and unlocks only
		// after slot 0's third shot.
		assertTrue(Achievement.get(9).isUnlocked());
	}

	@Test
	public void theTierCapsAtFour() {
		// A tier above 4 is stored as 4, and upgrading from 4 stays at 4.
		GameState.setTier(9);
		assertEquals(4, GameState.getTier());
		assertEquals(4, GameState.upgradeTier());
	}

	@Test
	public void giftSlotsUnlockByLevelAndUpgradeLevels() throws Exception {
		Gdx.files = new HeadlessFiles();
		fresh();
		DebugLog.enabled = false;
		for (ProgressStore entry : ProgressStore.entries) entry.setLevel(3);
		GameState.setLevel(6);
		// In these asserts, enabled true is a slot still locked and false one that
		// refreshGiftSlots has opened. Every upgrade entry is at 3 and the level is 6.
		GameState.enabled[2] = GameState.enabled[3] = false;
		// characters 2 and 3 stay locked before levels 7 and 11
		ActorUtil.refreshGiftSlots(2);
		ActorUtil.refreshGiftSlots(3);
		assertTrue(GameState.enabled[2]);
		assertTrue(GameState.enabled[3]);

		// Level 11 opens slot 2, but slot 3 stays shut while entry 5 is at 2 and opens once it
		// reaches 3.
		GameState.setLevel(11);
		ProgressStore.entries[5].setLevel(2);
		ActorUtil.refreshGiftSlots(2);
		ActorUtil.refreshGiftSlots(3);
		assertFalse(GameState.enabled[2]);
		// character 3 also needs every upgrade at 3; one short leaves it as it was
		assertTrue(GameState.enabled[3]);
		ProgressStore.entries[5].setLevel(3);
		ActorUtil.refreshGiftSlots(3);
		assertFalse(GameState.enabled[3]);

		// characters 0 and 1 open once past level 1, whatever the upgrades
		ProgressStore.entries[0].setLevel(0);
		// At level 2 slot 1 opens, though entry 0 is at 0.
		GameState.setLevel(2);
		GameState.enabled[1] = true;
		ActorUtil.refreshGiftSlots(1);
		assertFalse(GameState.enabled[1]);

		// With DebugLog.enabled, refreshing slot 0 opens slot 3 as well, at level 2 with entry 0
		// at 0, below what slot 3 otherwise needs.
		DebugLog.enabled = true;
		GameState.enabled[0] = GameState.enabled[3] = true;
		ActorUtil.refreshGiftSlots(0);
		DebugLog.enabled = false;
		assertFalse(GameState.enabled[0] || GameState.enabled[3]);
	}

	@Test
	public void gameTextGivesItsTextAndTranslatesOnlyOutsideGbk() {
		// Under the gbk charset, translate returns the key unchanged even when a translation
		// exists. Under utf8 it returns the translation, or the key when there is none. The
		// finally puts gbk back for later tests.
		assertEquals("护盾X1", GameText.shield1.getText());
		GameText.translations.setProperty("locked", "Locked");
		assertEquals("locked", GameText.translate("locked"));
		GameText.charset = TextCharset.utf8;
		try {
			assertEquals("Locked", GameText.translate("locked"));
			assertEquals("none", GameText.translate("none"));
		} finally {
			GameText.charset = TextCharset.gbk;
		}
	}
}

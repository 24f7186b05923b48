/*
 * Robolectric test of the daily login gift and the root back key. The save is edited so the last
 * start was yesterday with a streak of 2, and the boot then offers day 3. The panel must block the
 * menu below it and pay 1000 crystals once. A second start on the same day shows no panel and
 * keeps the streak at 3. The story button then opens the boss map at the current level, and back
 * goes home, then asks to exit, then with directExit ends the loop.
 */
package com.sg.a.b.d.rankup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.GameText;
import com.sg.ixvotia.Boot;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.Layer;
import com.sg.prinoro.SaveFile;
import com.sg.qualedex.BossStage;
import com.sg.talrolor.game.ui.screens.views.LandRewardPanel;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.GameFlags;
import com.sg.velnelin.login.LoginStreak;

import java.io.RandomAccessFile;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	@After
	public void stopGame() {
		ShadowAndroidApplication.stop();
		GameFlags.directExit = false;
	}

	/** A finger down and up on the middle of a, through whatever the stage finds there; false if something covers a. */
	static boolean tap(Actor a) {
		// Hit-tests at a's centre and fires down and up at whatever lies on top, skipping
		// Stage.touchDown, so a covering actor takes the touch and the result is false.
		Stage stage = a.getStage();
		Vector2 at = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		Actor target = stage.hit(at.x, at.y, true);
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setStage(stage);
			event.setType(type);
			event.setStageX(at.x);
			event.setStageY(at.y);
			target.fire(event);
		}
		return target == a;
	}

	static <T extends Actor> T find(Group group, Class<T> type) {
		// Only direct children are searched, and the first match wins.
		for (Actor a : group.getChildren())
			if (type.isInstance(a))
				return type.cast(a);
		return null;
	}

	/** A message or a panel's first line on the top layer reads text. */
	static boolean showing(String text) {
		for (Actor a : Layer.top.getGroup().getChildren()) {
			// A top-layer child matches through its first direct Label child, or when it is a
			// Label itself.
			Label label = a instanceof Group ? find((Group) a, Label.class) : a instanceof Label ? (Label) a : null;
			if (label != null && label.getText().toString().equals(text))
				return true;
		}
		return false;
	}

	@Test
	public void thirdDayClaimsItsGiftOnceAndStoryOpensTheCurrentLevelThenBackLeavesAtTheRoot() throws Exception {
		Gdx.files = new HeadlessFiles();
		GameState.setLevel(5);
		GameState.setStage(0);
		GameState.setCrystals(0);
		LoginStreak.loginStreak = 2;
		// Level, stage, crystals and streak are written before boot so the boot starts from them.
		SaveFile.save();
		// the save says the last start was yesterday (the save writes today's date)
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		try (RandomAccessFile file = new RandomAccessFile(Gdx.files.local("sg_game_ultramanfly_0").file(), "rw")) {
			// The save's date sits as two ints from byte 4, year then day of year; setting
			// yesterday makes the boot count a new consecutive day.
			file.seek(4);
			file.writeInt(yesterday.get(Calendar.YEAR));
			file.writeInt(yesterday.get(Calendar.DAY_OF_YEAR));
		}

		Boot.start();
		Boot.waitFor(HomeScreen.class, 30);
		ShadowAndroidApplication.call(() -> {
			LandRewardPanel panel = find(Layer.top.getGroup(), LandRewardPanel.class);
			// A streak of 2 plus a start the day after selects day 3.
			assertEquals(3, panel.getSelectedDay());
			// The first menu button is covered by the panel, so the tap hits the panel instead.
			assertFalse("the panel keeps the menu from touches", tap(find(Layer.ui.getGroup(), ButtonBuilder.class)));
			assertTrue(tap(find(panel, ButtonBuilder.class)));
			// Day 3's gift takes crystals from 0 to 1000 and closes the panel.
			assertEquals(1000, GameState.getCrystals());
			assertTrue(showing(GameText.gift3.getText()));
			assertFalse(panel.hasParent());
			return null;
		});

		// a second start the same day
		ShadowAndroidApplication.stop();
		GameState.setCrystals(0);
		// Reset in memory only; the asserts below show the boot takes crystals and streak from the
		// save written after the claim, not from these values.
		LoginStreak.lastLoginDay = 0;
		Boot.start();
		Boot.waitFor(HomeScreen.class, 30);
		ShadowAndroidApplication.call(() -> {
			// Same day as the claim, so no panel appears and no second gift is paid.
			assertEquals(null, find(Layer.top.getGroup(), LandRewardPanel.class));
			assertEquals(1000, GameState.getCrystals());
			assertEquals(3, LoginStreak.loginStreak);

			assertTrue(tap(find(Layer.ui.getGroup(), ButtonBuilder.class)));
			assertSame(BossSelectScreen.class, ScreenConfig.game.getCurrent().getClass());
			assertEquals(0, BossStage.getBossType());
			// The story button opens the boss map in type 0, with currentBoss at the saved level
			// 5.
			assertEquals(5, BossSelectScreen.currentBoss);

			Stage stage = Layer.ui.getGroup().getStage();
			stage.keyDown(Input.Keys.BACK);
			assertSame(HomeScreen.class, ScreenConfig.game.getCurrent().getClass());
			stage.keyDown(Input.Keys.BACK);
			assertTrue(showing("确定退出游戏？"));
			GameFlags.directExit = true;
			// Third back at the root, now with directExit, ends the game instead of asking again.
			stage.keyDown(Input.Keys.BACK);
			return null;
		});
		Thread.sleep(500);
		try {
			// The loop has ended by now, so call throws IllegalStateException; reaching fail means
			// the game kept running.
			ShadowAndroidApplication.call(() -> null);
			fail("direct exit ends the game");
		} catch (IllegalStateException ended) {
		}
	}
}

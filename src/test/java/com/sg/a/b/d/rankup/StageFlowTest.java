/*
 * Plays whole stages of a booted game in fixed frames on the game thread and checks the screens
 * and saved state that follow. play renders frames of 1/60 s and taps story dialogs until a
 * condition holds. open loads a story or boss stage and waits for MainMenu, the stage screen here,
 * and finish plays until that screen is left. The first test clears story level 1 from a deleted
 * save, then follows RankUpScreen, LevelResultScene and Progress. The second compares volley sizes
 * at two fire tiers, checks that level 18 wraps to level 1 stage 1, and checks that a boss clear
 * raises that boss's difficulty.
 */
package com.sg.a.b.d.rankup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.actors.NumberLabel;
import com.sg.brironor.play.actor.enemy.BattleController;
import com.sg.brironor.play.screens.MainMenu;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.GameState;
import com.sg.ixvotia.Boot;
import com.sg.ixvotia.Taps;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.SaveFile;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.talrolor.game.ui.screens.views.StoryDialog;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stages from LoadingScreen.open to the screen after them, played in frames of 1/60 s. */
@RunWith(RobolectricTestRunner.class)
public class StageFlowTest {
	/**
	 * Runs after each test so a game started by one test is not left running into the next.
	 */
	@After
	public void stop() {
		ShadowAndroidApplication.stop();
	}

	/** Renders game frames of 1/60 s until until holds (at most seconds of game time), tapping story dialogs as a player does. */
	static void play(float seconds, Callable<Boolean> until) throws Exception {
		ShadowAndroidApplication.call(() -> {
			// Gdx.graphics is swapped for one whose delta is fixed at 1/60 s, so each render
			// advances game time by one frame whatever the wall clock; the finally puts the real
			// graphics back even when until or a frame throws.
			Graphics real = Gdx.graphics;
			Gdx.graphics = new MockGraphics() {
				@Override
				public float getDeltaTime() {
					return 1 / 60F;
				}
			};
			try {
				// The cap is seconds * 60 frames, so play(20, ...) renders at most 1200. until is
				// checked before each frame, so a condition that is already true renders none.
				for (int i = 0; i < seconds * 60 && !until.call(); i++) {
					// Any story dialog is tapped before the frame is rendered, so it cannot hold
					// the stage up; find sees only the top layer's direct children.
					Actor story = find(Layer.top.getGroup(), StoryDialog.class);
					if (story != null) tap(story);
					ScreenConfig.game.render();
				}
			} finally {
				Gdx.graphics = real;
			}
			return null;
		});
	}

	/**
	 * Looks only at the group's direct children, not deeper, and returns the first instance of
	 * type or null.
	 */
	static Actor find(Group group, Class<?> type) {
		for (Actor a : group.getChildren()) if (type.isInstance(a)) return a;
		return null;
	}

	/** A touch down and up at the actor's centre, given to whatever the stage has there. */
	static void tap(Actor actor) {
		// The centre is turned into stage coordinates; hit with touchable true finds the topmost
		// touchable actor at that point, so the tap goes to whatever covers the actor there.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		Taps.touch(actor.getStage().hit(p.x, p.y, true), p);
	}

	/**
	 * Read on the game thread, where screens are switched.
	 */
	static Object current() throws Exception {
		return ShadowAndroidApplication.call(() -> ScreenConfig.game.getCurrent());
	}

	/** Loads a story stage (bossType 0) or boss stage (1) and opens it, as GameConfig's start does. */
	static void open(int bossType) throws Exception {
		ShadowAndroidApplication.call(() -> {
			// The boss type is set before LoadingScreen.open so the stage is loaded for it.
			BossStage.setBossType((byte) bossType);
			LoadingScreen.open(1, ScreenConfig.game.getCurrent());
			return null;
		});
		// Waits up to 10 s of wall clock for the stage screen; the test fails if it does not come.
		Boot.waitFor(MainMenu.class, 10);
	}

	/** Plays the stage until it is left; the screen after it. */
	static Object finish() throws Exception {
		// At most 60 s of game time, that is 3600 frames, ending as soon as the current screen is
		// no longer MainMenu.
		play(60, () -> !(ScreenConfig.game.getCurrent() instanceof MainMenu));
		return current();
	}

	/** The shots of the fighter's next volley at a fire tier. */
	static int volley(int tier) throws Exception {
		// shots is private, so it is read by reflection; the same group object is then watched
		// across the frames below.
		Field field = BattleController.class.getDeclaredField("shots");
		field.setAccessible(true);
		Group shots = (Group) field.get(ActorLoader.getBattle());
		ShadowAndroidApplication.call(() -> {
			// reset runs before the tier is set, so play counts the volley from an empty shots
			// group; the child count after the first frame with shots is the volley size.
			ActorLoader.getBattle().reset();
			GameState.setTier(tier);
			return null;
		});
		play(3, shots::hasChildren);
		return ShadowAndroidApplication.call(() -> shots.getChildren().size);
	}

	/**
	 * Clears story level 1 stage 0 as a new user, with no shield and 99 lives.
	 */
	@Test
	public void storyLevelOneClearedSavesLevelTwoAndShowsTheChapterOnce() throws Exception {
		// Deleting the local save makes the boot start without one.
		new File("sg_game_ultramanfly_0").delete();
		Boot.start();
		Boot.waitFor(HomeScreen.class, 30);
		ShadowAndroidApplication.call(() -> {
			// The achievements are loaded from 64 zero bytes, so the unlock of achievement 0
			// checked below has to come from this clear.
			Achievement.load(new DataInputStream(new ByteArrayInputStream(new byte[64])));
			Field chapters = GameState.class.getDeclaredField("collected"); // no setter: a new user's story steps
			chapters.setAccessible(true);
			((boolean[]) chapters.get(null))[6] = false;
			GameState.setLevel(1);
			GameState.setStage(0);
			GameState.setShield(0);
			GameState.setLives(99);
			return null;
		});
		open(0);
		// the boss note: with no shield, the shield gift offer; the player declines it
		play(20, () -> Effects.shieldGiftDialog != null);
		ShadowAndroidApplication.call(() -> {
			assertNotNull(Effects.shieldGiftDialog);
			assertSame(Layer.top.getGroup(), Effects.shieldGiftDialog.getParent());
			// peek is the dialog's last child; tapping it declines the offer.
			tap(((Group) find(Layer.top.getGroup(), DialogBuilder.class)).getChildren().peek());
			return null;
		});
		Object next = finish();
		ShadowAndroidApplication.call(() -> {
			// After the stage the level has gone from 1 to 2. Setting 9 and then reloading the
			// save brings 2 back, which shows the new level was written to the save.
			assertFalse("the stage's bonus packs leave with it", Assets.isLoaded("scene/bg_bonus.pack") || Assets.isLoaded("scene/bg_bonus_dec.pack"));
			assertEquals(2, GameState.getLevel());
			GameState.setLevel(9);
			SaveFile.load();
			assertEquals(2, GameState.getLevel());
			assertTrue(Achievement.get(0).isUnlocked());
			return null;
		});
		// RankUpScreen may or may not follow the stage. When it does, 4 s of frames pass before
		// its score label is read and continue is tapped.
		if (next instanceof RankUpScreen) {
			play(4, () -> false);
			ShadowAndroidApplication.call(() -> {
				// the player's card shows the player's score
				Field own = RankUpScreen.class.getDeclaredField("ownScoreNumber"), text = NumberLabel.class.getDeclaredField("text");
				own.setAccessible(true);
				text.setAccessible(true);
				assertEquals("" + GameState.getScore(), text.get(own.get(RankUpScreen.instance)));
				tap(RankUpScreen.instance.continueButton);
				return null;
			});
		}
		// Both branches reach LevelResultScene, which moves on to Progress within 2 s, showing
		// stage 2.
		assertTrue(current() instanceof LevelResultScene);
		play(2, () -> ScreenConfig.game.getCurrent() instanceof Progress);
		assertTrue(current() instanceof Progress);
		assertEquals(2, Progress.stage);
		ShadowAndroidApplication.call(() -> {
			// Tapping the first ButtonBuilder on the ui layer returns to LevelResultScene, which
			// this time does not move on by itself within 3 s.
			tap(find(Layer.ui.getGroup(), ButtonBuilder.class));
			return null;
		});
		assertTrue(current() instanceof LevelResultScene);
		play(3, () -> !(ScreenConfig.game.getCurrent() instanceof LevelResultScene));
		assertTrue(current() instanceof LevelResultScene);
	}

	/**
	 * Level 18 stage 0 is played with a shield, then a boss stage is played at difficulty 1.
	 */
	@Test
	public void levelEighteenWrapsAndABossClearRaisesItsSlot() throws Exception {
		Boot.start();
		Boot.waitFor(HomeScreen.class, 30);
		ShadowAndroidApplication.call(() -> {
			GameState.setLevel(18);
			GameState.setStage(0);
			GameState.setShield(1);
			GameState.setLives(99);
			return null;
		});
		open(0);
		// a higher fire tier fires a bigger volley
		assertEquals(1, volley(0));
		// Tier 0 fires 1 shot and tier 2 fires 3; clearing level 18 then leads to IntroScene.
		assertEquals(3, volley(2));
		assertTrue(finish() instanceof IntroScene);
		ShadowAndroidApplication.call(() -> {
			assertEquals(1, GameState.getLevel());
			assertEquals(1, GameState.getStage());
			// Max level 2 and boss 1 are set at difficulty 1 before the boss stage is opened;
			// clearing it returns to BossSelectScreen and raises the stored difficulty of boss 1
			// from 1 to 2.
			GameState.setMaxLevel(2);
			GameState.setBossDifficulty(1, 1);
			BossStage.setDifficulty((byte) 1);
			return null;
		});
		open(1);
		assertTrue(finish() instanceof BossSelectScreen);
		ShadowAndroidApplication.call(() -> {
			assertEquals(2, GameState.getBossDifficulty(1));
			return null;
		});
	}
}

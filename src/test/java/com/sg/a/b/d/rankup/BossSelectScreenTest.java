package com.sg.a.b.d.rankup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.GameState;
import com.sg.ixvotia.Boot;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.PayManager;
import com.sg.prinoro.StageManager;
import com.sg.qualedex.BossStage;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.Layout;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BossSelectScreenTest {
	@After
	public void stopGame() {
		EgamePay.setPaid(false);
		ShadowAndroidApplication.stop();
	}

	static <T> T game(Callable<T> c) throws Exception {
		return ShadowAndroidApplication.call(c);
	}

	/** Lets the game run (animations, looper messages) for ms. */
	static void run(long ms) throws Exception {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20))
			Boot.idle();
	}

	/** A finger down and up on the actor's centre, through the Stage. */
	static void tap(Actor a) throws Exception {
		game(() -> {
			Stage stage = StageManager.getStage();
			Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			stage.touchUp((int) p.x, (int) p.y, 0, 0);
			return null;
		});
		run(300);
	}

	static BossSelectScreen enterMap(int bossType) throws Exception {
		game(() -> {
			BossStage.setBossType((byte) bossType);
			ScreenConfig.game.getCurrent().changeScreen(new BossSelectScreen());
			return null;
		});
		BossSelectScreen s = Boot.waitFor(BossSelectScreen.class, 10);
		run(700); // the frame and buttons slide in
		return s;
	}

	static ButtonBuilder dialogButton(int i) throws Exception {
		return game(() -> {
			DialogBuilder d = (DialogBuilder) find(StageManager.getStage().getRoot());
			assertNotNull("the advanced-function offer", d);
			return (ButtonBuilder) d.getChildren().get(d.getChildren().size - 2 + i);
		});
	}

	static Actor find(Actor a) {
		if (a instanceof DialogBuilder) return a;
		if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) if (find(c) != null) return find(c);
		return null;
	}

	static boolean[] picker(BossSelectScreen s) throws Exception {
		return game(() -> {
			Group g = s.rankGroup;
			return new boolean[] { g.isVisible(), g.getChildren().get(3).isVisible(), g.getChildren().get(4).isVisible(),
					g.getChildren().get(5).isVisible(), g.getChildren().get(1).getTouchable() == Touchable.enabled,
					g.getChildren().get(2).getTouchable() == Touchable.enabled };
		});
	}

	@Test
	public void bossModePickerAndStoryStartAsAPlayerTapsThem() throws Exception {
		Gdx.files = new HeadlessFiles();
		Gdx.files.local("sg_game_ultramanfly_0").delete();
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSubscriberId("460030000000000");
		Boot.start();
		Boot.waitFor(HomeScreen.class, 30);
		game(() -> {
			ScreenConfig.game.resize(480, 800);
			GameState.setLevel(5);
			GameState.setStage(0);
			GameState.setBossDifficulty(0, 0);
			GameState.setBossDifficulty(1, 1);
			PayManager.purchased[0] = false;
			return null;
		});

		// boss mode: a tap on item 1 selects boss 2 through the info panel over it
		BossSelectScreen s = enterMap(1);
		tap(s.itemImages[1]);
		assertEquals(2, BossSelectScreen.currentBoss);
		// past level 1 without the advanced function, start shows the offer: declined goes home
		tap(s.getRightButton());
		tap(dialogButton(1));
		Boot.waitFor(HomeScreen.class, 5);

		// bought: the start goes on to the picker of the boss selected before
		EgamePay.setPaid(true);
		s = enterMap(1);
		assertEquals(2, BossSelectScreen.currentBoss);
		tap(s.getRightButton());
		tap(dialogButton(0));
		run(1500);
		assertTrue(PayManager.purchased[0]);
		// boss difficulty 1: markers 0 and 1 hidden, marker 2 shown, option 2 blocked
		assertEquals("[true, false, false, true, true, false]", java.util.Arrays.toString(picker(s)));
		assertFalse(s.scrollEnabled);

		// back closes the picker and stays; a second back slides out to the home menu
		tap(s.getLeftButton());
		assertFalse(picker(s)[0]);
		assertFalse(s.getOverlayLayer().isVisible());
		assertTrue(s.scrollEnabled);
		assertEquals(s, game(() -> ScreenConfig.game.getCurrent()));
		tap(s.getLeftButton());
		Boot.waitFor(HomeScreen.class, 5);
		// the scrolling sky goes on from where the left map put it
		BossSelectScreen left = s;
		assertEquals(Layout.skyAX, game(() -> left.getSkyImageA().getX()), 0);
		s = enterMap(1);
		float skyX = game(s.getSkyImageA()::getX);
		assertTrue(Layout.skyAX < 0 && skyX <= Layout.skyAX && skyX > Layout.skyAX - 10);

		// boss 1 (difficulty 0) blocks options 1 and 2; a tap on the overlay closes its picker, and
		// boss 2's picker takes option 1 again
		tap(s.itemImages[0]);
		tap(s.getRightButton());
		assertEquals("[true, false, true, true, false, false]", java.util.Arrays.toString(picker(s)));
		// a tap on blocked Normal falls on no other option: the picker stays open at the same difficulty
		byte difficulty = game(BossStage::getDifficulty);
		tap(s.rankGroup.getChildren().get(1));
		assertTrue(picker(s)[0]);
		assertEquals(s, game(() -> ScreenConfig.game.getCurrent()));
		assertEquals(difficulty, (byte) game(BossStage::getDifficulty));
		BossSelectScreen map = s;
		game(() -> {
			Stage stage = StageManager.getStage();
			Vector2 p = stage.stageToScreenCoordinates(new Vector2(240, 700));
			assertEquals(map.getOverlayLayer(), stage.hit(240, 700, true));
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			stage.touchUp((int) p.x, (int) p.y, 0, 0);
			return null;
		});
		assertFalse(picker(s)[0]);
		tap(s.itemImages[1]);
		tap(s.getRightButton());
		assertTrue(picker(s)[4]);

		// option 1 stores difficulty 1 and opens the pre-battle setup
		game(() -> {
			BossStage.setDifficulty((byte) 0);
			return null;
		});
		tap(s.rankGroup.getChildren().get(1));
		Boot.waitFor(GameConfig.class, 5);
		assertEquals(1, BossStage.getDifficulty());

		// story mode below level 13: a fling past page 3 stays on page 3, and start loads the level
		s = enterMap(0);
		BossSelectScreen story = s;
		assertEquals(1, s.currentPage);
		int[] pages = game(() -> {
			int[] p = new int[3];
			for (int i = 0; i < 3; i++) {
				story.onFling(-1000, 0, 0);
				p[i] = story.currentPage;
			}
			return p;
		});
		assertEquals("[2, 3, 3]", java.util.Arrays.toString(pages));
		tap(s.getRightButton());
		Boot.waitFor(LoadingScreen.class, 5);
	}
}

package com.sg.qualedex;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.ScreenConfig;
import com.sg.prinoro.GameScreen;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;

/**
 * The battle's effects and HUD: the two groups the battle fills (ActorLoader.enter puts them on
 * the stage), their visibility, and the dialogs open over the battle.
 */
public final class Effects {
	/** Whether the battle's effects run; the battle reads it. */
	public static boolean active = true;
	/** The screen now shown; dialogs open on it. */
	public static GameScreen gameScreen;
	public static DialogBuilder overflowDialog, shieldGiftDialog;
	public static final Group fx = new Group(), hud = new Group();

	public static void setFxVisible(boolean visible) {
		fx.setVisible(visible);
	}

	public static void setHudVisible(boolean visible) {
		hud.setVisible(visible);
	}

	/** The banner that opens a stage, in the middle of the battle screen. */
	public static void showStartBanner() {
		ActorLoader.showBanner("start", ActorLoader.getScreen(), ScreenConfig.width / 2, ScreenConfig.height / 2, false);
	}

	/** Stops the groups' running actions (fades) and puts them back at full colour, e.g. before a dialog. */
	public static void reset() {
		fx.clearActions();
		hud.clearActions();
		fx.getColor().a = 1;
		hud.getColor().a = 1;
	}

	/** Removes the effects on screen and forgets the dialogs. */
	public static void clear() {
		fx.clearChildren();
		overflowDialog = null;
		shieldGiftDialog = null;
	}

	/** reset, with the effects running again and both groups shown or hidden. */
	public static void resetAll(boolean visible) {
		reset();
		active = true;
		setFxVisible(visible);
		setHudVisible(visible);
	}

	/** clear, and with hud the HUD's actors go too. */
	public static void clearAll(boolean withHud) {
		clear();
		if (withHud) hud.clearChildren();
	}
}

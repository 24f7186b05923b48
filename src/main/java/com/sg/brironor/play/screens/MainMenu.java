package com.sg.brironor.play.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.actors.Effect;
import com.sg.brironor.play.actor.enemy.BattleController;
import com.sg.brironor.state.GameState;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.StageManager;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.talrolor.game.ui.screens.views.PauseMenu;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.BackHandler;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.ScreenStack;

/**
 * The battle screen: starts BossStage and the battle, runs the stage each frame while not paused,
 * and holds the pause button; it and the back key open the PauseMenu (a tap beside it resumes).
 */
public final class MainMenu extends GameScreen implements BackHandler {
	/** True while a battle is on screen: the progress guard ActorUtil.isGuarded reports. */
	public static boolean guardActive;
	private PauseMenu pauseMenu;
	private Effect mask;

	@Override
	public void create() {
		Effects.gameScreen = this;
		guardActive = true;
		ActorLoader.prepare();
		ActorLoader.enter();
		BossStage.getInstance().start(this);
		ActorLoader.getBattle().begin();
		ButtonBuilder pause = new ButtonBuilder(BattleController.region("pause")).setListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				handleBack();
			}
		}).build();
		pause.setPosition(ScreenConfig.width - pause.getWidth() - 10, ScreenConfig.height - pause.getHeight() - 10);
		Effects.hud.addActor(pause);
	}

	@Override
	public void onEnter() {
		ScreenStack.getInstance().push(this);
	}

	/** Runs the stage unless paused or the battle was left (Effects.active off). */
	@Override
	public void update() {
		if (!GameState.isPaused() && Effects.active) BossStage.getInstance().update();
	}

	/** Opens the pause menu, or closes it when it is open. */
	@Override
	public void handleBack() {
		if (pauseMenu != null && pauseMenu.hasParent()) {
			pauseMenu.remove();
			mask.remove();
			GameState.setPaused(false);
		} else if (!GameState.isPaused()) {
			MusicPlayer.playSound("pause.mp3");
			mask = ActorUtil.createFadeMask(0.6F);
			mask.addListener(new ClickHandler() {
				@Override
				public void onClick(InputEvent event) {
					handleBack();
				}
			});
			pauseMenu = new PauseMenu();
			StageManager.addToLayer(Layer.top, mask);
			StageManager.addToLayer(Layer.top, pauseMenu);
			GameState.setPaused(true);
		}
	}

	@Override
	public void dispose() {
		guardActive = false;
		GameState.setPaused(false);
		ScreenStack.getInstance().pop();
		ActorLoader.leave();
		// a restart (LoadingScreen.open) has queued this stage's files again already: keep them
		if (!StageManager.hasTask("loadService")) BossStage.unloadStage();
	}
}

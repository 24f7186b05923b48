/*
 * Sets up the single Stage at a 480 by 800 logical size, routes the back key to ScreenStack, and
 * swaps screens through switchScreen. switchScreen runs the old screen's teardown and the new
 * one's lifecycle calls in a fixed order. Each frame, render advances StageManager, the stage and
 * the current screen before drawing.
 */
package com.sg.brironor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.sg.a.b.d.rankup.LoadingScreen;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.StageManager;
import com.sg.qualedex.Effects;
import com.sg.talrolor.game.context.GameContext;
import com.sg.velnelin.login.ScreenStack;

/** The libGDX game that MainActivity starts: one Stage with its layers and the current screen. */
public class ScreenConfig extends Game {
	/**
	 * Set in create, so it is null until libGDX has called create.
	 */
	public static ScreenConfig game;
	/** The platform bridge, set by MainActivity. */
	public static GameContext callback;
	/** The game's logical size. */
	public static int width = 480;
	public static int height = 800;
	public static int screenId;

	private Stage stage;
	private GameScreen current;

	@Override
	public void create() {
		game = this;
		stage = new Stage(new StretchViewport(width, height));
		StageManager.init(stage);
		Gdx.input.setInputProcessor(stage);
		// Catching BACK keeps the key from leaving the app, so the listener below can handle it.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode != Input.Keys.BACK) {
					return false;
				}
				goBack();
				return true;
			}
		});
		switchScreen(new LoadingScreen());
		LoadingScreen.showLoading();
	}

	/** Hides and disposes the current screen, clears the layers, and enters next. */
	public void switchScreen(GameScreen next) {
		GameScreen old = current;
		if (old != null) {
			old.hide();
			old.onLeave();
			old.dispose();
		}
		// Layers are cleared between teardown and create, so the new screen starts on empty
		// layers.
		StageManager.clearAll();
		current = next;
		Effects.gameScreen = next;
		next.create();
		next.init();
		next.attach();
		next.show();
		next.onEnter();
	}

	public void goBack() {
		ScreenStack.getInstance().goBack();
	}

	public GameScreen getCurrent() {
		return current;
	}

	@Override
	public void render() {
		// Caps a frame step at 0.1 s, so after a 2 s pause actions advance 0.1 s, not 2 s.
		float delta = Math.min(Gdx.graphics.getDeltaTime(), 0.1F);
		StageManager.update(delta);
		stage.act(delta);
		if (current != null) {
			current.update();
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	@Override
	public void resize(int w, int h) {
		stage.getViewport().update(w, h, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}

package com.sg.prinoro;

import com.badlogic.gdx.Screen;
import com.sg.brironor.ScreenConfig;

/** A screen of the game. ScreenConfig.switchScreen calls the hooks at their moments. */
public abstract class GameScreen implements Screen {

	/** Entering: create, init, attach, show, onEnter. */
	public void create() {
	}

	public void init() {
	}

	public void attach() {
	}

	@Override
	public void show() {
	}

	public void onEnter() {
	}

	/** Each frame, after the stage acts. */
	public void update() {
	}

	/** Redraws the screen's content on demand. */
	public void refresh() {
	}

	/** Leaving: hide, onLeave, dispose. */
	@Override
	public void hide() {
	}

	public void onLeave() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public void changeScreen(GameScreen next) {
		ScreenConfig.game.switchScreen(next);
	}

	/** Leaves for next; panels override it with an exit animation. */
	public void exitTo(GameScreen next) {
		changeScreen(next);
	}
}

/*
 * Stacked screen base that, once a subclass has called finishSetup, listens to the stage's
 * gestures and passes touch-up, fling, pan and drag to hooks that do nothing by default. attach
 * only runs initContent, where a subclass builds its content and must end with finishSetup, or no
 * input reaches the hooks. The shared locked flag, set through setLocked or exitTo, makes the
 * listener refuse every event. hide takes the listener off the stage again.
 */
package com.sg.velnelin.login;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.StageManager;

/**
 * A stacked screen built in steps: init, then initContent (from attach), which ends with
 * finishSetup to start taking the stage's gestures until the panel exits or hides.
 */
public abstract class BasePanel extends StackScreen {
	/**
	 * While true, handle returns false before any callback, so drags, pans, flings and touch-ups
	 * are all dropped, but the listener stays on the stage until hide.
	 */
	private boolean locked;
	private ActorGestureListener gestures;

	@Override
	public void attach() {
		initContent();
	}

	public void initContent() {
	}

	protected final void finishSetup() {
		// Kept in a field so hide can remove this exact listener; it stays null if finishSetup
		// never ran.
		gestures = new ActorGestureListener() {
			@Override
			public boolean handle(Event e) {
				if (locked) return false;
				// ActorGestureListener has no drag callback, so drags are read from the raw event
				// here, in stage coordinates truncated to int.
				InputEvent ev = e instanceof InputEvent ? (InputEvent) e : null;
				if (ev != null && ev.getType() == InputEvent.Type.touchDragged)
					onTouchDragged((int) ev.getStageX(), (int) ev.getStageY(), ev.getPointer());
				// Drags still go on to super.handle, so the same drag also feeds pan and fling
				// detection.
				return super.handle(e);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				onTouchUp((int) x, (int) y, pointer, button);
			}

			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				// The button value arrives in the hook's parameter named pointer.
				onFling(velocityX, velocityY, button);
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				onPan(x, y, deltaX, deltaY);
			}
		};
		StageManager.getStage().addListener(gestures);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void onTouchUp(int x, int y, int pointer, int button) {
	}

	public boolean onFling(float velocityX, float velocityY, int pointer) {
		return false;
	}

	public boolean onPan(float x, float y, float velocityX, float velocityY) {
		return false;
	}

	public boolean onTouchDragged(int x, int y, int pointer) {
		return false;
	}

	/** Only stops the gestures: subclasses switch to next after their exit animation. */
	@Override
	public void exitTo(GameScreen next) {
		// Does not call super and leaves the listener attached; only the lock stops input until
		// hide.
		setLocked(true);
	}

	@Override
	public void hide() {
		// The null check covers a panel hidden before finishSetup ever ran.
		if (gestures != null) StageManager.getStage().removeListener(gestures);
		super.hide();
	}
}

package com.sg.ixvotia;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.prinoro.StageManager;

import java.util.function.Predicate;

/** Finds actors on the game's stage and taps them (touch down and up at the centre), as a finger would. Game thread only. */
public final class Taps {

	public static Actor find(Predicate<Actor> p) {
		return find(StageManager.getStage().getRoot(), p);
	}

	private static Actor find(Group g, Predicate<Actor> p) {
		for (Actor a : g.getChildren()) {
			if (p.test(a)) return a;
			Actor found = a instanceof Group ? find((Group) a, p) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** An actor with a listener that p accepts. */
	public static Predicate<Actor> listener(Predicate<EventListener> p) {
		return a -> {
			for (EventListener l : a.getListeners()) if (p.test(l)) return true;
			return false;
		};
	}

	public static void tap(Predicate<Actor> p) {
		Actor a = find(p);
		if (a == null) throw new AssertionError("nothing to tap");
		tap(a);
	}

	/** Fails when the centre is off the screen or something else on the stage would take the touch. */
	public static void tap(Actor a) {
		Vector2 at = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		Actor hit = a.getStage().hit(at.x, at.y, true);
		boolean on = at.x >= 0 && at.y >= 0 && at.x <= a.getStage().getWidth() && at.y <= a.getStage().getHeight();
		if (!on || hit == null || !hit.isDescendantOf(a)) throw new AssertionError(hit + " takes the touch on " + a + " at " + at);
		touch(a, at);
	}

	/** A touch down and up at a stage point, fired at target. */
	public static void touch(Actor target, Vector2 at) {
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent e = new InputEvent();
			e.setType(type);
			e.setStage(target.getStage());
			e.setStageX(at.x);
			e.setStageY(at.y);
			target.fire(e);
		}
	}
}

/*
 * Holds the one Stage and the named per-frame tasks. init must come first: it empties each Layer
 * group and adds the groups to the stage in Layer.values() order, which is their draw order. Task
 * calls are synchronized on the class, so other threads can't interleave with update.
 */
package com.sg.prinoro;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.OrderedMap;

/** The one Stage with its layers, and the named tasks run every frame. */
public final class StageManager {
	private static Stage stage;
	private static final OrderedMap<String, Task> tasks = new OrderedMap<String, Task>();

	public static void init(Stage s) {
		stage = s;
		for (Layer layer : Layer.values()) {
			layer.getGroup().clear();
			stage.addActor(layer.getGroup());
		}
	}

	public static Stage getStage() {
		return stage;
	}

	public static void addToLayer(Layer layer, Actor actor) {
		layer.getGroup().addActor(actor);
	}

	public static void clearLayer(Layer layer) {
		layer.getGroup().clearChildren();
	}

	public static void clearAll() {
		for (Layer layer : Layer.values()) {
			clearLayer(layer);
		}
	}

	public static synchronized void addTask(String name, Task task) {
		tasks.put(name, task);
	}

	public static synchronized void removeTask(String name) {
		tasks.remove(name);
	}

	public static synchronized boolean hasTask(String name) {
		return tasks.containsKey(name);
	}

	/** Runs each task once; a task that returns true is removed. */
	public static synchronized void update(float delta) {
		// Loops over a copy of the keys, so tasks added or removed during the pass don't break the
		// loop.
		for (String name : tasks.keys().toArray()) {
			Task task = tasks.get(name);
			// Skips a name removed earlier in this pass, and keeps a task that was put under the
			// same name during its own update.
			if (task != null && task.update(delta) && tasks.get(name) == task) {
				tasks.remove(name);
			}
		}
	}
}

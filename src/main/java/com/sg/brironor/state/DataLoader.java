package com.sg.brironor.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.brironor.engine.anim.SoundCache;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Listener;
import com.sg.prinoro.PathResolver;

/**
 * Name lists, the animation keys of bosses and stages, and the enemy script (eScript.json) whose
 * named step lists become actions.
 */
public final class DataLoader {
	/** Boss animation keys, "boss1".."boss18": entry i is the boss of stage i + 1. */
	public static final String[] bossKeys = new String[18];
	/** The animation keys a boss-mode stage loads; stage i + 1 fights boss i + 1. */
	public static final String[] resourceNames = bossKeys;
	/** The list (in data/) of animation keys every battle uses. */
	public static String defaultSource = "anim.txt";
	static final Listener scriptLoader = new Listener() {
		public Object onLoad(String path, FileHandle file) {
			return parseScript(file);
		}
	};
	private static JsonValue script;
	/** The game's db file, parsed. */
	public static JsonValue db;

	static {
		for (int i = 0; i < bossKeys.length; i++) {
			bossKeys[i] = "boss" + (i + 1);
		}
	}

	/** The non-blank lines of a list file, trimmed. */
	public static String[] readList(String path) {
		Array<String> names = new Array<String>(String.class);
		for (String line : Gdx.files.internal(path).readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.length() > 0) names.add(line);
		}
		return names.toArray();
	}

	/** Queues the animation group of a key. */
	public static void load(String key) {
		SoundCache.loadGroup(key);
	}

	public static void loadFiles(String[] keys) {
		for (String key : keys) {
			if (!SoundCache.isLoaded(key)) load(key);
		}
	}

	/** Queues the keys named in the list file listName. */
	public static void loadDefaults(String listName) {
		loadFiles(readList(PathResolver.resolve(listName)));
	}

	/** Parses the enemy script (a JSON object of named step lists) and keeps it. */
	public static JsonValue parseScript(FileHandle file) {
		return script = new JsonReader().parse(file);
	}

	/** Parses the db (a JSON object) and keeps it in db. */
	public static JsonValue parseDb(FileHandle file) {
		return db = new JsonReader().parse(file);
	}

	/** Takes the enemy script that loading parsed (parses it now if it was not). */
	public static void loadScript(String name) {
		script = (JsonValue) Assets.get(PathResolver.scriptPath(name), scriptLoader);
	}

	/** The script command's steps as one sequence; an empty command does nothing. */
	public static Action createAction(String command) {
		if (command == null || command.length() == 0) return Actions.delay(0);
		JsonValue steps = script == null ? null : script.get(command);
		if (steps == null) throw new GdxRuntimeException("No script command: " + command);
		return build(steps, Actions.sequence());
	}

	private static Action build(JsonValue steps, Action group) {
		for (JsonValue s = steps.child; s != null; s = s.next) {
			Action a = step(s);
			if (group instanceof SequenceAction) ((SequenceAction) group).addAction(a);
			else ((ParallelAction) group).addAction(a);
		}
		return group;
	}

	private static Action step(JsonValue s) {
		String op = s.getString("do");
		float t = s.getFloat("t", 0);
		if (op.equals("moveBy")) return Actions.moveBy(s.getFloat("x", 0), s.getFloat("y", 0), t);
		if (op.equals("moveTo")) return Actions.moveTo(s.getFloat("x", 0), s.getFloat("y", 0), t);
		if (op.equals("delay")) return Actions.delay(t);
		if (op.equals("rotateBy")) return Actions.rotateBy(s.getFloat("a", 0), t);
		if (op.equals("scaleTo")) return Actions.scaleTo(s.getFloat("x", 1), s.getFloat("y", 1), t);
		if (op.equals("alpha")) return Actions.alpha(s.getFloat("a", 1), t);
		if (op.equals("remove")) return Actions.removeActor();
		if (op.equals("parallel")) return build(s.get("steps"), Actions.parallel());
		if (op.equals("repeat")) {
			Action body = build(s.get("steps"), Actions.sequence());
			int n = s.getInt("n", -1);
			return n < 0 ? Actions.forever(body) : Actions.repeat(n, body);
		}
		throw new GdxRuntimeException("Unknown script step: " + op);
	}
}

/*
 * Wraps one AssetManager, created on first use, for atlases, textures, sounds, music and fonts;
 * the queue methods only register a path, while the loadNow-based getters block until the asset is
 * ready. Beside it runs a queue of data files, each parsed by its Listener into an object cached
 * in parsed by path. tick, get and finishLoading drain that queue, and filesQueued counts the
 * files queued since the last finish so progress can report both parts.
 */
package com.sg.prinoro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/** The game's AssetManager, plus data files parsed by a Listener. */
public final class Assets {
	private static AssetManager manager;
	private static final ObjectMap<String, Object> parsed = new ObjectMap<String, Object>();
	private static final Array<String> pendingPaths = new Array<String>();
	/**
	 * Kept in step with pendingPaths: the listener at index i parses the path at index i, so every
	 * add or remove must touch both arrays.
	 */
	private static final Array<Listener> pendingListeners = new Array<Listener>();
	/**
	 * Reset to 0 only by isDone when everything is done and by finishLoading.
	 */
	private static int filesQueued;
	private static BitmapFont font;

	private static AssetManager manager() {
		if (manager == null) {
			manager = new AssetManager();
		}
		return manager;
	}

	private static <T> T loadNow(String path, Class<T> type) {
		if (!manager().isLoaded(path, type)) {
			manager().load(path, type);
			// Blocks until this one asset has finished loading, so the get below returns it.
			manager().finishLoadingAsset(path);
		}
		return manager().get(path, type);
	}

	private static void queue(String path, Class<?> type) {
		// Paths the manager already knows, whether loaded or still queued, are skipped.
		if (!manager().contains(path)) {
			manager().load(path, type);
		}
	}

	public static TextureAtlas loadAtlas(String path) {
		return loadNow(path, TextureAtlas.class);
	}

	public static TextureAtlas getAtlas(String path) {
		return loadNow(path, TextureAtlas.class);
	}

	public static void loadPack(String path) {
		queue(path, TextureAtlas.class);
	}

	public static void queueAtlas(String path) {
		queue(path, TextureAtlas.class);
	}

	public static void unloadPack(String path) {
		unloadFile(path);
	}

	public static void queueSound(String name) {
		// The same "sound/" prefix is used in getSound, so both calls refer to one key.
		queue("sound/" + name, Sound.class);
	}

	public static Sound getSound(String name) {
		return loadNow("sound/" + name, Sound.class);
	}

	public static void loadMusic(String name) {
		queue("music/" + name, Music.class);
	}

	public static Music getMusic(String name) {
		return loadNow("music/" + name, Music.class);
	}

	public static Texture loadTexture(String path) {
		return loadNow(path, Texture.class);
	}

	public static BitmapFont loadFont(String path) {
		font = loadNow(path, BitmapFont.class);
		return font;
	}

	/** The font last loaded, or libGDX's own font before that. */
	public static BitmapFont getFont() {
		if (font == null) {
			font = new BitmapFont();
		}
		return font;
	}

	public static boolean isLoaded(String path) {
		return parsed.containsKey(path) || manager().isLoaded(path);
	}

	/** Queues a data file; tick parses it with the listener. */
	public static void loadFile(String path, Listener listener) {
		// A path already parsed or already queued is ignored, including the listener passed with
		// it, and filesQueued is not raised.
		if (!parsed.containsKey(path) && !pendingPaths.contains(path, false)) {
			pendingPaths.add(path);
			pendingListeners.add(listener);
			filesQueued++;
		}
	}

	/** The parsed file; parses it now if it was not loaded yet. */
	public static Object get(String path, Listener listener) {
		if (!parsed.containsKey(path)) {
			// The path leaves the queue before parsing so tick does not parse it again; the
			// listener passed to get is used, not the queued one.
			int i = pendingPaths.indexOf(path, false);
			if (i >= 0) {
				pendingPaths.removeIndex(i);
				pendingListeners.removeIndex(i);
			}
			// If onLoad throws, nothing is cached and the path has already left the queue.
			parsed.put(path, listener.onLoad(path, Gdx.files.internal(path)));
		}
		return parsed.get(path);
	}

	public static void unloadFile(String path) {
		parsed.remove(path);
		int i = pendingPaths.indexOf(path, false);
		if (i >= 0) {
			pendingPaths.removeIndex(i);
			pendingListeners.removeIndex(i);
		}
		if (manager().contains(path)) {
			manager().unload(path);
		}
	}

	/** Advances queued loading: the manager's assets and one data file. */
	public static void tick() {
		manager().update();
		if (pendingPaths.size > 0) {
			get(pendingPaths.first(), pendingListeners.first());
		}
	}

	/** 0 to 100. */
	public static float progress() {
		// For example, with 4 files queued and 1 still pending, files is 0.75; with manager
		// progress 0.5 the result is (0.5 + 0.75) * 50 = 62.5.
		float files = filesQueued == 0 ? 1 : 1 - pendingPaths.size / (float) filesQueued;
		return (manager().getProgress() + files) * 50;
	}

	public static boolean isDone() {
		boolean done = manager().isFinished() && pendingPaths.size == 0;
		if (done) {
			filesQueued = 0;
		}
		return done;
	}

	public static void finishLoading() {
		manager().finishLoading();
		// Each get call removes the first pending path, so the loop ends once every queued file is
		// parsed, in queue order.
		while (pendingPaths.size > 0) {
			get(pendingPaths.first(), pendingListeners.first());
		}
		filesQueued = 0;
	}
}

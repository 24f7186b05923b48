package com.sg.brironor.engine.anim;

import com.badlogic.gdx.utils.ObjectSet;
import com.sg.brironor.engine.actors.effects.AtlasCache;
import com.sg.prinoro.Assets;

/** Which animation groups are loaded: a key K is the file anim/K.p and the atlas it names. */
public final class SoundCache {
	private static final ObjectSet<String> loaded = new ObjectSet<String>();

	public static String path(String key) {
		return "anim/" + key + ".p";
	}

	public static boolean isLoaded(String key) {
		return loaded.contains(key);
	}

	/** Reads the key's file and queues its atlas on Assets. */
	public static void loadGroup(String key) {
		Assets.queueAtlas(AtlasCache.atlasOf(AtlasCache.lines(path(key))));
		loaded.add(key);
	}

	public static void unload(String key) {
		if (loaded.remove(key)) Assets.unloadPack(AtlasCache.atlasOf(AtlasCache.lines(path(key))));
	}
}

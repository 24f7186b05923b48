package com.sg.velnelin.login;

import com.badlogic.gdx.utils.Array;
import com.sg.prinoro.Assets;

/** The atlases the current screen holds: loaded on preload, unloaded together on release. */
public final class PackPreloader {
	private static final Array<String> held = new Array<String>();

	public static void preload(String pack) {
		Assets.loadAtlas(pack);
		if (!held.contains(pack, false)) held.add(pack);
	}

	public static void release() {
		for (String pack : held) Assets.unloadPack(pack);
		held.clear();
	}
}

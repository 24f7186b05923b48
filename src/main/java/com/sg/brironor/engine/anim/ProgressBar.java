package com.sg.brironor.engine.anim;

import com.sg.brironor.engine.actors.effects.AtlasCache;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;

/** One action of an animation group, like the loading runner ("loadingZ", "g_0") or a boss ("boss1", "stand1"). */
public class ProgressBar extends AnimatedActor {
	public ProgressBar(String key, String action) {
		super(new AtlasCache(SoundCache.path(key), null, action, 1, 1));
	}
}

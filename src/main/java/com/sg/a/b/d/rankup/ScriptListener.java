package com.sg.a.b.d.rankup;

import com.badlogic.gdx.files.FileHandle;
import com.sg.brironor.state.DataLoader;
import com.sg.prinoro.Listener;

/** Parses the enemy script (eScript.json) that LoadingTask queues, into DataLoader. */
final class ScriptListener implements Listener {
	final LoadingTask task;

	ScriptListener(LoadingTask task) {
		this.task = task;
	}

	@Override
	public final Object onLoad(String path, FileHandle file) {
		return DataLoader.parseScript(file);
	}
}

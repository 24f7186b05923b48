package com.sg.a.b.d.rankup;

import com.badlogic.gdx.files.FileHandle;
import com.sg.brironor.state.DataLoader;
import com.sg.prinoro.Listener;

/** Parses the db file that LoadingTask queues, into DataLoader. */
final class DbListener implements Listener {
	final LoadingTask task;

	DbListener(LoadingTask task) {
		this.task = task;
	}

	@Override
	public final Object onLoad(String path, FileHandle file) {
		return DataLoader.parseDb(file);
	}
}

package com.sg.brironor.state;

import com.badlogic.gdx.files.FileHandle;
import com.sg.prinoro.Listener;

/** Parses a bullet pattern file for Assets. */
final class PatternLoader implements Listener {
	public Object onLoad(String path, FileHandle file) {
		return BulletPattern.parseFile(file);
	}
}

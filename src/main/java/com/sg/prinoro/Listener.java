package com.sg.prinoro;

import com.badlogic.gdx.files.FileHandle;

/** Parses a data file that Assets loads. */
public interface Listener {
	Object onLoad(String path, FileHandle file);
}

package com.sg.prinoro;

/** A job run by StageManager every frame until update returns true. */
public interface Task {
	boolean update(float delta);
}

package com.sg.prinoro;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The stage's layers, drawn in this order. */
public enum Layer {
	map, bottom, ui, top;

	private final Group group = new Group();

	public Group getGroup() {
		return group;
	}
}

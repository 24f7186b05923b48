package com.sg.talrolor.game.entity.common;

/** The class and size of an object pool. */
public class PoolConfig {
	private final Class type;
	private final int size;

	public PoolConfig(Class type, int size) {
		this.type = type;
		this.size = size;
	}

	public Class getType() {
		return type;
	}

	public int getSize() {
		return size;
	}
}

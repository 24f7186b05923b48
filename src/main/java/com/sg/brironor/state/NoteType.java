package com.sg.brironor.state;

/** The kind of a map note's type id: ids from BOSS_BASE up are bosses (boss number = id - BOSS_BASE). */
public enum NoteType {
	enemy, boss;

	public static final int BOSS_BASE = 100;

	public static NoteType fromId(int id) {
		return id >= BOSS_BASE ? boss : enemy;
	}

	public boolean isBoss() {
		return this == boss;
	}
}

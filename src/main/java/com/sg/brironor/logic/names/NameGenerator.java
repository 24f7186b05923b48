package com.sg.brironor.logic.names;

import com.badlogic.gdx.math.MathUtils;

/** Random nicknames: letters and digits only, at most 11 characters, as the name dialog accepts. */
public final class NameGenerator {
	private static final String[] FIRST = {"Sky", "Star", "Nova", "Zero", "Blue", "Red", "Iron", "Ace", "Sun", "Gold"};
	private static final String[] LAST = {"Hero", "Fox", "Wing", "Bolt", "Ray", "Hawk", "Jet", "Fire"};

	public static String randomName() {
		return FIRST[MathUtils.random(FIRST.length - 1)] + LAST[MathUtils.random(LAST.length - 1)] + MathUtils.random(99);
	}
}

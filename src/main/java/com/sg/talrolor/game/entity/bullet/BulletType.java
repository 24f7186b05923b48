package com.sg.talrolor.game.entity.bullet;

/** How a bullet flies; a pattern's bulletType is the ordinal. */
public enum BulletType {
	/** Along the pattern's degree. */
	straight,
	/** Towards the player when fired. */
	aimed,
	/** Turns towards the player, at most maxDeltaDegree a step. */
	homing
}

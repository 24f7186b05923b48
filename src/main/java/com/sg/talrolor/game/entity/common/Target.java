package com.sg.talrolor.game.entity.common;

/** Receives the shots that a Spawner times. */
public interface Target {
	/** One bullet: angle and speed offsets from the pattern's degree and speed. */
	void shoot(float degreeOffset, float speedOffset);
}

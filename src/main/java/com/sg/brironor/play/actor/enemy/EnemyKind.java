package com.sg.brironor.play.actor.enemy;

/** What EnemyFactory makes for a map note: a plain enemy or a boss. */
public enum EnemyKind {
	enemy, boss
}

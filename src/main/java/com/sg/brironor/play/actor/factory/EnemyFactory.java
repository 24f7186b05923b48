package com.sg.brironor.play.actor.factory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.play.actor.enemy.BossEnemy;
import com.sg.brironor.play.actor.enemy.EnemyActor;
import com.sg.brironor.play.actor.enemy.EnemyKind;

/** Makes the actor of an enemy kind; the caller gives it its type, place and script. */
public final class EnemyFactory {
	public static Actor create(EnemyKind kind) {
		return kind == EnemyKind.boss ? new BossEnemy() : new EnemyActor();
	}
}

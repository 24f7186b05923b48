package com.sg.brironor.play.actor.enemy;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.play.actor.factory.EnemyFactory;
import com.sg.brironor.state.BeatNote;
import com.sg.brironor.state.DataLoader;
import com.sg.qualedex.ActorLoader;

/** Spawns the enemies of a map note with a count above one: they fly its script one after another. */
public final class EnemyGroupSpawner {
	/** Seconds between two members starting the script. */
	static final float GAP = 0.4F;

	public void spawnGroup(EnemyKind kind, BeatNote note) {
		for (int i = 0; i < note.getCount(); i++) {
			EnemyActor enemy = (EnemyActor) EnemyFactory.create(kind);
			enemy.setKind(note.getTypeId());
			// map x is scaled as BossStage does for single enemies
			enemy.setPosition(note.getX() * 1.3076923F, note.getY());
			enemy.addAction(Actions.sequence(Actions.delay(note.getDelay() + i * GAP), DataLoader.createAction(note.getCommand())));
			ActorLoader.addEnemy(enemy);
		}
	}
}

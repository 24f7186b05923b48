package com.sg.brironor.play.actor.enemy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.engine.anim.ProgressBar;
import com.sg.brironor.state.NoteType;

/** A boss: boss N is map type id NoteType.BOSS_BASE + N, drawn by its "bossN" animation ("stand1"). */
public final class BossEnemy extends EnemyActor {
	int number() {
		return Math.max(1, kind - NoteType.BOSS_BASE);
	}

	@Override
	protected int health() {
		return 150 + 50 * number();
	}

	@Override
	protected Actor look() {
		ProgressBar anim = new ProgressBar("boss" + number(), "stand1");
		anim.setLooping(true);
		// the animation is drawn centred on its position
		anim.setPosition(anim.getWidth() / 2, anim.getHeight() / 2);
		return anim;
	}

	/** Its patterns: the sections of data/boss.bp, shared by every boss. */
	@Override
	protected String patternName() {
		return "boss";
	}

	/** The share of its health taken, 0 to 1. */
	public float getDamage() {
		return 1 - Math.max(hp, 0) / (float) maxHp;
	}
}

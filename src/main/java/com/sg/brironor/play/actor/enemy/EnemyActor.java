package com.sg.brironor.play.actor.enemy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.BulletPattern;
import com.sg.brironor.state.GameState;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;

/**
 * An enemy of a map note: flies the script actions it is given and leaves the enemy group when
 * they end. On screen it fires the sections of its bullet patterns in turn; shot down it is gone.
 */
public class EnemyActor extends Group {
	protected int kind, hp, maxHp;
	private boolean active = true;
	BattleController.Gun gun;

	/** Sets the map type id: its look (region "enemyN" of the battle atlas), health and patterns. */
	public void setKind(int id) {
		kind = id;
		hp = maxHp = health() * (BossStage.getBossType() == 1 ? 1 + BossStage.getDifficulty() : 1);
		Actor look = look();
		setSize(look.getWidth(), look.getHeight());
		addActor(look);
		gun = new BattleController.Gun(this, BulletPattern.getPatterns(patternName()), true);
	}

	protected int health() {
		return 2 + kind;
	}

	protected Actor look() {
		return new Image(BattleController.region("enemy" + kind));
	}

	/** Its patterns: the sections of data/enemyN.bp. */
	protected String patternName() {
		return "enemy" + kind;
	}

	/** An inactive enemy holds still and holds its fire. */
	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public void act(float delta) {
		if (GameState.isPaused() || !Effects.active) return;
		if (!active) {
			for (int i = 0; i < getChildren().size; i++) getChildren().get(i).act(delta);
			return;
		}
		super.act(delta);
		if (getActions().size == 0) {
			remove();
		} else if (getX() + getWidth() > 0 && getX() < ScreenConfig.width && getY() + getHeight() > 0 && getY() < ScreenConfig.height) {
			gun.update(delta, 1.5F, -1);
		}
	}

	/** Takes damage; with no health left it is shot down. */
	public void hit(int damage) {
		if (hp <= 0 || (hp -= damage) > 0) return;
		remove();
		BossStage.onEnemyKilled();
		GameState.addScore(maxHp * 10);
		ActorLoader.getBattle().killed(this);
	}
}

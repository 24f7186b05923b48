package com.sg.brironor.play.actor.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.b.d.rankup.GameOverScreen;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.BonusData;
import com.sg.brironor.state.ActorPool;
import com.sg.brironor.state.BulletPattern;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.Labels;
import com.sg.prinoro.Assets;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.SaveFile;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.talrolor.core.base.shoot.Spawner;
import com.sg.talrolor.game.entity.bullet.BulletType;
import com.sg.talrolor.game.entity.common.PoolConfig;
import com.sg.talrolor.game.entity.common.Target;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.DebugLog;

/**
 * The fight on the battle screen: the player's fighter (dragged about, firing the section of
 * data/user/player.bp its fire tier picks), the shots and enemy bullets, the pickups, and the bomb
 * and shield buttons on the HUD. BossStage drives its phases. The player's heart is its centre.
 */
public final class BattleController extends Group {
	/** The atlas of the battle's sprites. */
	public static final String ATLAS = "scene/battle.pack";
	private static final int MAX_ENEMIES = 40;
	private final Group pickups = new Group(), shots = new Group(), bullets = new Group();
	private Image player;
	private Gun gun;
	private Label bombCount, shieldCount;
	private boolean active, held, down;
	private float holdTime, downTime, hurtTime, bonusTime;
	private BonusData[] bonus;
	private int bonusIndex;

	public BattleController() {
		setSize(ScreenConfig.width, ScreenConfig.height);
		addActor(pickups);
		addActor(shots);
		addActor(bullets);
		addListener(new InputListener() {
			private float lastX, lastY;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lastX = x;
				lastY = y;
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (player != null && !down && !GameState.isPaused()) {
					player.setPosition(MathUtils.clamp(player.getX() + x - lastX, -player.getWidth() / 2, getWidth() - player.getWidth() / 2),
							MathUtils.clamp(player.getY() + y - lastY, 0, getHeight() - player.getHeight()));
				}
				lastX = x;
				lastY = y;
			}
		});
	}

	public static TextureRegion region(String name) {
		return Assets.getAtlas(ATLAS).findRegion(name);
	}

	static float cx(Actor a) {
		return a.getX() + a.getWidth() / 2;
	}

	static float cy(Actor a) {
		return a.getY() + a.getHeight() / 2;
	}

	/** A new battle: on the battle screen, the fighter of the chosen character, the HUD. */
	public void begin() {
		ActorLoader.getScreen().addActorAt(0, this);
		if (player != null) player.remove();
		player = new Image(region("role" + GameState.getSlot()));
		addActor(player);
		gun = new Gun(player, BulletPattern.getPatterns("player"), false);
		GameState.resetTier();
		ButtonBuilder bomb = new ButtonBuilder(region("bomb")).setListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				bomb();
			}
		}).build();
		ButtonBuilder shield = new ButtonBuilder(region("shield")).setListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				shield();
			}
		}).build();
		bomb.setPosition(10, 10);
		shield.setPosition(getWidth() - shield.getWidth() - 10, 10);
		bombCount = Labels.create("", Color.WHITE, 1F);
		shieldCount = Labels.create("", Color.WHITE, 1F);
		bombCount.setPosition(bomb.getRight() + 5, 10);
		shieldCount.setPosition(shield.getX() - 40, 10);
		Effects.hud.addActor(bomb);
		Effects.hud.addActor(shield);
		Effects.hud.addActor(bombCount);
		Effects.hud.addActor(shieldCount);
		start();
	}

	/** (Re)starts the fight, as for the rush: the fighter at the bottom, firing, the board clear. */
	public void start() {
		reset();
		Effects.active = true;
		active = true;
		down = false;
		hurtTime = 0;
		player.clearActions();
		player.getColor().a = 1;
		player.setPosition((getWidth() - player.getWidth()) / 2, 100);
		onShieldsChanged();
	}

	/** Switched off mid-fight (a boss comes in), the fight holds until the warning and the gift dialog are over. */
	public void setActive(boolean on) {
		held = !on && active && !down;
		holdTime = 0;
		active = on;
	}

	/** Clears the shots, bullets and pickups and stops a hold. */
	public void reset() {
		held = false;
		bonus = null;
		shots.clearChildren();
		bullets.clearChildren();
		pickups.clearChildren();
		// the cleared sprites go back to their pool
		ActorPool.freeAll();
		if (DebugLog.enabled) ActorPool.writeReport();
	}

	public boolean isFinished() {
		return !active || down;
	}

	/** How many more enemies the battle takes now; none once the fighter is down. */
	public int getFreeEnemySlots() {
		return down ? 0 : Math.max(0, MAX_ENEMIES - ActorLoader.getEnemyGroup().getChildren().size);
	}

	/** The bonus scene: the stage's BonusData pickups appear at their frames. */
	public void startFinale() {
		bonus = BonusData.get();
		bonusIndex = 0;
		bonusTime = 0;
	}

	public void stopSpawning() {
		bonus = null;
	}

	/** The share of the current boss's health taken, 0 without a boss. */
	public float getProgress() {
		return BossStage.currentBoss == null ? 0 : BossStage.currentBoss.getDamage();
	}

	/** Shows the shield and bomb counts. */
	public void onShieldsChanged() {
		if (shieldCount == null) return;
		shieldCount.setText("x" + GameState.getShield());
		bombCount.setText("x" + GameState.getInsurance());
	}

	@Override
	public void act(float delta) {
		if (GameState.isPaused() || !Effects.active) return;
		super.act(delta);
		if (held && Effects.shieldGiftDialog == null && (holdTime += delta) >= 2) setActive(true);
		onShieldsChanged();
		if (down) {
			if ((downTime += delta) >= 2) gameOver();
			return;
		}
		hurtTime -= delta;
		if (bonus != null) {
			bonusTime += delta;
			while (bonusIndex < bonus.length && bonus[bonusIndex].getTime() <= bonusTime * 60) {
				BonusData item = bonus[bonusIndex++];
				drop(item.getX(), item.getY(), item.getType());
			}
		}
		if (active) {
			gun.update(delta, ActorLoader.isRushMode() ? 0.06F : 0.15F, GameState.getTier());
			hitEnemies();
			hitPlayer();
		}
		for (int i = pickups.getChildren().size - 1; i >= 0; i--) {
			Actor item = pickups.getChildren().get(i);
			if (Math.abs(cx(item) - cx(player)) < 40 && Math.abs(cy(item) - cy(player)) < 40) {
				item.remove();
				take(((Sprite) item).type);
			}
		}
	}

	private void hitEnemies() {
		SnapshotArray<Actor> foes = ActorLoader.getEnemyGroup().getChildren();
		for (int i = shots.getChildren().size - 1; i >= 0; i--) {
			Sprite shot = (Sprite) shots.getChildren().get(i);
			for (int j = foes.size - 1; j >= 0; j--) {
				Actor foe = foes.get(j);
				if (foe instanceof EnemyActor && contains(foe, cx(shot), cy(shot))) {
					if (!shot.pattern.isCanThrough()) shot.remove();
					((EnemyActor) foe).hit(1);
					break;
				}
			}
		}
	}

	private void hitPlayer() {
		float x = cx(player), y = cy(player);
		for (int i = bullets.getChildren().size - 1; i >= 0; i--) {
			Actor bullet = bullets.getChildren().get(i);
			if (Math.abs(cx(bullet) - x) < 6 + bullet.getWidth() / 3 && Math.abs(cy(bullet) - y) < 6 + bullet.getHeight() / 3) {
				bullet.remove();
				hurt();
			}
		}
		SnapshotArray<Actor> foes = ActorLoader.getEnemyGroup().getChildren();
		for (int j = foes.size - 1; j >= 0; j--) {
			if (contains(foes.get(j), x, y)) hurt();
		}
	}

	private static boolean contains(Actor a, float x, float y) {
		return x >= a.getX() && x <= a.getX() + a.getWidth() && y >= a.getY() && y <= a.getY() + a.getHeight();
	}

	/** A hit costs a life (then 2 s unhurt, blinking); with no life left the fighter is down. */
	private void hurt() {
		if (hurtTime > 0 || down) return;
		if (GameState.getLives() > 0) {
			GameState.loseLife();
			hurtTime = 2;
			MusicPlayer.playSound("life.ogg");
			player.addAction(Actions.repeat(8, Actions.sequence(Actions.alpha(0.3F, 0.125F), Actions.alpha(1, 0.125F))));
		} else {
			down = true;
			downTime = 0;
			boom(cx(player), cy(player), "boom_l.ogg");
			player.remove();
		}
	}

	/** After the fighter is down: the battle is left for the game-over screen. */
	private void gameOver() {
		down = false;
		ActorLoader.getInstance().releaseAll();
		BossStage.currentBoss = null;
		Effects.resetAll(true);
		Effects.active = false;
		Effects.clearAll(true);
		SaveFile.save();
		ScreenConfig.game.switchScreen(new GameOverScreen());
	}

	/** The bomb (a 必杀, GameState's insurance): clears the bullets and hurts every enemy on screen. */
	void bomb() {
		if (down || !active || GameState.getInsurance() <= 0) return;
		GameState.setInsurance(GameState.getInsurance() - 1);
		MusicPlayer.playSound("bomb.ogg");
		bullets.clearChildren();
		SnapshotArray<Actor> foes = ActorLoader.getEnemyGroup().getChildren();
		for (int j = foes.size - 1; j >= 0; j--) {
			if (foes.get(j) instanceof EnemyActor) ((EnemyActor) foes.get(j)).hit(30);
		}
	}

	/** A shield turns the enemy bullets on screen into crystals. */
	void shield() {
		if (down || GameState.getShield() <= 0) return;
		GameState.useShield();
		MusicPlayer.playSound("shield.ogg");
		GameState.collectBonus(bullets.getChildren().size);
		bullets.clearChildren();
	}

	/** A shot-down enemy blows up and may leave a pickup (a boss leaves several). */
	void killed(EnemyActor enemy) {
		boolean boss = enemy instanceof BossEnemy;
		boom(cx(enemy), cy(enemy), boss ? "boom_l.ogg" : "boom_s.ogg");
		for (int i = boss ? 6 : 1; i > 0; i--) {
			if (boss || MathUtils.randomBoolean(0.4F)) drop(cx(enemy) + MathUtils.random(-60, 60), cy(enemy), MathUtils.randomBoolean(0.25F) ? 0 : 1);
		}
	}

	private static void boom(float x, float y, String sound) {
		ActorLoader.create("boom", Effects.fx, x, y, false);
		MusicPlayer.playSound(sound);
	}

	/** A pickup falling from x, y: type 0 raises the fire tier, type N gives N crystals. */
	private void drop(float x, float y, int type) {
		Sprite item = Sprite.obtain(region(type == 0 ? "bonus0" : "bonus1"), 270, 150, null);
		item.type = type;
		item.setPosition(x - item.getWidth() / 2, y - item.getHeight() / 2);
		pickups.addActor(item);
	}

	private void take(int type) {
		if (type == 0) {
			GameState.upgradeTier();
			MusicPlayer.playSound("powerup.ogg");
		} else {
			GameState.collectBonus(type);
			MusicPlayer.playSound("crystal.ogg");
		}
	}

	/** One bullet of a gun's pattern; an enemy's aimed and homing bullets go for the fighter. */
	void fire(Gun gun, float degreeOffset, float speedOffset) {
		BulletPattern p = gun.pattern;
		float x = cx(gun.owner) + p.getOffX(), y = cy(gun.owner) + p.getOffY();
		boolean aimed = gun.hostile && p.getBulletType() == BulletType.aimed && player.hasParent();
		float degree = (aimed ? MathUtils.atan2(cy(player) - y, cx(player) - x) * MathUtils.radDeg : p.getDegree()) + degreeOffset;
		Sprite s = Sprite.obtain(region(gun.hostile ? "bullet" : "shot"), degree, p.getSpeed() + speedOffset, p);
		s.target = gun.hostile && p.getBulletType() == BulletType.homing ? player : null;
		s.setPosition(x - s.getWidth() / 2, y - s.getHeight() / 2);
		(gun.hostile ? bullets : shots).addActor(s);
	}

	/** A shooter's bullet patterns, fired through their Spawner with a rest between volleys. */
	static final class Gun implements Target {
		final Actor owner;
		final boolean hostile;
		final BulletPattern[] patterns;
		BulletPattern pattern;
		Spawner spawner;
		int next;
		float rest;

		Gun(Actor owner, BulletPattern[] patterns, boolean hostile) {
			this.owner = owner;
			this.patterns = patterns;
			this.hostile = hostile;
		}

		/** Fires section pick (the last one past the end), or each in turn when pick is negative. */
		void update(float delta, float pause, int pick) {
			if (patterns == null || patterns.length == 0) return;
			if (spawner == null) {
				if ((rest -= delta) > 0) return;
				pattern = patterns[pick < 0 ? next++ % patterns.length : Math.min(pick, patterns.length - 1)];
				spawner = pattern.createSpawner(this);
			}
			if (spawner.act(delta)) {
				spawner = null;
				rest = pause;
			}
		}

		@Override
		public void shoot(float degreeOffset, float speedOffset) {
			ActorLoader.getBattle().fire(this, degreeOffset, speedOffset);
		}
	}

	/** A bullet or pickup flying at degree (0 is right, 90 up) and speed px/s; off screen it is gone. Pooled: removed, it is freed. */
	static final class Sprite extends Image {
		static final ActorPool POOL = ActorPool.getPoolFor(new PoolConfig(Sprite.class, 100));
		BulletPattern pattern;
		float degree, speed;
		Actor target;
		int type;

		static Sprite obtain(TextureRegion region, float degree, float speed, BulletPattern pattern) {
			Sprite s = (Sprite) POOL.obtain();
			s.setDrawable(new TextureRegionDrawable(region));
			s.setSize(s.getPrefWidth(), s.getPrefHeight());
			s.degree = degree;
			s.speed = speed;
			s.pattern = pattern;
			s.target = null;
			s.setTouchable(Touchable.disabled);
			return s;
		}

		@Override
		public boolean remove() {
			if (!super.remove()) return false;
			POOL.free(this);
			return true;
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			if (target != null && target.hasParent()) {
				float want = MathUtils.atan2(cy(target) - cy(this), cx(target) - cx(this)) * MathUtils.radDeg;
				float turn = pattern.getMaxDeltaDegree() * delta * 60;
				degree += MathUtils.clamp(((want - degree) % 360 + 540) % 360 - 180, -turn, turn);
			}
			moveBy(MathUtils.cosDeg(degree) * speed * delta, MathUtils.sinDeg(degree) * speed * delta);
			if (getRight() < -50 || getX() > ScreenConfig.width + 50 || getTop() < -50 || getY() > ScreenConfig.height + 50) remove();
		}
	}
}

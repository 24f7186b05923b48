package com.sg.qualedex;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.brironor.engine.actors.effects.AtlasCache;
import com.sg.brironor.play.actor.enemy.BattleController;
import com.sg.prinoro.Layer;
import com.sg.prinoro.StageManager;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;
import com.sg.talrolor.game.base.screen.BaseScreen;

/**
 * Loads animations by name (name N is the file anim/N.p) and holds the battle: its controller,
 * the enemy group, the battle screen and the banners shown on it.
 */
public final class ActorLoader {
	private static final ActorLoader instance = new ActorLoader();
	private static final ObjectMap<String, AtlasCache> loaded = new ObjectMap<String, AtlasCache>();
	// Always there: GameState's shield calls reach it outside battles too.
	private static final BattleController battle = new BattleController();
	private static BaseScreen screen;
	private static Group enemies;
	private static final Array<AnimatedActor> banners = new Array<AnimatedActor>();
	private static boolean rushMode, inputEnabled = true;

	public static ActorLoader getInstance() {
		return instance;
	}

	/** The animation named name, read once and kept until clear or releaseAll. */
	public static AtlasCache load(String name) {
		AtlasCache anim = loaded.get(name);
		if (anim == null) loaded.put(name, anim = new AtlasCache("anim/" + name + ".p"));
		return anim;
	}

	/** A new actor of the animation in group at x, y; a persistent one stays on its last frame. */
	public static AnimatedActor create(String name, Group group, float x, float y, boolean persistent) {
		AnimatedActor actor = load(name).create(group, x, y);
		actor.setPersistent(persistent);
		return actor;
	}

	/** Forgets the loaded animations; the actors made from them play on. */
	public static void clear() {
		loaded.clear();
	}

	/** Forgets the loaded animations and takes the battle off the stage. */
	public void releaseAll() {
		clear();
		leave();
	}

	/** A fresh battle screen and enemy group, with the flags back at their defaults. */
	public static void prepare() {
		screen = new BaseScreen() {
		};
		enemies = new Group();
		banners.clear();
		rushMode = false;
		inputEnabled = true;
	}

	/** Puts the enemies and effects on the bottom layer, the battle screen and HUD on the ui layer. */
	public static void enter() {
		if (screen == null) prepare();
		StageManager.addToLayer(Layer.bottom, enemies);
		StageManager.addToLayer(Layer.bottom, Effects.fx);
		StageManager.addToLayer(Layer.ui, screen);
		StageManager.addToLayer(Layer.ui, Effects.hud);
	}

	/** Empties the battle and takes it off the stage. */
	public static void leave() {
		if (screen == null) return;
		clearBoard();
		enemies.remove();
		screen.remove();
		Effects.fx.remove();
		Effects.hud.remove();
		rushMode = false;
	}

	public static BattleController getBattle() {
		return battle;
	}

	public static BaseScreen getScreen() {
		if (screen == null) prepare();
		return screen;
	}

	public static Group getEnemyGroup() {
		if (enemies == null) prepare();
		return enemies;
	}

	public static void addEnemy(Actor enemy) {
		getEnemyGroup().addActor(enemy);
	}

	public static void clearEnemies() {
		getEnemyGroup().clearChildren();
	}

	/** Removes the enemies and the banners. */
	public static void clearBoard() {
		clearEnemies();
		for (AnimatedActor banner : banners) banner.remove();
		banners.clear();
	}

	/** Plays the banner animation name in group at x, y; a persistent one stays until clearBoard. */
	public static void showBanner(String name, Group group, float x, float y, boolean persistent) {
		banners.add(create(name, group, x, y, persistent));
	}

	public static void setRushMode(boolean rush) {
		rushMode = rush;
	}

	public static boolean isRushMode() {
		return rushMode;
	}

	/** Whether the battle takes the player's touches; the story dialog switches it off when it closes. */
	public static void setInputEnabled(boolean enabled) {
		inputEnabled = enabled;
	}

	public static boolean isInputEnabled() {
		return inputEnabled;
	}
}

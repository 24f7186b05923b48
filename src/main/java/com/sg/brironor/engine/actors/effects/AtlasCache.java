package com.sg.brironor.engine.actors.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;

/**
 * An animation read from a .p file, a text file of lines: "atlas PACK", then one line per action,
 * "NAME SECONDS_PER_FRAME once|loop|hold REGION...". The file texts are cached until clear().
 */
public class AtlasCache {
	public static final int ONCE = 0, LOOP = 1, HOLD = 2;
	private static final ObjectMap<String, String[]> files = new ObjectMap<String, String[]>();

	public final Array<TextureRegion> frames = new Array<TextureRegion>();
	public float frameTime;
	public int mode;
	public final String atlasPath;
	private final float scaleX, scaleY;
	private final Array<AnimatedActor> actors = new Array<AnimatedActor>();

	public AtlasCache(String path) {
		this(path, null, null, 1, 1);
	}

	/** Frames looked up in the given atlas instead of the file's, drawn at the given scale. */
	public AtlasCache(String path, String atlas, int scaleX, int scaleY) {
		this(path, atlas, null, scaleX, scaleY);
	}

	/** The named action of the file, or its first one when action is null. */
	public AtlasCache(String path, String atlas, String action, float scaleX, float scaleY) {
		String[] lines = lines(path);
		atlasPath = atlas != null ? atlas : atlasOf(lines);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		TextureAtlas pack = Assets.getAtlas(atlasPath);
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			if (w.length < 4 || w[0].equals("atlas") || action != null && !w[0].equals(action)) continue;
			frameTime = Float.parseFloat(w[1]);
			mode = w[2].equals("loop") ? LOOP : w[2].equals("hold") ? HOLD : ONCE;
			for (int i = 3; i < w.length; i++) {
				TextureRegion r = pack.findRegion(w[i]);
				if (r == null) throw new GdxRuntimeException("No region " + w[i] + " in " + atlasPath + " for " + path);
				frames.add(r);
			}
			return;
		}
		throw new GdxRuntimeException("No action " + action + " in " + path);
	}

	/** The lines of a .p file, read once. */
	public static String[] lines(String path) {
		String[] lines = files.get(path);
		if (lines == null) files.put(path, lines = Gdx.files.internal(path).readString("UTF-8").split("\r?\n"));
		return lines;
	}

	/** The atlas named on the "atlas" line. */
	public static String atlasOf(String[] lines) {
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			if (w.length > 1 && w[0].equals("atlas")) return w[1];
		}
		throw new GdxRuntimeException("No atlas line");
	}

	public static void clear() {
		files.clear();
	}

	/** A new actor at x, y, not added to any group. */
	public AnimatedActor positionAt(float x, float y) {
		// Forgets the actors that have left their group, so the list stays short.
		for (int i = actors.size - 1; i >= 0; i--) if (!actors.get(i).hasParent()) actors.removeIndex(i);
		AnimatedActor actor = new AnimatedActor(this);
		actor.setPosition(x, y);
		actor.setScale(scaleX, scaleY);
		actors.add(actor);
		return actor;
	}

	/** A new actor at x, y on the ui layer. */
	public AnimatedActor create(float x, float y) {
		return create(Layer.ui.getGroup(), x, y);
	}

	public AnimatedActor create(Group group, float x, float y) {
		AnimatedActor actor = positionAt(x, y);
		group.addActor(actor);
		return actor;
	}

	/** Removes the actors made from this animation and unloads its atlas. */
	public void dispose() {
		for (AnimatedActor actor : actors) actor.remove();
		actors.clear();
		Assets.unloadPack(atlasPath);
	}
}

package com.sg.talrolor.engine.actors.anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.sg.brironor.engine.actors.effects.AtlasCache;

/**
 * Frames from an atlas, drawn centred on the actor's position. At the last frame it starts over
 * when looping, stays on it when persistent, and is otherwise removed from its parent.
 */
public class AnimatedActor extends Actor {
	private final Array<TextureRegion> frames;
	private final float frameTime;
	private float time;
	private boolean looping, persistent, playing = true;

	public AnimatedActor(AtlasCache anim) {
		frames = anim.frames;
		frameTime = anim.frameTime;
		looping = anim.mode == AtlasCache.LOOP;
		persistent = anim.mode == AtlasCache.HOLD;
		setSize(frames.first().getRegionWidth(), frames.first().getRegionHeight());
		// An effect: touches go to what lies under it.
		setTouchable(Touchable.disabled);
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	/** Plays the frames again from the first. */
	public void play() {
		time = 0;
		playing = true;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!playing) return;
		time += delta;
		float length = frames.size * frameTime;
		if (time < length) return;
		if (looping) {
			time %= length;
		} else if (persistent) {
			time = length;
			playing = false;
		} else {
			remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion r = frames.get(Math.min((int) (time / frameTime), frames.size - 1));
		float w = r.getRegionWidth(), h = r.getRegionHeight();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(r, getX() - w / 2, getY() - h / 2, w / 2, h / 2, w, h, getScaleX(), getScaleY(), getRotation());
	}
}

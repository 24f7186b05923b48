package com.sg.qualedex;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.ScreenConfig;

/** A stage background: one region repeated down the screen height, scrolling down, faster in rush mode. */
final class BackgroundLayer extends Actor {
	private static final float SPEED = 100;
	private final TextureRegion region;
	private float scroll;

	BackgroundLayer(BossStage stage, TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), ScreenConfig.height);
	}

	/** Starts the repeat this many pixels further on, so layers of one region don't line up. */
	void setOffset(int offset) {
		scroll = offset % region.getRegionHeight();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		scroll = (scroll + SPEED * (ActorLoader.isRushMode() ? 2 : 1) * delta) % region.getRegionHeight();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float w = region.getRegionWidth(), h = region.getRegionHeight();
		for (float y = getY() - scroll; y < getY() + getHeight(); y += h) {
			batch.draw(region, getX(), y, getOriginX(), getOriginY() + getY() - y, w, h, getScaleX(), getScaleY(), getRotation());
		}
	}
}

/*
 * An actor that draws a 1 by 1 white texture stretched to its bounds and tinted by its colour.
 */
package com.sg.brironor.engine.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An area filled with the actor's colour, e.g. a translucent black mask over the screen. */
public class Effect extends Actor {
	private static Texture white;

	public void setArea(float width, float height) {
		setSize(width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Built lazily on the first draw and shared by every Effect.
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		Color c = getColor();
		// Multiplying by parentAlpha lets a fading parent fade the mask too.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(white, getX(), getY(), getWidth(), getHeight());
	}
}

package com.sg.brironor.engine.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Text drawn from one atlas strip of equal cells: the digits 0 to 9, then the extra characters.
 * Characters that are not in the strip are skipped.
 */
public class NumberLabel extends Actor {
	private final String chars;
	private final TextureRegion[] cells;
	private final float spacing;
	private String text;

	public NumberLabel(TextureRegion strip, String text, String extraChars) {
		this(strip, text, extraChars, 0);
	}

	/** A number with the given space between digits (negative overlaps them). */
	public NumberLabel(TextureRegion strip, int value, int spacing) {
		this(strip, "" + value, "", spacing);
	}

	private NumberLabel(TextureRegion strip, String text, String extraChars, float spacing) {
		chars = "0123456789" + extraChars;
		int w = strip.getRegionWidth() / chars.length();
		cells = new TextureRegion[chars.length()];
		for (int i = 0; i < cells.length; i++) cells[i] = new TextureRegion(strip, i * w, 0, w, strip.getRegionHeight());
		this.spacing = spacing;
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		setSize(Math.max(0, text.length() * (cells[0].getRegionWidth() + spacing) - spacing), cells[0].getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float x = getX();
		for (int i = 0; i < text.length(); i++) {
			int k = chars.indexOf(text.charAt(i));
			if (k >= 0) batch.draw(cells[k], x, getY());
			x += cells[0].getRegionWidth() + spacing;
		}
	}
}

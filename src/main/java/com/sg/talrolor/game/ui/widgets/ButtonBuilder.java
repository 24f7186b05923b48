package com.sg.talrolor.game.ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.velnelin.login.ClickHandler;

/**
 * A button drawn from a region, built by chained calls. Click styles: 0 shrinks while pressed,
 * 1 shows the pressed region (or a darker tint) while pressed, 2 switches between the region and
 * the pressed region on each click. An icon is drawn centred on it.
 */
public class ButtonBuilder extends Actor {
	private TextureRegion region, pressedRegion, icon;
	private int style;
	private boolean pressed, toggled, enabled = true;

	public ButtonBuilder(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				pressed = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				pressed = false;
				if (style == 2 && hit(x, y, true) != null) toggled = !toggled;
			}
		});
	}

	public ButtonBuilder setListener(ClickHandler handler) {
		addListener(handler);
		return this;
	}

	public ButtonBuilder setClickStyle(int style) {
		this.style = style;
		return this;
	}

	public ButtonBuilder setPressedRegion(TextureRegion region) {
		pressedRegion = region;
		return this;
	}

	public ButtonBuilder setIcon(TextureRegion icon) {
		this.icon = icon;
		return this;
	}

	/** Moves the button as a layout that counts from the top gives it: dx right, dy down. */
	public ButtonBuilder setOffset(float dx, float dy) {
		moveBy(dx, -dy);
		return this;
	}

	/** A disabled button is dimmed and takes no touches. */
	public ButtonBuilder setEnabled(boolean enabled) {
		this.enabled = enabled;
		setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
		return this;
	}

	/** Sizes the button to its region, with the origin at its centre. */
	public ButtonBuilder build() {
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		return this;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		boolean down = style == 2 ? toggled : pressed && style == 1;
		TextureRegion r = down && pressedRegion != null ? pressedRegion : region;
		float tint = !enabled || down && pressedRegion == null ? 0.6f : 1;
		float scale = pressed && style == 0 ? 0.9f : 1;
		Color c = getColor();
		batch.setColor(c.r * tint, c.g * tint, c.b * tint, c.a * parentAlpha);
		float w = getWidth(), h = getHeight();
		batch.draw(r, getX(), getY(), getOriginX(), getOriginY(), w, h, getScaleX() * scale, getScaleY() * scale, getRotation());
		if (icon != null) {
			float iw = icon.getRegionWidth(), ih = icon.getRegionHeight();
			batch.draw(icon, getX() + (w - iw) / 2, getY() + (h - ih) / 2, iw / 2, ih / 2, iw, ih, getScaleX() * scale, getScaleY() * scale, getRotation());
		}
	}
}

package com.sg.velnelin.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** A click listener whose subclasses answer a click in onClick. */
public class ClickHandler extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		onClick(event);
	}

	public void onClick(InputEvent event) {
	}
}

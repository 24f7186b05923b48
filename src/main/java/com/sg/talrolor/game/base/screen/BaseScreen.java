package com.sg.talrolor.game.base.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.ScreenConfig;

/** A screen-sized group holding a screen's actors on a layer; touches that fall on it stop here. */
public abstract class BaseScreen extends Group {
	public BaseScreen() {
		setSize(ScreenConfig.width, ScreenConfig.height);
	}
}

package com.sg.brironor.app.ui.rankup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.sg.prinoro.Assets;

/** The main menu atlas, shared by screens for common art such as the gift button "11"; no screen releases it. */
public final class ScreenAssets {
	public static final TextureAtlas UiAtlas = Assets.loadAtlas("ui/mainmenu.pack");
}

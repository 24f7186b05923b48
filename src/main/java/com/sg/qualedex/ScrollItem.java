package com.sg.qualedex;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** One placed decoration of a ScrollingStrip, as read from the background layout file. */
final class ScrollItem {
	int id, x, y, transMode, rotation;
	String extraData;
	TextureAtlas.AtlasRegion region;
}

/*
 * Scrolls a repeating vertical strip of atlas images. Item placements come from JSON and regions
 * are looked up by item id. Each frame the offset advances and every item is drawn once per
 * wrap-width band. Call loadItems, setAtlas and loadRegions before the first draw.
 */
package com.sg.qualedex;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.brironor.ScreenConfig;

public final class ScrollingStrip extends Actor {
	ScrollItem[]	items;

	int				speed				= 200;
	int				wrapWidth		= 800;
	int				offset;

	TextureAtlas	atlas;

	// Reads the item placements from the "data" array of the given JSON file.
	static void loadItems(ScrollingStrip strip, FileHandle handle) {
		// Each entry must have id, x, y, transMode, rotation and exDat.
		JsonValue data = new JsonReader().parse(handle).get("data");
		strip.items = new ScrollItem[data.size];
		for (int i = 0; i < data.size; i++) {
			strip.items[i] = new ScrollItem();
			JsonValue entry = data.get(i);
			strip.items[i].id = entry.getInt("id");
			strip.items[i].x = entry.getInt("x");
			strip.items[i].y = entry.getInt("y");
			strip.items[i].transMode = entry.getInt("transMode");
			strip.items[i].rotation = entry.getInt("rotation");
			strip.items[i].extraData = entry.getString("exDat");
		}
	}

	public final void loadRegions() {
		// Region names are the id as text, so id 7 finds region "7".
		for (ScrollItem item : items) item.region = atlas.findRegion("" + item.id);
	}

	public final void setWrapWidth(int width) {
		wrapWidth = width;
	}

	public final void setAtlas(TextureAtlas _atlas) {
		atlas = _atlas;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// The int cast drops fractional movement; offset 790, speed 200, delta 0.05 gives 800 %
		// 800 = 0.
		offset = (int) ((offset + speed * delta) % wrapWidth);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Bands start one wrap width below the offset; offset 300, width 800 gives bands at -500
		// and 300.
		for (int i = offset - wrapWidth; i < ScreenConfig.height; i += wrapWidth) {
			for (int j = 0; j < items.length; j++) {
				TextureAtlas.AtlasRegion reg = items[j].region;
				int x = items[j].x;
				int y = i + items[j].y;
				int w = reg.getRegionWidth();
				int h = reg.getRegionHeight();
				int rot = items[j].rotation;

				// bit 0 mirrors horizontally, bit 1 mirrors vertically
				int flipX = (items[j].transMode & 1) != 0 ? -1 : 1;
				int flipY = (items[j].transMode & 2) != 0 ? -1 : 1;

				// Culls items outside the screen height; scale -1 mirrors about the region centre.
				if (y + h >= 0 && y <= ScreenConfig.height) batch.draw(reg, x, y, w / 2, h / 2, w, h, flipX, flipY, rot);
			}
		}
		super.draw(batch, parentAlpha);
	}
}

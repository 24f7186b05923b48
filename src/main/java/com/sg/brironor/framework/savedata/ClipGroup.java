package com.sg.brironor.framework.savedata;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A Group that draws its children only inside a clip area given in its own coordinates. */
public class ClipGroup extends Group {
	private Rectangle clip;

	public void setClip(float x, float y, float width, float height) {
		clip = new Rectangle(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (clip == null) {
			super.draw(batch, parentAlpha);
			return;
		}
		// Without a transform the batch is in the parent's coordinates, so the area is offset by x, y.
		float ox = isTransform() ? 0 : getX(), oy = isTransform() ? 0 : getY();
		if (isTransform()) applyTransform(batch, computeTransform());
		batch.flush();
		if (clipBegin(ox + clip.x, oy + clip.y, clip.width, clip.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (isTransform()) resetTransform(batch);
	}
}

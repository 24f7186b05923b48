package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

    //返回按钮
 final class BackClickListener extends ClickListener {
    	final BossSelectScreen screen;

		BackClickListener(BossSelectScreen screen) {
			this.screen= screen;
		}

		@Override
    	public final void clicked(InputEvent event, float x, float y) {
    		// The overlay shows only under the difficulty picker, so this closes it; then
    		// ClickListener finishes its own click handling.
    		BossSelectScreen.exitToPrevious(screen);
    		super.clicked(event, x, y);
    	}
    };

/*
 * Click handler for the confirm button. It plays sure.ogg, then forwards the event to the owning
 * RewardPanel's rightListener when one is set; otherwise it only logs.
 */
package com.sg.velnelin.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.prinoro.MusicPlayer;

final class SureClickListener extends ClickHandler {
    final RewardPanel owner;

    SureClickListener(final RewardPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(final InputEvent event) {
        System.out.println("click2");
        MusicPlayer.playSound("sure.ogg");
        if (this.owner.rightListener != null) {
            this.owner.rightListener.onClick(event);
            return;
        }
        System.out.println("setListener");
    }
}

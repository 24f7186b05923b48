/*
 * On tap, opens a top-layer purchase dialog for XINSHOU_GIFT and plays the confirm sound. The
 * attached NewbieGiftDialogListener removes the panel's newbie button once the gift is bought.
 */
package com.sg.velnelin.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;

final class NewbieGiftClickListener extends ClickHandler {
	final RewardPanel owner;

	NewbieGiftClickListener(RewardPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(InputEvent event) {
		new DialogBuilder(owner).setGift(GiftType.XINSHOU_GIFT).build().show(Layer.top).setListener(new NewbieGiftDialogListener(this));
		MusicPlayer.playSound("sure.ogg");
	}
}

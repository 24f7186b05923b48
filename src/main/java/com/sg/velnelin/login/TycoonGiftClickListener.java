/*
 * On tap, plays the confirm sound and shows a fixed message through ScreenConfig.callback. It then
 * opens a top-layer purchase dialog for TUHAOJIN_GIFT with a TycoonGiftDialogListener attached.
 */
package com.sg.velnelin.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.ScreenConfig;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;

final class TycoonGiftClickListener extends ClickHandler {
	final RewardPanel owner;

	TycoonGiftClickListener(RewardPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(InputEvent event) {
		MusicPlayer.playSound("sure.ogg");
			ScreenConfig.callback.showMessage("宝石15万,必杀x15,护盾x15,生命x3");
			new DialogBuilder(owner).setGift(GiftType.TUHAOJIN_GIFT).build().show(Layer.top).setListener(new TycoonGiftDialogListener(this));
	}
}

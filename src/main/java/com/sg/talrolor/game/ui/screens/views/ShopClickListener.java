/*
 * Pause-menu shop button: plays the confirm sound, has the callback show item 2's description,
 * then opens the skill-gift dialog on the top layer.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.ScreenConfig;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.PayManager;
import com.sg.prinoro.PurchaseListener;
import com.sg.qualedex.Effects;
import com.sg.velnelin.login.GiftType;
import com.sg.velnelin.login.ClickHandler;

/** Pause menu shop: offers the skill gift. */
final class ShopClickListener extends ClickHandler {
   final PauseMenu outer;

   ShopClickListener(PauseMenu menu) {
      this.outer = menu;
   }

   @Override
   public final void onClick(InputEvent event) {
      MusicPlayer.playSound("sure.ogg");
      ScreenConfig.callback.showMessage(PayManager.itemDescriptions[2]);
      // setListener comes after build and show. It also hands this empty PurchaseListener to
      // PayManager, and the dialog's buttons hand it over again when tapped.
      new DialogBuilder(Effects.gameScreen).setGift(GiftType.SKILL_GIFT).build().show(Layer.top).setListener(new PurchaseListener() {
      });
   }
}

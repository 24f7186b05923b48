package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.SaveFile;
import com.sg.velnelin.login.ClickHandler;

/** Pause menu: switches the sound effects on or off, kept in the save. */
final class SettingsClickListener extends ClickHandler {
   final PauseMenu outer;

   SettingsClickListener(PauseMenu menu) {
      this.outer = menu;
   }

   @Override
   public final void onClick(InputEvent event) {
      MusicPlayer.setSoundOn(!MusicPlayer.isSoundOn());
      MusicPlayer.playSound("sure.ogg");
      SaveFile.save();
   }
}

package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.SaveFile;
import com.sg.velnelin.login.ClickHandler;

/** Pause menu: switches the music on or off, kept in the save. */
final class MusicClickListener extends ClickHandler {
   final PauseMenu outer;

   MusicClickListener(PauseMenu menu) {
      this.outer = menu;
   }

   @Override
   public final void onClick(InputEvent event) {
      MusicPlayer.playSound("sure.ogg");
      MusicPlayer.setMusicOn(!MusicPlayer.isMusicOn());
      SaveFile.save();
   }
}

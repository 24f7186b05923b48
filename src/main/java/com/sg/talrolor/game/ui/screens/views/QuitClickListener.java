package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.b.d.rankup.BossSelectScreen;
import com.sg.brironor.state.GameState;
import com.sg.prinoro.MusicPlayer;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.velnelin.login.ClickHandler;

/** Pause menu: leaves the battle for the level map. */
final class QuitClickListener extends ClickHandler {
   final PauseMenu outer;

   QuitClickListener(PauseMenu menu) {
      this.outer = menu;
   }

   @Override
   public final void onClick(InputEvent event) {
      MusicPlayer.playSound("back.ogg");
      leaveBattle();
      Effects.gameScreen.changeScreen(new BossSelectScreen());
   }

   /** Tears the battle down, as the start button does before a new one. */
   static void leaveBattle() {
      GameState.setPaused(false);
      ActorLoader.getInstance().releaseAll();
      BossStage.currentBoss = null;
      Effects.resetAll(true);
      Effects.active = false;
      Effects.clearAll(true);
   }
}

/*
 * Responds to the story dialog that update opens near the end of the intro in story mode. Opening
 * does nothing; closing disables input, removes the dialog and calls GameState.unlock(3).
 */
package com.sg.qualedex;

import com.sg.brironor.state.GameState;
import com.sg.brironor.play.ui.screen.dialog.DialogListener;
import com.sg.talrolor.game.ui.screens.views.StoryDialog;

final class StoryDialogListener
        extends DialogListener {
    final BossStage outerStage;
    final StoryDialog dialog;

    StoryDialogListener(BossStage outerstage, StoryDialog dialog) {
        super();
        this.outerStage = outerstage;
        this.dialog = dialog;
    }

    @Override
    public final void onOpen() {
    }

    @Override
    public final void onClose() {
        ActorLoader.setInputEnabled(false);
        this.dialog.remove();
        GameState.unlock(3);
    }
}

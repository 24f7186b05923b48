/*
 * Handles the boss-select start button. For boss types 0 and 1 it ignores the tap when the current
 * page is above 5. Otherwise it clears the current boss and the effects, then takes one of two
 * paths. It either shows the modal advanced-function offer, and AdvancedFunctionCallback finishes
 * the start, or it starts the stage at once by boss type.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.brironor.state.GameState;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.GameFlags;
import com.sg.velnelin.login.GiftType;
import com.sg.prinoro.Layer;
import com.sg.prinoro.PayManager;

final class StartButtonListener extends ClickHandler {
	final BossSelectScreen screen;

	StartButtonListener(BossSelectScreen bossSelectScreen) {
		this.screen= bossSelectScreen;
	}

	@Override
	public final void onClick(InputEvent event) {
		System.out.println("进击");
		// Both types use the same page limit; other boss types are never stopped here.
		if(BossStage.getBossType() == 0 && screen.currentPage > 5) {
			return;
		}
		if(BossStage.getBossType() == 1 && screen.currentPage > 5) {
			return;
		}
		BossStage.currentBoss = null;
		Effects.resetAll(true);
		Effects.active = false;
		Effects.clearAll(true);
		// Without the advanced functions, past level 1 the offer dialog is shown first
		if(!PayManager.purchased[0] && GameState.getLevel() > 1 && GameFlags.advancedPromptEnabled) {
			// The dialog goes on the top layer. The stage start then waits for
			// AdvancedFunctionCallback, which repeats the release and reset steps of the else
			// branch.
			new DialogBuilder(Effects.gameScreen)
					.setGift(GiftType.OPEN_ADVANCED_FUNCTION)
					.build()
					.setModal(true)
					.show(Layer.top)
					.setListener(new AdvancedFunctionCallback(this));
		} else {
			// Only this path releases the loaded actors at once; the dialog path waits for a
			// purchase.
			ActorLoader.getInstance().releaseAll();
			BossStage.currentBoss = null;
			Effects.resetAll(true);
			Effects.active = false;
			Effects.clearAll(true);
			// Type 0 opens LoadingScreen with code 2 and type 1 enters the selected boss; other
			// types do nothing further.
			if(BossStage.getBossType() == 0)
				LoadingScreen.open(2, screen);
			else if(BossStage.getBossType() == 1)
				BossSelectScreen.enterSelectedBoss(screen);
		}
	}
}

/*
 * Reacts to the outcome of the advanced-function offer dialog that StartButtonListener opens. On
 * purchase it releases loaded actors, resets the effects and enters the boss stage by boss type,
 * the same steps the listener takes when no dialog is needed; on cancel it goes to HomeScreen.
 */
package com.sg.a.b.d.rankup;

import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.prinoro.PurchaseListener;

final class AdvancedFunctionCallback extends PurchaseListener {
	final StartButtonListener	listener;

	AdvancedFunctionCallback(StartButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onPurchased() {
		ActorLoader.getInstance().releaseAll();
		BossStage.currentBoss = null;
		Effects.resetAll(true);
		Effects.active = false;
		Effects.clearAll(true);
		// Type 0 goes through LoadingScreen with code 2 and type 1 enters the selected boss; any
		// other type leaves the screen as it is.
		if(BossStage.getBossType() == 0)
			LoadingScreen.open(2, listener.screen);
		else if(BossStage.getBossType() == 1)
			BossSelectScreen.enterSelectedBoss(listener.screen);
		super.onPurchased();
	}
	
	@Override
	public final void onCancelled() {
		listener.screen.changeScreen(new HomeScreen());
		super.onCancelled();
	}

}

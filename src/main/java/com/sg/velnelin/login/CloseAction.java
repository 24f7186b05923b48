/*
 * A scene2d action that switches the owning panel to the next screen and then fires the panel's
 * listener callback, if any.
 */
package com.sg.velnelin.login;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.prinoro.GameScreen;

final class CloseAction extends Action{
	final RewardPanel owner;
	final GameScreen nextScreen;
	CloseAction( RewardPanel owner, GameScreen nextScreen) {
		super();
		this.owner = owner;
		this.nextScreen = nextScreen;
	}

	@Override
	public final boolean act(float delta) {
		System.out.println("act");
	
		owner.changeScreen(nextScreen);
		if(owner.listener!=null){
			
			owner.listener.invoke();
		}
		// Returning true ends the action after this single act.
		return true;
	}
	

}

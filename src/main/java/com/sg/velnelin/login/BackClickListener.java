/*
 * Handles taps on a RewardPanel's left button by playing the back sound and forwarding the event
 * to the panel's leftListener, if one is set.
 */
package com.sg.velnelin.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.prinoro.MusicPlayer;

final class BackClickListener extends ClickHandler {
	final RewardPanel owner;

	BackClickListener(RewardPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(InputEvent event) {
		System.out.println("click1");
		MusicPlayer.playSound("back.ogg");
		if(owner.leftListener!=null){
			owner.leftListener.onClick(event);
		}else{
			System.out.println("setListener");
		}
	}
}

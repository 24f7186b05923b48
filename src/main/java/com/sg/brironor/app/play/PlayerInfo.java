package com.sg.brironor.app.play;

import com.sg.brironor.logic.names.NameGenerator;
import com.sg.brironor.state.GameState;

/** The player's nickname as saved; a player without one gets a random one. */
public final class PlayerInfo {
	public static String getName() {
		String name = GameState.getPlayerName();
		if (name == null || name.length() == 0) GameState.setPlayerName(name = NameGenerator.randomName());
		return name;
	}
}

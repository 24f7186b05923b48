package com.sg.ixvotia;

import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.sg.talrolor.game.context.GameContext;

/** The game's bridge to the Android side: purchases, toasts, dialogs and exit. */
public final class GameCallback implements GameContext {
	static String toastText;
	static int toastDuration;

	@Override
	public void open(int index) {
		MainActivity.purchase(index);
	}

	// The pay SDK page has closed: only the loading hint is left to hide.
	@Override
	public void close(int index) {
		MainActivity.hideLoading();
	}

	@Override
	public void showMessage(String text) {
		toastText = text;
		toastDuration = Toast.LENGTH_SHORT;
		MainActivity.sendWhat(5);
	}

	@Override
	public void exit() {
		Gdx.app.exit();
	}

	@Override
	public void send(int what) {
		MainActivity.sendWhat(what);
	}
}

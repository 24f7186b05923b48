package com.sg.velnelin.login;

/**
 * A non-screen entry of ScreenStack that handles the back key itself.
 */
public interface BackHandler {
	void handleBack();
}

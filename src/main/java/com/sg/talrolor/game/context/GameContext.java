package com.sg.talrolor.game.context;

/** The platform bridge that the game calls: purchases, messages, dialogs and exit. */
public interface GameContext {
	/** Opens the purchase of item index. */
	void open(int index);

	/** The purchase page of item index has closed. */
	void close(int index);

	void showMessage(String text);

	void exit();

	/** Asks the platform to open dialog what (MainActivity's MessageHandler). */
	void send(int what);
}

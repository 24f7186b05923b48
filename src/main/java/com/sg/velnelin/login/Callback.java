/*
 * Single-method callback with no arguments or result, for deferred actions.
 */
package com.sg.velnelin.login;

public interface Callback{
	void invoke();
}

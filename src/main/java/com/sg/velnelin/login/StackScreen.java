/*
 * Base screen that puts its own class on ScreenStack in onEnter, so goBack can re-create it
 * through its public no-argument constructor.
 */
package com.sg.velnelin.login;

import com.sg.prinoro.GameScreen;

/**
 * 继承该类的界面会被自动记录到界面栈中
 */
public class StackScreen extends GameScreen {

	public StackScreen() {
	}

	/**
	 * 界面切换时调用，将当前界面的类压入界面栈
	 */
	@Override
	public void onEnter() {
		ScreenStack.getInstance().push(getClass());
	}

	@Override
	public void onLeave() {
	}

	@Override
	public void dispose() {
		
		
	}

	public static void popScreen() {
		//移除栈顶的界面
		ScreenStack.getInstance().pop();
	}

	public void bindParent(GameScreen gamescreen) {
		
	}
}

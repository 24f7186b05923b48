/*
 * Singleton back-navigation stack of screens. Entries are either Class objects, which are
 * re-created by reflection on back, or other objects handled through BackHandler. StackScreen
 * pushes its class on enter, and goBack pops and revisits entries, exiting or showing a panel at
 * the bottom.
 */
package com.sg.velnelin.login;

import com.sg.brironor.ScreenConfig;
import com.sg.prinoro.GameScreen;
import com.sg.brironor.state.Labels;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈，记录界面的回退顺序
 */
public final class ScreenStack {
	private static ScreenStack instance = new ScreenStack();
	
	private List stack;
	
	private ScreenStack() {
		
		this.stack = new ArrayList();
	}

	public static ScreenStack getInstance() {
		return instance;
	}

	private void dumpStack() {
		System.out.println("栈中元素:" + this.stack.size());
		for (Object element : this.stack) {
			System.out.println(isClassEntry(element) ? ((Class) element).getName() : element.getClass().getName());
		}
	}

	/**
	 * @return true表示是一个Class，否则是一个界面
	 */
	private static boolean isClassEntry(final Object entry) {
		return entry instanceof Class;
	}

	/**
	 * 将当前的界面存入到容器中
	 */
	public final void push(final Object object) {
		
		Object screen;
		// StackScreen instances are stored as their class so goBack can build a fresh instance.
		// Any other object is stored as it is.
		if (object instanceof StackScreen) {
			screen = object.getClass();
		} else {
			screen = object;
		}
		// 已在栈中时，截掉它之后的所有界面
		if (this.stack.contains(screen)) {
			System.out.println("包含："+this.stack.contains(screen)+":"+this.stack.indexOf(screen));
			// Pushing an entry already on the stack cuts everything above it, so a[A, B, C] push
			// of B leaves [A, B] and no duplicate appears.
			this.stack = this.stack.subList(0, this.stack.indexOf(screen) + 1);
		} else {

			this.stack.add(screen);
		}
		if(isClassEntry(screen)){
			System.out.println("添加到栈:"+((Class) screen).getName());

		} else {
			System.out.println("添加到栈:"+(screen).getClass().getName());
		}if(DebugLog.enabled){
			
			dumpStack();
		}
	}

	/**
	 * 将栈顶的界面清除
	 */
	public final void pop() {
		
		// On an empty stack remove(-1) throws IndexOutOfBoundsException.
		this.stack.remove(this.stack.size() - 1);
	}
	

	/**
	 * 返回到上一个界面
	 * <br>如果是最后一层，则需要特殊处理
	 */
	public final void goBack() {
		// With one entry or none there is nothing to go back to. The app either exits or shows
		// panel 0, depending on GameFlags.directExit.
		if (this.stack.size() <= 1) {
			if(GameFlags.directExit){
				ScreenConfig.callback.exit();
			}else{
				Labels.showPanel(0);
			}
		} else {

			try {
				if (isClassEntry(this.stack.get(this.stack.size() - 1))) {
					System.out.println(ScreenConfig.game);
					
					// Pops the current class, then re-creates the new top through newInstance.
					// That needs an accessible no-argument constructor and a GameScreen subtype.
					// Reflection failures are only printed.
					pop();
					System.out.println("返回1：" + this.stack.get(this.stack.size() - 1));
					
					//通过反射创建栈顶的界面
					ScreenConfig.game.switchScreen(((GameScreen) ((Class) this.stack.get(this.stack.size() - 1)).newInstance()));
				} else if(this.stack.get(this.stack.size() - 1) instanceof BackHandler){
					System.out.println("返回2：" + this.stack.get(this.stack.size() - 2));
					((BackHandler)(this.stack.get(this.stack.size() - 1))).handleBack();
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}

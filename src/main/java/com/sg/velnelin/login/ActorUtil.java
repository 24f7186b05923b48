package com.sg.velnelin.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.actors.Effect;
import com.sg.prinoro.SaveFile;
import com.sg.brironor.play.screens.MainMenu;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.ProgressStore;

/**
 * Actor相关的工具方法
 */
public final class ActorUtil {
	/**
	 * 是否启动游戏进度保护
	 */
	public static boolean guardEnabled = false;

	/**
	 * @return 检查进度保护是否已经打开
	 * @see MainMenu#guardActive
	 */
	public static boolean isGuarded() {
		// Reads MainMenu.guardActive; the guardEnabled field above is not consulted.
		return MainMenu.guardActive;
	}
	/**
	 * 给定透明度，创建一个覆盖整个窗口的黑色蒙板
	 * @param alpha 蒙板的透明度，0.0f表示完全透明，1.0f代表完全不透明
	 */
	public static Effect createFadeMask(final float alpha) {
		// The mask is sized to the whole window. Alpha runs from 0, clear, to 1, solid black.
		Effect mask = new Effect();
		mask.setArea(ScreenConfig.width, ScreenConfig.height);
		mask.setColor(new Color(0.0f, 0.0f, 0.0f, alpha));
		return mask;
	}
	/**
	 * 刷新礼包的开启状态
	 * @param codeIndex 礼包的索引
	 */
	public static void refreshGiftSlots(final int codeIndex) {
		// 调试模式下全部关闭
		if (DebugLog.enabled) {
			// Closes slots 0 to 3, so enabled must hold at least four entries.
			for (int index = 0; index < 4; index++) {
				GameState.enabled[index] = false;
			}
			return;
		}
		int levelThreshold = 0;
		// Thresholds: slots 0 and 1 use 0, slot 2 uses 7, slot 3 uses 11.
		switch (codeIndex) {
			case 1:
			case 0:
				// Slots 0 and 1 are closed at once when level is 2 or more or stage is above 0.
				if (GameState.getLevel() < 2 && GameState.getStage() <= 0) {
					levelThreshold = 0;
				} else {
					GameState.enabled[codeIndex] = false;
					levelThreshold = 0;
				}
				break;
			case 2:
				levelThreshold = 7;
				break;
			case 3:
				levelThreshold = 11;
				break;
			default:
				levelThreshold = 0;
				break;
		}
		int checkedEntries = 0;
		// 只要有一项进度小于礼包索引，就保持原有状态
		for (ProgressStore entry : ProgressStore.entries) {
			checkedEntries++;
			System.out.println(checkedEntries + "==================" + GameState.getLevel());
			
			// Any entry below codeIndex leaves the slot unchanged. For example, codeIndex 2 with
			// one entry at 1 returns here.
			if (entry.getLevel() < codeIndex) {
				return;
			}
		}
		// After a full loop checkedEntries equals the entry count. With no entries, 0 >= 0 still holds.
		if (checkedEntries >= ProgressStore.entries.length
				&& (GameState.getLevel() >= levelThreshold || GameState.getStage() > 0)) {
			// Only closing a slot is saved. Opening it below is not.
			GameState.enabled[codeIndex] = false;
			
			SaveFile.save();
			
			return;
		}
		
		// Reached when level is below the threshold and stage is 0 or less. For example, slot 3 at
		// level 10 and stage 0 opens.
		GameState.enabled[codeIndex] = true;
	}
	/**
	 * 隐藏该Actor（透明度设为0）
	 */
	public static void hideActor(final Actor actor) {
		// Keeps the RGB values and sets only alpha to 0.
		actor.setColor(actor.getColor().r, actor.getColor().g, actor.getColor().b, 0.0f);
	}

	/**
	 * 设置actor的位置
	 */
	public static void setActorPosition(final Actor actor, final float x, final float y){
		actor.setX(x);
		actor.setY(y);
	}
	/**
	 * 给定一个Actor，将它的颜色设置成灰度值alpha，不透明。
	 */
	public static void setActorGrey(final Actor actor, final float grey) {
		// Gives a grey with r, g and b all equal to grey, fully opaque. For example, 0.5 gives
		// mid grey.
		actor.setColor(grey, grey, grey, 1.0f);
	}

	/**
	 * 给定一个Actor，以及两个坐标增量，将该actor移动这点增量
	 */
	public static void moveActorBy(final Actor actor, final float dx, final float dy) {
		actor.setX(actor.getX() + dx);
		actor.setY(actor.getY() + dy);
	}

	/**
	 * Parse the actor's index tag.
	 */
	public static int parseActorIndex(final Actor actor) {
		// The name must be a decimal integer after trimming. Otherwise parseInt throws
		// NumberFormatException.
		return Integer.parseInt(actor.getName().trim());
	}
}

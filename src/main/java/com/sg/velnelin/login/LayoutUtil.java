package com.sg.velnelin.login;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.ScreenConfig;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;

/**
 * Placing helpers. Two-actor helpers move b relative to a, in a's own coordinates when a is b's
 * parent. Animations are drawn centred on their position, which the centring helpers allow for.
 */
public final class LayoutUtil {
	private static float ax(Actor a, Actor b) {
		return b.getParent() == a ? 0 : a.getX();
	}

	private static float ay(Actor a, Actor b) {
		return b.getParent() == a ? 0 : a.getY();
	}

	/** From b's position to its centre. */
	private static float halfW(Actor b) {
		return b instanceof AnimatedActor ? 0 : b.getWidth() / 2;
	}

	private static float halfH(Actor b) {
		return b instanceof AnimatedActor ? 0 : b.getHeight() / 2;
	}

	// --- On the screen

	public static void centerXOnScreen(Actor a) {
		a.setX((ScreenConfig.width - a.getWidth()) / 2);
	}

	public static void centerYOnScreen(Actor a) {
		a.setY((ScreenConfig.height - a.getHeight()) / 2);
	}

	public static void centerHorizontally(Actor a) {
		centerXOnScreen(a);
	}

	public static void centerPivot(Actor a) {
		centerXOnScreen(a);
		centerYOnScreen(a);
	}

	/** A label in the middle of the screen. */
	public static void arrangeLabel(Actor a) {
		centerPivot(a);
	}

	/** Sits a on the bottom edge of the screen. */
	public static void sitOnBottomEdge(Actor a) {
		a.setY(a.getHeight() / 2 - halfH(a));
	}

	public static void alignBottom(Actor a, float margin) {
		a.setY(margin);
	}

	public static void alignScreenBottom(Actor a, float margin) {
		alignBottom(a, margin);
	}

	public static void alignRight(Actor a, float margin) {
		a.setX(ScreenConfig.width - a.getWidth() - margin);
	}

	public static void placeBelowBottom(Actor a) {
		a.setY(-a.getHeight());
	}

	public static void placeAboveTop(Actor a) {
		a.setY(ScreenConfig.height);
	}

	/** Sizes a's parent to reach a's top right corner. */
	public static void fitToFrame(Actor a) {
		if (a.hasParent()) a.getParent().setSize(a.getX() + a.getWidth(), a.getY() + a.getHeight());
	}

	public static void setOriginCenter(Actor a) {
		a.setOrigin(a.getWidth() / 2, a.getHeight() / 2);
	}

	public static float getActorX(Actor a) {
		return a.getX();
	}

	public static void setActorX(Actor a, float x) {
		a.setX(x);
	}

	public static void setActorY(Actor a, float y) {
		a.setY(y);
	}

	// --- Positions where a would stand (targets for moveTo)

	public static Vector2 leftOffscreenPosition(Actor a) {
		return new Vector2(-a.getWidth(), a.getY());
	}

	public static Vector2 belowBottomPosition(Actor a) {
		return new Vector2(a.getX(), -a.getHeight());
	}

	public static Vector2 bottomPosition(Actor a) {
		return new Vector2(a.getX(), 0);
	}

	public static Vector2 leftPosition(Actor a) {
		return new Vector2(0, a.getY());
	}

	/** x, y from the screen's bottom left corner. */
	public static Vector2 bottomLeftPosition(Actor a, float x, float y) {
		return new Vector2(x, y);
	}

	public static Vector2 topCenterPosition(Actor a) {
		return new Vector2((ScreenConfig.width - a.getWidth()) / 2, ScreenConfig.height - a.getHeight());
	}

	public static Vector2 topMarginPosition(Actor a, float margin) {
		return new Vector2(a.getX(), ScreenConfig.height - a.getHeight() - margin);
	}

	/** Centred on the screen. */
	public static Vector2 getCenterPosition(Actor a) {
		return new Vector2((ScreenConfig.width - a.getWidth()) / 2, (ScreenConfig.height - a.getHeight()) / 2);
	}

	/** a's top left corner, the origin of a layout that counts from the top: a raised by its height. */
	public static Vector2 getOriginPosition(Actor a) {
		return new Vector2(a.getX(), a.getY() + a.getHeight());
	}

	// --- b relative to a

	/** b's centre on a's centre, moved by dx, dy. */
	public static void alignTo(Actor a, Actor b, float dx, float dy) {
		b.setPosition(ax(a, b) + a.getWidth() / 2 + dx - halfW(b), ay(a, b) + a.getHeight() / 2 + dy - halfH(b));
	}

	public static void placeAt(Actor a, Actor b, float dx, float dy) {
		alignTo(a, b, dx, dy);
	}

	public static void placeOn(Actor a, Actor b, float dx, float dy) {
		alignTo(a, b, dx, dy);
	}

	public static void alignOffset(Actor a, Actor b, float dx, float dy) {
		alignTo(a, b, dx, dy);
	}

	public static void center(Actor a, Actor b) {
		alignTo(a, b, 0, 0);
	}

	public static void centerInside(Actor a, Actor b) {
		alignTo(a, b, 0, 0);
	}

	/** b centred over a, as if it were a's child. */
	public static void centerOver(Actor a, Actor b) {
		alignTo(a, b, 0, 0);
	}

	/** b's centre x on a's centre x, moved by dx. */
	public static void alignX(Actor a, Actor b, float dx) {
		b.setX(ax(a, b) + a.getWidth() / 2 + dx - halfW(b));
	}

	public static void centerHorizontally(Actor a, Actor b) {
		alignX(a, b, 0);
	}

	public static void centerXIn(Actor a, Actor b, float dx) {
		alignX(a, b, dx);
	}

	/** b's centre y on a's centre y. */
	public static void centerYOn(Actor a, Actor b) {
		b.setY(ay(a, b) + a.getHeight() / 2 - halfH(b));
	}

	public static void alignLeft(Actor a, Actor b, float margin) {
		b.setX(ax(a, b) + margin);
	}

	public static void alignRight(Actor a, Actor b, float margin) {
		b.setX(ax(a, b) + a.getWidth() - b.getWidth() - margin);
	}

	public static void alignRightIn(Actor a, Actor b, float margin) {
		alignRight(a, b, margin);
	}

	public static void alignTop(Actor a, Actor b, float margin) {
		b.setY(ay(a, b) + a.getHeight() - b.getHeight() - margin);
	}

	public static void alignTopIn(Actor a, Actor b, float margin) {
		alignTop(a, b, margin);
	}

	public static void alignBottom(Actor a, Actor b, float margin) {
		b.setY(ay(a, b) + margin);
	}

	/** b's bottom gap above a's bottom: a slot's first row, a row's next slot, an icon in its frame. */
	public static void placeAbove(Actor a, Actor b, float gap) {
		b.setY(ay(a, b) + gap);
	}

	public static void placeBelow(Actor a, Actor b, float gap) {
		b.setY(ay(a, b) - b.getHeight() - gap);
	}

	/** b next after a in a row, gap to its right. */
	public static void placeNextInRow(Actor a, Actor b, float gap) {
		placeRightOf(a, b, gap);
	}

	public static void placeRightOf(Actor a, Actor b, float gap) {
		b.setX(ax(a, b) + a.getWidth() + gap);
	}

	public static void placeLeftOf(Actor a, Actor b, float gap) {
		b.setX(ax(a, b) - b.getWidth() - gap);
	}
}

/*
 * Drives the rank-up screen's timed sequence from the screen's elapsed clock, which this action
 * advances each frame. At set times it attaches move or fade actions to the screen's actors. Each
 * of these runs in parallel with a helper action that later sets a doneFlags entry. Until that
 * flag is set, the step's condition stays true, so the step is started again on every frame. The
 * action finishes once elapsed reaches 3 seconds.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.velnelin.login.LayoutUtil;

final class RankUpAnimAction extends Action {
	final RankUpScreen	screen;

	/**
	 * Step flags: 0 rank-card rise, 1 title drop, 2 collision, 3 bounce, 5 silver fade, 6 gold
	 * fade, 7 button fade.
	 */
	boolean[]			doneFlags =
													{ false, false, false,
			false, false, false, false, false };

	RankUpAnimAction(RankUpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		boolean result = false;
		// From 0 s the rank card moves over 1 s to its centred position, accelerating (pow4In).
		if(screen.elapsed >= 0f && !doneFlags[0]) {
			screen.ownRankImage
					.addAction(Actions.parallel(
							Actions.moveTo(LayoutUtil.getCenterPosition(screen.ownRankImage).x,
									LayoutUtil.getCenterPosition(screen.ownRankImage).y, 1f,
									Interpolation.pow4In),
							new MoveDoneAction(this)));
		}
		// From 1 s the title moves to 120 below its centred position over 1 s.
		if(screen.elapsed >= 1f && !doneFlags[1]) {
			screen.titleImage
					.addAction(Actions.parallel(
							Actions.moveTo(LayoutUtil.getCenterPosition(screen.titleImage).x,
									LayoutUtil.getCenterPosition(screen.titleImage).y - 120,
									1f,
									Interpolation.pow4In),
							new DropDoneAction(this)));
		}
		// The collision step needs two things: at least 1.9 s elapsed, and the title's bottom
		// below the rank card's top. When both hold, the card returns to its origin Y with a
		// fast-start ease (pow5Out).
		if(screen.elapsed >= 1.9f && !doneFlags[2] &&
				screen.titleImage.getY() < (screen.ownRankImage.getY() + screen.ownRankImage
						.getHeight())) {
			screen.ownRankImage
					.addAction(Actions.parallel(
							Actions.moveTo(screen.ownRankImage
									.getX(), LayoutUtil.getOriginPosition(screen.ownRankImage).y, 1f,
									Interpolation.pow5Out),
							new CollisionAction(this)));
		}
		// From 2 s the title bounces up 100 from wherever it is at that moment.
		if(screen.elapsed >= 2f && !doneFlags[3]) {
			screen.titleImage
					.addAction(Actions.parallel(
							Actions.moveBy(0, 100, 1f,
									Interpolation.bounceOut),
							new BounceDoneAction(this)));
		}
		// The three fades all start at 2.5 s and take 2 s to reach full alpha, bringing back the
		// actors that create hid.
		if(screen.elapsed >= 2.5 && !doneFlags[5]) {
			screen.silverImage
					.addAction(Actions.parallel(Actions.alpha(1, 2),
							new GoldRevealAction(this)));
		}
		if(screen.elapsed >= 2.5 && !doneFlags[6]) {
			screen.goldImage
					.addAction(Actions.parallel(Actions.alpha(1, 2),
							new GoldImageRevealAction(this)));
		}
		if(screen.elapsed >= 2.5 && !doneFlags[7]) {
			screen.continueButton
					.addAction(Actions.parallel(Actions.alpha(1, 2),
							new ButtonRevealAction(this)));
		}
		// Time is added after the checks, so each frame tests the clock as it stood before this
		// frame's delta.
		screen.elapsed += delta;
		// Returning true at 3 s removes this action from the background effect. Fades started at
		// 2.5 s keep running on their own actors.
		if(screen.elapsed >= 3f)
			result = true;
		return result;
	}
}

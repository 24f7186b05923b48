package com.sg.talrolor.core.base.shoot;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.talrolor.game.entity.common.Target;

/**
 * Times a pattern's shots: after delay, `groups` groups of `num` shots. Shots are waitTime apart and
 * turn by degreeDelta and speed up by speedDelta each; groups are groupWaitTime apart and turn by
 * groupDegreeDelta each. Ends (act returns true) after the last shot.
 */
public class Spawner extends Action {
	private Target target;
	private int groups, num, group, shot;
	private float groupWaitTime, groupDegreeDelta, waitTime, degreeDelta, speedDelta, wait;

	public static Spawner create(Target target, int groups, float groupWaitTime, float groupDegreeDelta, int num,
			float waitTime, float degreeDelta, float speedDelta, float delay) {
		Spawner s = new Spawner();
		s.target = target;
		s.groups = Math.max(1, groups);
		s.groupWaitTime = groupWaitTime;
		s.groupDegreeDelta = groupDegreeDelta;
		s.num = Math.max(1, num);
		s.waitTime = waitTime;
		s.degreeDelta = degreeDelta;
		s.speedDelta = speedDelta;
		s.wait = delay;
		return s;
	}

	public boolean act(float delta) {
		wait -= delta;
		while (wait <= 0) {
			target.shoot(group * groupDegreeDelta + shot * degreeDelta, shot * speedDelta);
			if (++shot < num) {
				wait += waitTime;
			} else {
				shot = 0;
				if (++group >= groups) return true;
				wait += groupWaitTime;
			}
		}
		return false;
	}
}

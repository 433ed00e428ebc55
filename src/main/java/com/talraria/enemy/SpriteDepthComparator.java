package com.talraria.enemy;

import java.util.Comparator;

/**
 * Orders enemies for drawing: Countdown enemies come after all others and are
 * ordered by scale among themselves; all other enemies are ordered by y.
 */
public final class SpriteDepthComparator implements Comparator {
    
	@Override
	public final int compare(Object first, Object second) {

		final Enemy enemy1 = (Enemy) first;
		final Enemy enemy2 = (Enemy) second;

		int res = 1;

		// When the first is a Countdown and the second is not, the result stays 1, so Countdowns
		// sort after all others.
		if (!(enemy1 instanceof Countdown) || enemy2 instanceof Countdown) {
			if (!(enemy1 instanceof Countdown) && enemy2 instanceof Countdown) {
				res = -1;
			} else if (enemy1 instanceof Countdown && enemy2 instanceof Countdown) {
				// Ties in scale or y return 0; otherwise the smaller value comes first.
				if (!(enemy1.getScale() > enemy2.getScale())) {
					res = enemy1.getScale() < enemy2.getScale() ? -1 : 0;
				}
			} else if (!(enemy1 instanceof Countdown) && !(enemy2 instanceof Countdown)) {
				if (!(enemy1.getY() > enemy2.getY())) {
					res = enemy1.getY() < enemy2.getY() ? -1 : 0;
				}
			} else {
				res = 0;
			}
		}
		
		return res;
	}
}

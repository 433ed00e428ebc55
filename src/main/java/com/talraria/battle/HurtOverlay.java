/*
 * Data for one overlay: image, screen position and spawn time in milliseconds, filled in by
 * EffectManager.
 */
package com.talraria.battle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

final class HurtOverlay {

	HurtOverlay(EffectManager manager) {
		this.manager = manager;
	}
	
	TextureRegion region;
	int x;
	int y;
	long startTime;
	final EffectManager manager;
}

/*
 * Keeps overlay images drawn at random screen positions. spawnFlash adds a random hurt image and
 * keeps at most five of them, while spawnSmoke adds a fixed image with no cap. render draws each
 * overlay fully for one second, fades it over the next second, then drops it. Timing uses
 * wall-clock milliseconds, so a pause does not hold the fade.
 */
package com.talraria.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.resource.GameAssets;

import java.util.ArrayList;
import java.util.Random;

public final class EffectManager {
	
	public EffectManager(BattleScene battle) {
		this.battle = battle;
		effects = new ArrayList();
	}
	
	public final void spawnFlash() {
		Random rand = new Random();
		HurtOverlay newEffect = new HurtOverlay(this);
		newEffect.region = GameAssets.getInstance().getRandomHurtRegion();
		// The range is the screen size minus the image size so the image fits. The absolute
		// remainder falls in 0 to range-1; for example, screen 800 and image 200 give x from 0 to
		// 599.
		int xRange = battle.getWidth() - newEffect.region.getRegionWidth();
		newEffect.x = Math.abs(rand.nextInt() % xRange);
		int yRange = battle.getHeight() - newEffect.region.getRegionHeight();
		newEffect.y = Math.abs(rand.nextInt() % yRange);
		newEffect.startTime = System.currentTimeMillis();
		effects.add(newEffect);
		// Adding a sixth overlay drops the oldest.
		if (effects.size() > 5) {
			effects.remove(0);
		}
	}
	
	public final void render(SpriteBatch batch) {
		long currentTime = System.currentTimeMillis();
		for (HurtOverlay effect : (ArrayList<HurtOverlay>) effects) {
			int elapsed = (int)(currentTime - effect.startTime);
			if (elapsed <= 1000) {
				batch.draw(effect.region, effect.x, effect.y);
				continue;
			}
			// fades out over the second second
			if (elapsed > 1000) {
				// Alpha falls in a straight line from 1 to 0. For example, 1500 ms leaves 500 and
				// alpha 0.5, and anything past 2000 is clamped to alpha 0.
				elapsed -= 1000;
				if (elapsed > 1000) {
					elapsed = 1000;
				}
				// The batch colour is copied and restored so this alpha does not carry into later
				// draws.
				Color color = batch.getColor().cpy();
				batch.setColor(color.r, color.g, color.b, 1.0F - elapsed / 1000F);
				batch.draw(effect.region, effect.x, effect.y);
				batch.setColor(color);
			}
		}
		
		// Backwards removal keeps indexes valid; entries two seconds old are gone by the next
		// frame.
		for (int i = effects.size() - 1; i >= 0; i--) {
			HurtOverlay e = (HurtOverlay)effects.get(i);
			long timeElapsed = currentTime - e.startTime;
			if (timeElapsed >= 2000L) {
				effects.remove(i);
			}
		}
	}

	public final void spawnSmoke() {
		Random rand = new Random();
		HurtOverlay newEffect = new HurtOverlay(this);
		// This path has no cap, so repeated weather calls can pile up overlays until each one ages
		// out.
		newEffect.region = GameAssets.getInstance().getHurt4Region();
		int xRange = battle.getWidth() - newEffect.region.getRegionWidth();
		newEffect.x = Math.abs(rand.nextInt() % xRange);
		int yRange = battle.getHeight() - newEffect.region.getRegionHeight();
		newEffect.y = Math.abs(rand.nextInt() % yRange);
		newEffect.startTime = System.currentTimeMillis();
		effects.add(newEffect);
	}
	
	private BattleScene battle;
	private ArrayList effects;
}

/*
 * Draws the enemy animation and its HP bar with an alpha that rises linearly over an 80-tick
 * lifetime, then restores the batch tint.
 */
package com.talraria.battle.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.enemy.Enemy;
import com.talraria.resource.SpriteAnimation;

/**
 * 逐渐显现的效果, 透明度随年龄增加
 */
public final class FlashEffect extends TimedEffect {
	
	public FlashEffect() {
		super(80);
	}
	
	@Override
	public final void render(Enemy enemy, SpriteAnimation animation, SpriteBatch batch,
			int x, int y, float scale) {
		Color color = batch.getColor().cpy();
		// 0.0125 is 1/80: age 40 gives alpha 0.5, and age 80 gives 1.
		batch.setColor(color.r, color.g, color.b, 0.0125f * getAge());
		animation.draw(batch, x, y, scale);
		enemy.renderHpBar(batch, x, y, scale);
		batch.setColor(color);
	}
}

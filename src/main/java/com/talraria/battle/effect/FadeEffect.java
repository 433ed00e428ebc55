/*
 * Draws the enemy animation with an alpha that falls linearly over a 50-tick lifetime, then
 * restores the batch tint.
 */
package com.talraria.battle.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.enemy.Enemy;
import com.talraria.resource.SpriteAnimation;

/**
 * 淡出效果, 透明度随年龄减少
 */
public final class FadeEffect extends TimedEffect {
	
	public FadeEffect() {
		super(50);
	}
	
	@Override
	public final void render(Enemy enemy, SpriteAnimation animation, SpriteBatch batch,
			int x, int y, float scale) {
		Color color = batch.getColor().cpy();
		// 0.020 is 1/50: age 0 gives alpha 1, age 25 gives 0.5, and age 50 gives 0.
		batch.setColor(color.r, color.g, color.b, 1 - 0.020f * getAge());
		animation.draw(batch, x, y, scale);
		batch.setColor(color);
	}
}

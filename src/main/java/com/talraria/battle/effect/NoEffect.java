/*
 * An effect with zero lifetime whose render draws nothing, so rendering through it leaves the
 * enemy and its HP bar undrawn.
 */
package com.talraria.battle.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.enemy.Enemy;
import com.talraria.resource.SpriteAnimation;

/**
 * 无效果
 */
public final class NoEffect extends TimedEffect {
	
	public NoEffect() {
		super(0);
	}
	
	@Override
	public final void render(Enemy enemy, SpriteAnimation animation, SpriteBatch batch,
			int x, int y, float scale) {
		// 什么也不干
	}
}

/*
 * Full-size effect with no per-frame logic; it carries an integer for callers to read back.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

/**
 * Effect drawn at full scale that carries an integer value.
 */
public final class ValueEffect extends Effect {
	
	/**
	 * Set once in the constructor and read only through getValue; drawing does not use it.
	 */
	private int value;
	
    public ValueEffect(BattleScene battle, int x, int y, EffectType type, int value) {
        super(battle, x, y, type);
        this.value = value;
    }

    @Override
    public final void onFrame() {
        // no-op
    }

    @Override
    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        anim.draw(batch, screenX, screenY, 1.0F);
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }

	public int getValue() {
		return this.value;
	}
}

/*
 * Non-interactive effect that reports itself persistent and has no per-frame logic.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

/**
 * Effect scaled by its height above y = 450.
 */
public final class FadeEffect extends Effect {

    public FadeEffect(BattleScene battle, int x, int y, EffectType type) {
        super(battle, x, y, type);
    }

	@Override
	public void onFrame() {
		
	}

    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        // Float division by 200: y 550 gives 0.5, y 650 gives 1.0, and y below 450 gives a
        // negative scale.
        float scale = (getY() - 450) / 200.0F;
        anim.draw(batch, screenX, screenY, scale);
    }

	@Override
	public boolean isPersistent() {
		return true;
	}
}

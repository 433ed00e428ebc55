/*
 * Bomb animation scaled by its y position from y = 650 upward, never drawn smaller than 0.4.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

public final class DelayedBombEffect extends Effect {
    public DelayedBombEffect(BattleScene battle, int x, int y, EffectType type) {
        super(battle, x, y, type);
    }

	@Override
	public void onFrame() {
		
	}

    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        // With world height 1200 and height 480 the span is 310, so y 805 gives 0.5, and any y at
        // or below 774 is raised to 0.4.
        float scale = (float) (getY() - 650) / (getBattle().getWorldHeight() - 650 - getBattle().getHeight() / 2);
        if (scale < 0.4F) {
            scale = 0.4F;
        }
        anim.draw(batch, screenX, screenY, scale);
    }

	@Override
	public boolean isPersistent() {
		return false;
	}
}

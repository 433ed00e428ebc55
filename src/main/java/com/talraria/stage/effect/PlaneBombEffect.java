/*
 * Bomb drop scaled by its y position within the band that PlaneBombardmentEffect picks bomb spots
 * from.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

/**
 * Single bomb effect, spawned by PlaneBombardmentEffect.
 */
public final class PlaneBombEffect extends Effect {

    public PlaneBombEffect(BattleScene battle, int x, int y) {
        super(battle, x, y, EffectType.SUPORT_PLANE_BOMB);
    }

	@Override
	public void onFrame() {
		
	}

    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        // Scale is 0 at y = 450 and 1 at world height minus half the screen height, the same span
        // as the bombardment area's height.
        float scale = (float) (getY() - 450) / (getBattle().getWorldHeight() - 450 - getBattle().getHeight()/ 2);
        anim.draw(batch, screenX, screenY, scale);
    }

	@Override
	public boolean isPersistent() {
		return false;
	}
}

/*
 * Explosion effect whose drawn size follows its y position; it adds no per-frame logic and is not
 * persistent.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

public final class BombEffect extends Effect {
    public BombEffect(BattleScene battle, int x, int y, EffectType type) {
        super(battle, x, y, type);
    }

	@Override
	public void onFrame() {
		
	}

    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        float scale;
        if (getType() == EffectType.ENEMY_BOMB2) {
            // ENEMY_BOMB2 scales from 1 at y = height/2 down to 0 at y = 400; with height 480, y
            // 320 gives (160 - 320 + 240) / 160 = 0.5.
            float segHeight = 400 - getBattle().getHeight() / 2;
            scale = (segHeight - getY() + getBattle().getHeight() / 2) / segHeight;
        } else {
            // Other types scale from 0 at y = 450 up to 1 at world height minus half the screen
            // height.
            scale = (float) (getY() - 450) / (getBattle().getWorldHeight() - 450 - getBattle().getHeight() / 2);
        }
        anim.draw(batch, screenX, screenY, scale);
    }

	@Override
	public boolean isPersistent() {
		return false;
	}
}

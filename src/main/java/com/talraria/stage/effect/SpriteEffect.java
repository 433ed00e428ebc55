/*
 * Plays a caller-supplied animation as an OTHER effect, which has no sound, scaled by its y
 * position.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

public final class SpriteEffect extends Effect {

    public SpriteEffect(BattleScene battle, int x, int y, SpriteAnimation anim) {
        super(battle, x, y, EffectType.OTHER, anim);
        // Repeats the base constructor's sequence 0, so the first sequence of the supplied
        // animation is used.
        this.setSequence(0);
    }

	@Override
	public void onFrame() {
		
	}

    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        // Scale is 0 at y = 450 and 1 at world height minus half the screen height.
        float scale = (float) (getY() - 450) / (getBattle().getWorldHeight() - 450 - getBattle().getHeight() / 2);
        anim.draw(batch, screenX, screenY, scale);
    }

    public final boolean isPersistent() {
        return false;
    }
}

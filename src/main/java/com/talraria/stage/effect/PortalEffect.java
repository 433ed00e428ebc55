/*
 * Teleport effect that runs a listener partway through its animation and reports itself
 * persistent.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

public final class PortalEffect extends Effect {
    private Callback listener;

    public PortalEffect(BattleScene battle, int x, int y, Callback listener) {
        super(battle, x, y, EffectType.Portal);
        this.listener = listener;
    }

	@Override
	public void onFrame() {
		// onFrame runs once per frame advance, so the listener fires once, at frame 9, and only if
		// the animation has more than nine frames.
		if (listener != null && getFrame() == 9) {
			listener.run();
		}
	}

    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        // Scale is 0 at y = 450 and 1 at world height minus half the screen height.
        float scale = (float) (getY() - 450) / (getBattle().getWorldHeight() - 450 - getBattle().getHeight() / 2);
        anim.draw(batch, screenX, screenY, scale);
    }

    public final boolean isPersistent() {
        return true;
    }
}

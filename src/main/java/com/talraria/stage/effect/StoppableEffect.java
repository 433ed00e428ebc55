/*
 * Position-scaled effect that reports itself persistent until hide is called.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

public final class StoppableEffect extends Effect {

    private boolean visible;

    public StoppableEffect(BattleScene battle, int x, int y, EffectType type) {
        super(battle, x, y, type);
        this.visible = true;
    }

	@Override
	public void onFrame() {
		
	}

    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        float scale = (float) (getY() - 450) / (getBattle().getWorldHeight() - 450 - getBattle().getHeight() / 2);
        anim.draw(batch, screenX, screenY, scale);
    }

    public final boolean isPersistent() {
        // Only this flag changes; hide leaves the animation, sound and active state untouched.
        return this.visible;
    }

    /**
     * Once called, isPersistent returns false for the rest of the effect's life.
     */
    public final void hide() {
        this.visible = false;
    }
}

/*
 * Support strike that locks input on creation, runs one collision check at frame 8, and fades out
 * while unlocking input.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.battle.ViewportBounds;
import com.talraria.resource.SpriteAnimation;

/**
 * Support effect — adds a ViewportBounds to the battle on frame 8,
 * locks player input and releases it again on frame 17 while fading out.
 */
public final class SupportPlaneEffect extends Effect {
    public SupportPlaneEffect(BattleScene battle, int x, int y) {
        super(battle, x, y, EffectType.SUPORT_2);
        // Input stays locked until drawFrame runs while the frame is 17.
        battle.setInputLocked(true);
    }

    @Override
    public final void onFrame() {
        if (getFrame() == 8) {
            getBattle().checkCollisions(new ViewportBounds(getBattle()));
        }
    }

    @Override
    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        float alpha = 1.0F;
        if (getFrame() >= 13) {
            // Alpha runs from 1.0 at frame 13 to 0.5 at frame 15 and 0 at frame 17, so the unlock
            // happens on a fully transparent draw.
            alpha = (17 - getFrame()) / 4.0F;
        }

        if (getFrame() == 17) {
            getBattle().setInputLocked(false);
        }

        Color c = batch.getColor().cpy();
        batch.setColor(c.r, c.g, c.b, alpha);
        // Drawn 300 units above the given screen y at a fixed 1.5 scale, independent of the
        // effect's y.
        anim.draw(batch, screenX, screenY + 300, 1.5F);
        batch.setColor(c);
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }
}

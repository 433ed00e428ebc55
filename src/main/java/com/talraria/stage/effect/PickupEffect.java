/*
 * Pickup effect for shell, bullet and health rewards; the constructor picks an animation sequence
 * from the reward tier, and drawing always uses full size.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.SpriteAnimation;

public final class PickupEffect extends Effect {

    public PickupEffect(BattleScene battle, int x, int y, EffectType type) {
        super(battle, x, y, type);
        // Three independent chains each map their small, medium and large tier to sequences 0, 1
        // and 2. A type matches at most one chain. Any other type keeps the sequence 0 set by the
        // base constructor.
        if (type == EffectType.ADD_SHELL_3) {
            this.setSequence(0);
        } else if (type == EffectType.ADD_SHELL_5) {
            this.setSequence(1);
        } else if (type == EffectType.ADD_SHELL_10) {
            this.setSequence(2);
        }

        if (type == EffectType.ADD_BULLET_100) {
            this.setSequence(0);
        } else if (type == EffectType.ADD_BULLET_200) {
            this.setSequence(1);
        } else if (type == EffectType.ADD_BULLET_300) {
            this.setSequence(2);
        }
        
        if (type == EffectType.ADD_HP_30) {
            this.setSequence(0);
        } else if (type == EffectType.ADD_HP_50) {
        	this.setSequence(1);
        } else if (type == EffectType.ADD_HP_100) {
        	this.setSequence(2);
        }
    }

    public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
        // Unlike most effects here, size does not depend on y.
        anim.draw(batch, screenX, screenY, 1.0F);
    }

	@Override
	public void onFrame() {
		
	}

	@Override
	public boolean isPersistent() {
		return false;
	}
}

/*
 * An enemy that moves toward y 0 on every state frame except state 4. It speeds up while in the
 * low-y half of the screen, and once y drops below 0 it is marked as flown off and set to state 4.
 * If it dies without flying off, it leaves a bomb effect. A finished attack ticks the stage with
 * its type's attack value.
 */
package com.talraria.enemy;

import com.talraria.battle.BattleScene;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;
import com.talraria.stage.effect.BombEffect;
import com.talraria.stage.effect.EffectType;

public final class Bomber extends Enemy {
    private float extraSpeed;
    private boolean flownOff;

    public Bomber(BattleScene level, int type, int x, int y) {
        super(level, type, new FlashEffect(), new FadeEffect(), x, y, true);
    }

    @Override
    protected final void onStateFrame(int state) {
        if (state != 4) {
            // extraSpeed grows by one per frame only while y is below half the screen height, so
            // each frame's step there is one unit longer than the last.
            if (getY() < (this.getStage() ).getHeight() / 2)
                ++this.extraSpeed;
            
            this.move(0, -EnemyConfig.speeds[getType()] - this.extraSpeed);
            
            if (this.getY() < 0) {
                // This flag makes onDeathFinished skip the bomb for a bomber that left the screen
                // rather than being destroyed.
                this.flownOff = true;
                setState(4);
            }
        }
    }

    @Override
    protected final void onAttackFinished() {
        (this.getStage()).tick(EnemyConfig.attacks[this.getType()], false);
    }

    @Override
    protected final void moveDown() {
    }

    @Override
    protected final void onDeathFinished() {
        if (!this.flownOff)
            (this.getStage()).addProjectile(new BombEffect(this.getStage(), this.getX(), this.getY(), EffectType.ENEMY_BOMB2));
    }

    @Override
    protected final float getScale() {
        float startY = EnemyConfig.startYs[this.getType()];
        // Scale is the fraction of the start y already travelled. For example, start 400 and y 100
        // gives (400 - 100) / 400 = 0.75.
        return (startY - this.getY()) / startY;
    }
}

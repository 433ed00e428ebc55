/*
 * An enemy with no hit or death effect that works as a timer. moveDown records the milliseconds
 * since construction, and getScale reports that time as a fraction of the type's move time. From
 * the halfway point on, renderExtra draws a looping extra animation. When its attack finishes, it
 * ticks the stage with its type's attack value and enters state 4.
 */
package com.talraria.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.battle.effect.NoEffect;
import com.talraria.resource.SpriteAnimation;

public final class Countdown extends Enemy
{
    private int elapsed, duration;
    private long startTime;
    private float frameTimer;
    private int frameIndex;
    
    public Countdown(BattleScene level, int type, int x, int y) {
        
        super(level, type, new NoEffect(), new NoEffect(), x, y, false);
        
        // moveTimes is scaled by 1000 into milliseconds, so a value of 8 gives a duration of 8000.
        this.duration = EnemyConfig.moveTimes[type] * 1000;
        this.startTime = System.currentTimeMillis();
        this.frameIndex = 0;
    }
    
    @Override
    protected final void onStateFrame(int state) {
    }
    
    @Override
    public final void renderExtra(SpriteBatch batch, int drawX, int drawY, float zoom) {
        
        // The extra sequence appears only from the halfway point, for example from 4000 ms of an
        // 8000 ms duration.
        if (this.elapsed >= this.duration / 2) {
            final SpriteAnimation animation = getAnimation();
            animation.setSequence(6);
            animation.setFrame(this.frameIndex);
            animation.draw(batch, drawX, drawY, zoom);
            this.frameTimer += Gdx.graphics.getDeltaTime();
            // The frame advances after 0.1 seconds of accumulated delta time and wraps to 0 past
            // the last frame. The timer resets to 0 rather than keeping the overshoot.
            if (this.frameTimer >= 0.1f) {
                ++this.frameIndex;
                if (this.frameIndex >= animation.getFrameCount()) {
                    this.frameIndex = 0;
                }
                this.frameTimer = 0.0f;
            }
        }
    }
    
    @Override
    protected final void onAttackFinished() {
        getStage().tick(EnemyConfig.attacks[this.getType()], true);
        setState(4);
    }
    
    @Override
    protected final void moveDown() {
        this.elapsed = (int) (System.currentTimeMillis() - this.startTime);
    }
    
    @Override
    protected final void onDeathFinished() {
    }
    
    @Override
    protected final float getScale() {
        // Scale rises from 0 to 1 at the full duration and keeps rising past 1 if elapsed exceeds
        // the duration.
        return this.elapsed / (float) this.duration;
    }
}

/*
 * An enemy that moves along +y by its type's speed on each movement step. When an attack finishes,
 * it spawns a type-29 enemy 25 units below it in y. It is drawn larger as its y grows.
 */
package com.talraria.enemy;

import com.talraria.battle.BattleScene;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;

public final class Airship extends Enemy {
    
	public Airship(BattleScene level, int type, int x, int y) {
        super(level, type, new FlashEffect(), new FadeEffect(), x, y, true);
    }

    @Override
    protected final void onStateFrame(int state) {
    }

    @Override
    protected final void onAttackFinished() {
    	(this.getStage()).spawnEnemy(29, this.getX(), this.getY() - 25, true);
    }

    @Override
    protected final void moveDown() {
    	this.move(0, EnemyConfig.speeds[this.getType()]);
    }

    @Override
    protected final void onDeathFinished() {
    }

    @Override
    protected final float getScale() {
        // Scale is y divided by the world height minus half the screen height. For example, y 300
        // with world height 1000 and screen height 800 gives 300 / 600 = 0.5.
        return (float) this.getY() / (this.getStage().getWorldHeight() - this.getStage().getHeight() / 2);
    }
}

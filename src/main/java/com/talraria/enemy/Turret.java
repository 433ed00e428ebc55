/*
 * A looping enemy that starts on animation sequence 2 and moves along +y while in state 0. When
 * state 2 reaches its last frame, reachedTarget is set; from then on each frame forces state 0 and
 * moves it back toward its start y, where it is marked finished and set to state 6. At frame 30 of
 * state 3 it fires one volley of four spawned enemies. If it dies before finishing, it leaves a
 * bomb effect and checks collisions in a square sized by its type.
 */
package com.talraria.enemy;

import com.talraria.game.GameState;
import com.talraria.battle.BattleScene;
import com.talraria.battle.SquareTarget;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;
import com.talraria.stage.effect.BombEffect;
import com.talraria.stage.effect.EffectType;

public final class Turret extends Enemy {
    private boolean fired;
    private boolean reachedTarget;
    private boolean finished;
    private int lastFrame;
    
    public Turret(BattleScene level, int type, int x, int y) {
        
        super(level, type, new FlashEffect(), new FadeEffect(), x, y, true);
        
        this.fired = false;
        this.reachedTarget = false;
        this.finished = false;
        
        this.setLooping(true);
        this.getAnimation().setSequence(2);
        // lastFrame is taken from sequence 2 at construction, and the state-2 check compares
        // frames against it.
        this.lastFrame = this.getAnimation().getFrameCount() - 1;
    }
    
    // Spawns four enemies of the given type side by side, clamped to the stage bounds
    private void fireVolley(int enemyType) {
        
        int i = 0;
        // Four enemies spaced 18 apart span 54 units, and the clamps keep that span at least half
        // a screen from each edge. For example, with screen 800, world 2000 and x 1700, the start
        // of 1670 is lowered to 1546.
        int turretStartX = this.getX() - 30;
        
        final int screenW = this.getStage().getWidth();
        final int worldW = this.getStage().getWorldWidth();
        
        if (turretStartX < screenW / 2) {
        	turretStartX = screenW / 2;
        }
        if (turretStartX + 54 > worldW - screenW / 2) {
        	turretStartX = worldW - screenW / 2 - 54;
        }
        
        // The do-while runs for i from 0 to 3, giving four spawns.
        do {
        	(this.getStage()).spawnEnemy(enemyType, turretStartX + i * 18, this.getY(), true);
        } while (++i <= 3);
    }
    
    @Override
    protected final void onStateFrame(int state) {
    	
        // The return trip uses the same speed as the descent. Reaching startYs sets finished, so a
        // later death adds no bomb or collision check.
        if (this.reachedTarget) {
        	
            this.setState(0);
            this.move(0, -EnemyConfig.speeds[this.getType()]);
            
            if (this.getY() <= EnemyConfig.startYs[this.getType()]) {
            	
                this.finished = true;
                this.setState(6);
            }
            
        } else if (state == 0) {
            this.move(0, EnemyConfig.speeds[this.getType()]);
        }
        
        if (state == 2) {
            if (this.getFrame() == this.lastFrame) {
            	
                this.reachedTarget = true;
            }
        }
        
        // fired limits the turret to one volley, even if the looping animation reaches frame 30
        // again.
        if (!this.fired && state == 3) {
            if (this.getFrame() == 30) {
            	
                this.fired = true;
                // Type 27 spawns type 1 on a roll of at most 8 and type 2 otherwise; type 28
                // always spawns type 8.
                final int result = GameState.getInstance().nextRoll();
                
                switch (this.getType()) {
                
                	case 27: {
                		if (result <= 8) {
                			fireVolley(1);
                		} else {
                			fireVolley(2);
                		}
                		break;
                	}
                	 
                	case 28: {
                		fireVolley(8);
                		break;
                	}
                    
                }
            }
        }
    }
    
    @Override
    protected final void onAttackFinished() {
    }
    
    @Override
    protected final void moveDown() {
    }
    
    @Override
    protected final void onDeathFinished() {
    	
        if (!this.finished) {
        	
            // Clearing reachedTarget stops onStateFrame from forcing state 0 and moving the dead
            // turret back.
            this.reachedTarget = false;
            (this.getStage()).addProjectile(new BombEffect(this.getStage(), this.getX(), this.getY(), EffectType.ENEMY_BOMB1));
            
            switch (this.getType()) {
            
            	// Type 27 checks a 30-unit square and type 28 a 50-unit square; other types only
            	// add the bomb.
            	case 27: {
            		(this.getStage()).checkCollisions(new SquareTarget(this.getX(), this.getY(), 30));
            		break;
            	}
            	
            	case 28: {
            		(this.getStage()).checkCollisions(new SquareTarget(this.getX(), this.getY(), 50));
            		break;
            	}
            	
            }
        }
    }
    
    @Override
    protected final float getScale() {
        // Scale is y over 650, so y 325 gives 0.5.
        return this.getY() / 650.0F;
    }
}

/*
 * A boss that wanders inside a fixed rectangle. Every 13 seconds while alive it enters state 2,
 * spawns a row of three escorts plus a type-29 enemy 70 units lower in y, and turns in a new
 * random direction. In state 4, frame 1 plays a sound, the other frames below 10 each scatter two
 * bomb effects, and frame 9 also adds a larger bomb and checks collisions in a 50-unit square.
 * onAttackFinished returns it to state 0.
 */
package com.talraria.enemy;

import com.badlogic.gdx.math.Rectangle;
import com.talraria.game.GameState;
import com.talraria.battle.BattleScene;
import com.talraria.battle.SquareTarget;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;
import com.talraria.resource.GameAssets;
import com.talraria.stage.effect.BombEffect;
import com.talraria.stage.effect.EffectType;

import java.util.Random;

public final class Boss extends Enemy {
		
	/**
	 * The movement area spans x 530 to 1080 and y 700 to 970; moveDown only takes a step whose
	 * destination lies inside it.
	 */
	private static final Rectangle arena = new Rectangle(530, 700, 550, 270);
	
	private long lastSpawnTime;
	private float velocityX;
	private float velocityY;
	private Random random;
	
	public Boss(BattleScene level, int type, int x, int y) {
		
		super(level, type, new FlashEffect(), new FadeEffect(), x, y, true);
		
		this.lastSpawnTime = System.currentTimeMillis();
		// Until the first pickDirection call, velocityX stays 0, so the boss starts moving
		// straight along +y at 3 units per step.
		this.velocityY = 3.0F;
		this.random = new Random();
	}
	
	// Picks a new random direction of movement
	private void pickDirection() {
		
		// nextInt can be negative, so the remainder lies in -359..359 and abs folds it to 0..359
		// degrees. The resulting velocity always has length 3.
		final double angle = Math.abs((new Random()).nextInt() % 360) * Math.PI / 180.0;
		this.velocityX = (float) (3.0 * Math.cos(angle));
		this.velocityY = (float) (3.0 * Math.sin(angle));
	}

	@Override
	protected final void onStateFrame(int state) {
		int i;
		final long currentTime = System.currentTimeMillis();

		// Every 13 seconds: spawn a row of three escorts plus a type-29 enemy, then change direction
		if (currentTime - this.lastSpawnTime >= 13000L && !isDead()) {
			this.lastSpawnTime = currentTime;
			this.setState(2);
			final int screenW = this.getStage().getWidth();
			final int worldW = this.getStage().getWorldWidth();
			// The three escorts span spawnBaseX to spawnBaseX + 70. The clamps keep that span at
			// least half a screen from either world edge; for example, screen 800 and boss x 300
			// give 260, which is raised to 400.
			int spawnBaseX = this.getX() - 40;

			if (spawnBaseX < screenW / 2) {
				spawnBaseX = screenW / 2;
			}

			if (spawnBaseX + 70 > worldW - screenW / 2) {
				spawnBaseX = worldW - screenW / 2 - 70;
			}

			// Only types 25 and 26 have escort ids listed here.
			int[] enemyIds = null;
			switch (this.getType()) {
				case 25: {
						enemyIds = new int[] { 8, 9, 8 };
						break;
					}
				case 26: {
						enemyIds = new int[] { 3, 3, 3 };
						break;
					}
			}

			for (int escort = 0; escort < 3; ++escort) {
				this.getStage().spawnEnemy(enemyIds[escort], spawnBaseX + escort * 35, this.getY() + 20, true);
			}
			this.getStage().spawnEnemy(29, this.getX(), this.getY() - 70, true);

			this.pickDirection();
			// Returning here skips the state-4 handling for the frame in which the spawn happens.
			return;
		}
		if (state == 4) {
			if (this.getFrame() == 1) {
				if (GameState.getInstance().isSoundEnabled())
					GameAssets.getInstance().getSound("battleSond/bossbomb.ogg").play();
			} else if (this.getFrame() < 10) {
				i = 0;
				do {
					// The remainder of nextInt keeps its sign, so dx falls within 44 of x on
					// either side, while dy is 0 to 144 less than y.
					final int dx = this.random.nextInt() % 45 + this.getX();
					final int dy = this.getY() - Math.abs(this.random.nextInt() % 145);
					final BombEffect bomb = new BombEffect(this.getStage(), dx, dy, EffectType.ENEMY_BOMB1);
					bomb.stop();
					this.getStage().addProjectile(bomb);
				} while (++i <= 1);
			}
			if (this.getFrame() == 9) {
				final BombEffect bomb = new BombEffect(this.getStage(), this.getX(), this.getY(), EffectType.ENEMY_BOMB3);
				bomb.stop();
				this.getStage().addProjectile(bomb);
				this.getStage().checkCollisions(new SquareTarget(this.getX(), this.getY(), 50));
			}
		}
	}
	
	@Override
	protected final void onAttackFinished() {
		this.setState(0);
	}
	
	@Override
	protected final void moveDown() {
		// If the next step would leave the area, the boss does not move this frame; it only picks
		// a new direction and tries again next frame.
		if (arena.contains(this.getX() + this.velocityX, this.getY() + this.velocityY)) {
			move(this.velocityX, this.velocityY);
		} else {
			this.pickDirection();
		}
	}
	
	@Override
	protected final void onDeathFinished() {
	}
	
	@Override
	protected final float getScale() {
		return (float) this.getY() / (this.getStage().getWorldHeight() - this.getStage().getHeight() / 2);
	}
}

/*
 * Runs an enemy that summons on its first finished attack and does damage after that. The first
 * call to onAttackFinished sets spawned and places four minions in a clamped horizontal row. Each
 * later call passes this type's attack value to the stage's tick. On death it adds a bomb effect
 * and checks collisions around its position. Its scale grows with Y, like the other enemies.
 */
package com.talraria.enemy;

import com.talraria.battle.BattleScene;
import com.talraria.battle.SquareTarget;
import com.talraria.stage.effect.BombEffect;
import com.talraria.stage.effect.EffectType;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;

import java.util.Random;

/**
 * 召唤敌人——首次攻击时召唤 4 个小怪，之后攻击直接伤害玩家；死亡时爆炸
 */
public final class DiveEnemy extends Enemy {
	/**
	 * Starts false and is set once; after that, every finished attack does damage instead of
	 * summoning.
	 */
	private boolean spawned; // 是否已召唤过小怪

	/**
	 * @param battle 战斗场景
	 * @param type 敌人类型
	 * @param bx 基础 X 坐标
	 * @param by 基础 Y 坐标
	 */
	public DiveEnemy(BattleScene battle, int type, int bx, int by) {
		super(battle, type, new FlashEffect(), new FadeEffect(), bx, by,
				true);
	}

	@Override
	protected final void onStateFrame(int state) {
	}

	@Override
	protected final void onAttackFinished() {
		// 首次攻击时召唤小怪
		if (spawned)
			getStage().tick(EnemyConfig.attacks[getType()], false);
		else {
			// This is set before spawning, so summoning happens exactly once per instance.
			spawned = true;
			// 类型 11 召唤类型 1，其余召唤类型 2
			int enemyId = getType() == 11 ? 1 : 2;
			// 计算起始 X，并限制在战场范围内
			int minX = getX() - 30;
			int screenW = getStage().getWidth();
			int worldW = getStage().getWorldWidth();
			if (minX < screenW / 2)
				minX = screenW / 2;
			if (minX + 54 > worldW - screenW / 2)
				minX = worldW - screenW / 2 - 54;
			// 召唤 4 个小怪，每个间隔 18 像素
			Random rng = new Random();
			for (int i = 0; i < 4; i++) {
				// The absolute value of a remainder mod 10 is 0..9, so each minion spawns 5 to 14
				// px below this enemy.
				int yOff = Math.abs(rng.nextInt() % 10) + 5;
				getStage().spawnEnemy(enemyId, minX + i * 18,
						yOff + getY(), true);
			}
		}
	}

	@Override
	protected final void moveDown() {
		move(0, EnemyConfig.speeds[getType()]);
	}

	@Override
	protected final void onDeathFinished() {
		getStage().addProjectile(new BombEffect(getStage(), getX(),
				getY(), EffectType.ENEMY_BOMB1));
		// 10 is passed as the SquareTarget size for this death blast.
		getStage().checkCollisions(new SquareTarget(getX(), getY(), 10));
	}

	/** 缩放比例 = Y 坐标 / (世界高度 - 场景高度/2) */
	@Override
	protected final float getScale() {
		int fullScaleY = getStage().getWorldHeight()
				- getStage().getHeight() / 2;
		return getY() / (float) fullScaleY;
	}
}

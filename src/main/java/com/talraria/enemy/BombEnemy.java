/*
 * Runs a basic enemy: each finished attack calls the stage's tick with this type's attack value,
 * and it walks straight down at its configured speed. On death, types 3 and 6–10 only add a bomb
 * effect, while types 11–18 also check collisions in a square sized from bombOffsets. Its scale
 * grows with Y.
 */
package com.talraria.enemy;

import com.talraria.battle.BattleScene;
import com.talraria.battle.SquareTarget;
import com.talraria.stage.effect.BombEffect;
import com.talraria.stage.effect.EffectType;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;

/**
 * 普通敌人——攻击时直接伤害玩家，死亡时按类型产生爆炸
 */
public final class BombEnemy extends Enemy {
	// 类型 11~18 死亡爆炸的范围
	private static final int[] bombOffsets = new int[] { 10, 10, 30, 30,
			20, 20, 50, 50 };

	/**
	 * @param battle 战斗场景
	 * @param type 敌人类型
	 * @param bx 基础 X 坐标
	 * @param by 基础 Y 坐标
	 */
	public BombEnemy(BattleScene battle, int type, int bx, int by) {
		super(battle, type, new FlashEffect(), new FadeEffect(), bx, by,
				true);
	}

	@Override
	protected final void onStateFrame(int state) {
	}

	@Override
	protected final void onAttackFinished() {
		// Attack damage is read per type from EnemyConfig and applied once per completed attack
		// animation.
		getStage().tick(EnemyConfig.attacks[getType()], false); // 对玩家造成伤害
	}

	@Override
	protected final void moveDown() {
		move(0, EnemyConfig.speeds[getType()]); // 向下移动
	}

	@Override
	protected final void onDeathFinished() {
		int type = getType();
		// 不同敌人类型产生不同炸弹效果
		if (type == 3 || type >= 6 && type <= 10)
			getStage().addProjectile(new BombEffect(getStage(),
					getX(), getY(), EffectType.ENEMY_BOMB1));
		else if (type >= 11 && type <= 18) {
			getStage().addProjectile(new BombEffect(getStage(),
					getX(), getY(), EffectType.ENEMY_BOMB1));
			// bombOffsets is indexed by type - 11, so type 13 uses bombOffsets[2] = 30.
			getStage().checkCollisions(new SquareTarget(getX(),
					getY(), bombOffsets[type - 11]));
		}
	}

	/** 缩放比例 = Y 坐标 / (世界高度 - 场景高度/2) */
	@Override
	protected final float getScale() {
		// With a world height of 800 and a stage height of 480, fullScaleY is 560, and an enemy at
		// Y 280 draws at scale 0.5.
		int fullScaleY = getStage().getWorldHeight()
				- getStage().getHeight() / 2;
		return getY() / (float) fullScaleY;
	}
}

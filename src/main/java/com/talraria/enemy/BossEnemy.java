package com.talraria.enemy;

import com.talraria.game.GameState;
import com.talraria.battle.BattleScene;
import com.talraria.battle.SquareTarget;
import com.talraria.stage.effect.BombEffect;
import com.talraria.stage.effect.Effect;
import com.talraria.stage.effect.EffectType;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;
import com.talraria.resource.GameAssets;

import java.util.Random;

/**
 * Boss 敌人——攻击时召唤小怪，死亡时连续爆炸
 */
public final class BossEnemy extends Enemy {
	
	// 随机数
	private Random rng = new Random();

	/**
	 * @param battle 战斗场景
	 * @param type 敌人类型
	 * @param bx 基础 X 坐标
	 * @param by 基础 Y 坐标
	 */
	public BossEnemy(BattleScene battle, int type, int bx, int by) {
		// The boss always shows an HP bar and uses a flash intro and fade outro like the other
		// enemy kinds.
		super(battle, type, new FlashEffect(), new FadeEffect(), bx, by,
				true);
	}

	/**
	 * The base class calls this once per 0.1s tick, after the frame has advanced and after any
	 * state change.
	 */
	@Override
	protected final void onStateFrame(int state) {
		if (state == 2) {
			// 攻击状态第20帧
			if (getFrame() == 20) {
				// 计算小怪基础 X 坐标：Boss 中心左偏 40px，并限制在战场范围内
				int baseX = getX() - 40;
				// Spawns are clamped so that the three minions, 35px apart, stay within half a
				// screen of either world edge.
				int screenW = getStage().getWidth();
				int worldW = getStage().getWorldWidth();
				if (baseX < screenW / 2)
					baseX = screenW / 2;
				if (baseX + 70 > worldW - screenW / 2)
					baseX = worldW - screenW / 2 - 70;
				// 召唤 3 个小怪 (类型 4)
				for (int i = 0; i < 3; i++)
					getStage().spawnEnemy(4, baseX + 35 * i,
							getY() + 20, true);
			}
		} else if (state == 4) {
			// Frame 1 plays only the sound; frames 2 to 9 each add two bombs, so eight frames give
			// 16 bombs, and frame 9 adds the final blast as well.
			if (getFrame() == 1) {
				// 死亡 Frame1：播放爆炸音
				if (GameState.getInstance().isSoundEnabled())
					GameAssets.getInstance().getSound("battleSond/bossbomb.ogg")
							.play();
			} else if (getFrame() < 10) {
				// 死亡 Frame2~9：连续产生随机偏移的炸弹
				for (int i = 0; i < 2; i++) {
					// nextInt() % 100 can be negative, so rx lies within 99px either side of the
					// boss; ry is only ever above it.
					int rx = rng.nextInt() % 100 + getX();
					int ry = getY()
							- Math.abs(rng.nextInt() % 140);
					Effect e = new BombEffect(getStage(), rx, ry,
							EffectType.ENEMY_BOMB1);
					// The bomb effect is stopped before it is handed to the stage, and the same is
					// done for the final blast.
					e.stop();
					getStage().addProjectile(e);
				}
			}
			if (getFrame() == 9) {
				// 死亡 Frame #9：最终大爆炸 + 触发碰撞
				Effect e = new BombEffect(getStage(), getX(),
						getY(), EffectType.ENEMY_BOMB3);
				e.stop();
				getStage().addProjectile(e);
				getStage().checkCollisions(new SquareTarget(getX(), getY(),
						50));
			}
		}
	}

	/**
	 * Called each time the attack animation finishes, so two type-29 enemies are added per attack
	 * cycle.
	 */
	@Override
	protected final void onAttackFinished() {
		// 攻击动画结束时召唤 2 个小怪 (类型 29)
		// 左侧召唤 (-60)
		getStage().spawnEnemy(29, getX() - 60, getY() - 70,
				true);
		// 右侧召唤 (+70)
		getStage().spawnEnemy(29, getX() + 70, getY() - 70,
				true);
	}

	@Override
	protected final void moveDown() {
		move(0, EnemyConfig.speeds[getType()]);
	}

	/**
	 * Runs once when the death animation ends; the boss adds nothing extra here.
	 */
	@Override
	protected final void onDeathFinished() {
	}

	/**
	 * 缩放比例 = Y 坐标 / (世界高度 - 场景高度/2)
	 */
	@Override
	protected final float getScale() {
		// Scale grows with depth: it reaches 1.0 when Y equals world height minus half the screen
		// height.
		int fullScaleY = getStage().getWorldHeight() - getStage().getHeight() / 2;
		return getY() / (float) fullScaleY;
	}
}

package com.talraria.enemy;

import com.talraria.battle.BattleScene;
import com.talraria.stage.effect.BombEffect;
import com.talraria.stage.effect.Callback;
import com.talraria.stage.effect.EffectType;
import com.talraria.stage.effect.PortalEffect;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;

import java.util.Random;

/**
 * 传送敌人——移动状态第 36 帧生成传送特效，
 * 特效回调时瞬移到随机 X 位置
 */
public final class TrackingEnemy extends Enemy implements Callback {
	// 传送目标 X 坐标
	private int targetX;

	/**
	 * @param battle 战斗场景
	 * @param type 敌人类型
	 * @param bx 基础 X 坐标
	 * @param by 基础 Y 坐标
	 */
	public TrackingEnemy(BattleScene battle, int type, int bx, int by) {
		super(battle, type, new FlashEffect(), new FadeEffect(), bx, by,
				true);
	}

	/**
	 * 传送特效回调——将敌人移动到目标 X 位置
	 */
	@Override
	public final void run() {
		// This moves by the difference to targetX, so after the jump getX() equals targetX.
		move(targetX - getX(), 0);
	}

	@Override
	protected final void onStateFrame(int state) {
		if (state == 0) {
			// Frame 36 of the move cycle starts the portal; the bar stays hidden until a later
			// move frame passes 40.
			if (getFrame() == 36) {
				// Frame #36：生成传送效果，随机目标位置
				BattleScene battle = getStage();
				// Math.abs of the remainder gives 0 up to worldW - screenW - 1, and adding half a
				// screen keeps the target X inside the scrollable range.
				targetX = Math.abs(new Random().nextInt()
						% (battle.getWorldWidth() - battle.getWidth()))
						+ battle.getWidth() / 2;
				// The portal is given this enemy as its Callback, so the jump happens when the
				// portal calls run.
				battle.addProjectile(new PortalEffect(battle, targetX,
						getY(), this));
				setShowHpBar(false); // 传送期间隐藏血条
			} else if (getFrame() > 40) {
				setShowHpBar(true); // 传送后恢复血条
			}
		}
	}

	@Override
	protected final void onAttackFinished() {
		// Each completed attack deals this type's attack value to the player.
		getStage().tick(EnemyConfig.attacks[getType()], false);
	}

	@Override
	protected final void moveDown() {
		move(0, EnemyConfig.speeds[getType()]);
	}

	@Override
	protected final void onDeathFinished() {
		// The death blast is only visual; no collision check is made.
		getStage().addProjectile(new BombEffect(getStage(), getX(),
				getY(), EffectType.ENEMY_BOMB1));
	}

	/** 缩放比例 = Y 坐标 / (世界高度 - 场景高度/2) */
	@Override
	protected final float getScale() {
		// Scale reaches 1.0 at the world height minus half the screen height.
		int fullScaleY = getStage().getWorldHeight()
				- getStage().getHeight() / 2;
		return getY() / (float) fullScaleY;
	}
}

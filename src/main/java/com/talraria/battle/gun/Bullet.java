/*
 * A cannon shell that starts a quarter of the screen width and height away from its target, which
 * is the gun position at creation, and flies straight toward it. Every 0.1 s, update steps both
 * animation frames and the position, and leaves a sprite trail. On arrival it also spawns a
 * landing effect, runs collision checks and clears alive. The hit boxes stay fixed on the target
 * rather than following the shell.
 */
package com.talraria.battle.gun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.talraria.battle.BattleScene;
import com.talraria.battle.Hittable;
import com.talraria.stage.effect.EffectType;
import com.talraria.stage.effect.FadeEffect;
import com.talraria.stage.effect.SpriteEffect;
import com.talraria.stage.effect.StoppableEffect;
import com.talraria.resource.SpriteAnimation;

/**
 * 子弹
 */
public final class Bullet implements Hittable {
	
	/**
	 * 目标坐标(开火时枪的位置)
	 */
	private int targetX, targetY;
	/**
	 * 子弹起点
	 */
	private int startX, startY;
	/**
	 * 相对起点的当前偏移
	 */
	private float offsetX, offsetY;
	/**
	 * 每帧的位移
	 */
	private float velocityX, velocityY;
	/**
	 * 子弹帧
	 */
	private int bodyFrame, trailFrame;
	/**
	 * 子弹动画
	 */
	private SpriteAnimation animation;
	/**
	 * 自己所属的枪
	 */
	private Gun gun;
	/**
	 * 子弹碰撞范围
	 */
	private int size;
	/**
	 * 距上一帧经过的时间
	 */
	private float frameTimer;
	/**
	 * 由 {@link #getRadius()} 返回的数值
	 */
	private float damage;
	/**
	 * 子弹是否仍在飞行
	 */
	private boolean alive;
	
	public Bullet(Gun gun, SpriteAnimation sprite, float shellRange, int shellSize) {
		this.gun = gun;
		targetX = gun.getX();
		targetY = gun.getY();
		startX = targetX + gun.getBattle().getWidth() / 4;
		startY = targetY + gun.getBattle().getHeight() / 4;
		animation = sprite;
		damage = shellRange;
		size = shellSize;
		alive = true;
		final int dh = gun.getBattle().getWorldHeight();
		final int w = gun.getBattle().getWidth();
		final int h = gun.getBattle().getHeight();
		// Gun keeps y within [h/2, dh - h/2], so speed runs from 30 to 70 per step; with dh 1600
		// and h 800, targetY 400 gives 30 and targetY 1200 gives 70.
		int speed = (targetY - h / 2) * 40 / (dh - h) + 30;
		// Velocity points along the screen diagonal, matching the quarter-screen start offset of
		// startX/startY.
		double angle = Math.atan((double) h / w);
		// The cos and sin of atan(h/w) are proportional to w and h, so each step moves along the
		// straight line from the start to the target.
		velocityX = (float) (Math.cos(angle) * speed);
		velocityY = (float) (Math.sin(angle) * speed);
	}
	
	@Override
	public final Rectangle getBounds() {
		int s = size / 2;
		return new Rectangle(targetX - s / 2, targetY - s / 2, s, s);
	}
	
	/**
	 * 绘制子弹
	 * 
	 * @param batch
	 *            绘图批处理
	 * @param x
	 *            绘制位置的 x 坐标
	 * @param y
	 *            绘制位置的 y 坐标
	 */
	public final void draw(SpriteBatch batch, int x, int y) {
		float scale = (float) getCurrentY() / (gun.getBattle().getWorldHeight() - gun.getBattle().getHeight() / 2);
		// update also switches the shared animation's sequence, so sequence 1 must be selected
		// again before the body frame is set.
		animation.setSequence(1);
		animation.setFrame(bodyFrame);
		animation.draw(batch, x, y, scale);
	}
	
	/**
	 * 获得子弹的边界
	 * 
	 * @return 子弹的边界(矩形)
	 */
	@Override
	public final Rectangle getHitBox() {
		return new Rectangle(targetX - size / 2, targetY - size / 2, size, size);
	}
	
	@Override
	public final float getRadius() {
		return damage;
	}
	
	@Override
	public final int getX() {
		return targetX;
	}
	
	@Override
	public final int getY() {
		return targetY;
	}
	
	/**
	 * 每 0.1 秒推进动画并移动子弹, 到达目标点时落地
	 */
	public final void update() {
		frameTimer += Gdx.graphics.getDeltaTime();
		if (frameTimer >= 0.1f) {
			++trailFrame;
			animation.setSequence(0);
			if (trailFrame >= animation.getFrameCount()) {
				trailFrame = 0;
			}
			++bodyFrame;
			animation.setSequence(1);
			if (bodyFrame >= animation.getFrameCount()) {
				bodyFrame = 0;
			}
			offsetX = offsetX - velocityX;
			offsetY = offsetY - velocityY;
			// Each axis is clamped so the shell stops exactly on the target instead of
			// overshooting it, which lets the equality test below detect arrival.
			offsetX = startX + offsetX < targetX? targetX - startX : offsetX;
			offsetY = startY + offsetY < targetY? targetY - startY : offsetY;
			int x = getCurrentX();
			int y = getCurrentY();
			if (x == targetX && y == targetY) {
				int x0 = targetX, y0 = targetY;
				BattleScene battle = gun.getBattle();
				// The landing effect depends on target y. Below 450 there is none. From 450 to
				// 649, the special background gives a water effect. From 450 to 649 without that
				// background, or at 650 and up, a hidden land effect is added.
				if (y0 < 650 && (battle.getWaveManager().isSpecialBackground() || y0 < 450)) {
					if (y0 >= 450 && battle.getWaveManager().isSpecialBackground()) {
						battle.addProjectile(new FadeEffect(battle, x0, y0, EffectType.SHELL_WATER));
					}
				} else {
					StoppableEffect effect = new StoppableEffect(battle, x0, y0, EffectType.SHELL_LAND);
					effect.hide();
					battle.addProjectile(effect);
				}
				battle.checkCollisions(this);
				alive = false;
			}
			BattleScene battle = gun.getBattle();
			// A trail sprite is added at the current position on every step, including the landing
			// step.
			battle.addProjectile(new SpriteEffect(battle, getCurrentX(), getCurrentY(), animation));
			// Resetting to 0 rather than subtracting 0.1 drops any excess time, so each call moves
			// the shell at most one step.
			frameTimer = 0;
		}
	}
	
	/**
	 * 获得当前子弹的横坐标
	 * 
	 * @return 当前横坐标
	 */
	public final int getCurrentX() {
		return (int) (startX + offsetX);
	}
	
	public final int getCurrentY() {
		return (int) (startY + offsetY);
	}
	
	/**
	 * 子弹是否仍在飞行
	 * 
	 * @return 若子弹还没有落地返回 {@code true}, 否则返回 {@code false}
	 */
	public final boolean isAlive() {
		return alive;
	}
}

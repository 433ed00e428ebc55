package com.talraria.battle.gun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.BattleScene;
import com.talraria.resource.Callback;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

/**
 * 枪
 * 
 * <p>
 * 负责枪的位置, 开火动画, 后座力和淡入淡出
 * 
 * <p>
 * {@link Gun} 的动画从资源 {@code gun/gun} 加型号加载
 */
public abstract class Gun implements GunData {
	
	/**
	 * 枪坐标
	 */
	private int x, y;
	/**
	 * 淡入淡出时的绘制偏移
	 */
	private int fadeX, fadeY;
	/**
	 * 后座力
	 */
	private int recoil;
	/**
	 * 状态: 0 待机, 1 开火, 2 循环开火
	 */
	private int state;
	/**
	 * 是否在当前开火动画播完后停止开火
	 */
	private boolean stopPending;
	/**
	 * 枪的动画
	 */
	private SpriteAnimation animation;
	/**
	 * 所在的战斗场景
	 */
	private BattleScene battle;
	/**
	 * 枪型号, 作为 {@link GunData} 中数组的下标
	 */
	private int type;
	/**
	 * 距上一帧经过的时间
	 */
	private float frameTimer;
	/**
	 * 帧间延迟
	 */
	private float delay;
	/**
	 * 是否有循环开火动画
	 */
	private boolean loop;
	/**
	 * 变换模式
	 */
	private FadeMode fadeMode;
	/**
	 * 变换结束监听器
	 */
	private Callback fadeListener;
	
	public Gun(int type, BattleScene battle) {
		this.type = type;
		this.battle = battle;
		this.x = battle.getWorldWidth() / 2;
		this.y = battle.getWorldHeight() / 2;
		GameAssets.getInstance().loadTexture("gun/gun" + type);
	}
	
	/**
	 * 确保枪的位置在屏幕内
	 */
	private final void clampPosition() {
		// Keeps the gun at least half a screen from each world edge so the view centered on it
		// stays inside the world.
		if (x < battle.getWidth() / 2) {
			x = battle.getWidth() / 2;
		} else if (x > battle.getWorldWidth() - battle.getWidth() / 2) {
			x = battle.getWorldWidth() - battle.getWidth() / 2;
		}
		if (y < battle.getHeight() / 2) {
			y = battle.getHeight() / 2;
		} else if (y > battle.getWorldHeight() - battle.getHeight() / 2) {
			y = battle.getWorldHeight() - battle.getHeight() / 2;
		}
	}
	
	public final int getX() {
		return x;
	}
	
	/**
	 * 获得射程
	 * 
	 * @return 射程
	 */
	public final float getRange() {
		return ranges[type];
	}
	
	/**
	 * 加载枪的动画和素材
	 */
	public final void load() {
		animation = GameAssets.getInstance().createSprite("gun/gun" + type);
		// Splits one fire interval over the animation frames, e.g. 0.2s over 4 frames gives 0.05s
		// per frame.
		delay = fireIntervals[type] / animation.getFrameCount();
		// A third sequence (index 2) exists only when there are more than two sequences, and
		// setState(2) needs it.
		loop = animation.getSequenceCount() > 2;
		setState(0);
		loadAssets();
	}
	
	public final void setX(int x) {
		this.x = x;
		clampPosition();
	}
	
	/**
	 * 移动枪的位置, 移动后位置会被限制在屏幕内
	 * 
	 * @param dx
	 *            x 方向的位移
	 * @param dy
	 *            y 方向的位移
	 */
	public final void move(int dx, int dy) {
		this.x += dx;
		this.y += dy;
		clampPosition();
	}
	
	/**
	 * 绘制枪和准星, 并推进开火动画
	 * 
	 * @param batch
	 *            绘图批处理
	 * @param anchor
	 *            枪绘制位置的 x 偏移
	 */
	public final void render(SpriteBatch batch, int anchor) {
		animation.draw(batch, fadeX + anchor, fadeY, 1);
		int x = battle.getWidth() / 2, y = battle.getHeight() / 2;
		// 未换弹时绘制准星
		if (!battle.isReloading()) {
			draw(batch, x, y);
		}
		// A pending stop from stopFiring(true) takes effect on the last frame, so the current shot
		// animation completes.
		if (stopPending && animation.getFrame() == animation.getFrameCount() - 1) {
			stopPending = false;
			setState(0);
		}
		frameTimer += Gdx.graphics.getDeltaTime();
		if (frameTimer >= delay) {
			// 发射中
			if (state == 1 || state == 2) {
				// 动画回到第一帧时发射
				if (animation.getFrame() == 0) {
					// Firing on frame 0 gives exactly one shot per animation cycle while in state
					// 1 or 2.
					fire();
				}
				// 产生后座力
				recoil += 4;
				// Recoil grows by 4 per animation step and is capped at getMaxRecoil().
				recoil = recoil > getMaxRecoil() ? getMaxRecoil() : recoil;
			}
			// 不发射时后座力逐渐回落
			if (state == 0 && recoil > getRecoilFloor()) {
				--recoil;
			}
			animation.update();
			// 循环开火的动画播完一轮后转为普通开火状态
			if (state == 2 && animation.getFrame() == 0) {
				setState(1);
			}
			frameTimer = 0;
		}
		if (fadeMode == FadeMode.FADE_IN) {
			// Slides the offset from (250, -250) toward (0, 0) by 20 per render; the clamp to 0
			// lands only after the offset passes zero.
			fadeX = fadeX < 0 ? 0 : fadeX - 20;
			fadeY = fadeY > 0 ? 0 : fadeY + 20;
			if (fadeX == 0 && fadeY == 0) {
				if (fadeListener != null) {
					fadeListener.onComplete();
				}
				startFade(FadeMode.NO_FADE, null);
			}
		} else if (fadeMode == FadeMode.FADE_OUT) {
			// Moves toward (250, -250) by 20 per render and clamps there once past it; the
			// listener then fires once and the mode resets.
			fadeX = fadeX > 250 ? 250 : fadeX + 20;
			fadeY = fadeY < -250 ? -250 : fadeY - 20;
			if (fadeX == 250 && fadeY == -250) {
				if (fadeListener != null) {
					fadeListener.onComplete();
				}
				startFade(FadeMode.NO_FADE, null);
			}
		}
	}
	
	/**
	 * 获得价格
	 * 
	 * @return 价格
	 */
	public final int getPrice() {
		return costs[type];
	}
	
	/**
	 * 获得连发数
	 * 
	 * @return 连发数
	 */
	public final int getBurstCount() {
		return maxBursts[type];
	}
	
	/**
	 * 释放枪的动画和素材
	 */
	public final void dispose() {
		// Disposes the texture behind the gun animation, so animation must not be drawn again
		// until load() runs.
		animation.getTexture().getTexture().dispose();
		animation = null;
		disposeAssets();
	}
	
	/**
	 * 把枪型号设为 5
	 */
	public final void maxOut() {
		type = 5;
	}
	
	protected final BattleScene getBattle() {
		return battle;
	}
	
	/**
	 * 开火
	 */
	public abstract void fire();
	
	/**
	 * 进入变换模式
	 * 
	 * @param mode
	 *            模式
	 * @param listener
	 *            变换过程完成后触发的监听器
	 */
	public final void startFade(FadeMode mode, Callback listener) {
		this.fadeListener = listener;
		this.fadeMode = mode;
		// Fade out starts from the resting offset, while fade in starts fully offset and slides
		// back.
		if (mode == FadeMode.FADE_OUT || mode == FadeMode.NO_FADE) {
			fadeX = 0;
			fadeY = 0;
		} else if (mode == FadeMode.FADE_IN) {
			fadeX = 250;
			fadeY = -250;
		}
	}
	
	/**
	 * 加载素材
	 */
	public abstract void loadAssets();
	
	/**
	 * 获得枪的最大后座力
	 * 
	 * @return 枪的最大后座力
	 */
	public abstract int getMaxRecoil();
	
	/**
	 * 获得枪的基准后座力
	 * 
	 * @return 枪在没有开火时后座力下降到的值
	 */
	public abstract int getRecoilFloor();
	
	/**
	 * 释放素材
	 */
	public abstract void disposeAssets();
	
	public final int getY() {
		return y;
	}
	
	/**
	 * 设置枪的动画
	 * 
	 * @param animation
	 *            新的动画
	 */
	public final void setAnimation(SpriteAnimation animation) {
		this.animation = animation;
	}
	
	/**
	 * 停止开火
	 * 
	 * @param afterShot
	 *            为 {@code true} 时在当前开火动画播完后停止, 为 {@code false} 时立即回到待机状态
	 */
	public final void stopFiring(boolean afterShot) {
		if (afterShot) {
			this.stopPending = true;
		} else {
			setState(0);
		}
	}
	
	/**
	 * 开始开火
	 */
	public final void startFiring() {
		stopPending = false;
		if (loop) {
			setState(2);
		} else {
			setState(1);
		}
	}
	
	/**
	 * 绘制准星
	 */
	public abstract void draw(SpriteBatch batch, int x, int y);
	
	public final void setY(int y) {
		this.y = y;
		clampPosition();
	}
	
	protected final int getType() {
		return type;
	}
	
	/**
	 * State 0 maps to sequence 1 (idle), state 1 to sequence 0 and state 2 to sequence 2;
	 * animation must already be loaded.
	 */
	public final void setState(int state) {
		this.state = state;
		switch (this.state) {
			case 0:
				animation.setSequence(1);
				break;
			case 1:
				animation.setSequence(0);
				break;
			case 2:
				animation.setSequence(2);
				break;
		}
	}
	
	protected final int getRecoil() {
		return recoil;
	}
}

package com.talraria.battle.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.enemy.Enemy;
import com.talraria.resource.SpriteAnimation;

/**
 * 计时效果
 * 
 * <p>
 * 调用 {@link #start()} 开始计时, 调用 {@link #advance()} 方法把效果时间往前拨动,
 * {@link #getAge()} 方法获得当前的效果年龄
 * 
 * <p>
 * 注意: 必须先调用 {@link #start()} 方法, {@link #isFinished()} 方法才会返回 {@code true}
 */
public abstract class TimedEffect {
	
	/**
	 * 最长时间
	 */
	private int maxAge;
	/**
	 * 效果年龄
	 */
	private int age;
	/**
	 * 效果是否已经开始
	 */
	private boolean started;
	
	/**
	 * 创建一个持续时间为 {@code maxAge} 的效果
	 * 
	 * @param maxAge
	 *            最长时间
	 */
	public TimedEffect(int maxAge) {
		this.maxAge = maxAge;
		this.age = 0;
	}
	
	/**
	 * 渲染效果
	 * 
	 * @param enemy
	 *            进行效果的敌人
	 * @param animation
	 *            敌人动画
	 * @param batch
	 *            绘图批处理
	 * @param x
	 *            x 坐标
	 * @param y
	 *            y 坐标
	 * @param scale
	 *            传给动画绘制方法的参数
	 */
	public abstract void render(Enemy enemy, SpriteAnimation animation, SpriteBatch batch,
			int x, int y, float scale);
	
	/**
	 * 效果如果没有开始, 则总是返回 {@code false}
	 * 
	 * @return 若效果已开始且年龄没有超过最长时间返回 {@code true}
	 */
	public final boolean isFinished() {
		// Returns true while started and age is still at most maxAge, so the name reads inverted
		// against the doc; before start() it is always false.
		return started && age <= maxAge;
	}
	
	/**
	 * 设置效果开始
	 * 
	 * <p>
	 * 调用后 {@link #isStarted()} 方法返回 {@code true}
	 */
	public final void start() {
		started = true;
	}
	
	/**
	 * 得到效果是否已经开始
	 * 
	 * @return 若效果已经开始返回 {@code true}
	 */
	public final boolean isStarted() {
		return started;
	}
	
	/**
	 * 获得效果年龄
	 * 
	 * @return 效果的年龄
	 */
	public final int getAge() {
		return age;
	}
	
	/**
	 * 增加效果的时间
	 * 
	 * <p>
	 * 如果效果没有开始, 调用后 {@code age} 不会增加
	 * 
	 * <p>
	 * 调用后年龄会增加 1
	 */
	public final void advance() {
		if (started) {
			// Age only grows after start(); with maxAge 80, ages 0 through 80 all count as not
			// past the limit.
			age++;
		}
	}
}

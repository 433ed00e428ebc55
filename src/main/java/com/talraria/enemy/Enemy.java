/*
 * Base class for enemies. In update(), a fixed-step state machine moves animation frames and
 * states forward once per 0.1 s of accumulated delta time, and calls the subclass hooks moveDown,
 * onAttackFinished, onDeathFinished and onStateFrame at set points. Bullet and bomb hits come in
 * through onHit and onBombHit. These read head and body rectangles from the current animation
 * frame, subtract hp, and switch to a death state or to the knockback arc (state 5). Per-type
 * values come from EnemyConfig arrays, which load() fills. One SpriteAnimation is shared by the
 * bounds queries and render, and each sets the sequence it needs first.
 */
package com.talraria.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.talraria.battle.BattleScene;
import com.talraria.battle.Hittable;
import com.talraria.stage.effect.DelayedBombEffect;
import com.talraria.stage.effect.EffectType;
import com.talraria.stage.effect.ValueEffect;
import com.talraria.battle.effect.TimedEffect;
import com.talraria.battle.gun.Gun;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

import java.util.Random;

/**
 * 敌人实体基类
 * 管理敌人的生命值、移动、动画状态和碰撞检测
 * 状态: 0=移动, 1=停下, 2=攻击, 3=等待攻击冷却,
 * 4/6/7=死亡, 5=被炸飞(抛物线轨迹)
 */
public abstract class Enemy {
	/**
	 * After each step this is reset to 0, not reduced by 0.1, so any leftover time is dropped.
	 */
	private float frameTimer; // 帧计时器 (上次update以来的秒数)
	private int baseX; // 基础X坐标 (生成时的位置, 不变)
	private int baseY; // 基础Y坐标
	private float offsetX; // X方向累计偏移量 (移动产生)
	private float offsetY; // Y方向累计偏移量
	private float arcY; // 被炸飞时抛物线的Y偏移
	private float fallDistance; // 被炸飞时抛物线的X偏移
	private float hp; // 当前血量
	private BattleScene stage; // 所属战斗场景
	private int type; // 敌人类型ID
	private int state; // 当前状态 (见getAnimationIndex映射)
	private int frame; // 当前动画帧索引
	/**
	 * Holds the index of the last frame, so frame runs from 0 to frameCount inclusive.
	 */
	private int frameCount; // 当前动画帧总数-1
	private boolean visible; // 是否可见
	private boolean looping; // 停下后是否先进入等待状态(3)
	private boolean showHpBar; // 是否显示血条
	/**
	 * When speed is not 0, the target is startY + 10 × speed × moveTime. For example, startY 100,
	 * speed 2 and moveTime 10 give 300.
	 */
	private int targetY; // 目标停止Y位置(速度为0时为世界高度减去场景半高)
	private TimedEffect animator; // 入场动画特效
	private TimedEffect behavior; // 出场动画特效
	private float stateTime; // 生成以来累计时间(秒)
	private TextureRegion headshotRegion; // 爆头标记纹理
	private TextureRegion critRegion; // 暴击标记纹理
	private TextureRegion hpBgRegion; // 血条背景纹理
	private TextureRegion hpFillRegion; // 血条填充纹理
	private SpriteAnimation animation; // 精灵动画数据
	private boolean dropsGold; // 是否掉落金币
	/**
	 * 0 means off. A head hit sets it to 1, each step adds 1, and it returns to 0 after 3. In
	 * render, value 1 draws the label at 70% size and value 3 draws it at 40% alpha.
	 */
	private int flashTimer; // 爆头/暴击标记显示计时器
	private long stateStartTime; // 状态开始时间(毫秒，用于攻击冷却判断)
	private DelayedBombEffect hitEffect; // 子弹击中时生成的延迟命中特效
	/**
	 * While knocked back, arcY = -(A·x² + B·x), with x = fallDistance.
	 */
	private float arcCoeffA; // 抛物线系数A
	private float arcCoeffB; // 抛物线系数B
	private float fallRange; // 被炸飞时的X方向总距离(带方向)

	public Enemy(BattleScene battle, int type, TimedEffect animator,
			TimedEffect behavior, int bx, int by, boolean showBar) {
		this.stage = battle;
		this.type = type;
		this.animator = animator;
		this.behavior = behavior;
		baseX = bx;
		baseY = by;
		showHpBar = showBar;
		hp = EnemyConfig.hps[type];
		// The roll is a value from 0 to 99, and gold is kept when it is at most goldRate, so a
		// rate of 99 or more always passes.
		dropsGold = Math.abs(new Random().nextInt() % 100) <= EnemyConfig.goldRates[type];
		// 计算目标停止Y位置
		// 速度为0: 世界高度减去场景半高
		// 速度>0: 起始Y + 10 × 速度 × 移动时间
		if (EnemyConfig.speeds[type] == 0)
			targetY = battle.getWorldHeight()
					- battle.getHeight() / 2;
		else
			targetY = (int) (EnemyConfig.startYs[type] + 10
					* EnemyConfig.speeds[type]
					* EnemyConfig.moveTimes[type]);
		GameAssets assets = GameAssets.getInstance();
		headshotRegion = assets.getBattleAtlas().findRegion("headshoot");
		critRegion = assets.getBattleAtlas().findRegion("ch");
		hpBgRegion = assets.getBattleAtlas().findRegion("enemyhpdark");
		hpFillRegion = assets.getBattleAtlas().findRegion("enemyhp");
		animation = assets.loadEnemy(type);
		// setState reads the frame count from animation, so it has to run after loadEnemy above.
		setState(0);
		animator.start(); // 启动入场动画
	}

	/**
	 * 敌人掉落金币奖励
	 * @param value 金币价值(普通死亡10, 爆头12)
	 * @param force 是否强制掉落(忽略掉落率)
	 */
	private void dropGold(int value, boolean force) {
		// force skips the dropsGold roll that was made at construction.
		if (dropsGold || force) {
			Random rng = new Random();
			// Only value 12, used for head kills, picks the bonus gold effect; any other value
			// gives plain gold.
			EffectType effectType = value == 12
					? EffectType.FALL_GOLD_PLUS2
					: EffectType.FALL_GOLD;
			int count = EnemyConfig.goldCounts[type];
			if (count == 1)
				// 1个金币: 直接在敌人位置生成
				stage.addProjectile(new ValueEffect(stage, getX(),
						getY(), effectType, value));
			else {
				// 多个金币: 在敌人周围随机散布
				int spread = EnemyConfig.hpBarLengths[type];
				int startX = getX() - spread / 2;
				int startY = getY() - spread / 2;
				for (int i = 0; i < count; i++)
					stage.addProjectile(new ValueEffect(stage,
							Math.abs(rng.nextInt() % spread) + startX,
							Math.abs(rng.nextInt() % spread)
									+ startY,
							effectType, value));
			}
		}
	}

	/**
	 * 创建命中特效，在子弹位置显示
	 */
	private void spawnHitEffect(Gun gun) {
		// This replaces any hit effect still in progress, so only the latest hit is drawn.
		hitEffect = new DelayedBombEffect(stage, gun.getX(),
				gun.getY(), EnemyConfig.hitEffects[type]);
	}

	/**
	 * 敌人被击杀时升级技能 0、1、2
	 */
	private void onKilled() {
		stage.upgradeSkill(0);
		stage.upgradeSkill(1);
		stage.upgradeSkill(2);
	}

	/**
	 * 开始死亡动画
	 * 补给箱且不在状态0时进入状态6, 否则进入状态4
	 */
	private void startDeath() {
		// This also covers crates still in state 0 (moving), which use the normal death state 4.
		if (this instanceof SupplyCrate && state != 0)
			setState(6);
		else
			setState(4);
	}

	/**
	 * 获取敌人的身体碰撞盒(部件0的矩形框)
	 */
	private Rectangle getBodyBounds() {
		// Uses part 0 of the sprite for the current frame. Its four values (getRegion, getPartX,
		// getPartY, getPartFlags) are each multiplied by scale and taken as x, y, width and
		// height. x and y are offset by the enemy position. Returns null when the sprite has no
		// parts.
		animation.setSequence(getAnimationIndex());
		int si = animation.getSpriteAt(frame);
		if (animation.getPartCount(si) <= 0)
			return null;
		float scale = getScale();
		float x = animation.getRegion(si, 0)
				* scale + getX();
		float y = animation.getPartX(si, 0) * scale
				+ getY();
		float w = animation.getPartY(si, 0) * scale;
		float h = animation.getPartFlags(si, 0)
				* scale;
		return new Rectangle(x, y, w, h);
	}

	/**
	 * 获取敌人的头部碰撞盒(部件1的矩形框)
	 */
	private Rectangle getHeadBounds() {
		// Uses the same layout as the body, but reads part 1. Returns null when the sprite has
		// fewer than two parts.
		animation.setSequence(getAnimationIndex());
		int si = animation.getSpriteAt(frame);
		if (animation.getPartCount(si) < 2)
			return null;
		float scale = getScale();
		float x = animation.getRegion(si, 1)
				* scale + getX();
		float y = animation.getPartX(si, 1) * scale
				+ getY();
		float w = animation.getPartY(si, 1) * scale;
		float h = animation.getPartFlags(si, 1)
				* scale;
		return new Rectangle(x, y, w, h);
	}

	/**
	 * 状态→动画索引映射
	 * 状态6→5, 状态7→6, 其余状态与动画索引相同
	 */
	private int getAnimationIndex() {
		if (state == 6)
			return 5;
		if (state == 7)
			return 6;
		return state;
	}

	/**
	 * 移动敌人
	 */
	public final void move(float dx, float dy) {
		// Offsets add up and are applied in getX/getY on top of the base position, so moves are
		// relative.
		offsetX += dx;
		offsetY += dy;
	}

	/**
	 * 每帧动画更新回调(由子类实现)
	 */
	protected abstract void onStateFrame(int state);

	/**
	 * 渲染敌人
	 * 1. animator.isFinished()为真时由animator渲染
	 * 2. 死亡且behavior.isFinished()为真时由behavior渲染
	 * 3. 否则正常渲染(动画+extra) + 血条 + 爆头/暴击标记 + 命中特效
	 */
	public final void render(SpriteBatch batch, int drawX, int drawY) {
		// The bounds methods also call setSequence, so render has to set both sequence and frame
		// again before drawing.
		int animIdx = getAnimationIndex();
		animation.setSequence(animIdx);
		animation.setFrame(frame);
		float scale = getScale();
		// When this branch runs, animator does all the drawing, and the hp bar, label and hit
		// effect are skipped.
		if (animator.isFinished())
			animator.render(this, animation, batch, drawX, drawY,
					scale);
		else {
			if (isDead() && behavior.isFinished())
				behavior.render(this, animation, batch, drawX, drawY,
						scale);
			else {
				animation.draw(batch, drawX, drawY, scale);
				renderExtra(batch, drawX, drawY, scale);
			}
			if (!isDead())
				renderHpBar(batch, drawX, drawY, scale);
			if (flashTimer != 0) {
				float flashAlpha = 1;
				float flashScale = scale;
				if (flashTimer == 1)
					flashScale *= 0.7f;
				else if (flashTimer == 3)
					flashAlpha = 0.4f;
				// The batch colour is copied because setColor changes it; it is restored after the
				// label is drawn.
				Color tempColor = batch.getColor().cpy();
				batch.setColor(tempColor.r,
						tempColor.g, tempColor.b,
						flashAlpha);
				DamageType wp = EnemyConfig.weakPoints[type];
				TextureRegion labelTexture;
				if (wp == DamageType.HEADSHOT_ENABLE)
					labelTexture = headshotRegion;
				else if (wp == DamageType.CRITHIT_ENABLE)
					labelTexture = critRegion;
				else
					labelTexture = null;
				// labelTexture is never null here, because onHit only sets flashTimer for
				// HEADSHOT_ENABLE and CRITHIT_ENABLE.
				int w = (int) (labelTexture.getRegionWidth() * flashScale);
				int h = (int) (labelTexture.getRegionHeight() * flashScale);
				batch.draw(labelTexture, drawX - w / 2, (int) (drawY
						+ EnemyConfig.offsets[type] * flashScale - h / 2 + 10),
						w, h);
				batch.setColor(tempColor);
			}
			// The effect is drawn relative to drawX/drawY. It is set to null once it stops being
			// active, so it is only checked again after the next hit.
			if (hitEffect != null)
				if (hitEffect.isActive())
					hitEffect.draw(batch,
							hitEffect.getX() + drawX - getX(),
							getY() - hitEffect.getY() + drawY);
				else
					hitEffect = null;
		}
	}

	/**
	 * 额外渲染(子类可重写)
	 */
	public void renderExtra(SpriteBatch batch, int drawX, int drawY, float scale) {
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * 检测敌人是否与矩形碰撞(头部或身体区域)
	 */
	public final boolean isCollidingWith(Rectangle rect) {
		if (!isDead()) {
			Rectangle body = getBodyBounds();
			Rectangle head = getHeadBounds();
			// Rectangle.contains(Rectangle) needs rect to lie fully inside the head or the body; a
			// partial overlap does not count.
			return body != null && body.contains(rect)
					|| head != null && head.contains(rect);
		}
		return false;
	}

	/**
	 * 子弹命中敌人处理
	 * 1. 爆头检测: 命中头部区域
	 *    - 爆头敌人: 直接杀死
	 *    - 暴击敌人: 2×range伤害并闪烁标记
	 *    - 双倍伤害敌人: 2×range伤害
	 * 2. 身体命中: 扣除range伤害
	 * 3. 死亡判定: hp<=0→startDeath
	 */
	public final boolean onHit(Gun gun) {
		if (!isDead()) {
			Rectangle head = getHeadBounds();
			// The head is tested first and returns early, so one bullet never damages both head
			// and body.
			if (head != null && head.contains(gun.getX(), gun.getY())) {
				DamageType wp = EnemyConfig.weakPoints[type];
				if (wp == DamageType.HEADSHOT_ENABLE) {
					flashTimer = 1;
					hp = 0;
					stage.upgradeSkill(3);
					stage.upgradeSkill(4);
					stage.upgradeSkill(5);
				} else if (wp == DamageType.CRITHIT_ENABLE) {
					flashTimer = 1;
					// With a gun range of 15, a crit takes 30 hp, so hp 40 drops to 10.
					hp -= gun.getRange() * 2;
				} else if (wp == DamageType.DOUBLE_DAMAGE_ENABLE)
					hp -= gun.getRange() * 2;
				spawnHitEffect(gun);
				if (hp <= 0) {
					startDeath();
					// force is true, so a head kill always drops gold with value 12, whatever the
					// gold rate roll gave.
					dropGold(12, true); // 头部击杀: 必定掉落加成金币(12)
					onKilled();
				}
				return true;
			}
			Rectangle body = getBodyBounds();
			if (body != null && body.contains(gun.getX(), gun.getY())) {
				spawnHitEffect(gun);
				hp -= gun.getRange();
				if (hp <= 0) {
					startDeath();
					// A body kill only drops gold if the roll at construction passed.
					dropGold(10, false);
					onKilled();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 炸弹命中敌人处理
	 * - getBounds() 与敌人body重叠 → 命中(伤害=radius)
	 * - getHitBox() 与敌人body重叠 → 部分命中(伤害=radius/2)
	 * 爆头敌人被炸死时: 沿抛物线被炸飞(状态5)
	 * @return 是否命中敌人
	 */
	public final boolean onBombHit(Hittable hit) {
		if (!isDead()) {
			boolean hitConfirmed;
			float damage;
			Rectangle hitBox = hit.getHitBox();
			Rectangle bombCollisionBox = hit.getBounds();
			Rectangle body = getBodyBounds();
			// Overlap with the bomb's bounds does full radius damage. Otherwise, overlap with its
			// hit box does half, so radius 30 gives 15.
			if (body != null && body.overlaps(bombCollisionBox)) {
				damage = hit.getRadius();
				hitConfirmed = true;
			} else if (body != null && body.overlaps(hitBox)) {
				damage = hit.getRadius() / 2;
				hitConfirmed = true;
			} else {
				damage = 0;
				hitConfirmed = false;
			}
			if (hitConfirmed) {
				hp -= damage;
				if (hp <= 0) {
					// Enemies with HEADSHOT_ENABLE are thrown along an arc (state 5) instead of
					// dying where they stand; update() later moves them to state 4.
					if (EnemyConfig.weakPoints[type] == DamageType.HEADSHOT_ENABLE) {
						int bx = hit.getX();
						hit.getY();
						setState(5);
						Random rng = new Random();
						// height is 80 to 159 px and range is 50 to 99 px.
						float height = Math.abs(rng.nextInt() % 80) + 80;
						float range = Math.abs(rng.nextInt() % 50) + 50;
						// These coefficients make arcY 0 at both ends of the flight and -height at
						// its midpoint. For height 100 and range 50: A = -0.16 and B = 8 when
						// flying right. At x = 25, arcY = -(-100 + 200) = -100.
						arcCoeffA = height * -4.0f / (range * range);
						arcCoeffB = arcCoeffA * range;
						// 向远离炸弹的方向飞出
						if (bx > getX())
							fallRange = -range;
						else {
							// When flying right, B's sign is flipped so the arc still opens toward
							// the same side for positive x.
							fallRange = range;
							arcCoeffB = -arcCoeffB;
						}
						// fallDistance counts from 0, so getX starts at the current position.
						fallDistance = 0.0f;
					} else
						startDeath();
					// This runs for both branches, so knocked-back enemies drop their gold here too.
					dropGold(10, false);
					onKilled();
				}
			}
			return hitConfirmed;
		}
		return false;
	}

	protected abstract void onAttackFinished();

	protected abstract void moveDown();

	/**
	 * Changing state always restarts at frame 0 and reloads frameCount from the new sequence.
	 */
	protected final void setState(int s) {
		state = s;
		frame = 0;
		animation.setSequence(getAnimationIndex());
		frameCount = animation.getFrameCount() - 1;
	}

	/**
	 * 渲染血条(背景+填充两层)
	 * 填充区域宽度按 hp/hps 比例缩放
	 */
	public final void renderHpBar(SpriteBatch batch, int drawX, int drawY, float scale) {
		// Bar width is hpBarLength × scale, and the fill is drawn at hp/hp_max of that width. For
		// example, length 60 at scale 0.5 gives a 30 px bar, and 25 of 50 hp fills 15 px.
		if (showHpBar) {
			int barW = (int) (EnemyConfig.hpBarLengths[type]
					* scale);
			int barX = drawX - barW / 2;
			int barY = (int) (drawY + EnemyConfig.offsets[type]
					* scale);
			int barH = (int) (hpBgRegion.getRegionHeight() * scale);
			batch.draw(hpBgRegion, barX, barY, barW, barH);
			int fillW = (int) (hp * hpFillRegion.getRegionWidth()
					/ EnemyConfig.hps[type]);
			// The cropped source width is kept at 1 or more so the TextureRegion is never
			// zero-wide.
			if (fillW <= 0)
				fillW = 1;
			TextureRegion fillRegion = new TextureRegion(hpFillRegion, 0,
					0, fillW, 5);
			float fillDrawW = hp * barW
					/ EnemyConfig.hps[type];
			batch.draw(fillRegion, barX, barY, fillDrawW, barH);
		}
	}

	protected final void setLooping(boolean loop) {
		looping = loop;
	}

	protected abstract void onDeathFinished();

	protected final void setShowHpBar(boolean show) {
		showHpBar = show;
	}

	protected abstract float getScale();

	/**
	 * 判断是否处于死亡状态
	 * 状态4、5、6、7
	 */
	protected final boolean isDead() {
		return state == 4 || state == 5
				|| state == 6
				|| state == 7;
	}

	public final boolean isDone() {
		return behavior.isFinished() || !behavior.isStarted();
	}

	/**
	 * 状态机核心更新逻辑 (~每0.1秒一帧)
	 * 状态0(移动): 移动到停止位置或超时后进入状态1
	 * 状态1(停下): 动画播完后进入状态3或状态2
	 * 状态3(等待): 等待攻击冷却后进入状态2
	 * 状态2(攻击): 动画播完后调用onAttackFinished并回到状态3
	 * 状态4/6/7(死亡): 动画播完后启动behavior并调用onDeathFinished
	 * 状态5(被炸飞): 沿抛物线移动，结束后进入状态4
	 */
	public final void update() {
		// animator and behavior advance on every call; only the state machine waits for 0.1 s.
		frameTimer += Gdx.graphics.getDeltaTime();
		stateTime += Gdx.graphics.getDeltaTime();
		animator.advance();
		behavior.advance();
		if (frameTimer >= 0.1f) {
			if (state == 0) {
				frame = frame == frameCount ? 0 : frame + 1;
				// stateTime counts from construction, not from entering state 0. The enemy keeps
				// walking while both the time limit and targetY allow it.
				if (stateTime < EnemyConfig.moveTimes[type]
						&& getY() < targetY)
					moveDown();
				else
					setState(1);
			} else if (state == 1) {
				// The stop animation plays once. Then looping chooses between waiting for cooldown
				// (3) and attacking at once (2).
				frame++;
				if (frame > frameCount)
					if (looping) {
						setState(3);
						stateStartTime = System.currentTimeMillis();
					} else {
						setState(2);
						stateStartTime = System.currentTimeMillis();
					}
			} else if (state == 3) {
				frame = frame == frameCount ? 0 : frame + 1;
				long currentTime = System.currentTimeMillis();
				// The cooldown is in seconds and is compared in milliseconds, so 2.5 becomes 2500
				// ms.
				if (currentTime - stateStartTime >= EnemyConfig.attackCooldowns[type]
						* 1000) {
					stateStartTime = currentTime;
					setState(2);
				}
			} else if (state == 2) {
				frame++;
				// The state changes to 3 before onAttackFinished, so the subclass callback runs with
				// state 3 already set.
				if (frame > frameCount) {
					setState(3);
					onAttackFinished();
				}
			} else if (state == 4 || state == 6 || state == 7) {
				// The death animation holds on its last frame; behavior.start and onDeathFinished run
				// once, guarded by isStarted.
				if (frame < frameCount)
					frame++;
				else if (!behavior.isStarted()) {
					behavior.start();
					onDeathFinished();
				}
			} else if (state == 5) {
				frame = frame == frameCount ? 0 : frame + 1;
				// Each tick moves 6px along X; reaching |fallRange| means the arc has landed,
				// and the enemy then enters normal death.
				fallDistance = fallRange < 0 ? fallDistance - 6 : fallDistance + 6;
				arcY = -(arcCoeffA * fallDistance * fallDistance + arcCoeffB * fallDistance);
				if (Math.abs(fallDistance) >= Math.abs(fallRange))
					setState(4);
			}
			frameTimer = 0;
			if (flashTimer > 0) {
				flashTimer++;
				if (flashTimer > 3)
					flashTimer = 0;
			}
			// This runs once per step, after the state logic. If the state just changed, the
			// subclass sees the new state with frame 0.
			onStateFrame(state);
		}
		// The hit effect updates on every call, not only on 0.1 s steps.
		if (hitEffect != null && hitEffect.isActive())
			hitEffect.update();
	}

	public final int getX() {
		// The sum is truncated to int; fallDistance adds the horizontal knockback.
		return (int) (baseX + offsetX + fallDistance);
	}

	public final int getY() {
		return (int) (baseY + offsetY + arcY);
	}

	public final int getType() {
		return type;
	}

	public final BattleScene getStage() {
		return stage;
	}

	public final boolean isVisible() {
		return visible;
	}

	protected final int getFrame() {
		return frame;
	}

	protected final SpriteAnimation getAnimation() {
		return animation;
	}
}

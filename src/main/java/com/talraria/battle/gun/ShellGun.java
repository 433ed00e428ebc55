/*
 * A cannon whose crosshair is a single region centred on the screen point. Each fire spends a
 * shell and launches a Bullet toward the gun's current position. The constructor queues the shared
 * landing effects, this type's shell texture and the sound, and loadAssets fetches them.
 */
package com.talraria.battle.gun;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talraria.game.GameState;
import com.talraria.battle.BattleScene;
import com.talraria.stage.effect.EffectType;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

/**
 * 加农炮
 */
public final class ShellGun extends Gun {
	
	/**
	 * 炮弹动画
	 */
	private SpriteAnimation shellAnimation;
	/**
	 * 准星区域
	 */
	private TextureRegion region;
	/**
	 * 加农炮攻击声音
	 */
	private Sound fireSound;
	/**
	 * 传给炮弹的射程数值
	 */
	private int damage;
	/**
	 * 炮弹大小
	 */
	private int shellSize;
	
	public ShellGun(int type, BattleScene battle) {
		super(type, battle);
		// For type 13 the bullet gets range 50 from ranges and size 50 from shellRanges.
		damage = (int) ranges[type];
		shellSize = shellRanges[type];
		GameAssets.getInstance().loadSceneEffect(EffectType.SHELL_LAND);
		GameAssets.getInstance().loadSceneEffect(EffectType.SHELL_WATER);
		GameAssets.getInstance().loadTexture("gun/" + shellSprites[type]);
		GameAssets.getInstance().loadSound("battleSond/gun/shellgun.ogg");
	}
	
	@Override
	public final void draw(SpriteBatch batch, int x, int y) {
		batch.draw(region, x - region.getRegionWidth() / 2, y - region.getRegionHeight() / 2);
	}
	
	@Override
	public final void loadAssets() {
		region = GameAssets.getInstance().getBattleAtlas().findRegion("shellcr");
		shellAnimation = GameAssets.getInstance().createSprite("gun/" + shellSprites[getType()]);
		fireSound = GameAssets.getInstance().getSound("battleSond/gun/shellgun.ogg");
	}
	
	@Override
	public final int getMaxRecoil() {
		// Max and floor are both 30, so recoil climbs by 4 while firing up to 30 and never drops
		// back once there.
		return 30;
	}
	
	@Override
	public final int getRecoilFloor() {
		return 30;
	}
	
	@Override
	public final void disposeAssets() {
		shellAnimation.getTexture().getTexture().dispose();
	}
	
	@Override
	public final void fire() {
		int left = GameState.getInstance().getShells();
		if (left <= 0) {
			// With no shells left it only stops after the current shot; unlike the rifle, no
			// reload starts.
			stopFiring(true);
		} else {
			if (GameState.getInstance().isSoundEnabled()) {
				fireSound.play();
			}
			GameState.getInstance().setShells(left - 1);
			getBattle().upgradeSkill(6);
			getBattle().upgradeSkill(7);
			getBattle().upgradeSkill(8);
			// Every bullet receives the same shellAnimation instance, which is why Bullet selects
			// the sequence before each frame change.
			getBattle().addBullet(new Bullet(this, shellAnimation, damage, shellSize));
		}
	}
}

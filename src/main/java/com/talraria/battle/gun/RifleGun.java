/*
 * A rifle whose crosshair spreads with recoil and switches to a second sprite when the recoil
 * square around the gun touches an enemy. The constructor queues this type's trail effects and
 * fire sound, and loadAssets, called from Gun.load, fetches them. Each fire spends one clip round
 * and spawns an impact effect chosen by the gun's y. When the clip is empty, it instead stops
 * after the current shot and starts a reload.
 */
package com.talraria.battle.gun;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.talraria.game.GameState;
import com.talraria.battle.BattleScene;
import com.talraria.stage.effect.FadeEffect;
import com.talraria.stage.effect.StoppableEffect;
import com.talraria.resource.GameAssets;

/**
 * 步枪
 */
public final class RifleGun extends Gun {
	
	/**
	 * 准星精灵
	 */
	private Sprite sprite, hitSprite;
	/**
	 * 步枪的开火声音
	 */
	private Sound fireSound;
	
	public RifleGun(int type, BattleScene battle) {
		super(type, battle);
		GameAssets.getInstance().loadSceneEffect(landTrails[getType()]);
		GameAssets.getInstance().loadSceneEffect(waterTrails[getType()]);
		GameAssets.getInstance().loadSound("battleSond/gun/" + type + ".ogg");
	}
	
	public final void setFireSound(Sound fireSound) {
		this.fireSound = fireSound;
	}
	
	@Override
	public final void draw(SpriteBatch batch, int x, int y) {
		int cx = getX(), cy = getY();
		int recoil = getRecoil();
		Sprite selected = sprite;
		float size = sprite.getHeight();
		// Recoil moves between the floor 4 and the max 12, so the hit-test square is 4 to 12
		// pixels wide around the gun's world position.
		Rectangle rect = new Rectangle(cx - recoil / 2,
				cy - recoil / 2, recoil, recoil);
		if (getBattle().overlapsEnemy(rect)) {
			selected = hitSprite;
		}
		selected.setPosition(x, y + recoil / 2);
		selected.draw(batch);
		selected.setPosition(x, y - recoil / 2 - size);
		selected.draw(batch);
		selected.setPosition(x - recoil / 2, y);
		selected.setOrigin(0, 0);
		// The side pieces are rotated 90 degrees about their corner, and rotate(-90) below
		// restores the rotation the sprite had on entry.
		selected.rotate(90);
		selected.draw(batch);
		selected.setPosition(x + recoil / 2 + size, y);
		selected.draw(batch);
		selected.rotate(-90);
	}
	
	@Override
	public final void loadAssets() {
		TextureAtlas atlas = GameAssets.getInstance().getBattleAtlas();
		sprite = new Sprite(atlas.findRegion("centrepart"));
		hitSprite = new Sprite(atlas.findRegion("centrepart"));
		fireSound = GameAssets.getInstance().getSound("battleSond/gun/" + getType() + ".ogg");
	}
	
	@Override
	public final int getMaxRecoil() {
		return 12;
	}
	
	@Override
	public final int getRecoilFloor() {
		return 4;
	}
	
	@Override
	public final void disposeAssets() {
		sprite.getTexture().dispose();
		hitSprite.getTexture().dispose();
	}
	
	@Override
	public final void fire() {
		BattleScene battle = getBattle();
		int x = getX(), y = getY();
		int left = GameState.getInstance().getClipAmmo();
		if (left <= 0) {
			// Passing true lets the current shot animation finish before the gun goes idle; the
			// reload is given this type's burst count.
			stopFiring(true);
			battle.startReload(maxBursts[getType()]);
		} else {
			if (GameState.getInstance().isSoundEnabled()) {
				fireSound.play();
			}
			GameState.getInstance().setClipAmmo(left - 1);
			// These are the same y bands as a shell landing: below 450 nothing is added, from 450
			// to 649 on the special background a water effect, otherwise a land effect.
			if (y < 650 && (battle.getWaveManager().isSpecialBackground() || y < 450)) {
				if (y >= 450 && battle.getWaveManager().isSpecialBackground()) {
					battle.addProjectile(new FadeEffect(battle, x, y, waterTrails[getType()]));
				}
			} else {
				battle.addProjectile(new StoppableEffect(battle, x, y, landTrails[getType()]));
			}
			battle.lockTarget();
		}
	}
}

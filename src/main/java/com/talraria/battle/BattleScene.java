/*
 * Runs one battle. It loads the stage's waves and textures and keeps lists of enemies, effects and
 * bullets. Each render call draws them relative to the active gun's view position and then, unless
 * paused, updates them. Enemies and effects created during an update wait in pending lists and are
 * merged after the loops, so the live lists are not changed while they are walked. Two guns share
 * the view, a rifle and a shell gun, and fade callbacks swap them by replacing currentScene. Ammo,
 * health, gold and upgrade progress live in the shared GameState.
 */
package com.talraria.battle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.talraria.game.GameState;
import com.talraria.battle.gun.Bullet;
import com.talraria.battle.gun.FadeMode;
import com.talraria.battle.gun.Gun;
import com.talraria.battle.gun.RifleGun;
import com.talraria.battle.gun.ShellGun;
import com.talraria.enemy.Airship;
import com.talraria.enemy.BombEnemy;
import com.talraria.enemy.BossEnemy;
import com.talraria.enemy.Boss;
import com.talraria.enemy.Bomber;
import com.talraria.enemy.Countdown;
import com.talraria.enemy.DiveEnemy;
import com.talraria.enemy.Enemy;
import com.talraria.enemy.EnemyConfig;
import com.talraria.enemy.SpriteDepthComparator;
import com.talraria.enemy.SupplyCrate;
import com.talraria.enemy.TrackingEnemy;
import com.talraria.enemy.Turret;
import com.talraria.resource.GameAssets;
import com.talraria.stage.effect.Effect;
import com.talraria.stage.effect.PlaneBombardmentEffect;
import com.talraria.stage.effect.SupportPlaneEffect;
import com.talraria.stage.effect.ValueEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class BattleScene {
	
	/**
	 * Queues the stage background and each enemy type's texture on the asset manager. initialize
	 * later fetches the background, so loading must finish between the two calls. The world size
	 * is fixed at 1654 by 1200 whatever the screen size.
	 */
	public BattleScene(int width, int height, GameScreen host) {
		this.width = width;
		this.height = height;
		this.host = host;
		worldWidth = 1654;
		worldHeight = 1200;
		waveManager = new StageLoader(this);
		waveManager.load(game.getLevel());
		GameAssets.getInstance().getAssetManager().load(waveManager.getBackground(), Texture.class);
		for (Iterator iter = waveManager.getEnemyTypes().iterator(); iter.hasNext(); ) {
			int type = ((Integer)iter.next()).intValue();
			GameAssets.getInstance().loadTexture("enemy/enemy" + type);
		}
		gunScene = new RifleGun(game.getEquippedGun(), this);
		skillScene = new ShellGun(game.getShellGunId(), this);
	}
	
	// Moves ammo from the reserve into the clip, up to the rifle's capacity.
	private void refillAmmo() {
		int currentAmmo = game.getReserveAmmo();
		int clipAmmo = game.getClipAmmo();
		int totalAmmo = currentAmmo + clipAmmo;
		// The clip capacity comes from getPrice of the rifle, even while the shell gun is shown.
		int clipCapacity = gunScene.getPrice();
		game.setClipAmmo(0);
		// Reserve and clip are pooled and then split. For example, reserve 40, clip 5 and capacity
		// 30 give clip 30 and reserve 15, while reserve 10 and clip 5 give clip 15 and reserve 0.
		if (totalAmmo < clipCapacity) {
			game.setClipAmmo(totalAmmo);
			game.setReserveAmmo(0);
		} else {
			game.setClipAmmo(clipCapacity);
			game.setReserveAmmo(totalAmmo - clipCapacity);
		}
		// With unlimited bullets the reserve is set to 999 after the split, so the clip still
		// holds no more than the capacity.
		if (game.isUnlimitedBulletsBought()) {
			game.setReserveAmmo(999);
		}
	}
	
	/**
	 * Resets to gun 5: it maxes the gun out, swaps its sprite and fire sound, resets its state and
	 * refills the clip. The cast needs gunScene to be a RifleGun, which the constructor provides.
	 * If the shell gun is showing, the host panel is toggled.
	 */
	public final void equipDefaultGun() {
		game.setEquippedGun(5);
		gunScene.maxOut();
		gunScene.setAnimation(GameAssets.getInstance().createSprite("gun/gun5"));
		gunScene.setState(0);
		((RifleGun)gunScene).setFireSound(GameAssets.getInstance().getSound("battleSond/gun/5.ogg"));
		refillAmmo();
		if (currentScene != gunScene) {
			host.togglePanel();
		}
	}
	
	/**
	 * Each call subtracts frameTime from health and clamps it at zero. With weather set, a smoke
	 * overlay spawns on every call and the timer restarts. Otherwise a flash spawns once 5 seconds
	 * have built up; for example, five calls of 1 second spawn one flash.
	 */
	public final void tick(float frameTime, boolean weather) {
		game.setHealth(game.getHealth() - frameTime);
		elapsedTime += frameTime;
		if (weather) {
			elapsedTime = 0.0f;
			effects.spawnSmoke();
		} else if (elapsedTime >= 5.0f) {
			elapsedTime = 0.0f;
			effects.spawnFlash();
		}
		if (game.getHealth() <= 0.0f) {
			game.setHealth(0.0f);
		}
	}

	/**
	 * Returns at once when the reserve is empty. Otherwise it advances upgrade indexes 12 to 14
	 * and starts the indicator. The indicator treats burstCount as the reload length in seconds,
	 * then calls ReloadCompleteCallback.
	 */
	public final void startReload(int burstCount) {
		if (game.getReserveAmmo() == 0) {
			return;
		}
		upgradeSkill(12);
		upgradeSkill(13);
		upgradeSkill(14);
		reloadIndicator.start(burstCount, new ReloadCompleteCallback(this));
	}
	
	/**
	 * The enemy class is chosen by the configured class name of the type. A name missing from this
	 * chain leaves enemy null, and setVisible then throws. The new enemy joins the live list only
	 * after the next unpaused update, so until then it is neither drawn nor hit.
	 */
	public final void spawnEnemy(int type, int x, int y, boolean visible) {
		Enemy enemy = null;
		if (EnemyConfig.classNames[type].equals("Infantry")) {
			enemy = new BombEnemy(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("RPGInfantry")) {
			enemy = new Airship(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("RPGShell")) {
			enemy = new Countdown(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("Jeep")) {
			enemy = new DiveEnemy(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("Parachute")) {
			enemy = new SupplyCrate(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("MechFighter")) {
			enemy = new TrackingEnemy(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("Plane")) {
			enemy = new Bomber(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("Ship")) {
			enemy = new Turret(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("BossTank")) {
			enemy = new BossEnemy(this, type, x, y);
		} else if (EnemyConfig.classNames[type].equals("UFO")) {
			enemy = new Boss(this, type, x, y);
		}
		enemy.setVisible(visible);
		pendingEnemies.add(enemy);
	}	
	
	/**
	 * Draws in layers: background around the view, persistent effects, non-Countdown enemies with
	 * an edge arrow for each off-screen Bomber, non-persistent effects, Countdown enemies,
	 * bullets, the gun, overlays, then the reload indicator. World x maps to dx + x and world y to
	 * dy - y. For example, with width 800 and view x 900, dx is -500, so world x 900 lands at
	 * screen x 400, the centre.
	 */
	public final void render(SpriteBatch batch) {
		batch.draw(background, 0.0F, 0.0F, currentScene.getX() - width / 2, currentScene.getY() - height / 2, width, height);
		int dx = width / 2 - currentScene.getX();
		int dy = height / 2 + currentScene.getY();
		Rectangle viewBounds = new Rectangle(currentScene.getX() - width / 2, currentScene.getY() - height / 2, width, height);
		Effect emitter;
		for (int i = 0; i < projectiles.size(); i++) {
			emitter = (Effect)projectiles.get(i);
			if (emitter.isActive() && emitter.isPersistent()) {
				emitter.draw(batch, dx + emitter.getX(), dy - emitter.getY());
			}
		}
		
		Enemy enemy;
		for (Iterator iter = enemies.iterator(); iter.hasNext(); ) {
			enemy = (Enemy)iter.next();
			if (!(enemy instanceof Countdown)) {
				enemy.render(batch, dx + enemy.getX(), dy - enemy.getY());
			}
			if (enemy instanceof Bomber) {
				if (!viewBounds.contains(enemy.getX(), enemy.getY())) {
					hintArrow.drawPointer(batch, enemy.getX(), enemy.getY(), currentScene.getX(), currentScene.getY());
				}
			}
		}
		for (Effect effect : (ArrayList<Effect>) projectiles) {
			if (effect.isActive() && !effect.isPersistent()) {
				effect.draw(batch, dx + effect.getX(), dy - effect.getY());
			}
		}
		for (Enemy foe : (ArrayList<Enemy>) enemies) {
			if (foe instanceof Countdown) {
				foe.render(batch, dx + foe.getX(), dy - foe.getY());
			}
		}
		
		for (Bullet bullet : (ArrayList<Bullet>) bullets) {
			bullet.draw(batch, dx + bullet.getCurrentX(), dy - bullet.getCurrentY());
		}
		
		currentScene.render(batch, width);
		
		effects.render(batch);
		
		reloadIndicator.draw(batch);
		
		// This call sits outside the paused check, so reload progress keeps advancing while the
		// battle is paused.
		reloadIndicator.update();
		
		if (!paused) {
			int emitterCount = projectiles.size();
			// Walking backwards lets remove(i) drop an item without skipping the next one. An
			// effect that is inactive after its update is removed, and a ValueEffect adds its
			// value to gold as it goes.
			for (int i = emitterCount - 1; i >= 0; i--) {
				Effect effect = (Effect)projectiles.get(i);
				if (effect.isActive()) {
					effect.update();
				}
				if (!effect.isActive()) {
					if (effect instanceof ValueEffect) {
						game.setGold(game.getGold() + ((ValueEffect)effect).getValue());
					}
					projectiles.remove(i);
				}
			}
			
			// Effects queued through addProjectile during the loop above are merged only now.
			if (pendingProjectiles.size() > 0) {
				Effect pending;
				for (Iterator iter = pendingProjectiles.iterator(); iter.hasNext(); projectiles.add(pending)) {
					pending = (Effect)iter.next();
				}
				pendingProjectiles.clear();
			}
			
			// The counts are taken before any removal, so the stage-end check below needs a frame
			// that began with all three lists empty.
			int bulletCount = bullets.size();
			for (int i = bulletCount - 1; i >= 0; i--) {
				Bullet bullet = (Bullet)bullets.get(i);
				bullet.update();
				if (!bullet.isAlive()) {
					bullets.remove(i);
				}
			}
			
			int enemyCount = enemies.size();
			for (int i = enemyCount - 1; i >= 0; i--) {
				Enemy foe = (Enemy)enemies.get(i);
				foe.update();
				if (!foe.isDone()) {
					// Removals of Countdown and SupplyCrate enemies do not count as kills.
					if (!(foe instanceof Countdown) && !(foe instanceof SupplyCrate)) {
						killCount++;
					}
					enemies.remove(i);
					// An enemy that is not visible when removed advances the wave manager.
					if (!foe.isVisible()) {
						waveManager.update();
					}
				}
			}
			
			if (pendingEnemies.size() > 0) {
				Enemy pending;
				for (Iterator iter = pendingEnemies.iterator(); iter.hasNext(); enemies.add(pending)) {
					pending = (Enemy)iter.next();
				}
				pendingEnemies.clear();
			}
			// Re-sorting every update sets the draw order used by the next frame.
			Collections.sort(enemies, depthComparator);
			// The stage ends once elapsed ticks equal the enemy total and the frame began with no
			// effects, bullets or enemies. Outside survival mode the host starts a new game; in
			// survival mode it receives the kill count.
			if (waveManager.getElapsedTicks() == waveManager.getTotalEnemies()
					&& emitterCount == 0
					&& bulletCount == 0
					&& enemyCount == 0) {
				if (!game.isSurvivalMode()) {
					host.startNewGame();
				} else {
					host.setProgress(killCount);
				}
			}
		}
	}

	/**
	 * Queued rather than added, since this can be called from inside the effect update loop.
	 */
	public final void addProjectile(Effect proj) {
		pendingProjectiles.add(proj);
	}

	/**
	 * Bullets go straight into the live list, unlike effects and enemies.
	 */
	public final void addBullet(Bullet bullet) {
		bullets.add(bullet);
	}

	/**
	 * Offers the object to enemies from the end of the list. Checking stops at the first Bomber
	 * that reports a hit, unless the object is a ViewportBounds, so enemies at lower indexes are
	 * then skipped.
	 */
	public final void checkCollisions(Hittable object) {
		int enemyCount = enemies.size();
		for (int i = enemyCount - 1; i >= 0; i--) {
			Enemy enemy = (Enemy)enemies.get(i);
			boolean hit = enemy.onBombHit(object);
			if (enemy instanceof Bomber && hit && !(object instanceof ViewportBounds)) {
				break;
			}
		}
	}

	public final void stopFiring(boolean afterShot) {
		currentScene.stopFiring(afterShot);
	}

	public final boolean isInRightPanel(int x, int y) {
		return x > width * 0.7F && x < width && y > height * 0.7F && y > 0F;
	}

	/**
	 * Returns true on the first enemy colliding with the rectangle, and false for an empty list.
	 */
	public final boolean overlapsEnemy(Rectangle rect) {
		for (Enemy enemy : (ArrayList<Enemy>) enemies) {
			if (enemy.isCollidingWith(rect)) {
				return true;
			}
		}
		return false;
		
	}

	/**
	 * Resets all per-battle state: fresh lists, full health, zero kills, a new indicator and
	 * comparator, and the rifle active with a refilled clip. Waves start last, once everything
	 * they touch exists.
	 */
	public final void initialize() {
		background = GameAssets.getInstance().getAssetManager().get(waveManager.getBackground(), Texture.class);
		enemies = new ArrayList();
		pendingEnemies = new ArrayList();
		projectiles = new ArrayList();
		pendingProjectiles = new ArrayList();
		bullets = new ArrayList();
		effects = new EffectManager(this);
		hintArrow = new HintArrow(this);
		gunScene.load();
		skillScene.load();
		currentScene = gunScene;
		refillAmmo();
		game.setHealth(100.0F);
		killCount = 0;
		reloadIndicator = new ReloadIndicator(this);
		depthComparator = new SpriteDepthComparator();
		waveManager.startWaves();
	}

	/**
	 * Asks GameState to raise the index to one past its current progress. The HUD is told only
	 * when that upgrade succeeds.
	 */
	public final void upgradeSkill(int rewardIndex) {
		int level = game.getSuccessProgress(rewardIndex);
		if (game.upgrade(rewardIndex, level + 1)) {
			host.setHudLevel(rewardIndex);
		}
	}

	public final void setInputLocked(boolean locked) {
		inputLocked = locked;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	/**
	 * Uses one strike if any remain and advances upgrade indexes 15 to 17. Levels up to 16 queue a
	 * bombardment and later levels a support plane. Both start at the top middle of the world,
	 * (827, 1200).
	 */
	public final boolean tryLaunchStrike() {
		int strikes = game.getStrikeCount();
		if (strikes <= 0) return false;
		upgradeSkill(15);
		upgradeSkill(16);
		upgradeSkill(17);
		game.setStrikeCount(strikes - 1);
		if (game.getLevel() <= 16) {
			addProjectile(new PlaneBombardmentEffect(this, worldWidth / 2, worldHeight));
		} else {
			addProjectile(new SupportPlaneEffect(this, worldWidth / 2, worldHeight));
		}
		return true;
	}

	/**
	 * Acts only while the shell gun shows. The rifle takes the current view position, then the
	 * shell gun fades out and GunFadeCallback swaps in the rifle.
	 */
	public final void switchToGunScene() {
		if (currentScene instanceof ShellGun) {
			gunScene.setX(currentScene.getX());
			gunScene.setY(currentScene.getY());
			currentScene.startFade(FadeMode.FADE_OUT, new GunFadeCallback(this));
		}
	}

	/**
	 * Mirror of switchToGunScene: it moves from the rifle to the shell gun through
	 * SkillFadeCallback.
	 */
	public final void switchToSkillScene() {
		if (currentScene instanceof RifleGun) {
			skillScene.setX(currentScene.getX());
			skillScene.setY(currentScene.getY());
			currentScene.startFade(FadeMode.FADE_OUT, new SkillFadeCallback(this));
		}
	}

	/**
	 * Offers the current gun to enemies from the end of the list and stops at the first one that
	 * reports a hit.
	 */
	public final void lockTarget() {
		int listCount = enemies.size();
		for (int i = listCount - 1; i >= 0; i--) {
			Enemy enemy = (Enemy)enemies.get(i);
			boolean locked = enemy.onHit(currentScene);
			if (locked) {
				break;
			}
		}
	}

	/**
	 * Ignored during a reload. With the rifle, an empty clip starts a reload instead of firing;
	 * the shell gun fires only while shells remain.
	 */
	public final void triggerShot() {
		if (reloadIndicator.isReloading()) return;
		if (currentScene == gunScene) {
			if (game.getClipAmmo() > 0) {
				currentScene.startFiring();
			} else {
				startReload(currentScene.getBurstCount());
			}
		} else if (currentScene == skillScene
					&& game.getShells() > 0) {
			currentScene.startFiring();
		}
	}

	public final Gun getCurrentScene() {
		return currentScene;
	}

	public final int getWorldWidth() {
		return worldWidth;
	}

	public final int getWorldHeight() {
		return worldHeight;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	/**
	 * Ratio of elapsed ticks to the enemy total; for example, 15 and 60 give 0.25.
	 */
	public final float getWaveProgress() {
		return (float)waveManager.getElapsedTicks() / waveManager.getTotalEnemies();
	}

	public final boolean isReloading() {
		return reloadIndicator.isReloading();
	}

	public final boolean isInputLocked() {
		return inputLocked;
	}

	public final boolean isPaused() {
		return paused;
	}
	
	/**
	 * The gun that is drawn and fired. It is package-visible so the fade callbacks can replace it,
	 * and this code sets it only to gunScene or skillScene.
	 */
	Gun currentScene;
	Gun gunScene;
	Gun skillScene;
	
	public final StageLoader getWaveManager() {
		return waveManager;
	}

	public final void resetScenes() {
		gunScene.dispose();
		skillScene.dispose();
	}

	private EffectManager effects;
	/**
	 * Raw lists: each element is cast back to Effect, Enemy or Bullet where it is read.
	 */
	private ArrayList projectiles;
	private ArrayList pendingProjectiles;
	private ArrayList enemies;
	private ArrayList pendingEnemies;
	private ArrayList bullets;
	private int worldWidth;
	private int worldHeight;
	private int width;
	private int height;
	/**
	 * Package-visible so ReloadCompleteCallback can read and set ammo.
	 */
	GameState game = GameState.getInstance();
	private HintArrow hintArrow;
	private int killCount;
	private GameScreen host;
	private Texture background;
	private StageLoader waveManager;
	private boolean inputLocked;
	private boolean paused;
	private ReloadIndicator reloadIndicator;
	/**
	 * Seconds built up by tick since the last overlay spawned.
	 */
	private float elapsedTime;
	private SpriteDepthComparator depthComparator;
	
}

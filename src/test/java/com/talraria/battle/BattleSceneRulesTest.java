/*
 * Checks the ammo rules of a battle and that drawing fades leaves the batch fully opaque. Starting
 * a battle and reloading both move rounds from the reserve into a clip that holds at most 25, and
 * unlimited bullets report a reserve of 999. Equipping the default gun fills the rifle clip even
 * while the shell gun view is shown. After hurt overlays and the flash and fade effects of an
 * enemy have been drawn, the batch alpha is back to exactly 1. Battles, clicks, waits and
 * reflective field reads all come from the GameHarness and BattleJobsTest helpers.
 */
package com.talraria.battle;

import static com.talraria.GameHarness.*;
import static com.talraria.battle.BattleJobsTest.*;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talraria.battle.effect.FadeEffect;
import com.talraria.battle.effect.FlashEffect;
import com.talraria.battle.effect.TimedEffect;
import com.talraria.battle.gun.ShellGun;
import com.talraria.enemy.Enemy;
import com.talraria.resource.GameAssets;
import com.talraria.resource.SpriteAnimation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleSceneRulesTest {
	/**
	 * Compares the clip and the reserve in one call, so each case below states both counters
	 * together.
	 */
	static void assertAmmo(int clip, int reserve) {
		assertEquals(clip, gs().getClipAmmo());
		assertEquals(reserve, gs().getReserveAmmo());
	}

	@Test
	public void theBattleStartFillsTheClipFromClipAndReserve() {
		// With 10 in the clip and 100 in reserve, 15 rounds move across to fill the clip to 25,
		// leaving 85. With 3 and 10, all 13 rounds fit in the clip, so the reserve ends at 0. When
		// bullets are unlimited, the reserve reads 999.
		battle(10, 100, false);
		assertAmmo(25, 85);
		battle(3, 10, false);
		assertAmmo(13, 0);
		battle(0, 40, true);
		assertAmmo(25, 999);
	}

	@Test
	public void aReloadFillsTheClipFromClipAndReserve() {
		GameScreen game = battle(0, 100, false);
		// Each row holds the starting clip, the starting reserve, the expected clip and the
		// expected reserve. For example, 5 and 30 reload to 25 and 10, because 20 rounds are
		// drawn. An expected reserve of 999 also switches on unlimited bullets for that row.
		int[][] cases = {{5, 30, 25, 10}, {2, 7, 9, 0}, {0, 1, 25, 999}};
		for (int[] c : cases) {
			// Unlimited bullets are set before the counters, so the reload that follows sees the
			// whole setup.
			gs().setUnlimitedBulletsBought(c[3] == 999);
			gs().setClipAmmo(c[0]);
			gs().setReserveAmmo(c[1]);
			click(with(game.getStage(), "WeaponClickListener"));
			// A reload takes time, so the test waits for it to end before reading the counters.
			until(() -> !game.battleScene.isReloading());
			assertAmmo(c[2], c[3]);
		}
	}

	@Test
	public void theDefaultGunFillsTheRifleClipEvenWhileTheShellGunIsShown() {
		GameScreen game = battle(0, 1000, false);
		GameAssets.getInstance().loadTexture("gun/gun5"); // the tutorial's default gun
		GameAssets.getInstance().loadSound("battleSond/gun/5.ogg");
		// finishLoading blocks until the queued gun texture and sound are ready, before the gun is
		// equipped.
		GameAssets.getInstance().getAssetManager().finishLoading();
		game.togglePanel();
		// togglePanel changes the view over frames, so the test waits until the current scene
		// really is the ShellGun.
		until(() -> game.battleScene.getCurrentScene() instanceof ShellGun);
		game.battleScene.equipDefaultGun();
		// Both counters read 500 afterwards, which shows the rifle clip was filled even though the
		// shell gun stayed in view.
		assertAmmo(500, 500);
	}

	@Test
	public void fadingHurtOverlaysAndEnemiesLeaveTheBatchOpaque() {
		GameScreen game = battle(0, 100, false);
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		EffectManager overlays = new EffectManager(game.battleScene);
		// The first entry of the private effects list is a HurtOverlay. Its start time is moved
		// 1500 ms into the past so that render draws it part-way through its fade.
		overlays.spawnFlash();
		((HurtOverlay) ((List<?>) field(EffectManager.class, overlays, "effects")).get(0)).startTime -= 1500;
		overlays.render(batch);
		// The delta is 0, so the alpha must be exactly 1 after drawing.
		assertEquals(1, batch.getColor().a, 0);
		Enemy enemy = enemies(game).get(0);
		// Each effect is started, advanced one step and drawn with the first enemy's own private
		// animation at scale 1.
		for (TimedEffect effect : new TimedEffect[] {new FlashEffect(), new FadeEffect()}) {
			effect.start();
			effect.advance();
			effect.render(enemy, (SpriteAnimation) field(Enemy.class, enemy, "animation"), batch, 100, 100, 1);
			assertEquals(1, batch.getColor().a, 0);
		}
		batch.end();
	}
}

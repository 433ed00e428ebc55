/*
 * Drives Enemy state frames directly on a BattleScene built for the first stage, then reads what
 * lands in the scene's private pending lists. battle loads the config, the battle assets and the
 * named enemy textures, and clears the stage's own spawns. spawn adds one enemy, takes it out of
 * pendingEnemies and empties pendingProjectiles, so each test sees only what that enemy adds
 * afterwards. The state and frame are forced through setState and reflection before onStateFrame
 * runs.
 */
package com.talraria.enemy;

import static com.talraria.battle.BattleJobsTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talraria.GameHarness;
import com.talraria.battle.BattleScene;
import com.talraria.battle.SquareTarget;
import com.talraria.resource.GameAssets;
import com.talraria.stage.effect.Effect;
import com.talraria.stage.effect.EffectType;
import com.talraria.stage.effect.ValueEffect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Boss deaths and summons, and the gold of an enemy that a bomb throws back. */
@RunWith(RobolectricTestRunner.class)
public class EnemyRulesTest {
	private BattleScene battle;

	/**
	 * Always looks the field up on Enemy.class, so only fields declared there can be set.
	 * Reflection errors are rethrown unchecked.
	 */
	private static void set(Object owner, String name, Object value) {
		try {
			Field f = Enemy.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * list is the name of a private BattleScene field, either pendingEnemies or
	 * pendingProjectiles.
	 */
	private List<?> pending(String list) {
		return (List<?>) field(BattleScene.class, battle, list);
	}

	/** A battle of the first stage, with the enemies of these types ready to spawn. */
	private void battle(int... types) {
		GameHarness.restart();
		EnemyConfig.load();
		GameAssets assets = GameAssets.getInstance();
		assets.loadBattleAssets();
		// Each type's texture is queued as enemy/enemy<type> before finishLoading, so the enemy
		// can be drawn and animated.
		for (int type : types) assets.loadTexture("enemy/enemy" + type);
		battle = new BattleScene(840, 480, null);
		assets.getAssetManager().finishLoading();
		battle.initialize();
		// Clears the spawns the stage made during initialize, so pendingEnemies holds only what
		// the tests add.
		pending("pendingEnemies").clear();
	}

	private Enemy spawn(int type, int x, int y) {
		battle.spawnEnemy(type, x, y, true);
		Enemy enemy = (Enemy) pending("pendingEnemies").remove(0);
		pending("pendingProjectiles").clear();
		return enemy;
	}

	@Test
	public void bothBossesDropTheFinalBlastOnTheNinthDeathFrame() {
		battle(24, 25);
		for (int type : new int[] {24, 25}) {
			Enemy boss = spawn(type, 900, 300);
			// Both bosses are placed in state 4 at frame 9 and run one state frame. The check
			// reads the last pending projectile, so any effects added earlier in that frame are
			// ignored.
			boss.setState(4);
			set(boss, "frame", 9);
			boss.onStateFrame(4);
			List<?> effects = pending("pendingProjectiles");
			assertEquals(EffectType.ENEMY_BOMB3, ((Effect) effects.get(effects.size() - 1)).getType());
		}
	}

	@Test
	public void aTankBossAtTheRightEdgeSummonsHalfAScreenInside() {
		battle(4, 24);
		// edge is the world width minus half the 840-wide screen, which is worldWidth - 420.
		int edge = battle.getWorldWidth() - battle.getWidth() / 2;
		Enemy boss = spawn(24, battle.getWorldWidth() - 100, 300);
		// The boss stands 100 from the world's right end, in state 2 at frame 20. Its three
		// minions come out 35 apart and end at edge, not near the boss.
		boss.setState(2);
		set(boss, "frame", 20);
		boss.onStateFrame(2);
		List<Integer> xs = new ArrayList<>();
		for (Object minion : pending("pendingEnemies")) xs.add(((Enemy) minion).getX());
		assertEquals(List.of(edge - 70, edge - 35, edge), xs);
	}

	@Test
	public void anEnemyThatABombThrowsBackDropsItsGoldOnce() throws ReflectiveOperationException {
		battle(0);
		// The gold drop is forced on.
		Enemy enemy = spawn(0, 900, 600);
		set(enemy, "dropsGold", true);
		// The private body bounds are read so the bomb can be centred on the body.
		Method bounds = Enemy.class.getDeclaredMethod("getBodyBounds");
		bounds.setAccessible(true);
		Vector2 body = ((Rectangle) bounds.invoke(enemy)).getCenter(new Vector2());
		assertTrue(enemy.onBombHit(new SquareTarget((int) body.x, (int) body.y, 100)));
		assertTrue(enemy.isDead());
		int gold = 0;
		// Every ValueEffect counts as one coin, so the count must equal the configured gold count
		// once, not twice.
		for (Object effect : pending("pendingProjectiles")) if (effect instanceof ValueEffect) gold++;
		assertEquals(EnemyConfig.goldCounts[0], gold);
	}
}

/*
 * Checks how StageLoader builds a stage's waves: the lane x positions, which enemies each wave
 * spawns and after how many ticks, the total count, and the enemy types the stage loads. battle
 * prepares a BattleScene for a given level and highest reached stage. spawnedX empties the scene's
 * private pendingEnemies list, so each call reports only the enemies added since the one before.
 * afterTicks first updates the wave manager the given number of times.
 */
package com.talraria.battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talraria.GameHarness;
import com.talraria.enemy.Enemy;
import com.talraria.enemy.EnemyConfig;
import com.talraria.game.GameState;
import com.talraria.resource.GameAssets;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageLoaderTest {
	/**
	 * stage becomes the level played, and reached becomes the highest unlocked stage that the
	 * loader consults.
	 */
	private static BattleScene battle(int stage, int reached) {
		GameHarness.restart();
		GameState.getInstance().setLevel(stage);
		GameState.getInstance().setMaxSceneId(reached);
		EnemyConfig.load();
		GameAssets.getInstance().loadBattleAssets();
		BattleScene battle = new BattleScene(840, 480, null);
		GameAssets.getInstance().getAssetManager().finishLoading();
		battle.initialize();
		return battle;
	}

	/**
	 * getDeclaredField looks only at the object's exact class, so a field inherited from a
	 * superclass is not found here.
	 */
	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static List<Integer> spawnedX(BattleScene battle) throws ReflectiveOperationException {
		List<?> pending = (List<?>) field(battle, "pendingEnemies");
		List<Integer> xs = new ArrayList<>();
		for (Object enemy : pending) xs.add(((Enemy) enemy).getX());
		// Clearing the live list is what makes the next call report only new spawns.
		pending.clear();
		return xs;
	}

	private static List<Integer> afterTicks(BattleScene battle, int ticks) throws ReflectiveOperationException {
		for (int i = 0; i < ticks; i++) battle.getWaveManager().update();
		return spawnedX(battle);
	}

	@Test
	public void eachWaveSpawnsFromItsLanesAndLastsAsManyTicksAsItHasEnemies() throws ReflectiveOperationException {
		BattleScene battle = battle(2, 2);
		StageLoader waves = battle.getWaveManager();
		assertArrayEquals(new int[] {0, 420, 555, 690, 825, 960, 1095, 555, 690, 825, 960}, (int[]) field(waves, "laneX"));
		// The first wave has already spawned during initialize. Two enemies share lane 690, and
		// the second is set 25 further right.
		assertEquals(Arrays.asList(690, 715), spawnedX(battle));
		assertEquals(Arrays.asList(), afterTicks(battle, 1));
		// Enemies in the same lane step 25 apart, as with 555 and 580. Across the four waves, 2 +
		// 3 + 3 + 4 makes the total of 12 asserted below.
		assertEquals(Arrays.asList(555, 580, 960), afterTicks(battle, 1));
		assertEquals(Arrays.asList(825, 850, 875), afterTicks(battle, 3));
		assertEquals(Arrays.asList(420, 445, 1095, 1120), afterTicks(battle, 3));
		// Ten further ticks add nothing, and the wave index stops at 4.
		assertEquals(Arrays.asList(), afterTicks(battle, 10));
		assertEquals(4, waves.getCurrentWaveIndex());
		assertEquals(12, waves.getTotalEnemies());
	}

	@Test
	public void typesIncludeRelatedOnesAndSupplyCratesAreDroppedOnAReplayOfAClearedStage() {
		BattleScene battle = battle(0, 0);
		StageLoader frontier = new StageLoader(battle);
		frontier.load(0);
		// Each loader reads the highest reached stage when load is called. Raising it to 1 turns
		// stage 0 from the frontier into a replay for the second loader.
		GameState.getInstance().setMaxSceneId(1);
		StageLoader replay = new StageLoader(battle);
		replay.load(0);
		StageLoader related = new StageLoader(battle);
		related.load(4);
		// As the frontier, stage 0 lists type 32 and 17 enemies. As a replay it loses that type
		// and one enemy, which leaves 16.
		assertEquals(Arrays.asList(0, 1, 2, 32), frontier.getEnemyTypes());
		assertEquals(17, frontier.getTotalEnemies());
		assertEquals(Arrays.asList(0, 1, 2), replay.getEnemyTypes());
		assertEquals(16, replay.getTotalEnemies());
		// Stage 4's list includes related types as well as its own.
		assertEquals(Arrays.asList(2, 3, 5, 29), related.getEnemyTypes());
	}
}

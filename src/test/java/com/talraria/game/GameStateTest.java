/*
 * Builds GameState through its private constructor, so each test gets a fresh object apart from
 * the shared instance. It then checks achievement progress through upgrade and the health setter.
 */
package com.talraria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talraria.reward.RewardConfig;

import java.lang.reflect.Constructor;

import org.junit.Test;

/** Rules: capped upgrade, claimability, and health capped at 100. */
public class GameStateTest {
	/**
	 * getDeclaredConstructor with no arguments, together with setAccessible, reaches the private
	 * no-argument constructor.
	 */
	private static GameState fresh() throws ReflectiveOperationException {
		Constructor<GameState> constructor = GameState.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	@Test
	public void upgradeCapsAtTheGoalAndAClaimedRewardIsNoLongerClaimable() throws Exception {
		GameState state = fresh();
		int goal = RewardConfig.rewardCosts[4]; // 500 headshots
		// upgrade returns true only on the call that brings progress to the goal. One short of the
		// goal is stored, but the reward is not claimable yet.
		assertFalse(state.upgrade(4, goal - 1));
		assertEquals(goal - 1, state.getSuccessProgress(4));
		assertFalse(state.isRewardClaimable(4));

		// Overshooting by 70 is cut down to the goal, and this call reports that the goal was
		// reached.
		assertTrue(state.upgrade(4, goal + 70));
		assertEquals(goal, state.getSuccessProgress(4));
		assertTrue(state.isRewardClaimable(4));
		assertFalse(state.upgrade(4, goal + 100)); // already at the goal: unchanged
		assertEquals(goal, state.getSuccessProgress(4));

		// Once the reward is marked as got, it stops being claimable even though the progress
		// stays at the goal.
		state.setSuccessAwardGot(4, true);
		assertTrue(state.isSuccessAwardGot(4));
		assertFalse(state.isRewardClaimable(4));

		state.setSuccessAwardGot(5, true); // a claimed entry takes no more progress
		assertFalse(state.upgrade(5, RewardConfig.rewardCosts[5]));
		assertEquals(0, state.getSuccessProgress(5));
		assertFalse(state.isRewardClaimable(5));
	}

	@Test
	public void healthIsCappedAt100() throws Exception {
		GameState state = fresh();
		// A fresh state starts at full health of 100.
		assertEquals(100f, state.getHealth(), 0f);
		state.setHealth(40f);
		assertEquals(40f, state.getHealth(), 0f);
		// 250 is cut down to 100.
		state.setHealth(250f);
		assertEquals(100f, state.getHealth(), 0f);
	}
}

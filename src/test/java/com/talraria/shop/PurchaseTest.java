/*
 * Checks each of the ten shop items through Purchase.getCost and Purchase.buy. With one gold less
 * than the cost, every paid item must refuse, leave gold and stats unchanged, and report false
 * while nothing has been saved yet, giving -1. Then each item is bought with enough gold, and
 * report reads the saved gold at call time, so a matching value proves the save came before the
 * callback.
 */
package com.talraria.shop;

import static com.talraria.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.talraria.game.GameState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * Holds each report as the bought flag and the saved gold, joined by a space.
	 */
	private final List<String> results = new ArrayList<>();
	private GameState state;
	private SharedPreferences saved;

	@Test
	public void eachItemNeedsItsCostThenGrantsItsEffectAndSavesBeforeReporting() {
		restart();
		state = GameState.getInstance();
		saved = host.activity.getSharedPreferences("com.talraria.crossfire", 0);
		state.setHealth(10);
		state.setRelived(false);
		state.setShells(1);
		state.setStrikeCount(1);
		state.setClipAmmo(10);
		// Three items cost nothing and are skipped in the refusal loop, which leaves seven
		// refusals.
		int[] cost = { 100000, 6000, 0, 300, 300, 300, 0, 200, 0, 200 };
		for (int i = 0; i < 10; i++) {
			assertEquals(cost[i], Purchase.getCost(i));
			if (cost[i] == 0) continue;
			state.setGold(cost[i] - 1);
			Purchase.buy(i, this::report);
			assertEquals(cost[i] - 1, state.getGold());
		}
		assertEquals(Collections.nCopies(7, "false -1"), results);
		assertFalse(state.hasBulletSupply() || state.isUnlimitedBulletsBought() || state.isRelived() || state.isUnlock());
		assertEquals(10, state.getClipAmmo());
		assertEquals(1, state.getShells());
		assertEquals(1, state.getStrikeCount());
		assertEquals(10, state.getHealth(), 0);

		buy(0, 100000, 0);
		assertTrue(state.hasBulletSupply() && state.isGotWeapon(15));
		buy(1, 6000, 0);
		assertTrue(state.isUnlimitedBulletsBought());
		assertEquals(999, state.getClipAmmo());
		// Item 2 is free and adds 10000 gold: 5 becomes 10005.
		buy(2, 5, 10005);
		buy(3, 300, 0);
		// Shells go from 1 to 31, so item 3 adds 30.
		assertEquals(31, state.getShells());
		buy(4, 300, 0);
		assertEquals(4, state.getStrikeCount());
		buy(5, 300, 0);
		assertTrue(state.isRelived());
		assertEquals(100, state.getHealth(), 0);
		buy(6, 0, 0);
		assertTrue(state.isUnlock());
		state.setHealth(10);
		state.setRelived(false);
		// Item 7 costs 200: 250 leaves 50, and health is refilled to 100 again.
		buy(7, 250, 50);
		assertTrue(state.isRelived());
		assertEquals(100, state.getHealth(), 0);
		// Item 8 is free, adds 2000 gold, 5 shells (31 to 36) and 2 strikes (4 to 6).
		buy(8, 0, 2000);
		assertEquals(36, state.getShells());
		assertEquals(6, state.getStrikeCount());
		buy(9, 200, 0);
		// Item 9 adds 500 to the 999 clip that item 1 set, and the saved value matches.
		assertEquals(1499, state.getClipAmmo());
		assertEquals(1499, saved.getInt("useBulletCount", -1));
		assertTrue(saved.getBoolean("unlock", false));
	}

	private void report(boolean bought) {
		results.add(bought + " " + saved.getInt("gold", -1));
	}

	/**
	 * Sets the gold, buys, then checks both the remaining gold and that the latest report was a
	 * success with that same gold already saved.
	 */
	private void buy(int item, int gold, int left) {
		state.setGold(gold);
		Purchase.buy(item, this::report);
		assertEquals(left, state.getGold());
		assertEquals("true " + left, results.get(results.size() - 1));
	}
}

/*
 * Sets one value of each kind of saved progress, writes them with MainActivity.saveState, then
 * starts a new activity with fresh singletons and checks that each value reads back. The second
 * restartActivity replaces the GameState singleton, so the restored values can only come from what
 * saveState stored.
 */
package com.talraria.attackherodroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talraria.GameHarness;
import com.talraria.game.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveRestoreTest {
	@Test
	public void progressSavedBySaveStateComesBackAfterARestart() {
		MainActivity first = GameHarness.restartActivity();
		GameState state = GameState.getInstance();
		// The star string is expected back exactly as given, trailing space included.
		state.setStar(32, "** ");
		state.upgrade(0, 3);
		state.setSuccessAwardGot(1, true);
		state.setGotWeapon(15, true);
		state.setUnlimitedBulletsBought(true);
		state.setGold(1234);
		state.setMaxSceneId(7);
		state.setClipAmmo(20);
		state.setReserveAmmo(300);
		state.setEquippedGun(4);
		state.setShells(9);
		state.setStrikeCount(2);
		state.setSoundEnabled(false);
		state.setDays(3);
		state.setAccelerometerEnabled(true);
		first.saveState(state);

		GameHarness.restartActivity();
		GameState restored = GameState.getInstance();
		assertEquals("** ", restored.getStar(32));
		assertEquals(3, restored.getSuccessProgress(0));
		assertTrue(restored.isSuccessAwardGot(1));
		assertTrue(restored.isGotWeapon(15));
		assertTrue(restored.isUnlimitedBulletsBought());
		// hasBulletSupply is expected to be false even with unlimited bullets bought.
		assertFalse(restored.hasBulletSupply());
		assertEquals(1234, restored.getGold());
		assertEquals(7, restored.getMaxSceneId());
		assertEquals(20, restored.getClipAmmo());
		assertEquals(300, restored.getReserveAmmo());
		assertEquals(4, restored.getEquippedGun());
		// The shell gun id was not set above; the restarted state reports 11.
		assertEquals(11, restored.getShellGunId());
		assertEquals(9, restored.getShells());
		assertEquals(2, restored.getStrikeCount());
		assertFalse(restored.isSoundEnabled());
		assertEquals(3, restored.getDays());
		assertTrue(restored.isAccelerometerEnabled());
	}
}

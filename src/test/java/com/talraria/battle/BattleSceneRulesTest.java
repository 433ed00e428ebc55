package com.talraria.battle;

import static com.talraria.GameHarness.*;
import static com.talraria.battle.BattleJobsTest.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleSceneRulesTest {
	static void assertAmmo(int clip, int reserve) {
		assertEquals(clip, gs().getClipAmmo());
		assertEquals(reserve, gs().getReserveAmmo());
	}

	@Test
	public void theBattleStartFillsTheClipFromClipAndReserve() {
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
		int[][] cases = {{5, 30, 25, 10}, {2, 7, 9, 0}, {0, 1, 25, 999}};
		for (int[] c : cases) {
			gs().setUnlimitedBulletsBought(c[3] == 999);
			gs().setClipAmmo(c[0]);
			gs().setReserveAmmo(c[1]);
			click(with(game.getStage(), "WeaponClickListener"));
			until(() -> !game.battleScene.isReloading());
			assertAmmo(c[2], c[3]);
		}
	}
}

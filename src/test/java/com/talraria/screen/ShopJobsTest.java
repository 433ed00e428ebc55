/*
 * Drives the shop screen through the game harness the way a player would, by clicking actors
 * picked out by listener class name. openShop restarts the game, closes the daily gift, grants
 * every stage up to 17 and the given gold, then walks start, mode 1 and the level list into
 * ShopScreen. The first test replaces the shop's two sounds with recorders and checks buying,
 * equipping and gift slots against gold, weapons and saved preferences. The second follows the
 * battle button through StageIntroScreen into GameScreen and checks that the banner only appears
 * there.
 */
package com.talraria.screen;

import static com.talraria.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.android.gms.ads.AdView;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;
import com.talraria.resource.GameAssets;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
	@Test
	public void shopBuysAndEquipsGunsAndSellsProps() {
		ShopScreen shop = openShop(150);
		GameState state = GameState.getInstance();
		assertSame(Assets.getInstance().getGunEquipSound(), shop.clickSound);
		assertSame(Assets.getInstance().getShellGunEquipSound(), shop.buySound);
		List<String> played = new ArrayList<>();
		shop.clickSound = recorder(played, "rifle");
		shop.buySound = recorder(played, "shell");

		click(with(stage(), "ShellTabListener"));
		click(with(stage(), "UpgradeClickListener"));
		// With 150 gold the shell upgrade only shows the needgold image once and opens no confirm
		// dialog, so nothing is bought.
		assertEquals(1, shown(shop, "needgold"));
		assertTrue(all(stage(), "ConfirmYesListener").isEmpty());
		state.setGold(450);
		click(with(stage(), "UpgradeClickListener"));
		click(with(stage(), "ConfirmYesListener"));
		// 450 - 250 = 200: the gold the shell gun took.
		assertEquals(250, state.getGold());
		assertTrue(state.isGotWeapon(12));
		assertEquals(12, state.getShellGunId());
		assertEquals(3, state.getSuccessProgress(18));
		assertEquals(1, shown(shop, "buysuccess"));
		click(with(stage(), "CheckBoxUnlockListener"));
		// Unticking the checkbox puts the shell slot back to gun 11 while gun 12 stays owned.
		assertEquals(11, state.getShellGunId());

		click(with(stage(), "RifleTabListener"));
		click(with(stage(), "UpgradeClickListener"));
		click(with(stage(), "ConfirmNoListener"));
		assertFalse(state.isGotWeapon(2));
		click(with(stage(), "UpgradeClickListener"));
		click(with(stage(), "ConfirmYesListener"));
		assertEquals(2, state.getEquippedGun());
		click(with(stage(), "CheckBoxUnlockListener"));
		assertEquals(1, state.getEquippedGun());
		// Shell-tab actions play buySound and rifle-tab actions play clickSound, one sound for
		// each purchase and one for each checkbox click.
		assertEquals(Arrays.asList("shell", "shell", "rifle", "rifle"), played);
		assertEquals(4, state.getSuccessProgress(20));

		click(with(stage(), "GiftTabListener"));
		state.setGold(5999);
		// Slot 1 costs more than 5999, so gold and the unlimited-bullets flag stay unchanged and a
		// second needgold image appears.
		click(all(stage(), "SlotClickListener").get(1));
		assertEquals(5999, state.getGold());
		assertFalse(state.isUnlimitedBulletsBought());
		assertEquals(2, shown(shop, "needgold"));
		state.setGold(250);
		int clip = state.getClipAmmo();
		click(with(stage(), "SlotClickListener"));
		// The first slot costs 250 - 50 = 200 and adds 500 clip ammo, which is also written to the
		// preferences file.
		assertEquals(50, state.getGold());
		assertEquals(clip + 500, state.getClipAmmo());
		SharedPreferences saved = host.activity.getSharedPreferences("com.talraria.crossfire", 0);
		assertEquals(50, saved.getInt("gold", -1));
		assertEquals(clip + 500, saved.getInt("useBulletCount", -1));
	}

	@Test
	public void battleButtonLoadsTheStageThenBattlesWithTheBannerShown() throws ReflectiveOperationException {
		openShop(0);
		View banner = banner();
		assertEquals(View.GONE, banner.getVisibility());
		click(with(stage(), "ExitToSceneClickListener"));
		assertEquals("StageIntroScreen", screen());
		Field introStage = StageIntroScreen.class.getDeclaredField("stage");
		introStage.setAccessible(true);
		Stage intro = (Stage) introStage.get(GameListener.instance.getScreen());
		// The intro's stage is read before the switch, because afterwards the current screen is
		// GameScreen.
		until(() -> screen().equals("GameScreen"));
		assertEquals(0, intro.getActors().size);
		// The battle music must already be loaded when GameScreen takes over.
		assertTrue(GameAssets.getInstance().getAssetManager().isLoaded("battleSond/back2.ogg"));
		// The banner only turns visible after one frame of GameScreen has run.
		frames(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	private static ShopScreen openShop(int gold) {
		restart();
		click(with(stage(), "DailyGiftCloseListener"));
		GameState state = GameState.getInstance();
		state.setMaxSceneId(17);
		state.setGold(gold);
		state.setSoundEnabled(true);
		state.setActivated(true);
		click(with(stage(), "StartButtonListener"));
		click(all(stage(), "ModeButtonListener").get(1));
		click(with(stage(), "LevelClickListener"));
		// Level 17 is set at this point; one more frame is needed before the shop is the current
		// screen.
		assertEquals(17, state.getLevel());
		frames(1);
		return (ShopScreen) GameListener.instance.getScreen();
	}

	/**
	 * Counts images on the stage whose region is the very same object the atlas returns for the
	 * name, so a copied region would not count.
	 */
	private static long shown(ShopScreen shop, String region) {
		return find(stage(), Image.class).stream().filter(i -> i.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) i.getDrawable()).getRegion() == shop.mainAtlas.findRegion(region)).count();
	}

	private static Sound recorder(List<String> played, String name) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class }, (p, m, a) -> {
			if (m.getName().equals("play")) played.add(name);
			// A null returned for the long from play would fail when unboxed, so 0L is returned
			// there.
			return m.getReturnType() == long.class ? 0L : null;
		});
	}

	private static View banner() {
		// The game's layout is the first child of the activity's content view; the banner is
		// whichever child is an AdView.
		ViewGroup layout = (ViewGroup) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof AdView) return layout.getChildAt(i);
		throw new AssertionError("no banner");
	}
}

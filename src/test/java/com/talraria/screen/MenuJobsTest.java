/*
 * Drives the main menu and the mode screen through GameHarness and checks each job against both
 * the live GameState and the saved preferences. Tests that need a starting save seed the
 * preferences before restart. The others use startAtMenu, which begins from a fresh install and
 * closes the first daily gift. Listeners are found by name through with and all, and stage icons
 * by their atlas region name. The exit test catches System.exit through a temporary
 * SecurityManager.
 */
package com.talraria.screen;

import static com.talraria.GameHarness.with;
import static com.talraria.GameHarness.all;
import static com.talraria.GameHarness.click;
import static com.talraria.GameHarness.find;
import static com.talraria.GameHarness.frames;
import static com.talraria.GameHarness.screen;
import static com.talraria.GameHarness.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.GameHarness;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.ui.purchase.BuyDialog;


import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** Jobs 3 (daily gift), 4 (settings), 5 (achievements), 6 (mode and stage select) and the exit button. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	/**
	 * The same file the game loads at restart and saves into.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.talraria.crossfire", 0);
	}

	/**
	 * Scans every Image for one whose drawable is an atlas region named "stage" followed by the
	 * id. The first match wins, and a missing icon fails with an AssertionError naming the stage.
	 */
	private static Actor stageIcon(int stageId) {
		for (Image image : find(stage(), Image.class))
			if (image.getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) image.getDrawable()).getRegion() instanceof AtlasRegion
					&& ((AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name.equals("stage" + stageId))
				return image;
		throw new AssertionError("no icon for stage " + stageId);
	}

	/**
	 * The cast fails if the current screen is not the main menu.
	 */
	private static MainMenuScreen menu() {
		return (MainMenuScreen) GameListener.instance.getScreen();
	}

	/** A fresh install's main menu, its first daily gift closed unclaimed. */
	private GameState startAtMenu() {
		GameHarness.restart();
		// A fresh install always opens on the daily gift, so it is closed before the menu can take
		// clicks.
		click(with(stage(), "DailyGiftCloseListener"));
		return GameState.getInstance();
	}

	@Test
	public void dailyGiftClaimGrantsTheDaysRewardStoresDayAndTimeAndSaves() {
		// Day 2 was claimed 25 hours ago, so the dialog offers day 3.
		prefs().edit().putBoolean("sign", true).putInt("days", 2).putInt("gold", 100)
				.putLong("time", System.currentTimeMillis() - 25 * 3600000L).commit();
		GameHarness.restart();
		GameState state = GameState.getInstance();
		assertEquals(3, find(stage(), DailyGiftDialog.class).get(0).dayIndex);
		// Captured before the claim, so the stored time must be no earlier than this.
		long before = System.currentTimeMillis();
		click(with(stage(), "DailyGiftClaimListener"));
		// Day 3 adds 1500 gold to the 100 already held.
		assertEquals(100 + 1500, state.getGold());
		assertEquals(3, state.getDays());
		assertTrue(state.getTime() >= before);
		click(with(stage(), "DailyGiftOkListener"));
		assertTrue(find(stage(), DailyGiftDialog.class).isEmpty());
		// The preferences are read after the dialog is closed, and hold the new gold, the day and
		// the same time as the live state.
		assertEquals(1600, prefs().getInt("gold", 0));
		assertEquals(3, prefs().getInt("days", 0));
		assertEquals(state.getTime(), prefs().getLong("time", 0));
	}

	@Test
	public void closingTheDailyGiftGrantsNothing() {
		GameHarness.restart(); // a fresh install last claimed a day ago: gift of day 1
		GameState state = GameState.getInstance();
		assertEquals(1, find(stage(), DailyGiftDialog.class).get(0).dayIndex);
		long time = state.getTime();
		int gold = state.getGold(), shells = state.getShells();
		click(with(stage(), "DailyGiftCloseListener"));
		assertTrue(find(stage(), DailyGiftDialog.class).isEmpty());
		assertEquals(gold, state.getGold());
		assertEquals(shells, state.getShells());
		// Closing leaves the day count at 0 and the last-claim time unchanged.
		assertEquals(0, state.getDays());
		assertEquals(time, state.getTime());
		// No gold key exists, so nothing was saved.
		assertFalse(prefs().contains("gold"));
	}

	@Test
	public void settingsSoundBoxDrivesMenuMusicAndTiltTurnsItselfOffWithoutAnAccelerometer() {
		GameState state = startAtMenu(); // sound starts off on a fresh install
		MainMenuScreen menu = menu();
		assertFalse(menu.music.isPlaying());
		click(with(stage(), "SettingsButtonListener"));
		// The settings panel locks the menu's input while it is open, and closing the panel
		// unlocks it.
		assertTrue(menu.inputLocked);
		Actor sound = with(stage(), "SoundToggleListener");
		// Each click flips the sound setting, and the menu music starts or stops with it.
		click(sound);
		assertTrue(state.isSoundEnabled());
		assertTrue(menu.music.isPlaying());
		click(sound);
		assertFalse(state.isSoundEnabled());
		assertFalse(menu.music.isPlaying());
		// No accelerometer is registered in this test, so the box clears itself on the click and
		// the setting stays off.
		CheckBox tilt = (CheckBox) with(stage(), "VibrationToggleListener");
		click(tilt);
		assertFalse(tilt.isChecked());
		assertFalse(state.isAccelerometerEnabled());
		click(with(stage(), "CloseButtonListener"));
		assertFalse(menu.inputLocked);
		assertTrue(find(stage(), SettingsPanel.class).isEmpty());
	}

	@Test
	public void tiltBoxStaysOnWhereTheDeviceHasAnAccelerometer() {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// The accelerometer is registered with Robolectric's sensor shadow before restart, so the
		// game finds it when the menu starts.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		GameState state = startAtMenu();
		click(with(stage(), "SettingsButtonListener"));
		CheckBox tilt = (CheckBox) with(stage(), "VibrationToggleListener");
		// With the sensor present, the box stays checked and the setting follows each click.
		click(tilt);
		assertTrue(tilt.isChecked());
		assertTrue(state.isAccelerometerEnabled());
		click(tilt);
		assertFalse(state.isAccelerometerEnabled());
	}

	@Test
	public void aReachedAchievementIsClaimedOnceForGoldOrShells() {
		GameState state = startAtMenu();
		state.upgrade(0, 1000); // 100 gold
		state.upgrade(3, 100); // 5 shells
		int gold = state.getGold(), shells = state.getShells();
		click(with(stage(), "CupButtonListener"));
		// Both achievements are claimable, so there are two claim listeners.
		assertEquals(2, all(stage(), "RewardClaimListener").size());
		// The first claim pays 100 gold and marks that reward as got, which removes its listener.
		click(all(stage(), "RewardClaimListener").get(0));
		assertEquals(gold + 100, state.getGold());
		assertTrue(state.isSuccessAwardGot(0));
		assertFalse(state.isRewardClaimable(0));
		assertEquals(1, all(stage(), "RewardClaimListener").size());
		click(with(stage(), "RewardClaimListener"));
		// The shell claim leaves the gold as it was.
		assertEquals(shells + 5, state.getShells());
		assertEquals(gold + 100, state.getGold());
		assertTrue(all(stage(), "RewardClaimListener").isEmpty());
		click(with(stage(), "RewardCloseListener"));
		// Closing the reward panel removes it and unlocks the menu's input.
		assertTrue(find(stage(), RewardPanel.class).isEmpty());
		assertFalse(menu().inputLocked);
	}

	@Test
	public void startOpensModeSelectWithTheButtonSoundAndBackReturnsToTheMainMenu() {
		GameState state = startAtMenu();
		// Sound is switched on so that the button sound is played.
		state.setSoundEnabled(true);
		int[] plays = {0};
		// buttonSound is a static field, replaced here by a MockSound that counts its plays.
		MainMenuScreen.buttonSound = new MockSound() {
			@Override
			public long play() {
				return ++plays[0];
			}
		};
		click(with(stage(), "StartButtonListener"));
		// One click plays the button sound once and opens the mode screen, which is named
		// MenuScreen.
		assertEquals(1, plays[0]);
		assertEquals("MenuScreen", screen());
		MenuScreen modes = (MenuScreen) GameListener.instance.getScreen();
		assertTrue(modes.music.isPlaying());
		click(with(stage(), "BackButtonListener"));
		assertEquals("MainMenuScreen", screen());
		// Back stops the mode screen's music and resumes the main menu's.
		assertFalse(modes.music.isPlaying());
		assertTrue(menu().music.isPlaying());
	}

	@Test
	public void lockedStagesCannotStartAndStageZeroLeadsToTheIntro() {
		startAtMenu();
		click(with(stage(), "StartButtonListener"));
		click(with(stage(), "ModeButtonListener"));
		click(stageIcon(1)); // locked: highest stage is 0
		assertEquals("MenuScreen", screen());
		// Stage 0 opens the intro screen and sets the level to 0.
		click(stageIcon(0));
		assertEquals("StageIntroScreen", screen());
		assertEquals(0, GameState.getInstance().getLevel());
	}

	@Test
	public void laterStageAsksForActivationUntilBoughtThenOpensTheShop() {
		GameState state = startAtMenu();
		// Reaching stage 2 makes its icon respond, but without the unlock it asks for a purchase.
		state.setMaxSceneId(2);
		click(with(stage(), "StartButtonListener"));
		click(with(stage(), "ModeButtonListener"));
		click(stageIcon(2));
		assertEquals(1, find(stage(), BuyDialog.class).size());
		click(with(stage(), "BuyCancelListener"));
		assertTrue(find(stage(), BuyDialog.class).isEmpty());
		// Cancelling closes the dialog and leaves the stage locked.
		assertFalse(state.isUnlock());
		click(stageIcon(2));
		click(with(stage(), "BuyClickListener")); // the game's own Purchase flow
		// Buying sets the unlock and saves it under "unlock".
		assertTrue(state.isUnlock());
		assertTrue(prefs().getBoolean("unlock", false));
		assertTrue(find(stage(), BuyDialog.class).isEmpty());
		frames(120); // the "bought" notice fades away
		click(stageIcon(2));
		// Once unlocked, stage 2 opens the shop and sets the level to 2.
		assertEquals("ShopScreen", screen());
		assertEquals(2, state.getLevel());
	}

	@Test
	@SuppressWarnings("removal")
	public void exitSavesProgressFinishesTheActivityAndExitsTheProcess() {
		GameState state = startAtMenu();
		// These values are changed only in memory, so finding them in the preferences later shows
		// that exit saves them.
		state.setGold(4321);
		state.setMaxSceneId(5);
		Actor exit = with(stage(), "ExitButtonListener");
		int[] status = {-1};
		// The previous manager is kept and put back in finally, so later tests run without this
		// one.
		SecurityManager previous = System.getSecurityManager();
		// checkExit records the exit status and throws, so System.exit cannot end the test JVM.
		// The empty checkPermission allows every other action, including the reset in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			click(exit);
			// If the click returns normally, System.exit was never called. This AssertionError is
			// not caught by the SecurityException handler below.
			throw new AssertionError("System.exit not reached");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(previous);
		}
		// The process exits with status 0, after saving the gold and highest stage and finishing
		// the activity.
		assertEquals(0, status[0]);
		assertEquals(4321, prefs().getInt("gold", 0));
		assertEquals(5, prefs().getInt("maxSceneId", 0));
		assertTrue(GameHarness.host.activity.isFinishing());
	}
}

/*
 * Plays the tutorial stage 0 from a fresh save and checks that each teaching overlay appears at
 * its point. A showcase pauses the battle, and touches close teach steps 1 and 2. The shot dialog
 * appears at wave 1, step 3 at wave 3 and step 4 at wave 5, and a clear after wave 7 is recorded
 * as stage 1. The fields game, stage and struck are shared by the helpers. strikeTo uses one air
 * strike per new wave, shows polls frames against the wall clock, and milestone combines them.
 */
package com.talraria.battle;

import static com.talraria.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talraria.battle.gun.ShellGun;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.screen.ResultPanel;
import com.talraria.screen.ShowcasePanel;
import com.talraria.ui.tutorial.ShotDialog;
import com.talraria.ui.tutorial.TeachStep1;
import com.talraria.ui.tutorial.TeachStep2;
import com.talraria.ui.tutorial.TeachStep3;
import com.talraria.ui.tutorial.TeachStep4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	private GameScreen game;
	private Stage stage;
	/**
	 * Starts at -1 so wave 0 is struck. It is kept across strikeTo calls, so no wave is struck
	 * twice.
	 */
	private int struck = -1;

	private int wave() {
		return game.battleScene.getWaveManager().getCurrentWaveIndex();
	}

	private void strikeTo(int target) {
		// The air-strike button is the ImageButton at y 280.
		Actor strike = find(stage, ImageButton.class).stream().filter(b -> b.getY() == 280).findFirst().get();
		until(() -> {
			if (wave() >= target) return true;
			// Clicks only when a wave newer than the last one struck has begun and input is not
			// locked.
			if (wave() > struck && !game.battleScene.isInputLocked()) {
				struck = wave();
				click(strike);
			}
			return false;
		});
	}

	/** Plays on until the overlay shows or the wall time passes: the milestones count wall time. */
	private boolean shows(Class<? extends Actor> overlay, long millis) {
		// Frames run one at a time until the deadline on the wall clock. Two more frames follow
		// even when the overlay is already found.
		long end = System.currentTimeMillis() + millis;
		while (find(stage, overlay).isEmpty() && System.currentTimeMillis() < end) frames(1);
		frames(2);
		return !find(stage, overlay).isEmpty();
	}

	/** Nothing shows in the 3 s after the wave before; the overlay shows 3 s into its wave. */
	private <T extends Actor> T milestone(Class<T> overlay, int target) {
		// 3500 ms is longer than the 3 s gap after the previous wave, so seeing nothing then means
		// the overlay did not come early. The 10 s limit then leaves room for it to appear 3 s
		// into the target wave.
		strikeTo(target - 1);
		assertFalse(shows(overlay, 3500));
		strikeTo(target);
		assertTrue(shows(overlay, 10000));
		assertEquals(target, wave());
		return find(stage, overlay).get(0);
	}

	@Test
	public void stageZeroTeachesAtWavesOneThreeFiveAndItsClearCountsForStageOne() {
		// Unlike the stage-clear save, this one leaves out maxSceneId and gold.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.talraria.crossfire", 0).edit()
				.putBoolean("sign", true).putLong("time", System.currentTimeMillis()).putInt("rifleGunId", 1)
				.putInt("shellGunId", 11).putInt("leftBulletCount", 300).putInt("suportCount", 40).commit();
		restart();
		click(with(stage(), "StartButtonListener"));
		click(with(stage(), "ModeButtonListener"));
		click(with(stage(), "LevelClickListener"));
		// A click on the stage opens the intro screen, which then moves on to the battle without
		// further input.
		assertEquals("StageIntroScreen", screen());
		until(() -> screen().equals("GameScreen"));
		game = (GameScreen) GameListener.instance.getScreen();
		stage = game.getStage();
		assertEquals(1, find(stage, ShowcasePanel.class).size());
		assertTrue(game.battleScene.isPaused());

		// A touch at the middle of the stage closes the showcase and resumes the battle.
		touch(stage, 420, 240);
		assertTrue(find(stage, ShowcasePanel.class).isEmpty());
		assertFalse(game.battleScene.isPaused());
		assertEquals(1, find(stage, TeachStep1.class).size());
		// Each teaching step closes on a touch at its own point on the stage.
		touch(stage, 100, 240);
		assertTrue(find(stage, TeachStep1.class).isEmpty());
		assertEquals(1, find(stage, TeachStep2.class).size());
		touch(stage, 700, 100);
		assertTrue(find(stage, TeachStep2.class).isEmpty());

		ShotDialog shot = milestone(ShotDialog.class, 1);
		assertTrue(game.battleScene.isPaused());
		// Clicking the shot dialog's last child equips gun 5 and resumes the paused battle.
		click(shot.getChildren().peek());
		assertEquals(5, GameState.getInstance().getEquippedGun());
		assertFalse(game.battleScene.isPaused());

		milestone(TeachStep3.class, 3);
		// This touch point switches to the shell gun, which takes effect over frames.
		touch(stage, 810, 235);
		until(() -> game.battleScene.getCurrentScene() instanceof ShellGun);

		milestone(TeachStep4.class, 5);
		int strikes = GameState.getInstance().getStrikeCount();
		// This touch point uses exactly one air strike.
		touch(stage, 810, 330);
		assertEquals(strikes - 1, GameState.getInstance().getStrikeCount());

		strikeTo(7);
		until(() -> !find(stage, ResultPanel.class).isEmpty());
		GameState state = GameState.getInstance();
		// The clear is recorded as level 1 with stars for stage 1, stage 0 keeps blank stars, the
		// tutorial state becomes 2 and weapon 2 is granted.
		assertEquals(1, state.getLevel());
		assertNotEquals("   ", state.getStar(1));
		assertEquals("   ", state.getStar(0));
		assertEquals(2, state.getTutorialState());
		assertTrue(state.isGotWeapon(2));
		click(with(stage, "ResultCloseListener"));
		assertEquals("MenuScreen", screen());
	}
}

/*
 * Plays whole stages from a seeded save through the menus and checks what a clear changes. It
 * checks the stars, the gold, the next unlocked stage, the saved preferences, and the screens the
 * result panel's Next and Close buttons lead to. start writes the save and restarts, enter walks
 * from the mode page to the battle and stores the GameScreen in game, and clear plays that battle
 * until the result panel shows. clear reads game, so each test calls start, then enter, then
 * clear.
 */
package com.talraria.battle;

import static com.talraria.GameHarness.*;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.screen.ResultPanel;
import com.talraria.screen.StoryDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StageClearTest {
	private GameScreen game;

	/**
	 * The same preferences file the game reads when it restarts.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.talraria.crossfire", 0);
	}

	/** A fresh start with stages up to maxScene unlocked and air strikes to spare, on the mode screen. */
	private static void start(int maxScene) {
		// commit writes synchronously, so the values are in place before restart reads them.
		prefs().edit().putBoolean("sign", true).putLong("time", System.currentTimeMillis())
				.putInt("maxSceneId", maxScene).putInt("gold", 500).putInt("rifleGunId", 1).putInt("shellGunId", 11)
				.putInt("leftBulletCount", 300).putInt("suportCount", 40).commit();
		restart();
		GameState.getInstance().setActivated(true);
		click(with(stage(), "StartButtonListener"));
	}

	/** Mode page, stage icon, the shop's battle button, the battle. */
	private void enter(int mode, int icon) {
		// mode and icon are positions in the lists of found listeners, not stage ids.
		click(all(stage(), "ModeButtonListener").get(mode));
		click(all(stage(), "LevelClickListener").get(icon));
		click(with(stage(), "ExitToSceneClickListener"));
		until(() -> screen().equals("GameScreen"));
		game = (GameScreen) GameListener.instance.getScreen();
	}

	/** Taps through the story, one air strike per wave until the result shows; answers the gold before. */
	private int clear() {
		Stage stage = game.getStage();
		// The air-strike button is recognised as the ImageButton at y 280. get throws if there is
		// none.
		Actor strike = find(stage, ImageButton.class).stream().filter(b -> b.getY() == 280).findFirst().get();
		StageLoader waves = game.battleScene.getWaveManager();
		// These are one-element arrays so the lambda can change them. struck starts at -1 so that
		// wave 0 already earns a strike.
		int[] struck = {-1}, gold = {0};
		until(() -> {
			// The lambda returns before gold is read again once the result shows, so the value
			// kept is the gold just before the clear reward.
			if (!find(stage, ResultPanel.class).isEmpty()) return true;
			gold[0] = GameState.getInstance().getGold();
			// A touch at the middle of the 840 by 480 stage moves the story dialog on.
			if (!find(stage, StoryDialog.class).isEmpty()) touch(stage, 420, 240);
			else if (waves.getCurrentWaveIndex() > struck[0] && waves.getElapsedTicks() < waves.getTotalEnemies()
					&& !game.battleScene.isInputLocked()) {
				// A strike is used at most once per wave, and only while the loader's elapsed
				// ticks are below its total enemies and input is not locked.
				struck[0] = waves.getCurrentWaveIndex();
				click(strike);
			}
			return false;
		});
		return gold[0];
	}

	@Test
	public void clearingAStageRecordsStarsPaysUnlocksSavesAndNextOpensTheShop() {
		start(2);
		enter(0, 1);
		int gold = clear();
		GameState state = GameState.getInstance();
		// At full health the clear scores "***" and pays 100 gold, and the highest stage moves
		// from 2 to 3. The same values are saved under stars2, gold and maxSceneId.
		assertEquals("***", state.getStar(2));
		assertEquals(gold + 100, state.getGold());
		assertEquals(3, state.getMaxSceneId());
		assertEquals("***", prefs().getString("stars2", null));
		assertEquals(gold + 100, prefs().getInt("gold", 0));
		assertEquals(3, prefs().getInt("maxSceneId", 0));
		ResultPanel panel = find(game.getStage(), ResultPanel.class).get(0);
		// Next is clicked only after the panel's last child has become visible.
		until(() -> panel.getChildren().peek().isVisible());
		click(with(game.getStage(), "ResultNextListener"));
		assertEquals("ShopScreen", screen());
		assertEquals(3, state.getLevel());
	}

	@Test
	public void starsFollowTheHealthLeftAndCloseReturnsToTheModeScreen() {
		start(2);
		// Health left sets the stars. 40 gives one star, 41 and 79 give two, and 80 gives three.
		// The star strings are padded with spaces to three characters.
		int[] health = {40, 41, 79, 80};
		String[] stars = {"*  ", "** ", "** ", "***"};
		for (int i = 0; i < health.length; i++) {
			// Close returns to the mode screen each time, so every round enters the stage again
			// before its health is set.
			enter(0, 1);
			GameState.getInstance().setHealth(health[i]);
			clear();
			assertEquals(stars[i], GameState.getInstance().getStar(2));
			click(with(game.getStage(), "ResultCloseListener"));
			assertEquals("MenuScreen", screen());
		}
	}
}

/*
 * Plays battles end to end through GameHarness. shop seeds preferences and clicks from the main
 * menu into the shop of the second level, and battle leaves the shop and waits for GameScreen.
 * Tests then read private state by reflection and send touches straight to the input processor.
 * They check waves, aiming, firing, reloading, kills, the pause menu, story lines, defeat and the
 * banner. Each battle starts with clip 0 and reserve 100; the asserts show entry filling the clip
 * to 25 from the reserve, which leaves 75.
 */
package com.talraria.battle;

import static com.talraria.GameHarness.*;
import static org.junit.Assert.*;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talraria.attackherodroid.MainActivity;
import com.talraria.battle.gun.Gun;
import com.talraria.enemy.Enemy;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.resource.GameAssets;
import com.talraria.screen.SettingsPanel;
import com.talraria.screen.StoryDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {
	/**
	 * Reads a private field by reflection and wraps lookup failures in IllegalStateException.
	 */
	public static Object field(Class<?> type, Object owner, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	static List<Enemy> enemies(GameScreen game) {
		return (List<Enemy>) field(BattleScene.class, game.battleScene, "enemies");
	}

	static GameState gs() {
		return GameState.getInstance();
	}

	/** A fresh start with the given ammo, clicked through to the shop of stage 2. */
	static void shop(int clip, int reserve, boolean unlimited) {
		// Clip and reserve go in under the game's own keys. Sound is off, so clicks play nothing
		// until a test turns it on.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.talraria.crossfire", 0).edit()
				.putBoolean("sign", true).putLong("time", System.currentTimeMillis()).putInt("maxSceneId", 2)
				.putInt("useBulletCount", clip).putInt("leftBulletCount", reserve)
				.putBoolean("unlimitedBulletsBought", unlimited).putInt("rifleGunId", 1).putInt("shellGunId", 11)
				.putBoolean("sound", false).commit();
		restart();
		gs().setActivated(true);
		click(with(stage(), "StartButtonListener"));
		click(with(stage(), "ModeButtonListener"));
		// Index 1 is the second level button in drawing order.
		click(all(stage(), "LevelClickListener").get(1));
	}

	static GameScreen battle(int clip, int reserve, boolean unlimited) {
		shop(clip, reserve, unlimited);
		click(with(stage(), "ExitToSceneClickListener"));
		// The switch can take several frames, and the two extra frames let the battle set itself
		// up before a test reads it.
		until(() -> screen().equals("GameScreen"));
		frames(2);
		return (GameScreen) GameListener.instance.getScreen();
	}

	static void aim(GameScreen game, int x, int y) {
		Gun gun = game.battleScene.getCurrentScene();
		// Halves the offset because a drag moves the aim twice as far, as draggingMovesTheAim
		// shows: a 30 px drag moves x by 60.
		int dx = (x - gun.getX()) / 2, dy = (y - gun.getY()) / 2;
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown(200, 200, 0, 0);
		input.touchDragged(200 + dx, 200 + dy, 0);
		input.touchUp(200 + dx, 200 + dy, 0, 0);
	}

	@Test
	public void wavesSpawnFromTheStageFile() {
		GameScreen game = battle(0, 100, false);
		// The stage file holds 12 enemies in all, and the first wave is two of type 0.
		assertEquals(12, game.battleScene.getWaveManager().getTotalEnemies());
		List<Enemy> first = new ArrayList<>(enemies(game));
		assertEquals(2, first.size());
		for (Enemy e : first) assertEquals(0, e.getType());
		// With one strike set, the CloseClickListener click is followed by a wait for wave index
		// 1. After that, none of the first wave is left.
		gs().setStrikeCount(1);
		click(with(game.getStage(), "CloseClickListener"));
		until(() -> game.battleScene.getWaveManager().getCurrentWaveIndex() == 1);
		List<String> second = new ArrayList<>();
		for (Enemy e : enemies(game)) second.add(e.getType() + "@" + e.getX());
		// Sorting the type@x strings makes the check independent of spawn order.
		second.sort(null);
		assertEquals(List.of("1@555", "1@580", "2@960"), second);
		for (Enemy e : first) assertFalse(enemies(game).contains(e));
	}

	@Test
	public void draggingMovesTheAim() {
		GameScreen game = battle(0, 100, false);
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown(200, 200, 0, 0);
		input.touchDragged(230, 190, 0);
		input.touchUp(230, 190, 0, 0);
		// The aim starts at 827, 600 and moves by twice the drag of 30 and -10.
		assertEquals(827 + 60, game.battleScene.getCurrentScene().getX());
		assertEquals(600 - 20, game.battleScene.getCurrentScene().getY());
	}

	@Test
	public void aTouchOnTheRightPanelFiresOneBullet() {
		GameScreen game = battle(0, 100, false);
		touch(game.getStage(), 700, 80);
		frames(30);
		// One shot spent from the clip of 25 filled on entry gives 25 - 1 = 24, and the reserve is
		// 100 - 25 = 75.
		assertEquals(24, gs().getClipAmmo());
		assertEquals(75, gs().getReserveAmmo());
	}

	@Test
	public void anEmptyClipReloadsFromTheReserve() {
		GameScreen game = battle(0, 100, false);
		gs().setClipAmmo(0);
		touch(game.getStage(), 700, 80);
		assertTrue(game.battleScene.isReloading());
		until(() -> !game.battleScene.isReloading());
		// A second reload takes another 25, so the reserve is 75 - 25 = 50.
		assertEquals(25, gs().getClipAmmo());
		assertEquals(50, gs().getReserveAmmo());
	}

	@Test
	public void anEnemyHitEnoughTimesDiesAndCounts() {
		GameScreen game = battle(0, 100, false);
		// After these frames, the test aims at 30 less than the target's y.
		frames(400);
		Enemy target = enemies(game).get(0);
		aim(game, target.getX(), target.getY() - 30);
		// Button 1 is held at the right side until the target is gone. At least three shots leave
		// the clip at 22 or less.
		Gdx.input.getInputProcessor().touchDown(700, 400, 1, 0);
		until(() -> !enemies(game).contains(target));
		Gdx.input.getInputProcessor().touchUp(700, 400, 1, 0);
		assertEquals(1, enemies(game).size());
		// One kill out of the stage's 12 gives progress 1 / 12.
		assertEquals(1 / 12f, game.battleScene.getWaveProgress(), 0);
		assertEquals(1, field(BattleScene.class, game.battleScene, "killCount"));
		assertTrue(gs().getClipAmmo() <= 22);
	}

	@Test
	public void thePauseMenuPausesResumesSetsSoundAndExitsToTheModeSelect() {
		GameScreen game = battle(0, 100, false);
		Stage stage = game.getStage();
		Enemy enemy = enemies(game).get(0);
		// ResumeClickListener pauses the battle. A firing touch then spends nothing and the enemy
		// does not move.
		click(with(stage, "ResumeClickListener"));
		int y = enemy.getY();
		touch(stage, 700, 80);
		frames(60);
		assertTrue(game.battleScene.isPaused());
		assertTrue(game.hudPanel.isVisible());
		assertEquals(y, enemy.getY());
		assertEquals(25, gs().getClipAmmo());
		// ResumeListener resumes the battle, so the same touch now fires: 25 - 1 = 24, and the
		// enemy moves.
		click(with(stage, "ResumeListener"));
		touch(stage, 700, 80);
		frames(60);
		assertFalse(game.battleScene.isPaused());
		assertFalse(game.hudPanel.isVisible());
		assertNotEquals(y, enemy.getY());
		assertEquals(24, gs().getClipAmmo());

		click(with(stage, "ResumeClickListener"));
		click(with(stage, "SettingsListener"));
		assertEquals(1, find(stage, SettingsPanel.class).size());
		assertFalse(game.hudPanel.isVisible());
		// Sound started off, so the toggle turns it on and starts the battle music.
		click(with(stage, "SoundToggleListener"));
		assertTrue(gs().isSoundEnabled());
		assertTrue(GameAssets.getInstance().getBattleMusic().isPlaying());
		click(with(stage, "CloseButtonListener"));
		assertEquals(0, find(stage, SettingsPanel.class).size());
		assertTrue(game.hudPanel.isVisible());

		// Exit leaves the battle for the mode select screen.
		click(with(stage, "CloseListener"));
		assertEquals("MenuScreen", screen());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aStoryRoleLeftForAnEntryWithoutOneShowsAgainWhenItSpeaksNext() {
		GameScreen game = battle(0, 100, false);
		List<DialogEntry> lines = game.battleScene.getWaveManager().getDialogs();
		// Three lines are appended. B's role 0 detaches the left role on one touch, and A's role 2
		// brings it back on the next.
		lines.add(new DialogEntry("A", "1", 2, 0));
		lines.add(new DialogEntry("B", "2", 0, 0));
		lines.add(new DialogEntry("A", "3", 2, 0));
		StoryDialog story = new StoryDialog(game.battleScene.getWaveManager(), game);
		game.getStage().addActor(story);
		frames(1);
		touch(game.getStage(), 420, 240);
		assertFalse(((Actor) field(StoryDialog.class, story, "leftRole")).hasParent());
		touch(game.getStage(), 420, 240);
		assertTrue(((Actor) field(StoryDialog.class, story, "leftRole")).hasParent());
	}

	@Test
	public void healthZeroReturnsToTheModeSelect() {
		battle(0, 100, false);
		// From health 1, the running battle brings health to 0 and the screen turns into
		// MenuScreen.
		gs().setHealth(1);
		until(() -> screen().equals("MenuScreen"));
		assertEquals(0, gs().getHealth(), 0);
	}

	@Test
	public void theBannerShowsWhenTheBattleStarts() {
		shop(0, 100, false);
		View banner = (View) field(MainActivity.class, host.activity, "bannerView");
		// The banner is hidden while in the shop, and the battle start makes it visible.
		assertEquals(View.GONE, banner.getVisibility());
		click(with(stage(), "ExitToSceneClickListener"));
		until(() -> screen().equals("GameScreen"));
		frames(2);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}

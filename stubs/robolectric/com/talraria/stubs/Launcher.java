// The start: runs the game on this machine the way its Android host would. Robolectric stands in
// for Android and builds MainActivity through its own onCreate; libGDX's headless backend then runs
// the GameListener that the activity made, with StubGL20 as the GPU and HostDevice as screen and
// audio, one frame at a time. Run it with: mvn -q test -Dtest=Launcher
package com.talraria.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talraria.attackherodroid.MainActivity;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public MainActivity activity;
	public ApplicationListener game;
	public HeadlessApplication app;
	public HostDevice.Screen screen;

	/** Builds MainActivity through onCreate and starts the GameListener it made. */
	public static Launcher launch() {
		Launcher host = new Launcher();
		host.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		host.game = host.activity.getApplicationListener();
		// The loop thread of the headless backend is not used: frame() runs each frame here.
		host.app = new HeadlessApplication(host.game) {
			@Override
			protected void mainLoop() {
			}
		};
		// The HeadlessApplication constructor sets its own Gdx fields, so these must be set after
		// it to take effect.
		Gdx.graphics = host.screen = new HostDevice.Screen();
		Gdx.audio = new HostDevice.Speaker();
		Gdx.input = host.activity.getInput();
		Gdx.gl = Gdx.gl20 = StubGL20.create();
		// The backend calls create at the start of mainLoop, which is emptied above, so it is
		// called here once the Gdx fields are set.
		host.game.create();
		return host;
	}

	/** One frame: posted runnables, render, then the messages the frame sent to Android. */
	public void frame() {
		app.executeRunnables();
		screen.incrementFrameId();
		game.render();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs frames until done answers true; false if maxFrames pass first. */
	public boolean runUntil(BooleanSupplier done, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (done.getAsBoolean()) return true;
			frame();
			// Assets load on the asset manager's own thread between frames.
			Thread.yield();
		}
		return done.getAsBoolean();
	}

	/** The stage that the screen on show handed to the input. */
	public Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	public String screenName() {
		return GameListener.instance.getScreen().getClass().getSimpleName();
	}

	boolean menuButtonsShown() {
		if (!screenName().equals("MainMenuScreen")) return false;
		for (Actor actor : stage().getActors())
			if (actor instanceof ImageButton && !actor.isVisible()) return false;
		return true;
	}

	@Test
	public void start() {
		Launcher host = launch();
		boolean shown = host.runUntil(host::menuButtonsShown, 100000);
		System.out.println("screen on show: " + host.screenName() + (shown ? " (buttons shown)" : " (still loading)"));
		System.out.println("gold: " + GameState.getInstance().getGold());
		System.out.println("highest stage: " + GameState.getInstance().getMaxSceneId());
	}
}

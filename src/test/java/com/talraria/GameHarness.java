package com.talraria;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talraria.attackherodroid.MainActivity;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;
import com.talraria.resource.GameAssets;
import com.talraria.stubs.Launcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts the game as a fresh process would (the singletons that outlive a test in Robolectric's
 * shared class loader are made anew), through Launcher, and plays it as a player does: touches go
 * to the input processor that the screen on show installed.
 */
public final class GameHarness {
	/**
	 * Set by restart. frames and stage use it, so restart must run first.
	 */
	public static Launcher host;

	private GameHarness() {
	}

	/** A fresh start, run until the main menu shows its buttons. */
	public static Launcher restart() {
		resetProcess();
		host = Launcher.launch();
		// Also waits until the asset manager reports that every queued asset has loaded.
		until(() -> host.screenName().equals("MainMenuScreen") && Assets.getInstance().getManager().update());
		frames(2);
		return host;
	}

	/** Only MainActivity.onCreate, without running the game it makes. */
	public static MainActivity restartActivity() {
		resetProcess();
		// setup takes the activity through create, start and resume, so onCreate has run when this
		// returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void resetProcess() {
		// Each singleton is replaced with a new object built by its no-argument constructor.
		renew(GameState.class, "instance");
		renew(Assets.class, "instance");
		renew(GameAssets.class, "INSTANCE");
		try {
			Field shown = MainActivity.class.getDeclaredField("interstitialShown");
			shown.setAccessible(true);
			// The flag is static, so it would otherwise carry the value an earlier test left.
			shown.set(null, false);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void renew(Class<?> type, String field) {
		try {
			Constructor<?> constructor = type.getDeclaredConstructor();
			// The constructor may be private, as GameState's is.
			constructor.setAccessible(true);
			Field instance = type.getDeclaredField(field);
			instance.setAccessible(true);
			instance.set(null, constructor.newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) host.frame();
	}

	/** Runs frames until done, failing after a minute. */
	public static void until(BooleanSupplier done) {
		// A one-minute wall-clock limit, so a condition that never holds fails instead of hanging.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
			host.frame();
			// Lets other threads, such as background asset loading, run between frames.
			Thread.yield();
		}
	}

	public static String screen() {
		// GameListener.instance stays null until create has run.
		return GameListener.instance.getScreen().getClass().getSimpleName();
	}

	public static Stage stage() {
		return host.stage();
	}

	/** A touch at stage coordinates, through the input processor the screen installed. */
	public static void touch(Stage stage, float x, float y) {
		// Converts to screen coordinates, which have y pointing down, before feeding the input
		// processor.
		Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
		InputProcessor input = Gdx.input.getInputProcessor();
		// A touch down and up at the same point with pointer 0 and button 0 make one click for a
		// ClickListener.
		input.touchDown((int) screen.x, (int) screen.y, 0, 0);
		input.touchUp((int) screen.x, (int) screen.y, 0, 0);
		// One frame so the effects of the click are acted on before the caller checks them.
		frames(1);
	}

	/** Touches the centre of an actor. */
	public static void click(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(actor.getStage(), centre.x, centre.y);
	}

	/** Every visible actor on the stage with a listener of the class named, in drawing order. */
	public static List<Actor> all(Stage stage, String listener) {
		List<Actor> found = new ArrayList<>();
		for (Actor actor : find(stage, Actor.class))
			for (EventListener each : actor.getListeners())
				if (each.getClass().getSimpleName().equals(listener)) found.add(actor);
		return found;
	}

	/** The first of them. */
	public static Actor with(Stage stage, String listener) {
		List<Actor> found = all(stage, listener);
		if (found.isEmpty()) throw new AssertionError("no actor with " + listener);
		return found.get(0);
	}

	/** Every visible actor of a type on the stage, in drawing order. */
	public static <T extends Actor> List<T> find(Stage stage, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(stage.getRoot(), type, found);
		return found;
	}

	private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
		for (Actor actor : group.getChildren()) {
			// A hidden actor and all of its children are skipped, so a hidden panel's buttons are
			// not found.
			if (!actor.isVisible()) continue;
			if (type.isInstance(actor)) found.add(type.cast(actor));
			if (actor instanceof Group) collect((Group) actor, type, found);
		}
	}
}

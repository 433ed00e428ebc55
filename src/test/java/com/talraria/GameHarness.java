package com.talraria;

import com.talraria.attackherodroid.MainActivity;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;
import com.talraria.resource.GameAssets;
import com.talraria.stubs.Launcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * Starts the game as a fresh process would: the singletons that outlive a test in Robolectric's
 * shared class loader are made anew, then the program starts through Launcher.
 */
public final class GameHarness {
	private GameHarness() {
	}

	public static Launcher restart() {
		resetProcess();
		return Launcher.launch();
	}

	/** Only MainActivity.onCreate, without running the game it makes. */
	public static MainActivity restartActivity() {
		resetProcess();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void resetProcess() {
		renew(GameState.class, "instance");
		renew(Assets.class, "instance");
		renew(GameAssets.class, "INSTANCE");
	}

	private static void renew(Class<?> type, String field) {
		try {
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Field instance = type.getDeclaredField(field);
			instance.setAccessible(true);
			instance.set(null, constructor.newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}

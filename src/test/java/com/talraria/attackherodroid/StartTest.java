/*
 * Checks what MainActivity.onCreate builds and what a full start loads. The first test inspects
 * the view tree and the banner placement. It also checks that a second activity in the same
 * process loads the interstitial but does not show it. The second test seeds preferences, restarts
 * the game and counts the main menu's buttons.
 */
package com.talraria.attackherodroid;

import static com.talraria.GameHarness.find;
import static com.talraria.GameHarness.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talraria.GameHarness;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.screen.DailyGiftDialog;
import com.talraria.screen.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1 (start) and the interstitial part of job 12. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void onCreateAddsGameViewAndTopRightBannerAndShowsTheInterstitialOncePerProcess() {
		MainActivity activity = GameHarness.restartActivity();
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The content's first child holds the game view first and the banner second, and nothing
		// else.
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
		View banner = layout.getChildAt(1);
		assertSame(activity.bannerView, banner);
		// getRules is indexed by rule, and TRUE there means the banner is pinned to the parent's
		// top and right edges.
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertTrue(activity.bannerLoaded);
		assertEquals(View.VISIBLE, banner.getVisibility());

		assertTrue(activity.interstitialLoaded);
		assertEquals(1, activity.interstitialAd.shownCount);
		// This activity is built without resetProcess, so the static interstitialShown flag stays
		// set from the first activity.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(again.interstitialLoaded);
		assertEquals(0, again.interstitialAd.shownCount);
	}

	@Test
	public void savedProgressIsLoadedAndTheMenuShowsItsButtonsOnceAssetsAreLoaded() {
		// Writes to the preferences file the game reads. A time of now means the daily gift was
		// claimed less than a day ago, as asserted below.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.talraria.crossfire", 0).edit()
				.putBoolean("sign", true).putInt("gold", 777).putInt("maxSceneId", 4).putInt("shellCount", 12)
				.putLong("time", System.currentTimeMillis()).commit();
		GameHarness.restart();
		GameState state = GameState.getInstance();
		assertEquals(777, state.getGold());
		assertEquals(4, state.getMaxSceneId());
		assertEquals(12, state.getShells());
		assertEquals("MainMenuScreen", GameHarness.screen());
		assertEquals(4, find(stage(), ImageButton.class).size()); // exit, cup, settings, start
		assertTrue(find(stage(), DailyGiftDialog.class).isEmpty()); // claimed less than a day ago

		// A menu shows only its exit button until a frame finds the assets loaded.
		MainMenuScreen menu = new MainMenuScreen();
		assertEquals(1, find(stage(), ImageButton.class).size());
		// With the assets already loaded, one frame after showing adds the other three buttons.
		GameListener.instance.show(menu);
		GameHarness.frames(1);
		assertEquals(4, find(stage(), ImageButton.class).size());
	}
}

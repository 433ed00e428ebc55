/*
 * Opens the reward panel from the main menu's cup button, using the menu's shared inputLocked flag
 * so that only one panel is open at a time.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CupButtonListener extends ClickListener {
    final MainMenuScreen screen;

    CupButtonListener(MainMenuScreen mainMenuScreen) {
        screen = mainMenuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The lock stays set until MainMenuScreen.onDismiss clears it, so later clicks do nothing
        // while a panel is up.
        if (!screen.inputLocked) {
            screen.inputLocked = true;
            RewardPanel panel = new RewardPanel(screen);
            screen.stage.addActor(panel);
        }
    }
}

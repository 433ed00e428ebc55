/*
 * Handles the start button click: it plays the button sound when sound is enabled, shows a new
 * MenuScreen and disposes the main menu.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;

/**
 * Start button: opens the mode select screen, unless a panel holds the input lock.
 */
final class StartButtonListener extends ClickListener {
    final MainMenuScreen screen;

    StartButtonListener(MainMenuScreen mainMenuScreen) {
        screen = mainMenuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // While a panel on the main menu holds inputLocked, the click does nothing at all, not
        // even the sound.
        if (!screen.inputLocked) {
            if (GameState.getInstance().isSoundEnabled()) MainMenuScreen.buttonSound.play();
            GameListener.instance.show(new MenuScreen());
            screen.dispose();
        }
    }
}

/*
 * Quits the game from the main menu's exit button through the global GameListener instance; it
 * does not use the inputLocked flag.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;

final class ExitButtonListener extends ClickListener {
    final MainMenuScreen screen;

    ExitButtonListener(MainMenuScreen mainMenuScreen) {
        screen = mainMenuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        GameListener.instance.quit();
    }
}

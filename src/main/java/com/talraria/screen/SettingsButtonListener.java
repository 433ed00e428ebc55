/*
 * Opens the settings panel from the main menu, centred in the view, unless another panel already
 * holds inputLocked.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SettingsButtonListener extends ClickListener {
    final MainMenuScreen screen;
    SettingsButtonListener(MainMenuScreen mainMenuScreen) {
        screen = mainMenuScreen;
    }
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (!screen.inputLocked) {
            screen.inputLocked = true;
            // The callback keeps a reference to this listener so it can reach the screen's lock
            // and music.
            SettingsCallback callback = new SettingsCallback(this);
            SettingsPanel panel = new SettingsPanel(callback, screen.viewWidth / 2, screen.viewHeight / 2);
            screen.stage.addActor(panel);
        }
    }

}

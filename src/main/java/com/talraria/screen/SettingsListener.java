package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Settings button of the pause menu: hides the menu and opens the settings panel in its place.
 */
final class SettingsListener extends ClickListener {
    final PauseMenu menu;

    SettingsListener(PauseMenu pauseMenu) {
        menu = pauseMenu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        menu.close();
        // The battle stays paused with input off. The panel is centred at 420, 240 on the battle
        // stage.
        menu.world.getStage().addActor(new SettingsPanel(new PanelCallbackAdapter(this), 420, 240));
    }
}

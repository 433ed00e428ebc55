package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Resume button of the pause menu: hides the menu and lets the battle run again.
 */
final class ResumeListener extends ClickListener {
    final PauseMenu menu;

    ResumeListener(PauseMenu pauseMenu) {
        menu = pauseMenu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        menu.close();
        // close only hides the menu, so this undoes the pause and input set in PauseMenu.show.
        menu.world.setGamePaused(false);
        menu.world.setInputEnabled(true);
    }
}

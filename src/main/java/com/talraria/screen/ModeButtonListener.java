/*
 * Handles a click on either mode button. It plays a select sound when sound is on, fills the stage
 * select panel with the chosen range and shows it.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;

/**
 * Mode button: shows the stage select panel with stages 0 to 16 (beginner) or 17 to 32.
 */
final class ModeButtonListener extends ClickListener {
    final MenuScreen screen;
    private final boolean beginner;

    ModeButtonListener(MenuScreen menuScreen, boolean beginner) {
        screen = menuScreen;
        this.beginner = beginner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (GameState.getInstance().isSoundEnabled()) Assets.getInstance().getSelect1Sound().play();
        // 420, 240 is the centre of the 840 by 480 stage, and the page is filled before the panel
        // is made visible.
        screen.selectPanel.showStagePage(beginner, 420, 240);
        screen.selectPanel.setPanelVisible(true);
    }
}

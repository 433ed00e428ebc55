/*
 * Listener that hides the stage select panel by calling setPanelVisible(false) on it; it keeps no
 * other state.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking this hides the stage select panel.
 */
final class DismissListener extends ClickListener {
    final StageSelectPanel screen;

    DismissListener(StageSelectPanel stageSelectPanel) {
        screen = stageSelectPanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.setPanelVisible(false);
    }
}

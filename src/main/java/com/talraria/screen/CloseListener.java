/*
 * Handles a click on the pause menu's close control: it removes the menu, disposes the current
 * game screen and then shows a new menu screen, in that order.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;
import com.talraria.battle.GameScreen;

final class CloseListener extends ClickListener {
    private final GameScreen screen;
    final PauseMenu panel;

    CloseListener(PauseMenu parent, GameScreen gameScreen) {
        panel = parent;
        screen = gameScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        panel.remove();
        screen.dispose();
        GameListener.instance.show(new MenuScreen());
    }
}

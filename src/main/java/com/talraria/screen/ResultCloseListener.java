/*
 * Result panel's close button: hides the panel, returns to the menu screen and disposes the
 * finished game screen.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;
import com.talraria.battle.GameScreen;

final class ResultCloseListener extends ClickListener {
    final ResultPanel panel;
    private final GameScreen screen;

    ResultCloseListener(ResultPanel resultPanel, GameScreen gameScreen) {
        panel = resultPanel;
        screen = gameScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        panel.hidePanel();
        GameListener.instance.show(new MenuScreen());
        // Disposal comes after showing the menu screen, so the battle screen is released only once
        // it is no longer the active screen.
        screen.dispose();
    }
}

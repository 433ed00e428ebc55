/*
 * Result panel's next button: advances the stored level by one and moves on to the next screen,
 * then disposes the game screen.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.battle.GameScreen;

final class ResultNextListener extends ClickListener {
    final ResultPanel panel;
    private final GameScreen screen;

    ResultNextListener(ResultPanel resultPanel, GameScreen gameScreen) {
        panel = resultPanel;
        screen = gameScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        panel.hidePanel();
        int currentLevel = GameState.getInstance().getLevel();
        // The level is incremented before switching, so the next screen reads the new level.
        GameState.getInstance().setLevel(currentLevel + 1);
        // Finishing level 16 leads to the intro screen; any other level goes to the shop first.
        if (currentLevel == 16) {
            GameListener.instance.show(new StageIntroScreen());
        } else {
            GameListener.instance.show(new ShopScreen());
        }
        screen.dispose();
    }
}

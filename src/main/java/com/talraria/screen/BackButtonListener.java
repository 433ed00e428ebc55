package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;
import com.talraria.resource.Assets;

/**
 * Back button of the mode select screen: stops its music and returns to the main menu.
 */
final class BackButtonListener extends ClickListener {
    final MenuScreen screen;

    BackButtonListener(MenuScreen menuScreen) {
        screen = menuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (GameState.getInstance().isSoundEnabled()) Assets.getInstance().getSelect2Sound().play();
        // The music loops, so it must be stopped here or it keeps playing on the main menu.
        screen.music.stop();
        GameListener.instance.show(new MainMenuScreen());
        // Disposed after the main menu is shown. This frees only the stage, and the music object
        // stays in Assets.
        screen.dispose();
    }
}

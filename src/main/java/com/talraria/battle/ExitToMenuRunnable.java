/*
 * Posted by GameScreen.render when health reaches zero. It disposes the battle screen first, then
 * shows a new MenuScreen through GameListener.
 */
package com.talraria.battle;

import com.talraria.game.GameListener;
import com.talraria.screen.MenuScreen;

final class ExitToMenuRunnable implements Runnable {
    final GameScreen screen;

    ExitToMenuRunnable(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.dispose();
        GameListener.instance.show(new MenuScreen());
    }
}

/*
 * Second half of a togglePanel swap to shells, started by the screen's timer. It shows shellGroup
 * and slides it from y=-55 up to 0 over 0.3 s, then sets panel state 2 and clears the animating
 * flag.
 */
package com.talraria.battle;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.talraria.resource.Callback;

final class ShowShellPanelCallback implements Callback {
    final GameScreen screen;

    ShowShellPanelCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        this.screen.shellGroup.setVisible(true);
        // Snapping to -55 first makes the slide start from below, even the first time, when the
        // group still sits at y=0.
        this.screen.shellGroup.setPosition(this.screen.shellGroup.getX(), -55.0F);
        MoveToAction action = Actions.moveTo(this.screen.shellGroup.getX(), 0.0F, 0.3F);
        this.screen.shellGroup.addAction(action);
        this.screen.panelState = 2;
        this.screen.panelAnimating = false;
    }
}

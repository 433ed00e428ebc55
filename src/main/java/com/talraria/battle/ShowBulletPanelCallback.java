/*
 * Second half of a togglePanel swap back to bullets, started by the screen's timer. It shows
 * bulletGroup and slides it from y=-55 up to 0 over 0.3 s, then sets panel state 1 and clears the
 * animating flag.
 */
package com.talraria.battle;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.talraria.resource.Callback;

final class ShowBulletPanelCallback implements Callback {
    final GameScreen screen;

    ShowBulletPanelCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        this.screen.bulletGroup.setVisible(true);
        // Snapping to -55 first makes the slide start from below even if an earlier slide left the
        // group elsewhere.
        this.screen.bulletGroup.setPosition(this.screen.bulletGroup.getX(), -55.0F);
        MoveToAction action = Actions.moveTo(this.screen.bulletGroup.getX(), 0.0F, 0.3F);
        this.screen.bulletGroup.addAction(action);
        this.screen.panelState = 1;
        this.screen.panelAnimating = false;
    }
}

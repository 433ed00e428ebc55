/*
 * Given to the ShowcasePanel when the level is 0. It unpauses the battle and, while the tutorial
 * state is 0, creates a MilestoneTrigger and shows its intro.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;

final class EmptyAmmoCallback implements Callback {
    final GameScreen screen;

    EmptyAmmoCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        this.screen.setGamePaused(false);
        if(this.screen.world.getTutorialState() == 0) {
            this.screen.milestones = new MilestoneTrigger(this.screen, this.screen.battleScene);
            this.screen.milestones.showIntro();
        }
    }
}

/*
 * Runs once the wave-1 milestone delay ends. It locks input, pauses the battle and shows a
 * ShotDialog holding a ResumeAndHideHudCallback.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;
import com.talraria.ui.tutorial.ShotDialog;

final class MilestoneLevel1Callback implements Callback {
    final MilestoneTrigger owner;

    MilestoneLevel1Callback(MilestoneTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.screen.setInputEnabled(false);
        this.owner.screen.setGamePaused(true);
        this.owner.screen.getStage().addActor(new ShotDialog(new ResumeAndHideHudCallback(this.owner)));
    }
}

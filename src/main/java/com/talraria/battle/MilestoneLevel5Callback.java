/*
 * Runs once the wave-5 milestone delay ends. It locks input and shows TeachStep4, handing it a
 * callback that restores input and tries to launch a strike.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;
import com.talraria.ui.tutorial.TeachStep4;

final class MilestoneLevel5Callback implements Callback {
    final MilestoneTrigger owner;

    MilestoneLevel5Callback(MilestoneTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.screen.setInputEnabled(false);
        this.owner.screen.getStage().addActor(new TeachStep4(new ResumeAndAdvanceCallback(this.owner)));
    }
}

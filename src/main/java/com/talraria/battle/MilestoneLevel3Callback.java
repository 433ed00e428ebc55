/*
 * Runs once the wave-3 milestone delay ends. It locks input without pausing and shows TeachStep3,
 * handing it a callback that restores input and toggles the panel.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;
import com.talraria.ui.tutorial.TeachStep3;

final class MilestoneLevel3Callback implements Callback {
    final MilestoneTrigger owner;

    MilestoneLevel3Callback(MilestoneTrigger milestone) {
        this.owner = milestone;
    }

    @Override
    public final void onComplete() {
        this.owner.screen.setInputEnabled(false);
        this.owner.screen.getStage().addActor(new TeachStep3(new ResumeAndTogglePanelCallback(this.owner)));
    }
}

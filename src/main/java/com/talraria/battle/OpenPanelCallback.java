/*
 * Completion callback handed to TeachStep1 by showIntro. It adds TeachStep2 with a NoOpCallback
 * and leaves input and pause state as they are.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;
import com.talraria.ui.tutorial.TeachStep2;

final class OpenPanelCallback implements Callback {
    final MilestoneTrigger owner;

    OpenPanelCallback(MilestoneTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.screen.getStage().addActor(new TeachStep2(new NoOpCallback(this.owner)));
    }
}

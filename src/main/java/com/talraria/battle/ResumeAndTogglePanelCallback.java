/*
 * Handed to TeachStep3 at the wave-3 milestone. It restores touch input, then swaps the bottom
 * panel through togglePanel, which does nothing while reloading.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;

final class ResumeAndTogglePanelCallback implements Callback {
    final MilestoneTrigger owner;

    ResumeAndTogglePanelCallback(MilestoneTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.screen.setInputEnabled(true);
        this.owner.screen.togglePanel();
    }
}

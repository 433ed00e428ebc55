/*
 * Handed to the wave-1 ShotDialog. It equips the default gun, then restores touch input and
 * unpauses, undoing MilestoneLevel1Callback.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;

final class ResumeAndHideHudCallback implements Callback {
    final MilestoneTrigger owner;

    ResumeAndHideHudCallback(MilestoneTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.world.equipDefaultGun();
        this.owner.screen.setInputEnabled(true);
        this.owner.screen.setGamePaused(false);
    }
}

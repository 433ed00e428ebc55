/*
 * Handed to TeachStep4 at the wave-5 milestone. It restores touch input, then calls advance, which
 * launches a strike only when allowed.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;

final class ResumeAndAdvanceCallback implements Callback {
    final MilestoneTrigger owner;

    ResumeAndAdvanceCallback(MilestoneTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.screen.setInputEnabled(true);
        this.owner.screen.advance();
    }
}

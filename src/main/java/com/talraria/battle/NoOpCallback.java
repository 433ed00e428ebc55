/*
 * Callback with an empty body, handed to TeachStep2 so the intro chain ends there.
 */
package com.talraria.battle;

import com.talraria.resource.Callback;

final class NoOpCallback implements Callback {
    final MilestoneTrigger owner;

    NoOpCallback(MilestoneTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
    }
}

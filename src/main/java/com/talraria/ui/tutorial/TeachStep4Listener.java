/*
 * Ends the fourth step only for touches strictly inside 782 < x < 845, 304 < y < 362, in the
 * overlay's local coordinates.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talraria.resource.Callback;

final class TeachStep4Listener extends InputListener {
    final TeachStep4 overlay;

    private final Callback callback;

    TeachStep4Listener(TeachStep4 overlay, Callback callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // For example (800, 330) completes and removes the overlay, while (800, 300) is below the
        // box and is ignored.
        if (x > 782 && y > 304 && x < 845 && y < 362) {
            callback.onComplete();
            overlay.remove();

        }

        return super.touchDown(event, x, y, pointer, button);
    }

}

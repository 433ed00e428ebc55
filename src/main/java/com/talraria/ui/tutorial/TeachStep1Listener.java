/*
 * Finishes the first step only for touches left of x = 480 in the overlay's local coordinates.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talraria.resource.Callback;

final class TeachStep1Listener extends InputListener {

    final TeachStep1 overlay;

    private final Callback callback;

    TeachStep1Listener(TeachStep1 overlay, Callback callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // For example x = 300 runs the callback and removes the overlay, while x = 500 is ignored
        // and the overlay stays.
        if (x < 480) {
            callback.onComplete();
            overlay.remove();

        }

        return super.touchDown(event, x, y, pointer, button);
    }
}

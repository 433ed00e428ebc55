/*
 * Ends the second step for touches right of x = 580 and below y = 250, where scene2d's y grows
 * upward.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talraria.resource.Callback;

final class TeachStep2Listener extends InputListener {
    final TeachStep2 overlay;

    private final Callback callback;

    TeachStep2Listener(TeachStep2 overlay, Callback callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // For example (600, 200) completes and removes the overlay, while (600, 300) or (500, 200)
        // leaves it in place.
        if (x > 580 && y < 250) {
            callback.onComplete();
            overlay.remove();

        }

        return super.touchDown(event, x, y, pointer, button);
    }

}

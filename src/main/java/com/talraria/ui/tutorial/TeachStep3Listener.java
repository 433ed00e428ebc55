/*
 * Ends the third step only for touches strictly inside the box 786 < x < 850, 204 < y < 266, in
 * overlay coordinates.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talraria.resource.Callback;

final class TeachStep3Listener extends InputListener {
    final TeachStep3 overlay;

    private final Callback callback;

    TeachStep3Listener(TeachStep3 overlay, Callback callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // For example (800, 230) completes, while (786, 230) fails because the bounds are
        // exclusive.
        if (x > 786 && y > 204 && x < 850 && y < 266) {
            callback.onComplete();
            overlay.remove();

        }

        return super.touchDown(event, x, y, pointer, button);
    }

}

/*
 * Completes the shot tutorial step on a full click of the confirm button, running the callback
 * before removing the dialog.
 */
package com.talraria.ui.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.resource.Callback;

final class ShotListener extends ClickListener {
    final ShotDialog dialog;

    private final Callback callback;

    ShotListener(ShotDialog dialog, Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        callback.onComplete();
        dialog.remove();
    }

}

/*
 * On a click on the showcase panel it first removes the panel from its parent and then runs the
 * completion callback, so the callback finds the panel already gone.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.resource.Callback;

final class ShowcaseCloseListener extends ClickListener {
    private final Callback callback;
    final ShowcasePanel owner;

    ShowcaseCloseListener(ShowcasePanel panel, Callback cb) {
        owner = panel;
        callback = cb;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        owner.remove();
        callback.onComplete();
    }
}

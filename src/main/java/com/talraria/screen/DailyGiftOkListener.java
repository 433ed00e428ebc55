/*
 * Finishes a claim: saves the game so the day, time and rewards set by the claim listener persist,
 * then removes the overlay and the dialog and frees the dialog's own resources.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;

final class DailyGiftOkListener extends ClickListener {
    final DailyGiftDialog dialog;
    private final WidgetGroup group;

    DailyGiftOkListener(DailyGiftDialog dialog, WidgetGroup group) {
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Saving comes before the removals, so the new state is stored even though the dialog's
        // resources are disposed right after.
        GameListener.instance.save();
        group.remove();
        dialog.remove();
        dialog.giftAtlas.dispose();
        dialog.font.dispose();
        dialog.background.dispose();
    }
}

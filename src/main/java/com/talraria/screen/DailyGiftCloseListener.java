/*
 * Closes the daily gift dialog without claiming, removing it from the stage and freeing what it
 * loaded.
 */
package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DailyGiftCloseListener extends ClickListener {
    final DailyGiftDialog dialog;

    DailyGiftCloseListener(DailyGiftDialog dailyGiftDialog) {
        dialog = dailyGiftDialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // GameState days and time are left untouched, so the same gift is offered again next time
        // the menu checks.
        dialog.remove();
        // commonAtlas is not disposed here, because it comes from Assets rather than being loaded
        // by the dialog.
        dialog.giftAtlas.dispose();
        dialog.font.dispose();
        dialog.background.dispose();
    }
}

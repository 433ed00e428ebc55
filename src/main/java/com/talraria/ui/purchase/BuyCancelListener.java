/*
 * Closes the purchase dialog and reports CANCEL to the given callback when the close button is
 * clicked; the dialog is detached before the callback runs.
 */
package com.talraria.ui.purchase;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BuyCancelListener extends ClickListener {

    final BuyDialog dialog;


    private final BuyCallback callback;

    BuyCancelListener(BuyDialog dialog, BuyCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        dialog.close();
        callback.onResult(BuyResult.CANCEL);
    }

}

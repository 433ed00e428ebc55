/*
 * Starts a purchase when the buy button is clicked, handing over the dialog, which implements
 * PurchaseListener.
 */
package com.talraria.ui.purchase;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.shop.Purchase;

final class BuyClickListener extends ClickListener {

    final BuyDialog dialog;

    BuyClickListener(BuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Purchase.buy(6, dialog);
    }

}

/*
 * Receives the purchase dialog's outcome for a locked level. On a purchase it refreshes the stage
 * select panel and shows a success message.
 */
package com.talraria.screen;

import com.talraria.ui.purchase.BuyCallback;
import com.talraria.ui.purchase.BuyResult;

final class PurchaseListener implements BuyCallback {
    final LevelClickListener listener;

    PurchaseListener(LevelClickListener levelClickListener) {
        listener = levelClickListener;
    }

    @Override
    public final void onResult(BuyResult result) {
        // Any result other than BUY leaves the panel unchanged.
        if (result == BuyResult.BUY) {
            StageSelectPanel.invalidate(listener.screen);
            //刷新界面
            listener.screen.showStagePage(true, 420, 240);
            StageSelectPanel.showBuySuccess(listener.screen);
        }
    }
}

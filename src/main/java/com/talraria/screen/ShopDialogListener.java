/*
 * Forwards a purchase result to its ShopScreen: on success it rebuilds the gift list and shows the
 * success hint, and on failure it shows the need-gold hint.
 */
package com.talraria.screen;

import com.talraria.shop.PurchaseListener;

final class ShopDialogListener implements PurchaseListener {
	final ShopScreen screen;

	ShopDialogListener(ShopScreen s) {
		screen = s;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			screen.refreshGiftItems();

			screen.showBuySuccessHint();
		} else {
			screen.showNeedGoldHint();
		}
	}
}

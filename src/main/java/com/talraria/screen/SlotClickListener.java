package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.shop.Purchase;

/**
 * 点击可购买的道具购买
 * @param owner 隶属的商店界面
 * @param index 购买的索引
 */
final class SlotClickListener extends ClickListener {
    final ShopScreen owner;
    private int index;

    public SlotClickListener(ShopScreen shopScreen, int index) {
        owner = shopScreen;
        this.index = index;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The buy is handed to Purchase together with the shop's dialog listener; index selects
        // the item to buy.
        Purchase.buy(index, owner.dialogListener);
    }
}

/*
 * Sells ten shop items for in-game gold. buy stores the item and listener in static fields and
 * charges the price from GameState if the balance covers it. It then applies that item's effect,
 * saves through GameListener and reports true; otherwise it reports false and changes nothing. The
 * name, description and cost tables run parallel by item index.
 */
package com.talraria.shop;

import com.talraria.game.GameListener;
import com.talraria.game.GameState;

public final class Purchase {
    private static final int[] itemCosts;
    public static final String[] itemDescriptions;
    public static final String[] itemNames;
    public static PurchaseListener callback;
    public static int selectedItem;

    static {
        // Slots not assigned here, 2, 6 and 8, keep Java's default of 0, so those items always
        // pass the gold check.
        int[] IC = new int[10];
        IC[0] = 100000;
        IC[1] = 6000;
        IC[3] = 300;
        IC[4] = 300;
        IC[5] = 300;
        IC[7] = 200;
        IC[9] = 200;
        itemCosts = IC;
        itemNames = new String[]{"武器大礼包", "无限子弹", "金币礼包", "炮弹礼包", "支援礼包", "复活", "正版激活", "首次复活", "超值礼包", "获得子弹"};
        itemDescriptions = new String[]{"永久获得15把炫酷武器，性价比极高，特别推荐！", "获得无尽子弹，让你的钢铁风暴永不停息！", "打开即可获得10000金币。", "打开即可获得30枚炮弹。", "打开即可获得3次火力支援。", "立刻复活！", "解锁后续关卡！", "超值首次复活！", "2000金币，5发炮弹，2次火力支援，限购一次！", "获得发子弹！"};
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0 to 9.
     */
    public static int getCost(int itemIndex) {
        return itemCosts[itemIndex];
    }

    public static void buy(int itemIndex, PurchaseListener listener) {
        // Both fields are stored before the price lookup, so an out-of-range index still
        // overwrites them before it throws.
        selectedItem = itemIndex;
        callback = listener;
        if (GameState.getInstance().getGold() >= itemCosts[selectedItem]) {
            // Gold is taken before the effect is applied, so item 2 at price 0 leaves the balance
            // 10000 higher.
            GameState.getInstance().setGold(GameState.getInstance().getGold() - itemCosts[selectedItem]);
            GameState state = GameState.getInstance();
            switch (selectedItem) {
                case 0:
                    state.setWeaponGiftBought(true);
                    break;
                case 1:
                    state.setUnlimitedBulletsBought(true);
                    state.setClipAmmo(999);
                    break;
                case 2:
                    state.setGold(state.getGold() + 10000);
                    break;
                case 3:
                    state.setShells(state.getShells() + 30);
                    break;
                case 4:
                    state.setStrikeCount(state.getStrikeCount() + 3);
                    break;
                case 5:
                // Both revive items restore full health and set the revived flag.
                case 7:
                    state.setHealth(100.0f);
                    state.setRelived(true);
                    break;
                case 6:
                    state.setActivated(true);
                    break;
                case 8:
                    state.setShells(state.getShells() + 5);
                    state.setStrikeCount(state.getStrikeCount() + 2);
                    state.setGold(state.getGold() + 2000);
                    break;
                case 9:
                    state.setClipAmmo(state.getClipAmmo() + 500);
                    break;
            }
            // Saving runs before the listener is told.
            GameListener.instance.save();
            // A null listener is allowed; the purchase still goes through.
            if (callback != null) {
                callback.onResult(true);
            }
        } else if (callback != null) {
            callback.onResult(false);
        }
    }
}

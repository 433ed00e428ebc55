package com.talraria.screen;

import com.talraria.game.GameState;
import com.talraria.battle.gun.GunData;

/**
 * 购买确认后的回调，确定后扣除游戏币并解锁
 * @param listener 隶属的点击监听器
 * @param gold 当前的游戏币
*/
final class UpgradeConfirmListener implements ConfirmCallback {
/** 当前的游戏币 */
private final int gold;
/** 隶属的点击监听器 */
final UpgradeClickListener listener;

/**
 * 购买确认后的回调，确定后扣除游戏币并解锁
 * @param parent 隶属的点击监听器
 * @param gold 当前的游戏币
*/
UpgradeConfirmListener(UpgradeClickListener parent, int gold) { listener = parent; this.gold = gold; }

/**
 * 点击取消或确定的效果
 * @param yes 是否选择了“是”
*/
@Override
public final void onConfirm(boolean yes)
{
// Nothing happens on "no". On "yes" the stored gold is the amount read at click time less the
// price, e.g. 500 - 300 = 200.
if(yes)
{
GameState.getInstance().setGold(gold - GunData.prices[listener.tier]);
GameState.getInstance().setGotWeapon(listener.tier, true);
listener.owner.grantSupportGift();
listener.owner.refreshGold();
// When upgrade is true the bought gun is equipped as the rifle and the rifle list is refreshed;
// otherwise it is equipped as the shell gun and the shell list is refreshed.
if(listener.upgrade)
{
GameState.getInstance().setEquippedGun(listener.tier);
if(GameState.getInstance().isSoundEnabled()) listener.owner.clickSound.play();
listener.target.refreshRifleItems();
}
else
{
GameState.getInstance().setShellGunId(listener.tier);
if(GameState.getInstance().isSoundEnabled()) listener.owner.buySound.play();
listener.target.refreshShellItems();
}
listener.owner.showBuySuccessHint();
}
}
}

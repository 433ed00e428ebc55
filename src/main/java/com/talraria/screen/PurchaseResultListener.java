package com.talraria.screen;

import com.talraria.game.GameState;
import com.talraria.resource.Callback;

/**
 * 购买结果的监听器
 * @param save 存档管理器
*/
final class PurchaseResultListener implements Callback {
/** 隶属的商店界面 */
final ShopScreen owner;
/** 存档管理器 */
private final GameState save;

/** 构造购买结果的监听器 */
PurchaseResultListener(ShopScreen o, GameState s) { owner = o; save = s; }

/** 完成购买后，激活2号枪支，按设置播放点击音效，刷新枪支信息 */
@Override
public final void onComplete()
{
// Gun 2 is always the one activated, whatever was bought; the sound plays only when the save has
// sound enabled.
save.setEquippedGun(2);
if(save.isSoundEnabled()) owner.clickSound.play();
owner.refreshRifleItems();
}
}

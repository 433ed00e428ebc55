package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameState;
import com.talraria.battle.gun.GunData;

/**
 * 点击购买武器或装备
 * @param owner 当前商店界面
 * @param target 购买后刷新的界面
 * @param tier 价格表中的索引
 * @param upgrade true为激活，false为取消激活
*/
final class UpgradeClickListener extends ClickListener {
/** 当前商店界面 */
final ShopScreen owner;
/** 价格表中的索引 */
int tier;
/** 购买后是否激活 */
boolean upgrade;
/** 购买后刷新的界面 */
ShopScreen target;

/**
 * 点击购买武器或装备
 * @param o 当前商店界面
 * @param t 购买后刷新的界面
 * @param ti 价格表中的索引
 * @param u true为激活，false为取消激活
*/
public UpgradeClickListener(ShopScreen o, ShopScreen t, int ti, boolean u)
{
owner = o;
tier = ti;
upgrade = u;
target = t;
}

/**
 * 点击后打开面板询问是否确定购买
 * @param e 事件
 * @param x x
 * @param y y
*/
@Override
public final void clicked(InputEvent e, float x, float y)
{
// The gold is read at click time and handed to the confirm callback, which later stores that
// amount less the price.
super.clicked(e, x, y);
int g = GameState.getInstance().getGold();
/** 游戏币不足提醒 */
if(g < GunData.prices[tier]) owner.showNeedGoldHint();
else owner.showPurchaseDialog(new UpgradeConfirmListener(this, g));
}
}

package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 点击后刷新枪支信息的监听器
 * @param owner 商店界面
*/
final class RifleTabListener extends ClickListener {
/** 隶属的商店界面 */
final ShopScreen owner;

/** 构造点击监听器 */
RifleTabListener(ShopScreen o) { owner = o; }

/**
 * 刷新枪信息
 * @param e 事件
 * @param x 点击点x
 * @param y 点击点y
*/
@Override
public final void clicked(InputEvent e, float x, float y)
{
// Only refreshes the rifle items; this listener changes no save data and does not close or dispose
// any screen.
owner.refreshRifleItems();
}
}

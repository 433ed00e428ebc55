package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 点击后执行商店界面的重置
 * @param owner 商店界面
*/
final class ShellTabListener extends ClickListener {
/** 隶属的商店界面 */
final ShopScreen owner;

/**
 * 构造点击监听器
 * @param o 商店界面
*/
ShellTabListener(ShopScreen o) { owner = o; }

/**
 * 点击后重置
 * @param e 事件
 * @param x 点击点x
 * @param y 点击点y
*/
@Override
public final void clicked(InputEvent e, float x, float y)
{
// The shell tab is rebuilt in the shop screen; this listener only hands the click on to it.
owner.refreshShellItems();
}
}

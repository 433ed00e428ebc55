package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;

/**
 * 点击返回菜单界面并关闭商店界面
 * @param owner 商店界面
*/
final class ExitClickListener extends ClickListener {
/** 隶属的商店界面 */
final ShopScreen owner;

/**
 * 构造点击监听器
 * @param o 商店界面
*/
ExitClickListener(ShopScreen o) { owner = o; }

/**
 * 跳转到菜单界面并释放商店界面
 * @param e 事件
 * @param x 点击点x
 * @param y 点击点y
*/
@Override
public final void clicked(InputEvent e, float x, float y)
{
// The new screen is shown first, and the shop is disposed last, so it does no further work once
// this listener returns.
GameListener.instance.show(new MenuScreen());
owner.dispose();
}
}

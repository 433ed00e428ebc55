package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameListener;

/**
 * 点击跳转到关卡介绍界面并关闭商店界面
 * @param owner 商店界面
*/
final class ExitToSceneClickListener extends ClickListener {
/** 隶属的商店界面 */
final ShopScreen owner;

/**
 * 构造点击监听器
 * @param o 商店界面
*/
ExitToSceneClickListener(ShopScreen o) { owner = o; }

/**
 * 跳转到关卡介绍界面并释放商店界面
 * @param e 事件
 * @param x 点击点x
 * @param y 点击点y
*/
@Override
public final void clicked(InputEvent e, float x, float y)
{
// The next screen is shown before the shop is disposed, so the shop is released only after it has
// been replaced.
GameListener.instance.show(new StageIntroScreen());
owner.dispose();
}
}

package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 购买确认面板的点击“取消”的事件监听
 * @param panel 确认面板
*/
final class ConfirmNoListener extends ClickListener {
/** 隶属的商店界面 */
final ShopScreen owner;
/** 确认面板 */
private final Group panel;
/** 后续回调 */
private final ConfirmCallback callback;

/**
 * 构造购买确认的取消监听器
 * @param o 商店界面
 * @param p 确认面板
 * @param c 后续回调
*/
ConfirmNoListener(ShopScreen o, Group p, ConfirmCallback c) { owner = o; panel = p; callback = c; }

/**
 * 点击取消执行后续回调
 * @param e 事件
 * @param x 点击点x
 * @param y 点击点y
*/
@Override
public final void clicked(InputEvent e, float x, float y)
{
// The panel is removed before the callback runs, so cancelling closes it the same way as
// confirming, with the answer false.
panel.remove();
callback.onConfirm(false);
}
}

package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
* 点击关闭奖励面板按钮
* @param owner 奖励面板
*/
final class RewardCloseListener extends ClickListener {
/** 隶属的奖励面板 */
final RewardPanel owner;
/** 隐藏监听器 */
private final DismissCallback callback;

/** 构造点击监听器 */
RewardCloseListener(RewardPanel o, DismissCallback l) { owner = o; callback = l; }

/** 关闭奖励面板并释放资源 */
@Override
public final void clicked(InputEvent e, float x, float y)
{
/** 界面关闭 */
owner.remove();
// The panel is removed before the callback runs, and its resources are released only after the
// callback has returned.
if(callback != null) callback.onDismiss();
owner.release();
}
}

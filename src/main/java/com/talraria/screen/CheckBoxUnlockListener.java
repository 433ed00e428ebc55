package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.game.GameState;

/**
 * 复选框被选中时激活或取消激活对应的枪支
 * @param owner 当前商店界面
 * @param checkBox 复选框
 * @param slot 枪支/装备插槽
 * @param unlock true为激活，false为取消激活
*/
final class CheckBoxUnlockListener extends ClickListener {
/** 隶属的商店界面 */
final ShopScreen owner;
/** 复选框 */
private CheckBox checkBox;
/** 枪支/装备插槽 */
private int slot;
/** 是否激活 */
private boolean unlock;

/**
 * 复选框被选中时激活或取消激活对应的枪支
 * @param o 当前商店界面
 * @param cb 复选框
 * @param s 枪支/装备插槽
 * @param u true为激活，false为取消激活
*/
public CheckBoxUnlockListener(ShopScreen o, CheckBox cb, int s, boolean u)
{
owner = o;
checkBox = cb;
slot = s;
unlock = u;
}

/** 视复选框中是否打着勾，处理对应的枪支 */
@Override
public final void clicked(InputEvent e, float x, float y)
{
// Nothing happens when the box is left unticked. When ticked, unlock decides whether the slot's
// gun is equipped as the rifle (click sound) or as the shell gun (buy sound).
super.clicked(e, x, y);
if(checkBox.isChecked())
{
if(unlock)
{
GameState.getInstance().setEquippedGun(slot);
if(GameState.getInstance().isSoundEnabled()) owner.clickSound.play();
owner.refreshRifleItems();
}
else
{
GameState.getInstance().setShellGunId(slot);
if(GameState.getInstance().isSoundEnabled()) owner.buySound.play();
owner.refreshShellItems();
}
}
}
}

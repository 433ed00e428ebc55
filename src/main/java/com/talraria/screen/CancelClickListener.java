package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 选关面板的点击监听器
 * @param owner 选关面板
*/
final class CancelClickListener extends ClickListener {
    /** 隶属的选关面板 */
    final StageSelectPanel owner;

    /**
     * 构造点击监听器
     * @param o 选关面板
     */
    CancelClickListener(StageSelectPanel o) { owner = o; }

    /**
     * 点击后通知选关面板
     * @param e 事件
     * @param x 点击点x
     * @param y 点击点y
     */
    @Override
    public final void clicked(InputEvent e, float x, float y)
    {
        // A cancel click hides the stage select panel.
        owner.setPanelVisible(false);
    }
}

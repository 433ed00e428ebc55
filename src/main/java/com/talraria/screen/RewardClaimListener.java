package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talraria.reward.RewardConfig;

/**
 * 点击可领取的奖励
 * @param owner 隶属奖励面板
 * @param index 索引
 */
final class RewardClaimListener extends ClickListener {
    /** 隶属的奖励面板 */
    final RewardPanel owner;
    /** 索引 */
    private int index;

    /**
     * 点击可领取的奖励
     * @param o 隶属奖励面板
     * @param index 索引
     */
    public RewardClaimListener(RewardPanel o, int index) { owner = o; this.index = index; }

    /** 领取到奖励 */
    @Override
    public final void clicked(InputEvent e, float x, float y)
    {
        /** 游戏币 */
        if(RewardConfig.rewardAmounts[index] >= 0)
            owner.saveData.setGold(owner.saveData.getGold() + RewardConfig.rewardAmounts[index]);
            /** 发炮弹 */
        else
            owner.saveData.setShells(owner.saveData.getShells() - RewardConfig.rewardAmounts[index]);
        // Marked claimed after paying, and the list is rebuilt so this item shows as claimed. A
        // negative amount adds shells.
        owner.saveData.setSuccessAwardGot(index, true);
        owner.refreshItems();
    }
}

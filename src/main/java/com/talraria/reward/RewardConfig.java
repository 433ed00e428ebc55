/*
 * Holds parallel tables for 24 rewards in eight groups of three tiers, where index group * 3 +
 * tier picks one reward's name, description, threshold and amount.
 */
package com.talraria.reward;

public interface RewardConfig {
    /**
     * Every array here must keep the same length and order, or the indices stop lining up.
     */
    String[] rewardNames = new String[]{"敌兵克星1", "敌兵克星2", "敌兵克星3",    // 歼敌奖章x3
            "爆头达人1", "爆头达人2", "爆头达人3",    // 爆头奖章x3
            "重炮精英1", "重炮精英2", "重炮精英3",
            "原地复活1", "原地复活2", "原地复活3",    //原地复活奖章x3
            "装弹高手1", "装弹高手2", "装弹高手3",    //装弹夹交换x3
            "支援大师1", "支援大师2", "支援大师3",    //火力支援x3
            "武器大亨1", "武器大亨2", "武器大亨3",    //得到武器x3
            "补给专家1", "补给专家2", "补给专家3",
    };

    String[] rewardDescriptions = new String[]{"杀死1000个敌方单位", "杀死5000个敌方单位", "杀死10000个敌方单位",    // 歼敌奖章x3
            "获得100次爆头", "获得500次爆头", "获得1000次爆头",    // 爆头奖章x3
            "使用50枚炮弹", "使用100枚炮弹", "使用500枚炮弹",
            "复活1次", "复活3次", "复活5次",                               //原地复活奖章x3
            "换装弹夹10次", "换装弹夹100次", "换装弹夹500次",             //装弹夹交换x3
            "使用火力支援10次", "使用火力支援20次", "使用火力支援30次",   //火力支援x3
            "获得5件武器", "获得10件武器", "获得15件武器",                //得到武器x3
            "获得补给包10次", "获得补给包30次", "获得补给包50次",
    };

    /**
     * The thresholds match the counts in the descriptions; e.g. index 4, the second tier of the
     * second group, needs 500.
     */
    int[] rewardCosts = new int[]{1000, 5000, 10000,    // 歼敌奖章x3
            100, 500, 1000,    // 爆头奖章x3
            50, 100, 500,
            1, 3, 5,    //原地复活奖章x3
            10, 100, 500,    //换装弹夹x3
            10, 20, 30,    //火力支援x3
            5, 10, 15,    //得到武器x3
            10, 30, 50,    //补给
    };

    /**
     * These values pair with each reward by the same index; two groups hold negative numbers, so
     * index 4 maps to -10.
     */
    int[] rewardAmounts = new int[]{100, 300, 500,    // 歼敌奖章x3
            -5, -10, -15,    // 爆头
            100, 500, 1000,    // 炮弹
            100, 1000, 8000,    // 复活
            100, 500, 1000,    // 弹夹
            -5, -10, -15,    // 支援火力
            100, 200, 300,    // 武器
            200, 300, 500,    // 补给
    };
}

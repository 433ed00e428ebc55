package com.talraria.ui.purchase;

/**
 * 购买结果
 */
public enum BuyResult {
    /**
     * 取消购买
     */
    CANCEL,
    /**
     * 购买成功
     */
    BUY,
    /**
     * 购买失败
     */
    BUY_FAIL,

    /**
     * This result is never produced by the purchase classes shown here.
     */
    NEED_GOLD
}

package com.talraria.ui.purchase;

/**
 * 购买回调接口
 */
public interface BuyCallback {

    /**
     * 购买结果
     *
     * @param result 购买结果
     */
    void onResult(BuyResult result);
}

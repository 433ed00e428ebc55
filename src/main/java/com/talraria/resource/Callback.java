package com.talraria.resource;

/**
 * 回调
 *
 */
public interface Callback {
    /**
     * 完成
     */
    public void onComplete();
}

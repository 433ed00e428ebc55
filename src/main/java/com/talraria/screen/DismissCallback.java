package com.talraria.screen;

/** 隐藏窗口回调 */
interface DismissCallback {
    /**
     * Called when the reward panel closes, before its resources are released.
     */
    void onDismiss();
}

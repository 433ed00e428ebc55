package com.talraria.screen;

/** 购买确认界面的回调接口 */
interface ConfirmCallback { void onConfirm(boolean yes); }

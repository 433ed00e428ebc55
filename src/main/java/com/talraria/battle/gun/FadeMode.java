package com.talraria.battle.gun;

/**
 * 淡入淡出模式
 */
public enum FadeMode {
	
	/**
	 * 没有效果
	 */
	NO_FADE,
	
	/**
	 * 淡入模式
	 */
	FADE_IN,
	
	/**
	 * 淡出模式
	 */
	FADE_OUT
}

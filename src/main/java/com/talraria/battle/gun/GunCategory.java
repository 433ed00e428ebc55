package com.talraria.battle.gun;

/**
 * 枪的种类
 */
public enum GunCategory {
	
	/**
	 * 未知种类
	 */
	UNKNOW,
	
	/**
	 * 步枪
	 */
	RIFLE,
	
	/**
	 * 加农炮
	 */
	SHELL
}

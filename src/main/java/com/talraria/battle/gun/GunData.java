package com.talraria.battle.gun;

import com.talraria.stage.effect.EffectType;

/**
 * 枪的数据表, 各数组的下标为枪的型号
 */
public interface GunData {
	
	/**
	 * 枪的种类
	 */
	public static final GunCategory[] categories = {
			GunCategory.UNKNOW,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.RIFLE,
			GunCategory.SHELL,
			GunCategory.SHELL,
			GunCategory.SHELL,
			GunCategory.SHELL,
			GunCategory.SHELL,
	};
	
	/**
	 * 枪的名字
	 */
	public static final String[] names = {
			"", "M14", "MG3", "M4A1", "M35", "加特林机枪", "XM8", "HF13", "HOT100",
			"BG250", "EVA99", "PF89", "TA-4", "BSHA", "KING1", "SAN"
	};
	
	/**
	 * 切片数量
	 */
	public static final int[][] partCounts = {
			{},
			{2, 1, 1, 6},
			{3, 3, 3, 3},
			{4, 4, 5, 5},
			{4, 5, 5, 4},
			{4, 7, 7, 1},
			{5, 5, 5, 5},
			{6, 4, 6, 6},
			{7, 5, 2, 5},
			{7, 5, 6, 6},
			{7, 7, 7, 7},
			{2, 3},
			{3, 3},
			{4, 3},
			{5, 3},
			{7, 7},
	};
	
	/**
	 * 金钱数值
	 */
	public static final int[] prices = {
			0, 0, 0, 500, 800, 1000, 1300, 2300, 2500, 3000,
			3500, 0, 200, 500, 500, 800,
	};
	
	/**
	 * 解锁级别
	 */
	public static final int[] levels = {
			999, -1, 0, 2, 5, 9, 17, 21, 25, 29,
			29, 0, 9, 17, 21, 25
	};
	
	/**
	 * 枪的射程
	 */
	public static final float[] ranges = {
			0, 1f, 1.5f, 2f, 3f, 4f, 5f, 7f, 30f, 12f,
			15f, 30f, 40f, 50f, 70f, 150f
	};
	
	/**
	 * 枪的射击间隔(秒)
	 */
	public static final float[] fireIntervals = {
			0, 0.5f, 0.3f, 0.2f, 0.2f, 0.14f, 0.16f, 0.2f, 0.5f, 0.16f,
			0.14f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f
	};
	
	/**
	 * 枪的价格
	 */
	public static final int[] costs = {
			0, 25, 75, 150, 250, 500, 200, 150, 300, 300,
			500, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
			Integer.MAX_VALUE, Integer.MAX_VALUE,
	};
	
	/**
	 * 枪的连发数
	 */
	public static final int[] maxBursts = {
			0, 1, 2, 3, 3, 3, 3, 3, 3, 2,
			1, 0, 0, 0, 0, 0
	};
	
	/**
	 * 加农炮炮弹的动画资源名
	 */
	public static final String[] shellSprites = {
			"", "", "", "", "", "", "", "", "", "",
			"", "shell1", "shell1", "shell3", "shell4", "shell5"
	};
	
	/**
	 * 加农炮炮弹的范围
	 */
	public static final int[] shellRanges = {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 30, 40, 50, 70, 150
	};
	
	/**
	 * 子弹落到地面时产生的效果
	 */
	public static final EffectType[] landTrails = {
			EffectType.NONE, EffectType.RIFLE_LAND, EffectType.RIFLE_LAND, EffectType.RIFLE_LAND, EffectType.RIFLE_LAND,
			EffectType.RIFLE_LAND, EffectType.RIFLE_6, EffectType.RIFLE_7, EffectType.RIFLE_8, EffectType.RIFLE_9,
			EffectType.RIFLE_10
	};
	
	/**
	 * 子弹落到水面时产生的效果
	 */
	public static final EffectType[] waterTrails = {
			EffectType.NONE, EffectType.RIFLE_WATER, EffectType.RIFLE_WATER, EffectType.RIFLE_WATER, EffectType.RIFLE_WATER,
			EffectType.RIFLE_WATER, EffectType.RIFLE_6, EffectType.RIFLE_7, EffectType.RIFLE_8, EffectType.RIFLE_9,
			EffectType.RIFLE_10
	};
}

package com.talraria.enemy;

/**
 * 伤害/弱点类型枚举
 * 决定敌人头部被命中时的效果
 */
public enum DamageType {
  /** 爆头即死——命中头部时直接击杀并显示爆头标记 */
  HEADSHOT_ENABLE,
  /** 暴击——命中头部时造成 2 倍伤害并显示暴击标记 */
  CRITHIT_ENABLE,
  /** 双倍伤害——命中头部时造成 2 倍伤害 */
  DOUBLE_DAMAGE_ENABLE,
  /** 普通敌人——无特殊弱点机制 */
  OTHER
}

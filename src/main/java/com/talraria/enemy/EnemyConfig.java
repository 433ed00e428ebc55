/*
 * Holds per-type enemy settings in static arrays with 33 slots, indexed by enemy id. load() reads
 * enemys.xml from internal files. For each enemy element it parses the attributes into those
 * arrays at index id, then sets loaded. Enemy code reads these arrays directly, so load() has to
 * finish first.
 */
package com.talraria.enemy;

import com.badlogic.gdx.Gdx;
import com.talraria.stage.effect.EffectType;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 敌人配置——按敌人类型ID索引的属性数组
 * 通过 load() 从 enemys.xml 加载
 */
public final class EnemyConfig {
	// ============ 敌人属性配置数组 ============
	// 弱点类型——决定爆头触发和命中效果
	public static DamageType[] weakPoints;
	// 血量
	public static int[] hps;
	// 移动速度 (0=不移动，>0=向下移动速度)
	public static float[] speeds;
	// 攻击伤害
	public static float[] attacks;
	// 攻击冷却 (秒)
	public static float[] attackCooldowns;
	// 移动持续时间 (秒)
	public static int[] moveTimes;
	// 金币掉落率 (百分比)
	public static int[] goldRates;
	// 金币掉落数量
	public static int[] goldCounts;
	// 血条显示宽度 (同时用于多金币掉落散布范围)
	public static int[] hpBarLengths;
	// 血条相对Y偏移
	public static int[] offsets;
	// 起始Y坐标 (用于计算停止位置)
	public static int[] startYs;
	// 关联敌人ID
	public static int[][] relatedIds;
	// 敌人对应的类名
	public static String[] classNames;
	// 命中效果类型
	public static EffectType[] hitEffects;

	static {
		// Ids in the XML must be from 0 to 32; a larger id makes the array writes throw
		// ArrayIndexOutOfBoundsException.
		weakPoints = new DamageType[33];
		hps = new int[33];
		speeds = new float[33];
		attacks = new float[33];
		attackCooldowns = new float[33];
		moveTimes = new int[33];
		goldRates = new int[33];
		goldCounts = new int[33];
		hpBarLengths = new int[33];
		offsets = new int[33];
		startYs = new int[33];
		// A row stays null for any type whose element has no related attribute.
		relatedIds = new int[33][];
		classNames = new String[33];
		hitEffects = new EffectType[33];
	}

	// ============ XML 数据加载 ============
	public static boolean loaded = false;

	/**
	 * Returns null when the attribute is absent. For numeric fields, parseInt/parseFloat then
	 * throw, and load() does not catch that.
	 */
	private static String getAttr(Node node, String name) {
		Node a = node.getAttributes().getNamedItem(name);
		return a == null ? null : a.getNodeValue();
	}

	public static void load() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			// 不解析外部实体
			builder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId,
						String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			InputStream inputStream = Gdx.files
					.internal("enemys.xml")
					.read();
			Document doc = builder.parse(inputStream);
			// normalize merges adjacent text nodes; attributes are what this code reads.
			doc.normalize();
			// getElementsByTagName finds enemy elements at any depth, in document order. A later
			// duplicate id overwrites the earlier values.
			NodeList nodeList = doc
					.getElementsByTagName("enemy");
			for (int enemyIdx = 0; enemyIdx < nodeList
					.getLength(); enemyIdx++) {
				Node node = nodeList.item(enemyIdx);
				int id = Integer.parseInt(getAttr(node, "id"));
				hps[id] = Integer.parseInt(getAttr(node,
						"hp"));
				attackCooldowns[id] = Float
						.parseFloat(getAttr(node,
								"attackcd"));
				moveTimes[id] = Integer.parseInt(getAttr(
						node, "movetime"));
				goldRates[id] = Integer.parseInt(getAttr(
						node, "goldrate"));
				goldCounts[id] = Integer.parseInt(getAttr(
						node, "goldcount"));
				hpBarLengths[id] = Integer.parseInt(getAttr(
						node, "hplen"));
				offsets[id] = Integer.parseInt(getAttr(
						node, "offset"));
				startYs[id] = Integer.parseInt(getAttr(
						node, "starty"));
				speeds[id] = Float.parseFloat(getAttr(
						node, "speed"));
				attacks[id] = Float.parseFloat(getAttr(
						node, "attack"));
				// The XML type codes 0, 1 and 2 map to the three weak-point kinds; any other
				// number becomes OTHER.
				switch (Integer.parseInt(getAttr(node,
						"type"))) {
				case 0:
					weakPoints[id] = DamageType.HEADSHOT_ENABLE;
					break;
				case 1:
					weakPoints[id] = DamageType.CRITHIT_ENABLE;
					break;
				case 2:
					weakPoints[id] = DamageType.DOUBLE_DAMAGE_ENABLE;
					break;
				default:
					weakPoints[id] = DamageType.OTHER;
					break;
				}
				String relatedStr = getAttr(node, "related");
				if (relatedStr != null) {
					// The value is split on commas only, so "3,5" gives {3, 5}. A space around a
					// number makes parseInt throw.
					String[] parts = relatedStr.split(",");
					relatedIds[id] = new int[parts.length];
					for (int idx = 0; idx < parts.length; idx++)
						relatedIds[id][idx] = Integer
								.parseInt(parts[idx]);
				}
				classNames[id] = getAttr(node, "class");
				// Codes other than 0 to 2 leave hitEffects[id] unchanged, which is null if it was
				// never set.
				switch (Integer.parseInt(getAttr(node,
						"hiteffect"))) {
				case 0:
					hitEffects[id] = EffectType.HIT_ENEMY_BLOOD;
					break;
				case 1:
					hitEffects[id] = EffectType.HIT_ENEMY_ELEC;
					break;
				case 2:
					hitEffects[id] = EffectType.HIT_ENEMY_GOLD;
					break;
				}
			}
			// loaded is set only after every element has parsed, so a parse exception leaves it
			// false.
			loaded = true;
			inputStream.close();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
}

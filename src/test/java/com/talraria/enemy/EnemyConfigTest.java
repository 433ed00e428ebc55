/*
 * Checks EnemyConfig.load, which reads enemy XML into static arrays indexed by enemy id and sets
 * loaded once the read is done. One test reads the real file through HeadlessFiles. The other
 * installs a Files proxy whose every handle returns an inline XML string. The static arrays and
 * flag persist between tests, so each test sets what it relies on.
 */
package com.talraria.enemy;

import static com.talraria.enemy.EnemyConfig.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.talraria.stage.effect.EffectType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

public class EnemyConfigTest {
	@After
	public void dropFiles() {
		// Gdx.files is a static global, so it is cleared to keep one test's file source from
		// reaching the next.
		Gdx.files = null;
	}

	@Test
	public void readsEveryAttributeOfEnemysXml() {
		Gdx.files = new HeadlessFiles();
		EnemyConfig.load();
		assertTrue(loaded);
		// Enemy 21 is checked attribute by attribute, and enemies 0 and 25 are used for the coded
		// fields.
		int t = 21;
		assertEquals("MechFighter", classNames[t]);
		assertArrayEquals(new float[] {45, 4, 6, 55, 3, 80, 146, 560, 2, 8}, new float[] {hps[t], attackCooldowns[t], moveTimes[t],
				goldRates[t], goldCounts[t], hpBarLengths[t], offsets[t], startYs[t], speeds[t], attacks[t]}, 0);
		// An enemy without related ids keeps null rather than an empty array.
		assertNull(relatedIds[t]);
		assertArrayEquals(new int[] {8, 9, 29}, relatedIds[25]);
		assertArrayEquals(new DamageType[] {DamageType.HEADSHOT_ENABLE, DamageType.CRITHIT_ENABLE, DamageType.DOUBLE_DAMAGE_ENABLE},
				new DamageType[] {weakPoints[0], weakPoints[21], weakPoints[25]});
		assertArrayEquals(new EffectType[] {EffectType.HIT_ENEMY_BLOOD, EffectType.HIT_ENEMY_GOLD, EffectType.HIT_ENEMY_ELEC},
				new EffectType[] {hitEffects[0], hitEffects[21], hitEffects[25]});
		assertArrayEquals(new String[] {"blood1", "gold", "elec"},
				new String[] {hitEffects[0].getLabel(), hitEffects[21].getLabel(), hitEffects[25].getLabel()});
	}

	@Test
	public void unknownCodesFallBackAndABadNumberStopsTheLoad() {
		// Enemy 7 has every attribute, but its type and hiteffect codes are ones the parser does
		// not match. Enemy 8 has an hp that cannot be parsed.
		String xml = "<enemys><enemy id='7' class='Dragon' hp='1' attackcd='1' movetime='1' goldrate='1' goldcount='1' hplen='1'"
				+ " offset='1' starty='1' speed='1' attack='1' type='5' hiteffect='9'/><enemy id='8' hp='x'/></enemys>";
		// Any Files method called with a path gets a handle whose read returns the inline XML,
		// whatever the path.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
				(proxy, method, args) -> new FileHandle((String) args[0]) {
					@Override
					public InputStream read() {
						return new ByteArrayInputStream(xml.getBytes());
					}
				});
		// loaded and hitEffects[7] are reset so the assertions see only what this load did.
		loaded = false;
		hitEffects[7] = null;
		assertThrows(NumberFormatException.class, EnemyConfig::load);
		// The failure on enemy 8 leaves loaded false, while enemy 7, parsed before it, keeps its
		// values. Its type falls back to DamageType.OTHER, and its hit effect stays null.
		assertFalse(loaded);
		assertEquals("Dragon", classNames[7]);
		assertEquals(DamageType.OTHER, weakPoints[7]);
		assertNull(hitEffects[7]);
	}
}

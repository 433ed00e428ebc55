/*
 * Parses the packaged enemy0 sprite through a Files proxy that serves given bytes for any path,
 * then checks the sequences, frames and per-part rectangles. Changing any one of three header
 * bytes must leave zero sequences.
 */
package com.talraria.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

public class SpriteAnimationTest {
	@After
	public void dropFiles() {
		// Gdx.files is static, so it is cleared after each test.
		Gdx.files = null;
	}

	private static byte[] enemySprite() throws IOException {
		// Reads a fresh copy from the test classpath on each call, so one corruption never carries
		// into the next case.
		try (InputStream in = SpriteAnimationTest.class.getResourceAsStream("/enemy/enemy0.sprite")) {
			return in.readAllBytes();
		}
	}

	private static SpriteAnimation load(byte[] bytes) {
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
				(proxy, method, args) -> new FileHandle((String) args[0]) {
					@Override
					public InputStream read() {
						return new ByteArrayInputStream(bytes);
					}
				});
		// No texture region is needed, because only the parsed data is read.
		return new SpriteAnimation("enemy0.sprite", (TextureRegion) null);
	}

	@Test
	public void readsSequencesOfFramesAndEachFramesPartRectangles() throws IOException {
		SpriteAnimation sprite = load(enemySprite());
		assertEquals(7, sprite.getSequenceCount());
		// Sequence 4 has five frames, which use sprites 0, 5, 6, 7 and 8.
		sprite.setSequence(4);
		int[] frames = new int[sprite.getFrameCount()];
		for (int i = 0; i < frames.length; i++) frames[i] = sprite.getSpriteAt(i);
		assertArrayEquals(new int[] {0, 5, 6, 7, 8}, frames);
		assertEquals(2, sprite.getPartCount(8));
		int[] parts = new int[8];
		for (int p = 0; p < 2; p++) {
			parts[p * 4] = sprite.getRegion(8, p);
			parts[p * 4 + 1] = sprite.getPartX(8, p);
			parts[p * 4 + 2] = sprite.getPartY(8, p);
			parts[p * 4 + 3] = sprite.getPartFlags(8, p);
		}
		// Sprite 8 has two parts, each given as region, x, y and flags.
		assertArrayEquals(new int[] {-25, 5, 50, 83, -25, -22, 50, 27}, parts);
	}

	@Test
	public void aWrongMagicVersionOrFlagsLeavesItUnloaded() throws IOException {
		// Each pair gives a byte offset and the value written there: offset 0 in the first int,
		// then the single bytes at offsets 4 and 5.
		for (int[] fault : new int[][] {{0, 0x54}, {4, 35}, {5, 0}}) {
			byte[] bytes = enemySprite();
			bytes[fault[0]] = (byte) fault[1];
			// A rejected header leaves zero sequences instead of throwing.
			assertEquals(0, load(bytes).getSequenceCount());
		}
	}
}

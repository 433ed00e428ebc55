/*
 * Records the draw calls of RevealActor, BitmapTextActor and SpriteAnimation through a proxy
 * Batch. The proxy keeps one live Color for getColor and setColor, and logs the 3-argument and
 * 10-argument draw calls as strings. The real shop atlas regions are used after restart.
 */
package com.talraria.resource;

import static com.talraria.GameHarness.restart;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawnActorsTest {
	private final List<String> draws = new ArrayList<>();
	private final Color color = new Color(Color.WHITE);
	private final Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class }, (p, m, a) -> {
		if (m.getName().equals("getColor")) return color;
		if (m.getName().equals("setColor") && a.length == 4) color.set((float) a[0], (float) a[1], (float) a[2], (float) a[3]);
		if (m.getName().equals("setColor") && a[0] instanceof Color) color.set((Color) a[0]);
		if (m.getName().equals("draw") && a.length == 3) {
			TextureRegion r = (TextureRegion) a[0];
			draws.add(r.getRegionX() + "+" + r.getRegionWidth() + "@" + a[1] + "," + a[2] + "a" + color.a);
		}
		// Batch's ten-argument draw takes region, x, y, origin x, origin y, width, height, scale
		// x, scale y and rotation. The log keeps the position, the size and the x scale, which
		// shows a mirror as -1.
		if (m.getName().equals("draw") && a.length == 10) draws.add(a[1] + "," + a[2] + " " + a[5] + "x" + a[6] + " flip " + a[7]);
		return null;
	});

	@Test
	public void revealShowsItsShareFromItsSideAndTextDrawsOneStripCellPerKnownChar() {
		restart();
		TextureRegion bar = Assets.getInstance().getShopAtlas().findRegion("processb2");
		TextureRegion digits = Assets.getInstance().getShopAtlas().findRegion("num");
		// The digit strip is 154 wide, which is 11 cells of 14: one for each of "0123456789/".
		assertEquals(168, bar.getRegionWidth());
		assertEquals(154, digits.getRegionWidth());
		int b = bar.getRegionX(), d = digits.getRegionX();

		RevealActor left = new RevealActor(bar, 7, true);
		RevealActor right = new RevealActor(bar, 7, false);
		left.setPosition(10, 20);
		right.setPosition(10, 20);
		// At progress 0 of 7 nothing shows. At 3 of 7, 168 × 3 / 7 = 72 pixels show, at the parent
		// alpha of 0.5.
		left.draw(batch, 1);
		left.setProgress(3);
		left.draw(batch, 0.5f);
		// The right-hand reveal takes its 72 pixels from the region's right end, at offset 168 -
		// 72 = 96, and draws them at 10 + 96 = 106. At 7 of 7, the whole 168 is shown.
		right.setProgress(3);
		right.draw(batch, 1);
		right.setProgress(7);
		right.draw(batch, 1);
		assertEquals(List.of(b + "+0@10.0,20.0a1.0", b + "+72@10.0,20.0a0.5", (b + 96) + "+72@106.0,20.0a1.0",
				b + "+168@10.0,20.0a1.0"), draws);

		draws.clear();
		// The second argument is the set of characters the strip holds, and the text starts empty,
		// so the first draw logs nothing. In "1x/0", '1' uses cell 1 at offset 14 and '/' uses
		// cell 10 at offset 140. The unknown 'x' draws nothing but still takes its 14-pixel slot,
		// so '/' lands at 5 + 28 = 33.
		BitmapTextActor text = new BitmapTextActor(digits, "0123456789/");
		text.setPosition(5, 7);
		text.draw(batch, 1);
		text.setText("1x/0");
		text.draw(batch, 0.5f);
		assertEquals(List.of((d + 14) + "+14@5.0,7.0a0.5", (d + 140) + "+14@33.0,7.0a0.5", d + "+14@47.0,7.0a0.5"), draws);
		// The actors restore the batch alpha to 1 after drawing at 0.5.
		assertEquals(1, color.a, 0);
	}

	@Test
	public void aMirroredSpritePartDrawsAtTheScaledSize() throws IOException {
		restart();
		// DataOutputStream writes big-endian values, building a minimal sprite file in the layout
		// the loader reads.
		File file = File.createTempFile("mirrored", ".sprite");
		file.deleteOnExit();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(1397772888);
			out.writeByte(34);
			out.writeByte(1);
			out.writeInt(1); // one region, 10 by 20
			for (int v : new int[] {0, 0, 10, 20}) out.writeShort(v);
			out.writeInt(1); // one frame of one part: region 0 at the anchor, transform 2 (mirrored)
			for (int v : new int[] {1, 0, 0}) out.writeInt(v);
			for (int v : new int[] {0, 0, 0, 0, 0, 0, 0, 2}) out.writeShort(v);
			out.writeInt(1); // one sequence of that frame, mode 0
			out.writeInt(1);
			out.writeByte(0);
			out.writeInt(0);
			out.writeShort(0);
		}
		SpriteAnimation sprite = new SpriteAnimation(file.getPath(), Assets.getInstance().getShopAtlas().findRegion("num"));
		// At scale 2 the 10 by 20 region is drawn 20 by 40 with an x scale of -1. It is placed at
		// 100 + 2 × 10 = 120 and 200 - 2 × 20 = 160.
		sprite.draw(batch, 100, 200, 2);
		assertEquals(List.of("120.0,160.0 20.0x40.0 flip -1.0"), draws);
	}
}

/*
 * Draws a two-frame blinking arrow at the screen edge that points toward an off-screen target. Its
 * place and rotation come from the angle of the line between the view position and the target.
 * Frames alternate every 100 ms of wall-clock time.
 */
package com.talraria.battle;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talraria.resource.GameAssets;

public final class HintArrow {
	
	public HintArrow(BattleScene battle) {
		screenWidth = battle.getWidth();
		screenHeight = battle.getHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		// Threshold from the screen's aspect; a direction beyond it sends the arrow to a side edge
		// instead of the row near the top.
		angle = Math.atan(screenWidth / screenHeight);
		TextureAtlas.AtlasRegion battleRegion = GameAssets.getInstance().getBattleAtlas().findRegion("tishi");
		frames = new Sprite[2];
		// Two 56 by 28 frames stacked in one atlas region.
		frames[0] = new Sprite(battleRegion, 0, 0, 56, 28);
		frames[1] = new Sprite(battleRegion, 0, 28, 56, 28);
		frameIndex = 0;
	}
	
	// Draws a blinking arrow at the screen edge pointing from the view position towards the source.
	public final void drawPointer(SpriteBatch batch, int sourceX, int sourceY, int x, int y) {
		// Horizontal offset over vertical offset, so a direction of 0 means the target lies
		// straight up or down. For example, equal x values give slope 0 and put the arrow at
		// centerX.
		double slope = ((double)x - sourceX) / (y - sourceY);
		double direction = Math.atan(slope);
		// Default placement: shifted from the centre by tan(direction) times centerY, clamped to
		// the screen width, 80 pixels below the top.
		int spriteX = (int)(centerX - Math.tan(direction) * centerY);
		if (spriteX < 0) {
			spriteX = 0;
		}
		if (spriteX > screenWidth) {
			spriteX = screenWidth;
		}
		int spriteY = screenHeight - 80;
		double angle = direction;
		// Target left of the view: the arrow moves to the left edge, or to its middle when the
		// direction is negative. The next branch mirrors this on the right edge.
		if (sourceX < x) {
			if (direction > this.angle) {
				spriteX = 0;
				spriteY = (int)(Math.tan(Math.PI / 2 - direction) * centerX) - 20 - 60 + centerY;
				angle = direction;
			} else if (direction < 0D) {
				spriteX = 0;
				spriteY = centerY - 20 - 60;
				angle = Math.PI / 2;
			}
		} else if (sourceX > x) {
			if (direction < -this.angle) {
				spriteX = screenWidth - 20 - 60;
				spriteY = (int)(Math.tan(Math.PI / 2 - Math.abs(direction)) * centerX) - 20 - 60 + centerY;
				angle = direction;
			} else if (direction > 0D) {
				spriteX = screenWidth - 20 - 60;
				spriteY = centerY - 20 - 60;
				angle = -Math.PI / 2;
			}
		}
		// Sprite rotation is in degrees and adds up on the sprite, so it is undone right after
		// drawing.
		angle = (180D * angle) / Math.PI;
		frames[frameIndex].setPosition(spriteX, spriteY);
		frames[frameIndex].rotate((float)angle);
		frames[frameIndex].draw(batch);
		frames[frameIndex].rotate(-(float)angle);
		long currentTime = System.currentTimeMillis();
		// Swaps frames at most once per 100 ms, which gives the blink.
		if (currentTime - lastFlipTime > 100L) {
			lastFlipTime = currentTime;
			frameIndex = frameIndex != 0 ? 0 : 1;
		}
	}
	
	private int screenHeight;
	private int screenWidth;
	private int centerX;
	private int centerY;
	private Sprite frames[];
	private int frameIndex;
	private long lastFlipTime;
	private double angle;

}

/*
 * Airstrike animation that locks input on creation and, as frames advance, drifts, drops
 * PlaneBombEffect instances and runs one collision check. It fades out over its last frames and
 * unlocks input from drawFrame.
 */
package com.talraria.stage.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.talraria.battle.BattleScene;
import com.talraria.battle.ViewportBounds;
import com.talraria.resource.SpriteAnimation;

import java.util.Random;

/**
 * Airstrike effect — shifts by 18 units per frame, drops two bombs at random
 * spots every sixth frame, adds a ViewportBounds on frame 12 and locks
 * player input until frame 29.
 */
public final class PlaneBombardmentEffect extends Effect {
	private int offset;
	private Rectangle area;
	private Random random;

	public PlaneBombardmentEffect(BattleScene battle, int x, int y) {
		super(battle, x, y, EffectType.SUPORT_PLANE);
		// The area covers x from half the screen width across the world minus one screen width,
		// and y from 450 up to world height minus half the screen height.
		this.area = new Rectangle(getBattle().getWidth() / 2, 450.0F,
				getBattle().getWorldWidth() - getBattle().getWidth(), getBattle().getWorldHeight() - 450 - getBattle().getHeight() / 2);
		this.random = new Random();
		// Input stays locked until drawFrame runs while the frame is 29.
		battle.setInputLocked(true);
	}

	@Override
	public final void onFrame() {
		this.offset += 18;

		// onFrame first sees frame 1, so drops happen on frames 6, 12, 18, 24 and so on, two bombs
		// each.
		if (getFrame() % 6 == 0) {
			for (int i = 0; i < 2; i++) {
				// Math.abs of the remainder keeps each spot between the area's edge and one unit
				// short of its width or height.
				int bombX = (int) area.x + Math.abs(random.nextInt() % (int) area.width);
				int bombY = (int) area.y + Math.abs(random.nextInt() % (int) area.height);
				getBattle().addProjectile(new PlaneBombEffect(getBattle(), bombX, bombY));
			}
		}

		if (getFrame() == 12) {
			getBattle().checkCollisions(new ViewportBounds(getBattle()));
		}
	}

	@Override
	public final void drawFrame(SpriteBatch batch, SpriteAnimation anim, int screenX, int screenY) {
		// offset grows by 18 per frame, so the sprite both shrinks and rises by offset as frames
		// pass.
		float scale = (float) (getY() - this.offset) / getBattle().getWorldHeight();
		float alpha = 1.0F;

		if (getFrame() >= 24) {
			// Alpha fades from 1.0 at frame 24 to 0.5 at frame 27 and 1/6 at frame 29.
			alpha = (30 - getFrame()) / 6.0F;
		}

		if (getFrame() == 29) {
			getBattle().setInputLocked(false);
		}

		Color c = batch.getColor().cpy();
		batch.setColor(c.r, c.g, c.b, alpha);
		anim.draw(batch, screenX, this.offset + screenY, scale);
		batch.setColor(c);
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}
}

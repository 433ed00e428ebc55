/*
 * Scene2d actor that draws one sequence of a SpriteAnimation at its own position. It keeps its own
 * frame index and pushes the sequence and frame into the sprite just before drawing.
 */
package com.talraria.resource;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class AnimationActor extends Actor {
	private SpriteAnimation sprite;
	private int sequence;
	private int frame;

	public AnimationActor(SpriteAnimation animation) {
		this.sprite = animation;
	}

	public AnimationActor(SpriteAnimation animation, int sequence) {
		this.sprite = animation;
		this.sequence = sequence;
	}

	/**
	 * Selects the sequence on the sprite first, because the sprite reports entry counts only for
	 * its current sequence.
	 */
	private int frameCount() {
		this.sprite.setSequence(this.sequence);
		return this.sprite.getFrameCount();
	}

	public final void advance() {
		this.frame++;
		if (this.frame >= frameCount()) {
			this.frame = 0;
		}
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * Stops on the last entry instead of wrapping, so isLastFrame stays true after the end is
	 * reached.
	 */
	public final void advanceOnce() {
		this.frame++;
		if (this.frame >= frameCount()) {
			this.frame = frameCount() - 1;
		}
	}

	public final boolean isLastFrame() {
		if (this.frame == frameCount() - 1) {
			return true;
		}
		return false;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		this.sprite.setSequence(this.sequence);
		this.sprite.setFrame(this.frame);
		this.sprite.draw(batch, (int) getX(), (int) getY(), 1.0f);
	}

	@Override
	public final Actor hit(float x, float y, boolean touchable) {
		return null;
	}
}

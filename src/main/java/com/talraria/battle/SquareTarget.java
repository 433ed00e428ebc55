/*
 * A fixed 50-pixel square centred on (x, y) that serves as a collision target. Both rectangle
 * getters return a new, identical box. For example, centre (100, 60) gives a box from (75, 35) to
 * (125, 85). The radius is kept apart from the square's size.
 */
package com.talraria.battle;

import com.badlogic.gdx.math.Rectangle;

public final class SquareTarget implements Hittable {
	
	public SquareTarget(int x, int y, int radius) {
		this.x = x;
		this.y = y;
		this.radius = radius;
		size = 50;
	}
	
	@Override
	public final Rectangle getHitBox() {
		return new Rectangle(x - size / 2, y - size / 2, size, size);
	}
	
	@Override
	public final Rectangle getBounds() {
		return new Rectangle(x - size / 2, y - size / 2, size, size);
	}
	
	@Override
	public final float getRadius() {
		return radius;
	}

	@Override
	public final int getY() {
		return y;
	}

	@Override
	public final int getX() {
		return x;
	}
	
	private int size;
	private int x;
	private int y;
	private int radius;
}

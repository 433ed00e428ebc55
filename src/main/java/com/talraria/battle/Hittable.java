/*
 * Shape used by collision checks: a hit box, a bounds rectangle, a radius and an integer position.
 */
package com.talraria.battle;

import com.badlogic.gdx.math.Rectangle;

public interface Hittable {
	
	public abstract Rectangle getHitBox();

	public abstract Rectangle getBounds();
	
	public abstract float getRadius();
	
	public abstract int getY();

	public abstract int getX();
	
}

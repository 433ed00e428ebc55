/*
 * Hittable that covers the whole BattleScene world. Its bounds and hit box run from (0,0) to the
 * world width and height, its centre is the integer half of each size, and its radius is a fixed
 * 1000.
 */
package com.talraria.battle;

import com.badlogic.gdx.math.Rectangle;

public final class ViewportBounds implements Hittable {
    private Rectangle bounds;
    private int centerX;
    private int centerY;

    public ViewportBounds(BattleScene battleScene) {
        this.bounds = new Rectangle(0.0F, 0.0F, (float)battleScene.getWorldWidth(), (float)battleScene.getWorldHeight());
        this.centerX = battleScene.getWorldWidth() / 2;
        this.centerY = battleScene.getWorldHeight() / 2;
    }

    @Override
    public final int getX() {
        return this.centerX;
    }

    @Override
    public final int getY() {
        return this.centerY;
    }

    @Override
    public final float getRadius() {
        return 1000.0F;
    }

    @Override
    public final Rectangle getBounds() {
        // getBounds and getHitBox return the same mutable Rectangle instance, so a change made
        // through one shows through the other.
        return this.bounds;
    }

    @Override
    public final Rectangle getHitBox() {
        return this.bounds;
    }
}

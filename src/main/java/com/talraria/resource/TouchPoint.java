package com.talraria.resource;

/**
 * One tracked touch: its position in screen units, the button and the pointer that made it.
 */
public final class TouchPoint {
    private int x, y;
    private final int button, pointer;

    /**
     * Position can change later through setX and setY. Button and pointer stay fixed.
     */
    public TouchPoint(int x, int y, int button, int pointer) {
        this.x = x;
        this.y = y;
        this.button = button;
        this.pointer = pointer;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getPointer() {
        return pointer;
    }
}

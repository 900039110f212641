/*
 * Extends Point with a mutable pair of control coordinates, so one object carries its own x and y
 * plus a control position that can be changed after construction.
 */
package com.drararex.core.utils.PolyUtils;

public final class QuadPoint extends Point {
    public static final int $stable = 8;
    private float controlX;
    private float controlY;

    public QuadPoint(float x, float y, float controlX, float controlY) {
        super(x, y);
        this.controlX = controlX;
        this.controlY = controlY;
    }

    public final float getControlX() {
        return this.controlX;
    }

    public final float getControlY() {
        return this.controlY;
    }

    public final void setControlX(float controlX) {
        this.controlX = controlX;
    }

    public final void setControlY(float controlY) {
        this.controlY = controlY;
    }

    @Override
    public String toString() {
        // Prints four comma-separated values with no spaces in the order x, y, controlX, controlY,
        // for example 1.0,2.0,3.0,4.0.
        return getX() + "," + getY() + "," + this.controlX + "," + this.controlY;
    }
}

/*
 * A LineShape with an extra connection point, connectToX and connectToY, both 0 until set, and its
 * own renderer field.
 */
package com.drararex.core.shape;

/**
 * Shape class for a whisker line.
 *
 */
public final class WhiskerShape extends LineShape {
    public static final int $stable = 8;
    private float connectToX;
    private float connectToY;
    /**
     * Shadows LineShape's private field; because both accessors are overridden, calls made through
     * a LineShape reference read and write this field instead.
     */
    private IShapeRenderer shapeRenderer;

    public final float getConnectToX() {
        return this.connectToX;
    }

    public final float getConnectToY() {
        return this.connectToY;
    }

    @Override
    public IShapeRenderer getShapeRenderer() {
        return this.shapeRenderer;
    }

    public final void setConnectToX(float connectToX) {
        this.connectToX = connectToX;
    }

    public final void setConnectToY(float connectToY) {
        this.connectToY = connectToY;
    }

    @Override
    public void setShapeRenderer(IShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }
}

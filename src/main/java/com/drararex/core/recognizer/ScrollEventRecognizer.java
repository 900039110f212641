/*
 * Carries one drag gesture's per-axis distances and velocities as mutable floats extending
 * EventRecognizer; each setter stores its value unchanged and the matching getter returns it.
 */
package com.drararex.core.recognizer;

/**
 * Recognizer class for Scroll (drag) event
 *
 * 滑动手势回调值
 */
public final class ScrollEventRecognizer extends EventRecognizer {
    public static final int $stable = 8;
    private float distanceX;
    private float distanceY;
    /**
     * Velocities are kept apart from the distances and, like them, stay 0 until set, since the
     * constructor assigns nothing.
     */
    private float velocityX;
    private float velocityY;

    public ScrollEventRecognizer() {
    }

    public final float getDistanceX() {
        return this.distanceX;
    }

    public final float getDistanceY() {
        return this.distanceY;
    }

    public final float getVelocityX() {
        return this.velocityX;
    }

    public final float getVelocityY() {
        return this.velocityY;
    }

    public final void setDistanceX(float distanceX) {
        this.distanceX = distanceX;
    }

    public final void setDistanceY(float distanceY) {
        this.distanceY = distanceY;
    }

    public final void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public final void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }
}

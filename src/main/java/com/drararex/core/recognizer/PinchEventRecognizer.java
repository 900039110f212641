/*
 * Carries the per-axis spans and overall scale of a two-finger pinch as mutable floats extending
 * EventRecognizer.
 */
package com.drararex.core.recognizer;

/**
 * Recognizer class for ScaleEvent event
 *
 * 二指缩放手势数据获取
 */
public final class PinchEventRecognizer extends EventRecognizer {
    public static final int $stable = 8;
    private float spanX;
    private float spanY;
    private float scale;

    /**
     * All three values start at 1.0 instead of the float default 0, so a read before any setter
     * yields 1.0 for each span and for scale.
     */
    public PinchEventRecognizer() {
        this.spanX = 1.0F;
        this.spanY = 1.0F;
        this.scale = 1.0F;
    }

    public final float getScale() {
        return this.scale;
    }

    public final float getSpanX() {
        return this.spanX;
    }

    public final float getSpanY() {
        return this.spanY;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setSpanX(float spanX) {
        this.spanX = spanX;
    }

    public final void setSpanY(float spanY) {
        this.spanY = spanY;
    }
}

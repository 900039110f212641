/*
 * Stores the horizontal and vertical distances of a long-press gesture on top of EventRecognizer;
 * each setter keeps its value as given, and both start at 0 until set.
 */
package com.drararex.core.recognizer;

/**
 * Recognizer class for LongPressEvent event
 *
 * 长按手势数据获取
 */
public final class LongPressEventRecognizer extends EventRecognizer {
    public static final int $stable = 8;
    private float distanceX;
    private float distanceY;

    public LongPressEventRecognizer() {
    }

    public final float getDistanceX() {
        return this.distanceX;
    }

    public final float getDistanceY() {
        return this.distanceY;
    }

    public final void setDistanceX(float distanceX) {
        this.distanceX = distanceX;
    }

    public final void setDistanceY(float distanceY) {
        this.distanceY = distanceY;
    }
}

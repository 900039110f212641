/*
 * Tracks scrolling along an axis whose natural content size may exceed a cap. The visible size is
 * the smaller of the two, and the offset is kept in zero to maxScroll. A NaN or non-positive cap
 * means no limit.
 */
package com.zoho.charts.plot.components;

public class AxisViewPortSize {
    private float cap = Float.NaN;
    private float naturalSize = 0f;
    private float scrollOffset = 0f;
    private float snapMaxScrollOverride = Float.NaN;

    /**
     * Example: natural 400, cap 100 gives maxScroll 300, so offset 280 plus 50 becomes 300;
     * returns whether the offset changed.
     */
    public boolean applyScrollDelta(float dragDelta) {
        float maxScroll = getMaxScroll();
        float oldOffset = scrollOffset;
        float newOffset = oldOffset + dragDelta;

        if (newOffset < 0) {
            newOffset = 0;
        }
        if (newOffset > maxScroll) {
            newOffset = maxScroll;
        }

        scrollOffset = newOffset;
        return newOffset != oldOffset;
    }

    /**
     * The setters never clamp, so call this after changing sizes or the offset.
     */
    public void clampScroll() {
        applyScrollDelta(0f);
    }

    public float getEffectiveSize() {
        if (!Float.isNaN(cap) && cap > 0f) {
            return Math.min(naturalSize, cap);
        }
        return naturalSize;
    }

    public float getMaxScroll() {
        float maxScroll = Math.max(0f, naturalSize - getEffectiveSize());
        // The override applies only when it exceeds the computed maximum, and NaN disables it.
        if (!Float.isNaN(snapMaxScrollOverride) && snapMaxScrollOverride > maxScroll) {
            return snapMaxScrollOverride;
        }
        return maxScroll;
    }

    public float getNaturalSize() {
        return naturalSize;
    }

    public float getCap() {
        return cap;
    }

    public float getScrollOffset() {
        return scrollOffset;
    }

    public boolean isClippingActive() {
        return !Float.isNaN(cap) && cap > 0f && naturalSize > cap;
    }

    public void setNaturalSize(float naturalSize) {
        this.naturalSize = naturalSize;
    }

    public void setCap(float cap) {
        this.cap = cap;
    }

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setSnapMaxScrollOverride(float snapMaxScrollOverride) {
        this.snapMaxScrollOverride = snapMaxScrollOverride;
    }
}

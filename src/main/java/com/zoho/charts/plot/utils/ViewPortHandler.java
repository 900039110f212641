/*
 * Keeps the content rectangle and the zoom and pan matrices in step with the view size. The
 * offsets are never stored: each is read back from the rectangle and the chart size, so a resize
 * has to read them before the size changes. Each new matrix and each limit change passes through
 * limit, which clamps only the scale entry and leaves the translation alone. Matrix reads and the
 * clamp share one nine-float scratch array, so a value read from it must be used before the next
 * read.
 */
package com.zoho.charts.plot.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The chart's drawing area: the view's size, the content rectangle inside the offsets, and the
 * user's zoom and pan, kept as one matrix for the x direction and one for y (each scales and
 * translates along its own x entries).
 */
public class ViewPortHandler {

    /**
     * Inset from the view by the four offsets; the offset getters derive their results from this
     * rectangle and the chart size.
     */
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    protected final Matrix mXTouchMatrix = new Matrix();
    protected final Matrix mYTouchMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, overwritten by every scale or translation read and by
     * every clamp.
     */
    private final float[] values = new float[9];

    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        // The offsets are read while the old width and height still apply. With width 400 and
        // right edge 380, offsetRight is 20, so after a resize to 500 the right edge becomes 480.
        // If the width were assigned first, offsetRight would come out as 120.
        float left = offsetLeft();
        float top = offsetTop();
        float right = offsetRight();
        float bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public boolean hasChartDimens() {
        return mChartHeight > 0 && mChartWidth > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // The right and bottom edges are measured in from the chart size. For example, height 300
        // with offsetBottom 30 puts the bottom edge at 270.
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        // Derived rather than stored, so it stays correct only while mChartWidth matches the width
        // the rectangle was built from.
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        // This is the live rectangle, so a caller that changes it moves the content area.
        return mContentRect;
    }

    public MPPointF getContentCenter() {
        return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY());
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public Matrix getXTouchMatrix() {
        return mXTouchMatrix;
    }

    public Matrix getYTouchMatrix() {
        return mYTouchMatrix;
    }

    /** Takes {@code newMatrix} as the x zoom and pan, kept within the scale limits, and redraws the chart if asked. */
    public Matrix refreshX(Matrix newMatrix, View chart, boolean invalidate) {
        // The caller's matrix is copied in first, so the field never shares an object with the
        // caller.
        mXTouchMatrix.set(newMatrix);
        limit(mXTouchMatrix, mMinScaleX, mMaxScaleX);
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        // The clamped scale is written back into the caller's matrix, so the caller and the
        // handler agree after the call.
        newMatrix.set(mXTouchMatrix);
        return newMatrix;
    }

    public Matrix refreshY(Matrix newMatrix, View chart, boolean invalidate) {
        mYTouchMatrix.set(newMatrix);
        limit(mYTouchMatrix, mMinScaleY, mMaxScaleY);
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        newMatrix.set(mYTouchMatrix);
        return newMatrix;
    }

    private void limit(Matrix matrix, float min, float max) {
        matrix.getValues(values);
        // Only the scale is clamped to [min, max], and the translation is kept. With min 1 and max
        // 4, a scale of 6 becomes 4 and a scale of 0.5 becomes 1.
        float scale = Math.min(Math.max(min, values[Matrix.MSCALE_X]), max);
        values[Matrix.MSCALE_X] = scale;
        matrix.setValues(values);
    }

    private float scaleOf(Matrix matrix) {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getScaleX() {
        return scaleOf(mXTouchMatrix);
    }

    public float getScaleY() {
        return scaleOf(mYTouchMatrix);
    }

    public float getTransX() {
        mXTouchMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getTransY() {
        mYTouchMatrix.getValues(values);
        // The y matrix also keeps its translation in the MTRANS_X entry, which matches how its
        // scale is read through MSCALE_X.
        return values[Matrix.MTRANS_X];
    }

    public void setMinimumScaleX(float xScale) {
        // The minimum is never below 1, so 0.5 becomes 1. The current x matrix is re-clamped at
        // once, so a new minimum takes effect without waiting for a gesture.
        mMinScaleX = Math.max(1f, xScale);
        limit(mXTouchMatrix, mMinScaleX, mMaxScaleX);
    }

    public void setMinimumScaleY(float yScale) {
        mMinScaleY = Math.max(1f, yScale);
        limit(mYTouchMatrix, mMinScaleY, mMaxScaleY);
    }

    public void setMaximumScaleX(float xScale) {
        // Zero means no upper limit and is stored as Float.MAX_VALUE.
        mMaxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
        limit(mXTouchMatrix, mMinScaleX, mMaxScaleX);
    }

    public void setMaximumScaleY(float yScale) {
        mMaxScaleY = yScale == 0f ? Float.MAX_VALUE : yScale;
        limit(mYTouchMatrix, mMinScaleY, mMaxScaleY);
    }

    public boolean canZoomOutMoreX() {
        // This is a strict comparison, so at exactly the minimum no further zoom-out is reported.
        return getScaleX() > mMinScaleX;
    }

    public boolean canZoomInMoreX() {
        return getScaleX() < mMaxScaleX;
    }

    public boolean canZoomOutMoreY() {
        return getScaleY() > mMinScaleY;
    }

    public boolean canZoomInMoreY() {
        return getScaleY() < mMaxScaleY;
    }

    public boolean isFullyZoomedOutX() {
        // Uses <= so it is the complement of canZoomOutMoreX.
        return getScaleX() <= mMinScaleX;
    }

    public boolean isFullyZoomedOutY() {
        return getScaleY() <= mMinScaleY;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public boolean isInBoundsLeft(float x) {
        // Allows a one-pixel tolerance, so a point at left minus 1 still counts as inside.
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        // Truncates toward zero to two decimals and then allows one pixel. With right 380, x =
        // 380.999 becomes 380.99, and 380 >= 379.99 passes.
        x = (float) ((int) (x * 100.f)) / 100.f;
        return mContentRect.right >= x - 1;
    }

    public boolean isInBoundsTop(float y) {
        // The top edge has no tolerance.
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        // Truncates to two decimals only, with no pixel tolerance. With bottom 300, y = 300.004
        // becomes 300.0 and passes, while y = 300.02 fails.
        y = (float) ((int) (y * 100.f)) / 100.f;
        return mContentRect.bottom >= y;
    }
}

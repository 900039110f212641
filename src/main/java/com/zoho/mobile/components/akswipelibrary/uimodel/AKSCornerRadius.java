package com.zoho.mobile.components.akswipelibrary.uimodel;

import com.zoho.mobile.components.akswipelibrary.util.ViewUtilsKt;

/**
 * Keeps each corner radius in both dp and px. The px values are computed only in the constructors,
 * so a later dp setter call leaves the matching px value stale unless its px setter is called too.
 */
public final class AKSCornerRadius {
    private float bottomLeftInDp;
    private float bottomLeftInPx;
    private float bottomRightInDp;
    private float bottomRightInPx;
    private float topLeftInDp;
    private float topLeftInPx;
    private float topRightInDp;
    private float topRightInPx;

    /**
     * Uniform radius: despite the parameter name, the one value is applied to all four corners. It
     * is converted to px once and shared.
     */
    public AKSCornerRadius(float topLeftInDp) {
        setTopLeftInDp$library_release(topLeftInDp);
        setTopRightInDp$library_release(topLeftInDp);
        setBottomRightInDp$library_release(topLeftInDp);
        setBottomLeftInDp$library_release(topLeftInDp);
        float radiusInPx = ViewUtilsKt.convertDpToPixel(topLeftInDp);
        setTopLeftInPx$library_release(radiusInPx);
        setTopRightInPx$library_release(radiusInPx);
        setBottomRightInPx$library_release(radiusInPx);
        setBottomLeftInPx$library_release(radiusInPx);
    }

    /**
     * Corners run clockwise from top-left, and each one is converted to px separately.
     */
    public AKSCornerRadius(float topLeftInDp, float topRightInDp, float bottomRightInDp, float bottomLeftInDp) {
        setTopLeftInDp$library_release(topLeftInDp);
        setTopRightInDp$library_release(topRightInDp);
        setBottomRightInDp$library_release(bottomRightInDp);
        setBottomLeftInDp$library_release(bottomLeftInDp);
        setTopLeftInPx$library_release(ViewUtilsKt.convertDpToPixel(topLeftInDp));
        setTopRightInPx$library_release(ViewUtilsKt.convertDpToPixel(topRightInDp));
        setBottomRightInPx$library_release(ViewUtilsKt.convertDpToPixel(bottomRightInDp));
        setBottomLeftInPx$library_release(ViewUtilsKt.convertDpToPixel(bottomLeftInDp));
    }

    public final float getBottomLeftInDp$library_release() {
        return this.bottomLeftInDp;
    }

    public final float getBottomLeftInPx$library_release() {
        return this.bottomLeftInPx;
    }

    public final float getBottomRightInDp$library_release() {
        return this.bottomRightInDp;
    }

    public final float getBottomRightInPx$library_release() {
        return this.bottomRightInPx;
    }

    public final float getTopLeftInDp$library_release() {
        return this.topLeftInDp;
    }

    public final float getTopLeftInPx$library_release() {
        return this.topLeftInPx;
    }

    public final float getTopRightInDp$library_release() {
        return this.topRightInDp;
    }

    public final float getTopRightInPx$library_release() {
        return this.topRightInPx;
    }

    public final void setBottomLeftInDp$library_release(float bottomLeftInDp) {
        this.bottomLeftInDp = bottomLeftInDp;
    }

    public final void setBottomLeftInPx$library_release(float bottomLeftInPx) {
        this.bottomLeftInPx = bottomLeftInPx;
    }

    public final void setBottomRightInDp$library_release(float bottomRightInDp) {
        this.bottomRightInDp = bottomRightInDp;
    }

    public final void setBottomRightInPx$library_release(float bottomRightInPx) {
        this.bottomRightInPx = bottomRightInPx;
    }

    public final void setTopLeftInDp$library_release(float topLeftInDp) {
        this.topLeftInDp = topLeftInDp;
    }

    public final void setTopLeftInPx$library_release(float topLeftInPx) {
        this.topLeftInPx = topLeftInPx;
    }

    public final void setTopRightInDp$library_release(float topRightInDp) {
        this.topRightInDp = topRightInDp;
    }

    public final void setTopRightInPx$library_release(float topRightInPx) {
        this.topRightInPx = topRightInPx;
    }
}

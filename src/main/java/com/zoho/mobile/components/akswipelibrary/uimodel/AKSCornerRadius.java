/*
 * Stores the radius of each of the four corners twice: once in dp as given, and once in pixels via
 * ViewUtilsKt.convertDpToPixel. Only the constructors link the two units. Each setter writes just
 * its own field, so code that changes a dp value through a setter must also set the matching px
 * value to keep them consistent. The getters return the stored values without converting again.
 */
package com.zoho.mobile.components.akswipelibrary.uimodel;

import com.zoho.mobile.components.akswipelibrary.util.ViewUtilsKt;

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
     * Applies one radius to all four corners, converting it to pixels once and reusing the result.
     * For example, AKSCornerRadius(8f) sets every dp field to 8 and every px field to
     * convertDpToPixel(8). Despite the parameter name, the value is not limited to the top-left
     * corner.
     */
    public AKSCornerRadius(float topLeftInDp) {
        setTopLeftInDp(topLeftInDp);
        setTopRightInDp(topLeftInDp);
        setBottomRightInDp(topLeftInDp);
        setBottomLeftInDp(topLeftInDp);
        float radiusInPx = ViewUtilsKt.convertDpToPixel(topLeftInDp);
        setTopLeftInPx(radiusInPx);
        setTopRightInPx(radiusInPx);
        setBottomRightInPx(radiusInPx);
        setBottomLeftInPx(radiusInPx);
    }

    /**
     * Corners are given clockwise from the top left: topLeft, topRight, bottomRight, bottomLeft.
     * Each corner's pixel value is converted separately from its own dp argument.
     */
    public AKSCornerRadius(float topLeftInDp, float topRightInDp, float bottomRightInDp, float bottomLeftInDp) {
        setTopLeftInDp(topLeftInDp);
        setTopRightInDp(topRightInDp);
        setBottomRightInDp(bottomRightInDp);
        setBottomLeftInDp(bottomLeftInDp);
        setTopLeftInPx(ViewUtilsKt.convertDpToPixel(topLeftInDp));
        setTopRightInPx(ViewUtilsKt.convertDpToPixel(topRightInDp));
        setBottomRightInPx(ViewUtilsKt.convertDpToPixel(bottomRightInDp));
        setBottomLeftInPx(ViewUtilsKt.convertDpToPixel(bottomLeftInDp));
    }

    public final float getBottomLeftInDp() {
        return this.bottomLeftInDp;
    }

    public final float getBottomLeftInPx() {
        return this.bottomLeftInPx;
    }

    public final float getBottomRightInDp() {
        return this.bottomRightInDp;
    }

    public final float getBottomRightInPx() {
        return this.bottomRightInPx;
    }

    public final float getTopLeftInDp() {
        return this.topLeftInDp;
    }

    public final float getTopLeftInPx() {
        return this.topLeftInPx;
    }

    public final float getTopRightInDp() {
        return this.topRightInDp;
    }

    public final float getTopRightInPx() {
        return this.topRightInPx;
    }

    public final void setBottomLeftInDp(float bottomLeftInDp) {
        this.bottomLeftInDp = bottomLeftInDp;
    }

    public final void setBottomLeftInPx(float bottomLeftInPx) {
        this.bottomLeftInPx = bottomLeftInPx;
    }

    public final void setBottomRightInDp(float bottomRightInDp) {
        this.bottomRightInDp = bottomRightInDp;
    }

    public final void setBottomRightInPx(float bottomRightInPx) {
        this.bottomRightInPx = bottomRightInPx;
    }

    public final void setTopLeftInDp(float topLeftInDp) {
        this.topLeftInDp = topLeftInDp;
    }

    public final void setTopLeftInPx(float topLeftInPx) {
        this.topLeftInPx = topLeftInPx;
    }

    public final void setTopRightInDp(float topRightInDp) {
        this.topRightInDp = topRightInDp;
    }

    public final void setTopRightInPx(float topRightInPx) {
        this.topRightInPx = topRightInPx;
    }
}

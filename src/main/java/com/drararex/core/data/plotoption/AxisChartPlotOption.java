/*
 * Holds the zoom width limit in pixels that axis-based option classes inherit, including the
 * scatter and heat map options.
 */
package com.drararex.core.data.plotoption;

public class AxisChartPlotOption extends IPlotOptions {

    /**
     * Starts at Float.MAX_VALUE, so any finite width falls below it until a setter lowers it.
     */
    private float maxWidthZoomRestrictionPixel=Float.MAX_VALUE;

    public final float getMaxWidthZoomRestrictionPixel() {
        return maxWidthZoomRestrictionPixel;
    }

    public final void setMaxWidthZoomRestrictionPixel(float value) {
        maxWidthZoomRestrictionPixel = value;
    }
}

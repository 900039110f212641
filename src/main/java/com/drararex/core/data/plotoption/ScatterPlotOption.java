/*
 * Axis options with a minimum and maximum shape size in pixels, which subclasses such as
 * BubblePlotOptions preset.
 */
package com.drararex.core.data.plotoption;

public class ScatterPlotOption extends AxisChartPlotOption {

    /**
     * Both fields start at 0 here. Nothing checks that the minimum stays at or below the maximum.
     */
    private float minimumShapeSizeInPixel;
    private float maximumShapeSizeInPixel;


    public final float getMaximumShapeSizeInPixel() {
        return maximumShapeSizeInPixel;
    }

    public final float getMinimumShapeSizeInPixel() {
        return minimumShapeSizeInPixel;
    }

    public final void setMaximumShapeSizeInPixel(float value) {
        maximumShapeSizeInPixel = value;
    }

    public final void setMinimumShapeSizeInPixel(float value) {
        minimumShapeSizeInPixel = value;
    }
}

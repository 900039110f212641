/*
 * Heat map settings built on the axis options: minimum cell width and height, a bar size factor, a
 * size index and a truncation flag for labels. Values are stored as given.
 */
package com.drararex.core.data.plotoption;

public final class HeatMapPlotOption extends AxisChartPlotOption {

    /**
     * Both minimums start at 0 and are not checked against each other or the bar size.
     */
    private float minWidPx;
    private float minHeightPx;
    /**
     * Starts at 1.
     */
    private float fBarSize=1f;
    /**
     * -1 is the default index when none has been set.
     */
    private int sizeIndex=-1;
    /**
     * Starts true, so long labels are truncated unless it is switched off.
     */
    private boolean truncateLongDataLabels=true;

    public final float getFBarSize() {
        return fBarSize;
    }

    public final float getMinHeightPx() {
        return minHeightPx;
    }

    public final float getMinWidPx() {
        return minWidPx;
    }

    public final int getSizeIndex() {
        return sizeIndex;
    }

    public final boolean getTruncateLongDataLabels() {
        return truncateLongDataLabels;
    }

    public final void setFBarSize(float value) {
        fBarSize = value;
    }

    public final void setMinHeightPx(float value) {
        minHeightPx = value;
    }

    public final void setMinWidPx(float value) {
        minWidPx = value;
    }

    public final void setSizeIndex(int value) {
        sizeIndex = value;
    }

    public final void setTruncateLongDataLabels(boolean z) {
        truncateLongDataLabels = z;
    }
}

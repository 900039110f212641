/*
 * Line data-set options extended with area fill settings: a fill color, a flag that turns filling
 * on or off, and a fill alpha.
 */
package com.drararex.core.data.datasetoption;

import com.drararex.core.color.Color;

public final class AreaRadarDataSetOption extends LineDataSetOption {
    public static final int $stable = 8;
    /**
     * Null until setAreaFillColor is called, because no default color is assigned here.
     */
    private Color areaFillColor;
    /**
     * Filling starts on, with a fill alpha of 0.5.
     */
    private boolean drawFilled = true;
    private double areaFillAlpha = 0.5;

    public final double getAreaFillAlpha() {
        return this.areaFillAlpha;
    }

    public final Color getAreaFillColor() {
        return this.areaFillColor;
    }

    public final boolean getDrawFilled() {
        return this.drawFilled;
    }

    public final void setAreaFillAlpha(double areaFillAlpha) {
        this.areaFillAlpha = areaFillAlpha;
    }

    public final void setAreaFillColor(Color color) {
        this.areaFillColor = color;
    }

    public final void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }
}

/*
 * Mutable holder for the overview's height and width percentages and its padding, with plain
 * getters and setters that validate nothing.
 */
package com.drararex.core.components;

import com.drararex.core.utils.BoundsRect;
public final class OverviewConfig {
    public static final int $stable = 8;
    /**
     * Both percentages start at 0 because neither an initializer nor a constructor sets them.
     */
    private float overviewHeightPercentage;
    private float overviewWidthPercentage;
    /**
     * Null until setPadding is called, so callers that read it must handle null.
     */
    private BoundsRect padding;

    public final float getOverviewHeightPercentage() {
        return this.overviewHeightPercentage;
    }

    public final float getOverviewWidthPercentage() {
        return this.overviewWidthPercentage;
    }

    public final BoundsRect getPadding() {
        return this.padding;
    }

    public final void setOverviewHeightPercentage(float overviewHeightPercentage) {
        this.overviewHeightPercentage = overviewHeightPercentage;
    }

    public final void setOverviewWidthPercentage(float overviewWidthPercentage) {
        this.overviewWidthPercentage = overviewWidthPercentage;
    }

    public final void setPadding(BoundsRect boundsRect) {
        this.padding = boundsRect;
    }
}

/*
 * Callbacks between a primary chart and its overview for redraws, access to the overview chart and
 * slider, and range updates.
 */
package com.drararex.core.components;

import com.drararex.core.viz.ZChart;

public interface OverViewListener {
    void callRedraw();

    ZChart getOverviewChartRef();

    RangeSliderObject getRangeSliderObject();

    void rangeUpdatedOnPrimaryChart(double start, double end);
}

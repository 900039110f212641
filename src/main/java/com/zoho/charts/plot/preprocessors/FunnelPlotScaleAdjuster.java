package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;

/** This chart type has no axes to pad: no padding, no zoom. */
public class FunnelPlotScaleAdjuster extends IPlotScaleAdjuster {

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float scale) {
        resetValues();
    }
}

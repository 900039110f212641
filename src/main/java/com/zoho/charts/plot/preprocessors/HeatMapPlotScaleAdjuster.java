package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;

/** Heat map cells are one unit square around their (x, y): half a unit of padding on every axis. */
public class HeatMapPlotScaleAdjuster extends IPlotScaleAdjuster {

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float scale) {
        setxMinPadVal(0.5);
        setxMaxPadVal(0.5);
        for (YAxis axis : chart.getYAxisList()) {
            setYMinPadVal(axis.getAxisIndex(), 0.5);
            setYMaxPadVal(axis.getAxisIndex(), 0.5);
        }
    }
}

package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;

/** Carries the axes' padding in pixels (minPxPadVal / maxPxPadVal), which the chart turns into axis values. */
public class PxPaddingScaleAdjuster extends IPlotScaleAdjuster {

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float scale) {
        setxMinPadVal(chart.getXAxis().getMinPxPadVal());
        setxMaxPadVal(chart.getXAxis().getMaxPxPadVal());
        for (YAxis axis : chart.getYAxisList()) {
            setYMinPadVal(axis.getAxisIndex(), axis.getMinPxPadVal());
            setYMaxPadVal(axis.getAxisIndex(), axis.getMaxPxPadVal());
        }
    }

    /**
     * The axis value that {@code padPixel} pixels stand for on an axis showing {@code valueRange}
     * over {@code pixelRange} pixels (0 when the axis has no length).
     */
    public static double returnPadPixelForValue(double valueRange, double padPixel, double pixelRange) {
        if (pixelRange <= 0) {
            return 0;
        }
        return valueRange * padPixel / pixelRange;
    }
}

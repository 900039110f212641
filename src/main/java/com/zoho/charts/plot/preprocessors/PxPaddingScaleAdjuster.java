package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;

/** Turns the axes' padding in pixels (minPxPadVal / maxPxPadVal) into axis values at the plot's length and zoom. */
public class PxPaddingScaleAdjuster extends IPlotScaleAdjuster {

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float scale) {
        float xLength = (chart.isRotated() ? chart.getContentRect().height() : chart.getContentRect().width()) * scale;
        float yLength = (chart.isRotated() ? chart.getContentRect().width() : chart.getContentRect().height()) * chart.getViewPortHandler().getScaleY();
        double xRange = chart.getXAxis().mAxisRange;
        setxMinPadVal(returnPadPixelForValue(xRange, chart.getXAxis().getMinPxPadVal(), xLength));
        setxMaxPadVal(returnPadPixelForValue(xRange, chart.getXAxis().getMaxPxPadVal(), xLength));
        for (YAxis axis : chart.getYAxisList()) {
            setYMinPadVal(axis.getAxisIndex(), returnPadPixelForValue(axis.mAxisRange, axis.getMinPxPadVal(), yLength));
            setYMaxPadVal(axis.getAxisIndex(), returnPadPixelForValue(axis.mAxisRange, axis.getMaxPxPadVal(), yLength));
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

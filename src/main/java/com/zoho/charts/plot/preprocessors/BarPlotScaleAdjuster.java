package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.BarPlotOptions;

/**
 * Bars stand on x values and are up to one x unit wide, so the x axis is padded by half a unit
 * each side; when the bars would be narrower than the options' minimum width the view zooms in.
 */
public class BarPlotScaleAdjuster extends IPlotScaleAdjuster {

    private final ZChart.ChartType chartType;

    public BarPlotScaleAdjuster(ZChart.ChartType chartType) {
        this.chartType = chartType;
    }

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float scale) {
        if (chart.getData() == null
                || ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), chartType).isEmpty()) {
            return;
        }
        setxMinPadVal(0.5);
        setxMaxPadVal(0.5);
        findWidthRestrictionScaleForPadVal(chart, xMinPadVal, xMaxPadVal);
    }

    /** The zoom (at least 1) that makes the bars as wide as the minimum width the options ask for. */
    public void findWidthRestrictionScaleForPadVal(ZChart chart, Double xMinPad, Double xMaxPad) {
        BarPlotOptions options = chart.getPlotOptions().get(chartType) instanceof BarPlotOptions
                ? (BarPlotOptions) chart.getPlotOptions().get(chartType) : null;
        scaleX = 1f;
        if (options == null || options.barMinWidPx <= 0) {
            return;
        }
        double range = chart.getXAxis().mAxisRange
                + (xMinPad == null ? 0 : xMinPad) + (xMaxPad == null ? 0 : xMaxPad);
        float length = chart.isRotated() ? chart.getContentRect().height() : chart.getContentRect().width();
        if (range <= 0 || length <= 0) {
            return;
        }
        double barWidthPx = options.fBarWidth * length / range;
        if (barWidthPx > 0 && barWidthPx < options.barMinWidPx) {
            scaleX = (float) (options.barMinWidPx / barWidthPx);
        }
    }
}

package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.plot.charts.ZChart;

/** Lines and areas beside bars are padded like the bars (half a unit), so their points sit on the bars' centres. */
public class LinePlotScaleAdjuster extends IPlotScaleAdjuster {

    private final ZChart.ChartType chartType;
    private final boolean isBarPresent;

    public LinePlotScaleAdjuster(ZChart.ChartType chartType, boolean isBarPresent) {
        this.chartType = chartType;
        this.isBarPresent = isBarPresent;
    }

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float scale) {
        if (chart.getData() == null
                || ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), chartType).isEmpty()) {
            return;
        }
        double pad = isBarPresent ? 0.5 : 0;
        setxMinPadVal(pad);
        setxMaxPadVal(pad);
    }
}

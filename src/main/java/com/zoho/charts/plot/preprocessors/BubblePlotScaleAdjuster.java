package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.plot.charts.ZChart;

/** Bubbles are padded by half a unit on x beside bars, and by a tenth of the range otherwise so that edge bubbles show whole. */
public class BubblePlotScaleAdjuster extends IPlotScaleAdjuster {

    private final ZChart.ChartType chartType;
    private final boolean isBarPresent;

    public BubblePlotScaleAdjuster(ZChart.ChartType chartType, boolean isBarPresent) {
        this.chartType = chartType;
        this.isBarPresent = isBarPresent;
    }

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float scale) {
        if (chart.getData() == null
                || ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), chartType).isEmpty()) {
            return;
        }
        double pad = isBarPresent ? 0.5 : chart.getXAxis().mAxisRange * 0.1;
        setxMinPadVal(pad);
        setxMaxPadVal(pad);
    }
}

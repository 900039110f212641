/*
 * Holds one chart together with its legend and tooltip views. instantiate creates a ZChartObject
 * and stores it, then calls init to put new legend and tooltip views in place, and returns the
 * chart. Until instantiate, init or a setter runs, all three fields are null.
 */
package com.drararex.core.jsonparser.model;

import com.drararex.core.viz.ZChart;
import com.drararex.core.viz.ZChartObject;

public final class ZCChartContainer {

    public static final int $stable = 8;

    private ZChart chart;

    private ZCLegendView legend;

    private ZCTooltipView tooltipView;

    public final ZChart getChart() {
        return this.chart;
    }

    public final ZCLegendView getLegend() {
        return this.legend;
    }

    public final ZCTooltipView getTooltipView() {
        return this.tooltipView;
    }

    public final void init() {
        this.legend = new ZCLegendView();
        this.tooltipView = new ZCTooltipView();
    }

    /**
     * The chart is assigned before init runs, and calling this again replaces the chart, legend
     * and tooltip with new objects.
     */
    public final ZChart instantiate() {
        chart = new ZChartObject();
        init();
        return chart;
    }

    public final void setChart(ZChart chart) {
        this.chart = chart;
    }

    public final void setLegend(ZCLegendView legend) {
        this.legend = legend;
    }

    public final void setTooltipView(ZCTooltipView tooltipView) {
        this.tooltipView = tooltipView;
    }
}

package com.zoho.charts.shape;

/** The bars of a bar range chart: one series of shapes, drawn in order. */
public class BarRangePlotObject extends DataPlotObject {

    public PlotSeries getBarRangeSeries() {
        return plotSeries;
    }

    public void setBarRangeSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

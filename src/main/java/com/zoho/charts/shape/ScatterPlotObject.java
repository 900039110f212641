package com.zoho.charts.shape;

/** The markers of a scatter chart: one series of shapes, drawn in order. */
public class ScatterPlotObject extends DataPlotObject {

    public PlotSeries getScatterSeries() {
        return plotSeries;
    }

    public void setScatterSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

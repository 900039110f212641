package com.zoho.charts.shape;

/** The small pies of a bubble pie chart: one series of shapes, drawn in order. */
public class BubblePiePlotObject extends DataPlotObject {

    public PlotSeries getBubblePieSeries() {
        return plotSeries;
    }

    public void setBubblePieSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

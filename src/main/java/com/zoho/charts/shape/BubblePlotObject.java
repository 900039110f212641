package com.zoho.charts.shape;

/** The bubbles of a bubble chart: one series of shapes, drawn in order. */
public class BubblePlotObject extends DataPlotObject {

    public PlotSeries getBubbleSeries() {
        return plotSeries;
    }

    public void setBubbleSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

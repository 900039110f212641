package com.zoho.charts.shape;

/** The bubbles of a packed bubble chart: one series of shapes, drawn in order. */
public class PackedBubblePlotObject extends DataPlotObject {

    public PlotSeries getPackedBubbleSeries() {
        return plotSeries;
    }

    public void setPackedBubbleSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

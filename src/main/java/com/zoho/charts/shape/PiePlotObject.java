package com.zoho.charts.shape;

/** The slices of a pie or donut: one series of shapes, drawn in order. */
public class PiePlotObject extends DataPlotObject {

    public PlotSeries getPieSeries() {
        return plotSeries;
    }

    public void setPieSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

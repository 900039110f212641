package com.zoho.charts.shape;

/** The bars of a bar chart: one series of shapes, drawn in order. */
public class BarPlotObject extends DataPlotObject {

    public PlotSeries getBarSeries() {
        return plotSeries;
    }

    public void setBarSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

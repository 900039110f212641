package com.zoho.charts.shape;

/** The bands of an area range chart: one series of shapes, drawn in order. */
public class AreaRangePlotObject extends DataPlotObject {

    public PlotSeries getAreaRangeSeries() {
        return plotSeries;
    }

    public void setAreaRangeSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

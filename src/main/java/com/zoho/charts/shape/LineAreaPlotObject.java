package com.zoho.charts.shape;

/** The lines, areas and markers of a line or area chart: one series of shapes, drawn in order. */
public class LineAreaPlotObject extends DataPlotObject {

    public PlotSeries getLineAreaSeries() {
        return plotSeries;
    }

    public void setLineAreaSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

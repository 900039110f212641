package com.zoho.charts.shape;

/** The rings of slices of a sunburst: one series of shapes, drawn in order. */
public class SunBurstPlotObject extends DataPlotObject {

    public PlotSeries getSunBurstSeries() {
        return plotSeries;
    }

    public void setSunBurstSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

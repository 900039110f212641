package com.zoho.charts.shape;

/** The cells of a heat map: one series of shapes, drawn in order. */
public class HeatMapPlotObject extends DataPlotObject {

    public PlotSeries getHeatMapSeries() {
        return plotSeries;
    }

    public void setHeatMapSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

package com.zoho.charts.shape;

/** The regions of a geo map: one series of shapes, drawn in order. */
public class GeoMapPlotObject extends DataPlotObject {

    public PlotSeries getGeoMapPlotSeries() {
        return plotSeries;
    }

    public void setGeoMapPlotSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

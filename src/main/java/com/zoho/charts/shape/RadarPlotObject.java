package com.zoho.charts.shape;

/** The polygons and markers of a radar chart: one series of shapes, drawn in order. */
public class RadarPlotObject extends DataPlotObject {

    public PlotSeries getRadarSeries() {
        return plotSeries;
    }

    public void setRadarPlotSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

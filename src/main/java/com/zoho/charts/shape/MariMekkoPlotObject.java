package com.zoho.charts.shape;

/** The bars of a marimekko chart: one series of shapes, drawn in order. */
public class MariMekkoPlotObject extends DataPlotObject {

    public PlotSeries getMariMekkoSeries() {
        return plotSeries;
    }

    public void setMariMekkoSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

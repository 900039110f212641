package com.zoho.charts.shape;

/** The bars of a waterfall chart: one series of shapes, drawn in order. */
public class WaterFallPlotObject extends DataPlotObject {

    public PlotSeries getWaterFallSeries() {
        return plotSeries;
    }

    public void setWaterFallSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

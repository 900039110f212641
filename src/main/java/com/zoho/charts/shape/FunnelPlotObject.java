package com.zoho.charts.shape;

/** The slices of a funnel: one series of shapes, drawn in order. */
public class FunnelPlotObject extends DataPlotObject {

    public PlotSeries getFunnelSeries() {
        return plotSeries;
    }

    public void setFunnelSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

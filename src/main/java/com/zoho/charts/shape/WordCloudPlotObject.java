package com.zoho.charts.shape;

/** The words of a word cloud: one series of shapes, drawn in order. */
public class WordCloudPlotObject extends DataPlotObject {

    public PlotSeries getWordCloudSeries() {
        return plotSeries;
    }

    public void setWordCloudSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }
}

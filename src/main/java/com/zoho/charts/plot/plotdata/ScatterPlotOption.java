package com.zoho.charts.plot.plotdata;

/** Scatter chart settings: the marker size range in pixels (0: the markers' own size). */
public class ScatterPlotOption extends AxisChartPlotOption {

    public float minimumShapeSizeInPixel = 0f;

    public float maximumShapeSizeInPixel = 0f;
}

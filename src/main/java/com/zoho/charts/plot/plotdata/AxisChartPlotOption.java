package com.zoho.charts.plot.plotdata;

/** Settings shared by the chart types drawn against an x and a y axis. */
public class AxisChartPlotOption extends IPlotOptions {

    /** Zooming in stops once a shape would be wider than this many pixels; MAX_VALUE: no limit. */
    public float maxWidthZoomRestrictionPixel = Float.MAX_VALUE;
}

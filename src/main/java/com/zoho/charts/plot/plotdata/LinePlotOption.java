package com.zoho.charts.plot.plotdata;

/** Line chart settings. */
public class LinePlotOption extends AxisChartPlotOption {

    /** Stacks the data sets' values on each other. */
    public boolean isStack = false;
}

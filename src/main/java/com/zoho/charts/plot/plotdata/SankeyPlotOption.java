package com.zoho.charts.plot.plotdata;

/** Sankey settings. */
public class SankeyPlotOption extends IPlotOptions {
}

package com.zoho.charts.plot.plotdata;

/** Area range chart settings (a band between a low and a high value). */
public class AreaRangePlotOption extends AxisChartPlotOption {
}

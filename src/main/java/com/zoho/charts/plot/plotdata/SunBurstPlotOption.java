package com.zoho.charts.plot.plotdata;

/** Sunburst settings: rings of slices, each ring the children of the one inside. */
public class SunBurstPlotOption extends PiePlotOptions {
}

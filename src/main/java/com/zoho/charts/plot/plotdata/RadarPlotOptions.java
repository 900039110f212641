package com.zoho.charts.plot.plotdata;

/** Radar chart settings. */
public class RadarPlotOptions extends PolarPlotBase {

    public boolean isStack = false;
}

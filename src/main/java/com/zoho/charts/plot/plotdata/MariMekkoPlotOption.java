package com.zoho.charts.plot.plotdata;

/** Marimekko settings: bar widths from the entry's objectData value at sizeIndex. */
public class MariMekkoPlotOption extends BarPlotOptions {

    public int sizeIndex = -1;
}

package com.zoho.charts.plot.plotdata;

/** Word cloud settings. */
public class WordCloudPlotOption extends IPlotOptions {
}

package com.zoho.charts.plot.plotdata;

import com.zoho.charts.model.Gradient.Gradient;

/**
 * Settings of one chart type. colourIndex -1 colours shapes by data set; any other value colours
 * each entry by its objectData value at that index through the colour axis.
 */
public abstract class IPlotOptions {

    public int colourIndex = -1;

    /** Gradient applied to the plot's shapes; null draws them in plain colours. */
    public Gradient gradient = null;
}

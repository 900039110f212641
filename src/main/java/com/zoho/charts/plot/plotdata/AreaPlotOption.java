package com.zoho.charts.plot.plotdata;

/** Area chart settings; an area is a filled line. */
public class AreaPlotOption extends LinePlotOption {

    /** Fills down to zero (true) or to the bottom of the plot (false). */
    public boolean startAreaFromZero = true;
}

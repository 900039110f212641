package com.zoho.charts.plot.plotdata;

/** Heat map settings: cells sized by fBarSize (fraction of a category), coloured by colourIndex. */
public class HeatMapPlotOption extends AxisChartPlotOption {

    public float fBarSize = 1f;

    public int sizeIndex = -1;

    /** Shortens labels that do not fit in their cell. */
    public boolean truncateLongDataLabels = true;
}

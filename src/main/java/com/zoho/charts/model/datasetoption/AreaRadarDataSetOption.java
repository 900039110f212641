package com.zoho.charts.model.datasetoption;

/** An area, area-range or radar series: a line whose inside may be filled. */
public class AreaRadarDataSetOption extends LineDatasetOption {

    public boolean drawFilled = true;
    /** The fill colour, or -1 for the data set's colour. */
    public int areaFillColor = -1;
    /** The fill's alpha, 0..255. */
    public int areaFillAlpha = 85;
}

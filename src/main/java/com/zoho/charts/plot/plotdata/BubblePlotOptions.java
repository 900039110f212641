package com.zoho.charts.plot.plotdata;

import com.zoho.charts.plot.utils.Utils;

/** Bubble chart settings: bubble size comes from the entry's objectData value at sizeIndex. */
public class BubblePlotOptions extends ScatterPlotOption {

    public int sizeIndex = -1;

    /** Draws labels that do not fit inside their bubble. */
    public boolean showLongDataLabels = false;

    public BubblePlotOptions() {
        minimumShapeSizeInPixel = Utils.convertDpToPixel(20f);
        maximumShapeSizeInPixel = Utils.convertDpToPixel(50f);
    }
}

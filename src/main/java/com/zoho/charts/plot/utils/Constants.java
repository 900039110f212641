package com.zoho.charts.plot.utils;

/** Constants of the chart engine. */
public class Constants {

    /** What a drag on the plot does: nothing yet, pan the view, or drill through the data. */
    public enum Action {
        NONE, PAN, DRILL
    }
}

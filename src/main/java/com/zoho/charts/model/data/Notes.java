package com.zoho.charts.model.data;

import com.zoho.charts.plot.handlers.ChartEventHandler;

/** The notes of a chart, whether they show, and what a tap on one does. */
public class Notes {

    public NoteEntry[] noteEntries = new NoteEntry[0];
    public boolean isEnabled = true;
    private ChartEventHandler tapEventHandler;

    public ChartEventHandler getTapEventHandler() {
        return tapEventHandler;
    }

    public void setTapEventHandler(ChartEventHandler tapEventHandler) {
        this.tapEventHandler = tapEventHandler;
    }
}

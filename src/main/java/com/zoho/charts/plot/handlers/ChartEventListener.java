package com.zoho.charts.plot.handlers;

/** One kind of gesture of a chart (tap, scroll, pinch, ...) and the handler that answers it. */
public class ChartEventListener<H extends ChartEventHandler> {

    public H handler;
    private boolean enable = true;

    public ChartEventListener() {
    }

    public ChartEventListener(H handler) {
        this.handler = handler;
    }

    /** Whether the gesture is answered at all. */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

package com.zoho.charts.plot.utils;

/** A transformer over the whole content area of the chart (pan and zoom of the view port's x matrix). */
public class CommonTransformer extends Transformer {

    private final ViewPortHandler viewPortHandler;

    public CommonTransformer(ViewPortHandler viewPortHandler) {
        super(viewPortHandler.getXTouchMatrix());
        this.viewPortHandler = viewPortHandler;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }
}

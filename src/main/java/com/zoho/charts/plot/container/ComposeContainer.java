package com.zoho.charts.plot.container;

import android.content.Context;
import android.util.AttributeSet;

/** A chart container made in code for Compose screens (AndroidView), laid out like ChartContainer. */
public class ComposeContainer extends ChartContainer {

    public ComposeContainer(Context context) {
        super(context);
    }

    public ComposeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

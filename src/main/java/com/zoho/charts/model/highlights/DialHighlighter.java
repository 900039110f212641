package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose DIAL shape lies under the touch. */
public class DialHighlighter extends ChartHighlighter {

    public DialHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.DIAL, x, y);
    }
}

package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose PIE shape lies under the touch. */
public class PieHighlighter extends ChartHighlighter {

    public PieHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.PIE, x, y);
    }
}

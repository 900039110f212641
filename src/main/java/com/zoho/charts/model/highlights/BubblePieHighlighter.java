package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose BUBBLE_PIE shape lies under the touch. */
public class BubblePieHighlighter extends ChartHighlighter {

    public BubblePieHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.BUBBLE_PIE, x, y);
    }
}

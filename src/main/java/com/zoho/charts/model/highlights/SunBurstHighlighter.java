package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose SUNBURST shape lies under the touch. */
public class SunBurstHighlighter extends ChartHighlighter {

    public SunBurstHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.SUNBURST, x, y);
    }
}

package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose FUNNEL shape lies under the touch. */
public class FunnelHighlighter extends ChartHighlighter {

    public FunnelHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.FUNNEL, x, y);
    }
}

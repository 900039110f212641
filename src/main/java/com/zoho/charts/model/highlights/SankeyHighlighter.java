package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose SANKEY shape lies under the touch. */
public class SankeyHighlighter extends ChartHighlighter {

    public SankeyHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.SANKEY, x, y);
    }
}

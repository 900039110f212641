package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose PACKED_BUBBLE shape lies under the touch. */
public class PackedBubbleHighlighter extends ChartHighlighter {

    public PackedBubbleHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.PACKED_BUBBLE, x, y);
    }
}

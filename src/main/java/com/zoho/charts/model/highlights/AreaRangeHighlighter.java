package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose AREA_RANGE shape lies under the touch. */
public class AreaRangeHighlighter extends ChartHighlighter {

    public AreaRangeHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.AREA_RANGE, x, y);
    }
}

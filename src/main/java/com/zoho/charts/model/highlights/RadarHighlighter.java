package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose RADAR shape lies under the touch. */
public class RadarHighlighter extends ChartHighlighter {

    public RadarHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.RADAR, x, y);
    }
}

package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose MARIMEKKO shape lies under the touch. */
public class MariMekkoHighlighter extends ChartHighlighter {

    public MariMekkoHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.MARIMEKKO, x, y);
    }
}

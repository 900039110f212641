package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

/** Highlights the entry whose WORD_CLOUD shape lies under the touch. */
public class WordCloudHighlighter extends ChartHighlighter {

    public WordCloudHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return getHighlightByShape(ZChart.ChartType.WORD_CLOUD, x, y);
    }
}

package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.charts.ZChart;

import java.util.ArrayList;

/**
 * Class to handle the highlighters of all the {@link ZChart.ChartType} the {@link #chart} instance contains.
 */
public class ChartHighlighterManager {

    /**
     * {@link ArrayList} to store the added highlighters.
     */
    ArrayList<ChartHighlighter> highlighters = new ArrayList<>();

    /**
     * Specifies whether a bar highlighter was added.
     */
    boolean isBarPresent = false;

    /**
     * The {@link ChartHighlighter} that was added as the bar highlighter.
     */
    ChartHighlighter barHighlighter = null;
    /**
     * Instance of the {@link ZChart}.
     */
    ZChart chart;

    public ChartHighlighterManager(ZChart chart) {
        this.chart = chart;
    }

    /**
     * Only the latest highlighter added with isBar counts as the bar highlighter. An instance
     * already listed is not added again.
     */
    public void add(ChartHighlighter highlighter, boolean isBar) {
        if (isBar) {
            isBarPresent = true;
            barHighlighter = highlighter;
        }

        if(!highlighters.contains(highlighter)) {
            highlighters.add(highlighter);
        }
    }

    public Highlight getHighlight(float x, float y) {

        double nearestDistance = Double.MAX_VALUE;
        double neededX = Double.MAX_VALUE;
        // The touch position in x data units, compared with each highlighter's neededX.
        double touchX = chart.getXTransformer().getValueForPixel(x);

        Highlight highlight = null;
        Highlight barHighlight = null;

        for (ChartHighlighter highlighter : highlighters) {

            Highlight hl = highlighter.getHighlight(x, y);
            if (hl == null) {
                continue;
            }

            if (highlighter == barHighlighter) {
                barHighlight = hl;
            }

            // Strict less-than means that on a tie, the earlier-added highlighter keeps the
            // result.
            if (Math.abs(touchX - highlighter.neededX) < nearestDistance) {
                nearestDistance = Math.abs(touchX - highlighter.neededX);
                neededX = highlighter.neededX;
                highlight = hl;
            }
        }

        // Bars take priority when the bar highlighter's nearest x equals the winning x, even if
        // another highlighter reached it first.
        if (isBarPresent && barHighlighter.neededX == neededX && barHighlight != null) {
            return barHighlight;
        }

        return highlight;
    }

    public boolean isCombo () {
        // More than one distinct highlighter means a combined chart.
        return (highlighters.size() > 1);
    }

}

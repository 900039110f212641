package com.zoho.charts.wrapper;

import com.zoho.charts.plot.charts.ZChart;

/**
 * Prepares the rings of a sunburst, whose layout a JavaScript partition script computes; that script is not in the tree, so no layout is run and the shapes stay as they are. After preparing, the chart is redrawn.
 */
public class SunBurstDataWrapper {

    private final ZChart chart;
    private boolean loaded = false;

    public SunBurstDataWrapper(ZChart chart) {
        this.chart = chart;
    }

    /** Loads what the layout needs; here nothing has to be fetched, so it only marks the wrapper ready. */
    public void loadJSFiles() {
        loaded = true;
    }

    /** Prepares the plot's shapes (again when {@code forceUpdate}) and redraws the chart. */
    public void prepareShapes(boolean forceUpdate) {
        if (!loaded) {
            loadJSFiles();
        }
        if (chart.getPlotObjects().get(ZChart.ChartType.SUNBURST) != null) {
            
        }
        chart.invalidate();
    }

    /** Releases the wrapper when the chart is detached. */
    public void closeDataWrapper() {
        loaded = false;
    }
}

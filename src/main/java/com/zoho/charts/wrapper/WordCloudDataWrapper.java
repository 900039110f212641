package com.zoho.charts.wrapper;

import com.zoho.charts.plot.charts.ZChart;

/**
 * Prepares the words of a word cloud, whose placement a JavaScript word cloud script computes; that script is not in the tree, so no layout is run: the shapes stay as they are and the callbacks waiting for the layout run at once.
 */
public class WordCloudDataWrapper {

    private final ZChart chart;
    private Runnable onShapesPreparedOnJsResponse;

    public WordCloudDataWrapper(ZChart chart) {
        this.chart = chart;
    }

    /** Run once the next layout is ready (and then cleared by its caller). */
    public Runnable getOnShapesPreparedOnJsResponse() {
        return onShapesPreparedOnJsResponse;
    }

    public void setOnShapesPreparedOnJsResponse(Runnable onShapesPreparedOnJsResponse) {
        this.onShapesPreparedOnJsResponse = onShapesPreparedOnJsResponse;
    }

    /** Prepares the layout (again when {@code forceUpdate}), then runs the waiting callback and redraws when asked. */
    public void prepareShapes(boolean forceUpdate, boolean invalidate) {
        Runnable callback = onShapesPreparedOnJsResponse;
        if (callback != null) {
            onShapesPreparedOnJsResponse = null;
            callback.run();
        }
        if (invalidate) {
            chart.invalidate();
        }
    }
}

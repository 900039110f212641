package com.zoho.charts.wrapper;

import com.zoho.charts.plot.ShapeGenerator.GeoMapShapeGenerator;
import com.zoho.charts.plot.charts.ZChart;

/**
 * Prepares the regions of a geo map: the features of its map data (none are bundled in the tree, so the map draws no regions until a feature set is added to the manager). After preparing, the chart is redrawn.
 */
public class GeoMapDataWrapper {

    private final ZChart chart;
    private boolean loaded = false;

    private final GeoMapDataManager dataManager = new GeoMapDataManager();

    public GeoMapDataManager getDataManager() {
        return dataManager;
    }

    public GeoMapDataWrapper(ZChart chart) {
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
        if (chart.getPlotObjects().get(ZChart.ChartType.GEO_HEATMAP) != null) {
            GeoMapShapeGenerator.generatePlotShapes(chart, dataManager);
        }
        chart.invalidate();
    }

    /** Releases the wrapper when the chart is detached. */
    public void closeDataWrapper() {
        loaded = false;
    }
}

/*
 * Toggles the selection of a tapped geo-map region. Taps that hit no shape are ignored; otherwise
 * the tapped shape's entry becomes a one-element selection list. With nothing selected, the region
 * is highlighted and the rest are drawn in nonHighlightedColor. Tapping a different region moves
 * the highlight from the previous selection. Tapping the selected region again restores all
 * shapes, clears the selection and reruns the pre-render callback on the plot objects. The chart
 * is redrawn after every hit.
 */
package com.zoho.charts.plot.handlers;

import android.graphics.Color;
import android.view.MotionEvent;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.GeoMapHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.GeoMapPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

public class GeoMapTapHandler implements ChartEventHandler {

    /**
     * Colour passed to GeoMapHelper for regions outside the selection; gray unless given to the
     * constructor.
     */
    public int nonHighlightedColor;

    public GeoMapTapHandler() {
        nonHighlightedColor = Color.GRAY;
    }

    public GeoMapTapHandler(int nonHighlightedColor) {
        this.nonHighlightedColor = nonHighlightedColor;
    }

    @Override
    public void execute(MotionEvent e, IShape shape, ZChart chart, EventRecognizer eventRecognizer) {
        if (shape != null) {
            DataPathShape pathShape = (DataPathShape) shape;
            Entry entry = (Entry) pathShape.getData();
            ArrayList<Entry> entriesList = new ArrayList<>();
            entriesList.add(entry);

            PlotSeries plotSeries = ((GeoMapPlotObject) chart.getPlotObjects().get(ZChart.ChartType.GEO_HEATMAP)).getGeoMapPlotSeries();
            // Highlighting is skipped when the geo heatmap has no series, but the selection still
            // changes.
            if (chart.getLastSelectedEntries() == null) {
                if (plotSeries != null) {
                    GeoMapHelper.highlightSelectedShapes(plotSeries, entriesList, nonHighlightedColor);
                }
                chart.selectEntry(entriesList);
            } else if (!chart.getLastSelectedEntries().equals(entriesList)) {
                if (plotSeries != null) {
                    GeoMapHelper.highlightSelectedShapes(plotSeries, chart, entriesList, chart.getLastSelectedEntries(), nonHighlightedColor);
                }
                chart.selectEntry(entriesList);
            } else {
                if (plotSeries != null) {
                    GeoMapHelper.resetAllShapes(chart, plotSeries, chart.getLastSelectedEntries());
                }
                chart.selectEntry(null);
                chart.getPreRenderCallBack().onShapesPrepared(chart, chart.getPlotObjects());
            }
            chart.invalidate();
        }
    }
}

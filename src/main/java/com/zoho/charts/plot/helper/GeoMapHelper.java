/*
 * Projects geo map regions from map coordinates to pixels and sets region colours for a selection.
 * cloneAndTranslate works on a copy and maps every point, control point and the start point with
 * separate x and y transformers. The two highlight methods and the reset walk a series' shapes and
 * either dim a region with a given colour or restore its own colour. restoreColor takes that
 * colour from the data set that owns the region's entry.
 */
package com.zoho.charts.plot.helper;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.GeoMapPlotOptions;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

/** Geo map regions: projecting a region's outline onto the plot, and highlighting regions. */
public class GeoMapHelper {

    /**
     * Returns whatever options the chart stores under GEO_HEATMAP, cast to the geo map type.
     */
    public static GeoMapPlotOptions getGeoMapPlotOptions(ZChart chart) {
        return (GeoMapPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.GEO_HEATMAP);
    }

    /** A copy of the region whose points (in map coordinates) are mapped to pixels by the transformers. */
    public static DataPathShape cloneAndTranslate(DataPathShape shape, Transformer transformerX, Transformer transformerY) {
        // The source region is left in map coordinates, so it can be projected again with other
        // transformers.
        DataPathShape copy = shape.copy();
        for (DataPathShape.PathObject point : copy.listOfPath) {
            point.x = transformerX.getPixelForValue(point.x);
            point.y = transformerY.getPixelForValue(point.y);
            // Curve points also move their control points; the cubic test sits inside the quad
            // branch, so a cubic point's first control point is mapped here too.
            if (point instanceof DataPathShape.QuadPathObject) {
                DataPathShape.QuadPathObject quad = (DataPathShape.QuadPathObject) point;
                quad.controlX1 = transformerX.getPixelForValue(quad.controlX1);
                quad.controlY1 = transformerY.getPixelForValue(quad.controlY1);
                if (point instanceof DataPathShape.CubicPathObject) {
                    DataPathShape.CubicPathObject cubic = (DataPathShape.CubicPathObject) point;
                    cubic.controlX2 = transformerX.getPixelForValue(cubic.controlX2);
                    cubic.controlY2 = transformerY.getPixelForValue(cubic.controlY2);
                }
            }
        }
        // The start point is mapped the same way as the other points, so the path begins where the
        // projected outline does.
        copy.startX = transformerX.getPixelForValue(copy.startX);
        copy.startY = transformerY.getPixelForValue(copy.startY);
        return copy;
    }

    /** Regions of the selected entries keep their colour; every other region takes {@code nonHighlightedColor}. */
    public static void highlightSelectedShapes(PlotSeries series, ArrayList<Entry> selected, int nonHighlightedColor) {
        // Selected regions are not touched and keep their current colour; selected must not be
        // null.
        for (IShape shape : series.getShapeList()) {
            if (shape instanceof AbstractShape && !selected.contains(((AbstractShape) shape).getData())) {
                ((AbstractShape) shape).setColor(nonHighlightedColor);
            }
        }
    }

    /** Moves the highlight from the previously selected regions to the newly selected ones. */
    public static void highlightSelectedShapes(PlotSeries series, ZChart chart, ArrayList<Entry> selected,
                                               List<Entry> previous, int nonHighlightedColor) {
        for (IShape shape : series.getShapeList()) {
            if (!(shape instanceof AbstractShape)) continue;
            AbstractShape region = (AbstractShape) shape;
            Object data = region.getData();
            // Moving from selection {A} to {B} restores B, dims A and leaves every other region
            // with the colour it already had.
            if (selected.contains(data)) {
                restoreColor(chart, region);
            } else if (previous != null && previous.contains(data)) {
                region.setColor(nonHighlightedColor);
            }
        }
    }

    /** Gives every region its own colour again. */
    public static void resetAllShapes(ZChart chart, PlotSeries series, List<Entry> previous) {
        for (IShape shape : series.getShapeList()) {
            if (shape instanceof AbstractShape) restoreColor(chart, (AbstractShape) shape);
        }
    }

    private static void restoreColor(ZChart chart, AbstractShape region) {
        // Regions without Entry data, or whose entry has no data set, keep their current colour.
        if (region.getData() instanceof Entry) {
            Entry entry = (Entry) region.getData();
            DataSet dataSet = chart.getData().getDataSetForEntry(entry);
            if (dataSet != null) region.setColor(chart.getColor(dataSet, entry));
        }
    }
}

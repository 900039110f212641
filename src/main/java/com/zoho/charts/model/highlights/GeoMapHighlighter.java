/*
 * Maps a touch point on a geo heatmap to the region shape under it, and maps a highlight back to
 * its data entry. getHighlight walks the geo-heatmap series shapes in list order and rebuilds each
 * shape's path as one or more polygons. It returns a highlight for the first polygon that contains
 * the point. The highlight's x value is the region key from GeoMapShapeGenerator.getKey, and
 * getEntryForHighlight finds the entry again by comparing that key with the visible entries, so
 * both depend on keys built from the same plot options.
 */
package com.zoho.charts.model.highlights;

import android.util.Log;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.model.highlights.PolyUtils.Polygon;
import com.zoho.charts.plot.ShapeGenerator.GeoMapShapeGenerator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.GeoMapHelper;
import com.zoho.charts.plot.plotdata.GeoMapPlotOptions;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.GeoMapPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

public class GeoMapHighlighter implements IHighlighter {

    ZChart chart;

    public GeoMapHighlighter(ZChart chart) {
        this.chart = chart;
    }

    /**
     * Geo maps have no per-set search, so the all-set lookup is the same point-in-region test.
     */
    @Override
    public Highlight getHighlightForAllSet(float x, float y) {
        return getHighlight(x, y);
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {

        // Searching all visible geo heatmap datasets
        GeoMapPlotOptions geoMapPlotOptions = GeoMapHelper.getGeoMapPlotOptions(chart);

        // Only visible GEO_HEATMAP datasets are searched, in dataset order, so when two entries
        // share a key the earliest one is returned.
        ArrayList<DataSet> dataSets = ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.GEO_HEATMAP);

        for (DataSet dataSet : dataSets) {

            for (Entry entry : dataSet.getValues()) {

                if(!entry.isVisible) {
                    continue;
                }

                String entryVal = GeoMapShapeGenerator.getKey(entry, geoMapPlotOptions);

                // An entry whose key is null never matches, and null is returned when no key
                // equals the highlight's string x value.
                if (entryVal != null && entryVal.equals(highlight.getmXString())) {
                    return entry;
                }
            }
        }

        return null;
    }

    @Override
    public Highlight getHighlight(float x, float y) {

        try {

            GeoMapPlotObject geoMapPlotObject = (GeoMapPlotObject) chart.getPlotObjects().get(ZChart.ChartType.GEO_HEATMAP);

            // Returns null when no geo heatmap has been plotted or its series or shape list is
            // absent.
            if (geoMapPlotObject == null || geoMapPlotObject.getGeoMapPlotSeries() == null || geoMapPlotObject.getGeoMapPlotSeries().getShapeList() == null) {

                return null;
            }

            List<IShape> list = geoMapPlotObject.getGeoMapPlotSeries().getShapeList();

            GeoMapPlotOptions geoMapPlotOptions = GeoMapHelper.getGeoMapPlotOptions(chart);

            for (IShape iShape : list) {

                // Each shape is cast to DataPathShape and its data to Entry; a shape of another
                // kind throws, and the catch below turns that into a null result.
                DataPathShape dataPathShape = (DataPathShape) iShape;
                Entry entry = (Entry) dataPathShape.getData();
                if (entry == null) {
                    continue;
                }
                // One builder collects the vertices of a shape, and reset is called after each
                // closed sub-path or shape that misses the point.
                Polygon.Builder polygonBuilder = new Polygon.Builder();
                ArrayList<DataPathShape.PathObject> pathObjects = dataPathShape.getListOfPath();

                for (DataPathShape.PathObject pathObject : pathObjects) {

                    // Points with real coordinates become vertices; a point with NaN in either
                    // coordinate counts only when it is a close-path marker, and other NaN points
                    // are skipped.
                    if (!Float.isNaN(pathObject.x) && !Float.isNaN(pathObject.y)) {
                        polygonBuilder.addVertex(new Point(pathObject.x, pathObject.y));
                    } else if (pathObject instanceof DataPathShape.ClosePathObject) {
                        // A close marker ends one sub-path, such as one part of a multi-part
                        // region, which is tested on its own before later vertices form the next
                        // polygon.
                        polygonBuilder.close();
                        Polygon p1 = polygonBuilder.build();
                        boolean config = p1.contains(new Point(x, y));

                        if (config) {
                            DataSet invokedDataSet = chart.getData().getDataSetForEntry(entry);
                            String xVal = GeoMapShapeGenerator.getKey(entry, geoMapPlotOptions);
                            // The recorded pixel position is the touch point itself, the data
                            // index is always 0 and the axis is fixed to LEFT.
                            return new Highlight(xVal, entry.getY(), x, y, chart.getData().getIndexOfDataSet(invokedDataSet), 0, YAxis.AxisDependency.LEFT);
                        } else {
                            polygonBuilder.reset();
                        }
                    }
                }

                // The vertices gathered after the loop form a final polygon, which for a path with
                // no close marker is the whole outline.
                polygonBuilder.close();
                Polygon p = polygonBuilder.build();
                boolean config = p.contains(new Point(x, y));

                if (config) {
                    DataSet invokedDataSet = chart.getData().getDataSetForEntry(entry);
                    String xVal = GeoMapShapeGenerator.getKey(entry, geoMapPlotOptions);
                    return new Highlight(xVal, entry.getY(), x, y, chart.getData().getIndexOfDataSet(invokedDataSet), 0, YAxis.AxisDependency.LEFT);
                } else {
                    polygonBuilder.reset();
                }
            }

        } catch (Exception e) {
            // Any failure during the search is logged and reported as no highlight.
            Log.e("error in GeoHighlighter", "" + e);
            return null;
        }

        return null;
    }
}

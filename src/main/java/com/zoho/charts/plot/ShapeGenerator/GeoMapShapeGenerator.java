/*
 * Builds the drawable shapes for a geographic heat map. Each feature outline from the data manager
 * is passed through the chart's X and Y transformers into pixel space and styled for drawing.
 * Visible entries of visible GEO_HEATMAP data sets pick their feature by key and take their color
 * from the chart. Features that no entry claims get the plot options' fill color. Features whose
 * transformed bounds lie wholly outside the content rect are dropped, and the result is wrapped in
 * a PlotSeries and stored on the chart's GEO_HEATMAP plot object.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.GeoMapHelper;
import com.zoho.charts.plot.plotdata.GeoMapPlotOptions;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.GeoMapPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.wrapper.GeoMapDataManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GeoMapShapeGenerator extends TextShapeGenerator {


    /**
     * Returns the entry-driven shapes first, then the unclaimed ones. Both passes look up the
     * shape map and the bound map by the same key, so a key missing from the bound map is skipped
     * even when it has an outline.
     */
    private static List<DataPathShape> generateFeatureShapesForData(ZChart zChart, GeoMapDataManager geoMapDataManager) {
        GeoMapPlotOptions geoMapPlotOptions = getGeoMapPlotOptions(zChart);
        List<DataPathShape> featureShapes = new ArrayList<>();
        List<DataSet> visibleDataSetByType = ChartData.getVisibleDataSetByType(zChart.getData().getDataSets(), ZChart.ChartType.GEO_HEATMAP);
        RectF boundRectF = zChart.getViewPortHandler().getContentRect();

        Transformer transformerX = zChart.getPlotTransformerX();
        Transformer transformerY = zChart.getPlotTransformerY();

        Map<String, DataPathShape> geoMapFeatures = geoMapDataManager.getFeatureShapeMap();
        Map<String, RectF> mapFeatureBounds = geoMapDataManager.getFeatureBoundMap();

        // Starts as a copy of every feature key, and each visible entry removes its own key. After
        // the first pass it holds only features that no entry refers to. Removal happens before
        // the shape and bound checks, so a claimed feature that is culled is not redrawn in the
        // fill color.
        HashSet<String> featureSet = new HashSet<>(geoMapDataManager.getFeatureKeys());

        for (DataSet dataSets : visibleDataSetByType) {
            IShapeRenderer shapeRenderer = null;
            // The data set's custom renderer, when present, is applied to every shape built from
            // its entries.
            if(dataSets.getDataSetOption() != null) {
                shapeRenderer = dataSets.getDataSetOption().shapeRenderer;
            }

            for (Entry entri : dataSets.getValues()) {
                if(!entri.isVisible)
                    continue;

                String key = getKey(entri, geoMapPlotOptions);
                featureSet.remove(key);
                DataPathShape shape = geoMapFeatures.get(key);
                // An entry whose key has no outline, or only an empty one, is logged and produces
                // no shape.
                if(shape != null && !shape.listOfPath.isEmpty()) {
                    RectF featureBound = mapFeatureBounds.get(key);

                    if(featureBound == null)
                        continue;
                    // The bound is in data units, so each edge is converted to pixels before it is
                    // compared with the content rect. A feature lying wholly past any edge of the
                    // rect is skipped.
                    if (boundRectF.left > transformerX.getPixelForValue(featureBound.right) || boundRectF.top > transformerY.getPixelForValue(featureBound.bottom))
                        continue;
                    if (boundRectF.right < transformerX.getPixelForValue(featureBound.left) || boundRectF.bottom < transformerY.getPixelForValue(featureBound.top))
                        continue;

                    // Styling and data are applied only to the shape returned by
                    // cloneAndTranslate, not to the one held in the manager's map.
                    DataPathShape featureShape = GeoMapHelper.cloneAndTranslate(shape, transformerX, transformerY);
                    featureShape.setStyle(Paint.Style.FILL_AND_STROKE);
                    featureShape.setStrokeWidth(geoMapPlotOptions.getStrokeWidth());
                    featureShape.setStrokeColor(geoMapPlotOptions.getStrokeColor());
                    // The color depends on both the data set and the entry. Two entries with the
                    // same key each add a shape for the same feature.
                    int color = zChart.getColor(dataSets, entri);
                    featureShape.setColor(color);
                    featureShape.setData(entri);
                    if(shapeRenderer != null){
                        featureShape.setRenderer(shapeRenderer);
                    }


                    featureShapes.add(featureShape);
                }else {
                    Log.d("GEOMAPSHAPEGEN","DATAPATHSHAPE IS EMPTY FOR RENDERING FOR KEY "+key);
                }
            }
        }


        // features without data are drawn with the default fill color
        for (String key : featureSet) {

                DataPathShape shape = geoMapFeatures.get(key);

                if (shape != null && !shape.listOfPath.isEmpty()) {
                    RectF bound = mapFeatureBounds.get(key);

                    if (bound == null)
                        continue;
                    if (boundRectF.left > transformerX.getPixelForValue(bound.right) || boundRectF.top > transformerY.getPixelForValue(bound.bottom))
                        continue;
                    if (boundRectF.right < transformerX.getPixelForValue(bound.left) || boundRectF.bottom < transformerY.getPixelForValue(bound.top))
                        continue;

                    DataPathShape featureShape = GeoMapHelper.cloneAndTranslate(shape, transformerX, transformerY);
                    featureShape.setStyle(Paint.Style.FILL_AND_STROKE);
                    featureShape.setStrokeWidth(geoMapPlotOptions.getStrokeWidth());
                    featureShape.setStrokeColor(geoMapPlotOptions.getStrokeColor());
                    // Unclaimed features get no data and no custom renderer, only the plot
                    // options' stroke and fill settings.
                    featureShape.setColor(geoMapPlotOptions.getFillColor());


                    featureShapes.add(featureShape);
                } else {
                    Log.d("GEOMAPSHAPEGEN", "DATAPATHSHAPE IS EMPTY FOR RENDERING FOR KEY " + key);
                }
        }
        return featureShapes;
    }

    /**
     * The list is attached before it is filled. Because it is the same list object, the shapes
     * added afterwards are what the series holds.
     */
    public static PlotSeries generatePlotSeries(ZChart zChart, GeoMapDataManager geoMapDataManager) {
        GeoMapPlotOptions geoMapPlotOptions = (GeoMapPlotOptions) zChart.getPlotOptions().get(ZChart.ChartType.GEO_HEATMAP);
        PlotSeries plotSeries = new PlotSeries();
        ArrayList<IShape> iShapeList = new ArrayList<>();

        plotSeries.setShapeList(iShapeList);

        iShapeList.addAll(generateFeatureShapesForData(zChart, geoMapDataManager));



        return plotSeries;
    }

    public static void generatePlotShapes(ZChart zChart, GeoMapDataManager geoMapDataManager) {
        // Expects a GeoMapPlotObject registered under GEO_HEATMAP and replaces its series with a
        // newly generated one.
        GeoMapPlotObject geoMapPlotObject = (GeoMapPlotObject) zChart.getPlotObjects().get(ZChart.ChartType.GEO_HEATMAP);

        geoMapPlotObject.setGeoMapPlotSeries(generatePlotSeries(zChart, geoMapDataManager));

    }

    private static GeoMapPlotOptions getGeoMapPlotOptions(ZChart zChart) {
        return (GeoMapPlotOptions) zChart.getPlotOptions().get(ZChart.ChartType.GEO_HEATMAP);
    }

    /**
     * Maps keyed by name use the entry's x string. For LATLONG or LONGLAT the numeric x and y are
     * joined with a dash, so x 12.5 and y 77.0 give "12.5-77.0", and that text must match the
     * manager's feature keys exactly.
     */
    public static String getKey(Entry entry, GeoMapPlotOptions geoMapPlotOptions) {
        String key = entry.getxString();
        if (geoMapPlotOptions.getMapKey() == GeoMapPlotOptions.GeoMapKey.LATLONG || geoMapPlotOptions.getMapKey() == GeoMapPlotOptions.GeoMapKey.LONGLAT) {
            key = entry.getX()+"-"+entry.getY();
        }
        return key;
    }
}

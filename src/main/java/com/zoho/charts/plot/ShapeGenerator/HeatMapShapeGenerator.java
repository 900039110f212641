/*
 * Builds the rectangular cells of a heat map and their value labels. For visible HEAT_MAP data
 * sets, the chart's precomputed x and y values for each entry become a cell centred on that point.
 * Its size comes from the plot options' bar size and can be scaled by a per-entry size value. The
 * cell is converted to pixels through the X transformer and the Y transformer of the data set's
 * axis, culled against the viewport, and colored by the chart. When values are drawn, a text label
 * is attached to the cell as a sub-shape if it fits, and the cells form a PlotSeries stored on the
 * chart's HEAT_MAP plot object.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HeatMapShapeGenerator extends TextShapeGenerator {


    /**
     * These are shared scratch objects reused across calls. VALUE_PAINT carries the text size that
     * generatePlotSeries sets for each data set, while BOUND and VALUE_SIZE are overwritten by
     * every label measurement. Label generation must therefore follow that text size assignment.
     */
    private static final Paint VALUE_PAINT = new Paint();
    private static final Rect BOUND = new Rect();
    private static final FSize VALUE_SIZE = FSize.getInstance(0.0f, 0.0f);

    /**
     * Generates the value label for the given heat map cell shape.
     */
    private static void generateLabelForBar(ZChart zChart, DataSet datasets, BarShape barShape) {

        ArrayList<IShape> labelShapeList = new ArrayList<>();
        // labels are rotated by 90 degrees when the chart is rotated
        int rotationAngle = zChart.isRotated() ? 90 : 0;

        float textSize = datasets.getValueTextSize();

        Paint paint = VALUE_PAINT;
        float padding = Utils.convertDpToPixel(4f);
        IPlotOptions iPlotOptions = zChart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP);
        Entry entry = (Entry) barShape.getData();
        String label;
        // Under a LINEAR color axis the raw object at colourIndex goes to the formatter. Otherwise
        // its string form is passed, so category values are formatted as text.
        if (zChart.getColorAxis().getLegendType() == ColorAxis.Type.LINEAR) {
            label = datasets.getValueFormatter().getFormattedValue(entry, entry.objectData.get(iPlotOptions.colourIndex));
        } else {
            label = datasets.getValueFormatter().getFormattedValue(entry, entry.objectData.get(iPlotOptions.colourIndex).toString());
        }

        // Measured with VALUE_PAINT, whose text size is that of the current data set. The label
        // shape's own text size is set separately below.
        paint.getTextBounds(label, 0, label.length(), BOUND);
        float width = BOUND.width();
        float height = BOUND.height();

        float _size;
        float _valueHeight = 0f;
        float _valueWidth = 0f;

        FSize fSize = VALUE_SIZE;
        // The rotated measurement is written into the shared VALUE_SIZE and read back from it on
        // the next lines.
        Utils.getSizeOfRotatedRectangleByDegrees(width, height, rotationAngle, fSize);

        _valueHeight = fSize.height;
        _valueWidth = fSize.width;

        // When truncateLongDataLabels is set, the fit check is skipped and the label is always
        // kept. Otherwise the label plus padding must fit inside the cell.
        boolean isLabelVisible = true, alignToEdges = ((HeatMapPlotOption) zChart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP)).truncateLongDataLabels;

        // Rotated charts compare the cell height with the label height, and unrotated charts
        // compare the width with the label width. For example, if padding comes to 8 px, a 30 px
        // wide cell hides a 24 px wide label because 24 + 8 > 30.
        if (zChart.isRotated()) {
            _size = barShape.getHeight();
            if ((alignToEdges) ? false :
                    (Math.abs(_size) < _valueHeight + padding)) {
                isLabelVisible = false;
            }
        } else {
            _size = barShape.getWidth();
            if ((alignToEdges) ? false :
                    (Math.abs(_size) < _valueWidth + padding)) {
                isLabelVisible = false;
            }
        }

        if (isLabelVisible) {
            float xPixel, yPixel;
            MPPointF alignPoint;
            // Unrotated labels are anchored at the middle of the text. Rotated labels are anchored
            // at fraction 0 across and 0.5 down, both at the cell centre.
            if (!zChart.isRotated()) {
                yPixel = barShape.centerY();
                alignPoint = new MPPointF(0.5f, 0.5f);
                xPixel = barShape.centerX();
            } else {
                xPixel = barShape.centerX();
                yPixel = barShape.centerY();
                alignPoint = new MPPointF(0.0f, 0.5f);
            }

            TextShape labelShape = generateShapeForTextAt(label, xPixel, yPixel, alignPoint, rotationAngle, _size, paint);
            labelShape.setRotationAngle(rotationAngle);
            labelShape.setLabel("label");
            labelShape.setTextSize(textSize);
            labelShape.setTypeface(datasets.getValueTypeface());
            labelShape.setColor(datasets.getValueTextColor());
            labelShapeList.add(labelShape);

            // Sub-shapes are set only for a visible label, so a hidden label leaves the cell's
            // sub-shapes as they were.
            barShape.setSubShapes(labelShapeList);
        }
    }


    /**
     * Generates the series of HeatMap shapes.
     */
    public static PlotSeries generatePlotSeries(ZChart zChart) {
        HeatMapPlotOption heatMapPlotOption = (HeatMapPlotOption) zChart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP);

        PlotSeries aPlotSeries = new PlotSeries();
        ArrayList<IShape> shapeList = new ArrayList<>();
        List<DataSet> heatMapDataSetList = zChart.getData().getDataSetByType(ZChart.ChartType.HEAT_MAP);

        // The outer loop only waits for one visible, non-empty HEAT_MAP data set. The inner pass
        // then walks every data set in the chart and the method returns right after it, so the
        // pass runs at most once. When there is no such data set, an empty series is returned at
        // the end.
        for (DataSet heatMapDataSets : heatMapDataSetList) {
            if (!heatMapDataSets.isNotEmptyAndVisible()) {
                continue;
            }
            try {
                Transformer transformerX = zChart.getXTransformer();
                // barSize is half the cell extent in data units. With a size index, 20% of it is a
                // fixed minimum and up to 80% is scaled: fBarSize 1 gives 0.5, split into 0.1 and
                // 0.4.
                double barSize = heatMapPlotOption.fBarSize/2;
                double barSizeUser = 0.2f * barSize;
                double remaningBarSize = 0.8f * barSize;
                boolean isRotated = zChart.isRotated();
                // axis index -> (data set index -> entry index with its x and y values)
                HashMap storedYDataValues = zChart.getFinalYDataValues();
                List<DataSet> allDataSets = zChart.getData().getDataSetByType(ZChart.ChartType.HEAT_MAP);
                int sizeIndex = heatMapPlotOption.sizeIndex;
                Interpolator sizeInterpolator;
                // The size range spans every visible entry of all HEAT_MAP data sets, so cell
                // sizes are comparable across sets. Without a size index, the 0..0 interpolator is
                // created but is never used for scaling.
                if (sizeIndex > -1) {
                    double minSize = getMinSize(allDataSets, sizeIndex);
                    double maxSize = getMaxSize(allDataSets, sizeIndex);
                    sizeInterpolator = InterpolatorInstanciator.getInterpolator(minSize, maxSize);
                } else {
                    sizeInterpolator = InterpolatorInstanciator.getInterpolator(0.0, 0.0);
                }

                for (int i = 0; i < zChart.getData().getDataSetCount(); i++) {
                    DataSet dataSet = zChart.getData().getDataSetByIndex(i);
                    // This runs before the type filter, for every data set, so this set's labels
                    // are measured at its own value text size.
                    VALUE_PAINT.setTextSize(dataSet.getValueTextSize());
                    // Included condition to avoid multiple chart type shapes to render in HEATMAP.
                    if (dataSet.chartType != ZChart.ChartType.HEAT_MAP || dataSet.isEmptyOrHidden() || !dataSet.isVisible()) {
                        continue;
                    }
                    int axisIndex = dataSet.getAxisIndex();
                    Transformer transformerY = zChart.getYTransformer(axisIndex);
                    LinkedHashMap linkedHashMap = ((HashMap<Integer, LinkedHashMap>) storedYDataValues.get(axisIndex)).get(i);
                    if (linkedHashMap == null) {
                        continue;
                    }
                    IShapeRenderer shapeRenderer = null;
                    if(dataSet.getDataSetOption() != null) {
                        shapeRenderer = dataSet.getDataSetOption().shapeRenderer;
                    }


                    // Keys are entry indexes. Negative keys, missing entries, and x or y values of
                    // NaN produce no cell.
                    for (Map.Entry<Integer, double[]> entry : (Set<Map.Entry<Integer, double[]>>) linkedHashMap.entrySet()) {
                        if (entry.getKey() < 0) {
                            continue;
                        }
                        Entry bubbleEntry = dataSet.getEntryForIndex(entry.getKey());
                        if (bubbleEntry == null || Double.isNaN(entry.getValue()[0]) || Double.isNaN(entry.getValue()[1])) {
                            continue;
                        }
                        BarShape aBarShape = new BarShape();

                        double xValue = entry.getValue()[0];
                        double yValue = entry.getValue()[1];
                        double truncatedBarSize;
                        // the cell size is scaled by the value at sizeIndex when it is set
                        if (sizeIndex > -1) {
                            // The size value is parsed from its string form, so a stored NaN adds
                            // nothing beyond the 20% minimum. With barSize 0.5 and an interpolated
                            // fraction of 0.5, the half size is 0.1 + 0.5 × 0.4 = 0.3.
                            double normalValue = Double.parseDouble(bubbleEntry.objectData.get(sizeIndex).toString());
                            truncatedBarSize = barSizeUser + (Double.isNaN(normalValue) ? 0.0 : sizeInterpolator.getPercentage(normalValue) * remaningBarSize);

                        } else {
                            truncatedBarSize = barSize;
                        }
                        // Edges are found in data units around the centre and then converted to
                        // pixels. Which pixel edge ends up smaller depends on the transformer,
                        // which is why the swap below is needed.
                        float left = transformerX.getPixelForValue((float) (xValue - truncatedBarSize));
                        float top = transformerY.getPixelForValue((float) (yValue + truncatedBarSize));
                        float bottom = transformerY.getPixelForValue((float) (yValue - truncatedBarSize));
                        float right = transformerX.getPixelForValue((float) (xValue + truncatedBarSize));

                        // swap so that left <= right and top <= bottom
                        if(left > right){
                            // This is an arithmetic swap: left 10 and right 4 give sum 14, then
                            // right becomes 14 - 4 = 10 and left becomes 14 - 10 = 4.
                            float sum = left + right;
                            right = sum - right;
                            left = sum - right;
                        }
                        if(bottom < top){
                            float sum = top + bottom;
                            bottom = sum - bottom;
                            top = sum - bottom;
                        }
                        float width = right - left;
                        float height = bottom - top;

                        // Drops cells whose pixel span from left to right lies wholly outside the
                        // viewport. In a rotated chart, that span is checked against the top and
                        // bottom bounds instead.
                        if (isRotated) {
                            if (!zChart.getViewPortHandler().isInBoundsTop(left + width) || !zChart.getViewPortHandler().isInBoundsBottom(left)) {
                                continue;
                            }
                        } else {
                            if (!zChart.getViewPortHandler().isInBoundsLeft(left + width) || !zChart.getViewPortHandler().isInBoundsRight(left)) {
                                continue;
                            }
                        }

                        // mapped the values for shape
                        if(isRotated){
                            // Rotated charts swap the axes: the computed top becomes x, left
                            // becomes y, and width and height trade places.
                            aBarShape.setX(top);
                            aBarShape.setY(left);
                            aBarShape.setWidth(height);
                            aBarShape.setHeight(width);
                        }else{
                            aBarShape.setX(left);
                            aBarShape.setY(top);
                            aBarShape.setWidth(width);
                            aBarShape.setHeight(height);
                        }


                        aBarShape.setLabel("bar");
                        aBarShape.setData(bubbleEntry);
                        aBarShape.setColor(zChart.getColor(dataSet, bubbleEntry));
                        aBarShape.setGradient(heatMapPlotOption.gradient);

                        // The label is built only after position and size are set, because
                        // generateLabelForBar reads the cell's centre and extent.
                        if (dataSet.isDrawValuesEnabled()) {
                            generateLabelForBar(zChart, dataSet, aBarShape);
                        }
                        if(shapeRenderer != null){
                            aBarShape.setRenderer(shapeRenderer);
                        }

                        shapeList.add(aBarShape);
                    }
                }
            }catch (Exception e){
                Log.e("generatingHeatMapSeries", String.valueOf(e.getMessage()));
            }


            aPlotSeries.setShapeList(shapeList);

            return aPlotSeries;
        }

        aPlotSeries.setShapeList(shapeList);

        return aPlotSeries;
    }


    /**
     * Expects a HeatMapPlotObject under HEAT_MAP and replaces its series with a newly generated
     * one.
     */
    public static void generatePlotShapes(ZChart zChart) {
        HeatMapPlotObject heatMapPlotObject = (HeatMapPlotObject) zChart.getPlotObjects().get(ZChart.ChartType.HEAT_MAP);

        heatMapPlotObject.setHeatMapSeries(generatePlotSeries(zChart));

    }

    /**
     * Returns Double.MAX_VALUE when no visible entry has a non-NaN size. Sizes 5, 8 and 12 give 5.
     * Values at sizeIndex must be Double objects, or the cast throws.
     */
    private static double getMinSize(List<DataSet> allDataSets, int sizeIndex) {
        double maxSize = -Double.MAX_VALUE;
        double minSize = Double.MAX_VALUE;
        for (DataSet dataSet : allDataSets){
            if (!dataSet.isVisible()){
                continue;
            }
            for (Entry entry : dataSet.getValues()){
                if (!entry.isVisible){
                    continue;
                }
                double size = (double) entry.objectData.get(sizeIndex);
                if (Double.isNaN(size)){
                    continue;
                }
                if (size > maxSize){
                    maxSize = size;
                }
                if (size < minSize){
                    minSize = size;
                }
            }
        }
        return minSize;
    }

    /**
     * Mirrors getMinSize and returns -Double.MAX_VALUE when no visible entry has a non-NaN size.
     * Sizes 5, 8 and 12 give 12, and the same Double cast applies.
     */
    private static double getMaxSize(List<DataSet> allDataSets, int sizeIndex) {
        double maxSize = -Double.MAX_VALUE;
        for (DataSet dataSet : allDataSets){
            if (!dataSet.isVisible()){
                continue;
            }
            for (Entry entry : dataSet.getValues()){
                if (!entry.isVisible){
                    continue;
                }
                double size = (double) entry.objectData.get(sizeIndex);
                if (Double.isNaN(size)){
                    continue;
                }
                if (size > maxSize){
                    maxSize = size;
                }
            }
        }
        return maxSize;
    }
}

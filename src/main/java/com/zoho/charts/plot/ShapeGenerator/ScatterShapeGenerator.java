/*
 * Builds the marker shapes and value labels for a chart's scatter data sets. generatePlotShapes
 * stores the series from generatePlotSeries on the chart's scatter plot object. generatePlotSeries
 * walks each visible scatter data set and maps its final x/y values to pixels through the chart's
 * transformers. It drops points outside a widened viewport and makes one marker per remaining
 * visible entry, plus optional text labels placed according to the chart's data label rendering
 * mode. Text measurement uses the static TEXT_PAINT and LABEL_BOUND, so a label must be measured
 * right before generateLabels reads the bound's width. XBounds separately computes the
 * enabled-entry index range that spans the x axis.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.model.datasetoption.ScatterDataSetOption;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.ScatterPlotObject;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScatterShapeGenerator extends TextShapeGenerator {

    /**
     * Shared by every call; generatePlotSeries resets its size, typeface, colour and alignment for
     * each data set before any label is measured.
     */
    private static final Paint TEXT_PAINT = new Paint();
    /**
     * Filled by getTextBounds immediately before generateLabels reads its width; a label built
     * without that step would use the previous label's width.
     */
    private static final Rect LABEL_BOUND = new Rect();

    /**
     * Casts whatever the plot objects map holds for SCATTER to ScatterPlotObject, so that entry
     * must exist and be of that type.
     */
    public static void generatePlotShapes(ZChart chart) {
        ScatterPlotObject scatterPlotObject = ((ScatterPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SCATTER));
        PlotSeries scatterSeries = generatePlotSeries(chart);
        scatterPlotObject.setScatterSeries(scatterSeries);
    }

    /**
     * If no scatter data set is visible, the series gets only an empty shape list and its sub
     * shapes are never set. Any exception in the main loop is logged, and the shapes built up to
     * that point are still returned.
     */
    public static PlotSeries generatePlotSeries(ZChart chart) {

        PlotSeries plotSeries = new PlotSeries();
        ArrayList<IShape> scatterShapes = new ArrayList<>();
        ArrayList<IShape> scatterSubShapes = new ArrayList<>();
        List<DataSet> dataSetByType = chart.getData().getDataSetByType(ZChart.ChartType.SCATTER);

        boolean isAnyScatterDataSetVisible = false;
        for(DataSet dataSet: dataSetByType) {
            if(dataSet.isNotEmptyAndVisible()) {
                isAnyScatterDataSetVisible = true;
                break;
            }
        }

        if(!isAnyScatterDataSetVisible) {
            plotSeries.setShapeList(scatterShapes);
            return plotSeries;
        }

        List<DataSet> dataSets = chart.getData().getDataSets();
        ScatterPlotOption plotOption = ((ScatterPlotOption) (chart.getPlotOptions().get(ZChart.ChartType.SCATTER)));
        // Keyed by y-axis index, then by data set index, down to an ordered map of double arrays
        // from which the x and y value columns are taken.
        HashMap<Integer, HashMap<Integer, java.util.LinkedHashMap<Integer, double[]>>> pointMap = chart.getFinalYDataValues();

        try {
            float xViewPortMin = chart.getViewPortHandler().getContentRect().left;
            float xViewPortMax = chart.getViewPortHandler().getContentRect().right;
            // On a rotated chart the x value runs along the vertical direction, so the top and
            // bottom edges bound it instead of left and right.
            if(chart.isRotated()) {
                xViewPortMin = chart.getViewPortHandler().getContentRect().top;
                xViewPortMax = chart.getViewPortHandler().getContentRect().bottom;
            }
            // Widening by half the largest shape size keeps markers whose centre lies just outside
            // the content area but whose body still shows. For example, left 40 and a maximum size
            // of 20 give a minimum of 30.
            xViewPortMin = xViewPortMin - plotOption.maximumShapeSizeInPixel / 2f;
            xViewPortMax = xViewPortMax + plotOption.maximumShapeSizeInPixel / 2f;

            boolean inverted = chart.isRotated();
            // Skipping is on for every mode except SHOW_ALL. Aligning is on only for ALIGN.
            boolean labelSkipping = chart.getDataLabelRenderingMode() != SingleChart.DataLabelRenderingMode.SHOW_ALL;
            boolean aligning = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.ALIGN;

            RectF contentRect = chart.getViewPortHandler().getContentRect();
            for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); dataSetIndex++) {
                DataSet dataSet = dataSets.get(dataSetIndex);
                // dataSetIndex counts over all data sets, not just scatter ones, so it matches the
                // index used as a key in pointMap.
                if(dataSet.chartType != ZChart.ChartType.SCATTER || dataSet.isEmptyOrHidden()) continue;
                boolean dataLabelEnabled = dataSet.isDrawValuesEnabled();
                AxisBase yAxis = chart.getYAxis(dataSet.getAxisIndex());
                boolean yAxisInverted = yAxis.isInverted();
                HashMap<Integer, double[]> stringHashMap = pointMap.get(dataSet.getAxisIndex()).get(dataSetIndex);
                double[] arrayXValues = Utils.collectionToDoubleArray(stringHashMap.values(), 0);
                double[] arrayYValues = Utils.collectionToDoubleArray(stringHashMap.values(), 1);
                // A data set with no mapped values produces no shapes at all.
                if(arrayXValues.length == 0 || arrayYValues.length == 0) continue;
                ScatterDataSetOption scatterDataSetOption = (ScatterDataSetOption) dataSet.getDataSetOption();

                float[] xPixels = chart.getXTransformer().getPixelForValue(arrayXValues);
                float[] yPixels = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(arrayYValues);

                //Text related properties
                TEXT_PAINT.setTextSize(dataSet.getValueTextSize());
                TEXT_PAINT.setTypeface(dataSet.getValueTypeface());
                TEXT_PAINT.setColor(dataSet.getValueTextColor());
                TEXT_PAINT.setTextAlign(Paint.Align.LEFT);
                float xOffset = Utils.convertDpToPixel(dataSet.getValueOffset().x);
                float yOffset = Utils.convertDpToPixel(dataSet.getValueOffset().y);
                ValueFormatter valueFormatter = dataSet.getValueFormatter();
                // Without shape properties the data set yields neither markers nor labels.
                if (scatterDataSetOption.getShapeProperties() == null) continue;
                MarkerProperties markerProperties = scatterDataSetOption.getShapeProperties();
                // A missing marker size counts as zero height, so labels are then raised by the
                // offsets alone.
                FSize tempFSize = markerProperties.getSize() != null ? markerProperties.getSize() : FSize.getInstance(0f, 0f);
                float markerHeight = tempFSize.height;
                MPPointF tempMPPointF = MPPointF.getInstance();
                // drawFinderPosition advances only for visible entries, so the k-th visible entry
                // reads the k-th pixel pair.
                for (int entryIndex = 0, drawFinderPosition = 0; entryIndex < dataSet.getEntryCount(); entryIndex++) {
                    Entry entry = dataSet.getEntryForIndex(entryIndex);
                    if(!entry.isVisible) continue;

                    float x = xPixels[drawFinderPosition];
                    float y = yPixels[drawFinderPosition];
                    // The position advances before the viewport test, so points that are dropped
                    // as out of view still use up their pixel slot.
                    drawFinderPosition++;

                    // The comparisons are strict, so a point exactly on a widened edge is dropped.
                    // Only x is range-checked; y is checked for NaN only.
                    if (Double.isNaN(x) || Double.isNaN(y) || x <= xViewPortMin || x >= xViewPortMax) continue;
                    // Converts the pixel pair into screen coordinates in the reused point,
                    // swapping the axes when the chart is rotated.
                    Utils.getXYPixelForChart(inverted, tempMPPointF, x, y);
                    MarkerShape markerShape = MarkerShapeCreator.createMarker(markerProperties, tempMPPointF.x, tempMPPointF.y, 0f);

                    if (dataLabelEnabled) {
                        if(labelSkipping) {
                            // An entry marked as skipped on an earlier pass gets no label but
                            // still gets its marker.
                            if(!ScreenPxMapper.isLabelSkippedForData(dataSet, entry)) {
                                MPPointF positionAnchor = getPositionAnchorForText(inverted, yAxisInverted);
                                String label = valueFormatter.getFormattedValue(entry, entry.getY());
                                Point labelOffset = ScreenPxMapper.getLabelOffsetForData(dataSet, entry);
                                // With no stored offset, the label is built and tested for fit. If
                                // it fits, its offset from the marker is remembered; if not, the
                                // entry is marked skipped, so later passes reuse that decision
                                // instead of placing the label again.
                                if (labelOffset == null) {
                                    TEXT_PAINT.getTextBounds(label, 0, label.length(), LABEL_BOUND);
                                    TextShape subShape = generateLabels(yAxisInverted, inverted, xOffset, yOffset, x, y, markerHeight / 2, positionAnchor, label, chart.getViewPortHandler());
                                    if (ScreenPxMapper.stepAndPositionForPointCharts(subShape, contentRect, tempFSize, yOffset, 0, aligning) != null) {
                                        // For example, a marker at (100, 200) and a label at (95,
                                        // 185) store the offset (-5, -15).
                                        ScreenPxMapper.setLabelOffsetForData(dataSet, entry, new Point(subShape.getX() - markerShape.getX(), subShape.getY() - markerShape.getY()));
                                        scatterSubShapes.add(subShape);
                                    } else {
                                        ScreenPxMapper.skipLabelForData(dataSet, entry);
                                    }
                                } else {
                                    // A stored offset is reused without measuring: the label
                                    // copies the current paint's text properties and sits at the
                                    // marker position plus the offset.
                                    TextShape subShape = new TextShape();
                                    subShape.setText(label);
                                    subShape.setColor(TEXT_PAINT.getColor());
                                    subShape.setTypeface(TEXT_PAINT.getTypeface());
                                    subShape.setAlign(Paint.Align.LEFT);
                                    subShape.setTextSize(TEXT_PAINT.getTextSize());
                                    subShape.setX(markerShape.getX() + labelOffset.x);
                                    subShape.setY(markerShape.getY() + labelOffset.y);
                                    scatterSubShapes.add(subShape);
                                }
                            }
                        } else {
                            // In SHOW_ALL mode every label is added without any fit test or stored
                            // offset.
                            MPPointF positionAnchor = getPositionAnchorForText(inverted, yAxisInverted);
                            String label = valueFormatter.getFormattedValue(entry, entry.getY());
                            TEXT_PAINT.getTextBounds(label, 0, label.length(), LABEL_BOUND);
                            scatterSubShapes.add(generateLabels(yAxisInverted, inverted, xOffset, yOffset, x, y, markerHeight / 2, positionAnchor, label, chart.getViewPortHandler()));
                        }
                    }

                    // The marker is added whatever happened to its label.
                    markerShape.setData(entry);
                    markerShape.setGradient(plotOption.gradient);
                    scatterShapes.add(markerShape);
                }
            }
        } catch (Exception e) {
            Log.e("generating line", String.valueOf(e.getMessage()), e);
        }
        plotSeries.setShapeList(scatterShapes);
        plotSeries.setSubShapes(scatterSubShapes);
        return plotSeries;
    }

    /**
     * Both flags are ignored; the anchor is always (0.5, 1).
     */
    public static MPPointF getPositionAnchorForText(boolean inverted, boolean yAxisInverted) {
        return MPPointF.getInstance(.5f, 1.0f);
    }

    /**
     * Lifts the label by half the marker height from the point and adds the dp-converted offsets.
     * For example, a non-rotated point (100, 200), a marker height of 10 and an offset of (0, -4)
     * give (100, 191). When rotated, the roles swap: the label's x comes from y plus yOffset, and
     * its y from x minus half the height plus xOffset.
     */
    public static TextShape generateLabels(boolean yAxisInverted, boolean inverted, float xOffset, float yOffset, float x, float y,
                                           float markerHeightHalved, MPPointF anchor,
                                           String string, ViewPortHandler viewPortHandler) {
        if(inverted) {
            return generateDataLabelsWithinViewPort(string, y + yOffset, x - markerHeightHalved + xOffset,
                    anchor, 0, LABEL_BOUND.width(), TEXT_PAINT, viewPortHandler, false
            );
        } else {
            // In this branch inverted is always false.
            return generateDataLabelsWithinViewPort(string, x + xOffset, y - markerHeightHalved + yOffset,
                    anchor, 0, LABEL_BOUND.width(), TEXT_PAINT, viewPortHandler, inverted
            );
        }
    }

    /**
     * Holds the range of enabled-entry indices whose x values cover the x axis's current scaled
     * extent, with range equal to max minus min.
     */
    public static class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(ZChart chart, DataSet dataSet) {
            double chartXMin = chart.getXAxis().getOriginalAxisMinBasedOnScale();
            double chartXMax = chart.getXAxis().getOriginalAxisMaxBasedOnScale();
            // The bounds are swapped so that min is never above max, as happens with a reversed
            // axis.
            if (chartXMin > chartXMax) {
                double temp = chartXMax;
                chartXMax = chartXMin;
                chartXMin = temp;
            }
            // Rounding DOWN at the lower bound and UP at the upper bound picks entries on or just
            // beyond each edge, so points that straddle the edges are included.
            Entry entryFrom = dataSet.getEntryForXValue(chartXMin, Double.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXValue(chartXMax, Double.NaN, DataSet.Rounding.UP);

            // A failed lookup gives index 0. For example, indices 3 and 10 give a range of 7.
            this.min = entryFrom == null ? 0 : dataSet.getEnabledEntryIndex(entryFrom);
            this.max = entryTo == null ? 0 : dataSet.getEnabledEntryIndex(entryTo);
            this.range = this.max - this.min;
        }
    }
}

/*
 * Builds the drawable shapes for radar data sets and stores them as a PlotSeries on the chart's
 * radar plot object. For each visible radar data set it makes a stroked outline, an optional
 * filled area, value labels and markers. The area is either stacked against an earlier data set on
 * the same axis or drawn alone. Final data values are trimmed to the visible x range, turned into
 * pixels by the x and y transformers, and placed around the content center by Utils.getPosition.
 * LINEAR, STEPPED and any unlisted mode draw straight segments, while MONOTONE runs a per-point
 * state machine (pointToAdd, addCurveToPath, MonoTone.lineEnds) that emits each cubic segment one
 * point behind its input. Several static Paint, bounds and point objects are shared and
 * overwritten by every call, so calls must not overlap.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.AreaRadarDataSetOption;
import com.zoho.charts.model.datasetoption.LineDatasetOption;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.DataAbstractShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.RadarPlotObject;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers; the nested MonoTone class carries the per-curve state that the
 * monotone builders pass from point to point.
 */
public class RadarPlotShapeGenerator extends ScatterShapeGenerator {


    /**
     * One reusable bounds object. generatePlotSeries calls set on it for each data set before
     * widening min and max, so earlier values are replaced before use.
     */
    private static final XBounds M_X_BOUNDS = new XBounds();
    /**
     * Shared text paint. generateLabels and generatePlotSeries overwrite its size, typeface,
     * colour and alignment from the current data set before text is built, so each label takes the
     * style of whichever data set configured it last.
     */
    private static final Paint LABEL_PAINT = new Paint();

    /**
     * Replaces the radar plot object's series with a freshly generated one; the cast fails with
     * ClassCastException if the RADAR entry is not a RadarPlotObject.
     */
    public static void generatePlotShapes(ZChart chart) {
        ((RadarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.RADAR))
                .setRadarPlotSeries(generatePlotSeries(chart));
    }

    /**
     * Builds only the stroked outline for one data set, centred on chart.getCenterOffsets() rather
     * than on the content center. It returns null when either array is empty, and
     * generateLineSeries throws when the lengths differ.
     */
    public static DataPathShape generate(ZChart chart, DataSet dataSet, double[] x, double[] y) throws Exception {
        if (x.length != 0 && y.length != 0) {
            AreaRadarDataSetOption dataSetOption = (AreaRadarDataSetOption) dataSet.getDataSetOption();
            DataPathShape curveShape = generateLineSeries(x, y, chart, dataSet, dataSetOption.mode, chart.getCenterOffsets());
            curveShape.setColor(dataSet.getColor());
            curveShape.setPathEffect(dataSetOption.pathEffect);
            curveShape.setStrokeWidth(dataSetOption.lineWidth);
            curveShape.setStyle(Paint.Style.STROKE);
            curveShape.setData(dataSet);
            return curveShape;
        }
        return null;
    }

    /**
     * Styles LABEL_PAINT from the data set, converts the data set's value offset from dp to
     * pixels, and hands labels, positions, offsets and anchor to TextShapeGenerator. The returned
     * list is pre-sized to the number of x positions.
     */
    public static List<IShape> generateLabels(ZChart chart, DataSet dataSet, ArrayList<String> labels, float[] xPositions, float[] yPositions, MPPointF anchor) {
        ArrayList<IShape> labelShapes = new ArrayList<>(xPositions.length);
        Paint labelPaint = LABEL_PAINT;
        labelPaint.setTextSize(dataSet.getValueTextSize());
        labelPaint.setTypeface(dataSet.getValueTypeface());
        labelPaint.setColor(dataSet.getValueTextColor());
        labelPaint.setTextAlign(Paint.Align.LEFT);
        float valueOffsetX = Utils.convertDpToPixel(dataSet.getValueOffset().x);
        float valueOffsetY = Utils.convertDpToPixel(dataSet.getValueOffset().y);
        chart.getYAxis(dataSet.getAxisIndex()).isInverted();
        labelShapes.addAll(TextShapeGenerator.generateTextShape(labels, xPositions, valueOffsetX, yPositions, valueOffsetY, anchor, 0, Float.NaN, labelPaint));
        return labelShapes;
    }

    /**
     * Closes an area down to a baseline. From the path's current end it draws to endX and then to
     * startX, both at the baseline pixel, and closes. The baseline is the chart's baseline value
     * when one is set, else the axis minimum when positive, else 0: a minimum of 5 gives 5, a
     * minimum of -3 gives 0.
     */
    public static void closeSubPath(ZChart chart, DataSet dataSet, DataPathShape path, double startX, double endX) {
        double baseValue = chart.getBaseLine() != null ? chart.getBaseLine().value
                : (chart.getData().getYMin(dataSet.getAxisIndex()) > 0 ? chart.getData().getYMin(dataSet.getAxisIndex()) : 0);
        float basePx = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(baseValue);
        // On a rotated chart the baseline pixel becomes the x coordinate and the x values map to
        // the vertical axis.
        if (chart.isRotated()) {
            path.lineTo(basePx, chart.getXTransformer().getPixelForValue(endX));
            path.lineTo(basePx, chart.getXTransformer().getPixelForValue(startX));
        } else {
            path.lineTo(chart.getXTransformer().getPixelForValue(endX), basePx);
            path.lineTo(chart.getXTransformer().getPixelForValue(startX), basePx);
        }
        path.close();
    }

    /**
     * The outer loop only looks for one visible, non-empty radar data set. The first one found
     * triggers the inner loop over every data set of the chart, and the method returns right
     * after, so with no visible radar data the series comes back empty.
     */
    public static PlotSeries generatePlotSeries(ZChart chart) {

        PlotSeries plotSeries = new PlotSeries();

        ArrayList<IShape> shapeList = new ArrayList<>();

        ChartData chartData = chart.getData();

        List<DataSet> arrSets = chartData.getDataSetByType(ZChart.ChartType.RADAR);

        RadarPlotOptions plotOptions = (RadarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.RADAR);

        for (DataSet dataSet : arrSets) {

            if (!dataSet.isNotEmptyAndVisible()) {
                continue;
            }

            // Pooled instance, handed back after the inner loop; the builders below read center.x
            // and center.y while building.
            MPPointF center = chart.getViewPortHandler().getContentCenter();

            boolean isStack = chart.isStack(ZChart.ChartType.RADAR);

            List<DataSet> dataSets = chart.getData().getDataSets();

            // Keyed by axis index, then by the data set's position in the chart's full data set
            // list, then by entry index. Each value array holds x at index 0 and the final y at
            // index 1, as read below.
            HashMap<Integer, HashMap<Integer, java.util.LinkedHashMap<Integer, double[]>>> finalYDataValues = chart
                    .getFinalYDataValues();

            try {

                // Any mode other than SHOW_ALL routes labels through the per-entry overlap cache
                // in ScreenPxMapper.
                boolean skipDataValueIfOverlap = chart.getDataLabelRenderingMode()
                        != SingleChart.DataLabelRenderingMode.SHOW_ALL;

                // Passed to the placement check as its last flag.
                boolean alignOverlapingDataValue = chart.getDataLabelRenderingMode()
                        == SingleChart.DataLabelRenderingMode.ALIGN;

                RectF chartRect = chart.getViewPortHandler().getContentRect();

                // Visible x range rounded outward to whole values, for example 1.4 to 3.2 becomes
                // 1 to 4, so points sitting on the edges are kept.
                double xmin=Math.floor(chart.getXAxis().getCurrentAxisMin());
                double xmax=Math.ceil(chart.getXAxis().getCurrentAxisMax());

                // j indexes the full data set list, not arrSets, because the final values map and
                // the stacking search below both key data sets by this position.
                for (int j = 0; j < dataSets.size(); j++) {

                    DataSet datSet = dataSets.get(j);

                    if (datSet.chartType != ZChart.ChartType.RADAR || datSet.isEmptyOrHidden()) {
                        continue;
                    }

                    boolean isDrawValuesEnabled = datSet.isDrawValuesEnabled();

                    AxisBase yAxis = chart.getYAxis(datSet.getAxisIndex());

                    HashMap<Integer, java.util.LinkedHashMap<Integer, double[]>> sortedFinalY = finalYDataValues.get(datSet.getAxisIndex());

                    HashMap<Integer, double[]> points = sortedFinalY.get(j);

                    // Column 0 gives x and column 1 gives y of each value array, in the map's
                    // order, so x[i] and y[i] belong to the same entry.
                    double[] x = Utils.collectionToDoubleArray(points.values(), 0);
                    double[] y = Utils.collectionToDoubleArray(points.values(), 1);

                    if (x.length == 0 || y.length == 0) {
                        continue;
                    }
                    // LABEL_PAINT again, set here so label shapes and cached-offset labels both
                    // take this data set's text style.
                    Paint linePaint = LABEL_PAINT;

                    linePaint.setTextSize(datSet.getValueTextSize());
                    linePaint.setTypeface(datSet.getValueTypeface());
                    linePaint.setColor(datSet.getValueTextColor());
                    linePaint.setTextAlign(Paint.Align.LEFT);

                    // Without a data set option there is no custom renderer, and the curve keeps
                    // its default one.
                    IShapeRenderer shapeRenderer = datSet.getDataSetOption() != null ? datSet.getDataSetOption().shapeRenderer : null;

                    // add shapes
                    List<IShape> subShapeList = new LinkedList<>();

                    AreaRadarDataSetOption dataSetOption = (AreaRadarDataSetOption) datSet.getDataSetOption();
                    MarkerProperties markerProperties = dataSetOption.getShapeProperties();
                    // A missing marker size counts as 0 by 0, so labels sit directly on the point;
                    // otherwise shapeRadius lifts first-placed labels by half the marker height.
                    FSize size = (markerProperties.getSize() != null ? markerProperties.getSize() : FSize.getInstance(0, 0));
                    float shapeRadius = size.height / 2;
                    XBounds xBounds = M_X_BOUNDS;
                    xBounds.set(chart, datSet);
                    // Moves min downward to the lowest index at or below the starting min whose x
                    // reaches xmin. With x = {0,1,2,3,4}, xmin 1 and a starting min of 1, index 1
                    // qualifies, index 0 does not, and min stays 1.
                    for(int i=xBounds.min;i>=0;i--)
                    {
                        if (x[i] >= xmin)
                        {
                            xBounds.min=i;

                        }
                    }

                    // Moves max upward to the highest index at or above the starting max whose x
                    // does not exceed xmax. With xmax 3 and a starting max of 3, x[4] = 4 fails
                    // and max stays 3.
                    for(int i=xBounds.max;i<x.length;i++)
                    {
                        if (x[i] <= xmax)
                        {
                            xBounds.max=i;

                        }
                    }
                    // Widens the range by one point on each side, clamped to the array, so
                    // segments entering and leaving the visible range are still drawn; the example
                    // becomes indices 0 to 4.
                    xBounds.min=Math.max(0,xBounds.min-1);
                    xBounds.max=Math.min(xBounds.max+1,x.length-1);
                    // the visible range below is read from the full x values, not the sub array
                    double[] fullX = x;
                    x = Utils.getSubArray(x,xBounds.min, xBounds.max + 1);
                    y = Utils.getSubArray(y,xBounds.min, xBounds.max + 1);


                    // Outline drawn in the data set's mode. A length mismatch throws into the
                    // catch below, which leaves this and every later data set without shapes.
                    DataPathShape curveShape = generateLineSeries(x, y, chart, datSet, dataSetOption.mode, center);

                    curveShape.setColor(datSet.getColor());
                    curveShape.setPathEffect(dataSetOption.pathEffect);
                    curveShape.setStrokeWidth(dataSetOption.lineWidth);
                    curveShape.setStyle(Paint.Style.STROKE);
                    curveShape.setData(datSet);
                    if (shapeRenderer != null)
                        curveShape.setRenderer(shapeRenderer);

                    if (dataSetOption.drawFilled) {
                        DataSet valDatSet = null;

                        int k;
                        // for looking the axis values
                        for (k = j-1; k >= 0; k--) {
                            valDatSet = dataSets.get(k);
                            if (!valDatSet.isVisible()||valDatSet.getAxisIndex() != datSet.getAxisIndex()) {
                                continue;
                            }
                            if((datSet.getYMax()>0 && valDatSet.getYMax()>0)||(datSet.getYMax()<0 && valDatSet.getYMax()<0)){
                                break;
                            }
                        }

                        DataPathShape fillPath;
                        double [] xtop;
                        double [] ytop;
                        // Stacking on a found data set uses its final values as the inner edge.
                        // Otherwise the inner edge is value 0 at this set's own x values.
                        if (k >= 0 && isStack) {
                            HashMap<Integer, double[]> valEntries = sortedFinalY.get(k);
                            xtop = Utils.collectionToDoubleArray(valEntries.values(), 0);
                            XBounds valXbounds = new XBounds();
                            // For the inner data set the bounds are widened by one before the
                            // outward searches, the reverse of the order used for this data set
                            // above; both use the same rounded xmin and xmax.
                            valXbounds.set(chart, dataSets.get(k));
                            valXbounds.min=Math.max(0,valXbounds.min-1);
                            valXbounds.max=Math.min(valXbounds.max+1,xtop.length-1);
                            for(int i=valXbounds.min;i>=0;i--)
                            {
                                if (xtop[i] >= xmin)
                                {
                                    valXbounds.min=i;

                                }
                            }

                            for(int i=valXbounds.max;i<xtop.length;i++)
                            {
                                if (xtop[i] <= xmax)
                                {
                                    valXbounds.max=i;

                                }
                            }
                            ytop= Utils.getSubArray(Utils.collectionToDoubleArray(valEntries.values(), 1),valXbounds.min, valXbounds.max + 1);
                            xtop= Utils.getSubArray(xtop,valXbounds.min, valXbounds.max + 1);
                        } else {
                            // With isStack true and no match, the stacked fill still runs, closing
                            // against these zeros, which the builders clamp to the axis minimum.
                            ytop = new double[y.length];
                            Arrays.fill(ytop, 0);
                            xtop=x;
                        }

                        // generateStackFill only requires each pair to match in length; x and xtop
                        // may have different lengths.
                        if (isStack) {
                            fillPath = generateStackFill(x, xtop, y, ytop, chart, datSet, dataSetOption.mode, center);
                        } else {
                            fillPath = generateFill(x, y, chart, datSet, dataSetOption.mode, center);
                        }

                        fillPath.setLabel("fill");
                        fillPath.setColor(datSet.getColor());

                        // -1 means no area colour is set; any other value replaces the data set
                        // colour. Alpha and gradient apply in both cases.
                        if (dataSetOption.areaFillColor != -1) {
                            fillPath.setColor(dataSetOption.areaFillColor);
                        }
                        fillPath.setAlpha(dataSetOption.areaFillAlpha);
                        fillPath.setStyle(Paint.Style.FILL);
                        fillPath.setGradient(plotOptions.gradient);
                        subShapeList.add(fillPath);
                    }


                    List<TextShape> preSubList = new ArrayList<>();

                    List<TextShape> postSubList = new ArrayList<>();

                    float labelStartX;

                    float labelStartY;

                    Map.Entry<Integer, double[]> pair;

                    double curveX;

                    double curveY;

                    Entry entry;

                    String valueText;

                    TextShape textShape;

                    // These limits come from the widened bounds, so labels and markers are also
                    // made for the one extra point on each side.
                    double xmn = fullX[xBounds.min];
                    double xmx = fullX[xBounds.max];

                    double yAxisMinimum = yAxis.getAxisMinimum();

                    MPPointF mPoint = MPPointF.getInstance();


                    Transformer xTransformer = chart.getXAxis().getTransformer();
                    Transformer yTransformer = chart.getYTransformer(datSet.getAxisIndex());


                    // Anchor fractions 0.5 and 1, passed to the text builder for every value label
                    // of this data set.
                    MPPointF point = MPPointF.getInstance(0.5f, 1);
                    ValueFormatter dataValueFormatter = datSet.getValueFormatter();

                    float valueOffsetX = Utils.convertDpToPixel(datSet.getValueOffset().x);
                    float valueOffsetY = Utils.convertDpToPixel(datSet.getValueOffset().y);

                    // Iterates all points, not the trimmed arrays; the x range test below does the
                    // trimming for labels and markers.
                    for (Iterator<Map.Entry<Integer, double[]>> iterator = points.entrySet().iterator(); iterator.hasNext(); ) {

                        pair = iterator.next();

                        entry = datSet.getEntryForIndex(pair.getKey());

                        if (entry == null || !entry.isVisible) {
                            continue;
                        }

                        curveX = pair.getValue()[0];
                        // The label text and the NaN test use the entry's own y, while the
                        // position uses the final y at index 1 of the value array.
                        curveY = entry.getY();

                        // The negated comparisons keep points with x inside [xmn, xmx]. A NaN x or
                        // a NaN entry y skips both label and marker.
                        if (!Double.isNaN(curveX) && !Double.isNaN(curveY) && !(curveX < xmn) && !(curveX > xmx)) {

                            labelStartX = xTransformer.getPixelForValue(curveX);
                            // Values below the axis minimum are drawn at the minimum, matching how
                            // the builders clamp the outline.
                            labelStartY = yTransformer.getPixelForValue(Math.max(pair.getValue()[1], yAxisMinimum));
                            Utils.getPosition(center, labelStartY, labelStartX, mPoint);

                            if (isDrawValuesEnabled) {
                                if (skipDataValueIfOverlap) {
                                    // Once an entry's label is marked as skipped, ScreenPxMapper
                                    // keeps that decision per data set and entry, and no label is
                                    // made for it again.
                                    if (!ScreenPxMapper.isLabelSkippedForData(datSet, entry)) {
                                        valueText = dataValueFormatter.getFormattedValue(entry, entry.getY());
                                        Point overlapOfLabel = ScreenPxMapper.getLabelOffsetForData(datSet, entry);
                                        // First placement builds the label at the offset point,
                                        // lifted by half the marker height, and tests it against
                                        // the content rect and marker size. On success its offset
                                        // from the point is cached; otherwise the entry is marked
                                        // as skipped.
                                        if (overlapOfLabel == null) {
                                            TextShape textShape_x = TextShapeGenerator.generateShapeForTextAt(valueText, mPoint.x + valueOffsetX, mPoint.y + valueOffsetY - shapeRadius, point, 0, Float.NaN, LABEL_PAINT);
                                            if (ScreenPxMapper.stepAndPositionForPointCharts(textShape_x, chartRect, size, valueOffsetY, 0, alignOverlapingDataValue) != null) {
                                                ScreenPxMapper.setLabelOffsetForData(datSet, entry, new Point(textShape_x.getX() - mPoint.x, textShape_x.getY() - mPoint.y));
                                                subShapeList.add(textShape_x);
                                            } else {
                                                ScreenPxMapper.skipLabelForData(datSet, entry);
                                            }
                                        } else {
                                            // With a cached offset the label is rebuilt at the
                                            // point plus that offset, copying its style from
                                            // LABEL_PAINT, without running the placement check
                                            // again.
                                            textShape = new TextShape();
                                            textShape.setText(valueText);
                                            textShape.setColor(LABEL_PAINT.getColor());
                                            textShape.setTypeface(LABEL_PAINT.getTypeface());
                                            textShape.setAlign(Paint.Align.LEFT);
                                            textShape.setTextSize(LABEL_PAINT.getTextSize());
                                            textShape.setX(mPoint.x + overlapOfLabel.x);
                                            textShape.setY(mPoint.y + overlapOfLabel.y);
                                            subShapeList.add(textShape);
                                        }
                                    }
                                } else {
                                    // In SHOW_ALL mode every label is added at the point plus the
                                    // value offset, with no half-marker lift and no overlap
                                    // handling.
                                    valueText = dataValueFormatter.getFormattedValue(entry, Double.valueOf(entry.getY()));
                                    TextShape textShape_x = TextShapeGenerator.generateShapeForTextAt(valueText, mPoint.x + valueOffsetX, mPoint.y + valueOffsetY, point, 0, Float.NaN, LABEL_PAINT);
                                    subShapeList.add(textShape_x);
                                }
                            }



                            // Markers sit at the same mapped position as the label, and setData
                            // ties each one to its entry.
                            if (dataSetOption.isDrawShapeEnabled() && dataSetOption.getShapeProperties() != null) {
                                DataAbstractShape shape = MarkerShapeCreator.createMarker(markerProperties, mPoint.x, mPoint.y, 0);
                                shape.setData(entry);
                                subShapeList.add(shape);
                            }
                        }
                    }

                    MPPointF.recycleInstance(mPoint);

                    curveShape.setSubShapes(subShapeList);
                    shapeList.add(curveShape);
                }


            } catch (Exception e) {
                // An exception stops building for all remaining data sets; shapes added before it
                // stay in the returned series.
                Log.e("generating line", String.valueOf(e.getMessage()));
            }
            MPPointF.recycleInstance(center);

            plotSeries.setShapeList(shapeList);

            return plotSeries;
        }


        plotSeries.setShapeList(shapeList);

        return plotSeries;
    }


    /**
     * Monotone outline. The points are walked once, plus one extra pass at kz equal to the length
     * that flushes the last segment through lineEnds. isCurrentLineEnd starts false, flips to true
     * on the first non-NaN point (resetting the state machine to 0) and flips back on the extra
     * pass. Points with NaN x are skipped, including a leading one. Empty input adds nothing
     * before the close.
     */
    public static DataPathShape getCubicMonotoneDataSetPathWithNAN(ZChart chart, DataSet dataSet, double[] xArray, double[] yArray, MPPointF center) {
        DataPathShape path = new DataPathShape();

        Transformer transformer = chart.getYTransformer(dataSet.getAxisIndex());

        Transformer xTransformer = chart.getXTransformer();

        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        int start = 0;
        int end = xArray.length;

        int lastIndex = end - 1;
        MonoTone monoTone = new MonoTone();

        boolean isCurrentLineEnd = start != 0;
        int l = end;


        MPPointD currentPoint = MPPointD.getInstance(0, 0);
        for (int kz = 0; kz <= l; kz++) {
            if (kz <= lastIndex) {
                if (Double.isNaN(xArray[kz])) {
                    continue;
                }
                currentPoint.x = xArray[kz];
                // Clamped to the axis minimum, so the monotone slopes are computed on the values
                // actually drawn.
                currentPoint.y = Math.max(yArray[kz], yAxisMinimum);
            }
            if ((kz > lastIndex) == isCurrentLineEnd) {
                isCurrentLineEnd = !isCurrentLineEnd;
                if (!isCurrentLineEnd) {
                    monoTone.lineEnds(chart, dataSet, path, xTransformer, transformer, center);
                } else
                    monoTone.switchOption = 0;
            }
            if (isCurrentLineEnd) {
                pointToAdd(currentPoint.x, currentPoint.y, monoTone, path, xTransformer, transformer, center);
            }
        }
        path.close();
        return path;
    }


    /**
     * Straight or stepped outline. Points with NaN x are dropped, and a point with a valid x but
     * NaN y is drawn at the center. The first drawn point is a moveTo and later ones are lineTo;
     * the final close joins the last point back to the first, making the radar loop. Uses the
     * shared POINT_F scratch point.
     */
    private static DataPathShape generateLineForLinear(double[] x, double[] y, ZChart chart, DataSet dataSet, LineDatasetOption.Mode type, MPPointF center) {


        DataPathShape curvesPath = new DataPathShape();

        Transformer xTransformer = chart.getXAxis().getTransformer();
        Transformer yTransformer = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();

        boolean needMove = true;
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        float currentX, currentY, previousY;

        MPPointF mPoint = POINT_F;

        for (int i = 0; i <= x.length - 1; i++) {
            if (Double.isNaN(x[i]) || Double.isNaN(y[i])) {
                if (!Double.isNaN(x[i])) {
                    if (!needMove) {
                        curvesPath.lineTo(center.x, center.y);
                    } else {
                        curvesPath.moveTo(center.x, center.y);
                    }
                    needMove = false;
                } else
                    continue;
            } else {
                currentX = xTransformer.getPixelForValue(x[i]);
                currentY = yTransformer.getPixelForValue(Math.max(y[i], yAxisMinimum));

                if (!needMove) {

                    // Reads y[i - 1] directly, so it refers to the array neighbour even when that
                    // neighbour was dropped.
                    previousY = yTransformer.getPixelForValue(Math.max(y[i - 1], yAxisMinimum));

                    // Stepped mode adds a corner at the previous value and the current x. With a
                    // previous y of 10 and a current point at x 2, y 20, the path goes to (10 at x
                    // 2) and then to (20 at x 2).
                    if (type == LineDatasetOption.Mode.STEPPED) {
                        Utils.getPosition(center, previousY, currentX, mPoint);
                        curvesPath.lineTo(mPoint.x, mPoint.y);
                    }
                    Utils.getPosition(center, currentY, currentX, mPoint);
                    curvesPath.lineTo(mPoint.x, mPoint.y);
                } else {
                    Utils.getPosition(center, currentY, currentX, mPoint);
                    curvesPath.moveTo(mPoint.x, mPoint.y);
                }
                needMove = false;
            }
        }

        curvesPath.close();

        return curvesPath;
    }


    /**
     * Checks the lengths first, then dispatches by mode: STEPPED, LINEAR and any unlisted mode
     * share the straight builder, and MONOTONE uses the cubic one.
     */
    public static DataPathShape generateLineSeries(double[] x, double[] y, ZChart chart, DataSet dataSet, LineDatasetOption.Mode Mode, MPPointF center) throws Exception {

        if (x.length != y.length) {
            throw new Exception("array lengths should be same");
        }

        switch (Mode) {

            case LINEAR:
            default:
                return generateLineForLinear(x, y, chart, dataSet, Mode, center);
            case STEPPED:
                return generateLineForLinear(x, y, chart, dataSet, Mode, center);
            case MONOTONE:
                return getCubicMonotoneDataSetPathWithNAN(chart, dataSet, x, y, center);
        }

    }

    /**
     * Same dispatch as generateLineSeries but for the filled area; the resulting closed loop is
     * the area itself, with no baseline edge.
     */
    public static DataPathShape generateFill(double x[], double y[], ZChart chart, DataSet dataSet, LineDatasetOption.Mode type, MPPointF center) throws Exception {

        if (x.length != y.length) {
            throw new Exception("array lengths should be same");
        }

        DataPathShape retShape;

        switch (type) {

            case LINEAR:
            default:
                retShape = generateFillForLinear(x, y, chart, dataSet, type, center);
                break;
            case STEPPED:
                retShape = generateFillForLinear(x, y, chart, dataSet, type, center);
                break;
            case MONOTONE:
                retShape = generateFillForMonoTone(x, y, chart, dataSet, center);
                break;
        }

        return retShape;
    }

    /**
     * Each pair must have matching lengths, but the outer and inner edges may have different point
     * counts.
     */
    public static DataPathShape generateStackFill(double x[], double xtop[], double y[], double ytop[], ZChart chart, DataSet dataSet, LineDatasetOption.Mode type, MPPointF center) throws Exception {

        if (x.length != y.length || xtop.length != ytop.length) {
            throw new Exception("array lengths should be same");
        }

        DataPathShape retShape;

        switch (type) {

            case LINEAR:
            default:
                retShape = generateFillForLinearStack(x, xtop, y, ytop, chart, dataSet, type, center);
                break;
            case STEPPED:
                retShape = generateFillForLinearStack(x, xtop, y, ytop, chart, dataSet, type, center);
                break;
            case MONOTONE:
                retShape = generateStackFillForMonoTone(x, xtop, y, ytop, chart, dataSet, center);
                break;
        }

        return retShape;
    }

    /**
     * Ring-shaped stacked area. It draws this set's monotone curve, then straight connectors to
     * this set's first point, to the inner set's first point and to its last point, then the inner
     * curve walked backward, then close. Unlike the outline builder, NaN x values are not skipped
     * here.
     */
    private static DataPathShape generateStackFillForMonoTone(double[] x, double[] xtop, double[] y, double[] ytop, ZChart chart, DataSet dataSet, MPPointF center) {
        DataPathShape path = new DataPathShape();

        Transformer transformer = chart.getYTransformer(dataSet.getAxisIndex());

        Transformer xTransformer = chart.getXTransformer();

        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        int start = 0;
        int end = x.length;

        int lastIndex = end - 1;
        MonoTone monoTone = new MonoTone();

        boolean isCurrentLineEnd = start != 0;
        int l = end;


        MPPointD currentPoint = MPPointD.getInstance(0, 0);
        for (int kz = 0; kz <= l; kz++) {
            if (kz <= lastIndex) {
                currentPoint.x = x[kz];
                currentPoint.y = Math.max(y[kz], yAxisMinimum);
            }
            if ((kz > lastIndex) == isCurrentLineEnd) {
                isCurrentLineEnd = !isCurrentLineEnd;
                if (!isCurrentLineEnd) {
                    monoTone.lineEnds(chart, dataSet, path, xTransformer, transformer, center);
                } else
                    monoTone.switchOption = 0;
            }
            if (isCurrentLineEnd) {
                pointToAdd(currentPoint.x, currentPoint.y, monoTone, path, xTransformer, transformer, center);
            }
        }

        MPPointF point;

        // A first point with valid x but NaN y is connected through the center, as in the linear
        // builders.
        if (!Double.isNaN(x[0]) && !Double.isNaN(y[0])) {
            float y1 = transformer.getPixelForValue(Math.max(y[0], yAxisMinimum));
            float x1 = xTransformer.getPixelForValue(x[0]);
            point = POINT_F;
            Utils.getPosition(center, y1, x1, point);
            path.lineTo(point.x, point.y);
        } else if (!Double.isNaN(x[0])) {
            path.lineTo(center.x, center.y);
        }

        if (!Double.isNaN(xtop[0]) && !Double.isNaN(ytop[0])) {
            float y1 = transformer.getPixelForValue(Math.max(ytop[0], yAxisMinimum));
            float x1 = xTransformer.getPixelForValue(xtop[0]);
            point = POINT_F;
            Utils.getPosition(center, y1, x1, point);
            path.lineTo(point.x, point.y);
        } else if (!Double.isNaN(xtop[0])) {
            path.lineTo(center.x, center.y);
        }

        float y2 = transformer.getPixelForValue(Math.max(ytop[ytop.length - 1], yAxisMinimum));
        float x2 = xTransformer.getPixelForValue(xtop[xtop.length - 1]);
        point = POINT_F;
        Utils.getPosition(center, y2, x2, point);
        path.lineTo(point.x, point.y);

        // Builds the inner curve forward so its cubic segments can be replayed in reverse below.
        DataPathShape tmpPath = getCubicMonotoneDataSetPathWithNAN(chart, dataSet, xtop, ytop, center);

        DataPathShape previousPath = new DataPathShape();

        // For n >= 3 inner points, tmpPath holds a move, then n-1 cubics, then the close step.
        // Each cubic from k+1 is re-emitted ending at element k's point with its two controls
        // swapped; cubicTo takes the end point first, as in addCurveToPath. For n = 3 the size is
        // 4 and k runs 1 then 0.
        if (tmpPath.listOfPath.size() > 2 && tmpPath.getListOfPath().get(1) instanceof DataPathShape.CubicPathObject) {
            for (int k = tmpPath.listOfPath.size() - 3; k >= 0; k--) {
                if (k > 0) {
                    DataPathShape.CubicPathObject cubicPathObject = (DataPathShape.CubicPathObject) tmpPath.getListOfPath().get(k);
                    DataPathShape.CubicPathObject cubicPathObject1 = (DataPathShape.CubicPathObject) tmpPath.getListOfPath().get(k + 1);
                    previousPath.cubicTo(cubicPathObject.x, cubicPathObject.y, cubicPathObject1.controlX2, cubicPathObject1.controlY2, cubicPathObject1.controlX1, cubicPathObject1.controlY1);
                } else {
                    DataPathShape.MovePathObject cubicPathObject = (DataPathShape.MovePathObject) tmpPath.getListOfPath().get(k);
                    DataPathShape.CubicPathObject cubicPathObject1 = (DataPathShape.CubicPathObject) tmpPath.getListOfPath().get(k + 1);
                    previousPath.cubicTo(cubicPathObject.x, cubicPathObject.y, cubicPathObject1.controlX2, cubicPathObject1.controlY2, cubicPathObject1.controlX1, cubicPathObject1.controlY1);
                }
            }
        } else if (tmpPath.listOfPath.size() >= 2) {
            // With one or two inner points there is no cubic at index 1, so only a straight line
            // back to the inner set's first point is added.
            DataPathShape.MovePathObject cubicPathObject = (DataPathShape.MovePathObject) tmpPath.getListOfPath().get(0);
            previousPath.lineTo(cubicPathObject.x, cubicPathObject.y);

        }
        // Appends the reversed path elements so they continue from the last connector before the
        // close.
        path.listOfPath.addAll(previousPath.listOfPath);

        path.close();

        return path;
    }

    /**
     * Same walk as the monotone outline but with isFill set and without the NaN x skip; pointToAdd
     * replaces a NaN x with the x scale minimum.
     */
    private static DataPathShape generateFillForMonoTone(double[] x, double[] y, ZChart chart, DataSet dataSet, MPPointF center) {
        DataPathShape path = new DataPathShape();

        Transformer transformer = chart.getYTransformer(dataSet.getAxisIndex());

        Transformer xTransformer = chart.getXTransformer();

        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        int start = 0;
        int end = x.length;

        int lastIndex = end - 1;
        MonoTone monoTone = new MonoTone();

        // Set only by this fill builder; the other monotone builders leave it false.
        monoTone.isFill = true;
        boolean isCurrentLineEnd = start != 0;
        int l = end;


        MPPointD currentPoint = MPPointD.getInstance(0, 0);
        for (int kz = 0; kz <= l; kz++) {
            if (kz <= lastIndex) {
                currentPoint.x = x[kz];
                currentPoint.y = Math.max(y[kz], yAxisMinimum);
            }
            if ((kz > lastIndex) == isCurrentLineEnd) {
                isCurrentLineEnd = !isCurrentLineEnd;
                if (!isCurrentLineEnd) {
                    monoTone.lineEnds(chart, dataSet, path, xTransformer, transformer, center);
                } else
                    monoTone.switchOption = 0;
            }
            if (isCurrentLineEnd) {
                pointToAdd(currentPoint.x, currentPoint.y, monoTone, path, xTransformer, transformer, center);
            }
        }
        path.close();
        return path;
    }

    /**
     * Stacked straight or stepped area. For three points on each edge it visits lower0, lower1,
     * lower2, lower0, top0, top2, top1, top0 and then closes.
     */
    private static DataPathShape generateFillForLinearStack(double[] x, double[] xtop, double[] y, double[] ytop, ZChart chart, DataSet dataSet, LineDatasetOption.Mode type, MPPointF center) {
        DataPathShape curvesPath = new DataPathShape();

        Transformer xTransformer = chart.getXAxis().getTransformer();
        Transformer yTransformer = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();

        boolean needMove = true;
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        float currentX, currentY, previousY, previousYTop, currentYTop, previousXTop;

        MPPointF mPoint = MPPointF.getInstance(0, 0);

        // A point with NaN x adds no vertex, and one with NaN y but valid x goes through the
        // center. needMove is cleared after the first vertex and never set again.
        for (int i = 0; i < x.length; i++) {
            if (Double.isNaN(x[i]) || Double.isNaN(y[i])) {
                if (!Double.isNaN(x[i])) {
                    if (needMove) {
                        curvesPath.moveTo(center.x, center.y);
                        needMove = false;
                    } else {
                        curvesPath.lineTo(center.x, center.y);
                    }
                }
            } else {
                currentX = xTransformer.getPixelForValue(x[i]);
                currentY = yTransformer.getPixelForValue(Math.max(y[i], yAxisMinimum));
                if (needMove) {
                    Utils.getPosition(center, currentY, currentX, mPoint);
                    curvesPath.moveTo(mPoint.x, mPoint.y);
                    needMove = false;
                } else {
                    previousY = yTransformer.getPixelForValue(Math.max(y[i - 1], yAxisMinimum));
                    if (type == LineDatasetOption.Mode.STEPPED) {
                        Utils.getPosition(center, previousY, currentX, mPoint);
                        curvesPath.lineTo(mPoint.x, mPoint.y);
                    }
                    Utils.getPosition(center, currentY, currentX, mPoint);
                    curvesPath.lineTo(mPoint.x, mPoint.y);
                }
            }
        }

        // The connectors back to the first outer point, the first inner point and the last inner
        // point start the backward pass along the inner edge.
        if (!Double.isNaN(x[0]) && !Double.isNaN(y[0])) {
            currentX = xTransformer.getPixelForValue(x[0]);
            currentY = yTransformer.getPixelForValue(Math.max(y[0], yAxisMinimum));
            Utils.getPosition(center, currentY, currentX, mPoint);
            curvesPath.lineTo(mPoint.x, mPoint.y);
        } else if (!Double.isNaN(x[0])) {
            curvesPath.lineTo(center.x, center.y);
        }

        if (!Double.isNaN(xtop[0]) && !Double.isNaN(ytop[0])) {
            previousXTop = xTransformer.getPixelForValue(xtop[0]);
            previousYTop = yTransformer.getPixelForValue(Math.max(ytop[0], yAxisMinimum));

            Utils.getPosition(center, previousYTop, previousXTop, mPoint);
            curvesPath.lineTo(mPoint.x, mPoint.y);

        } else if (!Double.isNaN(xtop[0])) {
            curvesPath.lineTo(center.x, center.y);
        }

        previousXTop = xTransformer.getPixelForValue(xtop[xtop.length - 1]);
        previousYTop = yTransformer.getPixelForValue(Math.max(ytop[ytop.length - 1], yAxisMinimum));
        Utils.getPosition(center, previousYTop, previousXTop, mPoint);
        curvesPath.lineTo(mPoint.x, mPoint.y);

        // Walks the inner edge backward. In stepped mode previousY holds the x pixel of index i +
        // 1, so the corner sits at ytop[i] and the next point's x.
        for (int i = xtop.length - 2; i >= 0; i--) {

            previousXTop = xTransformer.getPixelForValue(xtop[i]);
            previousYTop = yTransformer.getPixelForValue(Math.max(ytop[i], yAxisMinimum));

            if (type == LineDatasetOption.Mode.STEPPED) {
                previousY = xTransformer.getPixelForValue(xtop[i + 1]);
                Utils.getPosition(center, previousYTop, previousY, mPoint);
                curvesPath.lineTo(mPoint.x, mPoint.y);
            }
            Utils.getPosition(center, previousYTop, previousXTop, mPoint);
            curvesPath.lineTo(mPoint.x, mPoint.y);
        }
        curvesPath.close();
        return curvesPath;
    }


    /**
     * Same vertex rules as generateLineForLinear, but with its own MPPointF instead of the shared
     * POINT_F.
     */
    private static DataPathShape generateFillForLinear(double[] x, double[] y, ZChart chart, DataSet dataSet, LineDatasetOption.Mode type, MPPointF center) {
        DataPathShape curvesPath = new DataPathShape();

        MPPointF mPoint = MPPointF.getInstance(0, 0);

        Transformer xTransformer = chart.getXAxis().getTransformer();
        Transformer yTransformer = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();

        boolean needMove = true;
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        float currentX, currentY, previousY;

        for (int i = 0; i < x.length; i++) {

            if (Double.isNaN(x[i]) || Double.isNaN(y[i])) {
                if (!Double.isNaN(x[i])) {
                    if (!needMove) {
                        curvesPath.lineTo(center.x, center.y);
                    } else {
                        curvesPath.moveTo(center.x, center.y);
                    }
                    needMove = false;
                } else
                    continue;
            } else {
                currentX = xTransformer.getPixelForValue(x[i]);
                currentY = yTransformer.getPixelForValue(Math.max(y[i], yAxisMinimum));

                if (!needMove) {

                    previousY = yTransformer.getPixelForValue(Math.max(y[i - 1], yAxisMinimum));

                    if (type == LineDatasetOption.Mode.STEPPED) {
                        Utils.getPosition(center, previousY, currentX, mPoint);
                        curvesPath.lineTo(mPoint.x, mPoint.y);
                    }
                    Utils.getPosition(center, currentY, currentX, mPoint);
                    curvesPath.lineTo(mPoint.x, mPoint.y);
                } else {
                    Utils.getPosition(center, currentY, currentX, mPoint);
                    curvesPath.moveTo(mPoint.x, mPoint.y);
                }
                needMove = false;
            }

        }
        curvesPath.close();
        return curvesPath;
    }

    /**
     * One-sided end tangent, (3 times the secant minus the neighbour tangent t) / 2, or t itself
     * when the x gap is 0. For a = (0,0), b = (1,3) and t = 1 it returns (9 - 1) / 2 = 4.
     */
    public static double slope2(MPPointD a, MPPointD b, double t) {
        double h = b.x - a.x;
        return h != 0.0d ? (((3.0d * (b.y - a.y)) / h) - t) / 2.0d : t;
    }

    /**
     * Interior tangent that keeps the curve monotone. s0 and s1 are the secant slopes on either
     * side and p is their gap-weighted average. The result is the smallest of |s0|, |s1| and
     * |p|/2, times the sum of their signs, with 0 counting as positive. For (0,0), (1,1), (2,3):
     * s0 = 1, s1 = 2, p = 1.5, min 0.75, times 2 gives 1.5. Opposite signs give 0. A zero gap
     * gives a non-finite value that callers replace with 0.
     */
    public static double slope3(MPPointD p0, MPPointD p1, double x2, double y2) {
        double h0 = p1.x - p0.x;
        double h1 = x2 - p1.x;
        double s0 = (p1.y - p0.y) / h0;
        double s1 = (y2 - p1.y) / h1;
        double p = ((s0 * h1) + (s1 * h0)) / (h0 + h1);
        return (Math.min(Math.min(Math.abs(s0), Math.abs(s1)), Math.abs(p) * 0.5d) * ((double) (((s0 < 0.0d ? -1 : 1) * 1) + ((s1 < 0.0d ? -1 : 1) * 1)))) * 1.0d;
    }


    /**
     * Shared scratch point for mapped positions, overwritten by generateLineForLinear,
     * generateStackFillForMonoTone, pointToAdd and addCurveToPath.
     */
    private static final MPPointF POINT_F = MPPointF.getInstance(0, 0);
    /**
     * Control point scratch used only by addCurveToPath, so each cubicTo must consume it before
     * the next call.
     */
    private static final MPPointF controlPoint1 = MPPointF.getInstance();
    private static final MPPointF controlPoint2 = MPPointF.getInstance();


    /**
     * Feeds one data point into the monotone state machine and draws whatever segment that point
     * completes. A NaN x or y is replaced by the transformer's scale minimum, and y is raised to
     * at least the y scale minimum.
     */
    public static void pointToAdd(double x, double y, MonoTone monoTone, DataPathShape path, Transformer xTransformer, Transformer transformer, MPPointF center) {

        double currentYScaleMin, currentXScaleMin;

        double yMin = y;
        double xMin = x;

        if (Double.isNaN(xMin)) {
            xMin = xTransformer.getScaleMin();
        }
        if (Double.isNaN(yMin)) {
            yMin = transformer.getScaleMin();
        }

        currentYScaleMin = Math.max(yMin, transformer.getScaleMin());
        currentXScaleMin = xMin;

        MPPointD startPoint = monoTone.prevXY;
        MPPointD prevPoint = monoTone.prevPrevXY;
        double t0;
        // Three points are needed before the first segment can be drawn, because a tangent at a
        // point depends on the next one. So segments trail the input by one point, and
        // MonoTone.lineEnds draws the last one.
        switch (monoTone.switchOption) {
            // First point: records it, moves the path there, and has no tangent yet.
            case 0:
                monoTone.switchOption = 1;
                monoTone.counterStartXY = MPPointD.getInstance(currentXScaleMin, currentYScaleMin);
                float yPx = transformer.getPixelForValue(currentYScaleMin);
                float xPx = xTransformer.getPixelForValue(currentXScaleMin);
                Utils.getPosition(center, yPx, xPx, POINT_F);
                path.moveTo(POINT_F.x, POINT_F.y);
                t0 = Double.NaN;
                break;
            // Second point: nothing is drawn; the point only enters the history.
            case 1:
                monoTone.switchOption = 2;
                t0 = Double.NaN;
                break;
            // Third point: slope3 gives the tangent at the middle point, and slope2 derives the
            // first point's tangent from it. The segment from the first to the second point is
            // drawn, and any non-finite slope becomes 0.
            case 2:
                monoTone.switchOption = 3;
                t0 = slope3(prevPoint, startPoint, currentXScaleMin, currentYScaleMin);
                if (Double.isInfinite(t0) || Double.isNaN(t0)) {
                    t0 = 0;
                }
                double t1 = slope2(prevPoint, startPoint, t0);
                if (Double.isInfinite(t1) || Double.isNaN(t1)) {
                    t1 = 0;
                }
                addCurveToPath(prevPoint, startPoint, t1, t0, path, xTransformer, transformer, center);
                break;
            // Later points: the tangent stored for the start of the pending segment is reused, and
            // the new slope3 tangent closes it.
            default:
                double currentT0 = monoTone.t0; // current_t0
                t0 = slope3(prevPoint, startPoint, currentXScaleMin, currentYScaleMin); // current_t0i+1
                if (Double.isInfinite(t0) || Double.isNaN(t0)) {
                    t0 = 0;
                }
                addCurveToPath(prevPoint, startPoint, currentT0, t0, path, xTransformer, transformer, center);
                break;
        }
        // Shifts the history so the next call sees the last two points and the tangent at the
        // newer one.
        monoTone.prevPrevXY = monoTone.prevXY;
        monoTone.prevXY = MPPointD.getInstance(currentXScaleMin, currentYScaleMin);
        monoTone.t0 = t0;
    }

    /**
     * Draws a cubic from startPoint to prevPoint given the tangents at each end. Control points
     * are placed one third of the x gap inward along each tangent: from (0,0) to (3,3) with
     * tangents 1 and 1, h is 1 and the controls are (1,1) and (2,2). All three points are mapped
     * through the transformers and Utils.getPosition.
     */
    public static void addCurveToPath(MPPointD startPoint, MPPointD prevPoint, double currentT0, double t0, DataPathShape path, Transformer xTransformer, Transformer transformer, MPPointF center) {
        float xPx1;
        float yPx1;
        float xPx;
        float yPx;
        double h = (prevPoint.x - startPoint.x) / 3.0;

        xPx1 = xTransformer.getPixelForValue(startPoint.x + h);
        yPx1 = transformer.getPixelForValue(startPoint.y + (h * currentT0));
        Utils.getPosition(center, yPx1, xPx1, controlPoint1);

        xPx = xTransformer.getPixelForValue(prevPoint.x - h);
        yPx = transformer.getPixelForValue(prevPoint.y - (h * t0));
        Utils.getPosition(center, yPx, xPx, controlPoint2);

        xPx = xTransformer.getPixelForValue(prevPoint.x);
        yPx = transformer.getPixelForValue(prevPoint.y);
        Utils.getPosition(center, yPx, xPx, POINT_F);
        path.cubicTo(POINT_F.x, POINT_F.y,
                controlPoint1.x, controlPoint1.y,
                controlPoint2.x, controlPoint2.y);
    }


    /**
     * State for one monotone curve. switchOption counts points seen, capped at 3; prevPrevXY and
     * prevXY are the last two clamped points; t0 is the tangent at prevXY; counterStartXY records
     * the first point of the run.
     */
    public static class MonoTone {
        boolean isFill = false;
        MPPointD counterStartXY = MPPointD.getInstance(0, 0);
        double t0 = Double.NaN;
        int switchOption = 0;
        MPPointD prevPrevXY = MPPointD.getInstance(0, 0);
        MPPointD prevXY = MPPointD.getInstance(0, 0);

        /**
         * Restores the tangent, counter and point history; isFill and counterStartXY keep their
         * values.
         */
        public void reset() {
            this.t0 = Double.NaN;
            this.switchOption = 0;
            this.prevPrevXY = MPPointD.getInstance(0, 0);
            this.prevXY = MPPointD.getInstance(0, 0);
        }

        /**
         * Finishes a run. With exactly two points it draws a straight line to the last one. With
         * three or more it draws the trailing cubic, with slope2 supplying the end tangent. For
         * zero or one point it adds nothing.
         */
        public void lineEnds(ZChart chart, DataSet dataSet, DataPathShape path, Transformer xTransformer, Transformer transformer, MPPointF center) {
            float xPx;
            float yPx;
            MPPointF point = MPPointF.getInstance();
            switch (this.switchOption) {
                case 2:
                    yPx = transformer.getPixelForValue(prevXY.y);
                    xPx = xTransformer.getPixelForValue(prevXY.x);
                    Utils.getPosition(center, yPx, xPx, point);
                    path.lineTo(point.x, point.y);
                    break;
                case 3:
                    double t0 = this.t0;
                    double t1 = slope2(prevPrevXY, prevXY, t0);
                    RadarPlotShapeGenerator.addCurveToPath(prevPrevXY, prevXY, t0, t1, path, xTransformer, transformer, center);
                    break;
            }
            MPPointF.recycleInstance(point);
        }
    }
}

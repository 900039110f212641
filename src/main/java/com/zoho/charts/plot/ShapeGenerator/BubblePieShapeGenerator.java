/*
 * Builds the drawable shapes for a bubble pie chart, where each bubble is a small pie placed at an
 * x/y data position. generatePlotSeries groups the bubble pie data sets and scales each bubble's
 * diameter from a size value into a pixel range. It splits each bubble into arc slices with a
 * shared PieGenerator and places value labels around the slices, either directly or through
 * ScreenPxMapper's cached offsets and skip marks. The static paint, text size and pie generator
 * are shared by every call, so each call reconfigures them before use.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

import com.zoho.charts.kotlin.ArcParams;
import com.zoho.charts.kotlin.PieGenerator;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.helper.BubblePieHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.plotdata.BubblePiePlotOption;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.BubblePiePlotObject;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class BubblePieShapeGenerator {
    /**
     * Output buffer for Utils.calcTextSize; each measurement overwrites it, so its width and
     * height are only valid right after the last calcTextSize call.
     */
    private static final FSize TEXT_SIZE = FSize.getInstance(0.0f, 0.0f);
    /**
     * Value-label paint; generatePlotSeries sets its size, typeface and color from the entry's
     * data set before any label is measured or built with it.
     */
    private static final Paint TEXT_PAINT = new Paint();
    /**
     * Single generator reused for every bubble; setupPieGenerator is called before each render so
     * its value and angle functions match the current plot option.
     */
    private static final PieGenerator<Entry> PIE_GENERATOR = new PieGenerator<>();

    /**
     * Positions a label just outside the slice's outer edge at the slice's middle angle, pushed
     * horizontally away from the bubble by half the text width. It measures with TEXT_PAINT as the
     * caller last configured it. f is the radial gap, f2 and f3 are passed on to generateLabels
     * with the rotation flag z.
     */
    public static TextShape generateDataLabel(String str, ArcShape arcShape, ViewPortHandler viewPortHandler, MPPointF mPPointF, float f, float f2, float f3, boolean z) {
        float midAngle = PieHelper.getMidAngle(arcShape);
        PointF center = arcShape.getCenter();
        Utils.calcTextSize(TEXT_PAINT, str, TEXT_SIZE);
        double radius = arcShape.getRadius() + f;
        // Converts the middle angle from degrees to radians for Math.cos and Math.sin.
        double angle = 0.017453292f * midAngle;
        float x = (float) (Math.cos(angle) * radius + center.x);
        // With Android's downward y axis, a middle angle of 90 gives cos 0 and sin 1, so the
        // anchor sits straight below the center at distance radius plus gap.
        float y = (float) (Math.sin(angle) * radius + center.y);
        // Labels on the left half are shifted left by half their width, the others right.
        if (midAngle > 90.0f && midAngle < 270.0f) {
            x = x - (TEXT_SIZE.width / 2.0f);
        } else {
            x = x + (TEXT_SIZE.width / 2.0f);
        }
        // Final placement, anchoring and rotation are left to BubbleShapeGenerator.generateLabels
        // using the measured TEXT_SIZE.
        return BubbleShapeGenerator.generateLabels(z, f2, f3, x, y, mPPointF, str, viewPortHandler, TEXT_SIZE, TEXT_PAINT);
    }

    /**
     * Returns arc shapes for every bubble in the shape list and their value labels as sub-shapes.
     * With no non-empty visible bubble pie data set, it returns a series with an empty shape list.
     */
    public static PlotSeries generatePlotSeries(ZChart zChart) {
        PlotSeries plotSeries = new PlotSeries();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList dataSetByType = zChart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE);
        int size = dataSetByType.size();
        for (int i = 0; i < size; i++) {
            DataSet dataSet = (DataSet) dataSetByType.get(i);
            // The first non-empty visible data set triggers the work and the method returns inside
            // this branch, but the grouping below uses the whole data set list, so later sets are
            // still drawn.
            if (dataSet.isNotEmptyAndVisible()) {
                try {
                    BubblePiePlotOption bubblePiePlotOption = (BubblePiePlotOption) zChart.getPlotOptions().get(ZChart.ChartType.BUBBLE_PIE);
                    int i2 = bubblePiePlotOption.sizeIndex;
                    int i3 = bubblePiePlotOption.pieValIndex;
                    // The size range spans every visible entry of all bubble pie data sets, so
                    // bubbles from different sets share one scale.
                    Interpolator interpolator = InterpolatorInstanciator.getInterpolator(getMinSize(zChart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE), i2), getMaxSize(zChart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE), i2));
                    Interpolator<Float> interpolator2 = InterpolatorInstanciator.getInterpolator(bubblePiePlotOption.minimumShapeSizeInPixel, bubblePiePlotOption.maximumShapeSizeInPixel);
                    ArrayList groupBubblePieLayout = BubblePieHelper.groupBubblePieLayout(dataSetByType, i2, i3);
                    Transformer xTransformer = zChart.getXTransformer();
                    ViewPortHandler viewPortHandler = zChart.getViewPortHandler();
                    // True for any rendering mode other than SHOW_ALL, which sends labels through
                    // the overlap bookkeeping in ScreenPxMapper.
                    boolean z = zChart.getDataLabelRenderingMode() != SingleChart.DataLabelRenderingMode.SHOW_ALL;
                    float convertDpToPixel = Utils.convertDpToPixel(5.0f);
                    Iterator it = groupBubblePieLayout.iterator();
                    while (it.hasNext()) {
                        BubblePieHelper.BubblePieParam bubblePieParam = (BubblePieHelper.BubblePieParam) it.next();
                        Transformer yTransformer = zChart.getYTransformer(bubblePieParam.yAxisIndex);
                        float pixelForValue = xTransformer.getPixelForValue(bubblePieParam.x);
                        float pixelForValue2 = yTransformer.getPixelForValue(bubblePieParam.y);
                        // The bubble's pixel diameter: the size's place within the data size range
                        // is mapped onto the configured pixel range, while a NaN size is mapped as
                        // a percentage of zero.
                        float floatValue = Double.isNaN(bubblePieParam.size) ? interpolator2.interpolate(Double.valueOf(0.0d)).floatValue() : interpolator2.interpolate(interpolator.getPercentage(bubblePieParam.size)).floatValue();
                        PieGenerator<Entry> pieGenerator = PIE_GENERATOR;
                        setupPieGenerator(pieGenerator, bubblePiePlotOption);
                        // The keys of pieValues are the entries that become slices of this bubble.
                        ArcParams[] render = pieGenerator.render(bubblePieParam.pieValues.keySet().toArray(new Entry[0]));
                        ArrayList arrayList3 = new ArrayList();
                        MPPointF mPPointF = MPPointF.getInstance(0.5f, 0.5f);
                        boolean isRotated = zChart.isRotated();
                        // The inner radius scales the full diameter, while the outer radius is
                        // half of it: a diameter of 60 with innerRadiusPercent 0.3 gives an inner
                        // radius of 18 and an outer radius of 30.
                        float f = floatValue * bubblePiePlotOption.innerRadiusPercent;
                        for (ArcParams arcParams : render) {
                            ArcShape arcShape = new ArcShape();
                            // The absolute angle holds the slice's end angle, and the slice angle
                            // is end minus start, so both come from the generator's 0 to mMaxAngle
                            // span.
                            arcShape.setAbsoluteAngle((float) arcParams.getEndAngle());
                            arcShape.setSliceAngle((float) (arcParams.getEndAngle() - arcParams.getStartAngle()));
                            arcShape.setCenter(new PointF(pixelForValue, pixelForValue2));
                            arcShape.setRadius(floatValue / 2.0f);
                            arcShape.setInnerArcRadius(f);
                            arcShape.setColor(zChart.getColor((Entry) arcParams.getData()));
                            arcShape.setValue(arcParams.getValue());
                            arcShape.setStartAngle(bubblePiePlotOption.mRotationAngle);
                            arcShape.setData(arcParams.getData());
                            DataSet dataSetForEntry = zChart.getData().getDataSetForEntry((Entry) arcParams.getData());
                            // A renderer set on the entry's data set option replaces the default
                            // one for this slice.
                            IShapeRenderer iShapeRenderer = (dataSetForEntry == null || dataSetForEntry.getDataSetOption() == null) ? null : dataSetForEntry.getDataSetOption().shapeRenderer;
                            if (iShapeRenderer != null) {
                                arcShape.setRenderer(iShapeRenderer);
                            }
                            // The hollow center is drawn only when the inner radius is positive.
                            if (((double) f) > 0.0d) {
                                arcShape.setInnerArcEnabled(true);
                            } else {
                                arcShape.setInnerArcEnabled(false);
                            }
                            arcShape.setSliceSpace(0.0f);
                            arcShape.setGradient(bubblePiePlotOption.gradient);
                            arrayList3.add(arcShape);
                            // Labels are built only when the data set has value drawing turned on,
                            // and the paint is configured first because generateDataLabel measures
                            // with it.
                            if (dataSetForEntry.isDrawValuesEnabled()) {
                                TEXT_PAINT.setTextSize(dataSetForEntry.getValueTextSize());
                                TEXT_PAINT.setTypeface(dataSetForEntry.getValueTypeface());
                                TEXT_PAINT.setColor(dataSetForEntry.getValueTextColor());
                                TEXT_PAINT.setTextAlign(Paint.Align.LEFT);
                                float convertDpToPixel2 = Utils.convertDpToPixel(dataSetForEntry.getValueOffset().x);
                                float convertDpToPixel3 = Utils.convertDpToPixel(dataSetForEntry.getValueOffset().y);
                                ValueFormatter valueFormatter = dataSetForEntry.getValueFormatter();
                                Entry entry = (Entry) arcShape.getData();
                                String formattedValue = valueFormatter.getFormattedValue(entry, entry.getY());
                                if (z) {
                                    // Entries already marked as skipped get no label in this or
                                    // later passes.
                                    if (!ScreenPxMapper.isLabelSkippedForData(dataSetForEntry, (Entry) arcParams.getData())) {
                                        Point labelOffsetForData = ScreenPxMapper.getLabelOffsetForData(dataSetForEntry, (Entry) arcParams.getData());
                                        if (labelOffsetForData == null) {
                                            TextShape generateDataLabel = generateDataLabel(formattedValue, arcShape, viewPortHandler, mPPointF, convertDpToPixel, convertDpToPixel2, convertDpToPixel3, isRotated);
                                            // When checkIfOverlap returns non-null, the label's
                                            // position relative to the bubble center is stored so
                                            // later passes can reuse it; otherwise the entry is
                                            // marked skipped.
                                            if (ScreenPxMapper.checkIfOverlap(generateDataLabel) != null) {
                                                ScreenPxMapper.setLabelOffsetForData(dataSetForEntry, (Entry) arcParams.getData(), new Point(generateDataLabel.getX() - arcShape.getCenter().x, generateDataLabel.getY() - arcShape.getCenter().y));
                                                arrayList2.add(generateDataLabel);
                                            } else {
                                                ScreenPxMapper.skipLabelForData(dataSetForEntry, (Entry) arcParams.getData());
                                            }
                                        } else {
                                            // A stored offset is reused: the label is rebuilt at
                                            // center plus offset with the current paint settings,
                                            // without measuring it or checking it again.
                                            TextShape textShape = new TextShape();
                                            textShape.setText(formattedValue);
                                            textShape.setColor(TEXT_PAINT.getColor());
                                            textShape.setTypeface(TEXT_PAINT.getTypeface());
                                            textShape.setAlign(Paint.Align.LEFT);
                                            if (isRotated) {
                                                textShape.setRotationAngle(90.0f);
                                            }
                                            textShape.setTextSize(TEXT_PAINT.getTextSize());
                                            textShape.setX((float) (((double) arcShape.getCenter().x) + labelOffsetForData.x));
                                            textShape.setY((float) (((double) arcShape.getCenter().y) + labelOffsetForData.y));
                                            arrayList2.add(textShape);
                                        }
                                    }
                                } else {
                                    Utils.calcTextSize(TEXT_PAINT, formattedValue, TEXT_SIZE);
                                    // In SHOW_ALL mode a label is kept only when it fits inside
                                    // the bubble's diameter, unless showLongDataLabels is set: a
                                    // 40 by 12 pixel text fits a 60 pixel bubble, an 80 pixel wide
                                    // text does not.
                                    if (bubblePiePlotOption.showLongDataLabels || (TEXT_SIZE.width < floatValue && TEXT_SIZE.height < floatValue)) {
                                        arrayList2.add(generateDataLabel(formattedValue, arcShape, viewPortHandler, mPPointF, convertDpToPixel, convertDpToPixel2, convertDpToPixel3, isRotated));
                                    }
                                }
                            }
                        }
                        arrayList.addAll(arrayList3);
                    }
                    plotSeries.setShapeList(arrayList);
                    plotSeries.setSubShapes(arrayList2);
                } catch (Exception unused) {
                    // On an exception no sub-shapes are set, and the shape list keeps whatever
                    // arcs were added before the failure.
                    Log.e("Bubble pie", "error on creating shapes for bubble pie in generator");
                }
                plotSeries.setShapeList(arrayList);
                return plotSeries;
            }
        }
        plotSeries.setShapeList(arrayList);
        return plotSeries;
    }

    /**
     * Stores the generated series on the chart's bubble pie plot object for rendering.
     */
    public static void generatePlotShapes(ZChart zChart) {
        ((BubblePiePlotObject) zChart.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE)).setBubblePieSeries(generatePlotSeries(zChart));
    }

    /**
     * Largest non-NaN size value at index i over visible entries of visible data sets; with no
     * such value it stays at negative Double.MAX_VALUE.
     */
    public static double getMaxSize(List<DataSet> list, int i) {
        double d = -1.7976931348623157E308d;
        for (DataSet dataSet : list) {
            if (dataSet.isVisible()) {
                for (Entry entry : dataSet.getValues()) {
                    if (entry.isVisible) {
                        // Expects objectData at index i to hold a Double; any other type throws a
                        // ClassCastException.
                        double doubleValue = ((Double) entry.objectData.get(i)).doubleValue();
                        if (!Double.isNaN(doubleValue) && doubleValue > d) {
                            d = doubleValue;
                        }
                    }
                }
            }
        }
        return d;
    }

    /**
     * Starts at zero rather than at the first value, so the result is zero unless some visible
     * entry has a negative size, and it becomes the lower end of the size range.
     */
    public static double getMinSize(List<DataSet> list, int i) {
        double d = 0.0d;
        for (DataSet dataSet : list) {
            if (dataSet.isVisible()) {
                for (Entry entry : dataSet.getValues()) {
                    if (entry.isVisible) {
                        double doubleValue = ((Double) entry.objectData.get(i)).doubleValue();
                        if (!Double.isNaN(doubleValue) && doubleValue < d) {
                            d = doubleValue;
                        }
                    }
                }
            }
        }
        return d;
    }

    /**
     * Configures the generator so slice values come from each entry's objectData at pieValIndex
     * and slices span from 0 to the option's mMaxAngle.
     */
    public static void setupPieGenerator(PieGenerator<Entry> pieGenerator, final BubblePiePlotOption bubblePiePlotOption) {
        pieGenerator.setValue(new Function1<Entry, Double>() {
            @Override
            public Double invoke(Entry entry) {
                return (Double) entry.objectData.get(bubblePiePlotOption.pieValIndex);
            }
        });
        pieGenerator.setStartAngle(new Function1<Entry[], Double>() {
            @Override
            public Double invoke(Entry[] entryArr) {
                return Double.valueOf(0.0d);
            }
        });
        pieGenerator.setEndAngle(new Function1<Entry[], Double>() {
            @Override
            public Double invoke(Entry[] entryArr) {
                return Double.valueOf((double) bubblePiePlotOption.mMaxAngle);
            }
        });
    }
}

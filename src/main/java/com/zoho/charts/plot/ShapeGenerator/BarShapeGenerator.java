/*
 * Builds the drawable shapes of a bar-type chart series: for every visible data set of the
 * requested chart type it turns precomputed x/y values into pixel rectangles, then attaches data
 * labels, optional level-marker and target-marker sub shapes, stack-sum labels and corner-rounding
 * renderers. generatePlotSeries drives everything, and it loads the static LABEL_PAINT from each
 * data set before any label helper measures text into LABEL_BOUND, so the label methods depend on
 * that call order. Level markers are built before the target marker of the same bar, because the
 * target label reads the static levelMarkerBound they leave behind. All state shared between the
 * helpers lives in static fields, so two generation passes running at once would overwrite each
 * other's measurements.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.BarDataSetOption;
import com.zoho.charts.model.datasetoption.IDataSetOption;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.DataAbstractShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.EachCornerRoundedBarRenderer;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.Renderer.RoundedBarShapeRenderer;
import com.zoho.charts.shape.TextShape;
import com.zoho.charts.wrapper.MariMekkoDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public class BarShapeGenerator extends TextShapeGenerator{

    /**
     * Scratch paint shared by every label helper; generatePlotSeries sets its size, typeface and
     * color per data set, and later switches it to the stack-sum style, before labels are measured
     * with it.
     */
    private static final Paint LABEL_PAINT = new Paint();
    /**
     * Holds the text bounds of the most recently measured label; generateBarLabel reads it without
     * measuring, so its caller must call getTextBounds first.
     */
    private static final Rect LABEL_BOUND = new Rect();
    /**
     * Receives the rotated label size computed in generateLabelInside for its fit-inside check.
     */
    private static final FSize LABEL_SIZE = FSize.getInstance(0,0);

    /**
     * Renderers built by prepareRounderRenderers when stack corner rounding is on and handed to
     * the top and bottom segment of each stacked column after the main loop; they are rebuilt on
     * every such pass.
     */
    private static RoundedBarShapeRenderer roundedBarShapeRenderer=null;
    private static EachCornerRoundedBarRenderer allCornerRoundRenderer=null;
    private static EachCornerRoundedBarRenderer topCornerRoundRenderer=null;
    private static EachCornerRoundedBarRenderer bottomCornerRoundRenderer=null;

    /**
     * Bound of the first level-marker segment of the last bar that produced any;
     * updateWithTargetMarkerShape reads it to widen the target label offset, and it keeps its
     * previous value when a bar has no level markers.
     */
    private static RectF levelMarkerBound=new RectF();

    /**
     * Places one data label on or around a bar according to labelPosition, assuming LABEL_BOUND
     * already holds the measured text. CENTER anchors at the bar center; otherwise bars growing in
     * the positive screen direction (positive values on a normal axis, negative on an inverted
     * one) get the label outside their top edge, BOTTOM shifts it by the bar height, and stacks
     * tuck it just inside. Example, upright positive bar at y=100, height 50, padding 4: default
     * y=96 bottom-anchored, BOTTOM y=146, stack y=104 top-anchored.
     */
    private static TextShape generateBarLabel(boolean isInvertedOpposite, boolean isRotated, boolean isStack, BarShape barShape, String label, float labelOffsetPadding, ViewPortHandler viewPortHandler, BarPlotOptions.LabelRotation labelRotation, BarPlotOptions.LabelPosition labelPosition) {
        // The entry's own y, not any stacked total, decides which side counts as the bar's growth
        // direction; a value of exactly 0 falls into the else branches.
        double yValue = ((Entry)barShape.getData()).getY();
        int rotationAngle = 0;

        float xPosition, yPosition;
        MPPointF labelAnchor;
        // Width used to keep the label inside the viewport; for a vertical label on upright bars
        // the text height takes its place because the text is turned by -90 degrees.
        float paintTextWidth = LABEL_BOUND.width();
        if(labelRotation == BarPlotOptions.LabelRotation.VERTICAL) {
            if(!isRotated) {
                rotationAngle = -90;
                paintTextWidth = LABEL_BOUND.height();
            } else {
                rotationAngle = 90;
            }
        }
        if(labelPosition == BarPlotOptions.LabelPosition.CENTER) {
            xPosition = barShape.centerX();
            yPosition = barShape.centerY();
            labelAnchor = new MPPointF(.5f,.5f);
        } else {
            if(!isRotated) {
                if ((!isInvertedOpposite && yValue > 0) || (isInvertedOpposite && yValue < 0)) {
                    yPosition = barShape.getY() - labelOffsetPadding;
                    labelAnchor = new MPPointF(.5f, 1f);
                    if(labelPosition == BarPlotOptions.LabelPosition.BOTTOM) {
                        yPosition += barShape.getHeight();
                    } else if(isStack) {
                        yPosition = barShape.getY() + labelOffsetPadding;
                        labelAnchor.y = 0f;
                    }
                } else {
                    yPosition = barShape.getY() + barShape.getHeight() + labelOffsetPadding;//bar height is -ve here (it goes negative for inverted)
                    labelAnchor = new MPPointF(.5f, 0f);
                    if(labelPosition == BarPlotOptions.LabelPosition.BOTTOM) {
                        yPosition -= barShape.getHeight();
                    } else if(isStack) {
                        yPosition = barShape.getY() + barShape.getHeight() - labelOffsetPadding;//bar height is -ve here (it goes negative for inverted)
                        labelAnchor.y = 1f;
                    }
                }
                xPosition = barShape.centerX();
            } else {
                // Rotated charts mirror the upright logic along x: the label sits left of the
                // bar's x edge and right-anchored, with BOTTOM and stack adjusting by the bar
                // width instead of the height.
                if ((!isInvertedOpposite && yValue > 0) || (isInvertedOpposite && yValue < 0)) {
                    xPosition = barShape.getX() - labelOffsetPadding;
                    labelAnchor = new MPPointF(1f, .5f);
                    if(labelPosition == BarPlotOptions.LabelPosition.BOTTOM) {
                        xPosition += barShape.getWidth();
                    } else if(isStack) {
                        xPosition = barShape.getX() + labelOffsetPadding;
                        labelAnchor.x = 0f;
                    }
                } else {
                    xPosition = barShape.getX() + barShape.getWidth() + labelOffsetPadding;//bar width is -ve here.
                    labelAnchor = new MPPointF(0f, .5f);
                    if(labelPosition == BarPlotOptions.LabelPosition.BOTTOM) {
                        xPosition -= barShape.getWidth();
                    } else if(isStack) {
                        xPosition = barShape.getX() + barShape.getWidth() - labelOffsetPadding;//bar width is -ve here.
                        labelAnchor.x = 1f;
                    }
                }
                yPosition = barShape.centerY();
            }
        }
        // Builds the text shape through the shared viewport helper, then copies the rotation and
        // the current LABEL_PAINT style onto it, which generatePlotSeries loaded from the current
        // data set.
        TextShape textShape = TextShapeGenerator.generateDataLabelsWithinViewPort(label, xPosition, yPosition, labelAnchor, rotationAngle,
                paintTextWidth, LABEL_PAINT, viewPortHandler, isRotated);
        textShape.setRotationAngle(rotationAngle);
        textShape.setTextSize(LABEL_PAINT.getTextSize());
        textShape.setTypeface(LABEL_PAINT.getTypeface());
        textShape.setColor(LABEL_PAINT.getColor());
        return textShape;
    }

    /**
     * Chooses placement by the stack flag: stacked bars always get the outside placement, other
     * bars try the inside placement, which itself falls back to outside when the label does not
     * fit along the bar.
     */
    public static TextShape generateLabelForBar(DataSet dataSet, boolean isInvertedOpposite, boolean isRotated, BarShape barShape, String label, boolean isStack,
                                                float labelOffsetPadding, ViewPortHandler viewPortHandler, BarPlotOptions.LabelRotation labelRotation) {
        return isStack?generateLabelOutside(dataSet, isInvertedOpposite, isRotated,  barShape,  label, labelOffsetPadding, viewPortHandler, labelRotation):
                generateLabelInside(dataSet, isInvertedOpposite, isRotated,  barShape, label, labelOffsetPadding, viewPortHandler, labelRotation);
    }

    /**
     * Puts the label just inside the bar's growth-side edge when the bar is long enough, otherwise
     * delegates to generateLabelOutside. Unlike generateBarLabel it measures the text itself and
     * styles the result from the data set rather than from LABEL_PAINT.
     */
    private static TextShape generateLabelInside(DataSet dataSet, boolean isInvertedOpposite, boolean isRotated,BarShape barShape, String label, float labelOffsetPadding, ViewPortHandler viewPortHandler, BarPlotOptions.LabelRotation labelRotation) {

        LABEL_PAINT.getTextBounds(label, 0, label.length(), LABEL_BOUND);
        float paintTextWidth = LABEL_BOUND.width();
        float textSize = dataSet.getValueTextSize();
        double yValue = ((Entry)barShape.getData()).getY();

        MPPointF labelAnchor;
        float xPosition, yPosition;
        int rotationAngle = 0;
        if(labelRotation == BarPlotOptions.LabelRotation.VERTICAL) {
            if(!isRotated) {
                rotationAngle = -90;
                paintTextWidth = LABEL_BOUND.height();
            } else {
                rotationAngle = 90;
            }
        }

        LABEL_PAINT.getTextBounds(label, 0, label.length(), LABEL_BOUND);
        float paintTextHeight = LABEL_BOUND.height();
        // LABEL_SIZE is filled from the measured width, height and rotationAngle, and it is what
        // the length checks below compare against.
        Utils.getSizeOfRotatedRectangleByDegrees(LABEL_BOUND.width(), paintTextHeight, rotationAngle, LABEL_SIZE);



        //Label with in bar length check
        if(!isRotated) {
            // Bar length is taken as an absolute value so the stored sign does not matter.
            // Example: label height 14 and padding 4 need 18px, so a 20px bar keeps the label
            // inside while a 15px bar sends it outside.
            if (Math.abs(barShape.getHeight()) < LABEL_SIZE.height + labelOffsetPadding) {
                return generateLabelOutside(dataSet, isInvertedOpposite, isRotated,  barShape, label, labelOffsetPadding, viewPortHandler, labelRotation);
            }
        } else {
            if (Math.abs(barShape.getWidth()) < LABEL_SIZE.width + labelOffsetPadding) {
                return generateLabelOutside(dataSet, isInvertedOpposite, isRotated,  barShape, label, labelOffsetPadding, viewPortHandler, labelRotation);
            }
        }

        if(!isRotated) {
            // Positive-direction bars get the label just below their top edge, anchored at the
            // label's top; others get it just above the opposite edge, anchored at the label's
            // bottom.
            if ((!isInvertedOpposite && yValue > 0) || (isInvertedOpposite && yValue < 0)) {
                yPosition = barShape.getY() + labelOffsetPadding;
                labelAnchor = new MPPointF(.5f,0f);
            } else {
                yPosition = barShape.getY() + barShape.getHeight() - labelOffsetPadding;//bar height is -ve here (it goes negative for inverted)
                labelAnchor = new MPPointF(.5f, 1f);
            }
            xPosition = barShape.centerX();
        } else {
            // Rotated bars use the left edge with a left anchor for positive-direction values and
            // the right edge with a right anchor otherwise.
            if ((!isInvertedOpposite && yValue > 0) || (isInvertedOpposite && yValue < 0)) {
                xPosition = barShape.getX() + labelOffsetPadding;
                labelAnchor = new MPPointF(0f,.5f);
            } else {
                xPosition = barShape.getX() + barShape.getWidth() - labelOffsetPadding;//bar width is -ve here.
                labelAnchor = new MPPointF(1f,.5f);
            }
            yPosition = barShape.centerY();
        }
        TextShape textShape = TextShapeGenerator.generateDataLabelsWithinViewPort(label, xPosition, yPosition, labelAnchor, rotationAngle,
                paintTextWidth, LABEL_PAINT, viewPortHandler, isRotated);
        textShape.setRotationAngle(rotationAngle);
        textShape.setTextSize(textSize);
        textShape.setTypeface(dataSet.getValueTypeface());
        textShape.setColor(dataSet.getValueTextColor());
        return textShape;
    }

    /**
     * Places the label beyond a bar edge with the padding gap: above the top edge,
     * bottom-anchored, for upright bars growing in the positive direction, below the bottom edge
     * otherwise; rotated bars use the left edge, right-anchored, or the right edge instead. Style
     * comes from the data set.
     */
    private static TextShape generateLabelOutside(DataSet dataSet,  boolean isInvertedOpposite, boolean isRotated, BarShape barShape, String label, float labelOffsetPadding, ViewPortHandler viewPortHandler, BarPlotOptions.LabelRotation labelRotation) {
        float textSize = dataSet.getValueTextSize();
        double yValue = ((Entry)barShape.getData()).getY();
        int rotationAngle = 0;
        LABEL_PAINT.getTextBounds(label, 0, label.length(), LABEL_BOUND);
        float paintTextWidth = LABEL_BOUND.width();

        MPPointF labelAnchor;
        float xPosition, yPosition;
        if(labelRotation == BarPlotOptions.LabelRotation.VERTICAL) {
            if(!isRotated) {
                rotationAngle = -90;
                paintTextWidth = LABEL_BOUND.height();
            } else {
                rotationAngle = 90;
            }
        }
        if(!isRotated) {
            if ((!isInvertedOpposite && yValue > 0) || (isInvertedOpposite && yValue < 0)) {
                yPosition = barShape.getY() - labelOffsetPadding;
                labelAnchor = new MPPointF(.5f, 1f);
            } else {
                yPosition = barShape.getY() + barShape.getHeight() + labelOffsetPadding;//bar height is -ve here (it goes negative for inverted)
                labelAnchor = new MPPointF(.5f, 0f);
            }
            xPosition = barShape.centerX();
        } else {
            if ((!isInvertedOpposite && yValue > 0) || (isInvertedOpposite && yValue < 0)) {
                xPosition = barShape.getX() - labelOffsetPadding;
                labelAnchor = new MPPointF(1f, .5f);
            } else {
                xPosition = barShape.getX() + barShape.getWidth() + labelOffsetPadding;//bar width is -ve here.
                labelAnchor = new MPPointF(0f, .5f);
            }
            yPosition = barShape.centerY();
        }
        TextShape textShape = TextShapeGenerator.generateDataLabelsWithinViewPort(label, xPosition, yPosition, labelAnchor, rotationAngle,
                paintTextWidth, LABEL_PAINT, viewPortHandler, isRotated);
        textShape.setRotationAngle(rotationAngle);
        textShape.setTextSize(textSize);
        textShape.setTypeface(dataSet.getValueTypeface());
        textShape.setColor(dataSet.getValueTextColor());
        return textShape;
    }

    /**
     * Main pass: walks every data set of chartType in data-set order and each of its precomputed
     * points, turning each into a BarShape while labels are collected separately as the series'
     * sub shapes. An exception anywhere inside is logged and the bars built so far are still
     * returned, but without the label list, since setSubShapes is only reached on success.
     */
    public static PlotSeries generatePlotSeries(ZChart zChart, ZChart.ChartType chartType) {
        BarPlotOptions barPlotOptions =  (BarPlotOptions)zChart.getPlotOptions().get(chartType);
        // isStack changes the baseline handling, the label step factor, the label bound used for
        // placement and the direction test for isReverse below.
        boolean isStack = barPlotOptions.isStack;
        ArrayList<DataSet> dataSetsForChart = zChart.getData().getDataSetByType(chartType);

        PlotSeries barSeries = new PlotSeries();
        ArrayList<IShape> shapeArrayList = new ArrayList<>();

        // nothing to generate unless at least one data set of this type has visible data
        boolean hasVisibleDataSet = false;
        for (DataSet dataSet : dataSetsForChart) {
            if (dataSet.isNotEmptyAndVisible()) {
                hasVisibleDataSet = true;
                break;
            }
        }
        // The shape list is set even when empty so callers always get a list back in this case.
        if (!hasVisibleDataSet) {
            barSeries.setShapeList(shapeArrayList);
            return barSeries;
        }

        try {

            // Marimekko bars take their x extents from the data manager, so without one the series
            // is returned before any shape list is set.
            if (chartType == ZChart.ChartType.MARIMEKKO && zChart.mariMekkoDataManager==null) {
                return barSeries;
            }

            MariMekkoDataManager mariMekkoDataManager = null;
            mariMekkoDataManager = zChart.mariMekkoDataManager;

            Transformer xTransformer = zChart.getXTransformer();
            double baseLineValue = 0;// dont set y to zero value other than in stacked state
            if (!isStack && zChart.getBaseLine() != null) {
                baseLineValue = zChart.getBaseLine().value;
            }

            // fBarWidth is halved and applied on both sides of each x value in x-axis value units,
            // before the edges are mapped to pixels.
            float barWidthPx = barPlotOptions.fBarWidth;
            float halfBarWidth = barWidthPx / 2f;

            // Half of the bar spacing converted to x-axis value units, used as a gap on each side
            // of a marimekko column.
            double barSpaceGap = xTransformer.getDomainRangeForPixelRange(barPlotOptions.barSpacePx) / 2f;
            float segmentSpacePx = barPlotOptions.segmentSpacePx;
            float stackSpacePx = barPlotOptions.stackSpacePx;
            double yValue = 0;
            // x of the last processed point; any change of x, including the first point against
            // this NaN start, resets the per-sign segment flags.
            double previousXForAllY = Double.NaN;

            boolean isRotated = zChart.isRotated();
            BarPlotOptions.LabelRotation labelRotation = barPlotOptions.labelRotation;

            // Keyed by axis index, then data set index, then entry index; values[0] is the x and
            // values[1] the y the bar reaches, which the segment math below treats as a running
            // stack total.
            HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> allYAxisValues = zChart.getFinalYDataValues();
            boolean isPercentStack = barPlotOptions.isPercentStack;

            //Stack Sum Value Related
            HashMap<Double, Double> sumValuesOfEachAxisX = new HashMap();
            HashMap<Double, Double> minSumValuesOfEachAxisX = new HashMap<>();
            HashMap<Double, Double> maxSumValuesOfEachAxisX = new HashMap<>();
            HashMap<Double, Integer> axisIndex = new HashMap<>();

            //DataLabel Related
            boolean checkOverlap = zChart.getDataLabelRenderingMode() != SingleChart.DataLabelRenderingMode.SHOW_ALL;
            boolean isAlignMode = zChart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.ALIGN;
            ViewPortHandler viewPortHandler = zChart.getViewPortHandler();
            // 4dp gap between a bar edge and its label, converted to pixels.
            float labelPadding = Utils.convertDpToPixel(4f);
            ArrayList<IShape> labelList = new ArrayList<>();
            int labelStepFactor = 2;
            if (isStack) {//for stack type, label is ensure to be rendered
                labelStepFactor = Integer.MAX_VALUE;
            }

            //bound check
            RectF bound = viewPortHandler.getContentRect();

            //Rounder Rect
            boolean isStackRounderRect = barPlotOptions.stackCornerRadius > 0 ? true : false;
            HashMap<Double, TopBottomShapes> collectionOfBarMaxAndMinMap = new HashMap<Double, TopBottomShapes>(); //keeping up the max and min shapes of each bar.
            // The rounded renderers are built once per pass from the inversion of the first Y
            // axis, whatever axis each data set uses.
            if(isStackRounderRect) {
                float radius = barPlotOptions.stackCornerRadius;
                prepareRounderRenderers(radius, isRotated, zChart.getYAxisList().get(0).isInverted());
            }

            // Iterates by index rather than over the filtered list because i is the data-set key
            // into allYAxisValues.
            for (int i = 0; i < zChart.getData().getDataSetCount(); i++) {
                DataSet dataSet = zChart.getData().getDataSetByIndex(i);
                if ((dataSet.chartType != chartType) || dataSet.isEmptyOrHidden()) {
                    continue;
                }
                boolean isDrawValuesEnabled = dataSet.isDrawValuesEnabled();

                float textSize = dataSet.getValueTextSize();
                ValueFormatter yValueFormatter;
                // Whether this data set's axis is inverted; it flips which side counts as the
                // positive growth direction for labels and for the stack gap.
                boolean isInvertedOpposite = zChart.isInverted(dataSet.getAxisIndex());

                //Text bound size related
                LABEL_PAINT.setTextSize(dataSet.getValueTextSize());
                LABEL_PAINT.setTypeface(dataSet.getValueTypeface());
                LABEL_PAINT.setColor(dataSet.getValueTextColor());

                IShapeRenderer renderer = null;
                // The cast assumes any option on a data set of this type is a BarDataSetOption;
                // its renderer, if any, is applied to every bar of the data set.
                if (dataSet.isVisible()) {

                    IDataSetOption option = dataSet.getDataSetOption();
                    if (option != null) {
                        renderer = ((BarDataSetOption) option).shapeRenderer;
                    }
                } else {
                    continue;
                }

                Transformer yTransformer = zChart.getYTransformer(dataSet.getAxisIndex());
                // A data set without a value map for this axis is skipped; the outer map for the
                // axis index itself must exist.
                LinkedHashMap<Integer, double[]> yValuesMap = allYAxisValues.get(dataSet.getAxisIndex()).get(i);
                if (yValuesMap == null) {
                    continue;
                }

                yValueFormatter = dataSet.getValueFormatter();
                // Track whether a segment of each sign was already emitted at the current x, which
                // decides segment trimming and the stack gap; reset per data set and on each x
                // change.
                boolean isNegativePositionReached = false;
                boolean isPositivePositionReached = false;

                for (int pIndex : yValuesMap.keySet()) {
                    double[] values = yValuesMap.get(pIndex);

                    // Negative keys are skipped, as are entries missing from the data set or with
                    // a NaN x or y.
                    if (pIndex < 0) {
                        continue;
                    }

                    Entry entry = dataSet.getEntryForIndex(pIndex);
                    if (entry == null || Double.isNaN(values[0]) || Double.isNaN(values[1])) {
                        continue;
                    }
                    BarShape barShape = new BarShape();
                    double xValue = values[0];
                    yValue = values[1];

                    double xLeft, xRight;
                    // The same x as the previous point keeps the flags; any other x starts a new
                    // column.
                    if(!Double.isNaN(xValue) && xValue == previousXForAllY){

                    } else{
                        previousXForAllY = xValue;
                        isNegativePositionReached = false;
                        isPositivePositionReached = false;
                    }

                    // Example: xStringSizeMap gives {10, 20} and the gap is 1, so xLeft=11,
                    // xRight=20-2+11=29 and the column is centered at x=20; the second element
                    // acts as a width.
                    if(chartType == ZChart.ChartType.MARIMEKKO) {
                        Double[] barSize = mariMekkoDataManager.xStringSizeMap.get(entry.getxString());
                        xLeft = barSize[0] + barSpaceGap;
                        xRight = barSize[1] - barSpaceGap * 2 + xLeft;
                        xValue = Math.abs(xLeft + xRight)/2;
                    }
                    else {
                        xLeft = xValue - halfBarWidth;
                        xRight = xValue + halfBarWidth;
                    }

                    // previousYValue is where this segment ends; yValueBackup becomes the entry's
                    // own size (NaN counts as 0), or for percent stacks the difference from the
                    // running total already recorded at this x.
                    double previousYValue = yValue;
                    double yValueBackup = yValue;
                    if (Double.isNaN(entry.getY())) {
                        yValueBackup = 0.0;
                    } else {
                        yValueBackup = entry.getY();
                    }
                    if (isPercentStack) {
                        if (sumValuesOfEachAxisX.containsKey(xValue)) {
                            yValueBackup = yValue - sumValuesOfEachAxisX.get(xValue);
                        } else {
                            yValueBackup = yValue;
                        }
                    } else if(barPlotOptions.showStackSumValue) {
                        if(previousYValue >= 0) {
                            maxSumValuesOfEachAxisX.put(xValue, previousYValue);
                        } else {
                            minSumValuesOfEachAxisX.put(xValue, previousYValue);
                        }
                        
                        //axis
                        if(!axisIndex.containsKey(xValue)) {
                            axisIndex.put(xValue, dataSet.getAxisIndex());
                        }
                    }

                    // Recorded after the percent-stack lookup so that lookup sees the total below
                    // this segment.
                    sumValuesOfEachAxisX.put(xValue, previousYValue);
                    // The segment runs from minValue to previousYValue, clamped at the baseline.
                    // Example, stacked with 3 below and an own value of 2: previousYValue=5,
                    // minValue=max(5-2,0)=3, so topValue=3 and bottomValue=5; a lone bar of 4 over
                    // baseline 0 spans 0 to 4.
                    double minValue = yValueBackup >= 0 ? Math.max(previousYValue - yValueBackup, baseLineValue) : Math.min(previousYValue - yValueBackup, baseLineValue);
                    double topValue = previousYValue > baseLineValue ? minValue : previousYValue;
                    double bottomValue = previousYValue > baseLineValue ? previousYValue : minValue;

                    // isReverse records whether the segment's end pixel lies before its start
                    // pixel, with the comparison flipped for stacks; it is only passed on to label
                    // placement.
                    boolean isReverse = true;
                    if (isStack) {
                        if (yTransformer.getPixelForValue(previousYValue) < yTransformer.getPixelForValue(minValue)) {
                            isReverse = true;
                        } else {
                            isReverse = false;
                        }
                    } else {
                        if (yTransformer.getPixelForValue(previousYValue) > yTransformer.getPixelForValue(minValue)) {
                            isReverse = true;
                        } else {
                            isReverse = false;
                        }
                    }

                    float barLeftX = xTransformer.getPixelForValue(xLeft);
                    float barBottomY = yTransformer.getPixelForValue(bottomValue);
                    float barTopY = yTransformer.getPixelForValue(topValue);
                    float barRightX = xTransformer.getPixelForValue(xRight);

                    // Later segments of the same sign at this x are trimmed toward their other
                    // edge by segmentSpacePx to leave a visible gap, or by 1px when shorter than
                    // the gap; positive segments move barTopY, negative ones barBottomY. Example:
                    // edges 150 and 200 with a 3px gap move the 200 edge to 197.
                    float adjustedPadding = 1f;

                    if (yValue >= 0 && isPositivePositionReached) {
                        if (!(Math.abs(barBottomY - barTopY) < segmentSpacePx))
                            adjustedPadding = segmentSpacePx;

                        if (barBottomY < barTopY) {
                            barTopY -= adjustedPadding;
                        } else {
                            barTopY += adjustedPadding;
                        }
                    } else if (yValue < 0 && isNegativePositionReached) {
                        if (!(Math.abs(barBottomY - barTopY) < segmentSpacePx)) {
                            adjustedPadding = segmentSpacePx;
                        }

                        if (barBottomY < barTopY) {
                            barBottomY += adjustedPadding;
                        } else {
                            barBottomY -= adjustedPadding;
                        }
                    }

                    // The first segment of a sign at this x that does not start at the baseline is
                    // pushed by stackSpacePx, in a direction set by axis inversion, to separate it
                    // from what lies below it in the stack.
                    if (minValue != baseLineValue && ( !isNegativePositionReached || !isPositivePositionReached)) {
                        if((isRotated && isInvertedOpposite) || (!isRotated && isInvertedOpposite)) {
                            if (yValue >= 0 && !isPositivePositionReached) {
                                barTopY += stackSpacePx;
                            } else if (yValue < 0 && !isNegativePositionReached) {
                                barBottomY -= stackSpacePx;
                            }
                        } else if(!isInvertedOpposite) {
                            if (yValue >= 0 && !isPositivePositionReached) {
                                barTopY -= stackSpacePx;
                            } else if (yValue < 0 && !isNegativePositionReached) {
                                barBottomY += stackSpacePx;
                            }
                        }
                    }

                    // Normalise the edges so left <= right and top >= bottom in pixels using
                    // sum-and-subtract swaps; bW and bH are then never negative.
                    if (barLeftX > barRightX) {
                        float temp = barLeftX + barRightX;
                        barRightX = (temp - barRightX);
                        barLeftX = (temp - barRightX);
                    }
                    if (barTopY < barBottomY) {
                        float temp = barBottomY + barTopY;
                        barTopY = (temp - barTopY);
                        barBottomY = (temp - barTopY);
                    }

                    float bW = barRightX - barLeftX;
                    float bH = barTopY - barBottomY;
                    // With bW non-negative, barX is the left edge and barY the right edge of the x
                    // span; they feed only the viewport culling below, not the shape's position.
                    float barX = (bW < 0 ? barLeftX + bW : barLeftX);
                    float barY = (bW < 0 ? barLeftX : barLeftX + bW);

                    // Bars failing these viewport checks are skipped before any label, marker or
                    // flag update, so they also never count as a reached segment.
                    if(isRotated) {
                        if (!viewPortHandler.isInBoundsTop(barY)) {
                            continue;
                        }
                        if (!viewPortHandler.isInBoundsBottom(barX)) {
                            continue;
                        }
                    } else {
                        if (!viewPortHandler.isInBoundsLeft(barY)) {
                            continue;
                        }
                        if (!viewPortHandler.isInBoundsRight(barX)) {
                            continue;
                        }
                    }

                    // Rotated charts draw values along screen x, so the value-axis span becomes
                    // the shape's x and width.
                    if(isRotated) {
                        barShape.setX(barBottomY);
                        barShape.setY(barLeftX);
                        barShape.setWidth(bH);
                        barShape.setHeight(bW);
                    } else {
                        barShape.setX(barLeftX);
                        barShape.setY(barBottomY);
                        barShape.setWidth(bW);
                        barShape.setHeight(bH);
                    }

                    // For each x, remember the segments with the highest and lowest y so only they
                    // receive rounded corners later; a first segment whose y is exactly 0 starts
                    // no record.
                    if(isStackRounderRect) {
                        //for stack ruounderect
                        if(collectionOfBarMaxAndMinMap.containsKey(xValue)) {
                            TopBottomShapes topBottomShapes = collectionOfBarMaxAndMinMap.get(xValue);
                            if (yValue > topBottomShapes.maxVal) {
                                topBottomShapes.maxVal = yValue;
                                topBottomShapes.topShape = barShape;
                            }
                            if (yValue < topBottomShapes.minVal) {
                                topBottomShapes.minVal = yValue;
                                topBottomShapes.bottomShape = barShape;
                            }
                        }
                        else {
                            TopBottomShapes topBottomShapes = new TopBottomShapes();
                            if(yValue !=0) {
                                topBottomShapes.maxVal = yValue;
                                topBottomShapes.minVal = yValue;
                                topBottomShapes.topShape = barShape;
                                topBottomShapes.bottomShape = barShape;
                                collectionOfBarMaxAndMinMap.put(xValue, topBottomShapes);
                            }
                        }
                    }

                    // The chart type's name is stored as the shape label.
                    barShape.setLabel(chartType.toString());
                    barShape.setData(entry);
                    barShape.setColor(dataSet.getColor(pIndex));
                    barShape.setGradient(barPlotOptions.gradient);

                    // Formatted from yValueBackup, so stacked labels show the segment's own size
                    // rather than the running total.
                    String yValueStr = yValueFormatter.getFormattedValue(entry, yValueBackup);
                    if (isDrawValuesEnabled) {//draw label for bar
                        if(checkOverlap){
                            // Entries already marked as skipped get no label on later passes.
                            if (!ScreenPxMapper.isLabelSkippedForData(dataSet, entry)) {
                                Point labelDiff = ScreenPxMapper.getLabelOffsetForData(dataSet, entry);
                                float oldLeft;
                                float oldTop;
                                // oldLeft/oldTop is the data point's pixel, with axes swapped when
                                // rotated; cached label offsets are stored relative to it.
                                if(zChart.isRotated()) {
                                    oldLeft = yTransformer.getPixelForValue(yValue);
                                } else {
                                    oldLeft = xTransformer.getPixelForValue(xValue);
                                }
                                if(zChart.isRotated()) {
                                    oldTop = xTransformer.getPixelForValue(xValue);
                                } else {
                                    oldTop = yTransformer.getPixelForValue(yValue);
                                }

                                // No cached offset yet: place the label, then either cache its
                                // offset from the data point or mark the entry as skipped.
                                if (labelDiff == null) {
                                    LABEL_PAINT.getTextBounds(yValueStr, 0, yValueStr.length(), LABEL_BOUND);
                                    TextShape textShape = generateBarLabel(isInvertedOpposite, isRotated,  isStack, barShape, yValueStr,
                                            labelPadding, viewPortHandler, barPlotOptions.labelRotation, barPlotOptions.labelPosition);
                                    boolean canInsertInSameDataSet = true;
                                    if(isStack) {
                                        // in stack mode the label is positioned against the bar's own bound
                                        bound = barShape.getBound();
                                        // A stacked label longer than its own segment along the
                                        // bar, by width when rotated and height otherwise, is
                                        // skipped.
                                        canInsertInSameDataSet = !(zChart.isRotated() && textShape.getBound().width() > bound.width()) &&
                                                !(!zChart.isRotated() && textShape.getBound().height() > bound.height());
                                    }

                                    if (canInsertInSameDataSet && ScreenPxMapper.stepAndPositionForBar(textShape, bound, labelStepFactor, isReverse, isAlignMode) != null) {
                                        // Storing the offset relative to the data point lets later
                                        // passes rebuild the label without running placement
                                        // again.
                                        labelDiff = new Point(textShape.getX()-oldLeft, textShape.getY()-oldTop);
                                        ScreenPxMapper.setLabelOffsetForData(dataSet, entry, labelDiff);
                                        labelList.add(textShape);
                                    } else {
                                        ScreenPxMapper.skipLabelForData(dataSet, entry);
                                    }
                                } else {
                                    // A cached offset rebuilds the label at the data point plus
                                    // that offset, styled from LABEL_PAINT and left aligned;
                                    // vertical labels turn 90 degrees on rotated charts and -90
                                    // otherwise.
                                    TextShape textShape = new TextShape();
                                    textShape.setText(yValueStr);
                                    textShape.setColor(LABEL_PAINT.getColor());
                                    textShape.setTypeface(LABEL_PAINT.getTypeface());
                                    textShape.setAlign(Paint.Align.LEFT);
                                    textShape.setTextSize(LABEL_PAINT.getTextSize());

                                    if (labelRotation == BarPlotOptions.LabelRotation.VERTICAL) {
                                        textShape.setRotationAngle(90);
                                        if (isRotated) {
                                        } else {
                                            textShape.setRotationAngle(-90f);
                                        }
                                    }

                                    textShape.setX(oldLeft + labelDiff.x);
                                    textShape.setY(oldTop + labelDiff.y);
                                    labelList.add(textShape);
                                }
                            }
                        } else {//render
                            // SHOW_ALL places every label with no overlap test and caches nothing.
                            LABEL_PAINT.getTextBounds(yValueStr, 0, yValueStr.length(), LABEL_BOUND);
                            labelList.add(generateBarLabel(isInvertedOpposite, isRotated,  isStack, barShape, yValueStr,
                                    labelPadding, viewPortHandler, barPlotOptions.labelRotation, barPlotOptions.labelPosition));
                        }
                    }

                    // Level markers go first because the target label reads the levelMarkerBound
                    // they set.
                    if(chartType == ZChart.ChartType.BAR) {
                        updateWithLevelMarkerShapes(zChart, dataSet, barShape);
                        updateWithTargetMarkerShape(zChart, dataSet, barShape);
                    }

                    shapeArrayList.add(barShape);
                    // A data set renderer set here may be replaced on the top and bottom stack
                    // segments after the loop.
                    if(renderer!=null) {
                        barShape.setRenderer(renderer);
                    }
                    // Marks this segment's sign as reached; exactly one flag can change per point.
                    if ((yValue >= 0 && !isPositivePositionReached)) {
                        isPositivePositionReached = true;
                    } else if (yValue < 0 && !isNegativePositionReached) {
                        isNegativePositionReached = true;
                    }
                }
            }

            // Stack-sum labels are built after the loop with LABEL_PAINT switched to their own
            // style: one per x for the positive totals and one per x for the negative totals.
            if(barPlotOptions.showStackSumValue){
                LABEL_PAINT.setTextSize(barPlotOptions.stackSumValueTextSizeInPx);
                LABEL_PAINT.setTypeface(barPlotOptions.stackSumValueTypeFace);
                LABEL_PAINT.setColor(barPlotOptions.stackSumValueTextColor);
                labelList.addAll(generateStackValueLabel(barPlotOptions.stackSumValueFormatter, zChart.getYAxisList(), xTransformer, maxSumValuesOfEachAxisX, axisIndex, true, zChart.isRotated(), labelPadding));
                labelList.addAll(generateStackValueLabel(barPlotOptions.stackSumValueFormatter, zChart.getYAxisList(), xTransformer, minSumValuesOfEachAxisX, axisIndex, false, zChart.isRotated(), labelPadding));
            }

            // When min and max y of a column coincide, as with a single segment, its bottom shape
            // gets the all-round renderer; otherwise the top segment gets top-corner and the
            // bottom segment bottom-corner rounding.
            if(isStackRounderRect) {
                for (TopBottomShapes topBottomShapes : collectionOfBarMaxAndMinMap.values()) {
                    if(topBottomShapes.minVal == topBottomShapes.maxVal) {
                        //both are same
                        topBottomShapes.bottomShape.setRenderer(roundedBarShapeRenderer);
                    }
                    else {
                        topBottomShapes.topShape.setRenderer(topCornerRoundRenderer);
                        topBottomShapes.bottomShape.setRenderer(bottomCornerRoundRenderer);
                    }
                }
            }

            barSeries.setSubShapes(labelList);
            // The per-pass map is cleared once its renderers are assigned.
            collectionOfBarMaxAndMinMap.clear();
        } catch (Exception e) {
            Log.e("generating bar series", String.valueOf(e.getMessage()));
        }
        barSeries.setShapeList(shapeArrayList);
        return barSeries;
    }

    /**
     * Builds the BAR series and stores it on the chart's BAR plot object; the map must contain
     * that object, or setBarSeries is called on null and throws NullPointerException.
     */
    public static void generatePlotShapes(ZChart zChart) {
        HashMap<ZChart.ChartType, IPlotObject> plotObjectsHashMap = zChart.getPlotObjects();
        BarPlotObject barPlotObject = ((BarPlotObject) plotObjectsHashMap.get(ZChart.ChartType.BAR));
        PlotSeries barPlotSeries = generatePlotSeries(zChart, ZChart.ChartType.BAR);
        barPlotObject.setBarSeries(barPlotSeries);
    }

    /**
     * Creates one text shape per x key of yAxisMap at the stack total's pixel, placed on the outer
     * side with labelPadding. Example, upright non-inverted positive stack: the label goes
     * labelPadding above the total's pixel and is anchored at its bottom center; negative stacks
     * go below with a top anchor.
     */
    private static List<IShape> generateStackValueLabel(ValueFormatter valueFormatter, List<YAxis> yAxislist, Transformer xTransformer,Map<Double, Double> yAxisMap, Map<Double, Integer> axisIndex, boolean isPositiveStack, boolean isRotated, float labelPadding) {
        MPPointF anchor = MPPointF.getInstance();
        ArrayList<IShape> shapeArrayList = new ArrayList<>();
        // Each key in the max and min maps was put into axisIndex in the same branch, so the axis
        // lookup below finds a value.
        for (Map.Entry<Double, Double> yValues : yAxisMap.entrySet()) {
            double xValue = yValues.getKey();
            double yValue = yValues.getValue();
            // getAxisForAxisIndex returns null when no Y axis carries that index.
            AxisBase axisBase = getAxisForAxisIndex(yAxislist, axisIndex.get(xValue));
            Transformer yTransformer = axisBase.getTransformer();
            float x = xTransformer.getPixelForValue(xValue);
            float y = yTransformer.getPixelForValue(yValue);
            float textAngle = 0f;

            boolean isAxisInverted = axisBase.isInverted();
            if (!isRotated) {
                if ((!isAxisInverted && isPositiveStack) || (isAxisInverted && !isPositiveStack)) {
                    y -= labelPadding;
                    anchor.x = 0.5f;
                    anchor.y = 1f;
                } else {
                    y += labelPadding;
                    anchor.x = 0.5f;
                    anchor.y = 0f;
                }
            } else {
                // Rotated charts swap x and y, then offset horizontally with a vertically centered
                // anchor.
                float temp = x + y;
                y = (temp - y);
                x = (temp - y);
                if ((!isAxisInverted && isPositiveStack) || (isAxisInverted && !isPositiveStack)) {
                    x -= labelPadding;
                    anchor.x = 1f;
                } else {
                    x += labelPadding;
                    anchor.x = 0f;
                }
                anchor.y = 0.5f;
            }
            // The formatter gets no entry, only the total; the single anchor object is reused for
            // every label and recycled after the loop.
            TextShape textShape = TextShapeGenerator.generateShapeForTextAt(valueFormatter.getFormattedValue(null, yValues.getValue()), x, y, anchor, textAngle, Float.NaN, LABEL_PAINT);
            shapeArrayList.add(textShape);
        }
        MPPointF.recycleInstance(anchor);
        return shapeArrayList;
    }

    /**
     * Linear search returning the first Y axis whose index matches, or null when none does.
     */
    private static YAxis getAxisForAxisIndex(List<YAxis> yAxislist, int axisIndex) {
        for (YAxis yAxis : yAxislist) {
            if (yAxis.getAxisIndex() == axisIndex) {
                return yAxis;
            }
        }
        return null;
    }

    /**
     * Builds the shared corner renderers for stacked columns. The top and bottom renderers get
     * complementary halves of the radius set, and which half goes to which one depends on chart
     * rotation and on whether the first Y axis is inverted.
     */
    private static void prepareRounderRenderers(final float radius, boolean isRotated, boolean isInverted) {
        roundedBarShapeRenderer = new RoundedBarShapeRenderer(radius, radius);
        allCornerRoundRenderer = new EachCornerRoundedBarRenderer(radius, radius, radius, radius);
        if(isRotated) {
            if (isInverted) {
                topCornerRoundRenderer = new EachCornerRoundedBarRenderer(0, radius, 0, radius);
                bottomCornerRoundRenderer = new EachCornerRoundedBarRenderer(radius, 0, radius, 0);
            } else {
                bottomCornerRoundRenderer = new EachCornerRoundedBarRenderer(0, radius, 0, radius);
                topCornerRoundRenderer = new EachCornerRoundedBarRenderer(radius, 0, radius, 0);
            }
        } else {
             if (isInverted) {
                bottomCornerRoundRenderer = new EachCornerRoundedBarRenderer(radius, radius, 0, 0);
                topCornerRoundRenderer = new EachCornerRoundedBarRenderer(0, 0, radius, radius);
            } else {
                topCornerRoundRenderer = new EachCornerRoundedBarRenderer(radius, radius, 0, 0);
                bottomCornerRoundRenderer = new EachCornerRoundedBarRenderer(0, 0, radius, radius);
            }
        }
    }

    /**
     * Per-x record of the stack segments with the highest and lowest y value; the private
     * constructor leaves creation to the outer class.
     */
    public static class TopBottomShapes {
        double minVal = Double.MAX_VALUE;
        double maxVal = -Double.MAX_VALUE;
        BarShape bottomShape = null;
        BarShape topShape = null;

        private TopBottomShapes() {}
    }

    /**
     * Drawing the level marker shapes for the particular dataIndex
     */
    private static void updateWithLevelMarkerShapes(ZChart chart, DataSet dataSet, BarShape barShape) {
        // Reads a list of level values from the entry's objectData at levelMarkerDataIndex and
        // turns it into marker segments across the bar: an optional segment from the base to the
        // first value, one per consecutive pair, and an optional closing one back to the base.
        // Returns unchanged when there is no data set option, the index is -1, or the slot is
        // missing or null.
        BarPlotOptions barPlotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if (dataSet.getDataSetOption() == null) {
            return;
        }
        BarDataSetOption barDataSetOption = (BarDataSetOption) dataSet.getDataSetOption();

        int levelMarkerDataIndex = barPlotOptions.levelMarkerDataIndex;
        if (levelMarkerDataIndex == -1) {
            return;
        }

        int colorIndex = 0;

        Entry entry = (Entry) barShape.getData();
        ArrayList<Object> entryObject = entry.objectData;
        // The slot must hold a List of Double with at least one value; get(0) below throws on an
        // empty list and the exception ends the caller's pass in its catch.
        if (entryObject == null || entryObject.isEmpty() || entryObject.size() - 1 < levelMarkerDataIndex || entryObject.get(levelMarkerDataIndex) == null) {
            return;
        }

        List<Double> levelMarkerValues = (List<Double>) entryObject.get(levelMarkerDataIndex);

        double baseLineValue = 0;// dont set y to zero value other than in stacked state
        if (!barPlotOptions.isStack && chart.getBaseLine() != null) {
            baseLineValue = chart.getBaseLine().value;
        }
        // levelMarkerWidth is halved around entry.getX() in x-axis value units, like the bar
        // width.
        float barWidthPx = barPlotOptions.levelMarkerWidth;
        float halfBarWidth = barWidthPx / 2f;

        boolean isRotated = chart.isRotated();
        Transformer xTransformer = chart.getXTransformer();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());

        ArrayList<BarShape> levelMarkerShapes = new ArrayList<>();
        double firstValue = levelMarkerValues.get(0);
        double previousValue = firstValue;
        double lastValue = levelMarkerValues.get(levelMarkerValues.size() - 1);

        // The leading segment from the base is drawn for a single value, or when the last value
        // lies further from zero than the first on the same side; its base is 0 or the baseline,
        // whichever lies further in that sign.
        if ((firstValue > lastValue && firstValue < 0) || (firstValue < lastValue && firstValue > 0) || levelMarkerValues.size() == 1) {
            //Marker shape from base line point to first level marker point
            double primaryY = firstValue < 0 ? Math.min(0, baseLineValue) : Math.max(0, baseLineValue);

            // The leading segment always takes the first level color, and the color index moves on
            // so later segments continue from the next one.
            int levelMarkerShapeColor = barDataSetOption.getLevelMarkerColors()[0];
            double poitionX = entry.getX();
            double firstPointX = poitionX - halfBarWidth;
            double lastPointX = poitionX + halfBarWidth;

            float oldLeft = xTransformer.getPixelForValue(firstPointX);
            float oldTop = yTransformer.getPixelForValue(previousValue);
            float oldBottom = yTransformer.getPixelForValue(primaryY);
            float oldRight = xTransformer.getPixelForValue(lastPointX);

            float barLeftX = oldLeft;
            float barBottomY = oldTop;

            float barTopY = oldBottom;
            float barRightX = oldRight;

            // Same edge normalization as for bars: left <= right and top >= bottom in pixels.
            if (oldLeft > oldRight) {
                float temp = oldLeft + oldRight;
                barRightX = (temp - oldRight);
                barLeftX = (temp - barRightX);
            }
            if (oldBottom < oldTop) {
                float temp = oldBottom + oldTop;
                barTopY = (temp - oldBottom);
                barBottomY = (temp - barTopY);
            }

            float bW = barRightX - barLeftX;
            float bH = barTopY - barBottomY;

            BarShape markerBarShape = new BarShape();

            if (isRotated) {
                markerBarShape.setX(barBottomY);
                markerBarShape.setY(barLeftX);
                markerBarShape.setWidth(bH);
                markerBarShape.setHeight(bW);
            } else {
                markerBarShape.setX(barLeftX);
                markerBarShape.setY(barBottomY);
                markerBarShape.setWidth(bW);
                markerBarShape.setHeight(bH);
            }
            markerBarShape.setValue(previousValue);
            markerBarShape.setLabel("0");
            markerBarShape.setColor(levelMarkerShapeColor);
            levelMarkerShapes.add(markerBarShape);
            colorIndex++;
        }

        // Example, levels {2, 5, 3}: leading segment 0..2 labelled "0" with color 0; then 2..5
        // valued 5 labelled "1" with color 1; then 5..3 valued 5 labelled "1" with color 2; no
        // closing segment because 3 is not nearer zero than 2.
        int index = 1;
        for (; index < levelMarkerValues.size(); index++) {
            double secondaryY = levelMarkerValues.get(index);
            double primaryY = previousValue;

            // Each segment's value is its endpoint further from zero, the larger one when positive
            // and the smaller one when negative, and its label is that endpoint's index.
            double min = Math.max(secondaryY, primaryY);
            int index2 = secondaryY > primaryY ? index : index - 1;

            if (secondaryY < 0) {
                min = Math.min(primaryY, secondaryY);
                if (primaryY < secondaryY) {
                    index2 = index - 1;
                } else {
                    index2 = index;
                }
            }

            // Colors are consumed in segment order, so getLevelMarkerColors must hold one per
            // segment, which comes to at most one per level value.
            int levelMarkerShapeColor = barDataSetOption.getLevelMarkerColors()[colorIndex++];
            double poitionX = entry.getX();
            double firstPointX = poitionX - halfBarWidth;
            double lastPointX = poitionX + halfBarWidth;

            float oldLeft = xTransformer.getPixelForValue(firstPointX);
            float oldTop = yTransformer.getPixelForValue(secondaryY);
            float oldBottom = yTransformer.getPixelForValue(primaryY);
            float oldRight = xTransformer.getPixelForValue(lastPointX);

            float barLeftX = oldLeft;
            float barBottomY = oldTop;

            float barTopY = oldBottom;
            float barRightX = oldRight;

            if (oldLeft > oldRight) {
                float temp = oldLeft + oldRight;
                barRightX = (temp - oldRight);
                barLeftX = (temp - barRightX);
            }
            if (oldBottom < oldTop) {
                float temp = oldBottom + oldTop;
                barTopY = (temp - oldBottom);
                barBottomY = (temp - barTopY);
            }

            float bW = barRightX - barLeftX;
            float bH = barTopY - barBottomY;

            BarShape markerBarShape = new BarShape();

            if (isRotated) {
                markerBarShape.setX(barBottomY);
                markerBarShape.setY(barLeftX);
                markerBarShape.setWidth(bH);
                markerBarShape.setHeight(bW);
            } else {
                markerBarShape.setX(barLeftX);
                markerBarShape.setY(barBottomY);
                markerBarShape.setWidth(bW);
                markerBarShape.setHeight(bH);
            }
            markerBarShape.setValue(min);
            markerBarShape.setLabel("" + (index2));
            markerBarShape.setColor(levelMarkerShapeColor);
            levelMarkerShapes.add(markerBarShape);
            previousValue = secondaryY;
        }

        // The closing segment from the last value back to the base is drawn when the last value is
        // nearer zero than the first on the same side, and it carries the last index as its label.
        if ((lastValue > firstValue && lastValue < 0) || (lastValue < firstValue && lastValue > 0)) {
            //Marker shape from last point to last value of base line
            double primaryY = lastValue;
            double secondaryY;

            if (lastValue > firstValue && lastValue < 0)
                secondaryY = Math.min(0, baseLineValue);
            else
                secondaryY = Math.max(0, baseLineValue);

            int levelMarkerShapeColor = barDataSetOption.getLevelMarkerColors()[colorIndex++];
            double poitionX = entry.getX();
            double firstPointX = poitionX - halfBarWidth;
            double lastPointX = poitionX + halfBarWidth;

            float oldLeft = xTransformer.getPixelForValue(firstPointX);
            float oldTop = yTransformer.getPixelForValue(secondaryY);
            float oldBottom = yTransformer.getPixelForValue(primaryY);
            float oldRight = xTransformer.getPixelForValue(lastPointX);

            float barLeftX = oldLeft;
            float barBottomY = oldTop;

            float barTopY = oldBottom;
            float barRightX = oldRight;

            if (oldLeft > oldRight) {
                float temp = oldLeft + oldRight;
                barRightX = (temp - oldRight);
                barLeftX = (temp - barRightX);
            }
            if (oldBottom < oldTop) {
                float temp = oldBottom + oldTop;
                barTopY = (temp - oldBottom);
                barBottomY = (temp - barTopY);
            }

            float bW = barRightX - barLeftX;
            float bH = barTopY - barBottomY;

            BarShape markerBarShape = new BarShape();

            if (isRotated) {
                markerBarShape.setX(barBottomY);
                markerBarShape.setY(barLeftX);
                markerBarShape.setWidth(bH);
                markerBarShape.setHeight(bW);
            } else {
                markerBarShape.setX(barLeftX);
                markerBarShape.setY(barBottomY);
                markerBarShape.setWidth(bW);
                markerBarShape.setHeight(bH);
            }
            markerBarShape.setValue(lastValue);
            markerBarShape.setLabel("" + (index - 1));
            markerBarShape.setColor(levelMarkerShapeColor);
            levelMarkerShapes.add(markerBarShape);
        }
        // Replaces any level markers previously set on this bar.
        barShape.setLevelMarkerShapes(levelMarkerShapes);

        // Only the first segment's bound is kept, for the target label offset.
        if(levelMarkerShapes.size() > 0) {
            levelMarkerBound = levelMarkerShapes.get(0).getBound();
        }
    }

    /**
     * Drawing the target marker for the particular dataIndex
     */
    private static void updateWithTargetMarkerShape(ZChart chart, DataSet dataSet, BarShape barShape) {
        // Reads one target value from the entry's objectData at targetMarkerDataIndex, creates a
        // marker at the bar's x and the target's pixel, optionally with a text label, and appends
        // it to the bar's sub shapes. Skips when there is no data set option, the index is -1, or
        // the slot is missing or null.
        BarPlotOptions barOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if (dataSet.getDataSetOption() == null) {
            return;
        }
        BarDataSetOption barDataSetOption = (BarDataSetOption) dataSet.getDataSetOption();

        int targetMarkerDataIndex = barOptions.targetMarkerDataIndex;
        if (targetMarkerDataIndex == -1) {
            return;
        }

        Entry entry = (Entry) barShape.getData();
        ArrayList<Object> entryObject = entry.objectData;
        if (entryObject == null || entryObject.isEmpty() || entryObject.size() - 1 < targetMarkerDataIndex || entryObject.get(targetMarkerDataIndex) == null) {
            return;
        }

        // The slot must hold a Double; the value is narrowed to float for pixel mapping.
        double targetValueOfShape = (double) entryObject.get(targetMarkerDataIndex);
        Transformer xTransformer = chart.getXTransformer();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        float startX = xTransformer.getPixelForValue(entry.getX());
        float startY = yTransformer.getPixelForValue((float) targetValueOfShape);
        float angle = 0f;
        DataAbstractShape abstractShape;
        // Rotated charts pass the coordinates swapped and turn the marker 90 degrees.
        if (chart.isRotated()) {
            angle = 90f;
            abstractShape = MarkerShapeCreator.createMarker(barDataSetOption.getTargetMarkerProperties(), startY, startX, angle);
        } else {
            abstractShape = MarkerShapeCreator.createMarker(barDataSetOption.getTargetMarkerProperties(), startX, startY, angle);
        }

        if (barOptions.isTargetLabelEnabled) {
            MPPointF labelAnchor = new MPPointF(.5f, .5f);

            // Offsets the label by half of whichever is wider, the stored level marker bound or
            // this bar, so it clears both. Example: bar 30px, marker bound 40px, RIGHT with a 5px
            // x offset moves the label 25px right, left-anchored.
            float halfLabelWidth = Math.max(levelMarkerBound.width(), barShape.getWidth())/2;
            if(chart.isRotated()) {
                halfLabelWidth = Math.max(levelMarkerBound.height(), barShape.getHeight())/2;
                // Swap back so startX and startY are screen x and y for the label.
                float temp = startX;
                startX = startY;
                startY = temp;
            }

            // On rotated charts the roles flip: horizontal moves use the y offset alone, vertical
            // moves use the half width plus the x offset.
            if (barOptions.horizontalTargetLabelPosition != BarPlotOptions.HorizontalTargetLabelPosition.CENTER) {
                if (barOptions.horizontalTargetLabelPosition == BarPlotOptions.HorizontalTargetLabelPosition.LEFT) {
                    startX -= (chart.isRotated() ? barOptions.targetLabelYOffset : halfLabelWidth + barOptions.targetLabelXOffset);
                    labelAnchor.x = 1f;
                } else {
                    startX += (chart.isRotated() ? barOptions.targetLabelYOffset : halfLabelWidth + barOptions.targetLabelXOffset);
                    labelAnchor.x = 0f;
                }
            }

            if (barOptions.verticalTargetLabelPosition != BarPlotOptions.VerticalTargetLabelPosition.CENTER) {
                if (barOptions.verticalTargetLabelPosition == BarPlotOptions.VerticalTargetLabelPosition.TOP) {
                    startY -= (chart.isRotated() ? halfLabelWidth + barOptions.targetLabelXOffset: barOptions.targetLabelYOffset);
                    labelAnchor.y = 1f;
                } else {
                    startY += (chart.isRotated() ? halfLabelWidth + barOptions.targetLabelXOffset: barOptions.targetLabelYOffset);
                    labelAnchor.y = 0f;
                }
            }

            // The text is the raw double, so 12.5 prints as "12.5" and 12 as "12.0"; it is laid
            // out with LABEL_PAINT's current style, and color and size are then set from the
            // options.
            TextShape targetLabelShape = TextShapeGenerator.generateShapeForTextAt(String.valueOf(targetValueOfShape), startX, startY, labelAnchor, 0f, Float.NaN, LABEL_PAINT);
            targetLabelShape.setColor(barOptions.targetLabelTextColor);
            targetLabelShape.setTextSize(barOptions.targetLabelTextSize);
            abstractShape.addSubShape(targetLabelShape);
        }

        // Existing sub shapes are kept and the marker appended; a bar with none gets a new list.
        List<IShape> shapeArrayList = barShape.getSubShapes();
        if (shapeArrayList == null) {
            shapeArrayList = new ArrayList<>();
        }
        shapeArrayList.add(abstractShape);
        barShape.setSubShapes(shapeArrayList);
    }
}

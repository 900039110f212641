/*
 * Builds the shapes for a waterfall chart: one bar per visible data point, an optional value label
 * on each bar, connector lines between bars, and, in stacked mode, per-category sum labels with
 * lines joining the running totals. generatePlotShapes calls generatePlotSeries, which walks every
 * visible waterfall data set and collects bars into the series' shape list and lines and sum
 * labels into its sub-shapes. Label placement shares the static paint, bound and size scratch
 * objects, so a label's text must be measured into LABEL_BOUND with LABEL_PAINT before
 * generateLabelForBar is called. The two marker helpers read bar plot options and add level-marker
 * bands or a target marker to an existing bar shape.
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
import com.zoho.charts.model.datasetoption.WaterFallDataSetOption;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;
import com.zoho.charts.shape.WaterFallPlotObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public class WaterFallShapeGenerator extends TextShapeGenerator {

    /**
     * One paint shared by every call of this class. Its text size, typeface and colour are reset
     * for each data set and again for stack sum labels, so it holds whatever was set last.
     */
    private final static Paint LABEL_PAINT = new Paint();
    /**
     * Scratch bounds of the label text currently being placed; callers fill it with getTextBounds
     * before asking for a label, and the placement methods read its width and height.
     */
    private final static Rect LABEL_BOUND = new Rect();
    /**
     * Scratch size that generateLabelInside fills from LABEL_BOUND to test whether the label fits
     * inside the bar.
     */
    private final static FSize LABEL_SIZE = FSize.getInstance(0,0);

    /**
     * Chooses the label position from the waterfall plot option: outside the bar when values are
     * drawn above bars, otherwise inside with a fallback to outside. The sign of sum and the
     * inverted flag decide which end of the bar the label goes to. LABEL_BOUND must already hold
     * the bounds of text.
     */
    public static TextShape generateLabelForBar(ZChart chart,DataSet dataSet,
                                                 boolean isInverted, boolean isRotated, BarShape barshape,Double sum,
                                                 String text, float padding, ViewPortHandler viewPortHandler){
        WaterFallPlotOptions plotOptions = (WaterFallPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.WATERFALL);
        if(plotOptions.isDrawValueAboveBar()) {
            return generateLabelOutside(dataSet,isInverted,isRotated,barshape,sum,text,padding, viewPortHandler);
        }
        else {
            return generateLabelInside(dataSet,isInverted,isRotated, barshape,sum,text,padding, viewPortHandler);
        }

    }

    /**
     * Places the label just beyond the bar's end edge, padding pixels away from it. Upright charts
     * use the top or bottom edge and rotated charts the left or right edge. A zero sum is treated
     * like a positive one here.
     */
    private static TextShape generateLabelOutside(DataSet dataSet,
                                                  boolean isInverted,
                                                  boolean isRotated,
                                                  BarShape barShapes, Double sum, String text,
                                                  float padding, ViewPortHandler viewPortHandler)
    {
        float x,y;
        MPPointF point;
        ArrayList<IShape> labels = new ArrayList<>(1);
        float textSize = dataSet.getValueTextSize();
        if(!isRotated) {
            // A positive sum on a normal axis, or a negative one on an inverted axis, puts the
            // label past the bar's top edge; screen y grows downward, so that means subtracting
            // padding from getY().
            if((!isInverted && sum>=0) || (isInverted && sum<=0)) {
                x = barShapes.centerX();
                y = barShapes.getY() - padding;
                point = new MPPointF(0.5f,1);
            }
            else {
                x = barShapes.centerX();
                // The other case puts it below the bar's bottom edge, at y + height + padding.
                y = barShapes.getY() + barShapes.getHeight() + padding;
                point = new MPPointF(0.5f,0);
            }
        }
        else {
            if((!isInverted && sum>=0) || (isInverted && sum<=0)) {
                x = barShapes.getX() - padding;
                y = barShapes.centerY();
                point = new MPPointF(1,0.5f);
            }
            else {
                x = barShapes.getX() + barShapes.getWidth() + padding;
                y = barShapes.centerY();
                point = new MPPointF(0,0.5f);
            }
        }
        // The label is created at rotation 0 and limited to the viewport, using the measured text
        // width. The text size, typeface and colour are then copied from the data set.
        TextShape textShape = generateDataLabelsWithinViewPort(text, x, y, point, 0, LABEL_BOUND.width() , LABEL_PAINT, viewPortHandler, isRotated);
        textShape.setRotationAngle(0);
        textShape.setTextSize(textSize);
        textShape.setTypeface(dataSet.getValueTypeface());
        textShape.setColor(dataSet.getValueTextColor());
        return textShape;
    }

    /**
     * Places the label inside the bar, padding pixels in from the edge where the value ends. If
     * the bar is too thin along the value axis to hold padding plus the text, it returns the
     * outside placement instead.
     */
    private static TextShape generateLabelInside(DataSet dataSet,
                                                 boolean isInverted,
                                                 boolean isRotated,
                                                 BarShape barShapes, Double sum, String text,
                                                 float padding, ViewPortHandler viewPortHandler)
    {
        float x,y;
        MPPointF point;
        ArrayList<IShape> labels = new ArrayList<>(1);
        float textSize = dataSet.getValueTextSize();
        // With an angle of 0 the rotated size equals the measured text bounds. This gives the
        // height that upright bars must hold and the width that rotated bars must hold.
        Utils.getSizeOfRotatedRectangleByDegrees(LABEL_BOUND.width(),LABEL_BOUND.height(),0, LABEL_SIZE);

        // fall back to an outside label when the bar is too small to hold the text
        if(!isRotated) {
            // For example, a 12 px bar with 4 px padding and a 10 px tall label fails, since 12 <
            // 14, and gets an outside label.
            if(Math.abs(barShapes.getHeight()) < padding + LABEL_SIZE.height ) {
                return generateLabelOutside(dataSet, isInverted, isRotated, barShapes, sum, text,padding, viewPortHandler);
            }
        }
        else {
            if(Math.abs(barShapes.getWidth()) < padding + LABEL_SIZE.width ) {
                return generateLabelOutside(dataSet, isInverted, isRotated, barShapes, sum, text,padding, viewPortHandler);
            }
        }

        if(!isRotated) {
            // Unlike the outside case, zero uses the else branch here. So a zero sum is anchored
            // at the bar's bottom edge, or at the right edge when rotated.
            if((!isInverted && sum>0) || (isInverted && sum<0)) {
                x = barShapes.centerX();
                y = barShapes.getY() + padding;
                point = new MPPointF(0.5f,0);
            }
            else {
                x = barShapes.centerX();
                y = barShapes.getY() + barShapes.getHeight() - padding;
                point = new MPPointF(0.5f,1);
            }
        }
        else {
            if((!isInverted && sum>0) || (isInverted && sum<0)) {
                x = barShapes.getX() + padding;
                y = barShapes.centerY();
                point = new MPPointF(0,0.5f);
            }
            else {
                x = barShapes.getX() + barShapes.getWidth() - padding;
                y = barShapes.centerY();
                point = new MPPointF(1,0.5f);
            }
        }
        TextShape textShape = generateDataLabelsWithinViewPort(text, x, y, point, 0, LABEL_BOUND.width() , LABEL_PAINT, viewPortHandler, isRotated);
        textShape.setRotationAngle(0);
        textShape.setTextSize(textSize);
        textShape.setTypeface(dataSet.getValueTypeface());
        textShape.setColor(dataSet.getValueTextColor());
        return textShape;
    }

    /**
     * Builds the whole waterfall series in three stages. First it computes each bar's pixel
     * rectangle from the precomputed final Y values, then it attaches labels and connector lines,
     * and in stacked mode it then adds sum labels and lines along the running totals. When no
     * waterfall data set is visible, it returns a series with an empty shape list and no
     * sub-shapes.
     */
    public static PlotSeries generatePlotSeries(ZChart chart) {
        PlotSeries plotSeries=null;
        WaterFallPlotOptions barPlotOptions = (WaterFallPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.WATERFALL);
        boolean isStack = barPlotOptions.isStack;
        ArrayList<DataSet> dataSets = chart.getData().getDataSetByType(ZChart.ChartType.WATERFALL);
        plotSeries= new PlotSeries();
        ArrayList<IShape> shapeList = new ArrayList<>();
        ArrayList<IShape> connectorLines = new ArrayList<>();
        boolean hasVisibleDataSet = false;
        // Stops at the first visible, non-empty data set; the presence of one is all this check
        // needs.
        for (DataSet dataSet : dataSets) {
            if (dataSet.isNotEmptyAndVisible()) {
                hasVisibleDataSet = true;
                break;
            }
        }
        if (!hasVisibleDataSet) {
            plotSeries.setShapeList(shapeList);
            return plotSeries;
        }
        try {
            Transformer xtransformer = chart.getXTransformer();

            double var = .0;
            if(!isStack && chart.getBaseLine() != null) {
                var = chart.getBaseLine().value;
            }

            // Each bar spans half the configured bar width on both sides of its x value, in chart
            // values, not pixels.
            float halfSingleWidth = barPlotOptions.fBarWidth/2;
            float segmentSpaceInPixels = barPlotOptions.segmentSpacePx;

            boolean isRotated = chart.isRotated();
            // Final values are looked up by axis index and then data set index. Each map entry is
            // keyed by entry index and holds [x value, value where the bar ends].
            HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYValues = chart.getFinalYDataValues();

            // cumulativeYValueMap keeps the latest end value per x for percent stacking. posSum
            // and negSum add up the positive and negative values per x. xAxisMap records the order
            // in which categories first appear and the axis index of the first data set seen
            // there. alignedBases holds the categories where the running total restarts.
            HashMap<Double, Double> cumulativeYValueMap = new HashMap<>();
            HashMap<Double, Double> posSum = new HashMap<>();
            HashMap<Double, Double> negSum = new HashMap<>();
            LinkedHashMap<Double, Integer> xAxisMap = new LinkedHashMap<>();
            HashSet<Double> alignedBases = new HashSet<>();

            boolean isPercentStack = barPlotOptions.isPercentStack;

            // 0 means SHOW_ALL, so labels are attached without collision handling. Any other mode
            // goes through ScreenPxMapper, and ALIGN also turns on aligned stepping.
            int labelDisplayCount = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.SHOW_ALL ? 0 : 1;
            boolean isAligned = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.ALIGN;
            // Passed to stepAndPositionForBar as its limit: unlimited when stacked, 2 otherwise.
            int allowedLimit = isStack ? Integer.MAX_VALUE : 2;
            RectF contentRect = chart.getViewPortHandler().getContentRect();
            ViewPortHandler viewPortHandler = chart.getViewPortHandler();
            float padding = Utils.convertDpToPixel(4);

            // Per-bar connector lines are used only in non-stacked mode; stacked mode draws its
            // lines from the category sums after the loop.
            boolean isConnectorLineEnabled = false;
            if(!isStack){
                isConnectorLineEnabled = barPlotOptions.isConnectorLineEnabled;
            }

            // categories that already hold a stacked segment on the positive / negative side
            HashSet<Double> positiveCategories = new HashSet<>();
            HashSet<Double> negativeCategories = new HashSet<>();
            // text sizes of the last data sets that contributed a positive / negative value
            double posLabelTextSize = 0d, negLabelTextSize = 0d;

            // Iterates over all data sets by index rather than over the filtered list, because
            // that index i is the key into finalYValues.
            for(int i=0;i<chart.getData().getDataSetCount();i++) {
                DataSet dataSet = chart.getData().getDataSetByIndex(i);
                if(dataSet.chartType != ZChart.ChartType.WATERFALL) {
                    continue;
                }
                if(dataSet.isEmptyOrHidden()) {
                    continue;
                }
                WaterFallDataSetOption option = (WaterFallDataSetOption) dataSet.getDataSetOption();

                float textSize = dataSet.getValueTextSize();

                // Whether the data set's value axis is inverted decides which end of the bar its
                // labels go to.
                boolean shouldReveseLabelHeight = chart.isInverted(dataSet.getAxisIndex());

                boolean isDrawValuesEnabled = dataSet.isDrawValuesEnabled();

                // Configures the shared paint for this data set. Its text bounds are measured
                // before each label is placed, and rebuilt labels copy their style from it.
                Paint labelPaint = LABEL_PAINT;
                labelPaint.setTextSize(dataSet.getValueTextSize());
                labelPaint.setTypeface(dataSet.getValueTypeface());
                labelPaint.setColor(dataSet.getValueTextColor());

                if(dataSet.isVisible()) {
                    Transformer transformer = chart.getYTransformer(dataSet.getAxisIndex());
                    // A data set with no precomputed values on its axis is skipped.
                    LinkedHashMap<Integer,double[]> parseCoordinates = finalYValues.get(dataSet.getAxisIndex()).get(i);

                    if(parseCoordinates == null) {
                        continue;
                    }
                    ValueFormatter valueFormatter = dataSet.getValueFormatter();
                    float groupWidth = halfSingleWidth;

                    IDataSetOption dataSetOption = dataSet.getDataSetOption();
                    IShapeRenderer renderer = null;
                    if(dataSetOption!=null){
                        renderer = dataSet.getDataSetOption().shapeRenderer;
                    }
                    // previousValue is the running total within this data set. hasPreviousBar and
                    // prevLineX/prevLineY carry the connector anchor from one bar to the next.
                    // previous ends up holding the current bar's own value.
                    double previousValue = 0.0d;
                    boolean hasPreviousBar = false;
                    float prevLineY=-1,prevLineX=-1;
                    double previous = 0d;

                    int cascadeCategoriesDataIndex = -1 ;
                    int dataIndex;
                    Entry entry;
                    for (Integer key : parseCoordinates.keySet()) {
                        dataIndex = key;
                        double[] yCoordinates = parseCoordinates.get(dataIndex);
                        if(dataIndex < 0){
                            continue;
                        }

                        entry = dataSet.getEntryForIndex(dataIndex);
                        if(entry == null){
                            continue;
                        }
                        // Points with no x or end value produce no bar, and the running total and
                        // connector anchor stay unchanged.
                        if(Double.isNaN(yCoordinates[0])){
                            continue;
                        }
                        if  (Double.isNaN(yCoordinates[1])) {
                            continue;
                        }
                        cascadeCategoriesDataIndex    = barPlotOptions.cascadeCategoriesDataIndex;
                        boolean isCurrentCascadeIndexValueZero = false;
                        if(cascadeCategoriesDataIndex >= 0) {
                            // The flag is true when the cascade column in objectData parses to a
                            // non-zero integer. A non-integer string throws; the outer catch logs
                            // it and generation ends with the shapes built so far.
                            isCurrentCascadeIndexValueZero = (Integer.parseInt(entry.objectData.get(cascadeCategoriesDataIndex).toString())!=0) ? true : false;
                        }
                        double curY;
                        BarShape barShape;
                        if (isRotated) {
                            barShape = new BarShape();
                        } else {
                            barShape = new BarShape();
                        }
                        double curx  = yCoordinates[0];
                        curY = yCoordinates[1];

                        // The side flags are kept per category, so they carry over between the
                        // data sets stacked on the same category.
                        boolean isPreviousPositive = positiveCategories.contains(curx);
                        boolean isPreviousNegative = negativeCategories.contains(curx);
                        // Left and right edges of the bar, in x values.
                        double left = curx - groupWidth;
                        double right = curx + groupWidth;

                        // A missing y counts as a zero-height step.
                        if(Double.isNaN(entry.getY())) {
                            previous = 0d;
                        }
                        else {
                            previous = entry.getY();
                        }

                        // A flagged entry whose y is zero takes the running total instead. For
                        // example, after steps of 20 and 10 it becomes a bar of height 30 that
                        // ends at its precomputed end value.
                        previous = isCurrentCascadeIndexValueZero && previous == 0.0 ? previousValue : previous;
                        // In percent stacks the segment height is this end value minus the end
                        // value the previous data set left at the same x. For example, ends of 40
                        // and then 70 give segments of 40 and 30.
                        if(isPercentStack) {
                            if(cumulativeYValueMap.containsKey(entry.getX())) {
                                previous = curY - cumulativeYValueMap.get(entry.getX());
                            }
                            else {
                                previous = curY;
                            }
                        }
                        else if(barPlotOptions.showStackSumValue || barPlotOptions.isConnectorLineEnabled) {
                            // Values are added into the positive or negative sum for their
                            // category, with zero counted as positive. For example, 5, -3 and 2 at
                            // one x give posSum 7 and negSum -3. The text size of the last
                            // contributor on each side is kept for the sum-label offsets.
                            if (previous >= 0) {
                                Double positiveSum = posSum.get(entry.getX());
                                if (positiveSum == null) {
                                    positiveSum = 0d;
                                }
                                posSum.put(entry.getX(), positiveSum + previous);
                                posLabelTextSize = textSize;
                            } else {
                                Double negativeSum = negSum.get(entry.getX());
                                if (negativeSum == null) {
                                    negativeSum = 0d;
                                }
                                negSum.put(entry.getX(), negativeSum + previous);
                                negLabelTextSize = textSize;
                            }
                            // Only the first data set seen at an x sets the axis used to convert
                            // that category's sums to pixels.
                            if(!xAxisMap.containsKey(entry.getX())) {
                                xAxisMap.put(entry.getX(),dataSet.getAxisIndex());
                            }
                        }

                        // Recorded after the percent-stack lookup above, so the next data set at
                        // this x measures its segment from this end value.
                        cumulativeYValueMap.put(entry.getX(),curY);
                        // The bar starts at lastValue and ends at curY; an end of 50 with a step
                        // of 20 spans 30 to 50.
                        double lastValue = curY - previous;
                        boolean isTrackPositive = false;
                        // Compares the pixel of the end value with the pixel of the start value;
                        // stacked mode uses the opposite comparison. The result tells
                        // stepAndPositionForBar which way to move a colliding label.
                        if(!isStack) {
                            if(transformer.getPixelForValue(curY) > transformer.getPixelForValue(lastValue)) {
                                isTrackPositive = true;
                            }
                            else {
                                isTrackPositive = false;
                            }
                        }
                        else {
                            if(transformer.getPixelForValue(curY)<transformer.getPixelForValue(lastValue)) {
                                isTrackPositive = true;
                            }
                            else {
                                isTrackPositive = false;
                            }
                        }

                        // sx and ex are the pixels of the bar's edges along the category axis.
                        // strt and bottom are the pixels of its end value and start value.
                        float sx = xtransformer.getPixelForValue(left);
                        float strt = transformer.getPixelForValue(curY);
                        float bottom = transformer.getPixelForValue(lastValue);
                        float ex = xtransformer.getPixelForValue(right);

                        // The connector runs from the previous anchor to this bar's leading edge
                        // at the anchor's level. In rotated charts the same numbers are used with
                        // x and y swapped.
                        if (isConnectorLineEnabled && hasPreviousBar) {
                            LineShape lineShape = new LineShape();
                            if (!chart.isRotated()) {
                                lineShape.setStartX(prevLineX);
                                lineShape.setEndX(sx);
                                lineShape.setStartY(prevLineY);
                                lineShape.setEndY(prevLineY);
                            } else {
                                lineShape.setStartX(prevLineY);
                                lineShape.setEndX(prevLineY);
                                lineShape.setStartY(prevLineX);
                                lineShape.setEndY(sx);
                            }
                            lineShape.setColor(barPlotOptions.connectorLineColor);
                            lineShape.setStrokeWidth(barPlotOptions.connectorLineStrokeWidth);
                            connectorLines.add(lineShape);

                        }
                        // The anchor for the next connector is set before the viewport check, so a
                        // bar that is not drawn still passes its level on. A zero step with the
                        // zero line enabled anchors at the first bar's leading edge and is
                        // otherwise kept where it was. In every other case the anchor moves to
                        // this bar's trailing edge at its end level.
                        if (previous ==0){
                            if (barPlotOptions.isZeroLineEnabled ) {
                                if (!hasPreviousBar){
                                    prevLineX = sx;
                                    prevLineY = strt;
                                }
                            }else{
                                prevLineX = ex;
                                prevLineY = strt;
                            }
                        }else{
                            prevLineX = ex;
                            prevLineY = strt;
                        }
                        // A flagged entry restarts the running total at its own value; any other
                        // entry adds to it.
                        if(isCurrentCascadeIndexValueZero){
                            previousValue = previous;
                        }else{
                            previousValue = previousValue+previous;
                        }
                        // leave a gap between segments stacked on the same side of a category
                        if(curY>=0 && isPreviousPositive){
                            // Shrinks a positive segment at its start-value edge so it stays apart
                            // from the segment below. The gap is the full segment spacing, or 1 px
                            // when the bar is thinner than that spacing: with a spacing of 3 px, a
                            // 2 px bar loses 1 px and a 20 px bar loses 3.
                            float adj = ((Math.abs(strt-bottom) < segmentSpaceInPixels) ? 1 : segmentSpaceInPixels);
                            if(strt < bottom){
                                bottom -= adj;
                            }else{
                                bottom += adj;
                            }
                        }
                        else if(curY<0 && isPreviousNegative){
                            // For negative segments the end-value edge is moved instead, by the
                            // same amount.
                            float adj = ((Math.abs(strt-bottom) < segmentSpaceInPixels) ? 1 : segmentSpaceInPixels);
                            if(strt < bottom){
                                strt += adj;
                            }else{
                                strt -= adj;
                            }
                        }
                        float tempfloat;
                        // Swaps the two values by using their sum, so sx <= ex. For example,
                        // sx=120 and ex=80 give a sum of 200, then ex=120 and sx=80. The same is
                        // done for strt and bottom below, so width and height are never negative.
                        if(sx > ex){
                            tempfloat = sx + ex;
                            ex = tempfloat - ex;
                            sx = tempfloat - ex;
                        }
                        if(bottom < strt){
                            tempfloat = strt + bottom;
                            bottom = tempfloat - bottom;
                            strt = tempfloat - bottom;
                        }
                        float strtXPos = sx;
                        float endXPos = ex;
                        float width = (ex - sx);
                        float height = (bottom - strt);
                        if(width<0){
                            strtXPos = sx+width;
                        }
                        if(width<0){
                            endXPos = sx;
                        }else{
                            endXPos = sx+width;
                        }

                        // Only bars whose category-axis span overlaps the content area get a
                        // shape. Rotated charts test that span against the top and bottom bounds
                        // and use it as the bar's y and height.
                        if(isRotated) {
                            if(viewPortHandler.isInBoundsTop(endXPos) &&
                                    viewPortHandler.isInBoundsBottom(strtXPos)) {
                                barShape.setX(strt);
                                barShape.setY(sx);
                                barShape.setWidth(height);
                                barShape.setHeight(width);
                            } else {
                                // A bar outside the viewport is skipped, but it still counts as a
                                // previous bar, so the next visible bar gets a connector from its
                                // anchor.
                                hasPreviousBar = true;
                                continue;
                            }
                        }
                        else {
                            if(viewPortHandler.isInBoundsLeft(endXPos) &&
                                    viewPortHandler.isInBoundsRight(strtXPos)) {
                                barShape.setX(sx);
                                barShape.setY(strt);
                                barShape.setWidth(width);
                                barShape.setHeight(height);
                            }
                            else {
                                hasPreviousBar = true;
                                continue;
                            }
                        }
                        barShape.setLabel("bar");
                        barShape.setData(entry);
                            // Unflagged bars take the rising colour for y >= 0 and the falling
                            // colour for y < 0. A missing option or a colour of -1 falls back to
                            // the data set's colour for that index.
                            if (!isCurrentCascadeIndexValueZero){
                              if (entry.getY() >= 0) {
                                  if (option != null && option.risingCategoriesColor != (-1)) {
                                      barShape.setColor(option.risingCategoriesColor);
                                  } else {
                                      barShape.setColor(dataSet.getColor(dataIndex));
                                  }
                              }
                              else if (entry.getY() < 0)
                              {
                                  if(option != null && option.fallingCategoriesColor != (-1)){
                                      barShape.setColor(option.fallingCategoriesColor);
                                  }else {
                                      barShape.setColor(dataSet.getColor(dataIndex));
                                  }
                              }
                            }else {
                                // Flagged categories are recorded so that the stack-sum pass
                                // restarts its running total there.
                                alignedBases.add(curx);
                                if (option != null && option.cascadeCategoriesColor != (-1)) {
                                    barShape.setColor(option.cascadeCategoriesColor);
                                } else {
                                    barShape.setColor(dataSet.getColor(dataIndex));
                                }
                            }

                        // The label text is this bar's own value, not its end value, as formatted
                        // by the data set's formatter.
                        if(isDrawValuesEnabled) {
                            String sum = valueFormatter.getFormattedValue(entry, previous);
                            if(labelDisplayCount == 0) {
                                // The text must be measured into LABEL_BOUND first, because the
                                // placement methods read the label's size from it.
                                LABEL_PAINT.getTextBounds(sum, 0, sum.length(), LABEL_BOUND);
                                TextShape labels = generateLabelForBar(chart,dataSet, shouldReveseLabelHeight, isRotated, barShape,previous, sum,padding, viewPortHandler);
                                List<IShape> labelList = new ArrayList<>();
                                labelList.add(labels);
                                barShape.setSubShapes(labelList);
                            }
                            else if(!ScreenPxMapper.isLabelSkippedForData(dataSet,entry)) {
                                // A label already placed for this entry has its offset stored. In
                                // that case the label is rebuilt from the offset rather than
                                // positioned again.
                                Point prevoffsetPoint = ScreenPxMapper.getLabelOffsetForData(dataSet,entry);

                                // The reference pixel is the data point itself: the category pixel
                                // and the end-value pixel, swapped when rotated. Stored offsets
                                // are measured from this point.
                                float initialStartXPoint = 0;
                                if(chart.isRotated()){
                                    initialStartXPoint = transformer.getPixelForValue(curY);
                                }else {
                                    initialStartXPoint = xtransformer.getPixelForValue(curx);
                                }
                                float initialStartYPoint = 0;
                                if(chart.isRotated()){
                                    initialStartYPoint  =  xtransformer.getPixelForValue(curx);
                                }
                                else{
                                    initialStartYPoint = transformer.getPixelForValue(curY);
                                }
                                if(prevoffsetPoint == null) {
                                    boolean isLabelPrinted = true;
                                    LABEL_PAINT.getTextBounds(sum, 0, sum.length(), LABEL_BOUND);
                                    TextShape labels = generateLabelForBar(chart,dataSet, shouldReveseLabelHeight, isRotated, barShape,previous, sum,padding, viewPortHandler);
                                    boolean isValueRendered = true;
                                    // In stacked mode a label is dropped when it is taller than
                                    // its bar (wider when rotated). The bar's bounds then replace
                                    // the content rect as the area in which the label may be
                                    // moved.
                                    if (isStack) {
                                        contentRect = barShape.getBound();
                                        if (!chart.isRotated()) {
                                            isValueRendered = labels.getBound().height() > contentRect.height() ? false : true;
                                        } else {
                                            isValueRendered = labels.getBound().width() > contentRect.width() ? false : true;
                                        }
                                    }
                                    if (!isValueRendered) {
                                        isLabelPrinted = false;
                                    } else {
                                        // A null result means no free position was found. The
                                        // entry is then marked as skipped, so later passes go
                                        // through the skipped check above and draw no label for
                                        // it.
                                        MPPointF resultedLabel = ScreenPxMapper.stepAndPositionForBar(labels, contentRect, allowedLimit, isTrackPositive, isAligned);
                                        if (resultedLabel == null) {
                                            isLabelPrinted = false;
                                        }
                                    }
                                    if (!isLabelPrinted) {
                                        ScreenPxMapper.skipLabelForData(dataSet, entry);
                                    } else {
                                        // Stores where the label ended up relative to the data
                                        // point, for reuse when this entry is laid out again.
                                        Point currentOffsetPoint = new Point(labels.getX() - initialStartXPoint, labels.getY() - initialStartYPoint);
                                        ScreenPxMapper.setLabelOffsetForData(dataSet, entry, currentOffsetPoint);
                                        List<IShape> labelList = new ArrayList<>();
                                        labelList.add(labels);
                                        barShape.setSubShapes(labelList);
                                    }
                                }else {
                                    //value present in Hashmap
                                    TextShape labels = new TextShape();
                                    // The rebuilt label is left-aligned and styled from the shared
                                    // paint as it was set for this data set. It is placed at the
                                    // reference pixel plus the stored offset.
                                    labels.setText(sum);
                                    labels.setColor(labelPaint.getColor());
                                    labels.setTypeface(labelPaint.getTypeface());
                                    labels.setAlign(Paint.Align.LEFT);
                                    labels.setTextSize(labelPaint.getTextSize());
                                    labels.setX(initialStartXPoint + prevoffsetPoint.x);
                                    labels.setY(initialStartYPoint + prevoffsetPoint.y);

                                    List<IShape> labelList = new ArrayList<>();
                                    labelList.add(labels);
                                    barShape.setSubShapes(labelList);
                                }
                            }
                        }

                        if(renderer != null){
                            barShape.setRenderer(renderer);
                        }
                        shapeList.add(barShape);
                        // The category's side is recorded only after a bar was added, with zero
                        // counted as positive. Later data sets at this x then leave a gap on that
                        // side.
                        if(curY >= 0) {
                            positiveCategories.add(curx);
                        }
                        else {
                            negativeCategories.add(curx);
                        }
                        // Set only after the bar is added, so the first bar of each data set never
                        // gets a connector back to another data set.
                        hasPreviousBar = true;
                    }
                }
            }
            //connector lines creation
            if(isStack) {
                // Walks the categories in first-seen order, keeping value as the running total of
                // the larger signed sum per category. It places a sum label above the positive
                // stack and below the negative one. It also draws a connector at each total, from
                // one category to the next.
                if(barPlotOptions.isConnectorLineEnabled || barPlotOptions.showStackSumValue) {
                    String text;
                    float yShift = padding;
                    float negativeYShift = padding;
                    double value=0;
                    // When value labels sit above bars, the sum labels are pushed past them by
                    // twice the padding plus the height of a "q" at the last positive or negative
                    // label size. Otherwise they sit padding pixels away.
                    if(barPlotOptions.isDrawValueAboveBar()) {
                        LABEL_PAINT.setTextSize((float) posLabelTextSize);
                        float doublePadding = 2*padding;
                        yShift = doublePadding + Utils.calcTextHeight(LABEL_PAINT,"q");
                        LABEL_PAINT.setTextSize((float) negLabelTextSize);
                        negativeYShift = doublePadding + Utils.calcTextHeight(LABEL_PAINT,"q");
                    }
                    // The shared paint switches to the stack-sum style here, and
                    // generateStackValueLabel draws with it.
                    LABEL_PAINT.setTextSize(barPlotOptions.stackSumValueTextSizeInPx);
                    LABEL_PAINT.setTypeface(barPlotOptions.stackSumValueTypeFace);
                    LABEL_PAINT.setColor(barPlotOptions.stackSumValueTextColor);
                    boolean isRotate = chart.isRotated();
                    List<IShape> labelsList = new ArrayList<>();
                    // Half the bar width in pixels, negated for an inverted x-axis. This makes
                    // each connector start and end at the bars' edges rather than their centres.
                    float startOfParentHorizontalLine =  xtransformer.getPixelRangeForDomainValue(halfSingleWidth) * (chart.getXAxis().isInverted()? -1 : 1);
                    Iterator<Map.Entry<Double,Integer>> iterator = xAxisMap.entrySet().iterator();
                    // The first category gets its labels and starts the running total, but has no
                    // line, because no category precedes it.
                    if(iterator.hasNext()) {
                        Map.Entry<Double,Integer> pair = iterator.next();
                        float endOfXAxisRange = xtransformer.getPixelForValue(pair.getKey());
                        AxisBase axis = chart.getYAxis(pair.getValue());

                        Double positiveSum = posSum.get(pair.getKey());
                        if(positiveSum == null) {
                            positiveSum = 0d;
                        }
                        else if(barPlotOptions.showStackSumValue) {
                            text = barPlotOptions.stackSumValueFormatter.getFormattedValue(null,positiveSum);
                            // A category where the total restarts shows its sum at its own level.
                            // Others stack on the running total, so with value 30 and a positive
                            // sum of 10 the label sits at 40.
                            float point = axis.getTransformer().getPixelForValue(alignedBases.contains(pair.getKey()) ? positiveSum : positiveSum+value);
                            labelsList.add(generateStackValueLabel(text, endOfXAxisRange, point, true, isRotate,axis.isInverted(), yShift));
                        }
                        Double negativeSum = negSum.get(pair.getKey());
                        if(negativeSum == null) {
                            negativeSum = 0d;
                        }
                        else if(barPlotOptions.showStackSumValue) {
                            text = barPlotOptions.stackSumValueFormatter.getFormattedValue(null,negativeSum);
                            float point = axis.getTransformer().getPixelForValue(alignedBases.contains(pair.getKey()) ? negativeSum : negativeSum+value);
                            labelsList.add(generateStackValueLabel(text, endOfXAxisRange, point, false, isRotate,axis.isInverted(), negativeYShift));
                        }
                        // the running total restarts at cascade categories
                        double largerSum = negativeSum*-1 > positiveSum ? negativeSum : positiveSum;
                        // The side with the larger magnitude moves the total. For example, with
                        // value 30, a positive sum of 10 and a negative sum of -4, the total
                        // becomes 40; at a restart category it becomes 10.
                        if(alignedBases.contains(pair.getKey())) {
                            value = largerSum;
                        }
                        else {
                            value = value + largerSum;
                        }
                        // Pixel level of the total after the first category; each line below is
                        // drawn at the level left by the previous category.
                        float lineLevel = axis.getTransformer().getPixelForValue(value);

                        // Each later category is handled like the first, and the total it started
                        // from is joined to it by a line.
                        while(iterator.hasNext()) {
                            float startXOfLine = endOfXAxisRange;
                            pair = iterator.next();
                            axis = chart.getYAxis(pair.getValue());
                            endOfXAxisRange = xtransformer.getPixelForValue(pair.getKey());

                            positiveSum = posSum.get(pair.getKey());
                            if(positiveSum == null) {
                                positiveSum = 0d;
                            }
                            else if(barPlotOptions.showStackSumValue) {
                                text = barPlotOptions.stackSumValueFormatter.getFormattedValue(null,positiveSum);
                                float point = axis.getTransformer().getPixelForValue(alignedBases.contains(pair.getKey()) ? positiveSum : value+positiveSum);
                                labelsList.add(generateStackValueLabel(text, endOfXAxisRange, point, true, isRotate,axis.isInverted(), yShift));
                            }
                            negativeSum = negSum.get(pair.getKey());
                            if(negativeSum == null) {
                                negativeSum = 0d;
                            }
                            else if(barPlotOptions.showStackSumValue) {
                                text = barPlotOptions.stackSumValueFormatter.getFormattedValue(null,negativeSum);
                                float point = axis.getTransformer().getPixelForValue(alignedBases.contains(pair.getKey()) ? negativeSum : value+negativeSum);
                                labelsList.add(generateStackValueLabel(text, endOfXAxisRange, point, false, isRotate,axis.isInverted(), negativeYShift));
                            }
                            largerSum = negativeSum*-1 > positiveSum ? negativeSum : positiveSum;
                            if(alignedBases.contains(pair.getKey())) {
                                value = largerSum;
                            }
                            else {
                                value = value + largerSum;
                            }
                            // Computed before the line is drawn, so the line stays at the earlier
                            // level, and this pixel becomes the next line's level.
                            float nextLineLevel = axis.getTransformer().getPixelForValue(value);
                            LineShape lineShape = new LineShape();
                            // The line spans the gap between the previous bar's trailing edge and
                            // this bar's leading edge; rotated charts swap the axes.
                            if(isRotate) {
                                lineShape.setStartX(lineLevel);
                                lineShape.setEndX(lineLevel);
                                lineShape.setStartY(startXOfLine + startOfParentHorizontalLine);
                                lineShape.setEndY(endOfXAxisRange - startOfParentHorizontalLine);
                            }
                            else {
                                lineShape.setStartX(startXOfLine + startOfParentHorizontalLine);
                                lineShape.setEndX(endOfXAxisRange - startOfParentHorizontalLine);
                                lineShape.setStartY(lineLevel);
                                lineShape.setEndY(lineLevel);
                            }
                            lineShape.setColor(barPlotOptions.connectorLineColor);
                            lineShape.setStrokeWidth(barPlotOptions.connectorLineStrokeWidth);
                            // The line is built in any case but kept only when connectors are
                            // enabled, so sum labels alone add no lines.
                            if(barPlotOptions.isConnectorLineEnabled) {
                                connectorLines.add(lineShape);
                            }
                            lineLevel = nextLineLevel;
                        }
                    }

                    // Sum labels are appended after the connector lines in the same sub-shape
                    // list.
                    connectorLines.addAll(labelsList);
                }
            }
        }
        catch (Exception e) {
            // Any failure is logged by message only, and the shapes built before it are still
            // returned.
            Log.e("generating bar series",String.valueOf(e.getMessage()));
        }
        // Bars go into the shape list; connectors and sum labels go in as sub-shapes of the
        // series.
        plotSeries.setShapeList(shapeList);
        plotSeries.setSubShapes(connectorLines);
        return plotSeries;
    }

    /**
     * Rebuilds the waterfall series and stores it on the chart's waterfall plot object.
     */
    public static void generatePlotShapes(ZChart chart) {
        WaterFallPlotObject waterFallPlotObject = (WaterFallPlotObject)chart.getPlotObjects().get(ZChart.ChartType.WATERFALL);
        PlotSeries series = generatePlotSeries(chart);
        waterFallPlotObject.setWaterFallSeries(series);
    }


    /**
     * point is the category pixel and point1 the value pixel. A positive sum on a normal axis, or
     * a negative sum on an inverted one, places the label beyond the value by shift; the other
     * case places it on the near side. The anchor is set to match.
     */
    private static IShape generateStackValueLabel(String text, float point , float point1 ,boolean isPos, boolean isRotate, boolean isInverted, float shift) {
        float x=0,y=0;
        MPPointF point2 = MPPointF.getInstance();
        // Upright: the label is centred on the category. It is moved up by shift with anchor y 1,
        // or down with anchor y 0.
        if(!isRotate) {
            if((!isInverted && isPos) || (isInverted && !isPos)) {
                x=point;
                y=point1-shift;
                point2.x=0.5f;
                point2.y=1;
            }
            else {
                x=point;
                y=point1+shift;
                point2.x=0.5f;
                point2.y=0;
            }

        }
        else {
            // swap the coordinates for rotated charts
            float total = point +point1;
            // Swaps the two coordinates by using their sum. With point 100 and point1 250, y
            // becomes 100 and temp 250, so x is 250 minus or plus shift.
            y = total - point1;
            float temp = total - y;
            if((!isInverted && isPos) || (isInverted && !isPos)) {
                x = temp-shift;
                point2.x = 1;
            }
            else {
                x = temp+shift;
                point2.x = 0 ;
            }
            point2.y = 0.5f;
        }
        // The pooled anchor point is returned to the pool once the text shape is built.
        TextShape textShape = generateShapeForTextAt(text, x, y, point2, 0, Float.NaN, LABEL_PAINT);
        MPPointF.recycleInstance(point2);
        return textShape;
    }

    /**
     * Linear search returning the first axis with a matching index, or null if there is none.
     */
    private static YAxis getAxisForAxisIndex(List<YAxis> yAxisList, int axisIndex) {
        for(YAxis init : yAxisList) {
            if(init.getAxisIndex() == axisIndex) {
                return init;
            }
        }
        return null;
    }

    /**
     * Builds coloured bands along one bar from the list of level values stored in the entry's
     * objectData, one band per interval, and attaches them to the bar. The list must hold at least
     * one value, and the marker colours array needs an entry for every band produced.
     */
    private static void updateWithLevelMarkerShapes(ZChart chart, DataSet dataSet, BarShape barShape) {

        BarPlotOptions barPlotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);

        // Without a data set option, a level-marker index or a non-null list at that index, the
        // bar is left unchanged.
        if (dataSet.getDataSetOption() == null) { return; }


        BarDataSetOption barDataSetOption = (BarDataSetOption) dataSet.getDataSetOption();

        int levelMarkerDataIndex = barPlotOptions.levelMarkerDataIndex;

        if (levelMarkerDataIndex == -1) { return; }

        Entry entry = (Entry) barShape.getData();

        if (entry.objectData == null || entry.objectData.isEmpty() || (entry.objectData.size() - 1) < levelMarkerDataIndex || entry.objectData.get(levelMarkerDataIndex) == null ) {
            return;
        }


        List<Double> levelMarkers = (List<Double>) entry.objectData.get(levelMarkerDataIndex);


        // Outside stacked mode, a chart baseline replaces zero as the base for the leading and
        // trailing bands.
        double var = .0;

        if (!barPlotOptions.isStack && chart.getBaseLine() != null) {
            var = chart.getBaseLine().value;
        }

        float halfSingleWidth = barPlotOptions.levelMarkerWidth/2;

        boolean isRotated = chart.isRotated();

        Transformer xTransformer = chart.getXTransformer();

        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());


        ArrayList<BarShape> levelMarkerBars = new ArrayList<>();


        // Bands are built in order: an optional one from the base to the first marker, one between
        // each pair of neighbouring markers, and an optional one from the last marker to the base.
        // position indexes the colours in that order.
        double lastMarker = levelMarkers.get(0);
        // lastMarker is the list's first element, nextMarker its last.
        double nextMarker = levelMarkers.get(levelMarkers.size() - 1);
        double previousMarker = lastMarker;

        float right, left, strt, bottom;


       short position = 0;


        // A leading band is added when the first marker is positive and below the last, or
        // negative and above it. For example, markers [10, 20, 30] with baseline 0 give bands
        // 0–10, 10–20 and 20–30 in colours 0, 1 and 2, and no trailing band.
        if ((lastMarker > nextMarker && lastMarker < 0) || (lastMarker < nextMarker && lastMarker > 0)) {
            double base;

            base = Math.min(0, var);

            int color = barDataSetOption.getLevelMarkerColors()[position];

            left = xTransformer.getPixelForValue(entry.getX() - halfSingleWidth);
            right = xTransformer.getPixelForValue(entry.getX() + halfSingleWidth);
            strt = yTransformer.getPixelForValue(lastMarker);
            bottom = yTransformer.getPixelForValue(base);


            // Same sum-based swap as for bars, so left <= right and strt <= bottom and the band's
            // size is never negative.
            if (left > right) {
                float swap = left + right;
                right = swap - right;
                left = swap - right;
            }
            if (bottom < strt) {
                float swap = strt + bottom;
                bottom = swap - bottom;
                strt = swap - bottom;
            }


            float width = (right - left);
            float height = (bottom - strt);


            BarShape levelMarkerBar = new BarShape();


            // Rotated charts swap the axes, as bars do.
            if(isRotated) {
                levelMarkerBar.setX(strt);
                levelMarkerBar.setY(left);
                levelMarkerBar.setWidth(height);
                levelMarkerBar.setHeight(width);
            }
            else {
                levelMarkerBar.setX(left);
                levelMarkerBar.setY(strt);
                levelMarkerBar.setWidth(width);
                levelMarkerBar.setHeight(height);
            }

            levelMarkerBar.setLabel("levelMarker");
            levelMarkerBar.setColor(color);

            levelMarkerBars.add(levelMarkerBar);

            ++position;

        }

        // Each band spans the previous marker to the current one and takes the next colour.
        for (int i = 1; i < levelMarkers.size(); ++i) {

            double currentMarker = levelMarkers.get(i);

            int color = barDataSetOption.getLevelMarkerColors()[position];

            left = xTransformer.getPixelForValue(entry.getX() - halfSingleWidth);
            right = xTransformer.getPixelForValue(entry.getX() + halfSingleWidth);
            strt = yTransformer.getPixelForValue(currentMarker);
            bottom = yTransformer.getPixelForValue(previousMarker);


            if (left > right) {
                float swap = left + right;
                right = swap - right;
                left = swap - right;
            }
            if (bottom < strt) {
                float swap = strt + bottom;
                bottom = swap - bottom;
                strt = swap - bottom;
            }


            float width = (right - left);
            float height = (bottom - strt);


            BarShape levelMarkerBar = new BarShape();


            if(isRotated) {
                levelMarkerBar.setX(strt);
                levelMarkerBar.setY(left);
                levelMarkerBar.setWidth(height);
                levelMarkerBar.setHeight(width);
            }
            else {
                levelMarkerBar.setX(left);
                levelMarkerBar.setY(strt);
                levelMarkerBar.setWidth(width);
                levelMarkerBar.setHeight(height);
            }

            levelMarkerBar.setLabel("levelMarker");
            levelMarkerBar.setColor(color);

            levelMarkerBars.add(levelMarkerBar);

            ++position;

            previousMarker = currentMarker;

        }


        // A trailing band runs from the last marker to the base. Its base is min(0, baseline) when
        // the last marker is negative and above the first, and max(0, baseline) when it is
        // positive and below the first.
        if ((nextMarker > lastMarker && nextMarker < 0) || (nextMarker < lastMarker && nextMarker > 0)) {

            double base;

            if (nextMarker > lastMarker && nextMarker < 0) {
                base = Math.min(0, var);
            } else {
                base = Math.max(0, var);
            }

            int color = barDataSetOption.getLevelMarkerColors()[position];

            left = xTransformer.getPixelForValue(entry.getX() - halfSingleWidth);
            right = xTransformer.getPixelForValue(entry.getX() + halfSingleWidth);
            strt = yTransformer.getPixelForValue(base);
            bottom = yTransformer.getPixelForValue(nextMarker);


            if (left > right) {
                float swap = left + right;
                right = swap - right;
                left = swap - right;
            }
            if (bottom < strt) {
                float swap = strt + bottom;
                bottom = swap - bottom;
                strt = swap - bottom;
            }


            float width = (right - left);
            float height = (bottom - strt);


            BarShape levelMarkerBar = new BarShape();


            if(isRotated) {
                levelMarkerBar.setX(strt);
                levelMarkerBar.setY(left);
                levelMarkerBar.setWidth(height);
                levelMarkerBar.setHeight(width);
            }
            else {
                levelMarkerBar.setX(left);
                levelMarkerBar.setY(strt);
                levelMarkerBar.setWidth(width);
                levelMarkerBar.setHeight(height);
            }

            levelMarkerBar.setLabel("levelMarker");
            levelMarkerBar.setColor(color);

            levelMarkerBars.add(levelMarkerBar);

        }

        // The built bands replace any level-marker shapes the bar had.
        barShape.setLevelMarkerShapes(levelMarkerBars);
    }

    /**
     * Adds a target marker at the bar's x and the target value stored in the entry's objectData.
     * The marker goes into the bar's sub-shapes after any label already there.
     */
    private static void updateWithTargetMarkerShape(ZChart chart, DataSet dataSet, BarShape barShape) {

        BarPlotOptions barPlotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);

        if (dataSet.getDataSetOption() == null) { return; }


        BarDataSetOption barDataSetOption = (BarDataSetOption) dataSet.getDataSetOption();

        int targetMarkerDataIndex = barPlotOptions.targetMarkerDataIndex;

        // A missing data set option, a target index of -1, or no value at that index leaves the
        // bar unchanged.
        if (targetMarkerDataIndex == -1) { return; }

        Entry entry = (Entry) barShape.getData();

        if (entry.objectData == null || entry.objectData.isEmpty() || (entry.objectData.size() - 1) < targetMarkerDataIndex || entry.objectData.get(targetMarkerDataIndex) == null ) {
            return;
        }


        Double targetMarker = (Double) entry.objectData.get(targetMarkerDataIndex);


        Transformer xTransformer = chart.getXTransformer();

        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());


        // The marker is placed at the pixel of the category and the pixel of the target value.
        float xPos = xTransformer.getPixelForValue(entry.getX());
        float yPos = yTransformer.getPixelForValue(targetMarker.floatValue());


        MarkerShape targetMarkerShape = null;

        // Rotated charts swap the coordinates and turn the marker by 90 degrees.
        if(chart.isRotated()) {
            targetMarkerShape = MarkerShapeCreator.createMarker(barDataSetOption.getTargetMarkerProperties(), yPos, xPos, 90);
        } else {
            targetMarkerShape = MarkerShapeCreator.createMarker(barDataSetOption.getTargetMarkerProperties(), xPos, yPos, 0);
        }

        // The bar's existing sub-shapes are extended rather than replaced, so a value label set
        // earlier stays.
        List<IShape> subShapes = barShape.getSubShapes();

        if (subShapes == null) {
            subShapes = new ArrayList<>();
        }

        subShapes.add(targetMarkerShape);

        barShape.setSubShapes(subShapes);
    }
}

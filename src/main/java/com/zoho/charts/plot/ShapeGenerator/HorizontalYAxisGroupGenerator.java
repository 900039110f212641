/*
 * Turns a Y axis whose values run horizontally into drawable shapes: axis line, tick labels, grid
 * lines, title, base line and limit lines, which generateAxisGroup collects into one AxisObject.
 * LEFT dependency places the axis at the content top plus axisOffset, and any other dependency at
 * the content bottom plus axisOffset. Values become x pixels through the axis Transformer. One
 * static Paint and one static position buffer are shared and mutated across calls. Limit lines
 * flow from the per-axis layout method to the parts method, which splits each single line into a
 * plot segment and a gutter path carrying its marker and value label.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.BaseLine;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.ComponentBase;
import com.zoho.charts.plot.components.ITickProvider;
import com.zoho.charts.plot.components.LimitLine;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.PlotUtils;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.DataAbstractShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

public class HorizontalYAxisGroupGenerator extends TextShapeGenerator {

    /**
     * Label strings that let consumers tell the two halves of a split limit line apart.
     */
    private static final String AXIS_LIMITLINE_PLOT_SEGMENT = "AXIS_LIMITLINE_PLOT_SEGMENT";
    private static final String AXIS_LIMITLINE_GUTTER_SEGMENT = "AXIS_LIMITLINE_GUTTER_SEGMENT";
    /**
     * Shared, mutable paint. Each method that uses it sets only the attributes it needs, so values
     * left by an earlier call stay set on it: for example, the STROKE style and dash effect from
     * generateAxisLine stay in place for later text calls.
     */
    private static final Paint AXIS_PAINT = new Paint();
    /**
     * Scratch buffer resized by getTransformedPositions(Transformer, double[]) to the input length
     * whenever the lengths differ; its starting length of 2 is only an initial size.
     */
    protected static double[] mGetTransformedPositionsBuffer = new double[2];

    /**
     * Each part is generated only when its own switch is on. Any exception is logged and the
     * partially filled object is returned, so a failure in an early part also skips setData, the
     * bound and the clipping.
     */
    public static AxisObject generateAxisGroup(ZChart chart,YAxis yAxis){
        AxisObject axisObject = new AxisObject();
        try{
            if(yAxis.isDrawAxisLineEnabled()){
                axisObject.setAxisLine(generateAxisLine(chart,yAxis));
            }

            if(yAxis.isDrawLabelsEnabled()){
                axisObject.setTickLabelShapes(generateTextShapeForAxisLabels(chart,yAxis));
            }

            if(yAxis.isDrawGridLinesEnabled()){
                axisObject.setGridLineShapes(generateGridLineShapes(yAxis));
            }

            if(yAxis.isDrawAxisTitle()) {
                axisObject.setAxisTitle(generateAxisTitle(yAxis));
            }

            if(chart.getBaseLine() != null){
                axisObject.setBaseLine(generateBaseLine(yAxis,chart.getBaseLine()));
            }

            // Limit lines that fall outside the content are dropped by the generator, so the
            // setter runs only when at least one shape remains, and it receives a fresh ArrayList
            // copy.
            if(yAxis.getLimitLines() != null && !yAxis.getLimitLines().isEmpty()){
                List<IShape> limitlines = generateLimitLineShape(chart,yAxis);
                if(limitlines != null && !limitlines.isEmpty()){
                    ArrayList<IShape> limitLinesShapeList = new ArrayList<>();
                    limitLinesShapeList.addAll(limitlines);
                    axisObject.setLimitLineShapes(limitLinesShapeList);
                }
            }

            axisObject.setData(yAxis);
            axisObject.setBound(calcAxisBound(yAxis,chart));
            YAxis.AxisDependency axisDependency = yAxis.getAxisDependency();
            // When viewport clipping is active, the object is clipped to the axis gutter and
            // shifted by the scroll offset: positive for LEFT and negated otherwise. Text clipping
            // is requested only when the chart is not rotated.
            if(chart.isYAxisViewportClippingActive(axisDependency)) {
                axisObject.setClipRect(chart.axisGutterRect(yAxis));
                boolean clipTextEnabled = !chart.isRotated();
                float scrollOffset = chart.getYAxisAppliedScrollOffset(axisDependency);
                axisObject.applyScrollDelta(axisDependency == YAxis.AxisDependency.LEFT ? scrollOffset : -scrollOffset,clipTextEnabled);
            }
        }catch (Exception e){
            Log.e("generateHorizontalYaxis",String.valueOf(e.getMessage()));
        }

        return axisObject;
    }

    /**
     * The bound spans the full content width. Its height is the label height offset plus the
     * description offset plus the top and bottom label offsets. For LEFT it grows upward from the
     * axis line, and otherwise downward. Example: contentTop 100, axisOffset 0, label height 20,
     * description 10, offsets 4 and 4 give top 62 and bottom 100.
     */
    public static RectF calcAxisBound(YAxis axis, ZChart chart){
        RectF rectF = new RectF();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        rectF.left = viewPortHandler.contentLeft();
        rectF.right = viewPortHandler.contentRight();
        if(axis.getAxisDependency() == YAxis.AxisDependency.LEFT){
            rectF.bottom = viewPortHandler.contentTop() + axis.axisOffset;
            rectF.top = rectF.bottom - (axis.getRequiredLabelHeightOffset() + axis.getDescriptionOffset()) - (axis.getLabelOffset().top + axis.getLabelOffset().bottom);
        }else{
            rectF.top = viewPortHandler.contentBottom() + axis.axisOffset;
            rectF.bottom = rectF.top + (axis.getRequiredLabelHeightOffset() + axis.getDescriptionOffset()) + (axis.getLabelOffset().top + axis.getLabelOffset().bottom);
        }

        return rectF;
    }

    /**
     * Returns null unless the axis line is requested and the axis is enabled. The line is
     * horizontal across the content at the same y as the axis-side edge of calcAxisBound.
     */
    public static LineShape generateAxisLine(ZChart chart,YAxis axis){
        LineShape axisLineShape = null;
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        if(axis.isDrawAxisLineEnabled() && axis.isEnabled()){

            // The shared paint is configured here as well, while the returned shape carries its
            // own colour, width and dash values.
            AXIS_PAINT.setColor(axis.getAxisLineColor());
            AXIS_PAINT.setStrokeWidth(axis.getAxisLineWidth());
            AXIS_PAINT.setPathEffect(axis.getAxisLineDashPathEffect());
            AXIS_PAINT.setStyle(Paint.Style.STROKE);

            axisLineShape = new LineShape();
            if(axis.getAxisDependency() == YAxis.AxisDependency.LEFT){
                axisLineShape.setStartX(viewPortHandler.contentLeft());
                axisLineShape.setStartY(viewPortHandler.contentTop() + axis.axisOffset);
                axisLineShape.setEndX(viewPortHandler.contentRight());
                axisLineShape.setEndY(viewPortHandler.contentTop() + axis.axisOffset);
            }else{
                axisLineShape.setStartX(viewPortHandler.contentLeft());
                axisLineShape.setStartY(viewPortHandler.contentBottom() + axis.axisOffset);
                axisLineShape.setEndX(viewPortHandler.contentRight());
                axisLineShape.setEndY(viewPortHandler.contentBottom() + axis.axisOffset);
            }
            axisLineShape.setColor(axis.getAxisLineColor());
            axisLineShape.setStrokeWidth(axis.getAxisLineWidth());
            axisLineShape.setPathEffect(axis.getAxisLineDashPathEffect());
            axisLineShape.setData(axis);
        }
        return axisLineShape;
    }

    /**
     * Centres the title horizontally over the content. It is placed beyond the taller of the tick
     * labels and the limit-value labels, so it clears both.
     */
    public static TextShape generateAxisTitle(YAxis axis) {
        TextShape titleShape = null;

        ViewPortHandler handler = axis.getViewPortHandler();
        float axisCenter = (handler.contentLeft() + handler.contentRight())/2;
        float referenceHeight = axis.getLimitValueMaxHeight() > axis.getRequiredLabelHeightOffset() ? axis.getLimitValueMaxHeight() : axis.getRequiredLabelHeightOffset();
        float offsetY;
        MPPointF anchor;
        if(axis.getAxisDependency() == YAxis.AxisDependency.LEFT){
            // Example for LEFT: contentTop 100, axisOffset 0, referenceHeight 20, label offsets 4
            // and 4, title bottom offset 6 give offsetY = 100 - 20 - 14 = 66. The anchor y of 1
            // hangs the text above that point, while the RIGHT case uses 0 so the text sits below.
            offsetY = handler.contentTop() + axis.axisOffset - referenceHeight - (axis.getLabelOffset().top + axis.getLabelOffset().bottom + axis.getAxisTitleOffset().bottom);
            anchor = new MPPointF(0.5f,1);
        }else{
            offsetY = handler.contentBottom() + axis.axisOffset + referenceHeight + (axis.getLabelOffset().top + axis.getLabelOffset().bottom + axis.getAxisTitleOffset().top);
            anchor = new MPPointF(0.5f,0);
        }
        // Caps the title width at 75% of the content width only when the text is wider than that;
        // otherwise NaN is passed. Example: content width 400 and title width 350 give a cap of
        // 300.
        float maxWidth = ((Utils.calcTextWidth(axis.getAxisTitlePaint(), axis.getAxisTitle()) > (handler.contentWidth()*0.75))) ? handler.contentWidth() * 0.75f : Float.NaN;
        titleShape = TextShapeGenerator.generateShapeForTextAt(axis.getAxisTitle(), axisCenter, offsetY, anchor, 0, maxWidth, axis.getAxisTitlePaint());
        titleShape.setLabel("AXIS_TITLE");
        return titleShape;
    }

    /**
     * Returns null when the base line is hidden. Otherwise the line is vertical at the base
     * value's pixel x and runs between the axis line and the opposite content edge.
     */
    public static LineShape generateBaseLine(YAxis axis,BaseLine baseline){
        LineShape baseLineShape = null;
        if(!baseline.showLine){
            return null;
        }

        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        Transformer axisTransformer = axis.getTransformer();
        baseLineShape = new LineShape();

        float xPosition = axisTransformer.getPixelForValue(baseline.value);
        baseLineShape.setStartX(xPosition);
        baseLineShape.setEndX(xPosition);

        if(axis.getAxisDependency() == YAxis.AxisDependency.LEFT){
            baseLineShape.setStartY(viewPortHandler.contentTop() + axis.axisOffset);
            baseLineShape.setEndY(viewPortHandler.contentBottom());
        }else{
            baseLineShape.setStartY(viewPortHandler.contentTop());
            baseLineShape.setEndY(viewPortHandler.contentBottom() + axis.axisOffset);
        }
        baseLineShape.setColor(baseline.lineColor);
        baseLineShape.setStrokeWidth(baseline.lineWidth);
        baseLineShape.setData(axis);
        baseLineShape.setPathEffect(baseline.pathEffect);

        return baseLineShape;
    }

    /**
     * Draws a vertical line across the full content height at the given x. Data and label are left
     * for the caller to set.
     */
    private static LineShape generateGridLineShapeAt(YAxis axis,float positionX){
        LineShape gridLineShape = new LineShape();

        gridLineShape.setStartX(positionX);
        gridLineShape.setStartY(axis.getViewPortHandler().contentTop());
        gridLineShape.setEndX(positionX);
        gridLineShape.setEndY(axis.getViewPortHandler().contentBottom());
        gridLineShape.setColor(axis.getGridColor());
        gridLineShape.setStrokeWidth(axis.getGridLineWidth());
        gridLineShape.setPathEffect(axis.getGridDashPathEffect());

        return gridLineShape;

    }

    /**
     * Ordinal overload: the category string is mapped to a pixel by the transformer.
     */
    public static LineShape generateGridLineShapeForVal(YAxis axis,String value){
        float pixelData = axis.getTransformer().getPixelForValue(value);
        return generateGridLineShapeAt(axis,pixelData);
    }

    public static LineShape generateGridLineShapeForVal(YAxis axis,double value){
        float pixelData = axis.getTransformer().getPixelForValue(value);
        return generateGridLineShapeAt(axis,pixelData);
    }

    /**
     * Produces one grid line per axis entry, using label entries for ordinal scales and numeric
     * entries otherwise. Edge lines are disabled rather than removed, so the list length still
     * equals mEntryCount.
     */
    public static ArrayList<IShape> generateGridLineShapes(YAxis axis){
        ArrayList<IShape> gridLineShapes = new ArrayList<IShape>();
        // Grid lines that coincide with a visible x axis line are disabled
        boolean enableMinGridLine = false;
        boolean enableMaxGridLine = false;
        // A visible x axis at BOTTOM or BOTTOM_INSIDE suppresses the grid line at the content left
        // edge. A visible x axis at any other position suppresses the one at the content right
        // edge. A hidden or disabled x axis suppresses neither.
        if(axis.getChart().getXAxis().isEnabled() && axis.getChart().getXAxis().isVisible() && (axis.getChart().getXAxis().getPosition() == XAxis.XAxisPosition.BOTTOM || axis.getChart().getXAxis().getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE)){
            enableMinGridLine = true;
        }else if(axis.getChart().getXAxis().isEnabled() && axis.getChart().getXAxis().isVisible()){
            enableMaxGridLine = true;
        }
        float axisStartX = axis.getViewPortHandler().contentLeft();
        float axisEndX = axis.getViewPortHandler().contentRight();

        for(int i=0;i<axis.mEntryCount;i++){
            LineShape gridLineShape;
            if(axis.getScaleType() == AxisBase.ScaleType.ORDINAL){
                gridLineShape = generateGridLineShapeForVal(axis,axis.mAxisLabelEntries[i]);
            }else{
                gridLineShape = generateGridLineShapeForVal(axis, axis.mAxisValueEntries[i]);
            }
            if(gridLineShape != null){
                gridLineShape.setData(axis.isOrdinal() ? axis.mAxisLabelEntries[i] : axis.mAxisValueEntries[i]);
                gridLineShape.setLabel(axis.getFormattedLabel(i));
                gridLineShapes.add(gridLineShape);

                if(axis.isOrdinal()) {
                    // For ordinal scales, the entry's index among the current categories is
                    // compared with the axis minimum and maximum. The line is disabled only if it
                    // is an end entry and its x equals the suppressed edge exactly, since the
                    // comparison is exact float equality.
                    if (((axis.getCurrentAxisCategory().indexOf(axis.mAxisLabelEntries[i]) == axis.getAxisMinimum() || (axis.getCurrentAxisCategory().indexOf(axis.mAxisLabelEntries[i]) == axis.getAxisMaximum())) && (enableMinGridLine && gridLineShape.getStartX() == axisStartX || enableMaxGridLine && gridLineShape.getStartX() == axisEndX))) {
                        gridLineShape.setEnabled(false);
                    }
                }else{
                    // Numeric case of the same rule: the entry value must equal the axis minimum
                    // or maximum, and its x must land exactly on the suppressed edge.
                    if(((axis.mAxisValueEntries[i] == axis.getAxisMinimum()) ||(axis.mAxisValueEntries[i] == axis.getAxisMaximum())) &&(enableMinGridLine && gridLineShape.getStartX() == axisStartX || enableMaxGridLine && gridLineShape.getStartX() == axisEndX )){
                        gridLineShape.setEnabled(false);

                    }

                }
            }
        }

        return gridLineShapes;
    }

    /**
     * Works out one shared y position and anchor for every limit line, mirroring the tick label
     * layout for the four dependency and label-position cases. Each enabled line is then expanded
     * into its parts, and disabled or off-screen lines add nothing.
     */
    public static List<IShape> generateLimitLineShape(ZChart chart, YAxis axis){
        List<IShape>  limitLinesShapeList = new ArrayList<>();
        float offsetY = 0;
        float posY = 0;

        YAxis.AxisDependency axisDependency = axis.getAxisDependency();
        YAxis.YAxisLabelPosition position = axis.getLabelPosition();
        Paint.Align alignment = Paint.Align.CENTER;
        MPPointF anchor = null;

        // The maximum tick width serves as the maximum width of each limit-value label.
        float xOffset = axis.getMaxTickWidth();
        ComponentBase.TextOffset labelOffset = axis.getLabelOffset();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();

        if (axisDependency == YAxis.AxisDependency.LEFT) {
            if (position == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                posY = viewPortHandler.contentTop() + axis.axisOffset;
                offsetY = -labelOffset.bottom;
                anchor = new MPPointF(0.5f,1.0f);
            } else {
                posY = viewPortHandler.contentTop() + axis.axisOffset;
                offsetY = labelOffset.top;
                anchor = new MPPointF(0.5f,0.0f);
            }
        }else{
            if (position == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                posY = viewPortHandler.contentBottom() + axis.axisOffset;
                offsetY = labelOffset.top;
                anchor = new MPPointF(0.5f,0.0f);
            } else {
                posY = viewPortHandler.contentBottom() + axis.axisOffset ;
                offsetY = -labelOffset.bottom;
                anchor = new MPPointF(0.5f,1.0f);
            }
        }

        float xAxisRotation = axis.getLabelRotationAngle();
        // With rotated labels taller than the available width, the width is widened along the
        // slant as |(w - |h cos a|) / sin a|, with degrees converted to radians. Example: w 60, h
        // 10, a 30 degrees gives |(60 - 8.66) / 0.5| ≈ 102.7.
        if(xAxisRotation != 0 && axis.mLabelRotatedHeight > xOffset) {
            double radians = xAxisRotation * 0.017453292f;
            xOffset = (float) Math.abs((xOffset - Math.abs(axis.mLabelHeight * (float) Math.cos(radians)))/Math.sin(radians));
        }

        for(LimitLine limitLine : axis.getLimitLines()){
            if(!limitLine.isEnabled()){
                continue;
            }
            // The label offset is added only when a value label or marker is drawn. Otherwise the
            // line ends exactly on the axis line.
            float newY = (limitLine.isDrawLimitValueEnabled() || limitLine.isMarkerEnabled()) ? posY + offsetY : posY;
            List<IShape> limitLinesShapesParts = generateLimitLineShapeParts(chart, axis,limitLine, alignment,newY,anchor,xOffset);
            if(!limitLinesShapesParts.isEmpty()){
                limitLinesShapeList.addAll(limitLinesShapesParts);
            }
        }

        return limitLinesShapeList;
    }

    /**
     * Returns an empty list when the limit lies outside the content. Otherwise it returns two
     * shapes: a plot segment spanning the full content height, and a gutter path between the
     * content edge and the label position. The intermediate line shape serves only as a template
     * and is not returned.
     */
    private static List<IShape> generateLimitLineShapeParts(ZChart chart, YAxis axis,LimitLine limitLine,Paint.Align alignment,float posY, MPPointF anchor,float xOffset) {

        List<IShape> limitLineShapeParts = new ArrayList<>(2);

        LineShape limitLineShape = generateLimitLineShape(chart,axis,limitLine, alignment,posY,anchor,xOffset);

        if(limitLineShape == null){
            return limitLineShapeParts;
        }

        ViewPortHandler viewPortHandler = chart.getViewPortHandler();

        LineShape plotSegment = new LineShape();
        plotSegment.setStartX(limitLineShape.getStartX());
        plotSegment.setEndX(limitLineShape.getEndX());
        plotSegment.setStartY(viewPortHandler.contentTop());
        plotSegment.setEndY(viewPortHandler.contentBottom());

        plotSegment.setColor(limitLineShape.getColor());
        plotSegment.setStrokeWidth(limitLineShape.getStrokeWidth());
        plotSegment.setPathEffect(limitLineShape.getPathEffect());

        plotSegment.setData(limitLine);
        plotSegment.setLabel(AXIS_LIMITLINE_PLOT_SEGMENT);
        limitLineShapeParts.add(plotSegment);

        DataPathShape gutterSegment = new DataPathShape();
        float segmentValue;
        // For LEFT the gutter runs from the label y up to the content top. Otherwise it runs from
        // the content bottom down to the label y. segmentValue records the y at the label end.
        if(axis.getAxisDependency() == YAxis.AxisDependency.LEFT){
            gutterSegment.moveTo(limitLineShape.getStartX(),limitLineShape.getStartY());
            gutterSegment.lineTo(limitLineShape.getStartX(),viewPortHandler.contentTop());
            segmentValue = limitLineShape.getStartY();
        }else{
            gutterSegment.moveTo(limitLineShape.getStartX(),viewPortHandler.contentBottom());
            gutterSegment.lineTo(limitLineShape.getStartX(),limitLineShape.getEndY());
            segmentValue = limitLineShape.getEndY();
        }
        gutterSegment.setStyle(Paint.Style.STROKE);

        gutterSegment.setColor(limitLineShape.getColor());
        gutterSegment.setStrokeWidth(limitLineShape.getStrokeWidth());
        gutterSegment.setPathEffect(limitLineShape.getPathEffect());
        gutterSegment.setData(limitLine);
        gutterSegment.setValue(segmentValue);
        gutterSegment.setLabel(AXIS_LIMITLINE_GUTTER_SEGMENT);

        // The marker and value label move from the template onto the gutter segment, and the
        // template's list is cleared so each sub-shape belongs to only one shape.
        if(limitLineShape.getSubShapes() != null && !limitLineShape.getSubShapes().isEmpty()){
            gutterSegment.addAllSubShape(limitLineShape.getSubShapes());
            limitLineShape.setSubShapes(null);
        }

        limitLineShapeParts.add(gutterSegment);

        return limitLineShapeParts;
    }

    /**
     * Returns null when the limit's pixel lies left of the content left or right of the content
     * right; positions exactly on either edge are kept. The result is a vertical line plus
     * optional marker and value-label sub-shapes.
     */
    public static LineShape generateLimitLineShape(ZChart chart, YAxis axis, LimitLine limitLine, Paint.Align alignment, float posY, MPPointF anchor, float xOffset){

        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        Transformer axisTransformer = axis.getTransformer();
        YAxis.AxisDependency axisDependency = axis.getAxisDependency();
        YAxis.YAxisLabelPosition position = axis.getLabelPosition();

        float limitPosition = axisTransformer.getPixelForValue(limitLine.getLimit());
        if(limitPosition < viewPortHandler.getContentRect().left || limitPosition > viewPortHandler.getContentRect().right) {
            return null;
        }else{
            LineShape limitLineShape = new LineShape();
            limitLineShape.setStartX(limitPosition);
            limitLineShape.setEndX(limitPosition);

            limitLineShape.setColor(limitLine.getLineColor());
            limitLineShape.setStrokeWidth(limitLine.getLineWidth());
            limitLineShape.setPathEffect(limitLine.getDashPathEffect());

            float newX = axis.getTransformer().getPixelForValue(limitLine.getLimit());
            float xPosition = newX;
            float yPosition = posY;

            MPPointF pt;
            // labelPaint is the shared AXIS_PAINT itself, so the typeface, size and limit text
            // colour set here overwrite what earlier calls left on it.
            Paint labelPaint = AXIS_PAINT;
            labelPaint.setTypeface(axis.getTypeface());
            labelPaint.setTextSize(axis.getTextSize());
            labelPaint.setColor(limitLine.getTextColor());

            String label = axis.getValueFormatter().getAxisLabel(limitLine.getLimit(), axis);
            float textHeight = Utils.calcTextHeight(labelPaint, label);
            float textWidth = Utils.calcTextWidth(labelPaint, label);

            // The label width is clamped to xOffset unless xOffset is NaN. The clamped width and
            // the text height are then turned into the bounding box of the label rotated by the
            // axis angle.
            float limitValueMaxWidth = Double.isNaN(xOffset) ? textWidth : Math.min(Utils.calcTextWidth(labelPaint, label),xOffset);
            FSize sizeValue = Utils.getSizeOfRotatedRectangleByDegrees(limitValueMaxWidth,textHeight,axis.getLabelRotationAngle());
            float limitValueWidth = sizeValue.width;
            float limitValueHeight = sizeValue.height;

            // The padding is a quarter of the rotated label height. The marker box extends it on
            // both sides horizontally, by 2.5 times it on the side away from the line, and by half
            // of it on the line side. Example: a 40 by 12 label at x 200, y 90, LEFT and outside
            // gives x 177 to 223, y 70.5 to 91.5, with centre (200, 81).
            float offSet = limitValueHeight/4;
            float endX;
            float startX;

            float endY;
            float startY;
            if (axisDependency == YAxis.AxisDependency.LEFT) {
                // For LEFT the line runs from the label y down to the content bottom. The other
                // branch runs from the content top down to the label y.
                limitLineShape.setStartY(yPosition);
                limitLineShape.setEndY(viewPortHandler.contentBottom());
                startX = (xPosition - limitValueWidth/2 - offSet);
                endX = (xPosition + limitValueWidth/2 + offSet);
                if (position == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    startY = (yPosition - limitValueHeight - offSet * 2.5f);
                    endY = (yPosition + offSet/2);
                }else{
                    startY = (yPosition - offSet/2);
                    endY = (yPosition + limitValueHeight + offSet * 2.5f);
                }

            }else{
                limitLineShape.setStartY(viewPortHandler.contentTop());
                limitLineShape.setEndY(yPosition);
                startX = (xPosition - limitValueWidth/2 - offSet);
                endX = (xPosition + limitValueWidth/2 + offSet);
                if (position == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    startY = (yPosition - offSet/2);
                    endY = (yPosition + limitValueHeight + offSet * 2.5f);
                }else{
                    startY = (yPosition - limitValueHeight - offSet * 2.5f);
                    endY = (yPosition + offSet/2);
                }
            }

            pt = MPPointF.getInstance((startX + endX)/2, (startY + endY)/2);

            FSize sizeValue2 = FSize.getInstance(endX - startX,endY - startY);
            // The marker size is written into the limit line's own marker properties before the
            // marker is created at the box centre, so those properties keep the last computed
            // size.
            if(limitLine.isMarkerEnabled()){
                MarkerProperties markerProperties = limitLine.getMarkerProperties();
                markerProperties.setSize(sizeValue2);
                limitLineShape.addSubShape(MarkerShapeCreator.createMarker(markerProperties,pt.getX(),pt.getY(),0));
            }

            if(limitLine.isDrawLimitValueEnabled()){
                // The value label is placed at the limit's x and the shared y with the shared
                // anchor, and its width is limited by xOffset.
                TextShape limitValueShape = TextShapeGenerator.generateShapeForTextAt(label, xPosition, posY, anchor, axis.getLabelRotationAngle(),xOffset,labelPaint);
                limitValueShape.setLabel("AXIS_LIMITLINE");
                limitValueShape.setData(limitLine);
                limitLineShape.addSubShape(limitValueShape);
            }

            return limitLineShape;
        }
    }

    /**
     * Returns null when the axis is disabled or labels are off. Otherwise it returns text shapes,
     * or tick provider shapes, for the entries whose x lies inside the content.
     */
    public static List<IShape> generateTextShapeForAxisLabels(ZChart chart,YAxis axis){
        ViewPortHandler handler = chart.getViewPortHandler();
        if(!axis.isEnabled() || !axis.isDrawLabelsEnabled()){
            return null;
        }
        ComponentBase.TextOffset labelOffset = axis.getLabelOffset();
        YAxis.AxisDependency axisDependency = axis.getAxisDependency();
        YAxis.YAxisLabelPosition position = axis.getLabelPosition();

        float yOffset = 0;
        float posY = 0;
        MPPointF anchor = new MPPointF();
        float rotationAngle = axis.getLabelRotationAngle();
        // The horizontal anchor starts at half the rotation ratio. It is mirrored for angles in
        // (0, 90] or (180, 270], and mirrored again for RIGHT, so both conditions together cancel
        // out.
        anchor.x = PlotUtils.anchorRatioForRotationAngle(rotationAngle) * 0.5f;
        if((rotationAngle > 0 && rotationAngle <= 90) || (rotationAngle > 180 && rotationAngle <= 270)){
            anchor.x = 1.0f - anchor.x;
        }

        if(axisDependency == YAxis.AxisDependency.RIGHT){
            anchor.x = 1.0f - anchor.x;
        }

        if (axisDependency == YAxis.AxisDependency.LEFT) {
            if (position == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                yOffset = -labelOffset.bottom;
                posY = handler.contentTop() + axis.axisOffset + yOffset;
                anchor.y = 1.0f;
            } else {
                yOffset = labelOffset.top;
                posY = handler.contentTop() + axis.axisOffset + yOffset;
                anchor.y = 0.0f;
            }
        }else{
            if (position == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                yOffset = labelOffset.top;
                posY = handler.contentBottom() + axis.axisOffset + yOffset;
                anchor.y = 0.0f;
            } else {
                yOffset = -labelOffset.bottom;
                posY = handler.contentBottom() + axis.axisOffset + yOffset;
                anchor.y = 1.0f;
            }

        }


        // from and to optionally skip the first and last entries. Example: 5 entries with the
        // bottom entry off and the top entry on give indices 1 to 4.
        final int from = axis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        final int to = axis.isDrawTopYLabelEntryEnabled()
                ? axis.mEntryCount
                : (axis.mEntryCount - 1);

        List<IShape> textShapes = new ArrayList<>();

        float maxTickWidth = axis.getMaxTickWidth();

        // Ordinal labels are limited to mLabelWidth only when the rounded widest current tick
        // exceeds it; otherwise NaN is passed as the width limit.
        if(axis.getScaleType() == AxisBase.ScaleType.ORDINAL){
            int maxCurrentTickWidth = Math.round(axis.getCurrentTickMaxWidth());
            maxTickWidth = maxCurrentTickWidth > axis.mLabelWidth ? axis.mLabelWidth : Float.NaN;
        }else{//TODO Need to handle this for ordinal also
            float xAxisRotation = axis.getLabelRotationAngle();
            if (xAxisRotation != 0 && axis.mLabelRotatedHeight > maxTickWidth) {
                double radians = xAxisRotation * 0.017453292f;
                maxTickWidth = Math.abs((float) ((maxTickWidth - Math.abs(axis.mLabelHeight * (float) Math.cos(radians))) / Math.sin(radians)));
            }
        }


        // The DEFAULT tick type builds text shapes with the shared paint. Any other type delegates
        // each in-bounds entry to the tick provider and skips null results.
        if(axis.getTickType() == AxisBase.TickType.DEFAULT){
            float[] transformedPositions = axis.getScaleType() == AxisBase.ScaleType.ORDINAL ? getTransformedPositions(axis.getTransformer(),axis.mAxisLabelEntries) : getTransformedPositions(axis.getTransformer(), axis.mAxisValueEntries);
            AXIS_PAINT.setTypeface(axis.getTypeface());
            AXIS_PAINT.setTextSize(axis.getTextSize());
            AXIS_PAINT.setColor(axis.getTextColor());

            for (int i = from; i < to; i++) {
                float valuePosition = transformedPositions[i];
                // Entries whose x lies outside the content's horizontal bounds produce no shape,
                // so the list can be shorter than the entry range.
                if (handler.isInBoundsX(valuePosition)) {
                    String label = axis.getFormattedLabel(i);
                    float pointY = posY;
                    DataAbstractShape textShape = TextShapeGenerator.generateShapeForTextAt(label, valuePosition, pointY, anchor, axis.getLabelRotationAngle(), maxTickWidth, AXIS_PAINT);
                    textShape.setLabel("AXIS_TICK");
                    textShapes.add(textShape);
                    textShape.setData(axis.isOrdinal() ? axis.mAxisLabelEntries[i] : axis.mAxisValueEntries[i]);
                }
            }
        }else{
            ITickProvider tickProvider = axis.getTickProvider();
            // In the tick provider branch, POLAR_ORDINAL scales are also mapped through the label
            // entries, while the DEFAULT branch uses label entries only for ORDINAL.
            if (axis.getScaleType() == AxisBase.ScaleType.ORDINAL || axis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                float[] positions = getTransformedPositions(axis.getTransformer(), axis.mAxisLabelEntries);
                for (int i = from; i < to; i++) {
                    final float valuePosition = positions[i];
                    if (handler.isInBoundsX(valuePosition)) {
                        IShape tickShape = tickProvider.getTickShapeForData(axis, axis.mAxisLabelEntries[i], valuePosition, posY);
                        if(tickShape != null)
                            textShapes.add(tickShape);
                    }
                }
            }else{
                float[] positions = getTransformedPositions(axis.getTransformer(), axis.mAxisValueEntries);
                for (int i = from; i < to; i++) {
                    final float valuePosition = positions[i];
                    if (handler.isInBoundsX(valuePosition)) {
                        IShape tickShape = tickProvider.getTickShapeForData(axis, axis.mAxisValueEntries[i], valuePosition, posY);
                        if(tickShape != null)
                            textShapes.add(tickShape);
                    }
                }
            }
        }

        return textShapes;
    }

    /**
     * Category strings go straight to the transformer's string mapping.
     */
    private static float[] getTransformedPositions(Transformer transformer, String[] values){
        return transformer.getPixelForValue(values);
    }

    /**
     * Copies the values into the shared static buffer, reallocating it only when the length
     * differs, and passes that buffer rather than the caller's array to the transformer.
     */
    public static float[] getTransformedPositions(Transformer transformer, double[] values){
        if(mGetTransformedPositionsBuffer.length != values.length) {
            mGetTransformedPositionsBuffer = new double[values.length];
        }
        double[] positions = mGetTransformedPositionsBuffer;
        for (int i = 0; i < positions.length; i += 1) {
            positions[i] = values[i];
        }
        return transformer.getPixelForValue(positions);
    }
}

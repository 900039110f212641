/*
 * Builds the drawable shapes for one vertical (Y) axis of a chart: the axis line, tick labels,
 * grid lines, rotated title, baseline and limit lines, plus the axis's bounding rectangle.
 * generateAxisGroup is the entry point; it calls the other generators according to the axis flags
 * and stores their results in one AxisObject. Positions come from the chart's ViewPortHandler
 * content rectangle, shifted by the axis's axisOffset. Data values are turned into pixels by the
 * axis Transformer. A static Paint and a static double buffer are shared by every call, so each
 * method sets the paint properties it needs right before measuring or drawing text.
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

public class YAxisGroupGenerator extends TextShapeGenerator {
    /**
     * Scratch array reused across calls to the double[] overload of getTransformedPositions. It is
     * replaced only when the input length changes, and its contents are overwritten on every call.
     */
    protected static double[] mGetTransformedPositionsBuffer = new double[2];
    /**
     * Label tagged on the limit-line piece that spans the plot area, so later code can tell it
     * apart from the gutter piece.
     */
    private static final String AXIS_LIMITLINE_PLOT_SEGMENT = "AXIS_LIMITLINE_PLOT_SEGMENT";
    /**
     * Label tagged on the limit-line piece drawn between the axis and the plot edge; that piece
     * also carries the limit line's marker and value text.
     */
    private static final String AXIS_LIMITLINE_GUTTER_SEGMENT = "AXIS_LIMITLINE_GUTTER_SEGMENT";

    /**
     * Single Paint shared by every generator in this class. Callers must set typeface, text size
     * and colour before each measurement, because an earlier call may have left other values on
     * it.
     */
    private final static Paint AXIS_PAINT = new Paint();

    public YAxisGroupGenerator() {
    }

    /**
     * Returns the horizontal strip the axis occupies beside the content area, spanning the content
     * rectangle's full height. The width is the label width plus the description size plus the
     * left and right label offsets. That width is also saved on the axis as its natural required
     * size. For example, label width 40, description 12 and offsets 4+4 give 60; a left axis with
     * contentLeft 80 and axisOffset 0 then gets left=20, right=80.
     */
    public static RectF calcAxisBound(YAxis axis, ZChart chart) {
        RectF bound = new RectF();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        bound.top = viewPortHandler.contentTop();
        bound.bottom = viewPortHandler.contentBottom();

        float requiredLabelSpace;
        float optimalLabelSpace = axis.getRequiredLabelWidthOffset();

        float optimalDescriptionSize = axis.getDescriptionOffset();
        requiredLabelSpace = optimalLabelSpace + optimalDescriptionSize;

        requiredLabelSpace += axis.getLabelOffset().left + axis.getLabelOffset().right;
        axis.setNaturalRequiredSize(requiredLabelSpace);

        // A left axis grows leftward from the content's left edge. A right axis grows rightward
        // from the content's right edge.
        if (axis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            bound.right = viewPortHandler.contentLeft() + axis.axisOffset;
            bound.left = bound.right - requiredLabelSpace;
        } else {
            bound.left = viewPortHandler.contentRight() + axis.axisOffset;
            bound.right = bound.left + requiredLabelSpace;
        }
        return bound;
    }

    /**
     * Each element is generated only when its flag is set, or for the baseline and limit lines
     * only when data exists, so the matching AxisObject fields stay unset otherwise. The
     * limit-line list is copied into a new ArrayList before it is stored.
     */
    public static AxisObject generateAxisGroup(ZChart chart, YAxis axis) {
        AxisObject axisObject = new AxisObject();
        try {
            if (axis.isDrawAxisLineEnabled()) {
                LineShape axisline = YAxisGroupGenerator.generateAxisLine(chart, axis);
                axisObject.setAxisLine(axisline);
            }
            if (axis.isDrawLabelsEnabled()) {
                axisObject.setTickLabelShapes(YAxisGroupGenerator.generateTextShapeForAxisLabels(chart, axis));
            }
            if (axis.isDrawGridLinesEnabled()) {
                axisObject.setGridLineShapes(YAxisGroupGenerator.generateGridLineShapes(axis));
            }
            if (axis.isDrawAxisTitle()) {
                axisObject.setAxisTitle(YAxisGroupGenerator.generateAxisTitle(axis));
            }
            if (chart.getBaseLine() != null) {
                axisObject.setBaseLine(YAxisGroupGenerator.generateBaseLine(axis, chart.getBaseLine()));
            }
            if (axis.getLimitLines() != null && !axis.getLimitLines().isEmpty()) {
                List<IShape> limitLines = YAxisGroupGenerator.generateLimitLineShape(chart, axis);
                if (!limitLines.isEmpty()) {
                    axisObject.setLimitLineShapes(new ArrayList<>(limitLines));
                }
            }
            axisObject.setData(axis);
            // The bound is computed after the tick labels are generated, and calcAxisBound writes
            // the natural required size back onto the axis.
            axisObject.setBound(calcAxisBound(axis, chart));
            // Clipping
            YAxis.AxisDependency dependency = axis.getAxisDependency();
            // When the chart clips this axis side, the group is clipped to the axis gutter and
            // shifted by the applied scroll offset. The offset is negated for a right axis so both
            // sides follow the same scroll. The boolean passed along is the inverse of the chart's
            // rotated state.
            if (chart.isYAxisViewportClippingActive(dependency)) {
                axisObject.setClipRect(chart.axisGutterRect(axis));
                // Ensure axis to move along with the scroll
                float yScrollOffset = chart.getYAxisAppliedScrollOffset(dependency);
                axisObject.applyScrollDelta(dependency == YAxis.AxisDependency.LEFT ? yScrollOffset : -yScrollOffset, !chart.isRotated());
            }
        } catch (Exception e) {
            Log.e("generating Y axis", String.valueOf(e.getMessage()));
        }
        return axisObject;
    }

    /**
     * Builds a vertical line at the axis's x position, from content top to content bottom. It
     * returns null when the axis line is turned off or the axis is disabled. Colour, width and
     * dash effect are copied straight onto the LineShape.
     */
    public static LineShape generateAxisLine(ZChart chart, YAxis axis) {
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        if (axis.isDrawAxisLineEnabled() && axis.isEnabled()) {
            Paint paint = AXIS_PAINT;
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(axis.getAxisLineWidth());
            paint.setPathEffect(axis.getAxisLineDashPathEffect());
            paint.setStyle(Paint.Style.STROKE);

            LineShape lineShape = new LineShape();
            if (axis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                lineShape.setStartX(viewPortHandler.contentLeft() + axis.axisOffset);
                lineShape.setStartY(viewPortHandler.contentTop());
                lineShape.setEndX(viewPortHandler.contentLeft() + axis.axisOffset);
                lineShape.setEndY(viewPortHandler.contentBottom());
            } else {
                lineShape.setStartX(viewPortHandler.contentRight() + axis.axisOffset);
                lineShape.setStartY(viewPortHandler.contentTop());
                lineShape.setEndX(viewPortHandler.contentRight() + axis.axisOffset);
                lineShape.setEndY(viewPortHandler.contentBottom());
            }
            lineShape.setColor(axis.getAxisLineColor());
            lineShape.setStrokeWidth(axis.getAxisLineWidth());
            lineShape.setPathEffect(axis.getAxisLineDashPathEffect());
            lineShape.setData(axis);
            return lineShape;
        }
        return null;
    }

    /**
     * Places the title beyond the widest label column, rotated 270 degrees and centred vertically
     * on the content area. For a left axis, x = contentLeft + axisOffset − max(limit-value width,
     * label width) − (label offsets + title right offset). The anchor x of 1 puts the title's far
     * edge at that x; a right axis mirrors this with anchor x 0. Example: contentLeft 80, widths
     * 30 and 40, offsets 4+4+6 gives x = 80 − 40 − 14 = 26.
     */
    public static TextShape generateAxisTitle(YAxis axis) {
        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        float yPosition, xPosition;
        float top = viewPortHandler.contentTop();
        float bottom = viewPortHandler.contentBottom();
        float labelMaxWidth = axis.getLimitValueMaxWidth();
        float axisRequiredsize = axis.getRequiredLabelWidthOffset();
        MPPointF anchor;
        if (axis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            xPosition = viewPortHandler.contentLeft() + axis.axisOffset - (labelMaxWidth > axisRequiredsize ? labelMaxWidth : axisRequiredsize) - (axis.getLabelOffset().left + axis.getLabelOffset().right + axis.getAxisTitleOffset().right);
            anchor = new MPPointF(1.0f, 0.5f);
        } else {
            xPosition = viewPortHandler.contentRight() + axis.axisOffset + (labelMaxWidth > axisRequiredsize ? labelMaxWidth : axisRequiredsize) + (axis.getLabelOffset().left + axis.getLabelOffset().right + axis.getAxisTitleOffset().left);
            anchor = new MPPointF(0.0f, 0.5f);
        }
        yPosition = (top + bottom) / 2;
        float maxWidth = Float.NaN;
        float titleWidth = Utils.calcTextWidth(axis.getAxisTitlePaint(), axis.getAxisTitle());
        // A title longer than 75% of the content height gets a width limit. For example, a content
        // height of 400 caps it at 300; otherwise maxWidth stays NaN, which means no limit.
        if (titleWidth > viewPortHandler.contentHeight() * 0.75) {
            maxWidth = viewPortHandler.contentHeight() * 0.75f;
        }
        TextShape shape = generateShapeForTextAt(axis.getAxisTitle(), xPosition, yPosition, anchor, 270f, maxWidth, axis.getAxisTitlePaint());
        shape.setLabel("AXIS_TITLE");
        return shape;
    }

    /**
     * Returns null when the baseline is hidden. Otherwise it draws a horizontal line at the pixel
     * for baseLine.value across the content area. The axis's own side starts or ends at its
     * axisOffset-shifted edge instead of the plain content edge.
     */
    public static LineShape generateBaseLine(YAxis axis, BaseLine baseLine) {
        if (!baseLine.showLine)
            return null;

        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        Transformer transformer = axis.getTransformer();
        LineShape baseLineShape = new LineShape();
        float position = transformer.getPixelForValue(baseLine.value);
        baseLineShape.setStartY(position);
        baseLineShape.setEndY(position);
        if (axis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            baseLineShape.setStartX(viewPortHandler.contentLeft() + axis.axisOffset);
            baseLineShape.setEndX(viewPortHandler.contentRight());
        } else {
            baseLineShape.setStartX(viewPortHandler.contentLeft());
            baseLineShape.setEndX(viewPortHandler.contentRight() + axis.axisOffset);
        }
        baseLineShape.setColor(baseLine.lineColor);
        baseLineShape.setStrokeWidth(baseLine.lineWidth);
        baseLineShape.setData(axis);
        baseLineShape.setPathEffect(baseLine.pathEffect);
        return baseLineShape;
    }

    /**
     * Horizontal grid line across the full content width at a given pixel y. The caller sets its
     * data and label.
     */
    private static LineShape generateGridLineShapeAt(YAxis axis, float position) {
        LineShape gridLineShape = new LineShape();
        gridLineShape.setStartX(axis.getViewPortHandler().contentLeft());
        gridLineShape.setStartY(position);
        gridLineShape.setEndX(axis.getViewPortHandler().contentRight());
        gridLineShape.setEndY(position);
        gridLineShape.setColor(axis.getGridColor());
        gridLineShape.setStrokeWidth(axis.getGridLineWidth());
        gridLineShape.setPathEffect(axis.getGridDashPathEffect());
        return gridLineShape;
    }

    /**
     * Ordinal overload: the category string is mapped to a pixel by the axis Transformer.
     */
    public static LineShape generateGridLineShapeForVal(YAxis axis, String val) {
        float position = axis.getTransformer().getPixelForValue(val);
        return generateGridLineShapeAt(axis, position);
    }

    /**
     * Makes one grid line per axis entry, but hides a line at the axis minimum or maximum when it
     * falls exactly on the content edge where the X axis is drawn. That edge is the bottom when
     * the X axis sits at BOTTOM or BOTTOM_INSIDE, and the top for any other position. If the X
     * axis is disabled or not visible, both flags stay false and no line is hidden.
     */
    public static ArrayList<IShape> generateGridLineShapes(YAxis axis) {
        ArrayList<IShape> grid = new ArrayList<>();
        boolean drawNegLines = false;
        boolean drawPosLines = false;
        if (axis.getChart().getXAxis().isEnabled() && axis.getChart().getXAxis().isVisible()) {
            drawPosLines = axis.getChart().getXAxis().getPosition() == XAxis.XAxisPosition.BOTTOM || axis.getChart().getXAxis().getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
            drawNegLines = !drawPosLines;
        }
        float negLimitPosition = axis.getViewPortHandler().contentTop();
        float posLimitPosition = axis.getViewPortHandler().contentBottom();
        // Ordinal axes use the label entries and numeric axes use the value entries, indexed in
        // step with mEntryCount.
        for (int i = 0; i < axis.mEntryCount; i++) {
            LineShape gridLineShape;
            if (axis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                gridLineShape = generateGridLineShapeForVal(axis, axis.mAxisLabelEntries[i]);
            } else {
                gridLineShape = generateGridLineShapeForVal(axis, axis.mAxisValueEntries[i]);
            }
            if (gridLineShape != null) {
                gridLineShape.setData(axis.isOrdinal() ? axis.mAxisLabelEntries[i] : axis.mAxisValueEntries[i]);
                gridLineShape.setLabel(axis.getFormattedLabel(i));
                grid.add(gridLineShape);
                if (axis.isOrdinal()) {
                    // For ordinal axes the minimum and maximum are category indexes, so the
                    // label's position in the current category list is compared against them. The
                    // edge test is an exact float comparison with the content top or bottom.
                    if ((axis.getCurrentAxisCategory().indexOf(axis.mAxisLabelEntries[i]) == axis.getAxisMinimum() || axis.getCurrentAxisCategory().indexOf(axis.mAxisLabelEntries[i]) == axis.getAxisMaximum()) && ((drawPosLines && gridLineShape.getStartY() == posLimitPosition) || (drawNegLines && gridLineShape.getStartY() == negLimitPosition))) {
                        // The line is kept in the list but disabled, so it still carries its data
                        // and label.
                        gridLineShape.setEnabled(false);
                    }
                } else {
                    if ((axis.mAxisValueEntries[i] == axis.getAxisMinimum() || axis.mAxisValueEntries[i] == axis.getAxisMaximum()) && ((drawPosLines && gridLineShape.getStartY() == posLimitPosition) || (drawNegLines && gridLineShape.getStartY() == negLimitPosition))) {
                        gridLineShape.setEnabled(false);
                    }
                }
            }
        }
        return grid;
    }

    /**
     * Picks one x position and text anchor for all limit lines of this axis, then builds each
     * enabled line's shapes. Outside labels on a left axis anchor at their right edge (x 1).
     * Inside labels anchor at their left edge (x 0). The right axis mirrors this and also sets a
     * text alignment.
     */
    public static List<IShape> generateLimitLineShape(ZChart chart, YAxis axis) {
        List<IShape> limitLineShapes = new ArrayList<>();
        YAxis.AxisDependency axisDependency = axis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPosition = axis.getLabelPosition();
        float xOffset = 0;
        ComponentBase.TextOffset offset = axis.getLabelOffset();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        float xPosition;
        MPPointF anchor;
        Paint.Align textAlign = null;
        if (axisDependency == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                // The offset is applied only when the line draws a value or a marker (see the loop
                // below). It moves the label start point away from the axis by the label offset on
                // the side facing the text.
                xOffset = -offset.right;
                xPosition = viewPortHandler.offsetLeft() + axis.axisOffset;
                anchor = new MPPointF(1.0f, 0.5f);
            } else {
                xOffset = offset.left;
                xPosition = viewPortHandler.offsetLeft() + axis.axisOffset;
                anchor = new MPPointF(0.0f, 0.5f);
            }
        } else {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                textAlign = Paint.Align.LEFT;
                xOffset = offset.left;
                xPosition = viewPortHandler.contentRight() + axis.axisOffset;
                anchor = new MPPointF(0.0f, 0.5f);
            } else {
                textAlign = Paint.Align.RIGHT;
                xOffset = -offset.right;
                xPosition = viewPortHandler.contentRight() + axis.axisOffset;
                anchor = new MPPointF(1.0f, 0.5f);
            }
        }
        // The text width limit starts at the axis's maximum tick width.
        float maxWidth = axis.getMaxTickWidth();
        // In order to adjust the rotated bounded text width
        float angle = axis.getLabelRotationAngle();
        // For rotated labels wider than the tick width limit, a narrower text width is derived
        // from the label height and the angle. As in the tick label path, this value is made
        // absolute.
        if (angle != 0 && axis.mLabelRotatedWidth > maxWidth) {
            float height = axis.mLabelHeight;
            // 0.017453292 converts degrees to radians (π/180).
            double radAngle = angle * 0.017453292f;
            // Solves for the unrotated text width whose rotated footprint fits maxWidth: (maxWidth
            // − |h·cos a|) / sin a. Example: maxWidth 60, height 10, angle 30° gives (60 − 8.66) /
            // 0.5 ≈ 102.7. At 90° the result equals maxWidth.
            float tickWidth = (float) ((maxWidth - Math.abs(height * (float) Math.cos(radAngle))) / Math.sin(radAngle));
            maxWidth = Math.abs(tickWidth);
        }
        for (LimitLine limitLine : axis.getLimitLines()) {
            if (limitLine.isEnabled()) {
                // A limit line outside the visible content range yields an empty list, so nothing
                // is added for it.
                List<IShape> shapes = generateLimitLineShapeParts(chart, axis, limitLine, textAlign, limitLine.isDrawLimitValueEnabled() || limitLine.isMarkerEnabled() ? xPosition + xOffset : xPosition, anchor, maxWidth);
                if (!shapes.isEmpty()) {
                    limitLineShapes.addAll(shapes);
                }
            }
        }
        return limitLineShapes;
    }

    /**
     * Splits one limit line into two returned pieces: a plot segment across the content width and
     * a gutter segment between the label start point and the content edge on the axis side. The
     * full LineShape from generateLimitLineShape is not returned itself. Its marker and text
     * sub-shapes are moved onto the gutter segment, and its sub-shape list is cleared.
     */
    private static List<IShape> generateLimitLineShapeParts(ZChart chart, YAxis axis, LimitLine limitLine, Paint.Align textAlign, float xPosition, MPPointF anchor, float maxWidth) {
        List<IShape> shapes = new ArrayList<>(2);
        LineShape limitLineShape = generateLimitLineShape(chart, axis, limitLine, textAlign, xPosition, anchor, maxWidth);
        // Null means the limit value maps outside the content rectangle, so an empty list is
        // returned.
        if (limitLineShape == null) {
            return shapes;
        }
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        LineShape plotSegment = new LineShape();
        plotSegment.setStartY(limitLineShape.getStartY());
        plotSegment.setEndY(limitLineShape.getEndY());
        plotSegment.setStartX(viewPortHandler.contentLeft());
        plotSegment.setEndX(viewPortHandler.contentRight());
        plotSegment.setColor(limitLineShape.getColor());
        plotSegment.setStrokeWidth(limitLineShape.getStrokeWidth());
        plotSegment.setPathEffect(limitLineShape.getPathEffect());
        plotSegment.setData(limitLine);
        plotSegment.setLabel(AXIS_LIMITLINE_PLOT_SEGMENT);

        shapes.add(plotSegment);

        DataPathShape gutterSegment = new DataPathShape();
        float value;
        if (axis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            gutterSegment.moveTo(limitLineShape.getStartX(), limitLineShape.getStartY());
            gutterSegment.lineTo(viewPortHandler.contentLeft(), limitLineShape.getStartY());
            // The gutter's stored value is its outer x, the end farthest from the plot: the start
            // x for a left axis and the end x for a right axis.
            value = limitLineShape.getStartX();
        } else {
            gutterSegment.moveTo(viewPortHandler.contentRight(), limitLineShape.getStartY());
            gutterSegment.lineTo(limitLineShape.getEndX(), limitLineShape.getEndY());
            value = limitLineShape.getEndX();
        }
        gutterSegment.setStyle(Paint.Style.STROKE);
        gutterSegment.setColor(limitLineShape.getColor());
        gutterSegment.setStrokeWidth(limitLineShape.getStrokeWidth());
        gutterSegment.setPathEffect(limitLineShape.getPathEffect());
        gutterSegment.setData(limitLine);
        gutterSegment.setValue(value);
        gutterSegment.setLabel(AXIS_LIMITLINE_GUTTER_SEGMENT);
        if (limitLineShape.getSubShapes() != null && !limitLineShape.getSubShapes().isEmpty()) {
            gutterSegment.addAllSubShape(limitLineShape.getSubShapes());
            limitLineShape.setSubShapes(null);
        }
        shapes.add(gutterSegment);
        return shapes;
    }

    /**
     * Returns null when the limit's pixel y lies outside the content rectangle's top..bottom range
     * (both ends inclusive). Otherwise it builds a horizontal line from the given x position to
     * the far content edge. A marker sub-shape is added if enabled, and a value text sub-shape if
     * value drawing is enabled. The value text is formatted by the axis's value formatter and
     * measured with the shared paint.
     */
    public static LineShape generateLimitLineShape(ZChart chart, YAxis axis, LimitLine limitLine, Paint.Align textAlign, float xPosition, MPPointF anchor, float maxWidth) {
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        Transformer transformer = axis.getTransformer();
        YAxis.AxisDependency axisDependency = axis.getAxisDependency();
        float position = transformer.getPixelForValue(limitLine.getLimit());
        if (!(position >= viewPortHandler.getContentRect().top && position <= viewPortHandler.getContentRect().bottom)) {
            return null;
        }
        LineShape limitLineShape = new LineShape();
        limitLineShape.setStartY(position);
        limitLineShape.setEndY(position);
        limitLineShape.setColor(limitLine.getLineColor());
        limitLineShape.setStrokeWidth(limitLine.getLineWidth());
        limitLineShape.setPathEffect(limitLine.getDashPathEffect());
        float position1 = axis.getTransformer().getPixelForValue(limitLine.getLimit());
        Paint paint = AXIS_PAINT;
        paint.setTypeface(axis.getTypeface());
        paint.setTextSize(axis.getTextSize());
        paint.setColor(limitLine.getTextColor());
        String formattedValue = axis.getValueFormatter().getAxisLabel(limitLine.getLimit(), axis);
        float labelHeight = Utils.calcTextHeight(paint, formattedValue);
        // A NaN maxWidth means no cap, so the full measured width is used.
        float limitTextwidth = Double.isNaN(maxWidth) ? Utils.calcTextWidth(paint, formattedValue) : Math.min(Utils.calcTextWidth(paint, formattedValue), maxWidth);
        // Width and height are replaced by the size of the text box rotated to the axis's label
        // angle, so the marker box fits rotated text.
        FSize fSize = Utils.getSizeOfRotatedRectangleByDegrees(limitTextwidth, labelHeight, axis.getLabelRotationAngle());
        float labelWidth = fSize.width;
        labelHeight = fSize.height;
        // Padding around the marker box is a quarter of the rotated label height, applied on both
        // axes.
        float xOffset = labelHeight / 4;
        float xText = 0;
        float yText = 0;
        // In this block xText and yText hold the right and left x edges of the marker box. For a
        // left axis with outside labels and xPosition 76, width 30 and padding 3: right = 79 and
        // left = 43.
        if (axisDependency == YAxis.AxisDependency.LEFT) {
            limitLineShape.setStartX(xPosition);
            limitLineShape.setEndX(viewPortHandler.contentRight());
            if (axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                xText = xPosition + xOffset;
                yText = xPosition - labelWidth - xOffset;
            } else {
                xText = xPosition + labelWidth + xOffset;
                yText = xPosition - xOffset;
            }
        } else {
            limitLineShape.setStartX(viewPortHandler.contentLeft());
            limitLineShape.setEndX(xPosition);
            if (axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                xText = xPosition + xOffset + labelWidth;
                yText = xPosition - xOffset;
            } else {
                xText = xPosition + xOffset;
                yText = xPosition - xOffset - labelWidth;
            }
        }
        // The box height is the label height plus padding on both sides. A height of 12 with
        // padding 3 gives top = y − 9 and bottom = y + 9, so the box is 18 tall and centred on the
        // line.
        float yOffset = labelHeight / 2;
        float topPosition = position1 - yOffset - xOffset;
        float bottomPosition = position1 + yOffset + xOffset;
        MPPointF rectOrigin = MPPointF.getInstance((yText + xText) / 2, (topPosition + bottomPosition) / 2);
        FSize rectSize = FSize.getInstance(xText - yText, bottomPosition - topPosition);
        if (limitLine.isMarkerEnabled()) {
            MarkerProperties markerProperties = limitLine.getMarkerProperties();
            // The marker's size is set on the shared MarkerProperties object before the marker is
            // created at the box centre with rotation 0.
            markerProperties.setSize(rectSize);
            limitLineShape.addSubShape(MarkerShapeCreator.createMarker(markerProperties, rectOrigin.getX(), rectOrigin.getY(), 0));
        }
        if (limitLine.isDrawLimitValueEnabled()) {
            DataAbstractShape shape = generateShapeForTextAt(formattedValue, xPosition, position1, anchor, axis.getLabelRotationAngle(), maxWidth, paint);
            shape.setLabel("AXIS_LIMITLINE");
            shape.setData(limitLine);
            limitLineShape.addSubShape(shape);
        }
        return limitLineShape;
    }

    /**
     * Returns null when the axis is disabled or labels are off; otherwise it returns a list that
     * may be empty. Entries in [from, to) are drawn only if their pixel y is inside the viewport's
     * vertical bounds. Default tick type produces text shapes; any other tick type asks the axis's
     * tick provider for each shape and skips null results.
     */
    public static List<IShape> generateTextShapeForAxisLabels(ZChart chart, YAxis axis) {
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
            float xText = 0, yText = 0;
            ComponentBase.TextOffset offset = axis.getLabelOffset();
            YAxis.AxisDependency axisDependency = axis.getAxisDependency();
            YAxis.YAxisLabelPosition labelPosition = axis.getLabelPosition();
            int from = 0;
            int to = axis.mEntryCount;
            // With 5 entries, dropping the bottom entry sets from = 1 and dropping the top entry
            // sets to = 4, so indexes 1..3 are drawn.
            if (!axis.isDrawBottomYLabelEntryEnabled()) {
                from = 1;
            }
            if (axis.isDrawTopYLabelEntryEnabled()) {
                to = axis.mEntryCount;
            }else {
                to = axis.mEntryCount - 1;
            }
            List<IShape> shapes = new ArrayList<>();
            MPPointF anchor = new MPPointF();
            float axisCenterOffset=0f;
            // yText is the horizontal anchor x of the label column. The tick label position
            // chooses the anchor x and how far the column is shifted. Example for a left outside
            // axis with offsetLeft 80, offset.right 4 and mLabelWidth 40: LEFT starts text at 36,
            // CENTER centres it at 56, and the default ends it at 76.
            if (axisDependency == YAxis.AxisDependency.LEFT) {
                if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    if(axis.tickLabelPosition == AxisBase.TickLabelPosition.LEFT) {
                        anchor.x = 0;
                        axisCenterOffset = axis.mLabelWidth;
                    }else if(axis.tickLabelPosition == AxisBase.TickLabelPosition.CENTER) {
                        anchor.x = 0.5f;
                        axisCenterOffset = axis.mLabelWidth / 2;
                    }else {
                        anchor.x = 1;
                        axisCenterOffset = 0;
                    }
                    yText = viewPortHandler.offsetLeft() + axis.axisOffset - offset.right -axisCenterOffset;
                }else {
                    if(axis.tickLabelPosition == AxisBase.TickLabelPosition.RIGHT) {
                        anchor.x = 1;
                        axisCenterOffset = axis.mLabelWidth;
                    }else if(axis.tickLabelPosition == AxisBase.TickLabelPosition.CENTER) {
                        anchor.x = 0.5f;
                        axisCenterOffset = axis.mLabelWidth / 2;
                    }else {
                        anchor.x = 0;
                        axisCenterOffset = 0;
                    }
                    yText = viewPortHandler.offsetLeft() + axis.axisOffset + offset.left + axisCenterOffset;
                }
            } else {
                // On the right axis, inside labels sit left of the axis edge and use the shifting
                // rules of left outside labels. Outside labels mirror the left inside case.
                if (labelPosition != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    if(axis.tickLabelPosition == AxisBase.TickLabelPosition.LEFT) {
                        anchor.x = 0;
                        axisCenterOffset = axis.mLabelWidth;
                    }else if(axis.tickLabelPosition == AxisBase.TickLabelPosition.CENTER) {
                        anchor.x = 0.5f;
                        axisCenterOffset = axis.mLabelWidth / 2;
                    }else {
                        anchor.x = 1;
                        axisCenterOffset = 0;
                    }
                    yText = viewPortHandler.contentRight() + axis.axisOffset - offset.right -axisCenterOffset;
                } else {
                    if(axis.tickLabelPosition == AxisBase.TickLabelPosition.RIGHT) {
                        anchor.x = 1;
                        axisCenterOffset = axis.mLabelWidth;
                    }else if(axis.tickLabelPosition == AxisBase.TickLabelPosition.CENTER) {
                        anchor.x = 0.5f;
                        axisCenterOffset = axis.mLabelWidth / 2;
                    }else {
                        anchor.x = 0;
                        axisCenterOffset = 0;
                    }
                    yText = viewPortHandler.contentRight() + axis.axisOffset + offset.left + axisCenterOffset;
                }
            }

            if (axis.getTickType() == AxisBase.TickType.DEFAULT) {
                float[] pos = axis.getScaleType() == AxisBase.ScaleType.ORDINAL ? getTransformedPositions(axis.getTransformer(), axis.mAxisLabelEntries) : getTransformedPositions(axis.getTransformer(), axis.mAxisValueEntries);

                Paint paint = AXIS_PAINT;
                paint.setTypeface(axis.getTypeface());
                paint.setTextSize(axis.getTextSize());
                paint.setColor(axis.getTextColor());
                anchor.y = 0.5f;

                float angle = axis.getLabelRotationAngle();
                // The vertical anchor depends on the rotation angle. For angles in (0, 90] or
                // (180, 270] it is flipped to 1 − offset, and a right axis flips it again. For
                // example, an offset of 0.2 becomes 0.8 on the left and back to 0.2 on the right.
                float alignOffset = anchor.y = PlotUtils.anchorRatioForRotationAngle(angle) * 0.5f;
                if ((angle > 0.f && angle <= 90.f) || (angle > 180.f && angle <= 270.f)) {
                    anchor.y = 1.f - alignOffset;
                }
                if (axisDependency == YAxis.AxisDependency.RIGHT) {
                    anchor.y = 1.f - anchor.y;
                }
                float maxWidth = axis.getMaxTickWidth();
                // Ordinal labels are capped at the label column width only when the rounded widest
                // current tick exceeds it; otherwise they have no cap (NaN). Rotated numeric
                // labels use the same fit formula as the limit-line labels.
                if(axis.getScaleType() == AxisBase.ScaleType.ORDINAL){
                    if(Math.round(axis.getCurrentTickMaxWidth()) > axis.mLabelWidth) {
                        maxWidth = axis.mLabelWidth;
                    }else {
                        maxWidth = Float.NaN;
                    }
                }else if(angle != 0 && axis.mLabelRotatedWidth > maxWidth){
                    float height = axis.mLabelHeight;
                    double radAngle = angle * 0.017453292f;
                    float tickWidth = (float) ((maxWidth - Math.abs(height * (float)Math.cos(radAngle))) / Math.sin(radAngle));
                    maxWidth = Math.abs(tickWidth);
                }

                for (int i = from; i < to; i++) {
                    if (viewPortHandler.isInBoundsY(pos[i])) {
                        // The shared paint configured above is passed directly, so each label is
                        // measured with the axis typeface, size and colour.
                        DataAbstractShape labelShape = generateShapeForTextAt(axis.getFormattedLabel(i), yText, pos[i], anchor, axis.getLabelRotationAngle(), maxWidth, AXIS_PAINT);
                        labelShape.setLabel("AXIS_TICK");
                        labelShape.setData(axis.isOrdinal() ? axis.mAxisLabelEntries[i] : axis.mAxisValueEntries[i]);
                        shapes.add(labelShape);
                    }
                }
            }else {
                ITickProvider tickProvider = axis.getTickProvider();
                // Ordinal and polar-ordinal axes look up category positions; every other scale
                // type uses numeric values.
                if(axis.getScaleType() == AxisBase.ScaleType.ORDINAL || axis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL){
                    float pos[] = getTransformedPositions(axis.getTransformer(), axis.mAxisLabelEntries);
                    for (int i = from; i < to; i++) {
                        if(viewPortHandler.isInBoundsY(pos[i])) {
                            IShape shape = tickProvider.getTickShapeForData(axis,axis.mAxisLabelEntries[i],yText , pos[i]);
                            if(shape != null) {
                                shapes.add(shape);
                            }
                        }
                    }
                }else {
                    float pos[] = getTransformedPositions(axis.getTransformer(), axis.mAxisValueEntries);
                    for (int i = from; i < to; i++) {
                        if(viewPortHandler.isInBoundsY(pos[i])) {
                            IShape shape = tickProvider.getTickShapeForData(axis,axis.mAxisValueEntries[i],yText , pos[i]);
                            if(shape != null) {
                                shapes.add(shape);
                            }
                        }
                    }
                }
            }
            return shapes;
        }
        return null;
    }

    /**
     * Copies the values into the shared buffer, which is reallocated only when the length differs,
     * then converts them to pixels in one transformer call. The buffer's contents are overwritten
     * by the next call.
     */
    private static float[] getTransformedPositions(Transformer transformer, double[] values) {
        if (mGetTransformedPositionsBuffer.length != values.length) {
            mGetTransformedPositionsBuffer = new double[values.length];
        }
        double[] positions = mGetTransformedPositionsBuffer;
        for (int i = 0; i < positions.length; i++) {
            positions[i] = values[i];
        }
        return transformer.getPixelForValue(positions);
    }

    /**
     * Numeric overload of the grid-line builder: the value is mapped to pixel y through the axis
     * Transformer.
     */
    public static LineShape generateGridLineShapeForVal(YAxis yAxis, double val) {
        float position = yAxis.getTransformer().getPixelForValue(val);
        return generateGridLineShapeAt(yAxis, position);
    }

    /**
     * Category labels are converted to pixel positions directly by the transformer.
     */
    private static float[] getTransformedPositions(Transformer transformer, String[] labels) {
        if (mGetTransformedPositionsBuffer.length != labels.length) {
            mGetTransformedPositionsBuffer = new double[labels.length];
        }
        return transformer.getPixelForValue(labels);
    }
}

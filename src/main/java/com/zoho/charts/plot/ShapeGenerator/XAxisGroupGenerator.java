/*
 * Builds the x axis parts (line, tick labels, grid lines, title) and its limit lines. The shared
 * generate and limitLines take a rotated flag, and the public entry points always pass false. Tick
 * positions come once from the axis' transformer and feed both labels and grid lines. Labels
 * outside the view port are left out, while grid and limit lines are kept but disabled. The
 * result's bound is the strip between the content and the chart's edge on the axis' side.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.LimitLine;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the x axis of an upright chart: its line along the bottom (or top) of the content, a
 * label under (or over) each tick, vertical grid lines, and the title. The horizontal flavour
 * (rotated charts) puts the same parts along the left edge.
 */
public class XAxisGroupGenerator extends TextShapeGenerator {

    public static AxisObject generateAxisGroup(ZChart chart, XAxis axis) {
        // Always the upright flavour; the rotated one is reached through generate with true.
        return generate(chart, axis, false);
    }

    public static List<IShape> generateLimitLineShape(ZChart chart, XAxis axis) {
        return limitLines(chart, axis, false);
    }

    /**
     * When rotated, the axis runs down the content's left edge, and positions are y pixels instead
     * of x pixels.
     */
    static AxisObject generate(ZChart chart, XAxis axis, boolean rotated) {
        AxisObject axisObject = new AxisObject();
        RectF content = chart.getViewPortHandler().getContentRect();
        // Both TOP and TOP_INSIDE count as top; every other position puts the axis at the bottom.
        boolean top = axis.getPosition() == XAxis.XAxisPosition.TOP || axis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        // The position is ignored when rotated; the left edge is always used.
        float edge = rotated ? content.left : (top ? content.top : content.bottom);
        if (axis.isDrawAxisLineEnabled()) {
            LineShape line = new LineShape();
            if (rotated) {
                set(line, edge, content.top, edge, content.bottom);
            } else {
                set(line, content.left, edge, content.right, edge);
            }
            line.setColor(axis.getAxisLineColor());
            line.setStrokeWidth(axis.getAxisLineWidth());
            line.setPathEffect(axis.getAxisLineDashPathEffect());
            line.setData(axis);
            axisObject.setAxisLine(line);
        }
        // Ordinal axes use label entries and others use value entries, one pixel per entry, in the
        // order that index i follows below.
        float[] positions = positions(axis);
        if (axis.isDrawLabelsEnabled()) {
            List<IShape> labels = new ArrayList<>();
            Paint paint = axis.getAxisLabelPaint();
            // Example: label offset 4 plus a drawn tick mark of 6 places labels 10 px from the
            // edge.
            float gap = axis.getLabelOffset().top + (axis.isDrawTickMark() ? axis.getTickMarkSize() : 0);
            // Rotated labels end at their point (right-middle anchor). Top labels hang above the
            // edge (bottom-middle), and bottom labels hang below it (top-middle).
            MPPointF anchor = rotated ? MPPointF.getInstance(1f, 0.5f) : MPPointF.getInstance(0.5f, top ? 1f : 0f);
            for (int i = 0; i < positions.length; i++) {
                float p = positions[i];
                // NaN or off-screen positions get no label shape at all.
                if (Float.isNaN(p) || (rotated ? !chart.getViewPortHandler().isInBoundsY(p) : !chart.getViewPortHandler().isInBoundsX(p))) {
                    continue;
                }
                // Custom ticks on ordinal or date-time axes come from the tick provider instead of
                // formatted text.
                if (axis.getTickType() == AxisBase.TickType.CUSTOM && (axis.isOrdinal() || axis.getScaleType() == AxisBase.ScaleType.DATETIME)) {
                    // The provider gets no anchor, so top placement also subtracts mLabelHeight
                    // itself.
                    float x = rotated ? edge - gap : p, y = rotated ? p : (top ? edge - gap - axis.mLabelHeight : edge + gap);
                    // The ordinal label entry is used only when index i fits that array; otherwise
                    // the value entry is used.
                    IShape tick = axis.isOrdinal() && i < axis.mAxisLabelEntries.length
                            ? axis.getTickProvider().getTickShapeForData(axis, axis.mAxisLabelEntries[i], x, y)
                            : axis.getTickProvider().getTickShapeForData(axis, axis.mAxisValueEntries[i], x, y);
                    // A null from the provider simply drops that tick.
                    if (tick != null) {
                        labels.add(tick);
                    }
                    continue;
                }
                String text = axis.getFormattedLabel(i);
                // Rotated labels are cut to getMaxTickWidth with an ellipsis, while upright labels
                // are never cut because NaN disables the limit.
                TextShape label = rotated
                        ? generateShapeForTextAt(text, edge - gap, p, anchor, axis.getLabelRotationAngle(), axis.getMaxTickWidth(), paint)
                        : generateShapeForTextAt(text, p, top ? edge - gap : edge + gap, anchor, axis.getLabelRotationAngle(), Float.NaN, paint);
                // The label keeps the entry it shows, using the same index rule as the custom-tick
                // branch.
                label.setData(axis.isOrdinal() && i < axis.mAxisLabelEntries.length ? axis.mAxisLabelEntries[i] : (Object) axis.mAxisValueEntries[i]);
                labels.add(label);
            }
            // The anchor stays in use through the loop and is recycled only here.
            MPPointF.recycleInstance(anchor);
            axisObject.setTickLabelShapes(labels);
        }
        if (axis.isDrawGridLinesEnabled()) {
            List<IShape> grid = new ArrayList<>();
            // Grid lines skip only NaN positions; lines outside the view port stay in the list but
            // are disabled at the enabled-flag step.
            for (float p : positions) {
                if (Float.isNaN(p)) {
                    continue;
                }
                LineShape line = new LineShape();
                if (rotated) {
                    set(line, content.left, p, content.right, p);
                } else {
                    set(line, p, content.top, p, content.bottom);
                }
                line.setColor(axis.getGridColor());
                line.setStrokeWidth(axis.getGridLineWidth());
                line.setPathEffect(axis.getGridDashPathEffect());
                line.setEnabled(rotated ? chart.getViewPortHandler().isInBoundsY(p) : chart.getViewPortHandler().isInBoundsX(p));
                grid.add(line);
            }
            axisObject.setGridLineShapes(grid);
        }
        // getAxisTitle must not be null, as isEmpty is called on it.
        if (axis.isDrawAxisTitle() && !axis.getAxisTitle().isEmpty()) {
            Paint paint = axis.getAxisTitlePaint();
            // A top title hangs from its point, and a bottom title sits on it.
            MPPointF anchor = MPPointF.getInstance(0.5f, top ? 0f : 1f);
            // A rotated title turns by -90 and is capped to the content height. An upright title
            // is centred on the content, measured from the chart's top or bottom by the title
            // offset, and capped to the content width.
            TextShape title = rotated
                    ? generateShapeForTextAt(axis.getAxisTitle(), axis.getAxisTitleOffset().left + paint.getTextSize(), content.centerY(), anchor, -90f, content.height(), paint)
                    : generateShapeForTextAt(axis.getAxisTitle(), content.centerX(), top ? axis.getAxisTitleOffset().top : chart.getViewPortHandler().getChartHeight() - axis.getAxisTitleOffset().bottom, anchor, 0f, content.width(), paint);
            MPPointF.recycleInstance(anchor);
            axisObject.setAxisTitle(title);
        }
        axisObject.setData(axis);
        // Example: content bottom 500 in a 600 px chart gives a bottom axis bound from y 500 to
        // 600.
        axisObject.setBound(rotated
                ? new RectF(0, content.top, content.left, content.bottom)
                : (top ? new RectF(content.left, 0, content.right, content.top)
                : new RectF(content.left, content.bottom, content.right, chart.getViewPortHandler().getChartHeight())));
        return axisObject;
    }

    /** A line across the content at each enabled limit line's value, with its label as sub-shape. */
    static List<IShape> limitLines(ZChart chart, XAxis axis, boolean rotated) {
        List<IShape> shapes = new ArrayList<>();
        // A null limit list gives an empty list, never null.
        if (axis.getLimitLines() == null) {
            return shapes;
        }
        RectF content = chart.getViewPortHandler().getContentRect();
        for (LimitLine limit : axis.getLimitLines()) {
            if (!limit.isEnabled()) {
                continue;
            }
            // Limit values go through the axis' own transformer, so they line up with the ticks.
            float p = axis.getTransformer().getPixelForValue((double) limit.getLimit());
            LineShape line = new LineShape();
            if (rotated) {
                set(line, content.left, p, content.right, p);
            } else {
                set(line, p, content.top, p, content.bottom);
            }
            // Grid lines get no label, so this tag sets limit lines apart from them.
            line.setLabel("AXIS_LIMITLINE");
            line.setData(limit);
            // Off-screen limit lines are disabled rather than removed.
            line.setEnabled(rotated ? chart.getViewPortHandler().isInBoundsY(p) : chart.getViewPortHandler().isInBoundsX(p));
            shapes.add(line);
        }
        return shapes;
    }

    private static float[] positions(XAxis axis) {
        if (axis.isOrdinal()) {
            return axis.getTransformer().getPixelForValue(axis.mAxisLabelEntries);
        }
        return axis.getTransformer().getPixelForValue(axis.mAxisValueEntries);
    }

    /**
     * Sets both ends of a line at once.
     */
    private static void set(LineShape line, float x1, float y1, float x2, float y2) {
        line.setStartX(x1);
        line.setStartY(y1);
        line.setEndX(x2);
        line.setEndY(y2);
    }
}

/*
 * Builds the AxisObject for an angular axis from the chart's content rectangle, using half its
 * shorter side as radius around its centre. The axis line is an optional stroked full circle. Tick
 * labels are placed by polar coordinates. The axis' transformer must map tick values to degrees,
 * because its result goes through Math.toRadians.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The angular axis of radar charts: a circle at the plot's radius and a label just outside it at
 * the angle of each tick (the axis' transformer maps values onto angles).
 */
public class PolarAxisGroupGenerator extends TextShapeGenerator {

    public static AxisObject generateAxisGroup(ZChart chart, AxisBase axis) {
        AxisObject axisObject = new AxisObject();
        RectF content = chart.getViewPortHandler().getContentRect();
        // The same radius rule as the pie slices, so the circle fits the content, e.g. 400 by 300
        // gives 150.
        float radius = Math.min(content.width(), content.height()) / 2f;
        PointF center = new PointF(content.centerX(), content.centerY());
        if (axis.isDrawAxisLineEnabled()) {
            ArcShape circle = new ArcShape();
            circle.setCenter(center);
            circle.setRadius(radius);
            // A 0 start and a 360 sweep draw a closed circle, not a slice.
            circle.setStartAngle(0f);
            circle.setSliceAngle(360f);
            circle.setStyle(Paint.Style.STROKE);
            circle.setColor(axis.getAxisLineColor());
            circle.setStrokeWidth(axis.getAxisLineWidth());
            axisObject.setAxisLine(circle);
        }
        if (axis.isDrawLabelsEnabled()) {
            List<IShape> labels = new ArrayList<>();
            Paint paint = axis.getAxisLabelPaint();
            // A centre anchor puts the middle of each label on its point, whatever side of the
            // circle it falls on.
            MPPointF anchor = MPPointF.getInstance(0.5f, 0.5f);
            // Example: radius 150, label offset 5 and text size 20 place label centres 175 px from
            // the centre, clear of the circle.
            float gap = radius + axis.getLabelOffset().top + paint.getTextSize();
            // Both bounds apply, so a count larger than the value array cannot overrun it.
            for (int i = 0; i < axis.mEntryCount && i < axis.mAxisValueEntries.length; i++) {
                double angle = Math.toRadians(axis.getTransformer().getPixelForValue(axis.mAxisValueEntries[i]));
                // With screen y growing downwards, 0 degrees lies right of the centre and 90
                // degrees below it, so rising angles turn clockwise on screen.
                float x = (float) (center.x + gap * Math.cos(angle));
                float y = (float) (center.y + gap * Math.sin(angle));
                labels.add(generateShapeForTextAt(axis.getFormattedLabel(i), x, y, anchor, 0f, Float.NaN, paint));
            }
            // The pooled anchor is returned only after the last label has been built with it.
            MPPointF.recycleInstance(anchor);
            axisObject.setTickLabelShapes(labels);
        }
        axisObject.setData(axis);
        // The bound is a copy, so later changes to the view port's rectangle do not move it.
        axisObject.setBound(new RectF(content));
        return axisObject;
    }
}

/*
 * Builds the AxisObject for a radial axis along a single ray from the content centre. The ray's
 * direction is the angle the angular axis' transformer gives for that axis' minimum. Both the
 * optional axis line and the tick labels sit on that ray. The radial axis' transformer must map
 * values to pixel distances from the centre, not to screen coordinates.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The radial axis of dial and radar charts: a line from the centre outwards at the start angle
 * of the angular axis, and a label at the radius of each tick.
 */
public class RadiusAxisGroupGenerator extends TextShapeGenerator {

    public static AxisObject generateAxisGroup(ZChart chart, AxisBase radialAxis, AxisBase angularAxis) {
        AxisObject axisObject = new AxisObject();
        RectF content = chart.getViewPortHandler().getContentRect();
        float cx = content.centerX();
        float cy = content.centerY();
        // Example: if the angular transformer maps the minimum to -90, cos is 0 and sin is -1, so
        // the ray points straight up.
        double angle = Math.toRadians(angularAxis.getTransformer().getPixelForValue(angularAxis.getAxisMinimum()));
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // The line ends on the circle the angular axis draws, since both use half the content's
        // shorter side.
        float radius = Math.min(content.width(), content.height()) / 2f;
        if (radialAxis.isDrawAxisLineEnabled()) {
            LineShape line = new LineShape();
            line.setStartX(cx);
            line.setStartY(cy);
            line.setEndX(cx + radius * cos);
            line.setEndY(cy + radius * sin);
            line.setColor(radialAxis.getAxisLineColor());
            line.setStrokeWidth(radialAxis.getAxisLineWidth());
            axisObject.setAxisLine(line);
        }
        if (radialAxis.isDrawLabelsEnabled()) {
            List<IShape> labels = new ArrayList<>();
            Paint paint = radialAxis.getAxisLabelPaint();
            // The anchor puts the middle of each label's bottom edge on its tick point, so the
            // text sits just past the point.
            MPPointF anchor = MPPointF.getInstance(0.5f, 1f);
            for (int i = 0; i < radialAxis.mEntryCount && i < radialAxis.mAxisValueEntries.length; i++) {
                // r is a distance along the ray; e.g. r 60 with the upward ray puts the label 60
                // px above the centre.
                float r = radialAxis.getTransformer().getPixelForValue(radialAxis.mAxisValueEntries[i]);
                labels.add(generateShapeForTextAt(radialAxis.getFormattedLabel(i), cx + r * cos, cy + r * sin, anchor, 0f, Float.NaN, paint));
            }
            // The pooled anchor is recycled only after the loop, since every label reads it.
            MPPointF.recycleInstance(anchor);
            axisObject.setTickLabelShapes(labels);
        }
        axisObject.setData(radialAxis);
        axisObject.setBound(new RectF(content));
        return axisObject;
    }
}

package com.zoho.charts.plot.ShapeGenerator;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;

import java.util.List;

/** The x axis of a rotated chart (bars lying down): along the left edge of the content. */
public class HorizontalXAxisGroupGenerator extends TextShapeGenerator {

    public static AxisObject generateAxisGroup(ZChart chart, XAxis axis) {
        return XAxisGroupGenerator.generate(chart, axis, true);
    }

    public static List<IShape> generateLimitLineShape(ZChart chart, XAxis axis) {
        return XAxisGroupGenerator.limitLines(chart, axis, true);
    }
}

/*
 * Abstract scale for an axis: subclasses size the axis, compute its values and bounds, while
 * data-to-scale conversion defaults to identity in both directions.
 */
package com.zoho.charts.plot.components;

import com.zoho.charts.plot.charts.ZChart;

public abstract class AxisScaleBase {

    public abstract void computeSize(ZChart chart, AxisBase axis, float requiredSpaceBeforeMin, float requiredSpaceAfterMax);
    public abstract void computeAxisValues(double yMin, double yMax, AxisBase axis);

    public abstract double getScaleMin(double val);
    public abstract double getScaleMax(double val);
    public double getScaleConvertedValue(double v) { return v; }
    public double getOriginalValueFromScale(double v) { return v; }

}

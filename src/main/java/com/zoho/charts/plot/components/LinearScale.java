package com.zoho.charts.plot.components;

import com.zoho.charts.plot.charts.ZChart;

/** The linear scale: values as they are, ticks at "nice" steps (1, 2, 5 times a power of ten). */
public class LinearScale extends AxisScaleBase {

    @Override
    public void computeSize(ZChart chart, AxisBase axis, float requiredSpaceBeforeMin, float requiredSpaceAfterMax) {
    }

    @Override
    public void computeAxisValues(double yMin, double yMax, AxisBase axis) {
        axis.computeAxisValues();
    }

    @Override
    public double getScaleMin(double val) {
        return val;
    }

    @Override
    public double getScaleMax(double val) {
        return val;
    }

    /** A nice step so that {@code range} is split into about {@code labelCount} parts. */
    public double getInterval(AxisBase axis, double range, int labelCount) {
        if (labelCount <= 0 || range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            return 1;
        }
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice;
        if (residual > 5) {
            nice = 10;
        } else if (residual > 2) {
            nice = 5;
        } else if (residual > 1) {
            nice = 2;
        } else {
            nice = 1;
        }
        double interval = nice * magnitude;
        if (axis != null && axis.getMaximumDecimalInterval() > 0 && interval < axis.getMaximumDecimalInterval()) {
            interval = axis.getMaximumDecimalInterval();
        }
        return interval;
    }
}

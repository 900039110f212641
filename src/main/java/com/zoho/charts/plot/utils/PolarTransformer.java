package com.zoho.charts.plot.utils;

import android.graphics.Matrix;

/**
 * Maps values onto angles (degrees) for dial and radar charts: the value range spans the angle
 * given to prepareMatrixValuePx, starting at the start angle and running clockwise or not.
 * Until a start angle or direction is set (the polar set-up of dial and radar charts) it maps
 * values like a plain {@link Transformer}, so axes can carry one on every chart.
 */
public class PolarTransformer extends Transformer {

    private boolean clockWise = true;
    private float startAngle;
    private boolean polar;

    public PolarTransformer(Matrix touchMatrix) {
        super(touchMatrix);
    }

    public void setClockWise(boolean clockWise) {
        this.clockWise = clockWise;
        this.polar = true;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        this.polar = true;
    }

    @Override
    public float getPixelForValue(double value) {
        if (!polar) {
            return super.getPixelForValue(value);
        }
        float along = (float) ((value - valueFrom) * unitPx());
        return startAngle + (clockWise ? along : -along);
    }

    @Override
    public double getValueForPixel(float angle) {
        if (!polar) {
            return super.getValueForPixel(angle);
        }
        double unit = unitPx();
        if (unit == 0) {
            return valueFrom;
        }
        float along = clockWise ? angle - startAngle : startAngle - angle;
        along = ((along % 360f) + 360f) % 360f;
        return valueFrom + along / unit;
    }

    /** The angle (degrees, as getPixelForValue gives them) of the touch point around {@code center}. */
    public float getAngleForTouchPoint(MPPointF center, float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - center.y, x - center.x));
        float a = (float) angle;
        if (a < 0) {
            a += 360f;
        }
        return a;
    }
}

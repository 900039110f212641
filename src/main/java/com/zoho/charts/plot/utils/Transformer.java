package com.zoho.charts.plot.utils;

import android.graphics.Matrix;

import com.zoho.charts.plot.components.AxisScaleBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the values of one axis onto pixels along that axis and back.
 * prepareMatrixValuePx(length, from, to) lays the value {@code from} at pixel 0 and {@code to} at
 * {@code length} (callers pass max before min to invert); prepareMatrixOffset sets where pixel 0
 * lies on the view; the axis' touch matrix (its scale and translation along x) applies the
 * user's zoom and pan.
 */
public class Transformer {

    /** The scale (linear, log, ...) of the axis this transformer serves. */
    public AxisScaleBase scale;

    protected Matrix touchMatrix;
    protected final float[] matrixValues = new float[9];
    protected float pxLength = 1f;
    protected double valueFrom = 0;
    protected double valueTo = 1;
    protected float offset;
    protected List<String> categories = new ArrayList<>();
    protected double minPad;
    protected double maxPad;
    protected float padding;

    public Transformer(Matrix touchMatrix) {
        this.touchMatrix = touchMatrix != null ? touchMatrix : new Matrix();
    }

    public void prepareMatrixValuePx(float pxLength, double from, double to) {
        this.pxLength = pxLength;
        this.valueFrom = from;
        this.valueTo = to;
    }

    /** Ordinal form: categories 0..n-1 (with the pads around them) over {@code pxLength}. */
    public void prepareMatrixValuePx(float pxLength, List<String> categories) {
        setCategories(categories);
        int n = categories == null ? 0 : categories.size();
        prepareMatrixValuePx(pxLength, -minPad, Math.max(0, n - 1) + maxPad);
    }

    public void prepareMatrixOffset(float offset) {
        this.offset = offset;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories != null ? categories : new ArrayList<>();
    }

    public void setMinPad(double minPad) {
        this.minPad = minPad;
    }

    public void setMaxPad(double maxPad) {
        this.maxPad = maxPad;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    protected float touchScale() {
        touchMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    protected float touchTrans() {
        touchMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_X];
    }

    /** Pixels per unit of value, before the touch scale. */
    protected double unitPx() {
        double range = valueTo - valueFrom;
        return range == 0 ? 0 : pxLength / range;
    }

    public float getPixelForValue(double value) {
        return (float) (offset + touchTrans() + touchScale() * (value - valueFrom) * unitPx());
    }

    public float[] getPixelForValue(double[] values) {
        float[] out = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = getPixelForValue(values[i]);
        }
        return out;
    }

    /** The pixel of each category label (its index on the ordinal axis). */
    public float[] getPixelForValue(String[] labels) {
        float[] out = new float[labels.length];
        for (int i = 0; i < labels.length; i++) {
            int index = categories.indexOf(labels[i]);
            out[i] = index < 0 ? Float.NaN : getPixelForValue((double) index);
        }
        return out;
    }

    /** The pixel of a category (its index on the ordinal axis), NaN when the axis has no such category. */
    public float getPixelForValue(String label) {
        int index = categories.indexOf(label);
        return index < 0 ? Float.NaN : getPixelForValue((double) index);
    }

    public double getValueForPixel(float pixel) {
        double unit = unitPx() * touchScale();
        if (unit == 0) {
            return valueFrom;
        }
        return valueFrom + (pixel - offset - touchTrans()) / unit;
    }

    /** How many pixels a span of {@code domainValue} covers now. */
    public float getPixelRangeForDomainValue(double domainValue) {
        return (float) Math.abs(domainValue * unitPx() * touchScale());
    }

    /** How much value a span of {@code pixels} covers now. */
    public double getDomainRangeForPixelRange(float pixels) {
        double unit = Math.abs(unitPx() * touchScale());
        return unit == 0 ? 0 : pixels / unit;
    }

    /** The smallest value shown: the value at the start of the axis' pixel range. */
    public double getScaleMin() {
        return Math.min(getValueForPixel(offset), getValueForPixel(offset + pxLength));
    }

    public double getScaleMax() {
        return Math.max(getValueForPixel(offset), getValueForPixel(offset + pxLength));
    }
}

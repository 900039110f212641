/*
 * Holds the axis padding and zoom that one chart type asks for; subclasses fill these values in
 * prepareViewportAdjustmentProperties. X padding and both scales are single values, while y
 * padding is kept separately for each y axis index. resetValues restores zero padding and a scale
 * of 1.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;

import java.util.HashMap;

/**
 * Works out, for one chart type, how much the axes must be padded (in axis values; in pixels for
 * the pixel adjuster) and how far the view must be zoomed so that its shapes fit.
 */
public abstract class IPlotScaleAdjuster {

    protected double xMinPadVal;
    protected double xMaxPadVal;
    /**
     * Keyed by y axis index; an index with no entry reads as 0 padding through the getters.
     */
    protected final HashMap<Integer, Double> yMinPadVals = new HashMap<>();
    protected final HashMap<Integer, Double> yMaxPadVals = new HashMap<>();
    /**
     * A scale of 1 means no zoom is asked for.
     */
    protected float scaleX = 1f;
    protected float scaleY = 1f;

    public abstract void prepareViewportAdjustmentProperties(ZChart chart, float scale);

    /**
     * Restores the state of a fresh adjuster, so values from an earlier preparation do not carry
     * over.
     */
    public void resetValues() {
        xMinPadVal = 0;
        xMaxPadVal = 0;
        yMinPadVals.clear();
        yMaxPadVals.clear();
        scaleX = 1f;
        scaleY = 1f;
    }

    public double getxMinPadVal() {
        return xMinPadVal;
    }

    public void setxMinPadVal(double xMinPadVal) {
        this.xMinPadVal = xMinPadVal;
    }

    public double getxMaxPadVal() {
        return xMaxPadVal;
    }

    public void setxMaxPadVal(double xMaxPadVal) {
        this.xMaxPadVal = xMaxPadVal;
    }

    public double getYMinPadVal(int axisIndex) {
        Double v = yMinPadVals.get(axisIndex);
        // An absent index returns 0 instead of failing when the null Double is unboxed.
        return v == null ? 0 : v;
    }

    public void setYMinPadVal(int axisIndex, double value) {
        // Setting the same index again replaces the earlier value.
        yMinPadVals.put(axisIndex, value);
    }

    public double getYMaxPadVal(int axisIndex) {
        Double v = yMaxPadVals.get(axisIndex);
        return v == null ? 0 : v;
    }

    public void setYMaxPadVal(int axisIndex, double value) {
        yMaxPadVals.put(axisIndex, value);
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
}

/*
 * Records one picked point: its data x and y, the screen pixel it sits at, the index of its data
 * set, the entry's index within that set, and the axis side the set uses. Every field except
 * mXString is final, so a highlight is fixed once built. The string constructor is for category x
 * values: it stores NaN as the numeric x and keeps the category name in mXString.
 */
package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.components.YAxis;

/** A point the user picked: its values, its pixel, and which data set and entry it belongs to. */
public class Highlight {

    private final double mX;
    private final double mY;
    private final float mXPx;
    private final float mYPx;
    private final int mDataSetIndex;
    private final int mDataIndex;
    private final YAxis.AxisDependency axis;
    /**
     * Set only by the string constructor; null for highlights built with a numeric x.
     */
    private String mXString;

    public Highlight(double x, double y, float xPx, float yPx, int dataSetIndex, int dataIndex, YAxis.AxisDependency axis) {
        this.mX = x;
        this.mY = y;
        this.mXPx = xPx;
        this.mYPx = yPx;
        this.mDataSetIndex = dataSetIndex;
        this.mDataIndex = dataIndex;
        this.axis = axis;
    }

    /**
     * getX() returns NaN for highlights made here, so callers must read getmXString() for the x.
     */
    public Highlight(String xString, double y, float xPx, float yPx, int dataSetIndex, int dataIndex, YAxis.AxisDependency axis) {
        this(Double.NaN, y, xPx, yPx, dataSetIndex, dataIndex, axis);
        this.mXString = xString;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    /**
     * Screen order: ChartHighlighter already swaps x and y pixels on rotated charts before passing
     * them in.
     */
    public float getXPx() {
        return mXPx;
    }

    public float getYPx() {
        return mYPx;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    /**
     * Index within the data set; getHighlightByShape passes -1 when the entry's data set cannot be
     * found.
     */
    public int getDataIndex() {
        return mDataIndex;
    }

    public YAxis.AxisDependency getAxis() {
        return axis;
    }

    public String getmXString() {
        return mXString;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + mX + ", y: " + mY + ", dataSetIndex: " + mDataSetIndex + ", dataIndex: " + mDataIndex;
    }
}

/*
 * Carries one chart value: a y number or its string form, an optional second value y0, an icon and
 * a free data object. The constructors set subsets of these fields, and the rest keep their
 * defaults.
 */
package com.zoho.charts.model.data;

import android.graphics.drawable.Drawable;

/**
 * Base entry class. Provides all the methods that are common for all
 * entry classes.
 */
public abstract class BaseEntry {

    /**
     * Defaults to 0, so an entry built from a string alone still reports y as 0.
     */
    private double y = 0;
    private String yString = null;
    /**
     * optional spot for additional data this Entry represents
     */
    private Object mData = null;
    /**
     * NaN means the entry has no second value, and it stays NaN unless the two-value constructors
     * or setY0 assign it.
     */
    private double y0 = Double.NaN;

    private Drawable mIcon = null;

    public Object getData() {
        return mData;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public double getY() {
        return y;
    }

    public double getY0() {
        return y0;
    }

    public String getyString() {
        return yString;
    }

    public void setData(Object mData) {
        this.mData = mData;
    }

    public void setIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setY0(double y0){
        this.y0 = y0;
    }

    public void setyString(String yString) {
        this.yString = yString;
    }

    public BaseEntry() {
    }

    public BaseEntry(double y) {
        this.y = y;
    }

    /**
     * Sets only yString, so y keeps its default of 0.
     */
    public BaseEntry(String yString) {
        this.yString = yString;
    }

    public BaseEntry(double y, Object data) {
        this(y);
        mData = data;
    }

    /**
     * Delegates to the (y, y0) constructor, so both values are set before the data is attached.
     */
    public BaseEntry(double y, double y0, Object data) {
        this(y, y0);
        mData = data;
    }

    public BaseEntry(double y, Drawable icon) {
        this(y);
        mIcon = icon;
    }

    /**
     * Chains to the single-value constructor, so y0 stays NaN.
     */
    public BaseEntry(double y, Drawable icon, Object data) {
        this(y);
        mIcon = icon;
        mData = data;
    }

    /**
     * set this if the entry has more than 1 value.
     */
    public BaseEntry(double y, double y0) {
        this.y = y;
        this.y0 = y0;
    }
}

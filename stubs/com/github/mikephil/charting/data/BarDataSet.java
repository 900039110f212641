/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** Bars' entries and bar colours. */
public class BarDataSet extends DataSet<BarEntry> {
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;
    /**
     * Unlike the library, this constructor leaves the highlight colour orange rather than black,
     * and a stacked bar's y range comes from its sum, not from its negative and positive parts.
     */
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private String[] mStackLabels = new String[]{};

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarShadowColor(int color) { mBarShadowColor = color; }
    public int getBarShadowColor() { return mBarShadowColor; }
    public void setBarBorderWidth(float width) { mBarBorderWidth = width; }
    public float getBarBorderWidth() { return mBarBorderWidth; }
    public void setBarBorderColor(int color) { mBarBorderColor = color; }
    public int getBarBorderColor() { return mBarBorderColor; }
    public void setHighLightAlpha(int alpha) { mHighLightAlpha = alpha; }
    public int getHighLightAlpha() { return mHighLightAlpha; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setStackLabels(String[] labels) { mStackLabels = labels; }
    public String[] getStackLabels() { return mStackLabels; }
}

/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/** An axis: its range, its label steps (mEntries) and how lines and labels are drawn. */
public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    public float[] mEntries = new float[]{};
    public int mEntryCount;
    public int mDecimals;
    private int mLabelCount = 6;
    protected float mGranularity = 1.0f;
    protected boolean mGranularityEnabled = false;
    protected boolean mForceLabels = false;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    public AxisBase() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(5f);
    }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels && mEntryCount > 0; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getGridColor() { return mGridColor; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = Utils.convertDpToPixel(width); }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public void setGridLineWidth(float width) { mGridLineWidth = Utils.convertDpToPixel(width); }
    public float getGridLineWidth() { return mGridLineWidth; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() { return mForceLabels; }
    public int getLabelCount() { return mLabelCount; }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public float getGranularity() { return mGranularity; }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /** Older form: wraps the interface. */
    public void setValueFormatter(final IAxisValueFormatter f) {
        mAxisValueFormatter = f == null ? null : new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return f.getFormattedValue(value, axis);
            }

            @Override
            public String getFormattedValue(float value) {
                return f.getFormattedValue(value, AxisBase.this);
            }
        };
    }

    public ValueFormatter getValueFormatter() {
        // The default formatter is built once and kept, so a later change of mDecimals by
        // computeEntries never reaches it, while the library replaces its default formatter
        // whenever the decimal count differs.
        if (mAxisValueFormatter == null) mAxisValueFormatter = new DefaultValueFormatter(mDecimals);
        return mAxisValueFormatter;
    }

    public float getAxisMaximum() { return mAxisMaximum; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public boolean isAxisMaxCustom() { return mCustomAxisMax; }
    public boolean isAxisMinCustom() { return mCustomAxisMin; }
    public void resetAxisMaximum() { mCustomAxisMax = false; }
    public void resetAxisMinimum() { mCustomAxisMin = false; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    /** Sets the range from the data, unless set by hand, with the spaces added. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : (dataMin - mSpaceMin);
        float max = mCustomAxisMax ? mAxisMaximum : (dataMax + mSpaceMax);
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** Label values: from the minimum up in steps of the range over the label count, at least the granularity. */
    public void computeEntries() {
        int count = getLabelCount();
        float range = Math.abs(mAxisMaximum - mAxisMinimum);
        if (count <= 0 || range <= 0f) {
            mEntries = new float[]{};
            mEntryCount = 0;
            return;
        }
        if (mForceLabels) {
            // This branch leaves mDecimals as it was, while the library sets the decimals from the
            // step for forced labels too.
            float step = range / (count - 1);
            mEntries = new float[count];
            for (int i = 0; i < count; i++) mEntries[i] = mAxisMinimum + step * i;
        } else {
            float step = range / count;
            if (mGranularityEnabled && step < mGranularity) step = mGranularity;
            // The step is rounded up within its power of ten, so a step of 6.3 gives 7 here, where
            // the library turns a step of 6 to 9 times a power of ten into 10 times it and gives
            // 10; centred labels are also not shifted by half a step here as they are in the
            // library.
            double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
            double nice = Math.ceil(step / magnitude) * magnitude;
            if (mGranularityEnabled && nice < mGranularity) nice = mGranularity;
            double first = Math.ceil(mAxisMinimum / nice) * nice;
            int n = 0;
            for (double v = first; v <= mAxisMaximum + 1e-6; v += nice) n++;
            mEntries = new float[n];
            int i = 0;
            for (double v = first; i < n; v += nice) mEntries[i++] = (float) v;
            mDecimals = nice < 1 ? (int) Math.ceil(-Math.log10(nice)) : 0;
        }
        mEntryCount = mEntries.length;
    }

    public void setSpaceMin(float spaceMin) { mSpaceMin = spaceMin; }
    public void setSpaceMax(float spaceMax) { mSpaceMax = spaceMax; }
    public float getSpaceMin() { return mSpaceMin; }
    public float getSpaceMax() { return mSpaceMax; }
}

/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Entries with their label, colours and how their values are drawn. */
public abstract class DataSet<T extends Entry> {
    protected List<Integer> mColors;
    protected List<Integer> mValueColors;
    private String mLabel;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected ValueFormatter mValueFormatter;
    protected Typeface mValueTypeface;
    protected boolean mDrawValues = true;
    protected float mValueTextSize = 17f;
    protected boolean mVisible = true;
    protected List<T> mEntries;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> entries, String label) {
        mColors = new ArrayList<>();
        mValueColors = new ArrayList<>();
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        mLabel = label;
        mEntries = entries == null ? new ArrayList<>() : entries;
        mValueTextSize = Utils.convertDpToPixel(17f);
        calcMinMax();
    }

    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mEntries) {
            if (e == null) continue;
            mYMax = Math.max(mYMax, e.getY());
            mYMin = Math.min(mYMin, e.getY());
            mXMax = Math.max(mXMax, e.getX());
            mXMin = Math.min(mXMin, e.getX());
        }
    }

    public void notifyDataSetChanged() { calcMinMax(); }
    public int getEntryCount() { return mEntries.size(); }
    public List<T> getEntries() { return mEntries; }
    public List<T> getValues() { return mEntries; }

    public void setEntries(List<T> entries) {
        mEntries = entries;
        notifyDataSetChanged();
    }

    public void setValues(List<T> values) { setEntries(values); }
    public T getEntryForIndex(int index) { return mEntries.get(index); }
    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    public boolean addEntry(T e) {
        if (e == null) return false;
        mEntries.add(e);
        calcMinMax();
        return true;
    }

    public boolean removeEntry(T e) {
        boolean removed = mEntries.remove(e);
        if (removed) calcMinMax();
        return removed;
    }

    public void clear() {
        mEntries.clear();
        notifyDataSetChanged();
    }

    public int getEntryIndex(T e) { return mEntries.indexOf(e); }

    public List<Integer> getColors() { return mColors; }
    public int getColor() { return mColors.get(0); }
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void addColor(int color) {
        if (mColors == null) mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void resetColors() {
        if (mColors == null) mColors = new ArrayList<>();
        mColors.clear();
    }

    public String getLabel() { return mLabel; }
    public void setLabel(String label) { mLabel = label; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    /**
     * The wrapped formatter gets only the value, with a null entry, data set index 0 and a null
     * handler, whereas the library passes the real entry and index when drawing.
     */
    public void setValueFormatter(final IValueFormatter f) {
        mValueFormatter = f == null ? null : new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return f.getFormattedValue(value, null, 0, null);
            }
        };
    }

    /**
     * Unlike the library, which hands back a shared default formatter without storing it, this
     * keeps a new one-decimal default in the field, so needsFormatter returns false after the
     * first call.
     */
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) mValueFormatter = new DefaultValueFormatter(1);
        return mValueFormatter;
    }

    public boolean needsFormatter() { return mValueFormatter == null; }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    public void setValueTextColors(List<Integer> colors) { mValueColors = colors; }
    public int getValueTextColor() { return mValueColors.get(0); }
    public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }
    public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }
    public Typeface getValueTypeface() { return mValueTypeface; }
    public void setValueTextSize(float size) { mValueTextSize = Utils.convertDpToPixel(size); }
    public float getValueTextSize() { return mValueTextSize; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setVisible(boolean visible) { mVisible = visible; }
    public boolean isVisible() { return mVisible; }
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
}

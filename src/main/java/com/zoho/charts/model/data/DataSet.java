/*
 * Stores the entries of one series together with its style, and answers lookups over them by
 * index, by identity, by x and y, and by category string. The y range methods skip hidden entries,
 * but the x range methods do not, and each returns NaN when nothing qualifies. Colours cycle over
 * the entries, and the value formatter is created on first use. Lists passed in are kept as given,
 * except in setColors, which copies.
 */
package com.zoho.charts.model.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.model.datasetoption.IDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.DefaultValueFormatter;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of a chart: its entries, the chart type that draws it, the y axis it uses, its
 * colours and how its value labels look.
 */
public class DataSet {

    /** Which entry getEntryForXValue picks when none lies exactly at x. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    public ZChart.ChartType chartType;

    /**
     * Never null: the constructor and setValues replace null with an empty list.
     */
    protected List<Entry> values;
    private String label;
    /**
     * The key into ChartData's per-axis ranges and categories; 0 by default.
     */
    private int axisIndex = 0;
    private boolean visible = true;
    private boolean needLegend = true;
    private IDataSetOption dataSetOption;
    /**
     * Starts with one default colour, added by the constructor.
     */
    private List<Integer> colors = new ArrayList<>();
    private float valueTextSize = 10f;
    private Typeface valueTypeface;
    private int valueTextColor = Color.BLACK;
    private ValueFormatter valueFormatter;
    private MPPointF valueOffset = new MPPointF(0f, 0f);
    private boolean drawValues = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<Entry> values, String label, ZChart.ChartType chartType) {
        this.values = values != null ? values : new ArrayList<>();
        this.label = label;
        this.chartType = chartType;
        colors.add(Color.rgb(140, 234, 255));
    }

    public DataSet(List<Entry> values, String label) {
        // Defaults the chart type to BAR.
        this(values, label, ZChart.ChartType.BAR);
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values != null ? values : new ArrayList<>();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public void setAxisIndex(int axisIndex) {
        this.axisIndex = axisIndex;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isNeedLegend() {
        return needLegend;
    }

    public void setNeedLegend(boolean needLegend) {
        this.needLegend = needLegend;
    }

    public IDataSetOption getDataSetOption() {
        return dataSetOption;
    }

    public void setDataSetOption(IDataSetOption dataSetOption) {
        this.dataSetOption = dataSetOption;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        // Copies the list, so later changes to the caller's list do not reach this set; null gives
        // an empty list, which makes getColor return black.
        this.colors = colors != null ? new ArrayList<>(colors) : new ArrayList<>();
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public int getColor() {
        return colors.isEmpty() ? Color.BLACK : colors.get(0);
    }

    /** The colour of entry {@code index}: the colours repeat over the entries. */
    public int getColor(int index) {
        // Math.abs keeps negative indices in range: with 3 colours, index 4 and index −4 both use
        // colour 1.
        return colors.isEmpty() ? Color.BLACK : colors.get(Math.abs(index) % colors.size());
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // Created lazily as DefaultValueFormatter(1) and then kept, so later calls return the
            // same instance; after setValueFormatter(null), the next call creates a new default.
            valueFormatter = new DefaultValueFormatter(1);
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public MPPointF getValueOffset() {
        return valueOffset;
    }

    public void setValueOffset(MPPointF valueOffset) {
        this.valueOffset = valueOffset;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public int getEntryCount() {
        return values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public boolean isEmptyOrHidden() {
        return isEmpty() || !isVisible();
    }

    public boolean isNotEmptyAndVisible() {
        return !isEmptyOrHidden();
    }

    public boolean contains(Entry entry) {
        // List.contains matches by equals, which is identity unless Entry overrides it.
        return values.contains(entry);
    }

    public void addEntry(Entry entry) {
        values.add(entry);
    }

    public Entry getEntryForIndex(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    public int getEntryIndex(Entry entry) {
        return values.indexOf(entry);
    }

    /** The index of {@code entry} among the visible entries, or -1. */
    public int getEnabledEntryIndex(Entry entry) {
        // Counts only the visible entries before the match, while the matched entry may itself be
        // hidden. Example: entries A (hidden), B, C give C the index 1. Matching is by ==.
        int index = 0;
        for (Entry e : values) {
            if (e == entry) {
                return index;
            }
            if (e.isVisible) {
                index++;
            }
        }
        return -1;
    }

    public double getYMin() {
        double min = Double.NaN;
        for (Entry e : values) {
            // Skips hidden entries and NaN y values; the result is NaN when none remain.
            if (e.isVisible && !Double.isNaN(e.getY()) && (Double.isNaN(min) || e.getY() < min)) {
                min = e.getY();
            }
        }
        return min;
    }

    public double getYMax() {
        double max = Double.NaN;
        for (Entry e : values) {
            if (e.isVisible && !Double.isNaN(e.getY()) && (Double.isNaN(max) || e.getY() > max)) {
                max = e.getY();
            }
        }
        return max;
    }

    public double getXMin() {
        double min = Double.NaN;
        for (Entry e : values) {
            // Every entry counts here, visible or not; the result is NaN when there are no
            // entries.
            if (Double.isNaN(min) || e.getX() < min) {
                min = e.getX();
            }
        }
        return min;
    }

    public double getXMax() {
        double max = Double.NaN;
        for (Entry e : values) {
            if (Double.isNaN(max) || e.getX() > max) {
                max = e.getX();
            }
        }
        return max;
    }

    /** The visible entries at x. */
    public List<Entry> getVisibleEntriesForXValue(double x) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : values) {
            // Exact double comparison, so an x that differs by rounding error does not match.
            if (e.isVisible && e.getX() == x) {
                out.add(e);
            }
        }
        return out;
    }

    /** The visible entries at (x, y). */
    public List<Entry> getVisibleEntriesForXYValue(double x, double y) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : values) {
            if (e.isVisible && e.getX() == x && e.getY() == y) {
                out.add(e);
            }
        }
        return out;
    }

    /** All entries whose category is {@code xString}. */
    public List<Entry> getAllEntriesForXString(String xString) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : values) {
            // A null xString matches nothing.
            if (xString != null && xString.equals(e.getxString())) {
                out.add(e);
            }
        }
        return out;
    }

    public Entry getEntryForXValue(double x, double closestToY) {
        // CLOSEST takes the nearest x on either side.
        return getEntryForXValue(x, closestToY, Rounding.CLOSEST);
    }

    /**
     * The entry at x, or the nearest one by {@code rounding} (UP: the first at or after x,
     * DOWN: the last at or before x); among entries at the same x, the one closest to
     * {@code closestToY} unless that is NaN. Entries are taken in x order.
     */
    public Entry getEntryForXValue(double x, double closestToY, Rounding rounding) {
        // Scans every entry and returns null when none passes the UP or DOWN filter. A later entry
        // replaces best only when it is strictly nearer in x, or equally near and strictly nearer
        // to closestToY, so ties keep the earlier entry. Example: for x = 2.4 with entries at 2
        // and 3, CLOSEST picks 2, UP picks 3 and DOWN picks 2.
        Entry best = null;
        for (Entry e : values) {
            double ex = e.getX();
            if (rounding == Rounding.UP && ex < x) {
                continue;
            }
            if (rounding == Rounding.DOWN && ex > x) {
                continue;
            }
            if (best == null) {
                best = e;
                continue;
            }
            double d = Math.abs(ex - x);
            double bd = Math.abs(best.getX() - x);
            if (d < bd || (d == bd && !Double.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    @Override
    public String toString() {
        return "DataSet, label: " + (label == null ? "" : label) + ", entries: " + values.size();
    }
}

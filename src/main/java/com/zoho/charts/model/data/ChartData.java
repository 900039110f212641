/*
 * Holds a chart's data sets and derives from them the state the chart draws with: category
 * positions, y ranges per axis and bar slot offsets. notifyDataChanged runs prepareXYValues and
 * then updateYMinMax over every axis in use. That order matters because categories rewrite entry x
 * and y, which the ranges then read. Bar layout takes two steps: prepareCurrentBarGrouping fills
 * the slot groups, then prepareGroupXYValues turns them into per-set offsets that getGroupXOffset
 * returns. The value-label setters write to every set, while the matching getters read the first
 * set only.
 */
package com.zoho.charts.model.data;

import android.graphics.Typeface;

import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The data sets of a chart and what is computed over them: the categories (unique x and y
 * strings, which give category entries their x), the y range per axis, and the bar grouping
 * (which data sets stack together, and where each bar sits inside its x slot).
 */
public class ChartData {

    /**
     * Never null, because a null list becomes an empty one. The list passed in is kept, not
     * copied, so a caller that changes it changes this chart's data.
     */
    private final List<DataSet> dataSets;

    /** When true the y range is kept as it is when data sets are hidden (stacked area, line, radar). */
    public boolean retainScale;

    /**
     * Maps position (0, 1, 2 …) to x category in the order prepareXYValues built; that position is
     * the x that category entries get.
     */
    private final LinkedHashMap<Double, String> xUniqueStrings = new LinkedHashMap<>();
    /**
     * For each y axis, maps position to y category, in the same way as xUniqueStrings.
     */
    private final HashMap<Integer, LinkedHashMap<Double, String>> yUniqueStrings = new HashMap<>();
    /**
     * Categories to place first, in this order, before those met in the data; null means data
     * order only.
     */
    private List<String> defaultXStringOrder;
    private final HashMap<Integer, List<String>> defaultYStringOrder = new HashMap<>();

    /**
     * Keyed by axis index and filled by updateYMinMax; holds NaN when the axis has no visible y.
     */
    private final HashMap<Integer, Double> minYValues = new HashMap<>();
    private final HashMap<Integer, Double> maxYValues = new HashMap<>();

    /**
     * Slot groups of positions in dataSets; empty until prepareCurrentBarGrouping runs.
     */
    private int[][] currentStackGrouping = new int[0][];
    private int[][] barGroup = new int[0][];
    /**
     * Bar centre offset per data set from prepareGroupXYValues; each call replaces the values for
     * the sets it places and does not clear the others.
     */
    private final HashMap<DataSet, Double> groupXOffsets = new HashMap<>();
    private boolean highlightEnabled = true;

    public ChartData(List<DataSet> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    public ChartData(DataSet... dataSets) {
        // Copies the array into a resizable list, so sets can be added later.
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public DataSet getDataSetByIndex(int index) {
        // An out-of-range index gives null rather than an exception; getEntryForHighlight relies
        // on that.
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getIndexOfDataSet(DataSet dataSet) {
        return dataSets.indexOf(dataSet);
    }

    /**
     * Also true when there are no data sets; hidden sets count too, since only their entries are
     * checked.
     */
    public boolean isEmpty() {
        for (DataSet set : dataSets) {
            if (!set.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public Set<ZChart.ChartType> getDatasetTypes() {
        // LinkedHashSet keeps the types in first-seen order and without duplicates.
        Set<ZChart.ChartType> types = new LinkedHashSet<>();
        for (DataSet set : dataSets) {
            types.add(set.chartType);
        }
        return types;
    }

    public ArrayList<DataSet> getDataSetByType(ZChart.ChartType type) {
        ArrayList<DataSet> out = new ArrayList<>();
        for (DataSet set : dataSets) {
            if (set.chartType == type) {
                out.add(set);
            }
        }
        return out;
    }

    /** The data sets of {@code type} among {@code sets}. */
    public static List<DataSet> getDataSetByType(List<DataSet> sets, ZChart.ChartType type) {
        List<DataSet> out = new ArrayList<>();
        for (DataSet set : sets) {
            if (set.chartType == type) {
                out.add(set);
            }
        }
        return out;
    }

    /**
     * Keeps the visible sets of the type in list order, from any list, not only this chart's.
     */
    public static ArrayList<DataSet> getVisibleDataSetByType(List<DataSet> sets, ZChart.ChartType type) {
        ArrayList<DataSet> out = new ArrayList<>();
        for (DataSet set : sets) {
            if (set.chartType == type && set.isVisible()) {
                out.add(set);
            }
        }
        return out;
    }

    public int getVisibleDataSetCount() {
        return getVisibleDataSetCount(dataSets);
    }

    public int getVisibleDataSetCount(List<DataSet> sets) {
        int count = 0;
        for (DataSet set : sets) {
            if (set.isVisible()) {
                count++;
            }
        }
        return count;
    }

    public int getVisibleEntryCount() {
        int count = 0;
        for (DataSet set : dataSets) {
            if (set.isVisible()) {
                // An entry counts only when both it and its set are visible.
                for (Entry e : set.getValues()) {
                    if (e.isVisible) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public DataSet getDataSetForEntry(Entry entry) {
        return getDataSetForEntry(dataSets, entry);
    }

    public DataSet getDataSetForEntry(List<DataSet> sets, Entry entry) {
        for (DataSet set : sets) {
            if (set.contains(entry)) {
                return set;
            }
        }
        return null;
    }

    /** The data set that holds {@code entry} itself or under one of its entries (nested rings). */
    public DataSet getDataSetForChildEntry(Entry entry) {
        // Checks each top-level entry and then its children depth first; matching is by identity
        // (==), not equals.
        for (DataSet set : dataSets) {
            for (Entry e : set.getValues()) {
                if (e == entry || containsChild(e, entry)) {
                    return set;
                }
            }
        }
        return null;
    }

    /**
     * Recurses through childEntries to any depth.
     */
    private static boolean containsChild(Entry parent, Entry entry) {
        for (Entry child : parent.childEntries) {
            if (child == entry || containsChild(child, entry)) {
                return true;
            }
        }
        return false;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        // Null when the highlight's data set index is out of range, and null from getEntryForIndex
        // when its data index is.
        DataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        return set.getEntryForIndex(highlight.getDataIndex());
    }

    // ---- ranges ----

    public double getYMin() {
        // NaN seeds the search, so hidden sets and sets with no visible y are skipped, and a chart
        // with nothing to measure gives NaN.
        double min = Double.NaN;
        for (DataSet set : dataSets) {
            double v = set.getYMin();
            if (set.isVisible() && !Double.isNaN(v) && (Double.isNaN(min) || v < min)) {
                min = v;
            }
        }
        return min;
    }

    public double getYMax() {
        double max = Double.NaN;
        for (DataSet set : dataSets) {
            double v = set.getYMax();
            if (set.isVisible() && !Double.isNaN(v) && (Double.isNaN(max) || v > max)) {
                max = v;
            }
        }
        return max;
    }

    /** The smallest y of the axis, as last computed (updateYMinMax) or set. */
    public double getYMin(int axisIndex) {
        // An axis that is missing gives NaN, as does one computed with no visible values.
        Double v = minYValues.get(axisIndex);
        return v == null ? Double.NaN : v;
    }

    public double getYMax(int axisIndex) {
        Double v = maxYValues.get(axisIndex);
        return v == null ? Double.NaN : v;
    }

    public HashMap<Integer, Double> getMinYValues() {
        return minYValues;
    }

    public HashMap<Integer, Double> getMaxYValues() {
        return maxYValues;
    }

    /** Computes the y range of each axis in {@code axisIndices} over the visible sets in {@code sets}. */
    public void updateYMinMax(List<Integer> axisIndices, List<DataSet> sets) {
        // Each listed axis is recomputed from NaN, so an earlier range never carries over. Sets on
        // other axes and hidden sets are skipped. Example: visible sets on axis 0 with y ranges
        // 2..5 and −1..3 give min −1 and max 5.
        for (Integer axis : axisIndices) {
            double min = Double.NaN;
            double max = Double.NaN;
            for (DataSet set : sets) {
                if (set.getAxisIndex() != axis || !set.isVisible()) {
                    continue;
                }
                double smin = set.getYMin();
                double smax = set.getYMax();
                if (!Double.isNaN(smin) && (Double.isNaN(min) || smin < min)) {
                    min = smin;
                }
                if (!Double.isNaN(smax) && (Double.isNaN(max) || smax > max)) {
                    max = smax;
                }
            }
            minYValues.put(axis, min);
            maxYValues.put(axis, max);
        }
    }

    /**
     * Unlike getYMin, hidden data sets count here.
     */
    public double getXMin() {
        double min = Double.NaN;
        for (DataSet set : dataSets) {
            double v = set.getXMin();
            if (!Double.isNaN(v) && (Double.isNaN(min) || v < min)) {
                min = v;
            }
        }
        return min;
    }

    public double getXMax() {
        double max = Double.NaN;
        for (DataSet set : dataSets) {
            double v = set.getXMax();
            if (!Double.isNaN(v) && (Double.isNaN(max) || v > max)) {
                max = v;
            }
        }
        return max;
    }

    // ---- categories ----

    /** The x categories, keyed by their position on the axis. */
    public LinkedHashMap<Double, String> getXUniqueStrings() {
        return xUniqueStrings;
    }

    /** The y categories of axis {@code axisIndex}, keyed by their position. */
    public LinkedHashMap<Double, String> getYUniqueStrings(int axisIndex) {
        // Creates and stores an empty map for an axis not seen before, so later calls return the
        // same map and a caller can fill it.
        LinkedHashMap<Double, String> map = yUniqueStrings.get(axisIndex);
        if (map == null) {
            map = new LinkedHashMap<>();
            yUniqueStrings.put(axisIndex, map);
        }
        return map;
    }

    public void setDefaultUniqueXStringOrder(List<String> order) {
        this.defaultXStringOrder = order;
        // Rebuilds the categories at once, which rewrites the x of every category entry.
        prepareXYValues();
    }

    public void setDefaultUniqueYStringOrder(int axisIndex, List<String> order) {
        defaultYStringOrder.put(axisIndex, order);
        prepareXYValues();
    }

    /**
     * Collects the categories (in the custom order first, then as met) and gives each category
     * entry the x of its category; y categories (entries with a y string) get their y likewise.
     */
    public void prepareXYValues() {
        // The custom order seeds the list, so its strings take the first positions even if no
        // entry uses them; strings not in it follow in the order met. Example: order [B, A] with
        // entries C and A gives B=0, A=1, C=2, so the entry C gets x 2.
        List<String> xs = new ArrayList<>();
        if (defaultXStringOrder != null) {
            xs.addAll(defaultXStringOrder);
        }
        HashMap<Integer, List<String>> ys = new HashMap<>();
        for (DataSet set : dataSets) {
            // Each axis's list is created, and seeded with that axis's custom order, when the
            // first set on that axis is met.
            List<String> yList = ys.get(set.getAxisIndex());
            if (yList == null) {
                yList = new ArrayList<>();
                List<String> order = defaultYStringOrder.get(set.getAxisIndex());
                if (order != null) {
                    yList.addAll(order);
                }
                ys.put(set.getAxisIndex(), yList);
            }
            for (Entry e : set.getValues()) {
                String x = e.getxString();
                if (x != null && !xs.contains(x)) {
                    xs.add(x);
                }
                String y = e.getyString();
                if (y != null && !yList.contains(y)) {
                    yList.add(y);
                }
            }
        }
        xUniqueStrings.clear();
        for (int i = 0; i < xs.size(); i++) {
            xUniqueStrings.put((double) i, xs.get(i));
        }
        // Cleared and refilled from the lists just built, so axes no longer in use lose their map.
        yUniqueStrings.clear();
        for (Integer axis : ys.keySet()) {
            LinkedHashMap<Double, String> map = getYUniqueStrings(axis);
            List<String> yList = ys.get(axis);
            for (int i = 0; i < yList.size(); i++) {
                map.put((double) i, yList.get(i));
            }
        }
        for (DataSet set : dataSets) {
            List<String> yList = ys.get(set.getAxisIndex());
            for (Entry e : set.getValues()) {
                if (e.getxString() != null) {
                    // indexOf always finds the string, since every x string met was added to xs
                    // above.
                    e.setX(xs.indexOf(e.getxString()));
                }
                // An entry with a y string has its y replaced by the category position, so its
                // earlier y value is overwritten.
                if (e.getyString() != null && yList != null) {
                    e.setY(yList.indexOf(e.getyString()));
                }
            }
        }
    }

    // ---- bar grouping ----

    /** The data sets (positions in the list) that stack on each other: one group per bar slot. */
    public int[][] getCurrentStackGrouping() {
        return currentStackGrouping;
    }

    /** The groups of more than one data set (stacks) among the bar slots. */
    public int[][] getBarGroup() {
        return barGroup;
    }

    /** Stacked: all visible sets of {@code type} share one slot; else each visible set has its own. */
    public void prepareCurrentBarGrouping(ZChart.ChartType type, boolean isStack) {
        // Holds positions in the full dataSets list, not among the visible sets, so the groups
        // index dataSets directly.
        List<Integer> visible = new ArrayList<>();
        for (int i = 0; i < dataSets.size(); i++) {
            DataSet set = dataSets.get(i);
            if (set.chartType == type && set.isVisible()) {
                visible.add(i);
            }
        }
        // Stacked: a single slot holds every visible set of the type, and barGroup keeps it only
        // when it has two or more sets. Example: visible sets at 0, 2 and 3 give grouping
        // [[0,2,3]] and barGroup [[0,2,3]].
        if (isStack && !visible.isEmpty()) {
            int[] group = new int[visible.size()];
            for (int i = 0; i < group.length; i++) {
                group[i] = visible.get(i);
            }
            currentStackGrouping = new int[][]{group};
            barGroup = group.length > 1 ? new int[][]{group} : new int[0][];
        } else {
            // Not stacked, or no visible set: one slot per visible set, e.g. [[0],[2],[3]], and no
            // stack groups; with none visible, both are empty.
            currentStackGrouping = new int[visible.size()][];
            for (int i = 0; i < visible.size(); i++) {
                currentStackGrouping[i] = new int[]{visible.get(i)};
            }
            barGroup = new int[0][];
        }
    }

    /**
     * Where each bar slot sits inside its x unit: the slots, each {@code barWidth} wide with
     * {@code barSpace} between them, are centred on the x value ({@code groupSpace} on the sides).
     */
    public void prepareGroupXYValues(ZChart.ChartType type, float barWidth, float barSpace, float groupSpace) {
        // Reads the grouping from prepareCurrentBarGrouping, so that must run first.
        int slots = currentStackGrouping.length;
        double slot = barWidth + barSpace;
        // Offsets are centred on zero. With 3 slots, barWidth 0.2 and barSpace 0.05, slot = 0.25
        // and start = −0.375 + 0.125 = −0.25, which gives offsets −0.25, 0 and 0.25.
        double start = -(slots * slot) / 2.0 + slot / 2.0;
        for (int i = 0; i < slots; i++) {
            for (int index : currentStackGrouping[i]) {
                DataSet set = getDataSetByIndex(index);
                // Only sets of the given type get an offset.
                if (set != null && set.chartType == type) {
                    groupXOffsets.put(set, start + i * slot);
                }
            }
        }
    }

    /** The offset from the x value of the centre of this data set's bars (0 when not grouped). */
    public double getGroupXOffset(DataSet set) {
        Double v = groupXOffsets.get(set);
        // 0 for a set that was never placed, so its bars draw at their own x.
        return v == null ? 0 : v;
    }

    public void notifyDataChanged() {
        // Categories come first: they rewrite entry x and y, which the ranges below read.
        prepareXYValues();
        List<Integer> axes = new ArrayList<>();
        for (DataSet set : dataSets) {
            if (!axes.contains(set.getAxisIndex())) {
                axes.add(set.getAxisIndex());
            }
        }
        // Each axis appears once and is processed in ascending order.
        Collections.sort(axes);
        updateYMinMax(axes, dataSets);
    }

    // ---- value labels, applied to every data set ----

    public void setDrawValues(boolean enabled) {
        // Sets the flag on each current set; sets added later keep their own setting.
        for (DataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public float getValueTextSize() {
        // Reads the first set only; with no sets it gives 0, and the typeface and formatter
        // getters give null.
        return dataSets.isEmpty() ? 0f : dataSets.get(0).getValueTextSize();
    }

    public Typeface getValueTypeface() {
        return dataSets.isEmpty() ? null : dataSets.get(0).getValueTypeface();
    }

    public int getValueTextColor() {
        return dataSets.isEmpty() ? 0 : dataSets.get(0).getValueTextColor();
    }

    public void setValueTextSize(float size) {
        for (DataSet set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (DataSet set : dataSets) {
            set.setValueTypeface(typeface);
        }
    }

    public void setValueTextColor(int color) {
        for (DataSet set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public ValueFormatter getValueFormatter() {
        return dataSets.isEmpty() ? null : dataSets.get(0).getValueFormatter();
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (DataSet set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }
}

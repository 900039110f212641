package com.zoho.charts.plot.utils;

import android.graphics.RectF;

import com.drararex.core.utils.FSize;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps data labels from overlapping: the screen areas taken by the labels placed so far, and per
 * entry whether its label was skipped or where it was put (its offset from its shape), so that a
 * label keeps its place while the chart scrolls.
 */
public final class ScreenPxMapper {

    public static boolean isRotated;

    private static final List<RectF> occupied = new ArrayList<>();
    private static final HashMap<DataSet, HashMap<Entry, Point>> labelOffsets = new HashMap<>();
    private static final HashMap<DataSet, HashSet<Entry>> skipped = new HashMap<>();
    private static int width;
    private static int height;
    private static float transX;
    private static float transY;
    private static float scaleX = 1f;
    private static float scaleY = 1f;

    private ScreenPxMapper() {
    }

    /** Starts over for a chart of the given size. */
    public static void initializePxArray(ZChart chart, int w, int h) {
        width = w;
        height = h;
        resetVisibleLabelMapping();
        labelOffsets.clear();
        skipped.clear();
    }

    /** A changed pan keeps the remembered placements (they are offsets from the shapes). */
    public static void updateTranslationValue(boolean rotated, float tx, float ty) {
        isRotated = rotated;
        transX = tx;
        transY = ty;
    }

    /** A changed zoom voids the remembered placements. */
    public static void updateScaleValue(boolean rotated, float sx, float sy) {
        isRotated = rotated;
        if (sx != scaleX || sy != scaleY) {
            labelOffsets.clear();
            skipped.clear();
        }
        scaleX = sx;
        scaleY = sy;
    }

    /** Forgets the areas taken on screen (before the labels are placed again). */
    public static void resetVisibleLabelMapping() {
        occupied.clear();
    }

    public static boolean isLabelSkippedForData(DataSet dataSet, Entry entry) {
        HashSet<Entry> set = skipped.get(dataSet);
        return set != null && set.contains(entry);
    }

    public static void skipLabelForData(DataSet dataSet, Entry entry) {
        HashSet<Entry> set = skipped.get(dataSet);
        if (set == null) {
            set = new HashSet<>();
            skipped.put(dataSet, set);
        }
        set.add(entry);
    }

    public static Point getLabelOffsetForData(DataSet dataSet, Entry entry) {
        HashMap<Entry, Point> map = labelOffsets.get(dataSet);
        return map == null ? null : map.get(entry);
    }

    public static void setLabelOffsetForData(DataSet dataSet, Entry entry, Point offset) {
        HashMap<Entry, Point> map = labelOffsets.get(dataSet);
        if (map == null) {
            map = new HashMap<>();
            labelOffsets.put(dataSet, map);
        }
        map.put(entry, offset);
    }

    private static boolean overlaps(RectF bound) {
        for (RectF r : occupied) {
            if (RectF.intersects(r, bound)) {
                return true;
            }
        }
        return false;
    }

    /** Takes the label's area when it overlaps no label placed before: the label, or null when it overlaps. */
    public static TextShape checkIfOverlap(TextShape label) {
        RectF bound = label.getBound();
        if (overlaps(bound)) {
            return null;
        }
        occupied.add(bound);
        return label;
    }

    /**
     * Places a bar's label: where it is if free, else moved by its own height (its width on a
     * rotated chart) up to {@code steps} times, away from the bar's end ({@code isReverse}:
     * towards smaller pixels), staying inside {@code bound}. The place, or null when none is free.
     */
    public static MPPointF stepAndPositionForBar(TextShape label, RectF bound, int steps, boolean isReverse, boolean align) {
        float x = label.getX();
        float y = label.getY();
        RectF textBound = label.getBound();
        float step = isRotated ? textBound.width() : textBound.height();
        float direction = isReverse ? -1f : 1f;
        for (int i = 0; i <= Math.max(0, steps); i++) {
            float shift = i * step * direction;
            if (isRotated) {
                label.setX(x + shift);
            } else {
                label.setY(y + shift);
            }
            RectF b = label.getBound();
            boolean inside = bound == null || (bound.contains(b.centerX(), b.centerY()));
            if (inside && !overlaps(b)) {
                occupied.add(b);
                return MPPointF.getInstance(label.getX(), label.getY());
            }
        }
        label.setX(x);
        label.setY(y);
        return null;
    }

    /**
     * Places a point's label: above the point if free, else below it ({@code yOffset} plus the
     * label's height away), inside {@code contentRect}. The place, or null when neither is free.
     */
    public static MPPointF stepAndPositionForPointCharts(TextShape label, RectF contentRect, FSize size, float yOffset, int steps, boolean align) {
        float y = label.getY();
        float h = size != null ? size.height : label.getBound().height();
        float[] candidates = {y, y + 2 * yOffset + h};
        for (int i = 0; i < candidates.length && i <= Math.max(1, steps + 1); i++) {
            label.setY(candidates[i]);
            RectF b = label.getBound();
            boolean inside = contentRect == null || contentRect.contains(b.centerX(), b.centerY());
            if (inside && !overlaps(b)) {
                occupied.add(b);
                return MPPointF.getInstance(label.getX(), label.getY());
            }
        }
        label.setY(y);
        return null;
    }
}

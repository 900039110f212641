package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.DataPlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bar geometry and bar animations. A bar is stored as a rectangle (x, y, width, height); on a
 * rotated chart the value axis runs along x, so "y" and "height" (along the value axis) are the
 * stored x and width.
 */
public final class BarHelper {

    private static final int DIMMED_ALPHA = 70;

    private BarHelper() {
    }

    public static float getX(boolean rotated, BarShape shape) {
        return rotated ? shape.getY() : shape.getX();
    }

    public static float getY(boolean rotated, BarShape shape) {
        return rotated ? shape.getX() : shape.getY();
    }

    public static float getWidth(boolean rotated, BarShape shape) {
        return rotated ? shape.getHeight() : shape.getWidth();
    }

    public static float getHeight(boolean rotated, BarShape shape) {
        return rotated ? shape.getWidth() : shape.getHeight();
    }

    public static float getHeight(boolean rotated, RectF rect) {
        return rotated ? rect.width() : rect.height();
    }

    public static void setX(boolean rotated, BarShape shape, float value) {
        if (rotated) {
            shape.setY(value);
        } else {
            shape.setX(value);
        }
    }

    public static void setY(boolean rotated, BarShape shape, float value) {
        if (rotated) {
            shape.setX(value);
        } else {
            shape.setY(value);
        }
    }

    public static void setWidth(boolean rotated, BarShape shape, float value) {
        if (rotated) {
            shape.setHeight(value);
        } else {
            shape.setWidth(value);
        }
    }

    public static void setHeight(boolean rotated, BarShape shape, float value) {
        if (rotated) {
            shape.setWidth(value);
        } else {
            shape.setHeight(value);
        }
    }

    /** Whether (x, y) lies on the bar (its bound, with no orientation swap needed). */
    public static boolean barContains(RectF bound, boolean rotated, float x, float y) {
        return bound != null && bound.contains(x, y);
    }

    /**
     * Where a bar grows from along the value axis. With no previous base (NaN): the bar's own
     * base, the end nearer the axis (the bottom of an upright bar, its left on a rotated chart,
     * mirrored on an inverted axis). With a previous base: the far end of this bar when stacked
     * on it, which is the base of the next bar of the stack.
     */
    public static float getBase(BarShape shape, float previousBase, boolean inverted, boolean rotated) {
        float start = getY(rotated, shape);
        float length = getHeight(rotated, shape);
        // Upright bars grow upwards (towards smaller y); rotated bars grow to the right.
        boolean growsTowardsSmaller = rotated == inverted;
        if (Float.isNaN(previousBase)) {
            return growsTowardsSmaller ? start + length : start;
        }
        return growsTowardsSmaller ? previousBase - Math.abs(length) : previousBase + Math.abs(length);
    }

    /** Moves each bar between its first and its target position and length by {@code fraction}. */
    public static void interpolateYHeightValues(ZChart chart, List<BarShape> shapes,
                                                HashMap<Entry, Float> initialY, HashMap<Entry, Float> initialHeight,
                                                HashMap<Entry, Float> targetY, HashMap<Entry, Float> targetHeight,
                                                float fraction) {
        boolean rotated = chart.isRotated();
        for (BarShape shape : shapes) {
            Object data = shape.getData();
            if (!(data instanceof Entry)) {
                continue;
            }
            Entry entry = (Entry) data;
            Float y0 = initialY.get(entry);
            Float y1 = targetY.get(entry);
            Float h0 = initialHeight.get(entry);
            Float h1 = targetHeight.get(entry);
            if (y0 != null && y1 != null) {
                setY(rotated, shape, y0 + (y1 - y0) * fraction);
            }
            if (h0 != null && h1 != null) {
                setHeight(rotated, shape, h0 + (h1 - h0) * fraction);
            }
        }
        chart.invalidate();
    }

    private static List<IShape> shapesOf(ZChart chart, ZChart.ChartType type) {
        IPlotObject plotObject = chart.getPlotObjects().get(type);
        if (plotObject instanceof DataPlotObject && ((DataPlotObject) plotObject).getPlotSeries() != null) {
            return ((DataPlotObject) plotObject).getPlotSeries().getShapeList();
        }
        return new ArrayList<>();
    }

    /** The bars of {@code type} whose entry is in category {@code xString}. */
    public static ArrayList<BarShape> findXBarShapes(ZChart chart, String xString, ZChart.ChartType type) {
        ArrayList<BarShape> out = new ArrayList<>();
        for (IShape shape : shapesOf(chart, type)) {
            if (shape instanceof BarShape && ((BarShape) shape).getData() instanceof Entry) {
                Entry entry = (Entry) ((BarShape) shape).getData();
                if (xString != null && xString.equals(entry.getxString())) {
                    out.add((BarShape) shape);
                }
            }
        }
        return out;
    }

    /** The bars of category {@code xValue} among {@code shapes}, by the y axis of their data set (-1: none). */
    public static HashMap<Integer, ArrayList<BarShape>> findXBarShapes(ChartData data, List<DataSet> dataSets,
                                                                       List<IShape> shapes, String xValue) {
        HashMap<Integer, ArrayList<BarShape>> out = new HashMap<>();
        for (IShape shape : shapes) {
            if (!(shape instanceof BarShape) || !(((BarShape) shape).getData() instanceof Entry)) {
                continue;
            }
            Entry entry = (Entry) ((BarShape) shape).getData();
            if (xValue == null || !xValue.equals(entry.getxString())) {
                continue;
            }
            DataSet set = data.getDataSetForEntry(dataSets, entry);
            int axis = set == null ? -1 : set.getAxisIndex();
            ArrayList<BarShape> list = out.get(axis);
            if (list == null) {
                list = new ArrayList<>();
                out.put(axis, list);
            }
            list.add((BarShape) shape);
        }
        return out;
    }

    /** For the bars of the sets being removed: their target is zero length at their own base. */
    public static void prepareStackSetRemoveInterpolateValues(ZChart chart, List<DataSet> dataSets,
                                                              HashMap<Entry, Float> initialHeight, ZChart.ChartType type,
                                                              HashMap<Entry, Float> targetY, HashMap<Entry, Float> targetHeight) {
        boolean rotated = chart.isRotated();
        for (IShape shape : shapesOf(chart, type)) {
            if (!(shape instanceof BarShape) || !(((BarShape) shape).getData() instanceof Entry)) {
                continue;
            }
            BarShape bar = (BarShape) shape;
            Entry entry = (Entry) bar.getData();
            for (DataSet set : dataSets) {
                if (set.contains(entry)) {
                    Float h = initialHeight.get(entry);
                    float height = h != null ? h : getHeight(rotated, bar);
                    targetY.put(entry, getY(rotated, bar) + (rotated ? 0 : height));
                    targetHeight.put(entry, 0f);
                    break;
                }
            }
        }
    }

    /** Hides the data sets, animating their bars away over {@code duration} ms. */
    public static void disableDataSets(final ZChart chart, final List<DataSet> dataSets, long duration) {
        List<BarShape> bars = new ArrayList<>();
        for (DataSet set : dataSets) {
            for (ZChart.ChartType type : chart.getPlotObjects().keySet()) {
                for (IShape shape : shapesOf(chart, type)) {
                    if (shape instanceof BarShape && set.contains((Entry) ((BarShape) shape).getData())) {
                        bars.add((BarShape) shape);
                    }
                }
            }
        }
        AnimatorSet set = getRemoveShapeByHeightAnimation(chart, bars, duration);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (DataSet dataSet : dataSets) {
                    dataSet.setVisible(false);
                }
                chart.notifyDataSetChanged(true);
            }
        });
        set.start();
    }

    /** Shrinks the bars to zero length towards their base. */
    public static AnimatorSet getRemoveShapeByHeightAnimation(final ZChart chart, final List<BarShape> shapes, long duration) {
        final boolean rotated = chart.isRotated();
        final float[] startHeight = new float[shapes.size()];
        final float[] startY = new float[shapes.size()];
        for (int i = 0; i < shapes.size(); i++) {
            startHeight[i] = getHeight(rotated, shapes.get(i));
            startY[i] = getY(rotated, shapes.get(i));
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                for (int i = 0; i < shapes.size(); i++) {
                    BarShape shape = shapes.get(i);
                    float h = startHeight[i] * (1 - f);
                    setHeight(rotated, shape, h);
                    if (!rotated) {
                        setY(rotated, shape, startY[i] + (startHeight[i] - h));
                    }
                }
                chart.invalidate();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(duration);
        return set;
    }

    /** Dims every bar of {@code type} outside {@code dataSet} (null: none dimmed) and remembers the choice. */
    public static void highlightDataSet(ZChart chart, DataSet dataSet, ZChart.ChartType type) {
        for (IShape shape : shapesOf(chart, type)) {
            if (shape instanceof AbstractShape) {
                Object data = ((AbstractShape) shape).getData();
                boolean in = dataSet == null || (data instanceof Entry && dataSet.contains((Entry) data));
                ((AbstractShape) shape).setAlpha(in ? 255 : DIMMED_ALPHA);
            }
        }
        chart.updateLastSelectedDataSet(dataSet);
        chart.invalidate();
    }

    /** Dims every bar of {@code type} whose entry is not among {@code entries} (null or empty: none dimmed). */
    public static void highlightEntries(ZChart chart, List<Entry> entries, ZChart.ChartType type) {
        boolean none = entries == null || entries.isEmpty();
        for (IShape shape : shapesOf(chart, type)) {
            if (shape instanceof AbstractShape) {
                Object data = ((AbstractShape) shape).getData();
                boolean in = none || entries.contains(data);
                ((AbstractShape) shape).setAlpha(in ? 255 : DIMMED_ALPHA);
            }
        }
        chart.invalidate();
    }
}

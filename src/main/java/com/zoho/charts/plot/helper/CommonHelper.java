package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.AbstractShape;

import java.util.List;

/** Adding, removing and animating that all chart types share. */
public final class CommonHelper {

    private CommonHelper() {
    }

    /** An animator that only redraws the chart on each frame (a placeholder in animator sets). */
    public static ValueAnimator getInvalidateAnimator(final ZChart chart) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                chart.invalidate();
            }
        });
        return animator;
    }

    /**
     * Fades the shapes from {@code from} to {@code to}: values up to 1 are fractions of full
     * opacity, larger ones are alpha values (0..255).
     */
    public static ValueAnimator getInterpolateAlphaAnimation(final List<? extends AbstractShape> shapes, final ZChart chart,
                                                             float from, float to) {
        final float fromAlpha = from <= 1f ? from * 255f : from;
        final float toAlpha = to <= 1f ? to * 255f : to;
        ValueAnimator animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = Math.round((float) animation.getAnimatedValue());
                for (AbstractShape shape : shapes) {
                    if (shape != null) {
                        shape.setAlpha(alpha);
                    }
                }
                chart.invalidate();
            }
        });
        return animator;
    }

    /** The pixel (x, y) relative to the content's origin: the pivot of the view port's matrices. */
    public static MPPointF getTrans(ZChart chart, float x, float y) {
        return MPPointF.getInstance(x - chart.getViewPortHandler().offsetLeft(), y - chart.getViewPortHandler().offsetTop());
    }

    /** Shows the data sets (adding those the chart does not have), fading the chart in over {@code duration} ms. */
    public static void addDataSets(final ZChart chart, final List<DataSet> dataSets, long duration) {
        for (DataSet set : dataSets) {
            if (!chart.getData().getDataSets().contains(set)) {
                chart.getData().getDataSets().add(set);
            }
            set.setVisible(true);
        }
        refreshWithFade(chart, duration, new Runnable() {
            @Override
            public void run() {
                if (chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryAdded(chart, null, dataSets, true);
                }
            }
        });
    }

    /** Shows the entries (adding each to the data set of its kind when it has none), then redraws. */
    public static void addEntries(final ZChart chart, final List<Entry> entries, long duration) {
        for (Entry entry : entries) {
            entry.isVisible = true;
            if (chart.getData().getDataSetForEntry(entry) == null && chart.getData().getDataSetCount() > 0) {
                chart.getData().getDataSetByIndex(0).addEntry(entry);
            }
        }
        refreshWithFade(chart, duration, new Runnable() {
            @Override
            public void run() {
                if (chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryAdded(chart, entries, null, false);
                }
            }
        });
    }

    /** Hides the data sets, fading the chart over {@code duration} ms. */
    public static void removeDataSets(final ZChart chart, final List<DataSet> dataSets, long duration) {
        for (DataSet set : dataSets) {
            set.setVisible(false);
        }
        refreshWithFade(chart, duration, new Runnable() {
            @Override
            public void run() {
                if (chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryDeleted(chart, null, dataSets, true);
                }
            }
        });
    }

    /** Hides the entries, then redraws. */
    public static void removeEntries(final ZChart chart, final List<Entry> entries, long duration) {
        for (Entry entry : entries) {
            entry.isVisible = false;
        }
        refreshWithFade(chart, duration, new Runnable() {
            @Override
            public void run() {
                if (chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryDeleted(chart, entries, null, false);
                }
            }
        });
    }

    private static void refreshWithFade(final ZChart chart, long duration, final Runnable onEnd) {
        chart.setTouchEnabled(false);
        chart.notifyDataSetChanged(true);
        ValueAnimator animator = getInvalidateAnimator(chart);
        animator.setDuration(Math.max(0, duration));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                onEnd.run();
            }
        });
        animator.start();
    }

    /**
     * The first animation of bar, line and area charts: the plot grows from the value axis' base
     * over {@code duration} ms (the chart is scaled along the value axis from 0 to 1).
     */
    public static void performInitialAnimationForAxisCharts(final ZChart chart, Animator.AnimatorListener listener, long duration) {
        final boolean rotated = chart.isRotated();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                if (rotated) {
                    chart.setPivotX(chart.getViewPortHandler().contentLeft());
                    chart.setScaleX(f);
                } else {
                    chart.setPivotY(chart.getViewPortHandler().contentBottom());
                    chart.setScaleY(f);
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}

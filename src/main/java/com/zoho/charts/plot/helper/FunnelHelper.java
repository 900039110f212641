/*
 * Animates funnel slices when the funnel's data changes. getFunnelSeries gives the funnel's series
 * and creates an empty one the first time. Adding and removing entries are passed to CommonHelper.
 * doFilterAnimation pairs each new slice with the old slice that holds the same data object. It
 * copies both outlines into point arrays before it starts, then moves the outline points between
 * them on every frame. New slices without a usable match fade in instead. Touch stays off until
 * the animation ends.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

/** Funnel slices: their series, their data changes and the morph from the old slices to the new. */
public class FunnelHelper {

    /**
     * Returns null when the chart has no funnel plot object; otherwise the result is never null.
     */
    public static PlotSeries getFunnelSeries(ZChart chart) {
        FunnelPlotObject plotObject = (FunnelPlotObject) chart.getPlotObjects().get(ZChart.ChartType.FUNNEL);
        if (plotObject == null) return null;
        if (plotObject.getFunnelSeries() == null) plotObject.setFunnelSeries(new PlotSeries());
        return plotObject.getFunnelSeries();
    }

    /**
     * Visibility change, redraw and listener callback happen in CommonHelper.addEntries; the
     * funnel adds nothing of its own.
     */
    public static void addEntries(List<Entry> entries, ZChart chart, long duration) {
        CommonHelper.addEntries(chart, entries, duration);
    }

    public static void removeEntries(List<Entry> entries, ZChart chart, long duration) {
        CommonHelper.removeEntries(chart, entries, duration);
    }

    /**
     * Morphs the slices: each new slice with an old slice of the same entry moves its outline from
     * the old points to its own; a slice without one (the filtered-in slice, or all new slices
     * when {@code isAdd}) fades in. Touch is off while it runs.
     */
    public static void doFilterAnimation(DataPathShape selectedShape, final ZChart chart, long duration,
                                         List<IShape> fromShapes, List<IShape> toShapes, boolean isAdd) {
        // from, to and moving are parallel lists: index i of each refers to the same slice.
        final List<float[]> from = new ArrayList<>();
        final List<float[]> to = new ArrayList<>();
        final List<DataPathShape> moving = new ArrayList<>();
        final List<AbstractShape> fading = new ArrayList<>();
        for (IShape shape : toShapes) {
            if (!(shape instanceof DataPathShape)) continue;
            DataPathShape newShape = (DataPathShape) shape;
            DataPathShape oldShape = null;
            for (IShape candidate : fromShapes) {
                // Matching compares the data references with ==, not equals, so only the same
                // Entry object counts as the same slice.
                if (candidate instanceof DataPathShape && ((DataPathShape) candidate).getData() == newShape.getData()) {
                    oldShape = (DataPathShape) candidate;
                    break;
                }
            }
            // The point counts must be equal because points are interpolated index by index; a
            // slice whose outline changed length fades in instead.
            if (oldShape != null && oldShape.listOfPath.size() == newShape.listOfPath.size()) {
                moving.add(newShape);
                // Both outlines are copied now because the update loop writes into newShape's own
                // points, which would otherwise lose the target positions.
                from.add(points(oldShape));
                to.add(points(newShape));
            } else {
                fading.add(newShape);
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                for (int i = 0; i < moving.size(); i++) {
                    float[] a = from.get(i), b = to.get(i);
                    List<DataPathShape.PathObject> path = moving.get(i).listOfPath;
                    for (int j = 0; j < path.size(); j++) {
                        // Linear interpolation per coordinate, e.g. old x 10, new x 30 and
                        // fraction 0.25 give x 15; at fraction 1 each point sits exactly at its
                        // new place.
                        path.get(j).x = a[2 * j] + (b[2 * j] - a[2 * j]) * f;
                        path.get(j).y = a[2 * j + 1] + (b[2 * j + 1] - a[2 * j + 1]) * f;
                    }
                }
                // Unmatched slices go from alpha 0 to 255, e.g. fraction 0.5 gives 127 after
                // truncation.
                for (AbstractShape shape : fading) shape.setAlpha((int) (255 * f));
                chart.invalidate();
            }
        });
        // Touch is turned off before start and back on in the end listener, so taps cannot act on
        // half-moved slices.
        chart.setTouchEnabled(false);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                chart.invalidate();
            }
        });
        animator.start();
    }

    /**
     * Flattens the outline as x0, y0, x1, y1 and so on, e.g. three points give an array of length
     * 6.
     */
    private static float[] points(DataPathShape shape) {
        float[] points = new float[shape.listOfPath.size() * 2];
        for (int i = 0; i < shape.listOfPath.size(); i++) {
            points[2 * i] = shape.listOfPath.get(i).x;
            points[2 * i + 1] = shape.listOfPath.get(i).y;
        }
        return points;
    }
}

/*
 * Captures the shape lists from before the layout changed, plus the added entries and their node
 * names. When run, it first unhooks itself as the prepared-shapes callback, so a later preparation
 * does not start it again. It then hides the added shapes, builds align animators from the old
 * shapes to the current ones, and chains the add animation on the end of the align set. All fields
 * are final and only read, both by run and by the two listeners it creates.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.SankeyPlotObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Runs once the sankey layout with the added entries is ready (SankeyHelper.addEntries): the new
 * links and nodes are hidden while the existing ones glide from the old layout (half the
 * duration), then the new ones fade in (the other half). Touch is off meanwhile; the chart's
 * action listener is told at the end.
 */
class SankeyHelperAddEntriesRunnable implements Runnable {

    private final ZChart chart;
    /**
     * Passed as the old side of the series align animation.
     */
    private final List<IShape> oldPlotShapes;
    /**
     * Passed as the old side of the node align animation.
     */
    private final List<BarShape> oldNodeShapes;
    private final long duration;
    private final List<Entry> entries;
    /**
     * Node names passed, with the entries, to both the hide step and the fade-in step.
     */
    private final Set<String> nodeStringSet;

    SankeyHelperAddEntriesRunnable(ZChart chart, List<IShape> oldPlotShapes, List<BarShape> oldNodeShapes, long duration,
                                   List<Entry> entries, Set<String> nodeStringSet) {
        this.chart = chart;
        this.oldPlotShapes = oldPlotShapes;
        this.oldNodeShapes = oldNodeShapes;
        this.duration = duration;
        this.entries = entries;
        this.nodeStringSet = nodeStringSet;
    }

    @Override
    public void run() {
        // Cleared before anything else, so the callback cannot fire twice for one change.
        chart.getSankeyDataWrapper().setOnShapesPreparedOnJsResponse(null);
        SankeyPlotObject plotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);
        // With no sankey plot or series there is nothing to animate. Touch comes back on, and
        // onEntryAdded is not called.
        if (plotObject == null || plotObject.getSankeyPlotSeries() == null) {
            chart.setTouchEnabled(true);
            return;
        }
        chart.setTouchEnabled(false);
        // Runs before the animators are built, with false where the remove listener passes true.
        SankeyHelper.removeOrDisableShapesSankeyShapesForEntries(chart, entries, nodeStringSet, false);
        List<Animator> align = new ArrayList<>(SankeyHelper.getSankeySeriesAlignAnimation(chart, oldPlotShapes,
                plotObject.getSankeyPlotSeries().getShapeList()));
        align.addAll(SankeyHelper.getNodeAlignAnimation(oldNodeShapes, plotObject.getNodeShapes()));
        // The invalidate animator joins the same set, so it runs for the same span as the glides.
        align.add(CommonHelper.getInvalidateAnimator(chart));
        AnimatorSet alignSet = new AnimatorSet();
        alignSet.playTogether(align);
        // This is integer division. Example: a duration of 301 gives 150 for each phase, so the
        // whole sequence takes 300.
        alignSet.setDuration(duration / 2);
        alignSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Built only once alignment has ended, so the fade starts from the final layout.
                ValueAnimator add = SankeyHelper.getEntriesAddAnimation(chart, entries, nodeStringSet);
                add.setDuration(duration / 2);
                add.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Touch returns only after both phases have finished.
                        chart.setTouchEnabled(true);
                        chart.invalidate();
                        if (chart.getChartActionListener() != null) {
                            chart.getChartActionListener().onEntryAdded(chart, entries, null, false);
                        }
                    }
                });
                add.start();
            }
        });
        alignSet.start();
    }
}

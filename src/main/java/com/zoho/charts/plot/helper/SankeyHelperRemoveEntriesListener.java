/*
 * Acts as the listener on the fade-out animator. When the fade ends, it removes the faded shapes,
 * takes copies of the remaining ones, registers a one-shot prepared-shapes callback, and only then
 * calls notifyDataSetChanged. The callback glides from the copies to the new shapes, then turns
 * touch back on and reports the deletion. Both the registration and the copies must be in place
 * before the rebuild is started.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.SankeyPlotObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Follows the fade-out of removed sankey entries (SankeyHelper.removeEntries): touch is off while
 * it runs; at its end the removed links and nodes leave the plot, the layout is prepared again and
 * the remaining shapes glide to it (the other half of the duration), then the chart's action
 * listener is told.
 */
class SankeyHelperRemoveEntriesListener extends AnimatorListenerAdapter {

    private final ZChart chart;
    private final List<Entry> entries;
    /**
     * Names of nodes that go away with the entries, passed to the removal step.
     */
    private final Set<String> removedNodes;
    private final long duration;

    SankeyHelperRemoveEntriesListener(ZChart chart, List<Entry> entries, Set<String> removedNodes, long duration) {
        this.chart = chart;
        this.entries = entries;
        this.removedNodes = removedNodes;
        this.duration = duration;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        chart.setTouchEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With true the faded shapes leave the series before the copies are taken, so they are not
        // among the old shapes.
        SankeyHelper.removeOrDisableShapesSankeyShapesForEntries(chart, entries, removedNodes, true);
        final SankeyPlotObject plotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);
        // Copied now, before the rebuild, so the lists still hold the pre-change shapes that the
        // glide starts from.
        final List<IShape> oldPlotShapes = new ArrayList<>();
        final List<BarShape> oldNodeShapes = new ArrayList<>();
        // With no sankey plot, both copies stay empty and only the invalidate animator runs.
        if (plotObject != null && plotObject.getSankeyPlotSeries() != null) {
            oldPlotShapes.addAll(plotObject.getSankeyPlotSeries().getShapeList());
            oldNodeShapes.addAll(plotObject.getNodeShapes());
        }
        // Registered before notifyDataSetChanged, so it is already in place when the shapes are
        // prepared again.
        chart.getSankeyDataWrapper().setOnShapesPreparedOnJsResponse(new Runnable() {
            @Override
            public void run() {
                // Cleared on entry, so a later preparation does not replay this animation.
                chart.getSankeyDataWrapper().setOnShapesPreparedOnJsResponse(null);
                List<Animator> align = new ArrayList<>();
                // plotObject is the one looked up before the change; its series and node shapes
                // are read again now, after the rebuild.
                if (plotObject != null && plotObject.getSankeyPlotSeries() != null) {
                    align.addAll(SankeyHelper.getSankeySeriesAlignAnimation(chart, oldPlotShapes, plotObject.getSankeyPlotSeries().getShapeList()));
                    align.addAll(SankeyHelper.getNodeAlignAnimation(oldNodeShapes, plotObject.getNodeShapes()));
                }
                align.add(CommonHelper.getInvalidateAnimator(chart));
                AnimatorSet set = new AnimatorSet();
                set.playTogether(align);
                // This is integer half of the duration. Example: 1000 gives 500.
                set.setDuration(duration / 2);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        chart.setTouchEnabled(true);
                        chart.invalidate();
                        if (chart.getChartActionListener() != null) {
                            // The listener hears of the deletion only after the remaining shapes
                            // have settled.
                            chart.getChartActionListener().onEntryDeleted(chart, entries, null, false);
                        }
                    }
                });
                set.start();
            }
        });
        // Called last, after the copies are taken and the callback is registered.
        chart.notifyDataSetChanged(false);
    }
}

/*
 * Runs the initial animation for one chart type at a captured double when invoked. Selector 0
 * targets packed bubbles, 1 targets Sankey, and any other value targets sunburst; each receives
 * only the chart and that double.
 */
package com.drararex.core.utils.helpers;

import com.drararex.core.viz.ZChart;

import kotlin.jvm.functions.Function0;

public final class HelperValueTask implements Function0 {
    public final ZChart chart;
    public final double progress;
    public final int $$kt_function_type;

    public HelperValueTask(ZChart zChart, double d, int functionType) {
        this.$$kt_function_type = functionType;
        this.chart = zChart;
        this.progress = d;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kt_function_type) {
            case 0:
                return PackedBubbleHelper.runInitialAnimation(this.chart, this.progress);
            case 1:
                return SankeyHelper.startInitialAnimation(this.chart, this.progress);
            default:
                return SunBurstHelper.runInitialAnimation(this.chart, this.progress);
        }
    }
}

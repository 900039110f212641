/*
 * Lets one listener class serve two animations. Each ValueAnimator frame is passed, together with
 * the bound ZChart, to an AnimationHelper callback: kind 0 goes to invalidateOnSliceOut$lambda$0,
 * and any other kind goes to invalidateOnSliceIn$lambda$1.
 */
package com.drararex.view.helper;

import android.animation.ValueAnimator;

import com.drararex.core.viz.ZChart;

public final class ChartAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    // Selects which AnimationHelper lambda this instance forwards to
    public final int kind;
    public final ZChart chart;

    /**
     * The same chart receives every frame for the life of this listener.
     */
    public ChartAnimationUpdater(ZChart zChart, int i) {
        this.kind = i;
        this.chart = zChart;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                AnimationHelper.invalidateOnSliceOut$lambda$0(this.chart, valueAnimator);
                return;
            default:
                AnimationHelper.invalidateOnSliceIn$lambda$1(this.chart, valueAnimator);
                return;
        }
    }
}

/*
 * Scrolls the chart to (xValue, yValue) over a set duration instead of in one jump. A
 * ValueAnimator running from 0 to 1 drives MoveViewJob.moveTo. Each frame places the view at a
 * point on the straight line from the caller-supplied origin (xOrigin, yOrigin) to the target.
 * Unlike the plain job's run, every frame also moves the y axis. An optional listener receives the
 * animator's lifecycle callbacks.
 */
package com.zoho.charts.plot.jobs;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;

/** Moves the view like {@link MoveViewJob}, but animated from the values now at the start edges. */
public class AnimatedMoveViewJob extends MoveViewJob {

    /**
     * Start values for the move: at phase 0 the view sits exactly here.
     */
    private final float xOrigin;
    private final float yOrigin;
    private final Animator.AnimatorListener listener;
    /**
     * Animation length in milliseconds, passed straight to ValueAnimator.setDuration.
     */
    private final long duration;

    protected AnimatedMoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer xTransformer,
                                  Transformer yTransformer, ZChart chart, float xOrigin, float yOrigin,
                                  Animator.AnimatorListener listener, long duration) {
        super(viewPortHandler, xValue, yValue, xTransformer, yTransformer, chart);
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
        this.listener = listener;
        this.duration = duration;
    }

    public static AnimatedMoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue,
                                                  Transformer xTransformer, Transformer yTransformer, ZChart chart,
                                                  float xOrigin, float yOrigin, Animator.AnimatorListener listener, long duration) {
        return new AnimatedMoveViewJob(viewPortHandler, xValue, yValue, xTransformer, yTransformer, chart,
                xOrigin, yOrigin, listener, duration);
    }

    @Override
    public void run() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator's fraction, from 0 at the start to 1 at the end.
                float phase = (float) animation.getAnimatedValue();
                // Linear interpolation on each axis: with xOrigin 10, xValue 30 and phase 0.25,
                // the view moves to 10 + 20 * 0.25 = 15; passing true makes moveTo shift the y
                // touch matrix as well.
                moveTo(xOrigin + (xValue - xOrigin) * phase, yOrigin + (yValue - yOrigin) * phase, true);
            }
        });
        // A null listener is accepted; the animation then runs with no start or end callbacks.
        if (listener != null) {
            animator.addListener(listener);
        }
        // run returns as soon as the animation starts, and the moves happen in later animation
        // frames.
        animator.start();
    }
}

/*
 * Snaps the scroll offset of one side's Y axes to the start of the next or previous axis after an
 * axis pan gesture. handle routes BEGIN, UPDATE and END. begin cancels any running snap and
 * records the starting offset, each update adds the negated gesture distances, and end picks an
 * anchor from buildSnapMetrics in the drag direction and passes it to animateTo. animateTo drives
 * the chart with per-frame deltas through applyYAxisScrollDelta while updating the public scroll
 * indicator. The gesture totals, active side and running animator are fields shared across calls,
 * so END relies on BEGIN having captured the start offset.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisScrollIndicatorComponent;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.recognizer.AxisPanEventRecognizer;
import com.zoho.charts.plot.recognizer.AxisPanState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SnapToNextAxisStartPanHandler implements AxisScrollEventHandler {

    /**
     * Pixel tolerance below which two offsets count as equal; it is used to skip duplicate
     * anchors, tiny moves and anchors too close to the start.
     */
    private static final float EPSILON = 0.5f;

    /**
     * Linear scan: the value is added only if no non-null anchor lies within EPSILON of it;
     * ordering is left to the later sort.
     */
    private static void addIfMissing(List<Float> anchors, float value) {
        for (Float existing : anchors) {
            if (existing != null && Math.abs(existing - value) <= EPSILON) {
                return;
            }
        }
        anchors.add(value);
    }

    /**
     * Result of buildSnapMetrics: ascending scroll offsets of axis starts, plus the largest offset
     * a snap may reach.
     */
    public static final class SnapMetrics {
        private final List<Float> anchors;
        private final float snapMaxOffset;

        private SnapMetrics(List<Float> anchors, float snapMaxOffset) {
            this.anchors = anchors;
            this.snapMaxOffset = snapMaxOffset;
        }
    }

    private YAxis.AxisDependency activeDependency;
    /**
     * Applied offset at BEGIN. END picks its target relative to this offset, so one drag moves one
     * anchor from where it began.
     */
    private float gestureStartOffset = 0f;
    /**
     * Negated sums of the recognizer distances since BEGIN, one per screen axis.
     */
    private float totalXTranslation = 0f;
    private float totalYTranslation = 0f;
    private long snapDurationMs = 100L;
    private float minimumDragDistancePx = 0f;
    private ValueAnimator runningAnimator;
    /**
     * True while a snap animation runs; END makes no snap during that time.
     */
    private boolean animationInProgress = false;

    public final AxisScrollIndicatorComponent axisScrollIndicatorComponent = new AxisScrollIndicatorComponent();

    private void animateTo(final ZChart chart,
                           final YAxis.AxisDependency dependency,
                           float currentOffset,
                           float targetOffset,
                           float snapMaxOffset) {
        cancelAnimator();
        // Moves within EPSILON are skipped; otherwise the chart's snap limit is set to
        // snapMaxOffset before the animation starts.
        if (Math.abs(currentOffset - targetOffset) < EPSILON) {
            return;
        }

        chart.setYAxisSnapMaxScroll(dependency, snapMaxOffset);

        ValueAnimator animator = ValueAnimator.ofFloat(currentOffset, targetOffset);
        animator.setDuration(snapDurationMs);
        // A single-element array holds the last animated value so the anonymous listener can
        // update it. Each frame passes only the change: 0 to 120 with frames at 30 and 75 sends
        // 30, then 45.
        final float[] previousValue = new float[]{currentOffset};
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                float delta = value - previousValue[0];
                previousValue[0] = value;
                // The indicator update and redraw happen only when the chart reports the delta as
                // applied.
                if (delta != 0f && chart.applyYAxisScrollDelta(dependency, delta)) {
                    axisScrollIndicatorComponent.update(chart, dependency, chart.getYAxisAppliedScrollOffset(dependency));
                    chart.invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Guards clearAnimationState so it runs once, since a cancelled Android animator also
            // reports onAnimationEnd.
            private boolean handled;

            @Override
            public void onAnimationEnd(Animator animation) {
                axisScrollIndicatorComponent.finish(chart);
                clearAnimationState(animator);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                axisScrollIndicatorComponent.hideNow();
                clearAnimationState(animator);
            }

            private void clearAnimationState(ValueAnimator finishedAnimator) {
                if (handled) {
                    return;
                }
                handled = true;
                // A newer animator stored since then is left in place.
                if (runningAnimator == finishedAnimator) {
                    runningAnimator = null;
                }
                animationInProgress = false;
            }
        });
        runningAnimator = animator;
        animationInProgress = true;
        animator.start();
    }

    private float axisScrollStepSize(YAxis axis) {
        // Falls back to the minimum size when the natural size is non-positive, and never returns
        // a negative step.
        float stepSize = axis.getNaturalRequiredSize();
        if (stepSize <= 0f) {
            stepSize = axis.getMinimumAxisSize();
        }
        return Math.max(0f, stepSize);
    }

    /**
     * A state with no dependency is ignored entirely. Otherwise any snap in progress is cancelled
     * so the finger takes over, and this event's own distance is counted.
     */
    private void begin(AxisPanState state, ZChart chart) {
        if (state.dependency == null) {
            return;
        }
        cancelAnimator();
        axisScrollIndicatorComponent.begin(chart);
        activeDependency = state.dependency;
        gestureStartOffset = chart.getYAxisAppliedScrollOffset(activeDependency);
        totalXTranslation = 0f;
        totalYTranslation = 0f;
        update(state);
    }

    /**
     * Anchors are running totals of the step sizes of enabled, visible axes on the given side, in
     * list order. Example: sizes 80, 60 and 100 with 150 available give anchors 0, 80 and 140, a
     * total of 240 and a normal maximum of 90. snapMaxOffset = (150 - 100) + (240 - 150) = 140, so
     * the last axis can be snapped to the viewport start.
     */
    private SnapMetrics buildSnapMetrics(ZChart chart, YAxis.AxisDependency dependency) {
        float availableSize = chart.getYAxisSideViewPortSize(dependency).getEffectiveSize();
        List<Float> anchors = new ArrayList<>();

        float previousStepSize = 0f;
        float totalContentSize = 0f;
        List<YAxis> yAxisList = chart.getYAxisList();
        if (yAxisList != null) {
            for (YAxis axis : yAxisList) {
                if (axis == null || axis.getAxisDependency() != dependency || !axis.isEnabled() || !axis.isVisible()) {
                    continue;
                }
                float stepSize = axisScrollStepSize(axis);
                if (stepSize <= 0f) {
                    continue;
                }
                anchors.add(totalContentSize);
                previousStepSize = stepSize;
                totalContentSize += stepSize;
            }
        }

        float maxScrollOffset = Math.max(0f, totalContentSize - availableSize);

        float snapMaxOffset;
        // When the content fits, or the viewport has no size, the ordinary maximum is used.
        if (availableSize <= 0f || totalContentSize <= availableSize) {
            snapMaxOffset = maxScrollOffset;
        } else {
            snapMaxOffset = Math.max(0f, Math.max(0f, availableSize - previousStepSize) + totalContentSize - availableSize);
        }

        // The end offset becomes an anchor too, and the list is then sorted ascending for
        // resolveTarget.
        addIfMissing(anchors, snapMaxOffset);
        Collections.sort(anchors);
        return new SnapMetrics(anchors, snapMaxOffset);
    }

    private void cancelAnimator() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
        animationInProgress = false;
    }

    /**
     * A non-positive limit collapses every offset to 0; otherwise the offset is held in [0,
     * snapMaxOffset].
     */
    private static float clampForSnap(float offset, float snapMaxOffset) {
        if (snapMaxOffset <= 0f) {
            return 0f;
        }
        return Math.min(Math.max(offset, 0f), snapMaxOffset);
    }

    /**
     * Prefers the side captured at BEGIN. No snap happens if a snap is already animating, the
     * chart is not clipping that side's viewport, the drag is shorter than minimumDragDistancePx,
     * or there are no anchors. Every path ends by clearing the gesture totals.
     */
    private void end(AxisPanState state, ZChart chart) {
        YAxis.AxisDependency dependency = activeDependency != null ? activeDependency : state.dependency;
        if (dependency == null) {
            resetGesture();
            return;
        }

        if (animationInProgress || !chart.isYAxisViewportClippingActive(dependency)) {
            resetGesture();
            return;
        }

        // The drag across the axis stack is the Y total on a rotated chart and the X total
        // otherwise. It is negated for sides other than LEFT, so on both sides a positive value
        // selects a larger anchor in resolveTarget.
        float panTranslation = chart.isRotated() ? totalYTranslation : totalXTranslation;
        float axisMappedTranslation = dependency == YAxis.AxisDependency.LEFT ? panTranslation : -panTranslation;
        float absTranslation = Math.abs(axisMappedTranslation);
        if (absTranslation < minimumDragDistancePx) {
            resetGesture();
            return;
        }

        SnapMetrics metrics = buildSnapMetrics(chart, dependency);
        if (metrics.anchors.isEmpty()) {
            resetGesture();
            return;
        }

        float snapMaxOffset = metrics.snapMaxOffset;
        float clampedStart = clampForSnap(gestureStartOffset, snapMaxOffset);
        Float targetOffset = resolveTarget(metrics.anchors, clampedStart, axisMappedTranslation);
        // The target is chosen from the clamped start offset, but the animation runs from the
        // current applied offset, which may differ after the drag.
        if (targetOffset != null && Math.abs(targetOffset - clampedStart) > EPSILON) {
            float currentOffset = clampForSnap(chart.getYAxisAppliedScrollOffset(dependency), snapMaxOffset);
            float clampedTarget = clampForSnap(targetOffset, snapMaxOffset);
            if (Math.abs(currentOffset - clampedTarget) > EPSILON) {
                animateTo(chart, dependency, currentOffset, clampedTarget, snapMaxOffset);
            }
        }

        resetGesture();
    }

    public float getMinimumDragDistancePx() {
        return minimumDragDistancePx;
    }

    public long getSnapDurationMs() {
        return snapDurationMs;
    }

    private void resetGesture() {
        totalXTranslation = 0f;
        totalYTranslation = 0f;
        activeDependency = null;
    }

    /**
     * A positive translation returns the first ascending anchor more than EPSILON above
     * currentOffset; zero or negative returns the last anchor more than EPSILON below it. Example:
     * anchors 0, 80 and 140 with start 80 give 140 forward and 0 backward. Null means no anchor
     * lies that way.
     */
    private Float resolveTarget(List<Float> anchors, float currentOffset, float axisMappedTranslation) {
        if (anchors == null || anchors.isEmpty()) {
            return null;
        }

        if (axisMappedTranslation > 0f) {
            for (Float anchor : anchors) {
                if (anchor != null && anchor > currentOffset + EPSILON) {
                    return anchor;
                }
            }
            return null;
        }

        for (int i = anchors.size() - 1; i >= 0; i--) {
            Float anchor = anchors.get(i);
            if (anchor != null && anchor < currentOffset - EPSILON) {
                return anchor;
            }
        }
        return null;
    }

    private void update(AxisPanState state) {
        // Distances are negated before summing, so the totals have the opposite sign to the
        // recognizer's distanceX and distanceY.
        totalXTranslation += -state.distanceX;
        totalYTranslation += -state.distanceY;
    }

    @Override
    public void handle(AxisPanState state, ZChart chart, AxisPanEventRecognizer eventRecognizer) {
        // Events without a recognizer state, or states that do not translate axis compounds, reach
        // no phase handler.
        if (eventRecognizer == null || eventRecognizer.state == null) {
            return;
        }
        if (!state.shouldTranslateAxisCompounds()) {
            return;
        }

        switch (eventRecognizer.state) {
            case BEGIN:
                begin(state, chart);
                break;
            case UPDATE:
                update(state);
                break;
            case END:
                end(state, chart);
                break;
            default:
                break;
        }
    }

    /**
     * Compared at END with the absolute side-mapped drag; the default 0 lets every drag, even one
     * of zero length, snap.
     */
    public void setMinimumDragDistancePx(float minimumDragDistancePx) {
        this.minimumDragDistancePx = minimumDragDistancePx;
    }

    /**
     * Read when the next snap animator is created; a running animator keeps its duration.
     */
    public void setSnapDurationMs(long snapDurationMs) {
        this.snapDurationMs = snapDurationMs;
    }
}

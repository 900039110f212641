/*
 * Draws a scroll indicator beside a Y axis whose viewport is clipped: a track and a thumb
 * rectangle, held as two marker shapes in the chart's scroll-indicator shape list. Callers use
 * begin when scrolling starts, which hides the bar, update with the current offset while
 * scrolling, and finish when scrolling ends, which schedules a hide after hideDelayMs through a
 * runnable posted on the chart. Each public entry point first attaches to the given chart, moving
 * the shapes away from any previously attached chart, and cancels any pending hide. Geometry comes
 * from the axis's AxisViewPortSize and the chart's gutter rectangle for that axis.
 */
package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.RectF;

import com.zoho.charts.plot.charts.ZChart;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;

import java.util.List;

public class AxisScrollIndicatorComponent {
    private ZChart attachedChart;

    /**
     * The dp sizes below are converted to pixels on every update, so changes apply at the next
     * update.
     */
    public long hideDelayMs = 500;
    public float trackThicknessDp = 3f;
    public float thumbThicknessDp = 4f;
    public float thumbMinLengthDp = 16f;
    public float outerGapDp = 0f;
    /**
     * The colors are read only in the constructor, so changing them afterwards does not recolor
     * the shapes.
     */
    public int trackColor = Color.argb(70, 0, 0, 0);
    public int thumbColor = Color.argb(150, 0, 0, 0);

    private final MarkerShape trackShape = new MarkerShape();
    private final MarkerShape thumbShape = new MarkerShape();
    /**
     * Kept as one instance so removeCallbacks can find and cancel the hide that finish posted.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideNow();
        }
    };

    public AxisScrollIndicatorComponent() {
        configureShape(trackShape, trackColor);
        configureShape(thumbShape, thumbColor);
    }

    public void begin(ZChart chart) {
        attach(chart);
        cancelHide();
        hideNow();
    }

    public void finish(ZChart chart) {
        attach(chart);
        cancelHide();
        if (attachedChart != null) {
            // Only one hide is ever pending, because cancelHide ran just before this post.
            attachedChart.postDelayed(hideRunnable, hideDelayMs);
        }
    }

    public void hideNow() {
        if (attachedChart != null) {
            // Cancels a scheduled hide so an already hidden bar is not hidden and invalidated
            // again later.
            attachedChart.removeCallbacks(hideRunnable);
        }
        trackShape.setEnabled(false);
        thumbShape.setEnabled(false);
        if (attachedChart != null) {
            attachedChart.invalidate();
        }
    }

    public void update(ZChart chart, YAxis.AxisDependency dependency, float scrollOffsetLocal) {
        attach(chart);
        cancelHide();

        // Every early return below hides the bar, so it shows only when the axis exists, clipping
        // is active, the gutter is non-empty and there is room to scroll.
        YAxis axis = findAxis(chart, dependency);
        if (axis == null) {
            hideNow();
            return;
        }

        AxisViewPortSize axisViewPortSize = chart.getYAxisSideViewPortSize(dependency);
        if (axisViewPortSize == null || !axisViewPortSize.isClippingActive()) {
            hideNow();
            return;
        }

        RectF gutter = chart.axisGutterRect(axis);
        if (gutter == null || gutter.width() <= 0f || gutter.height() <= 0f) {
            hideNow();
            return;
        }

        float maxScroll = axisViewPortSize.getMaxScroll();
        if (maxScroll <= 0f) {
            hideNow();
            return;
        }

        // Example: offset 50 with maxScroll 200 gives 0.25; offsets below 0 or above maxScroll
        // clamp to 0 or 1.
        float ratio = Math.min(Math.max(scrollOffsetLocal / maxScroll, 0f), 1f);
        float trackThickness = Utils.convertDpToPixel(trackThicknessDp);
        float thumbThickness = Utils.convertDpToPixel(thumbThicknessDp);
        float thumbMinLength = Utils.convertDpToPixel(thumbMinLengthDp);
        float gap = Utils.convertDpToPixel(outerGapDp);
        // Example: effective 100 and natural 400 give 0.25; the max with 1 prevents division by
        // zero when the natural size is 0.
        float visibleFraction = Math.min(1f,
                axisViewPortSize.getEffectiveSize() / Math.max(1f, axisViewPortSize.getNaturalSize()));

        if (!chart.isRotated()) {
            float trackLength = axisViewPortSize.getEffectiveSize();
            // Example: track 100 px at fraction 0.25 gives 25 px, raised to the minimum length if
            // smaller and never longer than the track.
            float thumbLength = Math.min(trackLength,
                    Math.max(thumbMinLength, trackLength * visibleFraction));
            float travel = Math.max(0f, trackLength - thumbLength);

            // A LEFT axis anchors the track at the gutter's right edge and moves the thumb
            // leftward as ratio grows, e.g. right 300, thumb 25, travel 75, ratio 0.25 gives
            // thumbLeft 256.25.
            float trackLeft = dependency == YAxis.AxisDependency.LEFT
                    ? gutter.right - trackLength
                    : gutter.left;
            float thumbLeft = dependency == YAxis.AxisDependency.LEFT
                    ? gutter.right - thumbLength - travel * ratio
                    : gutter.left + travel * ratio;
            // Track and thumb share this center line, so a thicker thumb overhangs the track
            // equally on both sides.
            float y = gutter.bottom + gap + trackThickness / 2f;

            setRect(trackShape, trackLeft + trackLength / 2f, y, trackLength, trackThickness);
            setRect(thumbShape, thumbLeft + thumbLength / 2f, y, thumbLength, thumbThickness);
        } else {
            float trackLength = axisViewPortSize.getEffectiveSize();
            float thumbLength = Math.min(trackLength,
                    Math.max(thumbMinLength, trackLength * visibleFraction));
            float travel = Math.max(0f, trackLength - thumbLength);

            // When rotated, the bar runs vertically right of the gutter, and a LEFT axis anchors
            // it at the gutter bottom with the thumb moving upward.
            float x = gutter.right + gap + trackThickness / 2f;
            float trackTop = dependency == YAxis.AxisDependency.LEFT
                    ? gutter.bottom - trackLength
                    : gutter.top;
            float thumbTop = dependency == YAxis.AxisDependency.LEFT
                    ? gutter.bottom - thumbLength - travel * ratio
                    : gutter.top + travel * ratio;

            setRect(trackShape, x, trackTop + trackLength / 2f, trackThickness, trackLength);
            setRect(thumbShape, x, thumbTop + thumbLength / 2f, thumbThickness, thumbLength);
        }

        // Unlike hideNow, update does not invalidate the chart, so new geometry appears at the
        // next draw.
        trackShape.setEnabled(true);
        thumbShape.setEnabled(true);
    }

    /**
     * A null chart keeps the current attachment, and the same chart just re-adds shapes missing
     * from its list.
     */
    private void attach(ZChart chart) {
        if (chart == null) {
            return;
        }

        if (attachedChart == chart) {
            ensureShapesAttached(chart);
            return;
        }

        detach();
        attachedChart = chart;
        ensureShapesAttached(chart);
    }

    /**
     * Removes the pending hide and both shapes from the old chart so they are not drawn there.
     */
    private void detach() {
        if (attachedChart == null) {
            return;
        }

        attachedChart.removeCallbacks(hideRunnable);
        List<IShape> shapes = attachedChart.getAxisScrollIndicatorShapes();
        shapes.remove(trackShape);
        shapes.remove(thumbShape);
        attachedChart = null;
    }

    private void cancelHide() {
        if (attachedChart != null) {
            attachedChart.removeCallbacks(hideRunnable);
        }
    }

    private void configureShape(MarkerShape shape, int color) {
        shape.setType(MarkerShape.MarkerType.RECT);
        shape.setColor(color);
        shape.setStrokeWidth(0f);
        shape.setAlpha(Color.alpha(color));
        shape.setEnabled(false);
    }

    /**
     * The contains checks keep repeated attach calls from adding duplicate shapes.
     */
    private void ensureShapesAttached(ZChart chart) {
        List<IShape> shapes = chart.getAxisScrollIndicatorShapes();
        if (!shapes.contains(trackShape)) {
            shapes.add(trackShape);
        }
        if (!shapes.contains(thumbShape)) {
            shapes.add(thumbShape);
        }
    }

    /**
     * Returns the first non-null axis with the given dependency, or null if none or no list.
     */
    private YAxis findAxis(ZChart chart, YAxis.AxisDependency dependency) {
        if (chart.getYAxisList() == null) {
            return null;
        }

        for (YAxis axis : chart.getYAxisList()) {
            if (axis != null && axis.getAxisDependency() == dependency) {
                return axis;
            }
        }
        return null;
    }

    private void setRect(MarkerShape shape, float centerX, float centerY, float width, float height) {
        shape.setType(MarkerShape.MarkerType.RECT);
        // Negative sizes are clamped to zero before the bounds are set.
        shape.setBoundSize(new FSize(Math.max(0f, width), Math.max(0f, height)));
        shape.setX(centerX);
        shape.setY(centerY);
    }
}

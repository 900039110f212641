/*
 * Handles touches that land on axis shapes. On ACTION_DOWN it asks each axis in the chart's axis
 * group for a shape under the point, and it claims the gesture only if one is found. On ACTION_UP
 * it passes that shape to the chart's tap handler, but only if the finger stayed within touch slop
 * and the tap listener is enabled and has a handler. Returning false on DOWN leaves the gesture to
 * other listeners, and whether this listener claimed it is exposed through isDownActionConsumed.
 */
package com.zoho.charts.plot.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;

/**
 * Touches outside the plot area (over the axes): a tap on an axis shape (tick label, title) is
 * passed to the chart's tap handler with that shape; any other touch is left to the plot listener.
 */
public class AxisTouchListener extends TouchListenerBase {

    /**
     * Where the press started and what it hit, kept for the ACTION_UP check.
     */
    private float downX, downY;
    private IShape downShape;
    /**
     * The platform's touch slop in pixels, scaled for the screen density.
     */
    private final int touchSlop;

    public AxisTouchListener(ZChart chart) {
        super(chart);
        touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    private IShape findAxisShape(MotionEvent event) {
        if (mChart.axisObjectGroup == null || mChart.axisObjectGroup.getAxesList() == null) {
            return null;
        }
        // Axes are tried in list order, and the first one reporting a shape wins.
        for (AxisObject axisObject : mChart.axisObjectGroup.getAxesList()) {
            IShape shape = axisObject.getShapeForTouchPoint(event);
            if (shape != null) {
                return shape;
            }
        }
        return null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downShape = findAxisShape(event);
                // The gesture is claimed only when an axis shape was hit.
                isDownActionConsumed = downShape != null;
                return isDownActionConsumed;
            case MotionEvent.ACTION_UP: {
                // The flag is cleared before handling so that the next gesture starts unclaimed.
                boolean consumed = isDownActionConsumed;
                isDownActionConsumed = false;
                // Each axis is checked on its own: with a slop of 8, moving 5 on x and 10 on y
                // counts as moved, so no tap fires.
                boolean moved = Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop;
                if (consumed && !moved && mChart.tapEventListener.isEnable() && mChart.tapEventListener.handler != null) {
                    // Any running scroll is stopped before the handler runs.
                    mChart.stopScroll();
                    mLastGesture = ChartGesture.SINGLE_TAP;
                    mChart.tapEventListener.handler.execute(event, downShape, mChart, null);
                    endAction(event);
                    return true;
                }
                endAction(event);
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                isDownActionConsumed = false;
                endAction(event);
                return false;
            default:
                // Events between DOWN and UP stay claimed only when DOWN was claimed.
                return isDownActionConsumed;
        }
    }
}

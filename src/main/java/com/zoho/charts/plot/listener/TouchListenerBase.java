package com.zoho.charts.plot.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.charts.plot.charts.ZChart;

/**
 * Base of the chart's touch listeners: holds the chart, a GestureDetector fed with this listener,
 * the last gesture recognised and whether the gesture under way began on this listener.
 */
public abstract class TouchListenerBase implements View.OnTouchListener, GestureDetector.OnGestureListener {

    /** The gestures a listener tells apart. */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING, SCROLL
    }

    protected ZChart mChart;

    protected ChartGesture mLastGesture = ChartGesture.NONE;

    protected GestureDetector mGestureDetector;

    protected boolean isDownActionConsumed = false;

    public TouchListenerBase(ZChart chart) {
        this.mChart = chart;
        this.mGestureDetector = new GestureDetector(chart.getContext(), this);
    }

    public boolean isDownActionConsumed() {
        return isDownActionConsumed;
    }

    public ChartGesture getLastGesture() {
        return mLastGesture;
    }

    /** Ends the gesture under way: the next gesture starts from NONE. */
    public void endAction(MotionEvent event) {
        mLastGesture = ChartGesture.NONE;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}

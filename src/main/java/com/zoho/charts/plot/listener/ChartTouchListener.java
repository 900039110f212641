/*
 * Routes touch events from a chart view to the chart's tap, double-tap, long-press, scroll,
 * axis-scroll and pinch handlers, and reports each gesture to them as BEGIN, UPDATE and END states
 * on recognizer objects. onTouch is the entry point. For two-finger touches it first uses
 * considerZoom to decide between a pinch and a scroll, and it feeds the ScaleGestureDetector only
 * once a pinch is recognised. It then passes events to the inherited mGestureDetector, whose
 * callbacks are the overrides below, and on ACTION_UP or ACTION_CANCEL it sends closing events and
 * resets the shared flags. onDown must run first for each touch, because it decides whether later
 * scrolls pan a Y axis or the plot.
 */
package com.zoho.charts.plot.listener;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.handlers.AxisScrollEventHandler;
import com.zoho.charts.plot.handlers.ChartEventListener;
import com.zoho.charts.plot.recognizer.AxisPanEventRecognizer;
import com.zoho.charts.plot.recognizer.AxisPanState;
import com.zoho.charts.plot.recognizer.LongPressEventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;

import java.lang.reflect.Field;

public class ChartTouchListener extends TouchListenerBase implements
        ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnDoubleTapListener {

    /**
     * Only ever set to NONE, on fling and on cancel.
     */
    private ChartGesture mTouchMode;

    ScaleGestureDetector scaleGestureDetector;

    /**
     * Together with the two points below, holds the time, position and velocity of the last fling;
     * stopDeceleration zeroes the velocity.
     */
    private long mDecelerationLastTime = 0;

    private final MPPointF mDecelerationCurrentPoint = MPPointF.getInstance(0, 0);

    private final MPPointF mDecelerationVelocity = MPPointF.getInstance(0, 0);

    /**
     * preDist is the pointer distance that considerZoom compares against, and 0 means no reference
     * has been recorded yet. preTouchX and preTouchY hold the last long-press position, so each
     * ACTION_MOVE can report the movement since the previous event.
     */
    private float preDist, preTouchX = 0, preTouchY = 0;

    /**
     * Reused across the BEGIN, UPDATE and END of one long press, so the handler receives the same
     * object throughout.
     */
    private final LongPressEventRecognizer longPressEventRecognizer = new LongPressEventRecognizer();
    /**
     * Written by the scale callbacks and handed to the pinch handler by performZoom.
     */
    private final PinchEventRecognizer pinchEventRecognizer = new PinchEventRecognizer();

    /**
     * Negated scroll distances, so positive means the finger moved right or down: a move from
     * x=100 to x=110 gives distanceX -10 and xDist 10.
     */
    private float xDist = 0f, yDist = 0f;
    /**
     * True once BEGIN has been sent for the current plot scroll, so later onScroll calls send
     * UPDATE; cleared on fling, ACTION_UP and ACTION_CANCEL.
     */
    private boolean scrollBeginHandled = false;
    /**
     * Filled by onDown from the axis hit test. A null state on the recognizer below means no
     * axis-pan event has been sent yet in this touch.
     */
    private final AxisPanState axisPanState = new AxisPanState();
    private final AxisPanEventRecognizer axisPanEventRecognizer = new AxisPanEventRecognizer();

    /**
     * mScaleFactor is the running product of the detector's scale factors and is reset to 1 on
     * ACTION_UP; the two distances are converted from dp to pixels in the constructor.
     */
    private float mScaleFactor = 1.f,
            mDragTriggerDist,
            mMinScalePointerDistance;

    /**
     * isZoomed is true while a pinch is being scaled and blocks onScroll. allowZoom gates feeding
     * the ScaleGestureDetector, and allowScroll gates onScroll.
     */
    private boolean isZoomed = false, allowZoom, allowScroll;

    /**
     * Last positions of pointers 0 and 1 as stored by considerZoom, and their distance.
     */
    float x0, x1, y0, y1, curDist;


    /**
     * adjustMinZoomSpan has to run after scaleGestureDetector is created, because it writes into
     * that instance; it also sets minScaleVal, which considerZoom relies on.
     */
    public ChartTouchListener(ZChart chart, float dragTriggerDist) {
        super(chart);
        scaleGestureDetector = new ScaleGestureDetector(chart.getContext(), this);
        allowZoom = false;
        allowScroll = true;
        x0 = 0;
        x1 = 0;
        y0 = 0;
        y1 = 0;
        curDist = 0;
        adjustMinZoomSpan();
        mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDist);
        mMinScalePointerDistance = Utils.convertDpToPixel(3.5f);
    }

    /**
     * Decides whether a two-finger touch is a pinch or a two-finger scroll. The first call, with
     * preDist still 0, only records both pointers and their distance. Later calls treat it as a
     * pinch when the distance changed by more than minScaleVal and the fingers moved in opposite
     * directions on each axis. Opposite means the product of the two deltas is zero or less: -5
     * and +5 gives -25, a pinch; +5 and +5 gives 25, a scroll. preDist is reset to 0 only on
     * ACTION_UP and ACTION_CANCEL.
     */
    private void considerZoom(MotionEvent event) {
        // First multi-pointer event of the touch: it only records positions and the reference
        // distance, and makes no decision.
        if (preDist == 0f) {
            allowZoom = false;
            x0 = event.getX(0);
            x1 = event.getX(1);
            y0 = event.getY(0);
            y1 = event.getY(1);
            preDist = (float) Math.sqrt(Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2));
        } else {
            // Once a pinch is recognised, no more checks are made until ACTION_UP or ACTION_CANCEL
            // clears allowZoom.
            if (!allowZoom) {
                // Per-pointer movement since the previous event, measured as old position minus
                // new position.
                float xDist1 = x0 - event.getX(0);
                float xDist2 = x1 - event.getX(1);
                float yDist1 = y0 - event.getY(0);
                float yDist2 = y1 - event.getY(1);
                x0 = event.getX(0);
                x1 = event.getX(1);
                y0 = event.getY(0);
                y1 = event.getY(1);
                curDist = (float) Math.sqrt(Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2));
                // preDist is not updated on the scroll branch, so the distance change is measured
                // from the first recorded distance, while the direction test uses only the latest
                // step.
                float diff = Math.abs(curDist - preDist);
                if (diff > minScaleVal && (xDist1 * xDist2 <= 0) && (yDist1 * yDist2 <= 0)) {
                    allowZoom = true;
                    allowScroll = false;
                    // The pinch's starting distance becomes the new reference.
                    preDist = curDist;
                } else {
                    allowZoom = false;
                    // Keeps the touch scrolling; onTouch clears allowScroll again before the next
                    // multi-pointer call, so the decision is re-made on each event.
                    allowScroll = true;
                }
            }
        }
    }

    /**
     * Decides with a fixed threshold instead: the distance must change by more than 200 pixels
     * from the first recorded distance, with no direction test. It uses local copies of the
     * coordinates, so it leaves the x0..y1 fields untouched.
     */
    private void considerZoom1(MotionEvent event) {
        float distance;
        if (preDist == 0f) {
            allowZoom = false;
            allowScroll = false;
            float x0 = event.getX(0);
            float x1 = event.getX(1);
            float y0 = event.getY(0);
            float y1 = event.getY(1);
            preDist = (float) Math.sqrt(Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2));
        } else {
            if (!allowZoom) {
                float x0 = event.getX(0);
                float x1 = event.getX(1);
                float y0 = event.getY(0);
                float y1 = event.getY(1);
                distance = (float) Math.sqrt(Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2));
                if (Math.abs(distance - preDist) > 200) {
                    allowZoom = true;
                    preDist = distance;
                } else {
                    allowScroll = true;
                }
            }
        }
    }

    /**
     * Stays 0 if the reflection in adjustMinZoomSpan fails, in which case any change in distance
     * passes considerZoom's threshold.
     */
    private float minScaleVal = 0f;

    /**
     * Uses reflection to set the ScaleGestureDetector's private mMinSpan and mSpanSlop to 1 dp, so
     * it reports scaling for very close fingers and tiny span changes. A missing field or denied
     * access is only logged. Because minScaleVal is assigned before mSpanSlop is written, a
     * failure on that last write still leaves minScaleVal set.
     */
    public void adjustMinZoomSpan() {
        try {
            Field minSpan = android.view.ScaleGestureDetector.class.getDeclaredField("mMinSpan");
            minSpan.setAccessible(true);
            Field spanSlop = android.view.ScaleGestureDetector.class.getDeclaredField("mSpanSlop");
            spanSlop.setAccessible(true);

            // The int cast drops the fraction, so a pixel value of 2.625 becomes 2.
            int minimumSpan = (int) Utils.convertDpToPixel(1f);
            minSpan.set(scaleGestureDetector, minimumSpan);
            int spanSlopValue = (int) Utils.convertDpToPixel(1f);
            minScaleVal = spanSlopValue;
            spanSlop.set(scaleGestureDetector, spanSlopValue);
        } catch (NoSuchFieldException e) {
            Log.w("adjust minZoom Span", "" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.w("adjust minZoom Span", "" + e.getMessage());
        }
    }

    /**
     * Calculates the horizontal distance between the first two pointers.
     */
    private static float getXDist(MotionEvent event) {
        return Math.abs(event.getX(0) - event.getX(1));
    }

    private static float getYDist(MotionEvent event) {
        return Math.abs(event.getY(0) - event.getY(1));
    }

    /**
     * Calculates the midpoint between the first two pointers.
     */
    private static void midPoint(MPPointF point, MotionEvent event) {
        // Averages the two pointers: (100,40) and (300,80) give (200,60).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.x = x / 2f;
        point.y = y / 2f;
    }

    /**
     * returns the distance between the first two pointers
     */
    private static float spacing(MotionEvent event) {
        // Euclidean distance: pointers 3 px apart horizontally and 4 px apart vertically give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Converts view coordinates into coordinates relative to the content area's top-left corner by
     * subtracting the viewport offsets: with offsetLeft 40, x 100 becomes 60.
     */
    public MPPointF getTrans(float x, float y) {
        ViewPortHandler vph = mChart.getViewPortHandler();
        return MPPointF.getInstance(x - vph.offsetLeft(),
                y - vph.offsetTop());
    }

    private void performHighlightDrag(MotionEvent e) {
        //we are doing nothing now
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The hit test at touch-down decides, for the whole touch, whether scrolling pans a Y axis
        // or the plot. Clearing the recognizer state makes the first axis scroll report BEGIN.
        YAxis pannedYAxis = mChart.getYAxisAtPoint(event.getX(), event.getY());
        axisPanState.setAxisScrollPan(pannedYAxis != null);
        axisPanState.dependency = pannedYAxis != null ? pannedYAxis.getAxisDependency() : null;
        axisPanState.setShouldTranslateAxisCompounds(true);
        axisPanEventRecognizer.state = null;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
        //not used yet
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // No scrolling while a pinch is scaling, or while a two-finger touch is still unclassified
        // or classified as a pinch.
        if (!isZoomed && allowScroll) {
            if (axisPanState.isAxisScrollPan()) {
                // On a rotated chart the axis runs along the other direction, so the vertical
                // distance is used as the pan amount.
                float magnitude = mChart.isRotated() ? distanceY : distanceX;
                YAxis.AxisDependency dependency = axisPanState.dependency;
                // Both fallbacks clear the axis flag, so every later onScroll in this touch goes
                // straight to plot scrolling.
                if (dependency == null) {
                    resetAxisPanToPlotScrollFallback();
                }
                if (dependency != null && !mChart.isYAxisViewportClippingActive(dependency)) {
                    resetAxisPanToPlotScrollFallback();
                    dependency = null;
                }
                if (dependency != null) {
                    axisPanState.setShouldTranslateAxisCompounds(true);
                    if (mChart.axisScrollEventListener.isEnable()) {
                        ZChart chart = mChart;
                        AxisScrollEventHandler axisScrollEventHandler = chart.axisScrollEventListener.handler;
                        if (axisScrollEventHandler != null) {
                            axisPanState.distanceX = distanceX;
                            axisPanState.distanceY = distanceY;
                            axisPanState.magnitude = magnitude;
                            // Null means no axis event has been sent in this touch yet.
                            boolean isFirstEvent = axisPanEventRecognizer.state == null;
                            axisPanEventRecognizer.state = isFirstEvent ? GestureState.BEGIN : GestureState.UPDATE;
                            axisScrollEventHandler.handle(axisPanState, chart, axisPanEventRecognizer);
                            // Returning here keeps one event from producing both an axis pan and a
                            // plot scroll. If the axis listener is disabled or has no handler, the
                            // event falls through to plot scrolling instead.
                            return true;
                        }
                    }
                }
            }
            xDist = distanceX * -1f;
            yDist = distanceY * -1f;
            // This local shadows the field and marks only that this call sent BEGIN, so the same
            // event does not also send UPDATE; the field stays true for the rest of the gesture.
            boolean scrollBeginHandled = false;
            if (mChart.scrollEventListener.isEnable()) {
                ZChart chart = mChart;
                if (chart.scrollEventListener.handler != null) {
                    if (!this.scrollBeginHandled) {
                        this.scrollBeginHandled = true;
                        chart.stopScrollToPerformNextScroll();
                        mLastGesture = ChartGesture.SCROLL;
                        // BEGIN reports the shape under the touch-down point from e1, while UPDATE
                        // reports the shape under the current point from e2.
                        IShape shape = mChart.getShapeByTouchPoint(e1.getX(), e1.getY());
                        ScrollEventRecognizer scrollEventRecognizer = new ScrollEventRecognizer();
                        scrollEventRecognizer.distanceX = xDist;
                        scrollEventRecognizer.distanceY = yDist;
                        scrollEventRecognizer.state = GestureState.BEGIN;
                        chart.scrollEventListener.handler.execute(e1, shape, chart, scrollEventRecognizer);
                        scrollBeginHandled = true;
                    }
                }
            }
            if (scrollBeginHandled) {
                return true;
            }
            if (this.scrollBeginHandled) {
                mChart.stopScrollToPerformNextScroll();
                IShape shape = mChart.getShapeByTouchPoint(e2.getX(), e2.getY());
                ScrollEventRecognizer scrollEventRecognizer = new ScrollEventRecognizer();
                scrollEventRecognizer.distanceX = xDist;
                scrollEventRecognizer.distanceY = yDist;
                scrollEventRecognizer.state = GestureState.UPDATE;
                mChart.scrollEventListener.handler.execute(e2, shape, mChart, scrollEventRecognizer);
            }
            // The scroll is consumed even when no scroll handler exists and nothing is sent.
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // The start point is stored before the handler check, so the deltas from the first
        // ACTION_MOVE start at the press point.
        preTouchX = event.getX();
        preTouchY = event.getY();
        if (mChart.longPressEventListener.isEnable()) {
            ZChart chart = mChart;
            if (chart.longPressEventListener.handler != null) {
                chart.stopScroll();
                IShape shape = mChart.getShapeByTouchPoint(event.getX(), event.getY());
                // LONG_PRESS is set only when a handler exists, which lets onTouch call the
                // handler on move and up without checking it again.
                mLastGesture = ChartGesture.LONG_PRESS;
                longPressEventRecognizer.state = GestureState.BEGIN;
                longPressEventRecognizer.distanceX = 0;
                longPressEventRecognizer.distanceY = 0;
                chart.longPressEventListener.handler.execute(event, shape, chart, longPressEventRecognizer);
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Axis pans do not fling; their END is sent by onTouch on ACTION_UP.
        if (axisPanState.isAxisScrollPan()) {
            return false;
        }
        if (mChart.scrollEventListener.isEnable()) {
            ZChart chart = mChart;
            if (chart.scrollEventListener.handler != null) {
                chart.stopScrollToPerformNextScroll();
                // On the lifting event, mGestureDetector returns true from this callback, so
                // onTouch takes its early reset path and skips its own scroll END; this fling END
                // replaces it.
                mLastGesture = ChartGesture.FLING;
                mTouchMode = ChartGesture.NONE;
                scrollBeginHandled = false;
                mDecelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
                mDecelerationCurrentPoint.x = e2.getX();
                mDecelerationCurrentPoint.y = e2.getY();
                // Stored for deceleration; stopDeceleration clears only the velocity.
                mDecelerationVelocity.x = velocityX;
                mDecelerationVelocity.y = velocityY;
                ScrollEventRecognizer scrollEventRecognizer = new ScrollEventRecognizer();
                scrollEventRecognizer.velocityX = velocityX;
                scrollEventRecognizer.velocityY = velocityY;
                scrollEventRecognizer.state = GestureState.END;
                // The fling END carries no shape.
                chart.scrollEventListener.handler.execute(e2, null, chart, scrollEventRecognizer);
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the current touch into a plain plot scroll for any later onScroll calls.
     */
    private void resetAxisPanToPlotScrollFallback() {
        axisPanState.setAxisScrollPan(false);
        axisPanState.dependency = null;
        axisPanState.setShouldTranslateAxisCompounds(true);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // A double tap is reported only when a double-tap handler is registered and enabled.
        if (mChart.doubleTapEventListener.isEnable()) {
            ZChart chart = mChart;
            if (chart.doubleTapEventListener.handler != null) {
                chart.stopScroll();
                IShape shape = mChart.getShapeByTouchPoint(event.getX(), event.getY());
                chart.doubleTapEventListener.handler.execute(event, shape, chart, null);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        //not used yet
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // When double tap is handled, a single tap is reported only after the double-tap timeout.
        // This keeps the first tap of a double tap from also firing as a tap. As in onSingleTapUp,
        // a tapped note takes precedence over the chart tap handler.
        if (mChart.doubleTapEventListener.isEnable() && !(mChart.doubleTapEventListener.handler == null)) {
            // A note under the finger takes the tap ahead of the chart tap handler.
            if (handleNoteTap(event)) return true;
            if (mChart.tapEventListener.isEnable() && !(mChart.tapEventListener.handler == null)) {
                ZChart chart = mChart;
                chart.stopScroll();
                IShape shape = mChart.getShapeByTouchPoint(event.getX(), event.getY());
                chart.tapEventListener.handler.execute(event, shape, chart, null);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Exactly one of this method and onSingleTapConfirmed reports a tap: this one runs only
        // when no double-tap handler is active, and the other only when one is.
        if ((mChart.doubleTapEventListener.isEnable() && !(mChart.doubleTapEventListener.handler == null))) {
            return false;
        }
        if (handleNoteTap(event)) return true;
        if (mChart.tapEventListener.isEnable()) {
            ZChart chart = mChart;
            if (chart.tapEventListener.handler != null) {
                chart.stopScroll();
                IShape shape = mChart.getShapeByTouchPoint(event.getX(), event.getY());
                chart.tapEventListener.handler.execute(event, shape, chart, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Gives a tap on a note to the notes' tap handler; true when a note took it.
     */
    private boolean handleNoteTap(MotionEvent event) {
        // A tap counts as a note tap only when the notes have a tap handler and a note shape lies
        // under the touch point; otherwise the chart tap handlers get it.
        if (mChart.getNotes() != null && mChart.getNotes().getTapEventHandler() != null) {
            IShape shape = mChart.getNoteShapeByTouchPoint(event.getX(), event.getY());
            if (shape != null) {
                mChart.getNotes().getTapEventHandler().execute(event, shape, mChart, null);
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Events that arrive before a DOWN, or after the flag was cleared on ACTION_UP, are
        // ignored and return false.
        if (!isDownActionConsumed && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isDownActionConsumed = true;
        }
        if (isDownActionConsumed) {
            // While a two-finger touch is unclassified, scrolling is paused and considerZoom runs
            // on each multi-pointer event.
            if ((motionEvent.getPointerCount()) > 1 && !allowZoom) {
                allowScroll = false;
                considerZoom(motionEvent);
            }
            // The scale detector only sees events from the point a pinch was recognised onward.
            if (allowZoom) {
                scaleGestureDetector.onTouchEvent(motionEvent);
            }
            // During a pinch the gesture detector is not fed, so no scroll, tap or long-press
            // callbacks fire. When the detector consumes an ACTION_UP (a tap or a fling), the
            // flags are reset here and the switch below is skipped.
            if (mLastGesture != ChartGesture.PINCH && mGestureDetector.onTouchEvent(motionEvent)) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    xDist = 0;
                    yDist = 0;
                    mScaleFactor = 1.0f;
                    isDownActionConsumed = false;
                    isZoomed = false;
                    allowScroll = true;
                    preDist = 0f;
                    allowZoom = false;
                    endAction(motionEvent);
                }
                return true;
            }
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The pointer count still includes the lifting finger, so 2 means one finger
                    // remains and scrolling resumes.
                    if (motionEvent.getPointerCount() == 2) {
                        allowScroll = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // SCROLL is set only once a scroll handler exists, and the END carries zero
                    // distances.
                    if (mLastGesture == ChartGesture.SCROLL) {
                        mChart.stopScrollToPerformNextScroll();
                        IShape shape = mChart.getShapeByTouchPoint(motionEvent.getX(), motionEvent.getY());
                        ScrollEventRecognizer scrollEventRecognizer = new ScrollEventRecognizer();
                        scrollEventRecognizer.distanceX = 0f;
                        scrollEventRecognizer.distanceY = 0f;
                        scrollEventRecognizer.state = GestureState.END;
                        mChart.scrollEventListener.handler.execute(motionEvent, shape, mChart, scrollEventRecognizer);
                    }
                    // mark axis pan scroll end, then continue with normal cleanup
                    if (axisPanEventRecognizer.state != null
                            && mChart.axisScrollEventListener.isEnable()
                            && mChart.axisScrollEventListener.handler != null) {
                        axisPanState.distanceX = 0f;
                        axisPanState.distanceY = 0f;
                        axisPanState.magnitude = 0f;
                        // The handler always receives a dependency, with LEFT used when the pan
                        // fell back to plot scrolling.
                        if (axisPanState.dependency == null) {
                            axisPanState.dependency = YAxis.AxisDependency.LEFT;
                        }
                        axisPanEventRecognizer.state = GestureState.END;
                        mChart.axisScrollEventListener.handler.handle(axisPanState, mChart, axisPanEventRecognizer);
                    }
                    if (mLastGesture == ChartGesture.LONG_PRESS) {
                        mChart.stopScroll();
                        IShape shape = mChart.getShapeByTouchPoint(motionEvent.getX(), motionEvent.getY());
                        longPressEventRecognizer.distanceX = 0;
                        longPressEventRecognizer.distanceY = 0;
                        longPressEventRecognizer.state = GestureState.END;
                        preTouchX = 0;
                        preTouchY = 0;
                        mChart.longPressEventListener.handler.execute(motionEvent, shape, mChart, longPressEventRecognizer);
                    } else if(mLastGesture == ChartGesture.PINCH) {
                        performZoom(motionEvent);
                        allowZoom = false;
                    }
                    // Resets everything for the next touch, including the axis-pan state that
                    // onDown sets again.
                    xDist = 0f;
                    yDist = 0f;
                    mScaleFactor = 1.0f;
                    isDownActionConsumed = false;
                    isZoomed = false;
                    allowScroll = true;
                    scrollBeginHandled = false;
                    mLastGesture = ChartGesture.NONE;
                    preDist = 0f;
                    resetAxisPanToPlotScrollFallback();
                    axisPanEventRecognizer.state = null;
                    endAction(motionEvent);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Reports the movement since the last event: preTouchX 100 and a move to 112
                    // give distanceX 12, then preTouchX becomes 112.
                    if (mLastGesture == ChartGesture.LONG_PRESS) {
                        mChart.stopScroll();
                        IShape shape = mChart.getShapeByTouchPoint(motionEvent.getX(), motionEvent.getY());
                        longPressEventRecognizer.distanceX = motionEvent.getX() - preTouchX;
                        longPressEventRecognizer.distanceY = motionEvent.getY() - preTouchY;
                        longPressEventRecognizer.state = GestureState.UPDATE;
                        preTouchX = motionEvent.getX();
                        preTouchY = motionEvent.getY();
                        mChart.longPressEventListener.handler.execute(motionEvent, shape, mChart, longPressEventRecognizer);
                    } else if (mLastGesture == ChartGesture.PINCH && motionEvent.getPointerCount() > 1) {
                        performZoom(motionEvent);
                    }
                    break;
                // On cancel no END events are sent; only the state is reset.
                case MotionEvent.ACTION_CANCEL:
                    mLastGesture = mTouchMode = ChartGesture.NONE;
                    endAction(motionEvent);
                    allowScroll = true;
                    scrollBeginHandled = false;
                    preDist = 0f;
                    allowZoom = false;
                    resetAxisPanToPlotScrollFallback();
                    axisPanEventRecognizer.state = null;
                    break;
            }
            return true;
        }
        return false;
    }

    private void performZoom(MotionEvent event) {
        if(event == null) {
            return;
        }
        ChartEventListener pinchEventListener = mChart.pinchEventListener;
        // The handler receives no shape, only the recognizer.
        if(pinchEventListener.handler != null && pinchEventListener.isEnable()) {
            mChart.stopScroll();
            pinchEventListener.handler.execute(event, null, mChart, pinchEventRecognizer);
        }
    }

    /**
     * Only the velocity is cleared; the last fling position and time remain.
     */
    public void stopDeceleration() {
        mDecelerationVelocity.x = 0;
        mDecelerationVelocity.y = 0;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Running product of scale factors: factors 1.1 then 1.2 give 1.32.
        mScaleFactor *= detector.getScaleFactor();
        // The first onScale after BEGIN only sets isZoomed and leaves the BEGIN values in place.
        // Later calls store UPDATE with the per-event factor, not the running product.
        if (!isZoomed) {
            isZoomed = true;
        } else {
            pinchEventRecognizer.state = GestureState.UPDATE;
            pinchEventRecognizer.scale = detector.getScaleFactor();
            pinchEventRecognizer.spanX = detector.getCurrentSpanX();
            pinchEventRecognizer.spanY = detector.getCurrentSpanY();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false when there is no enabled handler makes the ScaleGestureDetector skip
        // onScale and onScaleEnd for this gesture.
        if (mChart.pinchEventListener.isEnable()) {
            ZChart chart = mChart;
            if (chart.pinchEventListener.handler != null) {
                chart.stopScroll();
                mLastGesture = ChartGesture.PINCH;
                pinchEventRecognizer.state = GestureState.BEGIN;
                pinchEventRecognizer.scale = detector.getScaleFactor();
                pinchEventRecognizer.spanX = detector.getCurrentSpanX();
                pinchEventRecognizer.spanY = detector.getCurrentSpanY();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Clearing isZoomed lets onScroll work again.
        isZoomed = false;
        pinchEventRecognizer.state = GestureState.END;
        pinchEventRecognizer.scale = detector.getScaleFactor();
        pinchEventRecognizer.spanX = detector.getCurrentSpanX();
        pinchEventRecognizer.spanY = detector.getCurrentSpanY();
    }
}

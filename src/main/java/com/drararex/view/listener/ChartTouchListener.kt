/*
 * Every touch event is fed to a ScaleGestureDetector and a GestureDetector, and their callbacks
 * become BEGIN, UPDATE and END calls on the chart's listener handlers through reusable
 * recognizers. Three flags keep gestures apart: a pinch blocks long press and scroll, and a long
 * press blocks scroll. GestureDetector reports neither long-press drags nor the lift that ends a
 * long press or a plain scroll, so onTouch drives those itself. On UP or CANCEL all flags are
 * reset and the parent may intercept touches again.
 */
package com.drararex.view.listener

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.LongPressEventRecognizer
import com.drararex.core.recognizer.PinchEventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.recognizer.TapEventRecognizer
import com.drararex.core.viz.ZChart

/**
 * Turns the touch events of a chart view into the chart's gestures: tap, double tap, long press
 * (with its drag), scroll and pinch. Each gesture is passed, with the shape under the finger, to
 * the handler of its listener in the chart's plot config, as the Compose chart does.
 *
 * [dragThreshold] is the distance in pixels a long press must move before its drag is reported.
 */
open class ChartTouchListener(
    private val view: View,
    private val chart: ZChart,
    context: Context,
    private val dragThreshold: Float
) : TouchListenerBase() {

    /**
     * The recognizers are reused across events, and each callback clears or overwrites their
     * fields before calling a handler. A handler that keeps one will see it change on the next
     * event.
     */
    private val tapRecognizer = TapEventRecognizer()
    private val longPressRecognizer = LongPressEventRecognizer()
    private val scrollRecognizer = ScrollEventRecognizer()
    private val pinchRecognizer = PinchEventRecognizer()

    /**
     * Each flag is set when its gesture starts and cleared when it ends. onTouch returns true
     * while any of them is set.
     */
    private var isLongPressing = false
    private var isScrolling = false
    private var isPinching = false
    /**
     * Coordinates of the previous event, written at the end of each onTouch. longPressMoved
     * measures its drag from them.
     */
    private var lastX = 0f
    private var lastY = 0f

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // GestureDetector only goes on to report taps, scrolls and flings for a gesture whose
        // onDown returned true.
        override fun onDown(e: MotionEvent): Boolean = true

        // This fires on the first lift even when a second tap follows, so the first tap of a
        // double tap also reaches the tap handler.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val listener = chart.plotConfig.tapEventListener
            tapRecognizer.clearTouchPoints()
            if (listener.isEnable && listener.handler != null) {
                chart.stopScroll()
                val shape = chart.getShapeByTouchPoint(e.x, e.y)
                tapRecognizer.addTouchPoint(e.x.toDouble(), e.y.toDouble())
                listener.handler!!.execute(shape, chart, tapRecognizer)
                return true
            }
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val listener = chart.plotConfig.doubleTapEventListener
            if (listener.isEnable && listener.handler != null) {
                // Each double tap gets a new recognizer, unlike the shared one used for single
                // taps.
                val recognizer = TapEventRecognizer()
                recognizer.addTouchPoint(e.x.toDouble(), e.y.toDouble())
                listener.handler!!.execute(chart.getShapeByTouchPoint(e.x, e.y), chart, recognizer)
                return true
            }
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            val listener = chart.plotConfig.longPressEventListener
            // A disabled listener, a missing handler or an ongoing pinch drops the long press
            // entirely, and isLongPressing stays false.
            if (!listener.isEnable || listener.handler == null || isPinching) return
            isLongPressing = true
            // Stops the parent from intercepting, so the drag keeps arriving here. onTouch
            // releases this on UP or CANCEL.
            view.parent?.requestDisallowInterceptTouchEvent(true)
            longPressRecognizer.apply {
                clearTouchPoints()
                addTouchPoint(e.x.toDouble(), e.y.toDouble())
                distanceX = 0f
                distanceY = 0f
                state = GestureState.BEGIN
            }
            listener.handler!!.execute(chart.getShapeByTouchPoint(e.x, e.y), chart, longPressRecognizer)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (isLongPressing || isPinching) return false
            val listener = chart.plotConfig.scrollEventListener
            if (!listener.isEnable || listener.handler == null) return false
            val shape = chart.getShapeByTouchPoint(e2.x, e2.y)
            // The first scroll event sends BEGIN at the current point with zero distance, then
            // falls through so the same event also sends an UPDATE.
            if (!isScrolling) {
                isScrolling = true
                view.parent?.requestDisallowInterceptTouchEvent(true)
                chart.stopScroll()
                scrollRecognizer.apply {
                    state = GestureState.BEGIN
                    this.distanceX = 0f
                    this.distanceY = 0f
                    clearTouchPoints()
                    addTouchPoint(e2.x.toDouble(), e2.y.toDouble())
                }
                listener.handler!!.execute(shape, chart, scrollRecognizer)
            }
            // The drag since the previous event, in the direction the finger moved.
            scrollRecognizer.apply {
                state = GestureState.UPDATE
                // GestureDetector gives the previous position minus the current one. A finger
                // moving 12 px right arrives as distanceX -12 and is reported as +12.
                this.distanceX = -distanceX
                this.distanceY = -distanceY
                clearTouchPoints()
                addTouchPoint(e2.x.toDouble(), e2.y.toDouble())
            }
            listener.handler!!.execute(shape, chart, scrollRecognizer)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A fling only ends a scroll this listener started. Its velocities, in pixels per
            // second, reach the handler with END.
            if (!isScrolling) return false
            endScroll(velocityX, velocityY)
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // isPinching is set before BEGIN is sent and is cleared only on UP or CANCEL in
            // onTouch, not in onScaleEnd.
            isPinching = true
            return pinch(detector, GestureState.BEGIN)
        }

        // When onScale returns false, the detector keeps its previous span, so the next
        // scaleFactor is measured from the last accepted event.
        override fun onScale(detector: ScaleGestureDetector): Boolean = pinch(detector, GestureState.UPDATE)

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            pinch(detector, GestureState.END)
        }
    })

    private fun pinch(detector: ScaleGestureDetector, state: GestureState): Boolean {
        val listener = chart.plotConfig.pinchEventListener
        pinchRecognizer.clearTouchPoints()
        if (listener.handler == null || !listener.isEnable) return false
        // END carries no touch point, only the final spans.
        if (state != GestureState.END) {
            pinchRecognizer.addTouchPoint(detector.focusX.toDouble(), detector.focusY.toDouble())
        }
        pinchRecognizer.state = state
        pinchRecognizer.spanX = detector.currentSpanX
        pinchRecognizer.spanY = detector.currentSpanY
        // The zoom ratio of this event only, not the total since BEGIN.
        pinchRecognizer.scale = if (state == GestureState.BEGIN) 1f else detector.scaleFactor
        // A pinch is always sent with a null shape.
        listener.handler!!.execute(null, chart, pinchRecognizer)
        return true
    }

    private fun endScroll(velocityX: Float, velocityY: Float) {
        // Cleared before the handler check, so a scroll without a handler cannot block later long
        // presses.
        isScrolling = false
        val listener = chart.plotConfig.scrollEventListener
        if (!listener.isEnable || listener.handler == null) return
        scrollRecognizer.apply {
            this.velocityX = velocityX
            this.velocityY = velocityY
            distanceX = 0f
            distanceY = 0f
            state = GestureState.END
        }
        // END is sent with a null shape and zero distance, after any velocity from a fling.
        listener.handler!!.execute(null, chart, scrollRecognizer)
    }

    private fun longPressMoved(event: MotionEvent) {
        val listener = chart.plotConfig.longPressEventListener
        if (listener.handler == null) return
        val dx = event.x - lastX
        val dy = event.y - lastY
        // A step is sent only if it reaches dragThreshold on at least one axis. With a threshold
        // of 10, a step of (4, 10) is sent and (4, 9) is not.
        if (kotlin.math.abs(dx) < dragThreshold && kotlin.math.abs(dy) < dragThreshold) return
        longPressRecognizer.apply {
            distanceX = dx
            distanceY = dy
            clearTouchPoints()
            addTouchPoint(event.x.toDouble(), event.y.toDouble())
            state = GestureState.UPDATE
        }
        listener.handler!!.execute(chart.getShapeByTouchPoint(event.x, event.y), chart, longPressRecognizer)
    }

    private fun endLongPress() {
        // Cleared first, so the flag drops even when no handler receives END.
        isLongPressing = false
        val listener = chart.plotConfig.longPressEventListener
        if (listener.handler == null) return
        longPressRecognizer.apply {
            distanceX = 0f
            distanceY = 0f
            state = GestureState.END
        }
        listener.handler!!.execute(null, chart, longPressRecognizer)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // isDownActionConsumed is set on each DOWN and cleared again on UP or CANCEL below.
            isDownActionConsumed = true
        }
        // The scale detector sees each event first, so isPinching is already set when onScroll
        // runs for the same event.
        scaleDetector.onTouchEvent(event)
        val handled = gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (isLongPressing) longPressMoved(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A scroll that ends without a fling is closed here with zero velocity.
                if (isLongPressing) endLongPress()
                if (isScrolling) endScroll(0f, 0f)
                isPinching = false
                isDownActionConsumed = false
                // Gives touch interception back to the parent after any gesture.
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Stored after handling, so the next longPressMoved measures from this event.
        lastX = event.x
        lastY = event.y
        // Stays true during an active long press, scroll or pinch, so the view keeps receiving
        // events even when the gesture detector declined this one.
        return handled || isLongPressing || isScrolling || isPinching
    }
}

/*
 * Reports taps on shapes over the axes to the chart's tap handler. A DOWN is claimed only when the
 * chart finds a shape under the finger. The matching UP fires the handler only if that DOWN was
 * claimed, the finger stayed within the system touch slop, and the tap listener is enabled and has
 * a handler. The claim flag is cleared on both UP and CANCEL, so every gesture starts fresh.
 */
package com.drararex.view.listener

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.drararex.core.recognizer.TapEventRecognizer
import com.drararex.core.viz.ZChart

/**
 * Touches outside the plot area (over the axes): a tap on an axis label is passed to the tap
 * handler with the shape under the finger; any other touch is left to the chart listener.
 */
class AxisTouchListener(private val chart: ZChart, context: Context) : TouchListenerBase() {

    private val recognizer = TapEventRecognizer()
    private var downX = 0f
    private var downY = 0f
    /**
     * The platform distance in pixels a finger may drift before a touch stops counting as a tap.
     */
    private val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                val shape = chart.getShapeByTouchPoint(event.x, event.y)
                // When no shape lies under the finger this returns false, and this listener does
                // not claim the gesture.
                isDownActionConsumed = shape != null
                return isDownActionConsumed
            }
            MotionEvent.ACTION_UP -> {
                val consumed = isDownActionConsumed
                isDownActionConsumed = false
                // Drift is checked on each axis separately. With a slop of 8, a lift 5 px right
                // and 9 px down counts as moved.
                val moved = kotlin.math.abs(event.x - downX) > touchSlop || kotlin.math.abs(event.y - downY) > touchSlop
                val listener = chart.plotConfig.tapEventListener
                if (consumed && !moved && listener.isEnable && listener.handler != null) {
                    recognizer.clearTouchPoints()
                    recognizer.addTouchPoint(event.x.toDouble(), event.y.toDouble())
                    // The shape is looked up again at the lift point, so it can differ from the
                    // one found on DOWN, or be null.
                    listener.handler!!.execute(chart.getShapeByTouchPoint(event.x, event.y), chart, recognizer)
                    return true
                }
                return false
            }
            MotionEvent.ACTION_CANCEL -> isDownActionConsumed = false
        }
        // For MOVE and other actions the result follows whether the DOWN was claimed.
        return isDownActionConsumed
    }
}

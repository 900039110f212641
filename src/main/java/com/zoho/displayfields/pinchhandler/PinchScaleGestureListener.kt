/*
 * Moves the scaling level of a DFPinchHandler one step for each vertical pinch that passes a fixed
 * distance. Spreading the fingers adds a level and pinching them together removes one. After each
 * step the old and new configs go to the listener, and further scale events are ignored for 300 ms
 * so the change can show. previousSpanY is the reference span; it moves to the current span after
 * each step or blocked step.
 */
package com.zoho.displayfields.pinchhandler

import android.os.Handler
import android.os.Looper
import android.view.ScaleGestureDetector
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementConstraintLayout.Companion.copyFrom

internal class PinchScaleGestureListener(internal val handler: DFPinchHandler) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    var previousSpanY: Float = 1f
    var gestureConsumed = false
        private set
    /**
     * Sixty density-independent pixels converted to pixels. At density 2 the fingers must move 120
     * px vertically before the level changes.
     */
    val offset = (60 * handler.context.resources.displayMetrics.density).toInt()
    var animating = false

    override fun onScale(detector: ScaleGestureDetector): Boolean {

        // True for 300 ms after a step, so one continuous pinch cannot skip several levels at
        // once.
        if (animating) {
            return gestureConsumed
        }
        val currentSpanYRatio = detector.currentSpanY

        // Example: previousSpanY 300 and offset 120; a span of 430 raises the level, 170 lowers
        // it, and anything between does nothing.
        if (previousSpanY + offset < currentSpanYRatio) {

            // At the limit the reference span still moves, so reversing the pinch is measured from
            // here.
            if (handler.currentScalingLevel == handler.maxScalingAllowed || handler.currentScalingLevel > handler.maxScalingAllowed) {
                previousSpanY = currentSpanYRatio
                return gestureConsumed
            }
            // The snapshot is taken before setTempModifiedConfigJSON replaces modifiedConfig, so
            // the listener gets both the old and new configs.
            val oldConfig = DisplayElementConstraintLayout.Config().copyFrom(handler.modifiedConfig)
            handler.currentScalingLevel += 1
            handler.setTempModifiedConfigJSON(handler.currentScalingLevel)
            handler.pinchInteractionListener.onConfigChanged(oldConfig, handler.modifiedConfig, handler.currentScalingLevel)
            animating = true

            Handler(Looper.getMainLooper()).postDelayed({ animating = false }, 300)

            previousSpanY = currentSpanYRatio

        } else if (previousSpanY - offset > currentSpanYRatio) {

            if (handler.currentScalingLevel == handler.minimumScalingLevel || handler.currentScalingLevel < handler.minimumScalingLevel) {
                previousSpanY = currentSpanYRatio
                return gestureConsumed
            }
            val oldConfig = DisplayElementConstraintLayout.Config().copyFrom(handler.modifiedConfig)
            handler.currentScalingLevel -= 1
            handler.setTempModifiedConfigJSON(handler.currentScalingLevel)
            handler.pinchInteractionListener.onConfigChanged(oldConfig, handler.modifiedConfig, handler.currentScalingLevel)
            animating = true

            Handler(Looper.getMainLooper()).postDelayed({ animating = false }, 300)

            previousSpanY = currentSpanYRatio
        }
        return gestureConsumed
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Starts the reference span at the first fingers' spacing. Setting gestureConsumed makes
        // the touch listener keep the events.
        this.previousSpanY = detector.currentSpanY
        handler.beginPinch()
        gestureConsumed = true
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        handler.scaleEnded = true
        gestureConsumed = false
        // Resetting the span prevents the next gesture from measuring against an old value.
        previousSpanY = 1f
    }

}

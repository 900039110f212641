/*
 * Routes a slider view's raw touch events to a TouchActionListener and decides once per gesture
 * whether the gesture belongs to the first thumb, the second thumb or the track between them.
 * onTouch hit-tests the event against each thumb's box and stores the choice in lockedMode and
 * lockedThumbShape. It forwards every later event of that gesture to the same target and clears
 * the choice on up or cancel. When the slider updates on tap, events first pass through a
 * GestureDetector whose callbacks belong to the TouchActionListener, so taps are resolved there.
 */
package com.drararex.view.legendview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.drararex.core.components.RangeSliderObject
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.RectBound

import kotlin.math.abs

class RangeSliderViewActionListener(
    private val rangeSlider: RangeSliderObject,
    private val context: Context?,
    private val touchActionListener: TouchActionListener
) : View.OnTouchListener, GestureDetector.OnGestureListener {
    /**
     * Touch position of the last down received through onDown.
     */
    private var prevX = 0
    private var prevY = 0

    /**
     * Null between gestures, and "thumb" or "tracker" once a target is picked. It is kept until up
     * or cancel, so a gesture never changes target mid-drag, even after the finger leaves the
     * thumb's box.
     */
    private var lockedMode: String? = null
    /**
     * The thumb picked for the current gesture; it is read only while lockedMode is "thumb".
     */
    private var lockedThumbShape: MarkerShape? = null

    /**
     * Built with touchActionListener as its callbacks, so the detector calls
     * TouchActionListener.onDown and onSingleTapUp, not the methods of this class.
     */
    var mGestureDetector = GestureDetector(context, touchActionListener)

    override fun onDown(motionEvent: MotionEvent): Boolean {
        prevX = motionEvent.x.toInt()
        prevY = motionEvent.y.toInt()
        return true
    }

    override fun onFling(
        motionEvent: MotionEvent,
        motionEvent1: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(motionEvent: MotionEvent) {}
    override fun onScroll(
        motionEvent: MotionEvent,
        motionEvent1: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onShowPress(motionEvent: MotionEvent) {}
    /**
     * Passes updateFromTrackerView the tap's distance from the point halfway between the thumbs,
     * when the first thumb lies before the second. Thumbs at 100 and 300 give thumbDist 100, so a
     * tap at x 500 gives 500 - 100 - 100 = 300. Vertical sliders pass 0.
     */
    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        val firstThumbPos = rangeSlider.getThumbPosition(rangeSlider.value1)
        val secondThumbPos = rangeSlider.getThumbPosition(rangeSlider.value2)
        val thumbDist = (abs((firstThumbPos - secondThumbPos).toDouble()) / 2).toFloat()
        if (rangeSlider.rangeSliderConfig.isVertical) {
            rangeSlider.updateFromTrackerView(0)
        } else {
            val x = (motionEvent.x - thumbDist - firstThumbPos).toInt()
            rangeSlider.updateFromTrackerView(x)
        }
        return true
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // GestureDetector reports a down as handled when its listener's onDown returns true, as
        // TouchActionListener.onDown does. In this mode the down therefore returns here and is
        // never hit-tested below. The lock check after the thumb boxes then picks the target on
        // the gesture's first later event, and a completed tap's up is also consumed here.
        if (rangeSlider.isUpdateRangeOnTap) {
            if (mGestureDetector.onTouchEvent(event)) {
                return true
            }
        }

        val x = event.x.toInt()
        val y = event.y.toInt()

        val firstThumbShape: MarkerShape = rangeSlider.thumb1Shape
        val secondThumbShape: MarkerShape = rangeSlider.thumb2Shape

        // Each hit box spans from the thumb's x and y to that corner plus its bound size.
        val firstThumbRectBound = RectBound(
            firstThumbShape.x,
            firstThumbShape.y,
            firstThumbShape.x + firstThumbShape.boundSize.width,
            firstThumbShape.y + firstThumbShape.boundSize.height
        )

        val secondThumbRectBound = RectBound(
            secondThumbShape.x,
            secondThumbShape.y,
            secondThumbShape.x + secondThumbShape.boundSize.width,
            secondThumbShape.y + secondThumbShape.boundSize.height
        )

        // Picks a target when no gesture is locked and the event is not a down, which the down
        // branch handles; the first thumb is tested first, so it wins where both boxes overlap.
        if (lockedMode == null && event.actionMasked != MotionEvent.ACTION_DOWN) {
            if (firstThumbRectBound.contains(x.toFloat(), y.toFloat())) {
                lockedMode = "thumb"
                lockedThumbShape = firstThumbShape
                touchActionListener.touchActionFromThumb(firstThumbShape, event)
            } else if (secondThumbRectBound.contains(x.toFloat(), y.toFloat())) {
                lockedMode = "thumb"
                lockedThumbShape = secondThumbShape
                touchActionListener.touchActionFromThumb(secondThumbShape, event)
            } else {
                lockedMode = "tracker"
                touchActionListener.touchActionFromTracker(event)
            }
        }

        when (event.actionMasked) {
            // A down always starts a new gesture, so the target is chosen again even if an earlier
            // lock was never cleared.
            MotionEvent.ACTION_DOWN -> {
                if (firstThumbRectBound.contains(x.toFloat(), y.toFloat())) {
                    lockedMode = "thumb"
                    lockedThumbShape = firstThumbShape
                    touchActionListener.touchActionFromThumb(firstThumbShape, event)
                } else if (secondThumbRectBound.contains(x.toFloat(), y.toFloat())) {
                    lockedMode = "thumb"
                    lockedThumbShape = secondThumbShape
                    touchActionListener.touchActionFromThumb(secondThumbShape, event)
                } else {
                    lockedMode = "tracker"
                    touchActionListener.touchActionFromTracker(event)
                }
            }
            // The lock decides which target receives the event, wherever the finger now is.
            // Pointer up reaches touchActionFromThumb, which treats it as the end of a thumb drag.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                if (lockedMode == "thumb") {
                    lockedThumbShape?.let { touchActionListener.touchActionFromThumb(it, event) }
                } else if (lockedMode == "tracker") {
                    touchActionListener.touchActionFromTracker(event)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (lockedMode == "thumb") {
                    lockedThumbShape?.let { touchActionListener.touchActionFromThumb(it, event) }
                } else if (lockedMode == "tracker") {
                    touchActionListener.touchActionFromTracker(event)
                }
                // Clearing the lock makes the next gesture hit-test again.
                lockedMode = null
                lockedThumbShape = null
            }
        }
        // Returning true for every event keeps the view receiving the rest of the gesture.
        return true
    }
}

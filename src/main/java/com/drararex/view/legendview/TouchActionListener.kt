/*
 * Turns touch events on a range slider into moves of one thumb or of the whole range on a
 * RangeSliderObject. touchActionFromThumb and touchActionFromTracker each turn successive pointer
 * positions into deltas using the shared prevX and prevY. When moveThumbView refuses a thumb drag,
 * dispatchEventToTracker hands the rest of the gesture to the tracker path. As a gesture listener,
 * the class also records the down position and maps a single tap to a move of the range. Each path
 * needs a down, or an earlier recorded position, before its first move, because deltas are
 * measured from prevX and prevY.
 */
package com.drararex.view.legendview

import android.view.GestureDetector
import android.view.MotionEvent

import com.drararex.core.components.RangeSliderObject
import com.drararex.core.shape.MarkerShape

import kotlin.math.abs

//handle the touch events for the thumbs and the tracker
class TouchActionListener(var rangeSlider: RangeSliderObject) : GestureDetector.OnGestureListener {
    /**
     * Set when a thumb drag has been handed to the tracker. While it is true, thumb events go to
     * touchActionFromTracker, and the tracker's up or cancel clears it.
     */
    private var dispatchEventToTracker = false
    var diffX = 0
    var diffY = 0
    /**
     * The last position a delta was measured from. The thumb and tracker paths share it, so a
     * hand-off continues from the same point.
     */
    var prevX = 0
    var prevY = 0

    /**
     * This lock is separate from the one in RangeSliderViewActionListener; tracker moves are
     * ignored while it is "thumb".
     */
    private var lockedMode: String? = null // "thumb" or "tracker"

    /**
     * When a GestureDetector consumes the down before either path sees it, this still records the
     * start position. The first move's delta is then measured from the down point.
     */
    override fun onDown(motionEvent: MotionEvent): Boolean {
        prevX = motionEvent.x.toInt()
        prevY = motionEvent.y.toInt()
        return true
    }

    override fun onFling(motionEvent: MotionEvent, motionEvent1: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(motionEvent: MotionEvent) {}
    override fun onScroll(motionEvent: MotionEvent, motionEvent1: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onShowPress(motionEvent: MotionEvent) {}
    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        val firstThumbPos = rangeSlider.getThumbPosition(rangeSlider.value1)
        val secondThumbPos = rangeSlider.getThumbPosition(rangeSlider.value2)
        // Offsets the tap from the midpoint between the thumbs along the slider's axis. Thumbs at
        // 300 and 100 give a half distance of 100 and a midpoint of 100 + 100 = 200. A tap at 260
        // then passes 60 to updateFromTrackerView, the same call a tracker drag makes with its
        // move deltas.
        val thumbDistance = (abs((firstThumbPos - secondThumbPos).toDouble()) / 2).toFloat()
        if (rangeSlider.rangeSliderConfig.isVertical) {
            val y = (motionEvent.y - thumbDistance - kotlin.math.min(firstThumbPos.toDouble(), secondThumbPos.toDouble())).toInt()
            rangeSlider.updateFromTrackerView(y)
        } else {
            val x = (motionEvent.x - thumbDistance - kotlin.math.min(firstThumbPos.toDouble(), secondThumbPos.toDouble())).toInt()
            rangeSlider.updateFromTrackerView(x)
        }
        return true
    }

    fun touchActionFromThumb(thumbShape: MarkerShape, event: MotionEvent) {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                prevX = x
                prevY = y
                lockedMode = "thumb"
            }

            // A move with no lock, such as one after a consumed down, claims the gesture for the
            // thumb.
            MotionEvent.ACTION_MOVE -> {
                if (lockedMode == null) {
                    lockedMode = "thumb"
                }
                if (lockedMode == "thumb" || dispatchEventToTracker) {
                    diffX = x - prevX
                    diffY = y - prevY

                    if (dispatchEventToTracker) {
                        touchActionFromTracker(event)
                    } else {
                        if (rangeSlider.rangeSliderConfig.isVertical) {
                            // When moveThumbView refuses the move, the gesture switches to the
                            // tracker. prevX and prevY are left untouched, so the tracker computes
                            // the same delta. With prev x 100 and a move to 112, diffX is 12, and
                            // the tracker then calls updateFromTrackerView(12) and stores 112.
                            if (!rangeSlider.moveThumbView(thumbShape, diffY, true)) {
                                dispatchEventToTracker = true
                                lockedMode = "tracker"
                                touchActionFromTracker(event)
                                return
                            }
                        } else {
                            if (!rangeSlider.moveThumbView(thumbShape, diffX, true)) {
                                dispatchEventToTracker = true
                                lockedMode = "tracker"
                                touchActionFromTracker(event)
                                return
                            }
                        }
                        prevX = x
                        prevY = y
                    }
                }
            }

            // After a hand-off, the end goes to the tracker, whose up or cancel animates both
            // thumbs and clears both the lock and the flag, so the single-thumb animation below is
            // skipped. The tracker ignores pointer up, so the lock stays "tracker" and the flag
            // stays set, and later events keep going to the tracker.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                if (dispatchEventToTracker) {
                    touchActionFromTracker(event)
                    if (lockedMode != "tracker") {
                        dispatchEventToTracker = false
                    }
                }
                if (lockedMode == "thumb") {
                    // Only a drag that stayed on the thumb settles that one thumb.
                    rangeSlider.animateThumbOnEnd(thumbShape)
                    lockedMode = null
                    dispatchEventToTracker = false
                }
            }
        }
    }

    fun touchActionFromTracker(event: MotionEvent) {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                prevX = x
                prevY = y
                lockedMode = "tracker"
            }

            MotionEvent.ACTION_MOVE -> {
                if (lockedMode == null) {
                    lockedMode = "tracker"
                }
                // A tracker move does nothing while a thumb holds the lock.
                if (lockedMode == "tracker") {
                    val xDiff = x - prevX
                    val yDiff = y - prevY
                    // Vertical sliders follow the y delta and horizontal ones the x delta.
                    if (rangeSlider.rangeSliderConfig.isVertical) {
                        rangeSlider.updateFromTrackerView(yDiff)
                    } else {
                        rangeSlider.updateFromTrackerView(xDiff)
                    }
                    prevX = x
                    prevY = y
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tracker up or cancel during a thumb lock is ignored, so only a tracker-owned
                // gesture animates both thumbs.
                if (lockedMode == "tracker") {
                    rangeSlider.animateBothThumbOnEnd()
                    lockedMode = null
                    dispatchEventToTracker = false
                }
            }
        }
    }
}

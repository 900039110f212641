/*
 * Turns a pinch on a view into a scaling level that decides how many of the layout's elements are
 * shown. The touch listener from setPinchGesture starts a gesture with beginPinch. It feeds every
 * event to a ScaleGestureDetector, whose PinchScaleGestureListener changes currentScalingLevel and
 * calls setTempModifiedConfigJSON. That method rebuilds modifiedConfig from the untouched original
 * config, so a level can be raised again after it was lowered. The listener is told when a pinch
 * starts, when the config changes and when the finger lifts.
 */
package com.zoho.displayfields.pinchhandler

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementConstraintLayout.Companion.copyFrom
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.preview.util.ConstraintsHandler

internal class DFPinchHandler(
    internal val context: Context,
    private val config: DisplayElementConstraintLayout.Config,
    internal val pinchInteractionListener: DFPinchInteractionListener
) {

    /**
     * Level currently shown. beginPinch sets it from modifiedConfig, and after that only
     * PinchScaleGestureListener or updateCurrentScalingLevel change it.
     */
    internal var currentScalingLevel = 0

    /**
     * Makes beginPinch report only once per gesture. The ACTION_UP branch clears it.
     */
    private var isPinchDetected: Boolean = false
    internal var scaleEnded = false
    internal val minimumScalingLevel = 1
    internal var modifiedConfig = DisplayElementConstraintLayout.Config().copyFrom(config)
    /**
     * Fixed from the original config, so it still counts every element after modifiedConfig has
     * been trimmed.
     */
    internal val maxScalingAllowed = getScalingForConfig(config)

    internal fun beginPinch() {
        if (!isPinchDetected) {
            currentScalingLevel = getScalingForConfig(modifiedConfig)
            pinchInteractionListener.onPinchDetected(currentScalingLevel, maxScalingAllowed)
            isPinchDetected = true
        }
    }

    /**
     * Each element that is not a profile, action, status or heading is one level, and all headings
     * together add one more. Example: heading, heading, label, split text, action gives 2 + 1 = 3.
     */
    private fun getScalingForConfig(config: DisplayElementConstraintLayout.Config): Int {
        var scaleCount = 0
        var isHeadingElementAvailable = false

        config.elementsConfig.forEach {
            val isHeading = it is DisplayElementHeading.Config

            if (isHeading) {
                isHeadingElementAvailable = true
            }
            if (it !is DisplayElementProfile.Config &&
                it !is DisplayElementAction.Config &&
                it !is DisplayElementStatus.Config &&
                !isHeading
            ) {
                scaleCount++
            }
        }
        if (isHeadingElementAvailable) {
            scaleCount++
        }

        return scaleCount
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setPinchGesture(view: View) {

        val detector = PinchScaleGestureListener(this)
        val scaleGestureDetector = ScaleGestureDetector(view.context, detector)

        // Returning detector.gestureConsumed lets the view keep the touch only while a scale
        // gesture is running.
        view.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN && !detector.gestureConsumed) {
                beginPinch()
            }
            // On lift, onPinchCompleted is sent only when a pinch had begun, and both flags are
            // reset for the next gesture.
            if (event.action == MotionEvent.ACTION_UP) {
                if (isPinchDetected) {
                    pinchInteractionListener.onPinchCompleted()
                }
                scaleEnded = false
                isPinchDetected = false
            }
            scaleGestureDetector.onTouchEvent(event)
            detector.gestureConsumed
        }
    }

    internal fun setTempModifiedConfigJSON(numberOfCount: Int) {

        val tempConfig =
            DisplayElementConstraintLayout.Config().copyFrom(config)

        val tempConfigElements = ArrayList<DisplayElement.Config>()

        // A heading counts as one level, so with a heading level n keeps n - 1 other elements.
        // Example: heading, label, split text at level 2 keeps the heading and label and drops the
        // split text.
        val isAlreadyAHeadingAdded = config.elementsConfig.find { it is DisplayElementHeading.Config } != null

        // A heading takes up the first level when present
        var count = if (isAlreadyAHeadingAdded) 1 else 0


        // Profile, action, status and heading elements always stay. Other elements are kept in
        // their original order until the level is used up.
        for (cellConfig in config.elementsConfig) {

            when (cellConfig) {

                is DisplayElementProfile.Config -> {
                    tempConfigElements.add(cellConfig)
                }

                is DisplayElementAction.Config,
                is DisplayElementStatus.Config,
                is DisplayElementHeading.Config, -> {
                    tempConfigElements.add(cellConfig)
                }

                else -> {
                    if (count < numberOfCount) {
                        count++
                        tempConfigElements.add(cellConfig)
                    }

                }
            }
        }

        tempConfig.elementsConfig = tempConfigElements
        // Constraints are computed again for the reduced element list because they are keyed by
        // element id.
        tempConfig.elementIdVsConstraints =
            ConstraintsHandler(tempConfig.id).setConstraints(tempConfig)
        modifiedConfig = tempConfig
    }

    /**
     * Updates the current scaling level when it lies between [minimumScalingLevel] and [maxScalingAllowed]
     * @param currentScalingLevel new scaling (level) applied
     * */
    fun updateCurrentScalingLevel(currentScalingLevel: Int) {
        // Values outside the range are ignored, and the config stays unchanged.
        if (currentScalingLevel in minimumScalingLevel..maxScalingAllowed) {
            this.currentScalingLevel = currentScalingLevel
            setTempModifiedConfigJSON(currentScalingLevel)
        }
    }
}

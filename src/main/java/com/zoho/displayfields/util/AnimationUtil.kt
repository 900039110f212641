/*
 * Animates the elements of a DisplayElementConstraintLayout in and out when its config changes.
 * updateViewConfig compares the cell ids of the old and new config. If ids only disappear, it
 * shrinks those views and then applies the new config on the main looper. If ids only appear, it
 * applies the new config first. Then, in a one-shot pre-draw listener, it records each new view's
 * height, collapses it to zero and grows it back. When a profile element is involved, a 20 dp
 * margin on the other cells scales along with it.
 */
package com.zoho.displayfields.util

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.preview.util.ViewConfigUtil

/**
 * Internal animation utility class
 * **/
internal object AnimationUtil {

    /**
     * Duration in milliseconds, shared by the expand and shrink animations.
     */
    private const val ANIMATION_DURATION = 250L

    /**
     * Grows each view in finalHeights from zero to its recorded size and fades its alpha from 0 to
     * 1. A profile's width is also scaled from the same recorded height value. This assumes
     * updateViewConfig has already collapsed these views to zero.
     */
    internal fun animateExpand(layout: DisplayElementConstraintLayout, finalHeights: Map<String, Int>, marginAdjustment: Triple<List<String>, Int, DisplayElementProfile.Companion.Alignment?>?) {

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = ANIMATION_DURATION

        // Example: a recorded height of 120 at fraction 0.5 gives height 60 and alpha 0.5.
        valueAnimator.addUpdateListener { animator ->
            val fraction = animator.animatedFraction
            // Update the height and width of the view to animate them
            finalHeights.keys.forEach {
                val view = layout.getDisplayElement(it) as View
                view.alpha = fraction
                val lp = view.layoutParams as ConstraintLayout.LayoutParams
                val marginLayoutParams = lp.apply {
                    height = (finalHeights.getValue(it).toFloat() * fraction).toInt()
                    if (view is DisplayElementProfile) {
                        width = (finalHeights.getValue(it).toFloat() * fraction).toInt()
                    }
                }
                // Reassigning layoutParams makes the view request a new layout; mutating the
                // params object alone would not.
                view.layoutParams = marginLayoutParams
            }
            // Grow the margin of the remaining fields as the profile is shown
            marginAdjustment?.let { mA ->
                mA.first.forEach {
                    val view = layout.getDisplayElement(it) as View
                    // Example: a 60 px margin at fraction 0.5 is applied as 30 px, reaching the
                    // full 60 px at the end.
                    val currentMarginValue = (mA.second.toFloat() * fraction).toInt()
                    val lp = view.layoutParams as ConstraintLayout.LayoutParams
                    val marginLayoutParams = lp.apply {
                        // A null or other alignment leaves the margins untouched.
                        when (mA.third) {
                            DisplayElementProfile.Companion.Alignment.START -> marginStart = currentMarginValue
                            DisplayElementProfile.Companion.Alignment.END -> marginEnd = currentMarginValue
                            else -> {}
                        }
                    }
                    view.layoutParams = marginLayoutParams
                }
            }
        }
        valueAnimator.start()
    }


    /**
     * Inverse of animateExpand. It scales each view's height, alpha and (for a profile) width from
     * the recorded value down to zero, and shrinks the margin adjustment to zero.
     */
    private fun animateShrink(
        layout: DisplayElementConstraintLayout,
        finalHeights: Map<String, Int>,
        marginAdjustment: Triple<List<String>, Int, DisplayElementProfile.Companion.Alignment?>?,
        animationEndCallback: () -> Unit,
    ) {
        // A plain Animation is used only as a per-frame clock. applyTransformation never writes to
        // transformation, so the layout itself is drawn unchanged.
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
                //update the height and width of the view to shrink them
                finalHeights.keys.forEach {
                    val view = layout.getDisplayElement(it) as View
                    // Example: interpolatedTime 0.25 gives alpha 0.75, and a recorded height of
                    // 120 becomes 90.
                    view.alpha = 1 - interpolatedTime
                    // Here the params are not cast, so only the generic height and width fields
                    // are changed.
                    val lp = view.layoutParams
                    val marginLayoutParams = lp.apply {
                        height = (finalHeights.getValue(it).toFloat() * (1 - interpolatedTime)).toInt()
                        if (view is DisplayElementProfile) {
                            width = (finalHeights.getValue(it).toFloat() * (1 - interpolatedTime)).toInt()
                        }
                    }
                    view.layoutParams = marginLayoutParams
                }
                // Adjust the margin once the profile is hidden
                marginAdjustment?.let { mA ->
                    mA.first.forEach {
                        val view = layout.getDisplayElement(it) as View
                        val currentMarginValue = (mA.second.toFloat() * (1 - interpolatedTime)).toInt()
                        val lp = view.layoutParams as ConstraintLayout.LayoutParams
                        val marginLayoutParams = lp.apply {
                            when (mA.third) {
                                DisplayElementProfile.Companion.Alignment.START -> marginStart = currentMarginValue
                                DisplayElementProfile.Companion.Alignment.END -> marginEnd = currentMarginValue
                                else -> {}
                            }
                        }
                        view.layoutParams = marginLayoutParams
                    }
                }
                // The callback runs from inside a frame's transformation step, and only on a call
                // where hasEnded() already reports true.
                if (hasEnded()) {
                    animationEndCallback()
                }
            }
        }

        animation.duration = ANIMATION_DURATION
        // Started on the parent layout rather than on each shrinking view, so one animation drives
        // every listed view.
        layout.startAnimation(animation)
    }

    /**
     * Stores the config on the layout, then walks elementsConfig in order. For each entry it looks
     * up the view by id, casts it to the type matching the config class and passes it to setData.
     * Config types not listed here are skipped, and a view whose type differs from its config
     * fails the cast.
     */
    internal fun setView(layout: DisplayElementConstraintLayout, viewConfig: DisplayElementConstraintLayout.Config, setData: (Any) -> Unit) {
        layout.config = viewConfig
        viewConfig.elementsConfig.forEach { elementConfig ->
            when (elementConfig) {
                is DisplayElementProfile.Config -> {
                    setData.invoke(layout.getDisplayElement(elementConfig.id) as DisplayElementProfile)
                }
                is DisplayElementHeading.Config -> {
                    setData.invoke(layout.getDisplayElement(elementConfig.id) as DisplayElementHeading)
                }
                is DisplayElementLabel.Config -> {
                    setData.invoke(layout.getDisplayElement(elementConfig.id) as DisplayElementLabel)
                }
                is DisplayElementStatus.Config -> {
                    setData.invoke(layout.getDisplayElement(elementConfig.id) as DisplayElementStatus)
                }
                is DisplayElementSplitText.Config -> {
                    setData.invoke(layout.getDisplayElement(elementConfig.id) as DisplayElementSplitText)
                }
                is DisplayElementAction.Config -> {
                    setData.invoke(layout.getDisplayElement(elementConfig.id) as DisplayElementAction)
                }
            }
        }
    }

    /**
     * Fades the view from invisible to fully visible over 400 ms after a 20 ms offset, then
     * reverses. A repeat count of 5 gives six passes in total. The animation is returned so the
     * caller can cancel it or attach listeners.
     */
    fun setBlinkAnimation(view: View): Animation {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 400 //You can manage the time of the blink with this parameter
        animation.setStartOffset(20)
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = 5
        view.startAnimation(animation)
        return animation
    }

    /**
     * Drives the transition between two configs by comparing their cell id sets. Example: from {a,
     * b, p} to {a, b} gives hidden {p}, shown empty and unchanged {a, b}, which takes the shrink
     * path.
     */
    fun updateViewConfig(dfLayout: DisplayElementConstraintLayout, fromViewConfig: DisplayElementConstraintLayout.Config, toViewConfig: DisplayElementConstraintLayout.Config, setData: (Any) -> Unit) {
        val idsFrom = ViewConfigUtil.getCellIds(fromViewConfig)
        val idsTo = ViewConfigUtil.getCellIds(toViewConfig)
        val userInitiatedChangeHidden = idsFrom.minus(idsTo)
        val userInitiatedChangeShown = idsTo.minus(idsFrom)
        val unchangedCellIds = idsFrom.intersect(idsTo)
        // Only one direction of change is animated at a time. If ids are both hidden and shown, or
        // nothing changes, neither branch runs and toViewConfig is not applied.
        if (userInitiatedChangeHidden.isNotEmpty() && userInitiatedChangeShown.isEmpty()) {
            var marginAdjustment: Triple<List<String>, Int, DisplayElementProfile.Companion.Alignment?>? = null
            // Maintain values for animating height and width and do not assign it to the view yet
            val animatedViewIdsHeight = mutableMapOf<String, Int>().apply {
                userInitiatedChangeHidden.forEach {
                    //set height
                    val view = dfLayout.getDisplayElement(it) as View

                    // The current laid-out height is captured before shrinking, and animateShrink
                    // scales it down to zero.
                    this[it] = view.height
                    if (view is DisplayElementProfile) {
                        // Calculate the margin as per alignment and screen size once the profile is hidden
                        val alignment = (view.config as DisplayElementProfile.Config).alignment
                        // The cells present in both configs get a 20 dp margin on the profile's
                        // alignment side, which shrinks to zero as the profile hides. If several
                        // hidden views are profiles, the last one visited decides the triple.
                        marginAdjustment = Triple(unchangedCellIds.toList(), 20.dp(dfLayout.context), alignment)
                    }
                }
            }
            // Animate the selected hiding views to reflect shrink effect and assign values to it
            animateShrink(dfLayout, animatedViewIdsHeight, marginAdjustment) {
                //Assign values to the view post hiding operation.
                Handler(Looper.getMainLooper()).post {
                    setView(dfLayout, toViewConfig, setData)
                }
            }

        }
        // Show path: the new config is applied first, so the new views are laid out at their final
        // size before being measured.
        if (userInitiatedChangeHidden.isEmpty() && userInitiatedChangeShown.isNotEmpty()) {
            // Assign values to the view before the showing animation
            setView(dfLayout, toViewConfig, setData)
            // Set do initiation process below to the view once it has been laid out in the viewport
            dfLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed immediately so the collapse-and-expand sequence runs only once, on
                    // the first draw after the new layout.
                    dfLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    // Remember the final heights and collapse the views before animating
                    var marginAdjustment: Triple<List<String>, Int, DisplayElementProfile.Companion.Alignment?>? = null
                    val finalHeights = mutableMapOf<String, Int>().apply {
                        userInitiatedChangeShown.forEach {
                            // set height and width
                            val view = dfLayout.getDisplayElement(it) as View
                            // Here view.height is the size produced by the layout of the new
                            // config, and it is kept as the target for animateExpand.
                            this[it] = view.height
                            val lp = view.layoutParams
                            // Collapsing to zero before the frame is drawn keeps the new views
                            // from appearing at full size before the animation starts.
                            lp.height = 0
                            if (view is DisplayElementProfile) {
                                lp.width = 0
                                // Calculate the margin as per alignment and screen size to restore as the profile is shown
                                val alignment = (view.config as DisplayElementProfile.Config).alignment
                                marginAdjustment = Triple(unchangedCellIds.toList(), 20.dp(dfLayout.context), alignment)
                            }
                            view.layoutParams = lp
                        }
                    }
                    // Reset the margin before the profile is shown
                    marginAdjustment?.let { mA ->
                        mA.first.forEach {
                            val view = dfLayout.getDisplayElement(it) as View
                            val lp = view.layoutParams as ConstraintLayout.LayoutParams
                            val marginLayoutParams = lp.apply {
                                when (mA.third) {
                                    // The margin is reset to zero so that animateExpand can grow
                                    // it back to 20 dp in step with the profile.
                                    DisplayElementProfile.Companion.Alignment.START -> marginStart = 0
                                    DisplayElementProfile.Companion.Alignment.END -> marginEnd = 0
                                    else -> {}
                                }
                            }
                            view.layoutParams = marginLayoutParams
                        }
                    }
                    // Animate the newly shown views to reflect expand effect
                    animateExpand(dfLayout, finalHeights, marginAdjustment)
                    // Returning false cancels this drawing pass. The frame that still holds the
                    // full-size views is skipped, and a new one follows the zeroed layout.
                    return false
                }
            })

        }

    }


}

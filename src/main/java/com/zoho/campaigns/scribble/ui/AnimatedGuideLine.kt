/*
 * A ConstraintLayout Guideline that can move to a new begin offset, end offset or percentage,
 * either at once or animated over ANIMATION_DURATION. Integer and float positions take separate
 * paths, because an offset and a percentage come from different ValueAnimator factories and
 * layout-param fields. valueAnimator is set while an animation runs, and any move requested in
 * that time is dropped, not queued. The listener clears it on end or cancel. The view must sit in
 * a ConstraintLayout, since the current position is read from ConstraintLayout.LayoutParams.
 */
package com.zoho.campaigns.scribble.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

class AnimatedGuideLine : Guideline {

    /**
     * Non-null only while an animation is running; it works as a busy flag for both move paths.
     */
    private var valueAnimator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun moveGuideBegin(position: Int, animate: Boolean = false) =
        moveGuideInt(GuideType.BEGIN, position, animate)

    fun moveGuideEnd(position: Int, animate: Boolean = false) =
        moveGuideInt(GuideType.END, position, animate)

    fun moveGuidePercentage(position: Float, animate: Boolean = false) =
        moveGuideFloat(GuideType.PERCENTAGE, position, animate)

    /**
     * Example: guideBegin is 0 and moveGuideBegin(200, true) is called. The animator runs from 0
     * to 200 over 400 ms, and each frame calls setGuidelineBegin with the current value. If
     * guideBegin is already 200, nothing happens.
     */
    private fun moveGuideInt(type: GuideType, newPosition: Int, animate: Boolean) {
        if (valueAnimator != null)
            return
        val currentPosition = getCurrentGuidePositionInt(type)
        // Skips creating an animator that would have nothing to move.
        if (currentPosition == newPosition)
            return
        if (animate) {
            valueAnimator = getValueAnimator(currentPosition, newPosition).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = ANIMATION_DURATION
                addListener(animationListener)
                addUpdateListener {
                    setGuidePosition(type, it.animatedValue as Int)
                }
            }
            valueAnimator?.start()
        } else {
            setGuidePosition(type, newPosition)
        }
    }

    private fun moveGuideFloat(type: GuideType, newPosition: Float, animate: Boolean) {
        if (valueAnimator != null)
            return
        val currentPosition = getCurrentGuidePositionFloat(type)
        // This is an exact float comparison, so only an identical percentage is skipped.
        if (currentPosition == newPosition)
            return
        if (animate) {
            valueAnimator = getValueAnimator(currentPosition, newPosition).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = ANIMATION_DURATION
                addListener(animationListener)
                addUpdateListener {
                    setGuidePosition(type, it.animatedValue as Float)
                }
            }
            valueAnimator?.start()
        } else {
            setGuidePosition(type, newPosition)
        }
    }


    /**
     * Clearing the field on both end and cancel lets the next move through.
     */
    private val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            valueAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
            valueAnimator = null
        }

        override fun onAnimationStart(animation: Animator) {}
    }

    private fun getValueAnimator(currentPosition: Int, newPosition: Int): ValueAnimator {
        return ValueAnimator.ofInt(currentPosition, newPosition);
    }

    private fun getValueAnimator(currentPosition: Float, newPosition: Float): ValueAnimator {
        return ValueAnimator.ofFloat(currentPosition, newPosition);
    }


    /**
     * Only BEGIN and END take pixel offsets; passing PERCENTAGE here throws.
     */
    private fun setGuidePosition(type: GuideType, newPosition: Int) {
        when (type) {
            GuideType.BEGIN -> setGuidelineBegin(newPosition)
            GuideType.END -> setGuidelineEnd(newPosition)
            else -> throw IllegalArgumentException("Please use appropriate value for type $type")
        }
    }

    private fun setGuidePosition(type: GuideType, newPosition: Float) {
        when (type) {
            GuideType.PERCENTAGE -> setGuidelinePercent(newPosition)
            else -> throw IllegalArgumentException("Please use appropriate value for type $type")
        }
    }

    private fun getCurrentGuidePositionInt(type: GuideType): Int {
        // The cast throws if the parent is not a ConstraintLayout.
        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
        return when (type) {
            GuideType.BEGIN -> layoutParams.guideBegin
            GuideType.END -> layoutParams.guideEnd
            else -> throw IllegalArgumentException("Please use appropriate method for $type")
        }
    }

    private fun getCurrentGuidePositionFloat(type: GuideType): Float {
        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
        return when (type) {
            GuideType.PERCENTAGE -> layoutParams.guidePercent
            else -> throw IllegalArgumentException("Please use appropriate method for $type")
        }
    }

    enum class GuideType {
        BEGIN,
        END,
        PERCENTAGE
    }

    companion object {
        const val ANIMATION_DURATION: Long = 400
    }

}

package com.zoho.displayfields.profileselection.ui.util

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.ViewGroup
import androidx.cardview.widget.CardView

/**
 * Utility class for animations related to views.
 */
object AnimationUtil {

    /**
     * Animates the margins and radius of a CardView.
     *
     * @param view CardView to animate.
     * @param startRadius Starting radius.
     * @param endRadius Ending radius.
     * @param startMarginStart Starting margin start.
     * @param endMarginStart Ending margin start.
     * @param startMarginTop Starting margin top.
     * @param endMarginTop Ending margin top.
     */
    fun animateMarginAndRadius(
        view: CardView,
        startRadius: Float,
        endRadius: Float,
        startMarginStart: Float,
        endMarginStart: Float,
        startMarginTop: Float,
        endMarginTop: Float,
    ) {
        // Inputs are in dp and are converted to pixels, e.g. 16dp at density 2.0 becomes 32px.
        val disStartMarginStart = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, startMarginStart, view.resources.displayMetrics
        )
        val disEndMarginStart = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, endMarginStart, view.resources.displayMetrics
        )
        val disStartRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, startRadius, view.resources.displayMetrics
        )
        val disEndRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, endRadius, view.resources.displayMetrics
        )
        val disStartTopMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, startMarginTop, view.resources.displayMetrics
        )
        val disEndTopMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, endMarginTop, view.resources.displayMetrics
        )

        // The same value drives marginStart and marginEnd, so the horizontal inset stays
        // symmetric. The cast needs the parent to supply MarginLayoutParams.
        val horizontalMarginAnimator = createFloatAnimator(disStartMarginStart, disEndMarginStart) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // toInt truncates toward zero, e.g. 12.7 becomes 12.
            val updatedMargin = it.toInt()
            layoutParams.marginStart = updatedMargin
            layoutParams.marginEnd = updatedMargin
            // Reassigning layoutParams requests a new layout so the margin takes effect on this
            // frame.
            view.layoutParams = layoutParams
        }

        val cornerRadiusAnimator = createFloatAnimator(disStartRadius, disEndRadius) {
            view.radius = it
        }

        val topMarginAnimator = createFloatAnimator(disStartTopMargin, disEndTopMargin) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = it.toInt()
            view.layoutParams = layoutParams
        }

        // All three use the same default 300 ms duration, so they start and finish together.
        AnimatorSet().apply {
            playTogether(horizontalMarginAnimator, cornerRadiusAnimator, topMarginAnimator)
            start()
        }
    }

    /**
     * Creates a float animator.
     *
     * @param start Starting value.
     * @param end Ending value.
     * @param duration Animation duration.
     * @param onUpdate Callback for animation updates.
     * @return ValueAnimator for the specified float animation.
     */
    fun createFloatAnimator(
        start: Float,
        end: Float,
        duration: Long = 300L,
        onUpdate: (Float) -> Unit,
    ): ValueAnimator {
        // The animator is returned unstarted with the default interpolator. The caller must start
        // it or add it to a set.
        return ValueAnimator.ofFloat(start, end).apply {
            this.duration = duration
            addUpdateListener { animation ->
                onUpdate(animation.animatedValue as Float)
            }
        }
    }
}

/*
 * Listens on a fade-out animator: when it ends, it puts the new image on the view and then starts
 * the fade-in animator, so the swap happens while the image is hidden.
 */
package com.zoho.displayfields.profileselection.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.ImageView

class AnimateVisibilityWithAlphaEndListener(
    private val view: ImageView?,
    private val imageRes: Int,
    private val fadeInAnimator: ValueAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A null view skips the swap, but the fade-in still starts.
        view?.setImageResource(imageRes)
        fadeInAnimator.start()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}

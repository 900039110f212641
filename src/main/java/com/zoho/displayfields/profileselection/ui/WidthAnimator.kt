/*
 * Sets the view's width in pixels from each animated value and skips values below 1, so 0.5 never
 * collapses it, and 120.7 becomes 120.
 */
package com.zoho.displayfields.profileselection.ui

import android.view.View

class WidthAnimator(private val view: View?) : (Float) -> Unit {
    override fun invoke(animatedValue: Float) {
        if (animatedValue >= 1.0f) {
            val layoutParams = view?.layoutParams!!
            layoutParams.width = animatedValue.toInt()
            view?.layoutParams = layoutParams
        }
    }
}

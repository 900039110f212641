/*
 * Update callback that turns each animated value into the view's end margin, in pixels.
 */
package com.zoho.displayfields.profileselection.ui

import android.view.View
import android.view.ViewGroup

class EndMarginAnimator(private val view: View?) : (Float) -> Unit {
    override fun invoke(animatedValue: Float) {
        val layoutParams = view?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Truncates, so 12.9 becomes 12; a null view or params without margins leave nothing
            // changed.
            layoutParams.marginEnd = animatedValue.toInt()
            view?.layoutParams = layoutParams
        }
    }
}

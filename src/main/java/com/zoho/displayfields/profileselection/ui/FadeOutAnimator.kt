/*
 * Copies each animated value onto the image view's alpha, so the animator should run from 1 to 0.
 */
package com.zoho.displayfields.profileselection.ui

import android.widget.ImageView

class FadeOutAnimator(private val view: ImageView?) : (Float) -> Unit {
    override fun invoke(animatedValue: Float) {
        view?.alpha = animatedValue
    }
}

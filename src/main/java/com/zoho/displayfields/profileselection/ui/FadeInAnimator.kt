/*
 * Sets each animated value as the image view's alpha, so values should run from 0 to 1.
 */
package com.zoho.displayfields.profileselection.ui

import android.widget.ImageView

class FadeInAnimator(private val view: ImageView?) : (Float) -> Unit {
    override fun invoke(animatedValue: Float) {
        view?.alpha = animatedValue
    }
}

/*
 * Animator listener that forwards only the end event to the fragment; the start, cancel and repeat
 * callbacks are left empty.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import android.animation.Animator

class AKSLeftPreviewAnimatorEndListener(
    private val fragment: AKSLeftCustomizerFragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Android also calls this after a cancel, so cancelled animations reach the fragment here
        // too.
        fragment.onCustomAnimationEnd()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}

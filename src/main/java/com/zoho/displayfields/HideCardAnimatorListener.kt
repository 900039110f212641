/*
 * Animator listener that sets the given card view to GONE when an animation ends, so it leaves the
 * layout.
 */
package com.zoho.displayfields

import android.animation.Animator
import android.view.View
import androidx.cardview.widget.CardView

class HideCardAnimatorListener(
    private val endView: CardView?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * If the card is null, this does nothing. A cancelled animation also reaches this callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        endView?.visibility = View.GONE
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

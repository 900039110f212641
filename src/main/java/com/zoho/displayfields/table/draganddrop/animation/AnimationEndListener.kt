/*
 * Forwards only the end of an Android view animation to a supplied lambda, and ignores the start
 * and repeat events.
 */
package com.zoho.displayfields.table.draganddrop.animation

import android.view.animation.Animation

class AnimationEndListener(
    val callback: (Animation?) -> Unit
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        callback(animation)
    }

    override fun onAnimationStart(animation: Animation?) {
        // NOOP
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // NOOP
    }
}

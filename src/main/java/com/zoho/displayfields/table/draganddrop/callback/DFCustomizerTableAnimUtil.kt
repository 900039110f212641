/*
 * Builds a float ValueAnimator that runs from one alpha value to another, 150 ms by default, and
 * passes each frame's value to the caller.
 */
package com.zoho.displayfields.table.draganddrop.callback

import android.animation.ValueAnimator

internal object DFCustomizerTableAnimUtil {

    fun createAlphaAnimator(
        from: Float,
        to: Float,
        duration: Long = 150L,
        onUpdate: (Float) -> Unit
    ): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            // The cast is valid because ofFloat always produces Float animated values.
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                onUpdate(alpha)
            }
        }
    }
}

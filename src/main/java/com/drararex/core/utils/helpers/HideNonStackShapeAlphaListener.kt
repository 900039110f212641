/*
 * Fades one shape by copying the animated Float into its fill and stroke alpha on each frame and
 * redrawing the chart, then removes the shape from the shared newShapes list at the end.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class HideNonStackShapeAlphaListener( private val aShape: AbstractShape,
    private val chart: ZChart,
    private val newShapes: MutableList<IShape>
) : ZAnimatorListenerAdapter() {


 override fun onAnimationEnd(animator: ZAnimator) {
     // The end value is applied once more, so the shape keeps it after the last frame.
     val a=animator.getAnimatedValue() as Float
        aShape.alpha=a.toDouble()
     aShape.strokeAlpha=a.toDouble()
        chart.invalidate()
        newShapes.remove(aShape)
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        val a=animator.getAnimatedValue() as Float
        aShape.alpha=a.toDouble()
        aShape.strokeAlpha=a.toDouble()
        chart.invalidate()
        // Touch comes back only on the frame whose fraction is exactly 1.0.
        if(animator.animatedFraction==1.0){
            chart.isTouchEnabled = true
        }
    }

}

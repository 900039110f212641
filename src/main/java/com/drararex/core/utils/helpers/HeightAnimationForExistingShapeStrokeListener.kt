/*
 * Stroke counterpart of the fill listener: when the height animation ends, it turns the shape's
 * sub-shapes back on except the fill and restores the original path objects; it throws if
 * subShapes is null.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.DataPathShape

class HeightAnimationForExistingShapeStrokeListener(private val newStrokeShape: DataPathShape,private val originalPathObject: ArrayList<DataPathShape.PathObject>) : ZAnimatorListener {
    override fun onAnimationEnd(animator: ZAnimator) {
        LineAreaHelper.setEnableForSubShapeExceptFill(newStrokeShape.subShapes!!,true)
        newStrokeShape.listOfPath=originalPathObject
    }

    /**
     * Cancelling does neither step.
     */
    override fun onAnimationCancel(animator: ZAnimator) {

    }

    override fun onAnimationUpdate(animator: ZAnimator) {
    }

    override fun onAnimationStart(animator: ZAnimator) {
    }
}

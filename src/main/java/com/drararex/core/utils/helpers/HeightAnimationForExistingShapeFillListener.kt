/*
 * Implements the full animator listener but acts only at the end, when it puts the stored original
 * path objects back on the shape after its fill height animation.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.DataPathShape

class HeightAnimationForExistingShapeFillListener(private val newStrokeShape: DataPathShape,private val originalFillPathObject: ArrayList<DataPathShape.PathObject>) :
    ZAnimatorListener {
    override fun onAnimationEnd(animator: ZAnimator) {
        newStrokeShape.listOfPath=originalFillPathObject
    }

    /**
     * A cancelled animation does not restore the paths here.
     */
    override fun onAnimationCancel(animator: ZAnimator) {

    }

    override fun onAnimationUpdate(animator: ZAnimator) {
    }

    override fun onAnimationStart(animator: ZAnimator) {
    }
}

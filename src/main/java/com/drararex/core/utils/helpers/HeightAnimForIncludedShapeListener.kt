/*
 * When the height animation of an added path shape ends, this turns its sub-shapes back on except
 * the fill; it throws if subShapes is null.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.DataPathShape

class HeightAnimForIncludedShapeListener(private val addedShape: DataPathShape): ZAnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: ZAnimator) {
        LineAreaHelper.setEnableForSubShapeExceptFill(addedShape.subShapes!!, true)
    }


}

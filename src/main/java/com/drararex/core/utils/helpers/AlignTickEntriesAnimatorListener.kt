/*
 * Defers removing tick label shapes until an animation ends: for each axis in the map, the listed
 * text shapes are dropped from its tickLabelShapes only then, so they stay in the axis list for
 * every frame. Per-frame updates do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.AxisObject
import com.drararex.core.shape.TextShape

public class AlignTickEntriesAnimatorListener(private val toBeDeletedShapeListMap: Map<AxisObject, MutableList<TextShape>>) : ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        toBeDeletedShapeListMap.keys.forEach { axisObject ->
            val listToRemove: MutableList<TextShape>? = toBeDeletedShapeListMap.get(axisObject)
            // If tickLabelShapes is null or not a mutable list, the safe cast yields null and
            // nothing is removed for that axis.
            if (listToRemove != null) {
                (axisObject.tickLabelShapes as? MutableList<Any?>)?.removeAll(listToRemove);
            }
        }
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        // do nothing
    }
}

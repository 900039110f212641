/*
 * Defers removing grid line shapes until an animation ends: for each axis in the map, the listed
 * shapes are dropped from its gridLineShapes only then, so they stay in the axis list for every
 * frame. Per-frame updates do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.AxisObject
import com.drararex.core.shape.LineShape

public class AlignGridEntriesAnimatorListener(private val toBeDeletedShapeListMap: Map<AxisObject, MutableList<LineShape>>) : ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        toBeDeletedShapeListMap.keys.forEach { axisObject ->
            val listToRemove: MutableList<LineShape>? = toBeDeletedShapeListMap.get(axisObject)
            // If gridLineShapes is null or not a mutable list, the safe cast yields null and
            // nothing is removed for that axis.
            if (listToRemove != null) {
                (axisObject.gridLineShapes as? MutableList<Any?>)?.removeAll(listToRemove);
            }
        }
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        // do nothing
    }
}

/*
 * Animates taps on a dial chart's level-marker arcs so that at most one arc is expanded at a time.
 * A tap grows an arc by 10 on both edges, tapping it again shrinks it back, and tapping another
 * arc swaps the two. previousShape holds the selection and changes only when an animation ends.
 * Touch is disabled while an animation runs.
 */
package com.drararex.core.handler.dial

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.DialPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

open class DialTapHandler : ChartEventHandler {

    /**
     * The expanded arc, or null when none; it keeps its old value until the running animation
     * ends.
     */
    var previousShape: ArcShape? = null

    /**
     * On end, records shape as the new selection, with null clearing it; each frame redraws the
     * chart.
     */
    private fun getListenerAdapter(chart: ZChart, shape: ArcShape?): ZAnimatorListenerAdapter =
        object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
                previousShape = shape
            }

            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }

    private fun performAnimation(chart: ZChart, shape: ArcShape) {
        // Example: an arc with radius 100 and inner radius 80 expands to 110 and 70; once
        // selected, it returns to 100 and 80.
        if (previousShape == null) {
            // nothing selected yet, expand the tapped shape.
            val shapeAnimator = ArcShapeAnimator(shape)
            shapeAnimator.radiusTo(to = shape.radius + 10f)
            shapeAnimator.innerRadiusTo(to = shape.innerArcRadius - 10f)
            shapeAnimator.duration = 0.2
            shapeAnimator.listener = getListenerAdapter(chart, shape)
            shapeAnimator.start()
        } else if (previousShape == shape) {
            // the same shape, we will restore it.
            val shapeAnimator = ArcShapeAnimator(shape)
            shapeAnimator.radiusTo(to = shape.radius - 10f)
            shapeAnimator.innerRadiusTo(to = shape.innerArcRadius + 10f)
            shapeAnimator.duration = 0.2
            // Null clears the selection once the shrink finishes.
            shapeAnimator.listener = getListenerAdapter(chart, null)
            shapeAnimator.start()
        } else {
            // expand the tapped shape and restore the previously selected one.
            val previousAnimator = ArcShapeAnimator(shape)
            previousAnimator.radiusTo(to = shape.radius + 10f)
            previousAnimator.innerRadiusTo(to = shape.innerArcRadius - 10f)

            val newAnimator = ArcShapeAnimator(previousShape!!)
            newAnimator.radiusTo(to = previousShape!!.radius - 10f)
            newAnimator.innerRadiusTo(to = previousShape!!.innerArcRadius + 10f)

            // Both arcs animate together, and the set's listener makes the tapped arc the new
            // selection.
            val animatorSet = ZAnimatorSet()
            animatorSet.animators = arrayListOf<ZAnimator>(previousAnimator, newAnimator)
            animatorSet.listener = getListenerAdapter(chart, shape)
            animatorSet.duration = 0.2
            animatorSet.start()
        }
    }

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // The cast assumes the dial plot object is a DialPlotObject; without level markers nothing
        // happens.
        val plotObject = chart.plotObjects[ChartType.DIAL] as DialPlotObject
        plotObject.levelMarker?.let {
            if (shape != null) {
                performAnimation(chart, shape as ArcShape)
            } else {
                // With no shape given, the tap point is tested against each arc, and only the
                // first hit is animated.
                for (arc in it) {
                    if (arc.contains(recognizer!!.x.toFloat(), recognizer.y.toFloat())) {
                        performAnimation(chart, arc)
                        return
                    }
                }
                // A tap that misses every arc shrinks the selected arc and clears the selection.
                previousShape?.let { performAnimation(chart, previousShape!!) }
            }
        }
    }
}

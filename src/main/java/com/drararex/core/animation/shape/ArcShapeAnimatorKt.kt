/*
 * Builds the pie chart's entry animation. Every arc in the PIE series gets an animator that sweeps
 * its slice and absolute angle from 0 to their present values, and all of them run in one
 * ZAnimatorSet with the same duration. Sub-shapes are hidden while it runs, and the chart is
 * redrawn on each update. If there is no series or shape list, the chart is only redrawn.
 */
@file:JvmName("ArcShapeAnimatorKt")

package com.drararex.core.animation.shape

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PiePlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

fun pieInitialAnimation(chart: ZChart, duration: Double) {
    // The chart must hold a PiePlotObject under ChartType.PIE, otherwise this cast throws.
    val plotObject : PiePlotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject
    val series = plotObject.pieSeries
    if (series == null || series.shapeList == null) {
        chart.invalidate()
        return
    }

    val options : List<IShape> = series.shapeList

    val animators = ArrayList<ZAnimator>()

    // 生成每个Shape的Animator
    for (shape in options) {

        // Every shape in the list must be an ArcShape, otherwise this cast throws.
        val arcShape : ArcShape = shape as ArcShape

        val animator = ArcShapeAnimator(
                arcShape)
                .apply {
                    // The current angles are read here as end values, so an arc with slice 120 and
                    // absolute angle 45 sweeps both from 0.
                    sliceAngleTo(
                            0f,
                            arcShape.sliceAngle
                    )
                    absoluteAngleTo(
                            0f,
                            arcShape.absoluteAngle
                    )
                    this.duration = duration
                }

        animators.add(animator)
    }

    val animatorSet = ZAnimatorSet().apply {
        this.animators = animators
        this.listener = object : ZAnimatorListener {
            override fun onAnimationCancel(animator: ZAnimator) {

            }

            override fun onAnimationEnd(animator: ZAnimator) {
                // Sub-shapes come back only when the set ends.
                series.drawSubShapes(true)
                chart.invalidate()
            }

            override fun onAnimationStart(animator: ZAnimator) {
                series.drawSubShapes(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }
        this.duration = duration
    }
    animatorSet.start()
}

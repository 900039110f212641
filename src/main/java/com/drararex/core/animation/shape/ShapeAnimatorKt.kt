/*
 * Builds and starts the opening radar animation. It creates one height animator per series shape,
 * all with the given duration, and runs them as a set that redraws the chart on each update and
 * draws sub-shapes when it ends.
 */
@file:JvmName("ShapeAnimatorKt")

package com.drararex.core.animation.shape

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.RadarPlotObject
import com.drararex.core.utils.helpers.RadarHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

fun radarInitialAnimation(chart: ZChart, duration: Double) {

    // The chart must hold a radar plot object, and each series shape must be a DataPathShape, or
    // the casts throw.
    val radarObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject

    val radarAnimatorSet = ZAnimatorSet()

    val radarSeries = radarObject.radarSeries

    val includedShapes = radarSeries.shapeList.map {
        RadarHelper.getHeightAnimForIncludedShape(
            it as DataPathShape,
            chart
        ).also { animator ->
            animator.duration = duration
        }
    }

    radarAnimatorSet.animators.addAll(includedShapes)
    radarAnimatorSet.setListener(object : ZAnimatorListenerAdapter() {
        override fun onAnimationUpdate(animator: ZAnimator) {
            chart.invalidate()
        }

        override fun onAnimationEnd(animator: ZAnimator) {
            super.onAnimationEnd(animator)
            // Sub-shapes are drawn only after the growth has finished.
            radarSeries.drawSubShapes(true)

        }
    })

    radarAnimatorSet.start()

}

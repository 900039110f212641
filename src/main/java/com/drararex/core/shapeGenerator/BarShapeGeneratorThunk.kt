package com.drararex.core.shapeGenerator

import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ZChart
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.x_2

class BarShapeGeneratorThunk(
    val chart: ZChart,
    val s: TextShape,
    val shape: x_2,
    val index: Int,
    val d: x_2,
    val them: t_2,
    val isAnimationOn: Boolean,
    val variant: Int
) : () -> Unit {

    // variant picks which bar positioning routine runs
    override fun invoke() {
        // Any variant other than 0 runs positionBarForAxisValue.
        return when (variant) {
            0 -> BarShapeGenerator.positionBarForAxis(chart, s, shape, index, d, them, isAnimationOn)
            else -> BarShapeGenerator.positionBarForAxisValue(chart, s, shape, index, d, them, isAnimationOn)
        }
    }
}

/*
 * Stores one bar positioning call's arguments so that it can run later as a no-argument function.
 * The stored chart, shape, index, reference holders and animation flag are passed unchanged to a
 * BarShapeGenerator routine.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ZChart
import kotlin.jvm.internal.Ref

class BarShapeGeneratorThunk(
    val chart: ZChart,
    val s: TextShape,
    val shape: Ref.ObjectRef<*>,
    val index: Int,
    val d: Ref.ObjectRef<*>,
    val them: Ref.DoubleRef,
    val isAnimationOn: Boolean,
    val variant: Int
) : () -> Unit {

    // variant picks which bar positioning routine runs
    override fun invoke() {
        // Only variant 0 selects positionBarForAxis; every other value, negative ones included,
        // goes to positionBarForAxisValue.
        return when (variant) {
            0 -> BarShapeGenerator.positionBarForAxis(chart, s, shape, index, d, them, isAnimationOn)
            else -> BarShapeGenerator.positionBarForAxisValue(chart, s, shape, index, d, them, isAnimationOn)
        }
    }
}

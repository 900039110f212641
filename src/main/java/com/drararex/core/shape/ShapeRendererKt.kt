/*
 * The JvmName makes these top-level members appear to Java as the class ShapeRendererKt.
 */
@file:JvmName("ShapeRendererKt")

package com.drararex.core.shape

import android.graphics.Path
import android.graphics.RectF
import com.drararex.core.utils.RectBound

internal fun getDirection(direction: DataPathShape.CirclePathObject.Direction): Path.Direction {
    return when (direction) {
        DataPathShape.CirclePathObject.Direction.CW -> Path.Direction.CW
        DataPathShape.CirclePathObject.Direction.CCW -> Path.Direction.CCW
    }
}

/**
 * These Path and RectF objects are single instances shared by every caller in the module, so each
 * user resets them before building into them.
 */
internal val arcPath = Path()
internal val dataPath = Path()
internal val outerArcBound = RectF()
internal val innerArcBound = RectF()

internal fun getRect(bound: RectBound): RectF {
    // Allocates a new RectF on every call.
    return RectF(bound.left, bound.top, bound.right, bound.bottom)
}

private val borderBound = RectF()
val wordCloudTextShapeRenderer = WordCloudTextShapeRenderer()

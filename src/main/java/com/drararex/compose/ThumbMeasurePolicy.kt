/*
 * Measures a thumb by taking the full maximum constraints as its size. It writes that size into
 * the marker properties and regenerates the marker shape from them. Its children are neither
 * measured nor placed. It assumes bounded maximum constraints.
 */
package com.drararex.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shapeGenerator.MarkerShapeCreator
import com.drararex.core.utils.FSize

internal class ThumbMeasurePolicy(
    private val thumbMarker: MarkerProperties,
    private val marker: MarkerShape,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Measuring mutates the shared marker properties as a side effect.
        thumbMarker.size = FSize(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
        MarkerShapeCreator.createMarker(thumbMarker, marker, 0f, 0f, 270f)
        return layout(constraints.maxWidth, constraints.maxHeight, emptyMap()) {}
    }
}

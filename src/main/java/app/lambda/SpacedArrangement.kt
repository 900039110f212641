/*
 * Lays items out one after another with a fixed gap, shrinking the gap when room runs out. It then
 * shifts the whole run by whatever alignmentFunction returns for the leftover space. b does the
 * work for both axes, and c forwards to b with Ltr.
 */
package app.lambda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min
import util.HashCombiner

class SpacedArrangement(
        val spacing: Float,
        val alignmentFunction: (Int, LayoutDirection) -> Int
) : Arrangement.Horizontal, Arrangement.Vertical {

    override fun a() = spacing

    override fun b(
            c: Density,
            i: Int,
            sizes: IntArray,
            layoutDirection: LayoutDirection,
            outPositions: IntArray
    ) {
        // With no sizes, outPositions is left unchanged.
        if (sizes.isEmpty()) return

        var sizeSum = 0
        var max = 0
        val spacingPx = c.roundToPx(spacing)

        // Rtl walks from the last item, so the last item gets position 0 and the first item ends
        // furthest out.
        if (layoutDirection == LayoutDirection.Rtl) {
            for (j in sizes.size - 1 downTo 0) {
                val size = sizes[j]
                // Position item
                outPositions[j] = min(sizeSum, i - size)
                // Find next spacing
                max = min(spacingPx, i - outPositions[j] - size)
                // Total size including this item and spacing
                sizeSum = outPositions[j] + size + max
            }
        } else {
            // Example: i 100, gap 10 and sizes [30, 40] give positions 0 and 40, with a running
            // sum of 90.
            for (j in sizes.indices) {
                val size = sizes[j]
                // Position item
                outPositions[j] = min(sizeSum, i - size)
                // Find next spacing
                max = min(spacingPx, i - outPositions[j] - size)
                // Total size including this item and spacing
                sizeSum = outPositions[j] + size + max
            }
        }

        // Total size with a possible trailing spacing removed
        val newSize = sizeSum - max
        // In the example, newSize is 80, so alignmentFunction(20, dir) is added to every position.
        // A run that fills i exactly gets no shift.
        if (newSize < i) {
            val alignSize = alignmentFunction(i - newSize, layoutDirection)
            for (j in outPositions.indices) {
                outPositions[j] += alignSize
            }
        }
    }

    /**
     * Vertical arrangement always goes in Ltr order, so items run from the first size onward.
     */
    override fun c(c: Density, i: Int, sizes: IntArray, outPositions: IntArray) {
        b(c, i, sizes, LayoutDirection.Ltr, outPositions)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacedArrangement) return false

        return androidx.compose.ui.unit.Dp.a(spacing, other.spacing) && alignmentFunction == other.alignmentFunction
    }

    override fun hashCode() = HashCombiner.combine(spacing.hashCode() * 31, 31, true) + alignmentFunction.hashCode()

    override fun toString() = "Arrangement#spacedAligned(${androidx.compose.ui.unit.Dp.b(spacing)}, $alignmentFunction)"
}

/*
 * Subtracts one WindowInsets from another side by side, clamping each side at zero. It compares
 * and hashes by both parts in order, so equal pairs are equal.
 */
package app.lambda

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

class IntrinsicDifference(val first: WindowInsets, val second: WindowInsets) : WindowInsets {
    /**
     * Example: first left 24 and second left 32 gives 0, not -8. Swapping them gives 8.
     */
    override fun getLeft(c: Density, m: LayoutDirection) =
        max(0, first.getLeft(c, m) - second.getLeft(c, m))

    override fun getTop(c: Density) =
        max(0, first.getTop(c) - second.getTop(c))

    override fun getBottom(c: Density) =
        max(0, first.getBottom(c) - second.getBottom(c))

    override fun getRight(c: Density, m: LayoutDirection) =
        max(0, first.getRight(c, m) - second.getRight(c, m))

    override fun equals(other: Any?) =
        this === other || (other is IntrinsicDifference && other.first == first && other.second == second)

    override fun hashCode() = 31 * first.hashCode() + second.hashCode()

    override fun toString() = "($first - $second)"
}

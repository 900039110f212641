package app.lambda

import app.lambda.e2_2
import density.c_2
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

/**
 * Each intrinsic is first minus second, floored at 0, so a larger second never gives a negative
 * size: 30 - 50 gives 0.
 */
class IntrinsicDifference(val first: e2_2, val second: e2_2) : e2_2 {
    override fun a(c: c_2, m: LayoutDirection) =
        max(0, first.a(c, m) - second.a(c, m))

    override fun b(c: c_2) =
        max(0, first.b(c) - second.b(c))

    override fun c(c: c_2) =
        max(0, first.c(c) - second.c(c))

    override fun d(c: c_2, m: LayoutDirection) =
        max(0, first.d(c, m) - second.d(c, m))

    override fun equals(other: Any?) =
        this === other || (other is IntrinsicDifference && other.first == first && other.second == second)

    override fun hashCode() = 31 * first.hashCode() + second.hashCode()

    override fun toString() = "($first - $second)"
}

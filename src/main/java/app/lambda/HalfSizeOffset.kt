/*
 * Turns a free size and a layout direction into an offset, matching the function type
 * SpacedArrangement takes as its alignment.
 */
package app.lambda

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

class HalfSizeOffset(arity: Int, val kind: Int) : (Int, LayoutDirection) -> Int, Lambda<Int>(arity) {

    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int {
        return when (kind) {
            // Kind 0 gives 0 for Ltr and size otherwise, so 7 maps to 7. Other kinds give
            // round(size / 2) either way, so 7 maps to 4.
            0 -> Math.round((1 + if (layoutDirection != LayoutDirection.Ltr) {
                -1.0f * -1
            } else {
                -1.0f
            }) * (size / 2.0f))
            else -> Math.round((1 + if (layoutDirection != LayoutDirection.Ltr) {
                0.0f * -1
            } else {
                0.0f
            }) * ((size + 0) / 2.0f))
        }
    }

    companion object {
        @JvmField
        val instance = HalfSizeOffset(2, 0)
    }
}

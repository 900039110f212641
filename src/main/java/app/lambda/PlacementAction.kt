/*
 * Places one captured Placeable inside a PlacementScope, with `kind` choosing the scope helper.
 * Kind 1 computes a mirrored x when the direction is not Ltr. Every other kind places at (0, 0).
 */
package app.lambda

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

class PlacementAction(val placeable: Placeable, val kind: Int) : (Any?) -> Any?, Lambda<Any?>(1) {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            1 -> {
                (o as PlacementScope).apply {
                    if (b() == LayoutDirection.Ltr || c() == 0) {
                        PlacementScope.a(this, placeable)
                        placeable.placeAt(androidx.compose.ui.unit.IntOffset.c(0L, placeable.u), 0.0f, null)
                    } else {
                        // Example: c() of 100 and placeable.i of 30 gives x 70.
                        val x = c() - placeable.i
                        PlacementScope.a(this, placeable)
                        // x in the high 32 bits, y = 0 in the low 32 bits
                        placeable.placeAt(androidx.compose.ui.unit.IntOffset.c(x.toLong() shl 32, placeable.u), 0.0f, null)
                    }
                }
            }
            // Every kind except 1 and 5 uses PlacementScope.g at offset (0, 0).
            3, 2, 7,8,9, (0) -> PlacementScope.g(o as PlacementScope, placeable, 0, 0)

            // Kind 5 uses h. Any kind not listed, such as 4 or 6, uses e. Both place at (0, 0).
            5 -> PlacementScope.h(o as PlacementScope, placeable, 0, 0)
            else -> PlacementScope.e(o as PlacementScope, placeable, 0, 0)
        }
        return Unit
    }
}

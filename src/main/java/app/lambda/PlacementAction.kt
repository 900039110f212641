package app.lambda

import d2.v0_2
import d2.w0_2
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

class PlacementAction(val placeable: w0_2, val kind: Int) : (Any?) -> Any?, Lambda<Any?>(1) {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            1 -> {
                (o as v0_2).apply {
                    // In Ltr, or when c() is 0, the item goes at x = 0 with no mirroring.
                    if (b() == LayoutDirection.Ltr || c() == 0) {
                        v0_2.a(this, placeable)
                        placeable.u0(d3.j.c(0L, placeable.u), 0.0f, null)
                    } else {
                        // The item ends flush with c(): c() = 100 and width i = 30 give x = 70.
                        val x = c() - placeable.i
                        v0_2.a(this, placeable)
                        // x in the high 32 bits, y = 0 in the low 32 bits
                        placeable.u0(d3.j.c(x.toLong() shl 32, placeable.u), 0.0f, null)
                    }
                }
            }
            // Every kind except 1 and 5 uses v0_2.g at offset (0, 0).
            3, 2, 7,8,9, (0) -> v0_2.g(o as v0_2, placeable, 0, 0)

            5 -> v0_2.h(o as v0_2, placeable, 0, 0)
            else -> v0_2.e(o as v0_2, placeable, 0, 0)
        }
        return Unit
    }
}

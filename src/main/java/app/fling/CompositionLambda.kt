/*
 * Dispatches six one-argument behaviours from one Lambda subclass by the kind fixed at
 * construction, and the companion exposes one shared instance per kind as JVM fields. Kind 0 reads
 * the Android context from a modifier node and picks a bring-into-view spec. Kinds 1, 3 and 5 only
 * cast their argument and return Unit. Kind 2 accepts every pointer change, and kind 4 rejects
 * mouse input.
 */
package app.fling

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import kotlin.jvm.internal.Lambda

// Shared single-argument lambda; [kind] selects which of the instances below is run.
class CompositionLambda(arity: Int, private val kind: Int) : Lambda<Any>(arity), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // Kinds other than 0 to 4 all take the last branch, so any kind above 5 behaves like
        // IgnoreFloat.
        return when (kind) {
            0 -> {
                // The cast throws if the argument is not a composition-local consumer node, so
                // instance 0 may only be applied to such nodes.
                val node = p1 as CompositionLocalConsumerModifierNode
                val context = node.currentValueOf(LocalContext)
                // TV devices get their own scroll spec.
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    BringIntoViewSpec.DefaultBringIntoViewSpec
                } else {
                    PivotBringIntoViewSpec
                }
            }
            1 -> {
                p1 as Offset
                Unit
            }
            2 -> {
                p1 as PointerInputChange
                true
            }
            3 -> {
                (p1 as Number).toLong()
                Unit
            }
            // For example, a touch or stylus change yields true and a mouse change yields false.
            4 -> (p1 as PointerInputChange).type != PointerType.Mouse
            else -> {
                (p1 as Number).toFloat()
                Unit
            }
        }
    }

    companion object {
        @JvmField
        val ScrollSpecResolver = CompositionLambda(1, 0)

        @JvmField
        val IgnoreOffset = CompositionLambda(1, 1)

        @JvmField
        val AcceptAllChanges = CompositionLambda(1, 2)

        @JvmField
        val IgnoreLong = CompositionLambda(1, 3)

        @JvmField
        val IsNotMouse = CompositionLambda(1, 4)

        @JvmField
        val IgnoreFloat = CompositionLambda(1, 5)
    }
}

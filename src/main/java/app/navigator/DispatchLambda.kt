/*
 * Packs many unrelated one-shot actions into one zero-argument function. caseIndex picks the
 * branch in invoke, which casts receiver and argument to the types that branch expects; a mismatch
 * throws ClassCastException, and any index outside 0 to 12 falls to the last branch. The two
 * secondary constructors fix the index for the navigator-state cases. Branches 0 and 1 only queue
 * work on the owner's executor, so their effect happens later.
 */
package app.navigator

import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.h_2
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.Modifier
import g2.b2_2
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.e_2
import l4.d_2
import mn.n_2
import androidx.compose.ui.graphics.Shape
import androidx.collection.MutableScatterSet
import sl.f_2
import androidx.compose.runtime.ControlledComposition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.namingStrategy
import androidx.compose.foundation.BackgroundNode
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.CacheEntry
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.json.JsonNames

class DispatchLambda(
    val caseIndex: Int,
    val receiver: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Selects case 9, with the state as receiver and the fragment as argument.
     */
    constructor(fragment: androidx.fragment.app.Fragment, entry: NavBackStackEntry, state: NavigatorState) : this(9, state, fragment)

    /**
     * Selects case 4, passing the entry itself as argument.
     */
    constructor(state: NavigatorState, entry: NavBackStackEntry, flag: Boolean) : this(4, state, entry)

    override fun invoke(): Any? {
        return when (caseIndex) {
            // Wraps the entry in an EntryRunnable of kind 1 and hands it to the owner's executor,
            // returning Unit before that runnable runs.
            0 -> { val owner = receiver as BarLabelPositioner; run { val executor: Executor = owner.executor(); val entry = argument as d_2
        executor.execute(EntryRunnable(owner, entry, 1)) }; Unit }
            1 -> { val owner = receiver as BarLabelPositioner; run { val executor: Executor = owner.executor(); val entry = argument as androidx.credentials.exceptions.GetCredentialUnsupportedException
        executor.execute(h_2(28, owner, entry)) }; Unit }
            2 -> { val name = receiver as String; run { val kind = kotlinx.serialization.descriptors.PolymorphicKind.SEALED; val descriptors = arrayOf<SerialDescriptor>(); val p2 = argument as kotlinx.serialization.SealedClassSerializer<*>
        kotlinx.serialization.descriptors.buildSerialDescriptor(name, kind, descriptors, f_2(p2, 1)) } }
            // Reads the set's backing arrays directly; the last group index is the metadata length
            // minus two, so a two-word array scans group 0 only.
            3 -> { val set = receiver as MutableScatterSet<*>; val sink = argument as ControlledComposition; run { val slots = set.b; val bytes = set.a; val i = bytes.size - 2
        // Passes on every element whose control byte marks its slot as full.
        if (i >= 0) {
            var i1 = 0
            do {
                var l = bytes[i1]
                if (l.inv() shl 7 and l and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // Slots to scan in this group: 8 while i1 is below i, since the inverted
                    // negative difference has a clear sign bit; 7 on the last group, where 0
                    // inverts to -1 and shifts down to 1.
                    val i2 = 8 - (i1 - i).inv().ushr(31)
                    for (i3 in 0..i2 - 1) {
                        // A low byte under 128 marks a full slot; each shift brings the next
                        // slot's byte down.
                        if ((l and 0xFFL) < 128L) {
                            sink.x(slots[(i1 shl 3) + i3])
                        }
                        l = l shr 8
                    }
                    // Only the last group yields fewer than 8, so stopping here ends the walk.
                    if (i2 != 8) break
                }
                if (i1 == i) break
                i1++
            } while (true)
        } }; Unit }
            4 -> { (receiver as NavigatorState).e(argument as NavBackStackEntry); run { } }
            5 -> { (receiver as dl.g_2).k(argument); run { } }
            6 -> { run { um.a_2.b(receiver as um.a_2, argument as e_2) } }
            7 -> { val target = receiver as BackgroundNode; val layout: Shape = target.shape; val params = argument as LayoutNodeDrawScope
        // Builds the outline at the draw scope's current size and layout direction and caches it
        // on the node.
        target.tmpOutline = layout.createOutline(params.canvasDrawScope.size, params.layoutDirection, params); run { } }
            // Reads the pinnable-container composition local from the node into the shared
            // reference.
            8 -> { (receiver as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = (argument as androidx.compose.foundation.FocusablePinnableContainerNode).currentValueOf(androidx.compose.ui.layout.LocalPinnableContainer); run { } }
            9 -> { val target = receiver as NavigatorState; val p2 = argument as androidx.fragment.app.Fragment
        // Walks every entry in target.f.i.value, logging at verbose level when fragment logging
        // allows it, then calls target.b on each.
        run { for (o in target.f.i.value as Iterable<NavBackStackEntry>) {
        if (FragmentManager.isLoggingEnabled(2)) { Log.v("FragmentNavigator", "Marking transition complete for entry $o due to fragment $p2 viewmodel being cleared") }
        target.b(o)
    } }; Unit }
            // Calls the function held in the receiver's m with the class and wraps the serializer
            // it returns in a CacheEntry.
            10 -> { val b = (((receiver as n_2).m as Lambda<*>) as (kotlin.reflect.KClass<*>) -> Any?).invoke(argument as kotlin.reflect.KClass<*>) as kotlinx.serialization.KSerializer<Any?>; run { CacheEntry(b) } }
            // Returns the cached descriptor when present; otherwise builds one named by the
            // argument, with one non-optional element per enum constant in array order.
            11 -> { val holder = receiver as EnumSerializer; var b: PluginGeneratedSerialDescriptor? = holder.b
        if (b == null) {
            val p2 = argument as String
            val a = holder.a
            b = EnumDescriptor(p2, a.size)
            for (e in a) { b.addElement(e.name, false) }
        }; run { b } }
            12 -> { val descriptor = receiver as SerialDescriptor; val parts = argument as kotlinx.serialization.json.Json; run { val builder: MutableMap<String, Int> = LinkedHashMap()
        val a = parts.a
        descriptor.namingStrategy(parts)
        // Maps every suggested name to its element index, rejecting duplicates.
        for (i in 0..descriptor.elementsCount - 1) {
            val annotations = descriptor.getElementAnnotations(i) as Iterable<*>
            val list = ArrayList<Any?>()
            for (o in annotations) { if (o is JsonNames) list.add(o) }
            // An element counts only with exactly one JsonNames annotation; none or several skip it.
            val v = (if (list.size == 1) list[0] else null) as JsonNames?
            val names = v?.names() ?: continue
            for (s1 in names) {
                // The label only shapes the error text: enum descriptors say enum value, all
                // others property.
                val kind = if (descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM) "enum value" else "property"
                // For example, if two elements both suggest the name x, the second one throws,
                // naming both elements.
                if (builder.containsKey(s1)) {
                    val message = "The suggested name '$s1' for $kind ${descriptor.getElementName(i)} is already one of the names for $kind ${descriptor.getElementName(builder.getValue(s1))} in $descriptor"
                    throw kotlinx.serialization.UnknownFieldException(message)
                }
                builder[s1] = i
            }
        }
        // Returns a shared empty map when nothing was suggested, else the insertion-ordered map
        // built above.
        if (builder.isEmpty()) emptyMap<String, Int>() else builder } }
            else -> { (receiver as b2_2).g(argument as Modifier.Node); run { } }
        }
    }
}

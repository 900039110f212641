/*
 * Runs one of many small deferred actions, chosen by the selector i, against the captured object
 * m. Each branch casts m to the one type it expects, so the i and m passed together must match or
 * invoke throws ClassCastException. Some branches only cause side effects and return Unit or true:
 * they invalidate nodes, dispatch callbacks, resume continuations or bump a counter. Others build
 * and return a value, such as an input method manager, an input connection, a color, an error
 * message, a serial descriptor or a map of grouped keys. Any selector outside 0 to 28 falls to the
 * last branch.
 */
package l0

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics

import kotlin.Unit

import app.jobs.f0_2

import app.lambdas.k0_2

import java.util.ArrayList

import androidx.compose.ui.focus.FocusTargetNode

import app.lambda2.d2_2

import n1.h0_2

import androidx.compose.material3.SnackbarResult
import app.compose.ui.n0_2
import app.compose.ui.q8_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState

import androidx.collection.MutableObjectList

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.JoinedKey
import androidx.compose.runtime.Pending
import androidx.compose.runtime.Recomposer.State
import androidx.compose.runtime.Recomposer
import t0.t0_2

import u.x_2

import v.y0_2

import kotlinx.serialization.internal.hashCodeImpl

class l_2(
    @JvmField val i: Int,
    @JvmField val m: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {

    /**
     * Fixes the selector at 18 and stores the ComposerImpl as m, so invoke takes the branch that
     * throws NullPointerException without reading m.
     */
    constructor(state: androidx.compose.runtime.ComposerImpl, extra: t0_2) : this(18, state)

    override fun invoke(): Any? {
        return when (i) {
            // The manager is looked up through the view's context on every call, with the standard
            // input method service name; nothing here caches it.
            0 -> ((m as androidx.compose.foundation.text.input.internal.InputMethodManagerImpl).m as View).context.getSystemService("input_method") as InputMethodManager
            // Passing false makes the connection a non-full editor over the request's view.
            1 -> BaseInputConnection((m as androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest).a, false)
            2 -> {
                (m as FocusTargetNode).J0()
                Unit
            }
            3 -> {
                val node = m as androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
                // Clearing the substitution and then invalidating semantics, measurement and draw
                // in this order makes the node rebuild all three from its unsubstituted text; the
                // branch returns true.
                node.textSubstitution = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            4 -> {
                val node = m as androidx.compose.foundation.text.modifiers.TextStringSimpleNode
                node.textSubstitution = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            5 -> {
                val dispatcher = m as o2.a_2
                // The dispatcher's field g is cleared before a() runs, and the finally block keeps
                // the trace section balanced even when a() throws.
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            6 -> {
                (m as p0.a_2).invalidateDraw()
                Unit
            }
            7 -> {
                val source = m as q8_2
                val packed = h0_2.p(source.a, source.b, x_2.b.b(0.0f))
                // The Long from h0_2.p is wrapped directly as a Color value with no further
                // conversion.
                androidx.compose.ui.graphics.Color(packed)
            }
            8 -> {
                val node = m as n0_2
                f0_2.x(node.w0(), null, dj.d_2(node, null, 4), 3)
                Unit
            }
            9 -> (m as k0_2).d.b.v()
            10 -> (m as androidx.compose.ui.unit.Density).Y(125)
            11 -> (m as SheetState).b
            12 -> {
                val continuation: kotlinx.coroutines.CancellableContinuation<Any?> = ((m as SnackbarData) as SnackbarHostState.SnackbarDataImpl).b
                // The continuation is resumed with Dismissed only when a() returns true; the
                // branch returns true either way.
                if (continuation.a()) {
                    continuation.resumeWith(SnackbarResult.Dismissed)
                }
                true
            }
            // Builds the error text from the operation's b() result, appended without quotes.
            13 -> "Unexpected end of input: yet to parse " + (m as kotlinx.datetime.internal.format.parser.NumberSpanParserOperation<*>).b()
            // Quotes the expected text: an opening quote is in the prefix and the closing quote
            // character is passed separately.
            14 -> unnamed.ViewStateUtils.appendTextAndChar(
                StringBuilder("Unexpected end of input: yet to parse '"),
                (m as kotlinx.datetime.internal.format.parser.PlainStringParserOperation<*>).a,
                '\''
            )
            15 -> {
                val owner = m as r4.c_2
                owner.d().execute(p0.j(2, owner))
                Unit
            }
            16 -> {
                val serializer = m as kotlinx.serialization.PolymorphicSerializer<*>
                // Builds an OPEN polymorphic descriptor with no type parameters, whose elements
                // come from the d2_2 builder that captures the serializer.
                val descriptor = kotlinx.serialization.descriptors.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    kotlinx.serialization.descriptors.PolymorphicKind.OPEN,
                    emptyArray<kotlinx.serialization.descriptors.SerialDescriptor>(),
                    d2_2(20, serializer)
                )
                val baseClass = serializer.a
                // Wrapping in ContextDescriptor attaches the serializer's base class to the
                // descriptor that is returned.
                kotlinx.serialization.descriptors.ContextDescriptor(descriptor, baseClass)
            }
            // Reads only the first element, so an empty list throws IndexOutOfBoundsException.
            17 -> ((m as ArrayList<*>)[0] as xk.j).b()
            18 -> throw NullPointerException()
            19 -> {
                // Groups the entries by key; several entries under one key are collected into a list.
                val entries = (m as Pending).a
                val size = entries.size
                // The map is presized to the entry count, so it can hold one key per entry.
                val grouped = androidx.collection.MutableScatterMap<Any, Any>(size)
                val count = entries.size
                for (index in 0 until count) {
                    val entry = entries[index] as androidx.compose.runtime.KeyInfo
                    var value: Any = entry
                    val data = entry.b
                    // A non-null b is joined with a into the key, so entries that share a but
                    // differ in b land in separate groups.
                    val key: Any = if (data != null) {
                        JoinedKey(entry.a, data)
                    } else {
                        entry.a
                    }
                    // f returns the slot of an existing key, or a negative value whose bitwise
                    // inverse is the slot to fill.
                    val slot = grouped.f(key)
                    val isNew = slot < 0
                    val existing = if (isNew) null else grouped.c[slot]
                    // The first value under a key is stored as the bare entry. A second value
                    // turns it into a MutableObjectList of capacity 2, and later values are appended to that
                    // MutableObjectList.
                    if (existing != null) {
                        if (existing is MutableObjectList<*>) {
                            existing.a(value)
                            value = existing
                        } else {
                            val list = MutableObjectList<Any?>(2)
                            list.a(existing)
                            list.a(value)
                            value = list
                        }
                    }
                    if (isNew) {
                        val insertAt = slot.inv()
                        grouped.b[insertAt] = key
                        grouped.c[insertAt] = value
                    } else {
                        grouped.c[slot] = value
                    }
                }
                // The grouped map is handed to v0.a_2, and that result is what the branch returns.
                v0.a_2(grouped)
            }
            20 -> {
                val recomposer = m as Recomposer
                // Taking the pending awaiter and checking the state both happen under
                // recomposer.b, so no other holder of that lock can change either between the two
                // steps.
                val awaiter: bl.j? = synchronized(recomposer.b) {
                    val pending = recomposer.u()
                    // States at or before ShuttingDown in enum order throw, with recomposer.d as
                    // the cause, and nothing is resumed.
                    if ((recomposer.t.value as State).compareTo(State.ShuttingDown) <= 0) {
                        throw kotlinx.coroutines.CancellationException("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                    }
                    pending
                }
                // The awaiter is resumed after the synchronized block, so the lock is not held
                // while resumeWith runs.
                if (awaiter != null) {
                    (awaiter as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Unit)
                }
                Unit
            }
            21 -> {
                val node = m as t1.k0_2
                val id = node.B
                val counter: ParcelableSnapshotMutableIntState = node.y
                // The counter is advanced only while it still equals the node's B. For example,
                // with B = 3 a counter of 3 becomes 4, but a counter already at 4 stays unchanged.
                if (id == counter.v()) {
                    counter.w(counter.v() + 1)
                }
                Unit
            }
            22 -> {
                val source = m as androidx.navigation.NavController
                androidx.navigation.NavInflater(source.a, source.u)
            }
            23 -> m as um.a_2
            24 -> u.d_2.l((m as kotlinx.coroutines.CoroutineScope).coroutineContext)
            25 -> {
                val descriptor = m as kotlinx.serialization.descriptors.SerialDescriptorImpl
                descriptor.hashCodeImpl(descriptor.j)
            }
            26 -> {
                (m as androidx.compose.foundation.AbstractClickableNode).onClick.invoke()
                true
            }
            27 -> FocusTargetNode.N0((m as androidx.compose.foundation.FocusablePinnableContainerNode).L)
            28 -> {
                val node = m as v.g1_2
                // A null composition-local value clears both P and Q. Otherwise every call builds
                // a new overscroll effect from the four fields of the bounds.
                val bounds = node.currentValueOf(y0_2.a) as v.g_2?
                node.P = bounds
                node.Q = if (bounds != null) androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect(bounds.a, bounds.b, bounds.c, bounds.d) else null
                Unit
            }
            else -> ((m as kc.d_2).m as View).context.getSystemService("input_method") as InputMethodManager
        }
    }
}

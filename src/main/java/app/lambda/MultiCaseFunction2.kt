package app.lambda

import android.app.Application
import android.content.Context
import android.graphics.RectF
import kotlin.jvm.internal.Lambda
import app.compose.ui.b7_2
import app.compose.ui.l3_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetValue
import app.compose.ui.t3_2
import app.compose.ui.t5_2
import app.compose.ui.w5_2
import app.compose.ui.z7_2

/**
 * Runs one of several two-argument bodies chosen by caseIndex. Each case casts captured to the
 * type it needs, so a caseIndex paired with the wrong captured object fails with
 * ClassCastException when invoked, not when constructed.
 */
class MultiCaseFunction2(
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?
    ) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The first argument is ignored; this behaves exactly like the two-argument constructor.
     */
    constructor(unused: Int, caseIndex: Int, captured: Any?) : this(caseIndex, captured)

    /**
     * Always selects case 4. The cast requires the function to be a Lambda subclass, otherwise
     * construction throws.
     */
    constructor(captured: Function2<*, *, *>) : this(4, captured as Lambda<*>)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The size is packed with width in the high 32 bits and height in the low 32, e.g.
                // 0x00000064_000000C8 is 100 x 200.
                val size = (p1 as d3.l_2).a
                // Cast only as a type check; the layout direction does not affect a vertical-only
                // offset.
                p2 as d3.m_2
                // Only the y coordinate is aligned; x stays 0.
                val offset = (0L shl 32) or
                    ((captured as g1.h_2).a(0, (size and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                return d3.j(offset)
            }
            1 -> {
                val size = (p1 as d3.l_2).a
                val layoutDirection = p2 as d3.m_2
                val offset = (captured as g1.e_2).a(0L, size, layoutDirection)
                return d3.j(offset)
            }
            2 -> {
                val size = (p1 as d3.l_2).a
                val layoutDirection = p2 as d3.m_2
                // Only the x coordinate is aligned; y stays 0.
                val offset = ((captured as g1.d_2 as g1.g_2).a(0, (size shr 32).toInt(), layoutDirection).toLong() shl 32) or
                    (0L and 0xffffffffL)
                return d3.j(offset)
            }
            3 -> {
                val key = p1 as String
                val values = p2 as List<*>
                val block = captured as dj.j
                // The value is read and discarded.
                oj.r_2.a
                // Content-Length and Content-Type never reach block.
                if ("Content-Length" != key && "Content-Type" != key) {
                    // Keys in this set get one call per value. Any other key gets a single call
                    // with the values joined, and an empty list joins to an empty string.
                    if (cj.l_2.a.contains(key)) {
                        for (value in values as List<String>) {
                            block.invoke(key, value)
                        }
                    } else {
                        // Cookie values are joined with "; " and others with ",", so ["a=1",
                        // "b=2"] becomes "a=1; b=2".
                        val separator = if ("Cookie" == key) "; " else ","
                        block.invoke(key, values.joinToString(separator))
                    }
                }
                return Unit
            }
            4 -> {
                val state = p1 as d1.b_2
                // The result must be a List, otherwise the cast throws.
                val l = (captured as Function2<Any?, Any?, Any?>).invoke(state, p2) as List<Any?>
                val size = l.size
                for (index in 0 until size) {
                    val e = l[index]
                    if (e != null) {
                        val registry = state.m
                        // Null items are skipped. A non-null item that registry rejects aborts the
                        // whole save, but only when a registry is present.
                        if (registry != null && !registry.a(e)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                // An empty list is saved as null. A non-empty one is copied into a new ArrayList.
                return if (l.isNotEmpty()) java.util.ArrayList(l) else null
            }
            5 -> {
                val m = p1 as d1.b_2
                val v = p2 as androidx.compose.runtime.MutableState<Any?>
                // Only e1.q_2 states can be saved here; any other state type throws.
                if (v !is e1.q_2) {
                    throw IllegalArgumentException(
                        "If you use a custom MutableState implementation you have" +
                            " to write a custom Saver and pass it as a saver param to " +
                            "rememberSaveable()"
                    )
                }
                val c = captured as d1.m_2
                // If the captured function returns null, the whole result is null.
                val l = c.b(m, v.value)
                    ?: return null
                // Carries over v's h() result alongside the saved value.
                return t0.e1_2(l, (v as e1.q_2).h() as t0.d2_2<Any?>)
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // When the low two bits of changed equal 2, K may skip; N() then runs instead of
                // the body.
                val notSkipping = (changed and 3) != 2
                val impl = composer as t0.o_2
                if (impl.K(changed and 1, notSkipping)) {
                    val contents = captured as List<*>
                    val size = contents.size
                    for (index in 0 until size) {
                        val content = contents[index] as Function2<Any?, Any?, Any?>
                        // Each content gets its own group: X(), then either l(factory) when O is
                        // true or h0(), then the key hash, the content, and p(true) to close.
                        val compoundKey = impl.P
                        val factory = f2.j.c
                        impl.X()
                        if (impl.O) {
                            impl.l(factory)
                        } else {
                            impl.h0()
                        }
                        val setCompositeKeyHash = f2.j.g
                        // The key hash is written only when O is true or H() no longer matches
                        // compoundKey.
                        if (impl.O || impl.H() != compoundKey) {
                            s6.l_2.y(compoundKey, impl, compoundKey, setCompositeKeyHash)
                        }
                        content.invoke(impl, 0)
                        impl.p(true)
                    }
                } else {
                    impl.N()
                }
                return Unit
            }
            7 -> {
                val set = p1 as Set<*>
                p2 as e1.j
                val w = captured as e1.w_2
                // pending holds null, one Set, or a List of Sets, in that order as notifications
                // pile up.
                val pending = w.b
                while (true) {
                    val old = pending.get()
                    val updated: Collection<*> = if (old == null) {
                        set
                    } else if (old is Set<*>) {
                        listOf(old, set)
                    } else {
                        if (old !is List<*>) {
                            // Any other stored type is treated as corrupt and throws.
                            t0.p.d("Unexpected notification")
                            throw androidx.datastore.preferences.protobuf.j1_2(0)
                        }
                        (old as Collection<Any?>) + listOf(set)
                    }
                    // Retries the compareAndSet while pending still holds old. If another thread
                    // replaced it, the outer loop rebuilds updated from the new value.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // The callback is posted only when e1.w_2.a(w) returns true.
                            if (e1.w_2.a(w)) {
                                (w.a as Function1<Any?, Any?>).invoke(a3.b_2(7, w))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            8 -> {
                val ctx = p1 as androidx.compose.ui.Modifier
                var e: androidx.compose.ui.Modifier = p2 as g1.o_2
                val composer = captured as androidx.compose.runtime.Composer
                // An e1.l_2 element is replaced by its factory result, built with androidx.compose.ui.Modifier.Companion.b,
                // composer and 0, before being combined into ctx.
                if (e is g1.l_2) {
                    val factory = e.d as Function3<Any?, Any?, Any?, Any?>
                    e = g1.a_2.b(factory.invoke(androidx.compose.ui.Modifier.Companion.b, composer, 0) as androidx.compose.ui.Modifier, composer)
                }
                return ctx.e(e)
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val notSkipping = (changed and 3) != 2
                val impl = composer as t0.o_2
                if (impl.K(changed and 1, notSkipping)) {
                    (captured as g2.a_2).Content(impl, 0)
                } else {
                    impl.N()
                }
                return Unit
            }
            10 -> {
                val index = (p1 as Number).toInt()
                val node = p2 as n2.o_2
                (captured as i1.c_2).l(index, node)
                return Unit
            }
            11 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                val impl = composer as t0.o_2
                // T with this key and p(false) must stay paired around the read.
                impl.T(-1744780674)
                val text = wi.b_2.N(impl, (captured as j0.h1_2).i)
                impl.p(false)
                return text
            }
            12 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                j0.u0_2.i(captured as n0.m0_2, composer, t0.b_2.y(1))
                return Unit
            }
            13 -> {
                p1 as z1.r_2
                val position = (p2 as m1.a_2).a
                (captured as j0.i1_2).e(position)
                return Unit
            }
            14 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                (captured as j0.z1_2).a(composer, t0.b_2.y(1))
                return Unit
            }
            15 -> {
                val key = p1 as String
                val values = p2 as List<String>
                (captured as oj.c0_2).i.d(key, values)
                return Unit
            }
            16 -> {
                val enabled = p2 as Boolean
                for (listener in (captured as ol.t_2).b as Set<ml.b1_2>) {
                    // A missing entry counts as false.
                    val current = listener.a.i.get(p1) == true
                    // Stores enabled XOR the current value, so true flips the stored flag and
                    // false leaves it as it is.
                    listener.a.i(p1, enabled != current)
                }
                return Unit
            }
            17 -> {
                p1 as gn.a_2
                p2 as dn.a_2
                // The captured Context must be an Application, otherwise the cast throws.
                return captured as Context as Application
            }
            18 -> {
                p1 as z1.r_2
                val position = (p2 as m1.a_2).a
                val c = captured as q0.n0_2
                bl.f0_2.x(c.w0(), null, q0.k0_2(c, position, null, 0), 3)
                z7_2.s(app.callbacks.G, app.callbacks.K, app.callbacks.L, f2.f_2.x(c).O.Y(z7_2.f), app.callbacks.M)
                return Unit
            }
            19 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as t0.o_2).x()) {
                    (composer as t0.o_2).N()
                } else {
                    b7_2.b(captured as String, n2.l_2.a(androidx.compose.ui.Modifier.Companion.b, q0.f_2.u), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131068)
                }
                return Unit
            }
            20 -> {
                (p1 as d3.l_2).a
                (p2 as d3.l_2).a
                // Both sizes are read only as a type check; the same captured value is always
                // returned.
                return captured as u.t0_2
            }
            21 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                (captured as l3_2).Content(composer, t0.b_2.y(1))
                return Unit
            }
            22 -> {
                val layoutSize = (p1 as d3.l_2).a
                val maxHeight = d3.a_2.g((p2 as d3.a_2).a).toFloat()
                val xc = captured as ColumnScope
                val anchorsBuilder = t3_2(maxHeight, layoutSize, xc)
                val config = r0.f0_2()
                anchorsBuilder.invoke(config)
                val anchors = config.a
                val draggableAnchors = r0.p0_2(anchors)
                // Ordinal 0 always targets Hidden. Ordinals 1 and 2 use the fallback below, and
                // any other ordinal throws.
                val ordinal = ((xc.c.j as t0.b0_2).value as SheetValue).ordinal
                val target: SheetValue
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw androidx.datastore.preferences.protobuf.j1_2(0)
                    }
                    // Prefer the partially expanded anchor, then expanded, then hidden.
                    target = if (anchors.containsKey(SheetValue.PartiallyExpanded)) {
                        SheetValue.PartiallyExpanded
                    } else if (anchors.containsKey(SheetValue.Expanded)) {
                        SheetValue.Expanded
                    } else {
                        SheetValue.Hidden
                    }
                } else {
                    target = SheetValue.Hidden
                }
                return Pair(draggableAnchors, target)
            }
            23 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as t0.o_2).x()) {
                    (composer as t0.o_2).N()
                } else {
                    b7_2.b((captured as t5_2 as w5_2).a.a, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                }
                return Unit
            }
            24 -> {
                val first = p1 as RectF
                val second = p2 as RectF
                val strategy = captured as lf.i
                val firstRect = n1.h0_2.C(first)
                val secondRect = n1.h0_2.C(second)
                val included: Boolean
                // Strategy 16 delegates to e(); every other value uses the center test.
                when (strategy.i) {
                    16 -> included = firstRect.e(secondRect)
                    else -> {
                        // Checks whether the center of the first rect lies inside the second one.
                        val center = firstRect.a()
                        val x = Float.fromBits((center shr 32).toInt())
                        val y = Float.fromBits((center and 0xffffffffL).toInt())
                        val withinLeft = x >= secondRect.a
                        // Left and top edges are inclusive, right and bottom exclusive. With the
                        // second rect spanning x 0..10, a center at x = 10 is outside.
                        included = (x < secondRect.c) and withinLeft and (y >= secondRect.b) and (y < secondRect.d)
                    }
                }
                return included
            }
            25 -> {
                val name = p1 as String
                val values = p2 as List<String>
                (captured as bn.c_2).d(name, values)
                return Unit
            }
            26 -> {
                val initial = p1 as t.y_2
                val target = p2 as t.y_2
                val postExit = t.y_2.PostExit
                // True only when both states are PostExit and captured's a.d is false.
                return initial == postExit && target == postExit && !(captured as t.i0_2).a.d
            }
            27 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val notSkipping = (changed and 3) != 2
                val impl = composer as t0.o_2
                if (impl.K(changed and 1, notSkipping)) {
                    throw NullPointerException()
                }
                impl.N()
                return Unit
            }
            28 -> {
                val set = p1 as Set<*>
                p2 as e1.j
                val recomposer = captured as androidx.compose.runtime.Recomposer
                var continuation: Any? = null
                // State is read and u() is called under recomposer.b. The continuation is resumed
                // only after the lock is released.
                synchronized(recomposer.b) {
                    // Invalidations are recorded only when the state is at least Idle; otherwise
                    // the set is dropped.
                    if ((recomposer.t.value as androidx.compose.runtime.Recomposer.State) >= androidx.compose.runtime.Recomposer.State.Idle) {
                        val invalidations = recomposer.g
                        if (set is v0.g_2) {
                            // Walks the backing scatter set group by group, visiting only occupied slots.
                            val scatterSet = set.i
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slots = metadata[group]
                                    // The expression equals 0x8080808080808080 only when all eight
                                    // metadata bytes in the group are empty or deleted; such
                                    // groups are skipped.
                                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // 8 slots per group, but 7 when group == lastIndex,
                                        // because (group - lastIndex).inv() ushr 31 is 1 only
                                        // then.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            // A metadata byte below 128 marks an occupied slot.
                                            if ((slots and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + slot]
                                                // An e1.y_2 element is recorded only if t(1) holds;
                                                // any other element is always recorded.
                                                if (element !is e1.y_2 || element.t(1)) {
                                                    invalidations.a(element)
                                                }
                                            }
                                            slots = slots shr 8
                                        }
                                        // A short count means the last group has been scanned.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in set) {
                                if (element is e1.y_2 && !element.t(1)) {
                                    continue
                                }
                                invalidations.a(element)
                            }
                        }
                        continuation = recomposer.u()
                    }
                }
                if (continuation != null) {
                    (continuation as bl.l_2).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            else -> {
                val set = p1 as Set<*>
                p2 as e1.j
                // k(set) is called at most once, with the whole set, on the first element that
                // passes the check.
                if (set is v0.g_2) {
                    // Walks the backing scatter set group by group, visiting only occupied slots.
                    val scatterSet = set.i
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        // Same check as case 28 but with t(4): an e1.y_2 element
                                        // counts only when t(4) holds.
                                        if (element !is e1.y_2 || element.t(4)) {
                                            (captured as dl.c_2).k(set)
                                            return Unit
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    return Unit
                }
                val iterable = set as Iterable<*>
                // An empty collection returns at once without iterating.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                for (element in iterable) {
                    if (element !is e1.y_2 || element.t(4)) {
                        (captured as dl.c_2).k(set)
                        return Unit
                    }
                }
                return Unit
            }
        }
    }
}

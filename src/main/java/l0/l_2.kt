package l0

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import kotlin.Unit

import app.jobs.f0_2

import app.lambdas.k0_2

import java.util.ArrayList

import l1.t_2

import app.lambda2.d2_2

import n1.h0_2

import app.compose.ui.h6_2
import app.compose.ui.n0_2
import app.compose.ui.q8_2
import androidx.compose.foundation.layout.ColumnScope
import app.compose.ui.t5_2
import app.compose.ui.w5_2

import r.c0_2

import t0.b1_2
import t0.g1_2
import t0.m0_2
import androidx.compose.runtime.Recomposer.State
import androidx.compose.runtime.Recomposer
import t0.t0_2

import u.x_2

import v.y0_2

import wl.c1_2

/**
 * One callable whose behaviour is chosen by i. Each branch casts m to the type it expects, so
 * pairing an i with the wrong m throws ClassCastException. Any i not listed uses the else branch.
 */
class l_2(
    @JvmField val i: Int,
    @JvmField val m: Any?
) : kotlin.jvm.internal.m_2(0), kotlin.jvm.functions.Function0<Any?> {

    constructor(state: t0.o_2, extra: t0_2) : this(18, state)

    override fun invoke(): Any? {
        return when (i) {
            0 -> ((m as m_2).m as View).context.getSystemService("input_method") as InputMethodManager
            1 -> BaseInputConnection((m as r_2).a, false)
            2 -> {
                (m as t_2).J0()
                Unit
            }
            3 -> {
                val node = m as m0.h_2
                node.T = null
                f2.f_2.o(node)
                f2.f_2.n(node)
                f2.f_2.m(node)
                true
            }
            4 -> {
                val node = m as m0.k_2
                node.P = null
                f2.f_2.o(node)
                f2.f_2.n(node)
                f2.f_2.m(node)
                true
            }
            5 -> {
                val dispatcher = m as o2.a_2
                dispatcher.g = null
                // The try/finally makes endSection run even when a() throws, so the trace sections
                // stay paired.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            6 -> {
                f2.f_2.m(m as p0.a_2)
                Unit
            }
            7 -> {
                val source = m as q8_2
                val packed = h0_2.p(source.a, source.b, x_2.b.b(0.0f))
                n1.q_2(packed)
            }
            8 -> {
                val node = m as n0_2
                f0_2.x(node.w0(), null, dj.d_2(node, null, 4), 3)
                Unit
            }
            9 -> (m as k0_2).d.b.v()
            10 -> (m as d3.c_2).Y(125)
            11 -> (m as ColumnScope).b
            12 -> {
                val continuation: bl.l_2 = ((m as t5_2) as w5_2).b
                // The continuation is resumed with Dismissed only when a() returns true. The
                // branch returns true either way.
                if (continuation.a()) {
                    continuation.resumeWith(h6_2.Dismissed)
                }
                true
            }
            13 -> "Unexpected end of input: yet to parse " + (m as ql.i).b()
            14 -> unnamed.c_2.p(
                StringBuilder("Unexpected end of input: yet to parse '"),
                (m as ql.s_2).a,
                '\''
            )
            15 -> {
                val owner = m as r4.c_2
                owner.d().execute(p0.j(2, owner))
                Unit
            }
            16 -> {
                val serializer = m as sl.e_2
                val descriptor = rc.c_2.o(
                    "kotlinx.serialization.Polymorphic",
                    ul.c_2.u,
                    emptyArray<kotlinx.serialization.descriptors.SerialDescriptor>(),
                    d2_2(20, serializer)
                )
                val baseClass = serializer.a
                ul.b_2(descriptor, baseClass)
            }
            17 -> ((m as ArrayList<*>)[0] as xk.j).b()
            18 -> throw NullPointerException()
            19 -> {
                // Groups the entries by key; several entries under one key are collected into a list.
                val entries = (m as g1_2).a
                val size = entries.size
                val grouped = r.h0_2(size)
                val count = entries.size
                for (index in 0 until count) {
                    val entry = entries[index] as t0.n0_2
                    var value: Any = entry
                    val data = entry.b
                    // When data is non-null the key combines entry.a with data, so equal a values
                    // with different data land in separate groups.
                    val key: Any = if (data != null) {
                        m0_2(entry.a, data)
                    } else {
                        entry.a
                    }
                    val slot = grouped.f(key)
                    // A negative slot means the key is absent. Its bitwise inverse is the
                    // insertion index, so a slot of -3 inserts at index 2.
                    val isNew = slot < 0
                    val existing = if (isNew) null else grouped.c[slot]
                    // The first value under a key is stored as the bare entry. A second value
                    // turns it into a c0_2 of capacity 2, and later values are appended to that
                    // c0_2.
                    if (existing != null) {
                        if (existing is c0_2) {
                            existing.a(value)
                            value = existing
                        } else {
                            val list = c0_2(2)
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
                v0.a_2(grouped)
            }
            20 -> {
                val recomposer = m as Recomposer
                // u() and the shutdown check both run under the lock on recomposer.b. The awaiter
                // is resumed only after the lock is released.
                val awaiter: bl.j? = synchronized(recomposer.b) {
                    val pending = recomposer.u()
                    // Throws for every state that compares at or below ShuttingDown.
                    if ((recomposer.t.value as State).compareTo(State.ShuttingDown) <= 0) {
                        throw f0_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                    }
                    pending
                }
                if (awaiter != null) {
                    (awaiter as bl.l_2).resumeWith(Unit)
                }
                Unit
            }
            21 -> {
                val node = m as t1.k0_2
                val id = node.B
                val counter: b1_2 = node.y
                // The counter only advances when B still equals its current value: with B=3 and
                // v()=3 it becomes 4, otherwise it is left unchanged.
                if (id == counter.v()) {
                    counter.w(counter.v() + 1)
                }
                Unit
            }
            22 -> {
                val source = m as t5.s_2
                t5.f0_2(source.a, source.u)
            }
            23 -> m as um.a_2
            24 -> u.d_2.l((m as bl.c0_2).coroutineContext)
            25 -> {
                val descriptor = m as ul.h_2
                c1_2.f(descriptor, descriptor.j)
            }
            26 -> {
                (m as v.d_2).L.invoke()
                true
            }
            27 -> t_2.N0((m as v.b0_2).L)
            28 -> {
                val node = m as v.g1_2
                val bounds = f2.f_2.i(node, y0_2.a) as v.g_2?
                node.P = bounds
                // Q is rebuilt from the four fields of bounds, or cleared when bounds is null.
                node.Q = if (bounds != null) v.f_2(bounds.a, bounds.b, bounds.c, bounds.d) else null
                Unit
            }
            else -> ((m as kc.d_2).m as View).context.getSystemService("input_method") as InputMethodManager
        }
    }
}

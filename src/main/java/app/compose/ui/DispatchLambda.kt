package app.compose.ui

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda shared by several call sites; [caseIndex] selects which body runs
 * and [first] / [second] hold that body's captured values.
 */
class DispatchLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Builds case 13 with the animation as first and the size holder as second; owner is never
     * stored.
     */
    constructor(owner: w6_2, animation: u.g1_2, size: androidx.compose.runtime.MutableState<Any?>) : this(13, animation, size)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            // Joins the two strings with ", "; a null string is written as "null" by String?.plus.
            n2.t_2.e(input as n2.v_2, (first as String?) + ", " + (second as String?))
            Unit
        }
        1 -> {
            // The list must hold at least five entries in this order: start, end, range start,
            // range end, mode. A shorter list throws IndexOutOfBoundsException.
            val list = input as List<*>
            val start = list[0] as Long?
            val end = list[1] as Long?
            val rangeStart = list[2] as Int
            val rangeEnd = list[3] as Int
            val range = wk.g_2(rangeStart, rangeEnd, 1)
            val mode = list[4] as Int
            l2_2(start, end, range, mode, first as i5_2?, second as Locale?)
        }
        2 -> {
            val graphicsLayer = input as n1.i0_2
            val defaultZoom = ((first as r5_2).c.l as t0.a1_2).v()
            val area = m1.d_2.b(graphicsLayer.G)
            // Skips the layer update when either value is NaN or the area is zero, because area is
            // the divisor below.
            if (!defaultZoom.isNaN() && !area.isNaN() && area != 0f) {
                val initialProgress = ((second as u.c_2).d() as Number).toFloat()
                graphicsLayer.i(z3_2.d(graphicsLayer, initialProgress))
                graphicsLayer.j(z3_2.e(graphicsLayer, initialProgress))
                // Scale factor is (defaultZoom + area) / area. For example, defaultZoom 2 and area
                // 4 give 1.5.
                graphicsLayer.r(n1.h0_2.i(0.5f, (defaultZoom + area) / area))
            }
            Unit
        }
        3 -> {
            val semantics = input as n2.v_2
            n2.t_2.l(semantics, 1.0f)
            n2.t_2.e(semantics, first as String?)
            val action = b5.c_2(2, second as kotlin.jvm.functions.Function0<Any?>?)
            val key = n2.i.b
            val accessibilityAction = n2.a_2(null, action)
            (semantics as n2.j).l(key, accessibilityAction)
            Unit
        }
        4 -> {
            val canvas = input as androidx.compose.ui.graphics.drawscope.DrawScope
            val barLen = canvas.Y(w4_2.c)
            val colorState = first as androidx.compose.runtime.State<Any?>
            val color = (colorState.value as n1.q_2).a
            val size = s0.u_2.c
            val two = 2f
            // Half of the size in pixels; subtracting halfBar centres the bar on it. For example,
            // size 40 px and barLen 10 px start the bar at 15.
            val offset = canvas.Y(size / two)
            val halfBar = barLen / two
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, color, offset - halfBar, 0L, 0.0f, p1.h_2(barLen, 0.0f, 0, 0, null, 30), 0, 108)
            val widthState = second as androidx.compose.runtime.State<Any?>
            // The second bar is drawn only for a width strictly above zero.
            if ((widthState.value as d3.f_2).i.compareTo(0f) > 0) {
                androidx.compose.ui.graphics.drawscope.DrawScope.p(
                    canvas,
                    (colorState.value as n1.q_2).a,
                    canvas.Y((widthState.value as d3.f_2).i) - halfBar,
                    0L,
                    0.0f,
                    p1.g_2.a,
                    0,
                    108,
                )
            }
            Unit
        }
        5 -> {
            val density = input as b0.e2_2?
            val holder = first as r0.q0_2
            val previous = second as b0.e2_2?
            holder.a.value = b0.f0_2(previous, density)
            Unit
        }
        6 -> {
            val semantics = input as n2.v_2
            n2.t_2.f(semantics, 0)
            val action = l0.l_2(12, second as t5_2?)
            val key = n2.i.u
            val accessibilityAction = n2.a_2(null, action)
            (semantics as n2.j).l(key, accessibilityAction)
            n2.t_2.g(semantics, first as String?)
            Unit
        }
        7 -> {
            val mediaPagerState = input as d2.t_2
            val adjacentGap0 = first as androidx.compose.runtime.MutableState<Any?>
            val parent = mediaPagerState.g()
            // With no parent, the offset falls back to 0.
            val pageOffset = if (parent != null) ge.c_2.u(parent.r()) else 0L
            adjacentGap0.value = d3.j(pageOffset)
            val pagerWidthPx = second as androidx.compose.runtime.MutableState<Any?>
            val gap = d2.d1_2.e(mediaPagerState).a()
            pagerWidthPx.value = m1.a_2(gap)
            Unit
        }
        8 -> {
            val canvas = input as f2.j0_2
            val position = first as c_2
            // The packed offset holds x in the high 32 bits and y in the low 32 bits.
            val center = n8.a_2.d(
                canvas.Y(Float.fromBits((z7_2.q(position) shr 32).toInt())),
                canvas.Y(Float.fromBits((z7_2.q(position) and 0xffffffffL).toInt())),
            )
            val sliceSize = canvas.Y(s0.f0_2.g)
            val two = 2f
            val sliceRadius = sliceSize / two
            val colors = second as e7
            val color = colors.b
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, n1.q_2.b, sliceRadius, center, 0.0f, null, 0, 56)
            canvas.a()
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, color, sliceRadius, center, 0.0f, null, 11, 56)
            val outerRadius = canvas.Y(s0.f0_2.h)
            // End point is center + (cos θ, sin θ) · sliceRadius, with θ in radians. For example,
            // θ = 0 moves right by sliceRadius.
            val end = m1.a_2.g(
                center,
                n8.a_2.d(
                    Math.cos((position.d.d() as Number).toFloat().toDouble()).toFloat() * sliceRadius,
                    Math.sin((position.d.d() as Number).toFloat().toDouble()).toFloat() * sliceRadius,
                ),
            )
            val drawScope = canvas.i
            androidx.compose.ui.graphics.drawscope.DrawScope.W(canvas, color, sk.a_2.n(drawScope.e()), end, outerRadius, 0, null, 0.0f, 240)
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, color, canvas.Y(s0.f0_2.e) / two, sk.a_2.n(drawScope.e()), 0.0f, null, 0, 120)
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, colors.e, sliceRadius, center, 0.0f, null, 4, 56)
            Unit
        }
        9 -> {
            val cache = input as k1.c_2
            (first as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(cache, (second as j8_2).a.invoke()) as k1.e_2?
        }
        10 -> {
            // Only a non-null cause is forwarded to both channels; null does nothing.
            val cause = input as Throwable?
            if (cause != null) {
                ((first as io.ktor.utils.io.u_2) as io.ktor.utils.io.o_2).i(cause)
                (second as io.ktor.utils.io.o_2).i(cause)
            }
            Unit
        }
        11 -> {
            // Same as case 10: null is ignored, otherwise both channels receive the cause.
            val cause = input as Throwable?
            if (cause != null) {
                (first as io.ktor.utils.io.o_2).i(cause)
                (second as io.ktor.utils.io.o_2).i(cause)
            }
            Unit
        }
        12 -> {
            // Listeners are registered only on ON_RESUME; every other event is ignored.
            if ((input as Lifecycle.Event?) == Lifecycle.Event.ON_RESUME) {
                val listener = first as r0.o0_2
                val manager = second as AccessibilityManager
                // The current state is copied in before the listener is added, so the value is
                // correct before any callback arrives.
                val initialState = manager.isEnabled
                listener.i.value = initialState
                manager.addAccessibilityStateChangeListener(listener)
                val touchExplorationListener = listener.m
                // The touch-exploration listener is optional and is registered only when present.
                if (touchExplorationListener != null) {
                    val initialExplorationState = manager.isTouchExplorationEnabled
                    touchExplorationListener.a.value = initialExplorationState
                    manager.addTouchExplorationStateChangeListener(touchExplorationListener)
                }
                // High-contrast text registration runs only on API 33 (TIRAMISU) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val highContrastTextListener = listener.p
                    if (highContrastTextListener != null) {
                        val initialHighTextContrastState = r0.o0_2.a(manager)
                        highContrastTextListener.a.value = initialHighTextContrastState
                        h3.l_2.a(manager, androidx.activity.q_2.f(highContrastTextListener))
                    }
                }
            }
            Unit
        }
        13 -> {
            val nSize = (input as m1.d_2).a
            val lineSize = second as androidx.compose.runtime.MutableState<Any?>
            val relativeLineSize = ((first as u.g1_2).x.value as Number).toFloat()
            val width = m1.d_2.d(nSize) * relativeLineSize
            val height = m1.d_2.b(nSize) * relativeLineSize
            // Writes only when width or height differs, so an equal size is never re-stored. For
            // example, 100×50 at 0.5 gives 50×25.
            if (m1.d_2.d((lineSize.value as m1.d_2).a) != width ||
                m1.d_2.b((lineSize.value as m1.d_2).a) != height
            ) {
                lineSize.value = m1.d_2(sk.a_2.b(width, height))
            }
            Unit
        }
        14 -> {
            n1.h0_2.m(input as androidx.compose.ui.graphics.drawscope.DrawScope, first as n1.h0_2?, (second as r6_2).a())
            Unit
        }
        15 -> {
            val cache = input as k1.c_2
            val outline = (first as n1.l0_2).h(cache.i.e(), cache.i.layoutDirection, cache)
            val shape = second as r6_2?
            val drawOutline = DispatchLambda(14, outline, shape)
            cache.a(d0.y_2(27, drawOutline))
        }
        16 -> {
            (input as d2.v0_2).d(first as d2.w0_2?, 0, 0, (second as t.v_2).c.v())
            Unit
        }
        17 -> {
            val owner = first as t0.e_2
            val mutex = owner.m
            val placeholderRegion = second as t0.d_2?
            synchronized(mutex) {
                owner.t.remove(placeholderRegion)
                if (owner.t.isEmpty()) {
                    owner.v.set(0)
                }
            }
            Unit
        }
        18 -> {
            val registry = first as a8.b_2
            val monitor = registry.d
            val listener = second as bl.l_2?
            synchronized(monitor) {
                (registry.b as ArrayList<Any?>).remove(listener)
            }
            Unit
        }
        19 -> {
            var cause = input as Throwable?
            val synchronizer = first as androidx.compose.runtime.Recomposer
            val lock = synchronizer.b
            var contextCopy = second as Throwable?
            synchronized(lock) {
                if (contextCopy != null) {
                    if (cause != null) {
                        // A CancellationException is dropped; any other cause is passed with
                        // contextCopy to a.a_2.f.
                        if (cause is CancellationException) {
                            cause = null
                        }
                        if (cause != null) {
                            a.a_2.f(contextCopy, cause)
                        }
                    }
                } else {
                    contextCopy = null
                }
                // The stored value is null whenever second was null, and the state moves to
                // ShutDown in the same lock.
                synchronizer.d = contextCopy
                synchronizer.t.j(null, androidx.compose.runtime.Recomposer.State.ShutDown)
            }
            Unit
        }
        20 -> {
            (first as t0.u_2).x(input)
            (second as r.i0_2?)?.a(input)
            Unit
        }
        21 -> {
            val options = input as t5.i0_2
            val host = second as t5.s_2
            val animBuilder = t5.e_2()
            // All four fields are reset to -1, then the first two are set to 0, so navOptions
            // receives 0, 0, -1, -1.
            animBuilder.a = -1
            animBuilder.b = -1
            animBuilder.c = -1
            animBuilder.d = -1
            animBuilder.a = 0
            animBuilder.b = 0
            val navOptions = options.a
            navOptions.f = animBuilder.a
            navOptions.g = animBuilder.b
            navOptions.h = animBuilder.c
            navOptions.i = animBuilder.d
            val destination = first as t5.z_2?
            if (destination is t5.c0_2) {
                // Walks the destination's chain and stops without popping if any node equals the
                // current entry's node. Otherwise it pops up to the graph's start destination with
                // the flag set.
                val iterator = yk.h_2.Y(t5.c_2.v, destination).iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        val graph = host.c
                            ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                        val startDestination = graph.o(graph.B, true)
                        // Uses the last element of the start destination's sequence.
                        options.d = (yk.h_2.Z(yk.h_2.Y(t5.c_2.w, startDestination)) as t5.z_2).x
                        options.e = false
                        val popUpTo = t5.t0_2()
                        popUpTo.b = true
                        options.e = popUpTo.a
                        options.f = popUpTo.b
                        break
                    }
                    val next = iterator.next() as t5.z_2?
                    val current = host.f()
                    if (next == current?.m) {
                        break
                    }
                }
            }
            Unit
        }
        22 -> {
            val backStackEntry = input as t5.o_2
            val navigator = first as t5.r0_2
            var result: Any? = null
            val node = backStackEntry.m
            // A null node, or a null result from navigator.c, yields null.
            if (node != null) {
                val properNode = navigator.c(node, backStackEntry.a(), second as t5.h0_2?)
                if (properNode != null) {
                    // The same node reuses the entry; a different node builds a new entry with
                    // arguments from properNode.j.
                    if (properNode == node) {
                        result = backStackEntry
                    } else {
                        val state = navigator.b()
                        val newArgs: Bundle? = properNode.j(backStackEntry.a())
                        val controller = state.h
                        result = j6.n_2.p(controller.a, properNode, newArgs, controller.g(), controller.o)
                    }
                }
            }
            result
        }
        23 -> {
            val transition = first as u.h0_2
            val state = second as u.e0_2
            // Cases 23, 25, 26 and 27 each return a b0.f2_2 tagged 7, 8, 9 or 10 over their two
            // captured values.
            transition.a.c(state)
            transition.b.value = true
            b0.f2_2(7, transition, state)
        }
        24 -> {
            val scope = first as bl.c0_2
            val animation = second as u.j1_2?
            bl.f0_2.x(scope, null, p0.o_2(animation, null), 1)
            u.i1_2()
        }
        25 -> {
            val transition = first as u.j1_2
            val child = second as u.j1_2?
            transition.j.add(child)
            b0.f2_2(8, transition, child)
        }
        26 -> {
            val transition = first as u.j1_2?
            val animation = second as u.d1_2?
            b0.f2_2(9, transition, animation)
        }
        27 -> {
            val transition = first as u.j1_2
            val animation = second as u.g1_2?
            transition.i.add(animation)
            b0.f2_2(10, transition, animation)
        }
        28 -> {
            val resolver = first as u2.f_2
            val resolveTypeface = second as u2.r_2
            val realFont = resolveTypeface.a
            val weight = resolveTypeface.c
            val style = resolveTypeface.b
            val alphanumeric: u2.s_2? = when {
                // Null or u2.b_2 uses a null family, u2.m_2 uses "sans-serif", u2.n_2 uses its own
                // typeface, and anything else yields null.
                realFont == null || realFont is u2.b_2 -> u2.s_2(j3.m_2.x(null, style, weight))
                realFont is u2.m_2 -> u2.s_2(j3.m_2.x("sans-serif", style, weight))
                realFont is u2.n_2 -> u2.s_2(realFont.c.m as Typeface?)
                else -> null
            }
            // A null result throws IllegalStateException.
            alphanumeric ?: error("Could not load font")
        }
        else -> {
            val success = input as u2.s_2
            val channel = first as nb.i
            val type = channel.m as x5.g_2
            val font = second as u2.r_2?
            synchronized(type) {
                if (success.m) {
                    (channel.p as androidx.recyclerview.widget.s2_2).k(font, success)
                } else {
                    (channel.p as androidx.recyclerview.widget.s2_2).l(font)
                }
            }
            Unit
        }
    }
}

package app.lambda

import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import app.compose.ui.c4
import app.compose.ui.g8_2
import util.HashCombiner

class ComposeLambda(
    val kind: Int,
    val state: Any?
) : (Any?, Any?, Any?) -> Any?, Lambda<Any?>(3) {

    override fun invoke(
        o: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val empty = androidx.compose.runtime.Composer.Empty
        val captured = state
        return when(kind) {
            // Measures with the constraints in p3 and reports exactly the placeable's width and
            // height, with no alignment lines.
            8 -> {
                val scope = o as d2.m0_2
                val placeable = (p2 as d2.j0_2).x((p3 as d3.a_2).a)
                val width = placeable.i
                val height = placeable.m
                val view = captured as t.v_2
                scope.s0(width, height, emptyMap(), q0.y0_2(16, placeable, view))
            }
            5 -> {
                val manager = captured as n0.m0_2
                val composer = p2 as t0.o_2
                composer.T(1980580247)
                val density = composer.k(g2.o1_2.h) as d3.c_2
                var sizeValue = composer.H()
                // The size holder is created once, starting at d3.l_2(0L), and is then kept for
                // every later call.
                if (sizeValue === empty) {
                    sizeValue = t0.b_2.r(d3.l_2(0L))
                    composer.e0(sizeValue)
                }
                val magnifierSize = sizeValue as androidx.compose.runtime.MutableState<Any?>
                val managerChanged = composer.i(manager)
                var centerValue = composer.H()
                // Both closures below receive the same magnifierSize holder. The center closure is
                // rebuilt when manager changes, and the size callback when density changes.
                if (managerChanged || centerValue === empty) {
                    centerValue = an.c_2(20, manager, magnifierSize)
                    composer.e0(centerValue)
                }
                @Suppress("UNCHECKED_CAST")
                val center = centerValue as () -> Any?
                val densityChanged = composer.g(density)
                var sizeCallbackValue = composer.H()
                if (densityChanged || sizeCallbackValue === empty) {
                    sizeCallbackValue = n0.r0_2(density, magnifierSize, 1)
                    composer.e0(sizeCallbackValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onSizeChanged = sizeCallbackValue as (Any?) -> Any?
                val modifier = g1.a_2.a(o as androidx.compose.ui.Modifier, j0.s1_2(onSizeChanged, center))
                composer.p(false)
                modifier
            }
            3 -> {
                val composer = p2 as t0.o_2
                composer.T(1582736677)
                val density = composer.k(g2.o1_2.h) as d3.c_2
                val fontResolver = composer.k(g2.o1_2.k) as u2.d_2
                val layoutDirection = composer.k(g2.o1_2.n) as d3.m_2
                val style = captured as androidx.compose.ui.text.TextStyle
                // `or` does not short-circuit, so both g calls always run. With `||`, the
                // layoutDirection call would be skipped whenever style changed.
                val styleChanged = composer.g(style) or composer.g(layoutDirection)
                var resolvedValue = composer.H()
                if (styleChanged || resolvedValue === empty) {
                    resolvedValue = ln.f_2.A(style, layoutDirection)
                    composer.e0(resolvedValue)
                }
                val resolvedStyle = resolvedValue as androidx.compose.ui.text.TextStyle
                // Non-short-circuit `or` here too, so both inputs are always passed to g.
                val fontChanged = composer.g(fontResolver) or composer.g(resolvedStyle)
                var typefaceValue = composer.H()
                if (fontChanged || typefaceValue === empty) {
                    val spanStyle = resolvedStyle.a
                    val family = spanStyle.f
                    // A missing weight, style or synthesis falls back to u2.k_2.A, 0 or 65535
                    // before the resolver is called.
                    val weight = spanStyle.c ?: u2.k_2.A
                    val fontStyle = spanStyle.d?.a ?: 0
                    val fontSynthesis = spanStyle.e?.a ?: 65535
                    typefaceValue = (fontResolver as u2.f_2).b(family, weight, fontStyle, fontSynthesis)
                    composer.e0(typefaceValue)
                }
                val typeface = typefaceValue as androidx.compose.runtime.State<Any?>
                var computerValue = composer.H()
                // The x1_2 is created only on the first pass. Later passes update that same object
                // in place.
                if (computerValue === empty) {
                    val initialTypeface = typeface.value
                    val created = j0.x1_2()
                    computerValue = created
                    created.a = layoutDirection
                    created.b = density
                    created.c = fontResolver
                    created.d = style
                    created.e = initialTypeface
                    created.f = j0.l1_2.b(style, density, fontResolver)
                    composer.e0(computerValue)
                }
                val computer = computerValue as j0.x1_2
                val currentTypeface = typeface.value
                // Recompute the cached size when any of its inputs changed
                if (layoutDirection != computer.a || density != computer.b || fontResolver != computer.c
                        || resolvedStyle != computer.d || currentTypeface != computer.e) {
                    computer.a = layoutDirection
                    computer.b = density
                    computer.c = fontResolver
                    computer.d = resolvedStyle
                    computer.e = currentTypeface
                    computer.f = j0.l1_2.b(resolvedStyle, density, fontResolver)
                }
                // The measure lambda is rebuilt only when i reports computer as changed, so it
                // reads computer.f at measure time.
                val computerChanged = composer.i(computer)
                var measureValue = composer.H()
                if (computerChanged || measureValue === empty) {
                    measureValue = ComposeLambda(2, computer)
                    composer.e0(measureValue)
                }
                @Suppress("UNCHECKED_CAST")
                val measure = measureValue as (Any?, Any?, Any?) -> Any?
                val modifier = androidx.compose.ui.layout.a_2.b(androidx.compose.ui.Modifier.Companion.b, measure)
                composer.p(false)
                modifier
            }
            // Scale animates between 0.8 and 1.0 and alpha between 0 and 1, from the Boolean
            // current and target states. Going hidden to shown runs 0.8 to 1 and 0 to 1.
            7 -> {
                val composer = p2 as t0.o_2
                composer.T(-1498516085)
                val spatialSpec = c4.a(s0.p.FastSpatial, composer)
                val effectsSpec = c4.a(s0.p.FastEffects, composer)
                val transition = captured as u.j1_2
                val scaleSpec = g8_2(spatialSpec, 1)
                val converter = u.p1_2.a
                val current = transition.c() as Boolean
                val target = transition.d
                composer.T(-1553362193)
                val initialScale = if (current) 1.0f else 0.8f
                composer.p(false)
                val targetShown = target.value as Boolean
                composer.T(-1553362193)
                val targetScale = if (targetShown) 1.0f else 0.8f
                composer.p(false)
                val scale = u.m1_2.c(transition, initialScale, targetScale,
                        scaleSpec.invoke(transition.f(), composer, 0) as u.y_2, converter, composer, 196608)
                val alphaSpec = g8_2(effectsSpec, 0)
                val currentShown = transition.c() as Boolean
                composer.T(2073045083)
                val initialAlpha = if (currentShown) 1.0f else 0.0f
                composer.p(false)
                val targetAlphaShown = target.value as Boolean
                composer.T(2073045083)
                val targetAlpha = if (!targetAlphaShown) 0.0f else 1.0f
                composer.p(false)
                val alpha = u.m1_2.c(transition, initialAlpha, targetAlpha,
                        alphaSpec.invoke(transition.f(), composer, 0) as u.y_2, converter, composer, 196608)
                // The one scale value is used for both axes.
                val modifier = androidx.compose.ui.graphics.a_2.b(o as androidx.compose.ui.Modifier, (scale.x.value as Number).toFloat(),
                        (scale.x.value as Number).toFloat(), (alpha.x.value as Number).toFloat(), 0.0f,
                        0.0f, 0.0f, null, false, 131064)
                composer.p(false)
                modifier
            }

            0 -> {
                val composer = p2 as t0.o_2
                composer.T(-1415685722)
                val insets = captured as b0.e2_2
                val insetsChanged = composer.g(insets)
                var remembered = composer.H()
                // The b1_2 is rebuilt only when insets changes.
                if (insetsChanged || remembered === empty) {
                    remembered = b0.b1_2(insets)
                    composer.e0(remembered)
                }
                val modifier = remembered as b0.b1_2
                composer.p(false)
                modifier
            }
            1 -> {
                val targetComposerValue = (o as t0.t1_2).a
                val composer = p2 as androidx.compose.runtime.Composer
                val keyHash = (composer as t0.o_2).P
                val modifier = g1.a_2.c(captured as androidx.compose.ui.Modifier, composer)
                val targetComposer = targetComposerValue as t0.o_2
                targetComposer.U(509942095)
                t0.b_2.v(modifier, f2.j.d, targetComposer)
                val setKeyHash = f2.j.g
                // The key hash is written only when targetComposer.O is set or the stored value
                // differs from keyHash.
                if (targetComposer.O || targetComposer.H() != keyHash) {
                    HashCombiner.updateCompoundKeyHash(keyHash, targetComposer, keyHash, setKeyHash)
                }
                targetComposer.p(false)
                Unit
            }
            // Example: size (120L shl 32) or 40L requests width 120 and height 40 before
            // constraints apply.
            2 -> {
                val scope = o as d2.m0_2
                val measurable = p2 as d2.j0_2
                val constraints = (p3 as d3.a_2).a
                val size = (captured as j0.x1_2).f
                // Width is kept in the high 32 bits of the size, height in the low 32 bits
                val placeable = measurable.x(d3.a_2.a(constraints,
                        qc.d_2.g((size shr 32).toInt(), d3.a_2.j(constraints), d3.a_2.h(constraints)), 0,
                        qc.d_2.g((0xffffffffL and size).toInt(), d3.a_2.i(constraints), d3.a_2.g(constraints)), 0, 10))
                // Kind 8 places the measured item at (0, 0).
                scope.s0(placeable.i, placeable.m, emptyMap(), PlacementAction(placeable, 8))
            }
            4 -> {
                var start = (o as Number).toInt()
                var end = (p2 as Number).toInt()
                val isOriginal = p3 as Boolean
                val textField = captured as l0.f_2
                var handled = true
                // When isOriginal is false, both ends are first mapped through textField.K.h.
                if (!isOriginal) {
                    start = textField.K.h(start)
                }
                if (!isOriginal) {
                    end = textField.K.h(end)
                }
                if (textField.J) {
                    val selection = textField.H.b
                    // The current selection packs start in the high 32 bits and end in the low 32
                    // bits. An unchanged selection returns false.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Both ends must lie within 0 and the text length. With length 5, (2, 7)
                        // fails the check.
                        if (min(start, end) >= 0 && max(start, end) <= textField.H.a.m.length) {
                            if (!isOriginal && start != end) {
                                textField.L.f(true)
                            } else {
                                val manager = textField.L
                                manager.q(false)
                                manager.o(j0.m0_2.None)
                            }
                            val onValueChange = textField.I.v
                            val text = textField.H.a
                            val range = gf.b_2.b(start, end)
                            onValueChange.invoke(v2.x_2(text, range, null))
                        } else {
                            // An out-of-range selection resets the manager and returns false
                            // without calling onValueChange.
                            val manager = textField.L
                            manager.q(false)
                            manager.o(j0.m0_2.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            6 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                // The check passes only when bit 4 of p3 is set and bit 0 is clear: 16 passes, 17
                // does not. If impl.x() is also true, N() runs and captured is not invoked.
                if (((p3 as Number).toInt() and 0x11) == 16) {
                    val impl = composer as t0.o_2
                    if (impl.x()) {
                        impl.N()
                        return Unit
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (captured as (Any?, Any?) -> Any?).invoke(composer, 0)
                Unit
            }
            else -> {
                // Returns the captured spec unchanged.
                val composer = p2 as t0.o_2
                composer.T(438406499)
                val spec = captured as u.y_2
                composer.p(false)
                spec
            }
        }
    }
}

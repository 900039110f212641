/*
 * Bundles several Compose callbacks into one three-argument function object. `kind` picks the
 * branch and `state` holds the single captured value, which that branch casts to its own type.
 * Kinds 5, 3, 7, 0 and the fallback run during composition. Each opens a replace group on the
 * passed ComposerImpl, caches objects through changed() checks and
 * rememberedValue/updateRememberedValue, closes the group and returns a result. Kind 3 caches a
 * TextFieldSize and wraps it in a new ComposeLambda of kind 2, which later measures by reading
 * that size. Within a branch, changed() and rememberedValue calls must keep their order on every
 * pass, because the composer hands out slots in sequence.
 */
package app.lambda

import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.layout.layout
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createTransitionAnimation
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materialize
import app.compose.ui.c4
import app.compose.ui.g8_2
import util.HashCombiner

/**
 * A `kind` paired with the wrong kind of `state` fails with ClassCastException at that branch's
 * cast. Kinds without their own branch, such as 9 or -1, fall to the last branch.
 */
class ComposeLambda(
    val kind: Int,
    val state: Any?
) : (Any?, Any?, Any?) -> Any?, Lambda<Any?>(3) {

    /**
     * What the three arguments are depends on `kind`. Kinds 8 and 2 take a MeasureScope, a
     * Measurable and Constraints. Kinds 5, 3, 7, 0, 1, 6 and the fallback take the composer
     * second. Kind 4 takes two offsets and a Boolean.
     */
    override fun invoke(
        o: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // rememberedValue returns this sentinel for a slot that has never been written, so each
        // cache test compares against it by identity.
        val empty = androidx.compose.runtime.Composer.Empty
        val captured = state
        return when(kind) {
            // Kind 8 measures p2 under the incoming constraints and lays out at the placeable's
            // size. Placement goes to the block built from the placeable and the captured
            // ContentTransform.
            8 -> {
                val scope = o as androidx.compose.ui.layout.MeasureScope
                val placeable = (p2 as androidx.compose.ui.layout.Measurable).x((p3 as androidx.compose.ui.unit.Constraints).a)
                val width = placeable.i
                val height = placeable.m
                val view = captured as androidx.compose.animation.ContentTransform
                scope.layout(width, height, emptyMap(), q0.y0_2(16, placeable, view))
            }
            // Kind 5 builds a Modifier on o for the captured TextFieldSelectionManager. It draws
            // on three remembered values, taken in this order: a size state, a callback rebuilt
            // when the manager changes, and a callback rebuilt when density changes.
            5 -> {
                val manager = captured as androidx.compose.foundation.text.selection.TextFieldSelectionManager
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
                var sizeValue = composer.rememberedValue()
                // The size holder is created once, starting at androidx.compose.ui.unit.IntSize(0L), and is then kept for
                // every later call.
                if (sizeValue === empty) {
                    sizeValue = androidx.compose.runtime.mutableStateOf(androidx.compose.ui.unit.IntSize(0L))
                    composer.updateRememberedValue(sizeValue)
                }
                val magnifierSize = sizeValue as androidx.compose.runtime.MutableState<Any?>
                // changedInstance compares by identity, so a different manager object rebuilds the
                // callback even if it is equal to the old one.
                val managerChanged = composer.changedInstance(manager)
                var centerValue = composer.rememberedValue()
                if (managerChanged || centerValue === empty) {
                    centerValue = an.c_2(20, manager, magnifierSize)
                    composer.updateRememberedValue(centerValue)
                }
                @Suppress("UNCHECKED_CAST")
                val center = centerValue as () -> Any?
                val densityChanged = composer.changed(density)
                var sizeCallbackValue = composer.rememberedValue()
                if (densityChanged || sizeCallbackValue === empty) {
                    sizeCallbackValue = n0.r0_2(density, magnifierSize, 1)
                    composer.updateRememberedValue(sizeCallbackValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onSizeChanged = sizeCallbackValue as (Any?) -> Any?
                val modifier = g1.a_2.a(o as androidx.compose.ui.Modifier, j0.s1_2(onSizeChanged, center))
                // Closes the group opened at the start of this branch. Returning early without
                // closing it would leave the composer's groups unbalanced.
                composer.endReplaceGroup()
                modifier
            }
            // Kind 3 returns a layout modifier whose measure block reads a default-text size
            // cached in a TextFieldSize for the captured style, density, font resolver and layout
            // direction.
            3 -> {
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                composer.startReplaceGroup(1582736677)
                val density = composer.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
                val fontResolver = composer.consume(androidx.compose.ui.platform.LocalFontFamilyResolver) as androidx.compose.ui.text.font.FontFamily.Resolver
                val layoutDirection = composer.consume(androidx.compose.ui.platform.LocalLayoutDirection) as androidx.compose.ui.unit.LayoutDirection
                val style = captured as androidx.compose.ui.text.TextStyle
                // `or` is not short-circuit, so both changed() calls run on every pass. With `||`,
                // a changed style would skip the second call and shift every later slot.
                val styleChanged = composer.changed(style) or composer.changed(layoutDirection)
                var resolvedValue = composer.rememberedValue()
                if (styleChanged || resolvedValue === empty) {
                    // Fills in the attributes the style leaves unset for this layout direction.
                    // The result is cached until the style or direction changes.
                    resolvedValue = resolveDefaults(style, layoutDirection)
                    composer.updateRememberedValue(resolvedValue)
                }
                val resolvedStyle = resolvedValue as androidx.compose.ui.text.TextStyle
                val fontChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
                var typefaceValue = composer.rememberedValue()
                if (fontChanged || typefaceValue === empty) {
                    val spanStyle = resolvedStyle.a
                    val family = spanStyle.f
                    // A missing weight, style or synthesis falls back to androidx.compose.ui.text.font.FontWeight.Normal, 0 or 65535
                    // before the resolver is called.
                    val weight = spanStyle.c ?: androidx.compose.ui.text.font.FontWeight.Normal
                    val fontStyle = spanStyle.d?.a ?: 0
                    val fontSynthesis = spanStyle.e?.a ?: 65535
                    // The result is held as a State, and its value is read again on every pass, so
                    // a typeface that resolves later still reaches the size check.
                    typefaceValue = (fontResolver as androidx.compose.ui.text.font.FontFamilyResolverImpl).b(family, weight, fontStyle, fontSynthesis)
                    composer.updateRememberedValue(typefaceValue)
                }
                val typeface = typefaceValue as androidx.compose.runtime.State<Any?>
                var computerValue = composer.rememberedValue()
                // The TextFieldSize is created only on the first pass. Later passes update that same object
                // in place.
                if (computerValue === empty) {
                    val initialTypeface = typeface.value
                    val created = androidx.compose.foundation.text.TextFieldSize()
                    computerValue = created
                    created.a = layoutDirection
                    created.b = density
                    created.c = fontResolver
                    created.d = style
                    created.e = initialTypeface
                    created.f = androidx.compose.foundation.text.computeSizeForDefaultText(style, density, fontResolver)
                    composer.updateRememberedValue(computerValue)
                }
                val computer = computerValue as androidx.compose.foundation.text.TextFieldSize
                val currentTypeface = typeface.value
                // Recompute the cached size when any of its inputs changed
                if (layoutDirection != computer.a || density != computer.b || fontResolver != computer.c
                        || resolvedStyle != computer.d || currentTypeface != computer.e) {
                    computer.a = layoutDirection
                    computer.b = density
                    computer.c = fontResolver
                    computer.d = resolvedStyle
                    computer.e = currentTypeface
                    computer.f = androidx.compose.foundation.text.computeSizeForDefaultText(resolvedStyle, density, fontResolver)
                }
                // After the first pass this is the same object, so the measure lambda is normally
                // built once. It then sees in-place updates to the cached size at measure time.
                val computerChanged = composer.changedInstance(computer)
                var measureValue = composer.rememberedValue()
                if (computerChanged || measureValue === empty) {
                    // Kind 2 of this class is the measure block; see that branch below.
                    measureValue = ComposeLambda(2, computer)
                    composer.updateRememberedValue(measureValue)
                }
                @Suppress("UNCHECKED_CAST")
                val measure = measureValue as (Any?, Any?, Any?) -> Any?
                val modifier = androidx.compose.ui.Modifier.layout(measure)
                composer.endReplaceGroup()
                modifier
            }
            // Kind 7 animates scale between 0.8 and 1.0 and alpha between 0.0 and 1.0 from two
            // Boolean states of the captured Transition, then applies them through graphicsLayer.
            7 -> {
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                composer.startReplaceGroup(-1498516085)
                val spatialSpec = c4.a(s0.p.FastSpatial, composer)
                val effectsSpec = c4.a(s0.p.FastEffects, composer)
                val transition = captured as androidx.compose.animation.core.Transition
                val scaleSpec = g8_2(spatialSpec, 1)
                val converter = Float.VectorConverter
                val current = transition.c() as Boolean
                val target = transition.d
                composer.startReplaceGroup(-1553362193)
                // Example: false gives 0.8 and true gives 1.0. The target scale below follows the
                // same mapping.
                val initialScale = if (current) 1.0f else 0.8f
                composer.endReplaceGroup()
                val targetShown = target.value as Boolean
                composer.startReplaceGroup(-1553362193)
                val targetScale = if (targetShown) 1.0f else 0.8f
                composer.endReplaceGroup()
                val scale = transition.createTransitionAnimation(initialScale, targetScale,
                        scaleSpec.invoke(transition.f(), composer, 0) as androidx.compose.animation.core.FiniteAnimationSpec, converter, composer, 196608)
                val alphaSpec = g8_2(effectsSpec, 0)
                val currentShown = transition.c() as Boolean
                composer.startReplaceGroup(2073045083)
                val initialAlpha = if (currentShown) 1.0f else 0.0f
                composer.endReplaceGroup()
                val targetAlphaShown = target.value as Boolean
                composer.startReplaceGroup(2073045083)
                // The test is inverted but the mapping matches: false gives 0.0 and true gives
                // 1.0.
                val targetAlpha = if (!targetAlphaShown) 0.0f else 1.0f
                composer.endReplaceGroup()
                val alpha = transition.createTransitionAnimation(initialAlpha, targetAlpha,
                        alphaSpec.invoke(transition.f(), composer, 0) as androidx.compose.animation.core.FiniteAnimationSpec, converter, composer, 196608)
                // The single scale value is passed as both scaleX and scaleY, so the content
                // scales evenly. The third argument is alpha.
                val modifier = (o as androidx.compose.ui.Modifier).graphicsLayer((scale.x.value as Number).toFloat(),
                        (scale.x.value as Number).toFloat(), (alpha.x.value as Number).toFloat())
                composer.endReplaceGroup()
                modifier
            }

            0 -> {
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                composer.startReplaceGroup(-1415685722)
                val insets = captured as androidx.compose.foundation.layout.WindowInsets
                // changed() compares with equals, so a new but equal insets object keeps the
                // cached modifier. An IntrinsicDifference built from the same two parts is one
                // such object.
                val insetsChanged = composer.changed(insets)
                var remembered = composer.rememberedValue()
                // The InsetsPaddingModifier is rebuilt only when insets changes.
                if (insetsChanged || remembered === empty) {
                    remembered = androidx.compose.foundation.layout.InsetsPaddingModifier(insets)
                    composer.updateRememberedValue(remembered)
                }
                val modifier = remembered as androidx.compose.foundation.layout.InsetsPaddingModifier
                composer.endReplaceGroup()
                modifier
            }
            // Kind 1 writes the materialized captured Modifier and the calling composer's compound
            // key hash into the node through the SkippableUpdater's composer.
            1 -> {
                val targetComposerValue = (o as androidx.compose.runtime.SkippableUpdater).a
                val composer = p2 as androidx.compose.runtime.Composer
                val keyHash = (composer as androidx.compose.runtime.ComposerImpl).compoundKeyHash
                // Materializing resolves any composed modifiers in `captured` against p2, before
                // they are written to the other composer.
                val modifier = composer.materialize(captured as androidx.compose.ui.Modifier)
                val targetComposer = targetComposerValue as androidx.compose.runtime.ComposerImpl
                targetComposer.startReplaceableGroup(509942095)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(targetComposer).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when targetComposer.inserting is set or the stored value
                // differs from keyHash.
                if (targetComposer.inserting || targetComposer.rememberedValue() != keyHash) {
                    HashCombiner.updateCompoundKeyHash(keyHash, targetComposer, keyHash, setKeyHash)
                }
                targetComposer.endReplaceableGroup()
                Unit
            }
            // Kind 2 is the measure block built by kind 3. It measures p2 against constraints
            // derived from the cached packed size, then lays out at the placeable's size.
            2 -> {
                val scope = o as androidx.compose.ui.layout.MeasureScope
                val measurable = p2 as androidx.compose.ui.layout.Measurable
                val constraints = (p3 as androidx.compose.ui.unit.Constraints).a
                val size = (captured as androidx.compose.foundation.text.TextFieldSize).f
                // Width is kept in the high 32 bits of the size, height in the low 32 bits
                val placeable = measurable.x(androidx.compose.ui.unit.Constraints.a(constraints,
                        (size shr 32).toInt().coerceIn(androidx.compose.ui.unit.Constraints.j(constraints), androidx.compose.ui.unit.Constraints.h(constraints)), 0,
                        (0xffffffffL and size).toInt().coerceIn(androidx.compose.ui.unit.Constraints.i(constraints), androidx.compose.ui.unit.Constraints.g(constraints)), 0, 10))
                // PlacementAction kind 8 places the child at (0, 0).
                scope.layout(placeable.i, placeable.m, emptyMap(), PlacementAction(placeable, 8))
            }
            // Kind 4 applies a new selection from two offsets and returns whether it was taken. It
            // returns false when the selection is unchanged or out of range, or when textField.J
            // is false.
            4 -> {
                var start = (o as Number).toInt()
                var end = (p2 as Number).toInt()
                val isOriginal = p3 as Boolean
                val textField = captured as l0.f_2
                var handled = true
                // Offsets that are not original are first passed through textField.K.h. Original
                // offsets are used as given.
                if (!isOriginal) {
                    start = textField.K.h(start)
                }
                if (!isOriginal) {
                    end = textField.K.h(end)
                }
                if (textField.J) {
                    val selection = textField.H.b
                    // start is compared with the high 32 bits of textField.H.b and end with the
                    // low 32 bits. Example: stored (2 shl 32) or 5 with start 2 and end 5 counts
                    // as unchanged, so the result is false.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Both offsets must lie in 0 to the text length. With length 4, (1, 4)
                        // passes and (1, 5) fails.
                        if (min(start, end) >= 0 && max(start, end) <= textField.H.a.m.length) {
                            // Only a non-empty range from mapped offsets calls L.f(true). A
                            // collapsed range or original offsets instead call q(false) and set
                            // HandleState.None.
                            if (!isOriginal && start != end) {
                                textField.L.f(true)
                            } else {
                                val manager = textField.L
                                manager.q(false)
                                manager.o(androidx.compose.foundation.text.HandleState.None)
                            }
                            val onValueChange = textField.I.v
                            val text = textField.H.a
                            val range = androidx.compose.ui.text.TextRange(start, end)
                            // The new value keeps the current text, takes the new range and sets
                            // composition to null.
                            onValueChange.invoke(androidx.compose.ui.text.input.TextFieldValue(text, range, null))
                        } else {
                            // Out-of-range offsets still call q(false) and reset the handle state,
                            // but return false.
                            val manager = textField.L
                            manager.q(false)
                            manager.o(androidx.compose.foundation.text.HandleState.None)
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
                // does not. If impl.skipping is also true, skipToGroupEnd() runs and captured is not invoked.
                if (((p3 as Number).toInt() and 0x11) == 16) {
                    val impl = composer as androidx.compose.runtime.ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (captured as (Any?, Any?) -> Any?).invoke(composer, 0)
                Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                composer.startReplaceGroup(438406499)
                val spec = captured as androidx.compose.animation.core.FiniteAnimationSpec
                composer.endReplaceGroup()
                spec
            }
        }
    }
}

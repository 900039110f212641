/*
 * Implements one single-argument function whose behavior is picked by an integer case index fixed
 * at construction, with two captured values that each case casts to the types it needs. The cases
 * set semantics and accessibility actions, build date picker state, adjust graphics layers and
 * draw shapes, update window insets and layout positions, cancel channels or remove waiters under
 * locks, build navigation options, register transition children, and resolve or cache typefaces.
 * Each call casts the input and both captured values inside the chosen branch, so a mismatched
 * case index and captured pair fails with ClassCastException only when invoked. Case 15 constructs
 * a case 14 instance, so cases can feed one another. Any index outside 0 to 28, negative ones
 * included, falls through to the typeface cache branch at the end.
 */
package app.compose.ui

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.geometry.center
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.material3.calculatePredictiveBackScaleX
import androidx.compose.material3.calculatePredictiveBackScaleY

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
     * The owner argument is ignored; the animation becomes first and the size state becomes second
     * under case 13.
     */
    constructor(owner: w6_2, animation: androidx.compose.animation.core.Transition.TransitionAnimationState, size: androidx.compose.runtime.MutableState<Any?>) : this(13, animation, size)

    /**
     * Each branch casts its untyped arguments, so the unchecked warnings are silenced for the
     * whole dispatch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        // Kotlin's nullable string plus turns a null into the text "null", so "Jan 5" and
        // "selected" give "Jan 5, selected", while a null first gives "null, selected".
        0 -> {
            (input as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = (first as String?) + ", " + (second as String?)
            Unit
        }
        1 -> {
            // Expects a list of at least five elements in the fixed order start, end, range start,
            // range end, mode; a shorter list throws IndexOutOfBoundsException before any state is
            // built.
            val list = input as List<*>
            val start = list[0] as Long?
            val end = list[1] as Long?
            val rangeStart = list[2] as Int
            val rangeEnd = list[3] as Int
            val range = kotlin.ranges.IntRange(rangeStart, rangeEnd, 1)
            val mode = list[4] as Int
            // The captured selectable dates and locale come from first and second, and the list
            // supplies everything else.
            androidx.compose.material3.DatePickerStateImpl(start, end, range, mode, first as androidx.compose.material3.SelectableDates?, second as Locale?)
        }
        2 -> {
            val graphicsLayer = input as androidx.compose.ui.graphics.ReusableGraphicsLayerScope
            val defaultZoom = ((first as androidx.compose.material3.SheetState).c.l as androidx.compose.runtime.ParcelableSnapshotMutableFloatState).v()
            // Reads one dimension of the layer size; the check below needs it to be neither NaN
            // nor zero because it is the divisor of the pivot.
            val area = androidx.compose.ui.geometry.Size.b(graphicsLayer.size)
            // When the sheet value or the size is unusable, the layer is left unchanged instead of
            // being given a NaN or infinite pivot.
            if (!defaultZoom.isNaN() && !area.isNaN() && area != 0f) {
                val initialProgress = ((second as androidx.compose.animation.core.Animatable).d() as Number).toFloat()
                graphicsLayer.i(graphicsLayer.calculatePredictiveBackScaleX(initialProgress))
                graphicsLayer.j(graphicsLayer.calculatePredictiveBackScaleY(initialProgress))
                // The pivot y is (value + size) / size, so a value of 100 with a size of 400 gives
                // 1.25, which places the origin below the layer's bottom edge while x stays
                // centered.
                graphicsLayer.r(androidx.compose.ui.graphics.TransformOrigin(0.5f, (defaultZoom + area) / area))
            }
            Unit
        }
        3 -> {
            val semantics = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // A traversal index of 1 places this node after siblings that keep the default index
            // of 0.
            semantics.traversalIndex = 1.0f
            semantics.contentDescription = first as String?
            val action = b5.c_2(2, second as kotlin.jvm.functions.Function0<Any?>?)
            val key = androidx.compose.ui.semantics.SemanticsActions.b
            val accessibilityAction = androidx.compose.ui.semantics.AccessibilityAction(null, action)
            (semantics as androidx.compose.ui.semantics.SemanticsConfiguration).l(key, accessibilityAction)
            Unit
        }
        4 -> {
            val canvas = input as androidx.compose.ui.graphics.drawscope.DrawScope
            val barLen = canvas.Y(w4_2.c)
            val colorState = first as androidx.compose.runtime.State<Any?>
            val color = (colorState.value as androidx.compose.ui.graphics.Color).a
            val size = androidx.compose.material3.tokens.RadioButtonTokens.IconSize
            val two = 2f
            // Half the icon size converted through canvas.Y; the stroke is then offset inward by
            // half its width, so a converted half-size of 10 with a bar of 2 passes 9.
            val offset = canvas.Y(size / two)
            val halfBar = barLen / two
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, color, offset - halfBar, 0L, 0.0f, androidx.compose.ui.graphics.drawscope.Stroke(barLen, 0.0f, 0, 0, null, 30), 0, 108)
            val widthState = second as androidx.compose.runtime.State<Any?>
            // The second, filled drawing happens only when the width state is above zero, so a
            // zero or negative width draws just the stroked shape.
            if ((widthState.value as androidx.compose.ui.unit.Dp).i.compareTo(0f) > 0) {
                androidx.compose.ui.graphics.drawscope.DrawScope.p(
                    canvas,
                    (colorState.value as androidx.compose.ui.graphics.Color).a,
                    canvas.Y((widthState.value as androidx.compose.ui.unit.Dp).i) - halfBar,
                    0L,
                    0.0f,
                    androidx.compose.ui.graphics.drawscope.Fill,
                    0,
                    108,
                )
            }
            Unit
        }
        5 -> {
            val density = input as androidx.compose.foundation.layout.WindowInsets?
            val holder = first as androidx.compose.material3.internal.MutableWindowInsets
            val previous = second as androidx.compose.foundation.layout.WindowInsets?
            holder.a.value = androidx.compose.foundation.layout.ExcludeInsets(previous, density)
            Unit
        }
        6 -> {
            val semantics = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            n2.t_2.f(semantics, 0)
            // The snackbar data from second is captured in the action; first is applied to the
            // receiver only after the action is registered.
            val action = l0.l_2(12, second as androidx.compose.material3.SnackbarData?)
            val key = androidx.compose.ui.semantics.SemanticsActions.u
            val accessibilityAction = androidx.compose.ui.semantics.AccessibilityAction(null, action)
            (semantics as androidx.compose.ui.semantics.SemanticsConfiguration).l(key, accessibilityAction)
            n2.t_2.g(semantics, first as String?)
            Unit
        }
        7 -> {
            val mediaPagerState = input as androidx.compose.ui.layout.LayoutCoordinates
            val adjacentGap0 = first as androidx.compose.runtime.MutableState<Any?>
            val parent = mediaPagerState.g()
            // A node with no parent reports a zero offset instead of failing.
            val pageOffset = if (parent != null) ge.c_2.u(parent.r()) else 0L
            adjacentGap0.value = androidx.compose.ui.unit.IntOffset(pageOffset)
            val pagerWidthPx = second as androidx.compose.runtime.MutableState<Any?>
            // The second state is filled from the coordinates themselves, independent of whether a
            // parent exists.
            val gap = d2.d1_2.e(mediaPagerState).a()
            pagerWidthPx.value = androidx.compose.ui.geometry.Offset(gap)
            Unit
        }
        8 -> {
            val canvas = input as androidx.compose.ui.node.LayoutNodeDrawScope
            val position = first as androidx.compose.material3.AnalogTimePickerState
            // The packed offset holds x in the high 32 bits and y in the low 32 bits.
            val center = androidx.compose.ui.geometry.Offset(
                canvas.Y(Float.fromBits((z7_2.q(position) shr 32).toInt())),
                canvas.Y(Float.fromBits((z7_2.q(position) and 0xffffffffL).toInt())),
            )
            // The handle size is converted once, and half of it is reused as the radius for every
            // handle draw and for the line length below.
            val sliceSize = canvas.Y(androidx.compose.material3.tokens.TimePickerTokens.ClockDialSelectorHandleContainerSize)
            val two = 2f
            val sliceRadius = sliceSize / two
            val colors = second as androidx.compose.material3.TimePickerColors
            val color = colors.b
            // Draws with Color.b before canvas.a() and again in the selector color afterwards; the
            // two draws differ only in the argument 0 versus 11 and must stay in this order around
            // canvas.a().
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, androidx.compose.ui.graphics.Color.b, sliceRadius, center, 0.0f, null, 0, 56)
            canvas.a()
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, color, sliceRadius, center, 0.0f, null, 11, 56)
            val outerRadius = canvas.Y(androidx.compose.material3.tokens.TimePickerTokens.ClockDialSelectorTrackContainerWidth)
            // The end point is center plus (cos a, sin a) times the handle radius, with a in
            // radians from the state; an angle of 0 moves it right by the radius, and pi/2 moves
            // it along y.
            val end = androidx.compose.ui.geometry.Offset.g(
                center,
                androidx.compose.ui.geometry.Offset(
                    Math.cos((position.d.d() as Number).toFloat().toDouble()).toFloat() * sliceRadius,
                    Math.sin((position.d.d() as Number).toFloat().toDouble()).toFloat() * sliceRadius,
                ),
            )
            val drawScope = canvas.i
            // The connecting line runs from the center of the draw area to the computed end point
            // and is as wide as the converted track width.
            androidx.compose.ui.graphics.drawscope.DrawScope.W(canvas, color, drawScope.e().center, end, outerRadius, 0, null, 0.0f, 240)
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, color, canvas.Y(androidx.compose.material3.tokens.TimePickerTokens.ClockDialSelectorCenterContainerSize) / two, drawScope.e().center, 0.0f, null, 0, 120)
            // The last draw repeats the handle with colors.e on top of everything drawn before it.
            androidx.compose.ui.graphics.drawscope.DrawScope.p(canvas, colors.e, sliceRadius, center, 0.0f, null, 4, 56)
            Unit
        }
        9 -> {
            val cache = input as androidx.compose.ui.draw.CacheDrawScope
            (first as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(cache, (second as androidx.compose.material3.TooltipScopeImpl).getAnchorBounds.invoke()) as androidx.compose.ui.draw.DrawResult?
        }
        10 -> {
            // A null cause leaves both channels open; only a non-null cause cancels them, and both
            // receive the same cause.
            val cause = input as Throwable?
            if (cause != null) {
                ((first as io.ktor.utils.io.ByteChannel) as io.ktor.utils.io.ByteWriteChannel).cancel(cause)
                (second as io.ktor.utils.io.ByteWriteChannel).cancel(cause)
            }
            Unit
        }
        11 -> {
            // Same rule as case 10: nothing happens on null, and both writers are cancelled with
            // the same throwable otherwise.
            val cause = input as Throwable?
            if (cause != null) {
                (first as io.ktor.utils.io.ByteWriteChannel).cancel(cause)
                (second as io.ktor.utils.io.ByteWriteChannel).cancel(cause)
            }
            Unit
        }
        12 -> {
            // Only ON_RESUME registers listeners; every other lifecycle event, or null, does
            // nothing.
            if ((input as Lifecycle.Event?) == Lifecycle.Event.ON_RESUME) {
                val listener = first as androidx.compose.material3.internal.Listener
                val manager = second as AccessibilityManager
                val initialState = manager.isEnabled
                // Each state is seeded with the manager's current value before its listener is
                // added, so it is correct even if no change event ever arrives.
                listener.i.value = initialState
                manager.addAccessibilityStateChangeListener(listener)
                val touchExplorationListener = listener.m
                if (touchExplorationListener != null) {
                    val initialExplorationState = manager.isTouchExplorationEnabled
                    touchExplorationListener.a.value = initialExplorationState
                    manager.addTouchExplorationStateChangeListener(touchExplorationListener)
                }
                // The high-contrast-text listener is touched only on API 33 and above, and only
                // when it exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val highContrastTextListener = listener.p
                    if (highContrastTextListener != null) {
                        val initialHighTextContrastState = androidx.compose.material3.internal.Listener.a(manager)
                        highContrastTextListener.a.value = initialHighTextContrastState
                        h3.l_2.a(manager, androidx.activity.q_2.f(highContrastTextListener))
                    }
                }
            }
            Unit
        }
        13 -> {
            // The incoming size is scaled by the animated fraction, so 200 by 100 at 0.5 becomes
            // 100 by 50.
            val nSize = (input as androidx.compose.ui.geometry.Size).a
            val lineSize = second as androidx.compose.runtime.MutableState<Any?>
            val relativeLineSize = ((first as androidx.compose.animation.core.Transition.TransitionAnimationState).x.value as Number).toFloat()
            val width = androidx.compose.ui.geometry.Size.d(nSize) * relativeLineSize
            val height = androidx.compose.ui.geometry.Size.b(nSize) * relativeLineSize
            // The state is written only when width or height actually differs, which avoids a
            // state write when the scaled size is unchanged.
            if (androidx.compose.ui.geometry.Size.d((lineSize.value as androidx.compose.ui.geometry.Size).a) != width ||
                androidx.compose.ui.geometry.Size.b((lineSize.value as androidx.compose.ui.geometry.Size).a) != height
            ) {
                lineSize.value = androidx.compose.ui.geometry.Size(width, height)
            }
            Unit
        }
        14 -> {
            androidx.compose.ui.graphics.Outline.m(input as androidx.compose.ui.graphics.drawscope.DrawScope, first as androidx.compose.ui.graphics.Outline?, (second as androidx.compose.ui.graphics.ColorProducer).invoke())
            Unit
        }
        15 -> {
            val cache = input as androidx.compose.ui.draw.CacheDrawScope
            // The outline is rebuilt from the shape using the cache's current size and layout
            // direction on each cache pass.
            val outline = (first as androidx.compose.ui.graphics.Shape).h(cache.i.e(), cache.i.layoutDirection, cache)
            val shape = second as androidx.compose.ui.graphics.ColorProducer?
            val drawOutline = DispatchLambda(14, outline, shape)
            cache.a(d0.y_2(27, drawOutline))
        }
        16 -> {
            (input as androidx.compose.ui.layout.Placeable.PlacementScope).d(first as androidx.compose.ui.layout.Placeable?, 0, 0, (second as androidx.compose.animation.ContentTransform).targetContentZIndex)
            Unit
        }
        17 -> {
            val owner = first as androidx.compose.runtime.BroadcastFrameClock
            val mutex = owner.m
            val placeholderRegion = second as androidx.compose.runtime.BroadcastFrameClock.FrameAwaiter?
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
            val listener = second as kotlinx.coroutines.CancellableContinuation<*>?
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
                        // contextCopy to addSuppressed.
                        if (cause is CancellationException) {
                            cause = null
                        }
                        if (cause != null) {
                            contextCopy.addSuppressed(cause)
                        }
                    }
                } else {
                    contextCopy = null
                }
                synchronizer.d = contextCopy
                synchronizer.t.j(null, androidx.compose.runtime.Recomposer.State.ShutDown)
            }
            Unit
        }
        20 -> {
            (first as androidx.compose.runtime.ControlledComposition).recordWriteOf(input)
            (second as androidx.collection.MutableScatterSet<Any?>?)?.add(input)
            Unit
        }
        21 -> {
            val options = input as androidx.navigation.NavOptionsBuilder
            val host = second as androidx.navigation.NavController
            // All four builder values start at -1 and the first two are then set to 0, so
            // navOptions receives 0, 0, -1, -1.
            val animBuilder = androidx.navigation.AnimBuilder()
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
            val destination = first as androidx.navigation.NavDestination?
            if (destination is androidx.navigation.NavGraph) {
                val iterator = kotlin.sequences.generateSequence(t5.c_2.v, destination).iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        val graph = host.c
                            ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                        val startDestination = graph.o(graph.B, true)
                        // When the walk ends without reaching the current entry's destination, the
                        // options take the id of the last element produced from the graph's start
                        // destination, with the popUpTo flag set.
                        options.d = (kotlin.sequences.generateSequence(t5.c_2.w, startDestination).last() as androidx.navigation.NavDestination).x
                        options.e = false
                        val popUpTo = androidx.navigation.PopUpToBuilder()
                        popUpTo.b = true
                        options.e = popUpTo.a
                        options.f = popUpTo.b
                        break
                    }
                    val next = iterator.next() as androidx.navigation.NavDestination?
                    val current = host.f()
                    // Reaching the current entry's destination stops the walk and leaves the
                    // pop-up options untouched.
                    if (next == current?.m) {
                        break
                    }
                }
            }
            Unit
        }
        22 -> {
            val backStackEntry = input as androidx.navigation.NavBackStackEntry
            val navigator = first as androidx.navigation.Navigator
            var result: Any? = null
            // Returns null when the entry has no destination or the navigator returns null for it.
            val node = backStackEntry.m
            if (node != null) {
                val properNode = navigator.c(node, backStackEntry.a(), second as androidx.navigation.NavOptions?)
                if (properNode != null) {
                    // The same destination reuses the entry as is; a different one gets a new
                    // entry carrying the arguments that destination computes.
                    if (properNode == node) {
                        result = backStackEntry
                    } else {
                        val state = navigator.b()
                        val newArgs: Bundle? = properNode.j(backStackEntry.a())
                        val controller = state.h
                        result = androidx.navigation.NavBackStackEntry.create(controller.a, properNode, newArgs, controller.g(), controller.o)
                    }
                }
            }
            result
        }
        23 -> {
            val transition = first as androidx.compose.animation.core.InfiniteTransition
            val state = second as androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<*, *>
            // Each of cases 23, 25 and 27 adds to a collection of the transition first, and the
            // result of b0.f2_2 with its own index becomes the return value.
            transition.a.c(state)
            transition.b.value = true
            b0.f2_2(7, transition, state)
        }
        24 -> {
            val scope = first as kotlinx.coroutines.CoroutineScope
            val animation = second as androidx.compose.animation.core.Transition?
            bl.f0_2.x(scope, null, p0.o_2(animation, null), 1)
            u.i1_2()
        }
        25 -> {
            val transition = first as androidx.compose.animation.core.Transition
            val child = second as androidx.compose.animation.core.Transition?
            transition.j.add(child)
            b0.f2_2(8, transition, child)
        }
        26 -> {
            val transition = first as androidx.compose.animation.core.Transition?
            val animation = second as androidx.compose.animation.core.Transition.DeferredAnimation?
            b0.f2_2(9, transition, animation)
        }
        27 -> {
            val transition = first as androidx.compose.animation.core.Transition
            val animation = second as androidx.compose.animation.core.Transition.TransitionAnimationState?
            transition.i.add(animation)
            b0.f2_2(10, transition, animation)
        }
        28 -> {
            val resolver = first as androidx.compose.ui.text.font.FontFamilyResolverImpl
            val resolveTypeface = second as androidx.compose.ui.text.font.TypefaceRequest
            val realFont = resolveTypeface.a
            val weight = resolveTypeface.c
            val style = resolveTypeface.b
            // The cases are tried top to bottom, so a null family falls into the first branch
            // together with the default family.
            val alphanumeric: androidx.compose.ui.text.font.TypefaceResult.Immutable? = when {
                // Null or DefaultFontFamily uses a null family, GenericFontFamily uses its own name, LoadedFontFamily uses its own
                // typeface, and anything else yields null.
                realFont == null || realFont is androidx.compose.ui.text.font.DefaultFontFamily -> androidx.compose.ui.text.font.TypefaceResult.Immutable(j3.m_2.x(null, style, weight))
                realFont is androidx.compose.ui.text.font.GenericFontFamily -> androidx.compose.ui.text.font.TypefaceResult.Immutable(j3.m_2.x(realFont.name, style, weight))
                realFont is androidx.compose.ui.text.font.LoadedFontFamily -> androidx.compose.ui.text.font.TypefaceResult.Immutable(realFont.c.m as Typeface?)
                else -> null
            }
            // An unsupported family type throws IllegalStateException with the message "Could not
            // load font" instead of returning null.
            alphanumeric ?: error("Could not load font")
        }
        else -> {
            val success = input as androidx.compose.ui.text.font.TypefaceResult.Immutable
            val channel = first as androidx.compose.ui.text.font.TypefaceRequestCache
            val type = channel.m as androidx.compose.ui.text.platform.SynchronizedObject
            val font = second as androidx.compose.ui.text.font.TypefaceRequest?
            synchronized(type) {
                if (success.m) {
                    (channel.p as androidx.compose.ui.text.caches.LruCache).k(font, success)
                } else {
                    (channel.p as androidx.compose.ui.text.caches.LruCache).l(font)
                }
            }
            Unit
        }
    }
}

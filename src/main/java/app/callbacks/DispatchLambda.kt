/*
 * Holds seven unrelated one-argument callbacks in one class. caseIndex chooses the body, and that
 * body reads the five untyped fields as whatever types it needs. The secondary constructors build
 * cases 4 and 1 and reorder their arguments into the field slots, so each case's casts must match
 * that slot order. Cases 0 and 1 are DisposableEffect bodies that return a DisposableResult. Cases
 * 2 and 6 draw, case 3 fills a text input request, case 4 launches a coroutine and case 5 hands
 * back-stack entries to a NavController. The default case consumes a channel element and returns
 * whether one was found.
 */
package app.callbacks

import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import app.lambda.l1_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import d2.d1_2
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.roundToInt
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.nativeCanvas
import app.compose.ui.p1_2
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.fling.a1_2
import androidx.compose.foundation.gestures.ScrollingLogic
import app.fling.s0_2
import app.fling.u0_2

/**
 * caseIndex alone picks the branch in invoke. Each branch casts the fields to its own types, so
 * values that don't match the index fail with ClassCastException.
 */
class DispatchLambda(
    @JvmField val receiver: Any?,
    @JvmField val holder: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val context: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Builds case 4. The MutableState goes last, into context, while the list state, range and
     * month fill holder, payload and extra.
     */
    constructor(
        snackbarHostState: CoroutineScope,
        track: MutableState<Any?>,
        scope: LazyListState,
        message: IntRange,
        actionLabel: CalendarMonth
    ) : this(snackbarHostState, scope, message, actionLabel, track, 4)

    /**
     * Builds case 1. It places tag in payload and the properties in extra, so branch 1 reads them
     * back with matching casts.
     */
    constructor(
        self: PopupLayout,
        container: kotlin.jvm.functions.Function0<Any?>,
        callback: PopupProperties,
        tag: String?,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection
    ) : this(self, container, tag, callback, layoutDirection, 1)

    override fun invoke(obj: Any?): Any? {
        val arg0 = obj
        val ctx = context
        when (caseIndex) {
            0 -> {
                val scope = arg0 as DisposableEffectScope
                val acc = receiver as androidx.activity.compose.ActivityResultLauncherHolder<Any?>
                val outer = holder as androidx.activity.result.ActivityResultRegistry
                val key = payload as String?
                val defaultFactory = extra as ActivityResultContract<Any?, Any?>

                // Calls the registry's d with key, the contract and an object that bm.a_2 builds
                // around the state in context. The returned value becomes the holder's launcher.
                val value = outer.d(
                    key,
                    defaultFactory,
                    bm.a_2(1, ctx as MutableState<Any?>)
                )
                acc.launcher = value

                // The result wraps the holder with code 0, while case 1 uses code 7 with its
                // PopupLayout.
                return DisposableResult(0, acc)
            }
            1 -> {
                val scope = arg0 as DisposableEffectScope
                val self = receiver as PopupLayout

                self.v.addView(self, self.w)
                val container = holder as kotlin.jvm.functions.Function0<Any?>
                val callback = extra as PopupProperties
                val tag = payload as String?
                val layoutDirection = ctx as androidx.compose.ui.unit.LayoutDirection
                self.f(container, callback, tag, layoutDirection)
                return DisposableResult(7, self)
            }
            2 -> {
                val drawScope = arg0 as LayoutNodeDrawScope
                drawScope.a()
                val viewConfigProvider = receiver as androidx.compose.foundation.text.input.internal.CursorAnimationState
                // Drawing is skipped whenever c.v() returns 0. Otherwise the same value is passed
                // to drawLine right after the null argument.
                val strokeWidthDp = viewConfigProvider.c.v()
                if (strokeWidthDp != 0f) {
                    val textMeasurer = holder as androidx.compose.ui.text.input.OffsetMapping
                    val textPacked = payload as androidx.compose.ui.text.input.TextFieldValue
                    // Takes the high 32 bits of the value's packed b as an offset and maps it
                    // through j. The result is the index whose rectangle is looked up.
                    val convertedSizePx = textMeasurer.j((textPacked.b shr 32).toInt())
                    val opt = extra as LegacyTextFieldState
                    val layout: TextLayoutResultProxy? = opt.d()
                    // With no layout the rectangle is all zero. Both line ends then get y 0, and x
                    // is clamped to half the stroke width.
                    val textRect = if (layout != null) {
                        layout.a.c(convertedSizePx)
                    } else {
                        androidx.compose.ui.geometry.Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    }

                    val px = drawScope.toPx(androidx.compose.foundation.text.DefaultCursorThickness)
                    // The stroke is the cursor thickness in pixels, floored and at least 1. For
                    // example, 2.75 px gives 2 and 0.6 px gives 1.
                    var outlineWidth = floor(px.toDouble()).toFloat()
                    if (outlineWidth < 1.0f) {
                        outlineWidth = 1.0f
                    }

                    // Keep the line inside the drawing bounds
                    var cx = textRect.a + (outlineWidth / 2.0f)
                    // The high 32 bits of i.e() are the drawing width as float bits. With width
                    // 100 and stroke 2, a rectangle left edge of 99.5 gives cx 100.5, which is
                    // capped to 99.
                    if (cx > (Float.fromBits((drawScope.i.e() shr 32).toInt()) - (outlineWidth / 2.0f))) {
                        cx = Float.fromBits((drawScope.i.e() shr 32).toInt()) - (outlineWidth / 2.0f)
                    }
                    if (cx < (outlineWidth / 2.0f)) {
                        cx = outlineWidth / 2.0f
                    }

                    // Snap to the pixel grid so odd widths stay sharp
                    cx = if (outlineWidth.toInt() % 2 == 1) {
                        // Odd strokes centre on a half pixel and even strokes on a whole one.
                        // Stroke 1 at 10.2 gives 10.5, and stroke 2 at 10.6 gives 11.
                        floor(cx.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(cx.toDouble()).toFloat()
                    }

                    // Both offsets pack x in the high 32 bits and y in the low 32 bits. They share
                    // the same x, so the line is vertical from y textRect.b to y textRect.d.
                    val alignedCenter =
                        (java.lang.Float.floatToRawIntBits(cx).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(textRect.b).toLong() and 0xFFFFFFFFL)
                    val alignedWidth =
                        (java.lang.Float.floatToRawIntBits(cx).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(textRect.d).toLong() and 0xFFFFFFFFL)

                    androidx.compose.ui.graphics.drawscope.DrawScope.drawLine(
                        drawScope,
                        ctx as Brush,
                        alignedCenter,
                        alignedWidth,
                        outlineWidth,
                        null,
                        strokeWidthDp,
                        432
                    )
                }
                return Unit
            }
            3 -> {
                val builder = arg0 as LegacyTextInputMethodRequest
                val span = receiver as androidx.compose.ui.text.input.TextFieldValue
                val settings = (holder as androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter).a
                val isRtl = payload as androidx.compose.ui.text.input.ImeOptions
                val imageProvider = extra as l1_2
                val truncateLines = ctx as kotlin.jvm.functions.Function1<Any?, Any?>

                // Copies the value, IME options, l1_2 and function onto the request. It then
                // copies e, f and g from the adapter's a, and all three are set to null when a is
                // null.
                builder.h = span
                builder.imeOptions = isRtl
                builder.c = imageProvider
                builder.d = truncateLines
                builder.e = settings?.F
                builder.f = settings?.G
                builder.g = if (settings != null) settings.currentValueOf(LocalViewConfiguration) as ViewConfiguration else null

                return Unit
            }
            4 -> {
                val index = (arg0 as Number).toInt()
                val track = ctx as MutableState<Any?>
                // Flips the Boolean held in context on each call, before the coroutine starts. The
                // state must hold a Boolean or the cast fails.
                track.value = !(track.value as Boolean)
                val snackbarHostState = receiver as CoroutineScope
                val scope = holder as LazyListState
                val message = payload as IntRange
                val actionLabel = extra as CalendarMonth
                // The launched p1_2 receives the list state, the index passed to invoke, the range
                // and the month. It runs in the given CoroutineScope.
                kotlinx.coroutines.launch(snackbarHostState, null, p1_2(scope, index, message, actionLabel, null), 3)
                return Unit
            }
            5 -> {
                val destination = arg0 as NavBackStackEntry
                val navArgs = payload as Ref.IntRef
                val helper = receiver as Ref.BooleanRef
                // The BooleanRef is set to true on every call, whether or not the entry is in the
                // list.
                helper.element = true
                val backStack = holder as ArrayList<Any?>
                val popIndex = backStack.indexOf(destination)
                // The IntRef is a cursor into the list. With cursor 2 and the entry at index 4,
                // entries 2 to 4 are returned and the cursor becomes 5. The entry must not sit
                // before the cursor, or subList throws. An entry not in the list gives an empty
                // list and leaves the cursor unchanged.
                val allVisible = if (popIndex != -1) {
                    val start = navArgs.element
                    val end = popIndex + 1
                    val visible = backStack.subList(start, end)
                    navArgs.element = end
                    visible
                } else {
                    kotlin.collections.EmptyList
                }
                val rawNav = extra as androidx.navigation.NavController
                // The controller's a receives the entry's m, the possibly null Bundle in context,
                // the entry and the entries collected above.
                rawNav.a(destination.m, ctx as Bundle?, destination, allVisible)
                return Unit
            }
            6 -> {
                val drawScope = arg0 as androidx.compose.ui.graphics.drawscope.DrawScope
                val cond = receiver as com.airbnb.lottie.LottieComposition
                val targetMatrix = holder as Matrix
                val rlDrawable = payload as com.airbnb.lottie.LottieDrawable
                val clipProvider = extra as kotlin.jvm.functions.Function0<Any?>
                val drawScope2: State<Any?> = ctx as MutableState<Any?>

                val canvas = drawScope.drawContext.canvas

                // The source size is the composition's bounds i. The destination is the draw size
                // e() rounded to whole pixels.
                val srcSize = androidx.compose.ui.geometry.Size(cond.i.width(), cond.i.height())
                val dstSize = androidx.compose.ui.unit.IntSize(
                    androidx.compose.ui.geometry.Size.d(drawScope.e()).roundToInt(),
                    androidx.compose.ui.geometry.Size.b(drawScope.e()).roundToInt()
                )
                val requiredScale = d1_2.d(srcSize, drawScope.e())

                // Same scale on both axes: x in the high, y in the low 32 bits
                val scaleBits = java.lang.Float.floatToRawIntBits(requiredScale)
                val requiredScaleP = (java.lang.Float.floatToRawIntBits(requiredScale).toLong() and 0xFFFFFFFFL) or
                    (scaleBits.toLong() shl 32)
                val srcWidth = androidx.compose.ui.geometry.Size.d(srcSize)
                val scaleXBits = (requiredScaleP shr 32).toInt()
                // Scaled sizes are truncated to ints. A 200x100 source at scale 1.5 gives 300x150.
                val scaledWidth = (Float.fromBits(scaleXBits) * srcWidth).toInt()
                val srcHeight = androidx.compose.ui.geometry.Size.b(srcSize)
                val scaleYBits = (requiredScaleP and 0xFFFFFFFFL).toInt()
                val scaledSize = androidx.compose.ui.unit.IntSize(scaledWidth, (Float.fromBits(scaleYBits) * srcHeight).toInt())
                val layoutDirection = drawScope.layoutDirection

                // Centre the scaled composition inside the drawing area
                val halfDeltaX = ((dstSize shr 32).toInt() - (scaledSize shr 32).toInt()) / 2.0f
                val halfDeltaY = ((dstSize and 0xFFFFFFFFL).toInt() - (scaledSize and 0xFFFFFFFFL).toInt()) / 2.0f
                // biasX is 0 in Ltr and -0 otherwise, so centring is the same in both layout
                // directions.
                val biasX = if (layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr) 0.0f else -1 * 0.0f
                val one = 1f
                // Offsets are half the leftover space, rounded. A 400x300 area with a 300x150
                // image gives 50 and 75.
                val adjustedOffset = (Math.round((biasX + one) * halfDeltaX).toLong() shl 32) or
                    (Math.round((one + 0.0f) * halfDeltaY).toLong() and 0xFFFFFFFFL)

                // The matrix is rebuilt on every draw. Because preTranslate comes before preScale,
                // points are scaled first and then shifted by the offset.
                targetMatrix.reset()
                targetMatrix.preTranslate(
                    (adjustedOffset shr 32).toInt().toFloat(),
                    (adjustedOffset and 0xFFFFFFFFL).toInt().toFloat()
                )
                targetMatrix.preScale(Float.fromBits(scaleXBits), Float.fromBits(scaleYBits))

                val animator = rlDrawable.m
                rlDrawable.renderMode = 1
                rlDrawable.a()
                rlDrawable.asyncUpdates = 1
                val callbacks = rlDrawable.t

                // Everything up to the ImageView refresh runs only when a different composition
                // arrives. With the same composition, the drawable goes straight to clipping and
                // drawing.
                if (rlDrawable.i != cond) {
                    rlDrawable.isDirty = true
                    if (animator.C) {
                        animator.cancel()
                        if (!rlDrawable.isVisible) {
                            rlDrawable.onVisibleAction = 1
                        }
                    }

                    // Clears the old composition, the layer and u. It also resets the animator's
                    // composition and range limits before the new composition is installed.
                    rlDrawable.i = null
                    rlDrawable.x = null
                    rlDrawable.u = null
                    rlDrawable.lastDrawnProgress = -3.4028235E38f
                    animator.B = null
                    animator.z = -2.1474836E9f
                    animator.A = 2.1474836E9f

                    rlDrawable.invalidateSelf()
                    rlDrawable.i = cond

                    rlDrawable.i?.let { composition ->
                        val bounds = composition.i
                        val empty = Collections.EMPTY_LIST
                        // The root layer model spans the composition bounds. It is wrapped in a
                        // CompositionLayer together with composition.h, and that layer takes w as
                        // its clip setting.
                        val layerModel = com.airbnb.lottie.model.layer.Layer(
                            empty,
                            composition,
                            "__container",
                            -1L,
                            1,
                            -1L,
                            null,
                            empty,
                            com.airbnb.lottie.model.animatable.AnimatableTransform(null, null, null, null, null, null, null, null, null),
                            0,
                            0,
                            0,
                            0.0f,
                            0.0f,
                            bounds.width().toFloat(),
                            bounds.height().toFloat(),
                            null,
                            null,
                            empty,
                            1,
                            null,
                            false,
                            null,
                            null
                        )
                        val layer = com.airbnb.lottie.model.layer.CompositionLayer(rlDrawable, layerModel, composition.h, composition)
                        rlDrawable.x = layer
                        layer.clipToCompositionBounds = rlDrawable.w
                    }

                    // B was cleared above, so needsClamp is true here. The range becomes the
                    // composition's j to k, limited by z and A as they were just reset.
                    val needsClamp = animator.B == null
                    animator.B = cond
                    if (needsClamp) {
                        animator.j(
                            Math.max(animator.z, cond.j),
                            Math.min(animator.A, cond.k)
                        )
                    } else {
                        animator.j(
                            cond.j.toInt().toFloat(),
                            cond.k.toInt().toFloat()
                        )
                    }

                    // The old x is saved, and x and w are zeroed. Then i reapplies the saved value
                    // truncated to a whole number, and h gets the animator's fraction.
                    val currentProgress = animator.x
                    animator.x = 0f
                    animator.w = 0f
                    animator.i(currentProgress.toInt().toFloat())
                    animator.g()
                    rlDrawable.h(animator.animatedFraction)

                    // Run the callbacks that waited for a composition
                    val iterator = ArrayList<Any?>(callbacks).iterator()
                    // Tasks run from a copy of callbacks, and each is removed from the copy once
                    // run. The original list is cleared after the loop.
                    while (iterator.hasNext()) {
                        (iterator.next() as com.airbnb.lottie.LottieDrawable.LazyCompositionTask?)?.run()
                        iterator.remove()
                    }
                    callbacks.clear()

                    rlDrawable.a()

                    val cb = rlDrawable.callback
                    // Setting null first makes the ImageView accept the same drawable again, since
                    // it ignores a repeat of its current one.
                    if (cb is ImageView) {
                        cb.setImageDrawable(null)
                        cb.setImageDrawable(rlDrawable)
                    }
                }

                // Any non-null value in the state makes this draw throw ClassCastException.
                // Drawing continues only while the state holds null.
                if (drawScope2.value != null) {
                    throw ClassCastException()
                }
                // Clipping to composition bounds is forced on. The layer is updated and
                // invalidated only when w was off.
                if (true != rlDrawable.w) {
                    rlDrawable.w = true
                    rlDrawable.x?.clipToCompositionBounds = true
                    rlDrawable.invalidateSelf()
                }

                // Progress comes from clipProvider on each draw and must be a Number. The bounds
                // are set to the composition's width and height.
                rlDrawable.h((clipProvider.invoke() as Number).toFloat())
                rlDrawable.setBounds(0, 0, cond.i.width(), cond.i.height())

                val animatedCanvas: Canvas = canvas.nativeCanvas
                val callback = rlDrawable.updateProgressRunnable
                val executor: ThreadPoolExecutor = com.airbnb.lottie.LottieDrawable.setProgressExecutor
                val semaphore: Semaphore = rlDrawable.setProgressDrawLock

                val compositionLayer = rlDrawable.x
                val compositionData = rlDrawable.i
                if (compositionLayer != null && compositionData != null) {
                    val tryDrawQueue = rlDrawable.asyncUpdates == 2
                    try {
                        if (tryDrawQueue) {
                            // The semaphore is taken only when asyncUpdates is 2, and progress is refreshed
                            // while it is held.
                            semaphore.acquire()
                            if (rlDrawable.i()) {
                                rlDrawable.h(animator.a())
                            }
                        }

                        // When z is set, the canvas takes the matrix and e draws the layer.
                        // Otherwise the layer's d receives the matrix and y.
                        if (rlDrawable.z) {
                            animatedCanvas.save()
                            animatedCanvas.concat(targetMatrix)
                            rlDrawable.e(animatedCanvas, compositionLayer)
                            animatedCanvas.restore()
                        } else {
                            compositionLayer.d(animatedCanvas, targetMatrix, rlDrawable.y)
                        }
                        // isDirty is cleared only after a draw returns. An InterruptedException
                        // from acquire skips the draw and leaves isDirty set.
                        rlDrawable.isDirty = false
                    } catch (_: InterruptedException) {
                    } finally {
                        // Release the draw lock and queue another pass if progress moved meanwhile
                        if (tryDrawQueue) {
                            semaphore.release()
                            // A new pass is queued only if the layer's progress no longer matches the
                            // animator's current value.
                            if (compositionLayer.progress != animator.a()) {
                                executor.execute(callback)
                            }
                        }
                    }
                }

                return Unit
            }
            else -> {
                // Reads one element through a1_2.f. When it returns null, nothing else changes and
                // the method returns false.
                val index = (arg0 as Number).toFloat()
                val currentIndex = payload as Ref.FloatRef
                val lastIndex = holder as Ref.ObjectRef<Any?>
                val weight = receiver as a1_2
                val element = a1_2.f(weight.f as kotlinx.coroutines.channels.Channel<Any?>)
                if (element != null) {
                    weight.g(element)
                    // The element is merged into the u0_2 held in the ObjectRef. The result is
                    // converted by area.d and then area.f, and stored as the new FloatRef value.
                    val merged = (lastIndex.element as u0_2).a(element)
                    lastIndex.element = merged
                    val area = extra as ScrollingLogic
                    val now = area.f(area.d(merged.a))
                    currentIndex.element = now
                    val dialog = ctx as Ref.BooleanRef
                    // The BooleanRef gets the negation of s0_2.a applied to the difference between
                    // the new value and the argument.
                    dialog.element = !s0_2.a(now - index)
                }
                return element != null
            }
        }
    }
}

package app.callbacks

import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.g1_2
import app.lambda.l1_2
import kotlinx.coroutines.CoroutineScope
import app.jobs.f0_2
import app.lambdas.k0_2
import d2.d1_2
import f2.j0_2
import g2.b3_2
import g2.o1_2
import h3.t_2
import h3.x_2
import j0.k1_2
import j0.x0_2
import j0.y1_2
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.rint
import ui.platform.input.r_2
import n1.n0_2
import app.compose.ui.p1_2
import r0.b0_2
import t0.e0_2
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import t5.o_2
import app.fling.a1_2
import app.fling.b2_2
import app.fling.s0_2
import app.fling.u0_2

/**
 * One class backs several callbacks. caseIndex picks the branch in invoke, and each branch casts
 * the five fields to its own types, so a constructor's argument order must match the casts in its
 * branch.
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
     * Builds case 4. track goes last into context, and scope, message and actionLabel fill holder,
     * payload and extra, in a different order from the parameters.
     */
    constructor(
        snackbarHostState: CoroutineScope,
        track: MutableState<Any?>,
        scope: k0_2,
        message: wk.g_2,
        actionLabel: b0_2
    ) : this(snackbarHostState, scope, message, actionLabel, track, 4)

    /**
     * Builds case 1. tag lands in payload and callback in extra, swapped against the parameter
     * order. Branch 1 reads them back the same way.
     */
    constructor(
        self: t_2,
        container: kotlin.jvm.functions.Function0<Any?>,
        callback: x_2,
        tag: String?,
        layoutDirection: d3.m_2
    ) : this(self, container, tag, callback, layoutDirection, 1)

    override fun invoke(obj: Any?): Any? {
        val arg0 = obj
        val ctx = context
        when (caseIndex) {
            0 -> {
                val scope = arg0 as e0_2
                val acc = receiver as LauncherHolder
                val outer = holder as e.h_2
                val key = payload as String?
                val defaultFactory = extra as g1_2

                // The value from outer.d is stored on acc, and the result returned below wraps
                // that same acc.
                val value = outer.d(
                    key,
                    defaultFactory,
                    bm.a_2(1, ctx as MutableState<Any?>)
                )
                acc.launcher = value

                return DisposableResult(0, acc)
            }
            1 -> {
                val scope = arg0 as e0_2
                val self = receiver as t_2

                // The view is attached to self.v before f runs. The result wraps self with tag 7.
                self.v.addView(self, self.w)
                val container = holder as kotlin.jvm.functions.Function0<Any?>
                val callback = extra as x_2
                val tag = payload as String?
                val layoutDirection = ctx as d3.m_2
                self.f(container, callback, tag, layoutDirection)
                return DisposableResult(7, self)
            }
            2 -> {
                val drawScope = arg0 as j0_2
                drawScope.a()
                val viewConfigProvider = receiver as l0.g_2
                val strokeWidthDp = viewConfigProvider.c.v()
                // A zero width skips all drawing but still returns the unit value.
                if (strokeWidthDp != 0f) {
                    val textMeasurer = holder as v2.q_2
                    val textPacked = payload as v2.x_2
                    // Only the high 32 bits of textPacked.b are passed to j.
                    val convertedSizePx = textMeasurer.j((textPacked.b shr 32).toInt())
                    val opt = extra as x0_2
                    val layout: y1_2? = opt.d()
                    val textRect = if (layout != null) {
                        layout.a.c(convertedSizePx)
                    } else {
                        m1.b_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }

                    val px = drawScope.Y(k1_2.a)
                    // Floored to whole pixels with a minimum of 1. For example, 2.7 gives 2 and
                    // 0.4 gives 1.
                    var outlineWidth = floor(px.toDouble()).toFloat()
                    if (outlineWidth < 1.0f) {
                        outlineWidth = 1.0f
                    }

                    // Keep the line inside the drawing bounds
                    var cx = textRect.a + (outlineWidth / 2.0f)
                    // The upper clamp uses the high 32 bits of drawScope.i.e(). The lower clamp
                    // runs after it, so when that size is below outlineWidth the line ends at
                    // outlineWidth / 2.
                    if (cx > (Float.fromBits((drawScope.i.e() shr 32).toInt()) - (outlineWidth / 2.0f))) {
                        cx = Float.fromBits((drawScope.i.e() shr 32).toInt()) - (outlineWidth / 2.0f)
                    }
                    if (cx < (outlineWidth / 2.0f)) {
                        cx = outlineWidth / 2.0f
                    }

                    // Snap to the pixel grid so odd widths stay sharp
                    cx = if (outlineWidth.toInt() % 2 == 1) {
                        floor(cx.toDouble()).toFloat() + 0.5f
                    } else {
                        rint(cx.toDouble()).toFloat()
                    }

                    // Both packed values carry cx in the high 32 bits. Only the low halves differ,
                    // taking textRect.b and textRect.d.
                    val alignedCenter =
                        (java.lang.Float.floatToRawIntBits(cx).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(textRect.b).toLong() and 0xFFFFFFFFL)
                    val alignedWidth =
                        (java.lang.Float.floatToRawIntBits(cx).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(textRect.d).toLong() and 0xFFFFFFFFL)

                    androidx.compose.ui.graphics.drawscope.DrawScope.i0(
                        drawScope,
                        ctx as n0_2,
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
                val builder = arg0 as r_2
                val span = receiver as v2.x_2
                val settings = (holder as l0.c_2).a
                val isRtl = payload as v2.k_2
                val imageProvider = extra as l1_2
                val truncateLines = ctx as kotlin.jvm.functions.Function1<Any?, Any?>

                builder.h = span
                builder.i_2 = isRtl
                builder.c = imageProvider
                builder.d = truncateLines
                builder.e = settings?.F
                builder.f = settings?.G
                // With null settings, e, f and g all end up null.
                builder.g = if (settings != null) f2.f_2.i(settings, o1_2.s) as b3_2 else null

                return Unit
            }
            4 -> {
                val index = (arg0 as Number).toInt()
                val track = ctx as MutableState<Any?>
                // The flag flips before the launch. track.value must already hold a Boolean, or
                // the cast throws.
                track.value = !(track.value as Boolean)
                val snackbarHostState = receiver as CoroutineScope
                val scope = holder as k0_2
                val message = payload as wk.g_2
                val actionLabel = extra as b0_2
                f0_2.x(snackbarHostState, null, p1_2(scope, index, message, actionLabel, null), 3)
                return Unit
            }
            5 -> {
                val destination = arg0 as o_2
                val navArgs = payload as Ref.IntRef
                val helper = receiver as Ref.BooleanRef
                // The flag is set even when destination is absent from backStack.
                helper.element = true
                val backStack = holder as ArrayList<Any?>
                val popIndex = backStack.indexOf(destination)
                val allVisible = if (popIndex != -1) {
                    // Takes a view, not a copy, from the previous end through destination
                    // inclusive, then advances the cursor. For example, start 0 with destination
                    // at 2 yields items 0 to 2 and sets element to 3. If destination lies before
                    // start, subList throws.
                    val start = navArgs.element
                    val end = popIndex + 1
                    val visible = backStack.subList(start, end)
                    navArgs.element = end
                    visible
                } else {
                    ck.v_2.i
                }
                val rawNav = extra as t5.s_2
                rawNav.a(destination.m, ctx as Bundle?, destination, allVisible)
                return Unit
            }
            6 -> {
                val drawScope = arg0 as androidx.compose.ui.graphics.drawscope.DrawScope
                val cond = receiver as r8.a_2
                val targetMatrix = holder as Matrix
                val rlDrawable = payload as r8.i
                val clipProvider = extra as kotlin.jvm.functions.Function0<Any?>
                val drawScope2: State<Any?> = ctx as MutableState<Any?>

                val canvas = drawScope.b0().l()

                val srcSize = sk.a_2.b(cond.i.width(), cond.i.height())
                val dstSize = ge.c_2.b(
                    sk.a_2.F(m1.d_2.d(drawScope.e())),
                    sk.a_2.F(m1.d_2.b(drawScope.e()))
                )
                // One scale for both axes keeps the aspect ratio.
                val requiredScale = d1_2.d(srcSize, drawScope.e())

                // Same scale on both axes: x in the high, y in the low 32 bits
                val scaleBits = java.lang.Float.floatToRawIntBits(requiredScale)
                val requiredScaleP = (java.lang.Float.floatToRawIntBits(requiredScale).toLong() and 0xFFFFFFFFL) or
                    (scaleBits.toLong() shl 32)
                val srcWidth = m1.d_2.d(srcSize)
                val scaleXBits = (requiredScaleP shr 32).toInt()
                // Truncates toward zero. For example, scale 1.5 on width 101 gives 151.
                val scaledWidth = (Float.fromBits(scaleXBits) * srcWidth).toInt()
                val srcHeight = m1.d_2.b(srcSize)
                val scaleYBits = (requiredScaleP and 0xFFFFFFFFL).toInt()
                val scaledSize = ge.c_2.b(scaledWidth, (Float.fromBits(scaleYBits) * srcHeight).toInt())
                val layoutDirection = drawScope.layoutDirection

                // Centre the scaled composition inside the drawing area
                val halfDeltaX = ((dstSize shr 32).toInt() - (scaledSize shr 32).toInt()) / 2.0f
                val halfDeltaY = ((dstSize and 0xFFFFFFFFL).toInt() - (scaledSize and 0xFFFFFFFFL).toInt()) / 2.0f
                // Both choices give 0, so (biasX + one) is 1 and the offset equals halfDeltaX in
                // either layout direction. For example, dst 300 and scaled 200 give 50.
                val biasX = if (layoutDirection == d3.m_2.Ltr) 0.0f else -1 * 0.0f
                val one = 1f
                val adjustedOffset = (Math.round((biasX + one) * halfDeltaX).toLong() shl 32) or
                    (Math.round((one + 0.0f) * halfDeltaY).toLong() and 0xFFFFFFFFL)

                // Reset first, then translate and scale. A point is scaled about the origin, then
                // offset, so it never builds on a previous frame's matrix.
                targetMatrix.reset()
                targetMatrix.preTranslate(
                    (adjustedOffset shr 32).toInt().toFloat(),
                    (adjustedOffset and 0xFFFFFFFFL).toInt().toFloat()
                )
                targetMatrix.preScale(Float.fromBits(scaleXBits), Float.fromBits(scaleYBits))

                val animator = rlDrawable.m
                rlDrawable.R = 1
                rlDrawable.a()
                rlDrawable.S = 1
                val callbacks = rlDrawable.t

                // Everything up to the ImageView refresh runs only when cond differs from the
                // drawable's current composition. Later frames with the same cond skip it.
                if (rlDrawable.i != cond) {
                    rlDrawable.P = true
                    if (animator.C) {
                        animator.cancel()
                        if (!rlDrawable.isVisible) {
                            rlDrawable.Q = 1
                        }
                    }

                    rlDrawable.i = null
                    rlDrawable.x = null
                    rlDrawable.u = null
                    rlDrawable.O = -3.4028235E38f
                    animator.B = null
                    animator.z = -2.1474836E9f
                    animator.A = 2.1474836E9f

                    rlDrawable.invalidateSelf()
                    rlDrawable.i = cond

                    rlDrawable.i?.let { composition ->
                        val bounds = composition.i
                        val empty = Collections.EMPTY_LIST
                        val layerModel = a9.e_2(
                            empty,
                            composition,
                            "__container",
                            -1L,
                            1,
                            -1L,
                            null,
                            empty,
                            y8.d_2(null, null, null, null, null, null, null, null, null),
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
                        val layer = a9.c_2(rlDrawable, layerModel, composition.h, composition)
                        rlDrawable.x = layer
                        layer.F = rlDrawable.w
                    }

                    // With no previous composition, the range is cond's j..k intersected with the
                    // existing z..A bounds. Otherwise cond's bounds are truncated to whole
                    // numbers.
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

                    // Progress is saved, x and w are zeroed, and then progress is reapplied
                    // truncated to a whole number.
                    val currentProgress = animator.x
                    animator.x = 0f
                    animator.w = 0f
                    animator.i(currentProgress.toInt().toFloat())
                    animator.g()
                    rlDrawable.h(animator.animatedFraction)

                    // Run the callbacks that waited for a composition
                    val iterator = ArrayList<Any?>(callbacks).iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as r8.h_2?)?.run()
                        iterator.remove()
                    }
                    callbacks.clear()

                    rlDrawable.a()

                    val cb = rlDrawable.callback
                    // Setting null first makes the ImageView take the drawable again, even though
                    // it is the same instance.
                    if (cb is ImageView) {
                        cb.setImageDrawable(null)
                        cb.setImageDrawable(rlDrawable)
                    }
                }

                // Only a null value in drawScope2 passes. Any other value ends in
                // ClassCastException.
                if (drawScope2.value != null) {
                    throw ClassCastException()
                }
                // Invalidates only when w actually changes.
                if (true != rlDrawable.w) {
                    rlDrawable.w = true
                    rlDrawable.x?.F = true
                    rlDrawable.invalidateSelf()
                }

                // Progress is re-read from clipProvider on every pass and must be a Number.
                rlDrawable.h((clipProvider.invoke() as Number).toFloat())
                rlDrawable.setBounds(0, 0, cond.i.width(), cond.i.height())

                val animatedCanvas: Canvas = n1.c_2.a(canvas)
                val callback = rlDrawable.N
                val executor: ThreadPoolExecutor = r8.i.T
                val semaphore: Semaphore = rlDrawable.M

                val compositionLayer = rlDrawable.x
                val compositionData = rlDrawable.i
                // Nothing is drawn until both the layer and the composition are set.
                if (compositionLayer != null && compositionData != null) {
                    val tryDrawQueue = rlDrawable.S == 2
                    try {
                        if (tryDrawQueue) {
                            // The semaphore is taken only when S is 2, and progress is refreshed
                            // while it is held.
                            semaphore.acquire()
                            if (rlDrawable.i()) {
                                rlDrawable.h(animator.a())
                            }
                        }

                        // z chooses between concatenating the matrix on the canvas and passing it
                        // to the layer.
                        if (rlDrawable.z) {
                            animatedCanvas.save()
                            animatedCanvas.concat(targetMatrix)
                            rlDrawable.e(animatedCanvas, compositionLayer)
                            animatedCanvas.restore()
                        } else {
                            compositionLayer.d(animatedCanvas, targetMatrix, rlDrawable.y)
                        }
                        rlDrawable.P = false
                    } catch (_: InterruptedException) {
                    } finally {
                        // Release the draw lock and queue another pass if progress moved meanwhile
                        if (tryDrawQueue) {
                            semaphore.release()
                            // A new pass is queued only if the layer's E no longer matches the
                            // animator's current value.
                            if (compositionLayer.E != animator.a()) {
                                executor.execute(callback)
                            }
                        }
                    }
                }

                return Unit
            }
            else -> {
                // Returns whether an element was found. The refs change only in that case.
                val index = (arg0 as Number).toFloat()
                val currentIndex = payload as Ref.FloatRef
                val lastIndex = holder as Ref.ObjectRef<Any?>
                val weight = receiver as a1_2
                val element = a1_2.f(weight.f as dl.c_2)
                if (element != null) {
                    weight.g(element)
                    val merged = (lastIndex.element as u0_2).a(element)
                    lastIndex.element = merged
                    val area = extra as b2_2
                    val now = area.f(area.d(merged.a))
                    currentIndex.element = now
                    val dialog = ctx as Ref.BooleanRef
                    // dialog holds the negation of s0_2.a for the change between now and index.
                    dialog.element = !s0_2.a(now - index)
                }
                return element != null
            }
        }
    }
}

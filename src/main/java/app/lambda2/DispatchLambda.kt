/*
 * Routes one single-argument callback to one of many unrelated bodies, chosen by the integer kind
 * fixed at construction. Kinds 0 through 28 each have their own branch, and any other kind falls
 * through to a click handler. Every branch casts both the incoming value and the captured object
 * to the types that branch expects, so a caller must pair each kind with a matching captured
 * object and argument, or a ClassCastException is thrown. Some branches only run side effects and
 * return Unit. Others return a Boolean, Float, String, Color or DrawResult, so callers must read
 * the result in the way their kind implies. The only state used is the captured object and
 * whatever it reaches.
 */
package app.lambda2

import android.app.Application
import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.geometry.isSimple
import androidx.compose.material3.TooltipState
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.FadeInFadeOutAnimationItem
import androidx.compose.material3.calculatePredictiveBackScaleX
import androidx.compose.material3.calculatePredictiveBackScaleY
import androidx.compose.material3.PredictiveBackChildTransformOrigin

/**
 * Both fields are set once and never reassigned here, so a given instance always runs the same
 * branch against the same captured object. The 1 passed to Lambda is the arity and matches the
 * single invoke parameter.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The when has no guard against an unknown kind: any value other than 0 to 28 runs the final
     * branch, which expects a ClickableNode as the captured object.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // The builder and the captured group's a field are handed to ml.e2_2.e, and whatever
            // that call returns is dropped in favour of Unit.
            0 -> {
                val builder = value as kotlinx.datetime.format.DateTimeFormatBuilder
                ml.e2_2.e(builder, (captured as kotlinx.datetime.format.UnicodeFormat.OptionalGroup).a)
                Unit
            }
            // Copies layer values from the modifier onto the reusable scope in this fixed order.
            // The setters s, f and g always receive 0f, whatever the modifier holds.
            1 -> {
                val scope = value as androidx.compose.ui.graphics.ReusableGraphicsLayerScope
                val modifier = captured as androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
                scope.i(modifier.scaleX); scope.j(modifier.scaleY); scope.a(modifier.alpha); scope.s(0f); scope.w(modifier.translationY); scope.k(modifier.shadowElevation); scope.f(0f); scope.g(0f); scope.h(modifier.rotationZ)
                val density = modifier.cameraDistance

                // cameraDistance is written directly instead of through a setter, so the 0x800 bit
                // in mutatedFields has to be set here by hand. An unchanged distance leaves
                // mutatedFields as it was.
                if (scope.cameraDistance != density) {

                    scope.mutatedFields = scope.mutatedFields or 0x800
                    scope.cameraDistance = density
                }
                // The remaining values, including the modifier's O and P fields, go through their
                // setters after cameraDistance, which ends the copy.
                scope.r(modifier.transformOrigin); scope.n(modifier.shape); scope.d(modifier.clip); scope.c(modifier.O); scope.o(modifier.P)
                Unit
            }
            2 -> {
                // The receiver and the captured object's a field are passed to n2.t_2.h. The
                // branch returns Unit.
                n2.t_2.h(value as androidx.compose.ui.semantics.SemanticsPropertyReceiver, (captured as n2.g_2).a)
                Unit
            }
            // Appends the captured function's result to the list and returns true. A result that
            // is not a Float fails the cast before anything is added.
            3 -> {
                (value as MutableList<Float>).add((captured as f0.s0_2).invoke() as Float)
                true
            }
            // Walks the structure's c list in index order and, for each PropertyWithDefault entry,
            // calls its a.i with the incoming value and that entry's b. With an empty list,
            // nothing is called.
            4 -> {
                val square = captured as kotlinx.datetime.internal.format.OptionalFormatStructure<*>
                val handlers = square.c
                for (index in 0 until handlers.size) {
                    val h = handlers[index] as kotlinx.datetime.internal.format.OptionalFormatStructure.PropertyWithDefault<*, *>
                    h.a.i(value, h.b)
                }
                Unit
            }
            // Registers a singleton in the module under Application, then makes the same factory
            // reachable under Context. Its producer is b0.m2_2(17, context), built from the
            // captured Context.
            5 -> {
                val module = value as org.koin.core.module.Module
                val factory = b0.m2_2(17, captured as Context)
                val rootScope = org.koin.core.registry.ScopeRegistry.c
                // The definition uses the root scope from ScopeRegistry.c, a null qualifier and
                // Kind.Singleton. That key triple is reused for the Context index below.
                val definition = org.koin.core.definition.BeanDefinition(rootScope, Application::class, null, factory, org.koin.core.definition.Kind.Singleton)
                val instanceFactory = org.koin.core.instance.SingleInstanceFactory(definition)
                // The factory is handed to module.a before Context is added to the definition's f
                // list, so Context only appears in f after that call.
                module.a(instanceFactory)
                val contextClass = Context::class
                definition.f = definition.f + contextClass
                // This key is built from Context, a null qualifier and the root scope, and it is
                // mapped to the very same SingleInstanceFactory object. A lookup by Context
                // therefore shares that factory with the Application registration.
                val mapping = org.koin.core.definition.indexKey(contextClass, null, rootScope)
                module.c.put(mapping, instanceFactory)
                Unit
            }
            6 -> {
                // The Offset is used through its packed a field, a Long, which is forwarded
                // unchanged together with the node.
                val offset = (value as androidx.compose.ui.geometry.Offset).a
                val node = captured as androidx.compose.material3.ClockDialNode
                // The node's coroutineScope, null, an object built from the node and the offset,
                // and the flag value 3 are passed to bl.f0_2.x. The branch does not wait for
                // anything it starts and returns Unit.
                bl.f0_2.x(
                    node.coroutineScope, null, q0.k0_2(
                        node, offset, null, 1
                    ), 3
                )
                Unit
            }
            // The pair's i field must be a String. Any other type throws before contentDescription
            // is set.
            7 -> {
                (value as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = (captured as kotlin.Pair).i as String
                Unit
            }
            8 -> {
                val scope = value as androidx.compose.ui.graphics.ReusableGraphicsLayerScope
                // The Animatable's d() result may be any Number and is converted to Float before
                // both scale calculations.
                val f1 = ((captured as androidx.compose.animation.core.Animatable).d() as Number).toFloat()
                val numerator = scope.calculatePredictiveBackScaleX(f1)
                val denominator = scope.calculatePredictiveBackScaleY(f1)
                // Passes the X scale divided by the Y scale to j, the same setter that kind 1
                // feeds with scaleY. For example, X 0.9 and Y 0.95 give about 0.947. A zero Y
                // scale falls back to 1f instead of dividing by zero. The transform origin is then
                // set to PredictiveBackChildTransformOrigin.
                scope.j(if (denominator != 0f) numerator / denominator else 1f); scope.r(PredictiveBackChildTransformOrigin)
                Unit
            }
            9 -> {
                // The argument is only cast-checked as a Number. The result is the captured
                // Density's toPx(56), so it depends on the density alone.
                value as Number
                (captured as androidx.compose.ui.unit.Density).toPx(56)
            }
            // Returns true when the item's a equals the captured SnackbarData. Comparison is
            // through equals, not identity.
            10 -> {
                (value as FadeInFadeOutAnimationItem<*>).a == (captured as SnackbarData)
            }
            11 -> {
                val drawScope = value as androidx.compose.ui.graphics.drawscope.DrawScope
                val square = captured as androidx.compose.ui.graphics.layer.GraphicsLayer
                val layer = square.l
                // The layered path is taken only when n and w are both true and l is non-null. In
                // every other case, square.c draws straight into the given scope.
                if (square.n && square.w && layer != null) {
                    val scope = drawScope.drawContext
                    // The value from p() is kept so the finally block can hand it back through
                    // s6.l_2.A once the layered draw ends.
                    val paused = scope.p()
                    scope.l().g()
                    // try/finally makes the restore run even if drawing the layer or calling
                    // square.c throws. Without it, the draw context would be left in the altered
                    // state.
                    try {
                        val context = (scope.m as androidx.compose.ui.graphics.drawscope.DrawTransform).m as kc.d_2
                        context.l().f(layer)
                        square.c(drawScope)
                    } finally {
                        s6.l_2.A(scope, paused)
                    }
                } else {
                    square.c(drawScope)
                }
                Unit
            }
            12 -> {
                // Returns g8.g_2.f applied to the pair's i field, cast to String, and the captured
                // Comparable.
                g8.g_2.f((value as kotlin.Pair).i as String, captured as Comparable<*>)
            }
            13 -> {
                // Compares by identity with the captured list, so a list that holds itself prints
                // "(this)" instead of recursing into its own toString. Other elements use their
                // own toString.
                if (value === (captured as androidx.collection.MutableObjectList<*>)) "(this)" else value.toString()
            }
            14 -> {
                // Uses the same identity check as kind 13, but against an r.d0_2 instance.
                if (value === (captured as r.d0_2)) "(this)" else value.toString()
            }
            15 -> {
                // The DisposableEffectScope is only cast-checked. The returned value comes from
                // c.b_2(10, state) alone.
                value as androidx.compose.runtime.DisposableEffectScope
                val state = captured as TooltipState
                c.b_2(10, state)
            }
            16 -> {
                // The value must be both a TraversableNode and an r0.r0_2. A node of any other
                // class throws here.
                val r0 = (value as androidx.compose.ui.node.TraversableNode) as r0.r0_2
                val properties = captured as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // F is set to true before E runs with the receiver, and f2.f_2.o is called on the
                // node only after E returns. The branch returns false for every node it handles.
                r0.F = true
                r0.E.invoke(properties)
                f2.f_2.o(r0)
                false
            }
            17 -> {
                val event = value as l4.d_2
                val tracker = captured as r4.c_2

                // Builds an r4.a_2 from the tracker, the event and 0, and submits it to the
                // executor from tracker.d(). This branch returns Unit at once and does not wait
                // for that work to run.
                tracker.d().execute(r4.a_2(tracker, event, 0))

                Unit
            }
            18 -> {

                val cause = value as Throwable?
                val job = captured as androidx.work.JobListenableFuture
                // A null cause means normal completion, and require then insists the inner future
                // i is already done. Otherwise it throws IllegalArgumentException.
                if (cause == null) {
                    require(job.i.isDone)
                } else if (cause is CancellationException) {
                    // A CancellationException cancels i with mayInterruptIfRunning set to true.
                    job.i.cancel(true)
                } else {
                    // Any other failure is passed to i.j after unwrapping one level: for example,
                    // a wrapper exception carrying an IOException hands over the IOException. An
                    // exception without a cause is passed as it is.
                    job.i.j(cause.cause ?: cause)
                }

                Unit
            }
            19 -> {
                value as Throwable?
                (captured as com.google.common.util.concurrent.ListenableFuture<*>).cancel(false)

                Unit
            }
            20 -> {
                val builder = value as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                // Elements are added in order, so "type", backed by the String serializer, is
                // element 0 and "value" is element 1.
                builder.a("type", kotlinx.serialization.internal.StringSerializer.b)
                // The "value" descriptor is CONTEXTUAL with no type parameters. Its name wraps the
                // captured serializer's a.f() in "kotlinx.serialization.Polymorphic<...>".
                builder.a("value", kotlinx.serialization.descriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic<${(captured as kotlinx.serialization.PolymorphicSerializer).a.f()}>", kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL, arrayOf<kotlinx.serialization.descriptors.SerialDescriptor>()))

                Unit
            }
            21 -> {
                val touchPoint = value as androidx.compose.animation.core.AnimationVector4D

                // Each component is clamped before the Color is built. For example, a=1.2, b=0.5,
                // c=0.7, d=-0.2 become 1, 0.5, 0.5 and -0.2.
                val opacityProp = touchPoint.b.coerceIn(0f, 1f)
                val scaleXProp = touchPoint.c.coerceIn(-0.5f, 0.5f)
                val scaleYProp = touchPoint.d.coerceIn(-0.5f, 0.5f)
                val rotationZProp = touchPoint.a.coerceIn(0f, 1f)

                // The clamped b, c and d fill the first three Oklab components, and the clamped a
                // fills the alpha position. The result then goes to Color.a together with the
                // captured ColorSpace.
                val graphicState = androidx.compose.ui.graphics.Color.a(
                    androidx.compose.ui.graphics.Color(
                        opacityProp,
                        scaleXProp, scaleYProp, rotationZProp, androidx.compose.ui.graphics.colorspace.ColorSpaces.Oklab
                    ), captured as androidx.compose.ui.graphics.colorspace.ColorSpace
                )

                // Color.a yields a packed Long, which is wrapped back into a Color as the return
                // value.
                androidx.compose.ui.graphics.Color(graphicState)

            }
            22 -> {
                val cause = value as Throwable?
                val cancellationException = kotlinx.coroutines.CancellationException("Recomposer effect job completed", cause)
                val recomposer = captured as androidx.compose.runtime.Recomposer
                // Holding recomposer.b makes the null check on c and the state update a single
                // step for any other code that synchronizes on the same object.
                synchronized(recomposer.b)
                {
                    val state = recomposer.c
                    // When c is present, the state becomes ShuttingDown, c receives the exception,
                    // and q is cleared. Only then is c.t given q0.y0_2(19, recomposer, cause) to
                    // run later.
                    if (state != null) {
                        recomposer.t.j(null, androidx.compose.runtime.Recomposer.State.ShuttingDown)
                        state.c(cancellationException)
                        recomposer.q = null
                        state.t(q0.y0_2(19, recomposer, cause))
                    } else {
                        // When c is absent, the exception is stored in d and the state jumps
                        // straight to ShutDown, with no ShuttingDown step.
                        recomposer.d = cancellationException
                        recomposer.t.j(null, androidx.compose.runtime.Recomposer.State.ShutDown)
                    }
                }
                Unit
            }
            23 -> {
                (captured as androidx.compose.runtime.ControlledComposition).recordReadOf(value)
                Unit
            }
            24 -> {
                val event = value as androidx.compose.ui.graphics.vector.VNode
                val square = captured as androidx.compose.ui.graphics.vector.GroupComponent
                // g runs on the node before the optional i callback. When i is null, only g runs.
                square.g(event)
                square.i?.invoke(event)
                Unit
            }
            25 -> {
                val key = value as String
                val deepLink = captured as androidx.navigation.NavDeepLink
                // Reading h and k forces both lazy values on the first call.
                val queryArgs = (deepLink.h as kotlin.Lazy<*>).value as Map<*, *>
                val names = ArrayList<Any?>()
                // Collects the b name lists of every query parameter in the map, in the map's
                // iteration order.
                for (param in queryArgs.values) {
                    names.addAll((param as androidx.navigation.NavDeepLink.ParamQuery).b)
                }
                // Returns true only when the key is absent from d, from every collected query name
                // and from the list in k. For example, with "id" present in d, the result is
                // false.
                !((deepLink.d as List<Any?>) + names + ((deepLink.k as kotlin.Lazy<*>).value as List<Any?>)).contains(key)
            }
            26 -> {
                val request = value as androidx.compose.ui.text.font.TypefaceRequest
                (captured as androidx.compose.ui.text.font.FontFamilyResolverImpl).a(androidx.compose.ui.text.font.TypefaceRequest(null, request.b, request.c, request.d, request.e)).i
            }
            27 -> {
                val index = (value as Number).toInt()
                val descriptor = captured as kotlinx.serialization.descriptors.SerialDescriptorImpl
                "${descriptor.e[index]}: ${descriptor.f[index].a()}"
            }
            28 -> {
                val cacheScope = value as androidx.compose.ui.draw.CacheDrawScope
                val square = captured as androidx.compose.foundation.BorderModifierNode
                // width is the border width from the node. It feeds both the sign check below and
                // the pixel size of the line.
                val width = square.width
                val result: androidx.compose.ui.draw.DrawResult

                // Drawing happens only when cacheScope.b() * H is not negative and androidx.compose.ui.geometry.Size.c of the
                // size is positive; any other case yields v.l_2.m.
                if (cacheScope.b() * width >= 0f && androidx.compose.ui.geometry.Size.c(cacheScope.i.e()) > 0f) {
                    // lineInPx is 1f when androidx.compose.ui.unit.Dp.a(H, 0f) holds, otherwise the product rounded up,
                    // e.g. 2.5 * 1.5 = 3.75 gives 4.
                    val lineInPx = if (androidx.compose.ui.unit.Dp.a(square.width, 0f)) 1f else kotlin.math.ceil(
                        cacheScope.b() * square.width
                    )
                    // Capped at half of androidx.compose.ui.geometry.Size.c(size) rounded up, e.g. lineInPx 4 with a value of
                    // 6 gives min(4, 3) = 3.
                    val maxRadius = kotlin.math.min(
                        lineInPx, kotlin.math.ceil(
                            androidx.compose.ui.geometry.Size.c(cacheScope.i.e()) / 2f
                        )
                    )

                    // Half of maxRadius is used as the inset on both axes, so a stroke of width
                    // maxRadius centred on the inset edge ends exactly at the outer bounds.
                    val radius = maxRadius / 2f
                    // Two floats packed into one long by their raw bits
                    val topLeftOffset: Long = ((java.lang.Float.floatToRawIntBits(radius).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(radius).toLong() and 4294967295L))
                    // The packed size holds the width in the high 32 bits and the height in the
                    // low 32 bits. For example, size 100x40 with maxRadius 3 gives a container of
                    // 97x37.
                    val containerWidth = java.lang.Float.intBitsToFloat((cacheScope.i.e() shr 32).toInt()) - maxRadius
                    val containerHeight = java.lang.Float.intBitsToFloat((cacheScope.i.e() and 4294967295L).toInt()) - maxRadius
                    val containerWidth1 = java.lang.Float.floatToRawIntBits(containerWidth).toLong()
                    val containerHeight1 = java.lang.Float.floatToRawIntBits(containerHeight).toLong()
                    val containerSize2: Long = (containerWidth1 shl 32) or (containerHeight1 and 4294967295L)
                    // This stroke width, twice maxRadius, is used for the bitmap-backed generic
                    // outline. The rounded and rectangle outlines stroke with maxRadius.
                    val strokeWidth = maxRadius * 2f
                    // When twice maxRadius exceeds androidx.compose.ui.geometry.Size.c(size), the shape is filled whole
                    // instead of stroked.
                    val requ = strokeWidth > androidx.compose.ui.geometry.Size.c(cacheScope.i.e())

                    // The outline is computed from the current size, the layout direction and the
                    // scope itself, which provides density. Its subtype decides which of the three
                    // drawing paths runs.
                    val border = square.shape.h(cacheScope.i.e(), cacheScope.i.layoutDirection, cacheScope)
                    if (border is androidx.compose.ui.graphics.Outline.Generic) {
                        val borderFlags = square.brush
                        val path = border.e
                        if (requ) {
                            // The fill case needs no cache and hands the outline itself to v.m_2
                            // with 0.
                            result = cacheScope.a(v.m_2(0, border, borderFlags))
                        } else {
                            val bitmapConfig: Int
                            val colorFilter: androidx.compose.ui.graphics.BlendModeColorFilter?
                            if (borderFlags != null) {
                                // bitmapConfig 1 goes with a non-null filter and 0 with none. The
                                // value feeds both the config check and any new bitmap.
                                colorFilter = androidx.compose.ui.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.Color.b(1.0f, borderFlags.a), 5)
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                colorFilter = null
                            }
                            val bounds = (path as androidx.compose.ui.graphics.AndroidPath).g()
                            val top = bounds.b
                            val left = bounds.a
                            // One BorderCache is created per node and then reused across draws,
                            // together with its path, bitmap, canvas and draw scope.
                            if (square.borderCache == null) {
                                square.borderCache = androidx.compose.foundation.BorderCache()
                            }
                            val mask = square.borderCache!!
                            var borderPath = mask.d
                            if (borderPath == null) {
                                borderPath = androidx.compose.ui.graphics.Path()
                                mask.d = borderPath
                            }
                            // The cached path is reset first, so nothing from an earlier draw
                            // remains. It is then rebuilt from the bounds rectangle combined with
                            // the outline path through j and op 0.
                            borderPath.k()
                            androidx.compose.ui.graphics.Path.a(borderPath, bounds)
                            borderPath.j(borderPath, path, 0)
                            val imageBitmapRef = kotlin.jvm.internal.Ref.ObjectRef(0)
                            // Bitmap dimensions are the bounds rounded up, with the width packed
                            // high and the height low. For example, bounds 10.2 by 4.1 give 11 by
                            // 5.
                            val pathWidth = kotlin.math.ceil(bounds.c - left).toInt()
                            val pathSize = (kotlin.math.ceil(bounds.d - top).toInt().toLong() and 4294967295L) or
                                    (pathWidth.toLong() shl 32)
                            val cache = square.borderCache!!
                            var imageBitmap = cache.a
                            var imageCanvas = cache.b
                            val currentConfig = if (imageBitmap != null) androidx.compose.ui.graphics.ImageBitmapConfig(imageBitmap.a()) else null
                            // A cached bitmap whose config value is 0 counts as matching any
                            // request. Otherwise its config must equal bitmapConfig.
                            val configMatches = if (currentConfig == null || currentConfig.a != 0) {
                                val config = if (imageBitmap != null) androidx.compose.ui.graphics.ImageBitmapConfig(imageBitmap.a()) else null
                                config != null && bitmapConfig == config.a
                            } else {
                                true
                            }
                            // The cached bitmap is reused only if it is large enough and its config fits
                            if (imageBitmap == null || imageCanvas == null ||
                                (pathSize shr 32).toInt() > imageBitmap.a.width ||
                                (pathSize and 4294967295L).toInt() > imageBitmap.a.height ||
                                !configMatches
                            ) {
                                // A new bitmap is made exactly the needed size, and both it and
                                // its canvas replace the cached ones.
                                imageBitmap = androidx.compose.ui.graphics.ImageBitmap((pathSize shr 32).toInt(), (pathSize and 4294967295L).toInt(), bitmapConfig)
                                cache.a = imageBitmap
                                imageCanvas = androidx.compose.ui.graphics.Canvas(imageBitmap)
                                cache.b = imageCanvas
                            }
                            var drawScope = cache.c
                            if (drawScope == null) {
                                drawScope = androidx.compose.ui.graphics.drawscope.CanvasDrawScope()
                                cache.c = drawScope
                            }
                            val drawContext = drawScope.m
                            val drawParams = drawScope.i
                            val canvasSize = ge.c_2.S(pathSize)
                            val layoutDirection = cacheScope.i.layoutDirection
                            // The cached draw scope's density, layout direction, canvas and size
                            // are saved, pointed at the off-screen canvas, and put back after
                            // drawing.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = imageCanvas
                            drawParams.d = canvasSize
                            imageCanvas.g()
                            androidx.compose.ui.graphics.drawscope.DrawScope.t(drawScope, androidx.compose.ui.graphics.Color.b, 0L, canvasSize, 0f, null, 58)
                            // Shifts drawing by the negated bounds origin so the path's top-left
                            // lands at the bitmap origin. For example, left 5 and top 8 give a
                            // shift of -5, -8. The finally block reverses it.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.m as androidx.compose.ui.graphics.drawscope.DrawTransform).translate(translateX, translateY)
                            try {
                                drawScope.drawPath(border.e, borderFlags, style = androidx.compose.ui.graphics.drawscope.Stroke(strokeWidth, 0f, 0, 0, null, 30))
                                val drawWidth = java.lang.Float.intBitsToFloat((drawScope.e() shr 32).toInt())
                                // Both scale factors are (extent + 1) / extent. For example, a
                                // width of 100 gives 1.01. They are applied about the centre
                                // before borderPath is drawn with BlendMode.Clear.
                                val scaleX = (drawWidth + 1f) / java.lang.Float.intBitsToFloat((drawScope.e() shr 32).toInt())
                                val scaleY = (java.lang.Float.intBitsToFloat((drawScope.e() and 4294967295L).toInt()) + 1f) /
                                        java.lang.Float.intBitsToFloat((drawScope.e() and 4294967295L).toInt())
                                val pivot = drawScope.center
                                val savedSize = drawContext.p()
                                drawContext.l().g()
                                try {
                                    (drawContext.m as androidx.compose.ui.graphics.drawscope.DrawTransform).scale(scaleX, scaleY, pivot)
                                    drawScope.drawPath(borderPath, borderFlags, blendMode = androidx.compose.ui.graphics.BlendMode.Clear)
                                } finally {
                                    // The finally block reverses the l().g() call and restores the
                                    // size saved from p(), even if the clear draw throws.
                                    drawContext.l().q()
                                    drawContext.z(savedSize)
                                }
                            } finally {
                                (drawContext.m as androidx.compose.ui.graphics.drawscope.DrawTransform).translate(-translateX, -translateY)
                            }
                            imageCanvas.q()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            // prepareToDraw is called on the finished bitmap before it is handed
                            // to the draw result.
                            imageBitmap.a.prepareToDraw()
                            imageBitmapRef.element = imageBitmap
                            // The ref carries the bitmap into q2.p together with the bounds, the
                            // packed size and the optional filter.
                            result = cacheScope.a(q2.p(bounds, imageBitmapRef, pathSize, colorFilter))
                        }
                    } else if (border is androidx.compose.ui.graphics.Outline.Rounded) {
                        val borderFlags = square.brush
                        val roundRect = border.e
                        // When isSimple holds, the round rect is stroked directly with its corner
                        // radius; otherwise a path is built.
                        if (roundRect.isSimple) {
                            // The simple case uses the top-left corner radius e for the whole
                            // shape and a stroke of width maxRadius. The decision between fill and
                            // stroke is passed along through requ.
                            val cornerRadius = roundRect.e
                            val stroke = androidx.compose.ui.graphics.drawscope.Stroke(maxRadius, 0f, 0, 0, null, 30)
                            result = cacheScope.a(
                                v.n_2(requ, borderFlags, cornerRadius, radius, maxRadius, topLeftOffset, containerSize2, stroke)
                            )
                        } else {
                            // Border path: the rounded outline minus an inset copy of it
                            if (square.borderCache == null) {
                                square.borderCache = androidx.compose.foundation.BorderCache()
                            }
                            val mask = square.borderCache!!
                            var borderPath = mask.d
                            if (borderPath == null) {
                                borderPath = androidx.compose.ui.graphics.Path()
                                mask.d = borderPath
                            }
                            borderPath.k()
                            androidx.compose.ui.graphics.Path.b(borderPath, roundRect)
                            // The inner shape is subtracted only for a stroke. In the fill case,
                            // borderPath stays the full rounded outline.
                            if (!requ) {
                                val innerPath = androidx.compose.ui.graphics.Path()
                                // The inner rect spans from maxRadius to the outer edge minus
                                // maxRadius. For example, a width of 100 with maxRadius 3 gives 3
                                // to 97.
                                val innerRight = roundRect.b() - maxRadius
                                val innerBottom = roundRect.a() - maxRadius
                                // Each inner corner is derived from maxRadius and the matching
                                // outer corner. Fields g and h are passed in bottom-right then
                                // bottom-left order to match the RoundRect constructor.
                                val topLeftCorner = wi.b_2.M(maxRadius, roundRect.e)
                                val topRightCorner = wi.b_2.M(maxRadius, roundRect.f)
                                val bottomLeftCorner = wi.b_2.M(maxRadius, roundRect.h)
                                val bottomRightCorner = wi.b_2.M(maxRadius, roundRect.g)
                                androidx.compose.ui.graphics.Path.b(
                                    innerPath,
                                    androidx.compose.ui.geometry.RoundRect(
                                        maxRadius, maxRadius, innerRight, innerBottom,
                                        topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner
                                    )
                                )
                                borderPath.j(borderPath, innerPath, 0)
                            }
                            result = cacheScope.a(v.m_2(1, borderPath, borderFlags))
                        }
                    } else {
                        // Any outline other than Generic, Rounded or Rectangle throws
                        // NoWhenBranchMatchedException.
                        if (border !is androidx.compose.ui.graphics.Outline.Rectangle) {
                            throw kotlin.NoWhenBranchMatchedException()
                        }
                        val borderFlags = square.brush
                        // A fill starts at the origin and covers the whole size. A stroke of width
                        // maxRadius uses the inset rect: for example, 100x40 with maxRadius 3
                        // strokes a 97x37 rect at (1.5, 1.5), covering 0 to 100.
                        val topLeft = if (requ) 0L else topLeftOffset
                        val size = if (requ) cacheScope.i.e() else containerSize2
                        val style: androidx.compose.ui.graphics.drawscope.DrawStyle = if (requ) androidx.compose.ui.graphics.drawscope.Fill else androidx.compose.ui.graphics.drawscope.Stroke(maxRadius, 0f, 0, 0, null, 30)
                        result = cacheScope.a(t.d0_2(borderFlags, topLeft, size, style, 1))
                    }
                } else {
                    result = cacheScope.a(v.l_2.m)
                }
                result
            }
            else -> {
                // Reached for any kind outside 0 to 28. The Offset is only cast-checked, and
                // onClick runs only while the node is enabled.
                val node: androidx.compose.foundation.AbstractClickableNode = captured as androidx.compose.foundation.ClickableNode
                value as androidx.compose.ui.geometry.Offset
                if (node.enabled) {
                    node.onClick.invoke()
                }
                Unit
            }
        }
    }
}

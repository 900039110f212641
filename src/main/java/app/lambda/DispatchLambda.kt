/*
 * Bundles many unrelated one-argument callbacks into one Function1 whose invoke picks a body by
 * the integer branch field. Each instance carries up to three captured values, receiver, state and
 * owner, whose types depend on the branch; invoke casts them and its param to what that branch
 * expects, so a mismatched construction only fails, with a ClassCastException, when invoked. The
 * bodies place measured children, register back-press, LiveData and lifecycle observers, read
 * streams, draw views and text, restyle spans, run text-field key commands, search focus and
 * drag-and-drop trees, fill menus and cancel scrolls. Branches 24 to 27 delegate to private
 * helpers, and most branches return Unit.
 */
package app.lambda

import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import kotlin.jvm.internal.Lambda
import androidx.compose.material3.TooltipState
import androidx.compose.material3.OutlinedTextFieldInnerPadding
import app.compose.ui.r3_2
import androidx.compose.material3.SheetState
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.math.roundToInt
import androidx.compose.animation.core.updateState
import androidx.compose.ui.node.requireOwner

/**
 * Extends Lambda with arity 1 and implements Function1, so an instance can be passed wherever a
 * one-argument function is expected. Nothing checks the three Any? fields when they are set; each
 * constructor call must pair a branch number with values of the types that branch later casts them
 * to.
 */
class DispatchLambda : Lambda<Any?>, kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Selects the body run by invoke. Values 0 to 27 each have a body; any other value, negative
     * ones included, runs the scrolling body in the final else.
     */
    @JvmField
    val branch: Int
    /**
     * receiver, owner and state have no fixed meaning. For example, receiver is an OffsetNode in
     * branch 0, a LiveData in branch 4 and an IntRef counter in branch 6. A slot is read only by
     * the branches that cast it.
     */
    @JvmField
    val receiver: Any?
    @JvmField
    val owner: Any?
    @JvmField
    val state: Any?

    private fun applyGraphicsLayer(param: Any?): Any? {
        // Branch 24. Each of the three holders may be null. A null alpha or scale holder stands
        // for 1.0f and a null origin holder for TransformOrigin.b. Values are read through
        // State.value at call time, so each invocation sees the current numbers.
        val scope = param as androidx.compose.ui.graphics.ReusableGraphicsLayerScope
        // The scale holder comes from state and the alpha holder from receiver. Each value is cast
        // to Number before toFloat, so an Int 2 becomes 2.0f.
        val scaleState = state as androidx.compose.runtime.State<*>?
        val alphaState = receiver as androidx.compose.runtime.State<*>?
        scope.a(if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f)
        // One scale value feeds both scope.i and scope.j. A State holding 0.5 gives 0.5f to each,
        // and there is no separate value for the second call.
        scope.i(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
        scope.j(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
        // The origin holder comes from owner, and the a field of its TransformOrigin is passed to
        // scope.r unchanged.
        val originState = owner as androidx.compose.runtime.State<*>?
        scope.r(if (originState != null) (originState.value as androidx.compose.ui.graphics.TransformOrigin).a else androidx.compose.ui.graphics.TransformOrigin.b)
        // The helper works through its changes to scope and returns Unit, which invoke passes on.
        return Unit
    }

    /**
     * Branch 25. Maps an EnterExitState to a TransformOrigin. The phase comes from param, the
     * transition from owner and the chosen origin from receiver.
     */
    private fun resolveOffset(param: Any?): Any? {
        val phase = param as androidx.compose.animation.EnterExitState
        // owner is cast on every call, so in branch 25 it must be an ExitTransition even when the
        // phase takes the receiver path.
        val transition = owner as androidx.compose.animation.ExitTransition
        // Only ordinal 1 takes its offset from receiver. Ordinals 0 and 2, and a null receiver,
        // yield androidx.compose.ui.graphics.TransformOrigin.b. Any ordinal above 2 throws.
        val offset: androidx.compose.ui.graphics.TransformOrigin? = when (phase.ordinal) {
            0 -> {
                // The transition's a field is read and its value dropped. The branch then yields
                // null, which the elvis below turns into the default.
                transition.a
                null
            }
            1 -> receiver as androidx.compose.ui.graphics.TransformOrigin?
            2 -> {
                // Same as ordinal 0: the read result is discarded and null is produced.
                transition.a
                null
            }
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
        // This is the packed value of the chosen origin, or TransformOrigin.b when there is none.
        // For ordinal 1 with a receiver origin, its a field passes through unchanged.
        val packed = offset?.a ?: androidx.compose.ui.graphics.TransformOrigin.b
        // The result wraps the packed value again as a TransformOrigin.
        return androidx.compose.ui.graphics.TransformOrigin(packed)
    }

    /**
     * Branch 26. param is an AnimationScope, receiver is the Animatable, state is an
     * AnimationState written alongside it, and owner is a BooleanRef that records whether a change
     * happened.
     */
    private fun commitChangedValue(param: Any?): Any? {
        val animationScope = param as androidx.compose.animation.core.AnimationScope<*, *>
        val animatable = receiver as androidx.compose.animation.core.Animatable
        // updateState is given animatable.c before the scope's value holder is read, so the
        // comparison below sees the scope after that update.
        animationScope.updateState(animatable.c)
        val valueState = animationScope.e
        // androidx.compose.animation.core.Animatable.a can adjust the current value. When it returns the same value, nothing is written
        // and the owner flag stays unchanged.
        val newInternalValue = androidx.compose.animation.core.Animatable.a(animatable, valueState.value)

        // The value was adjusted: store it in both holders, stop and flag the change.
        val changedValue = newInternalValue != valueState.value
        // The test uses !=, so equals decides. An adjusted value that equals the old one counts as
        // unchanged.
        if (changedValue) {
            // animatable.c.m and the AnimationState's m receive the same value, which keeps the
            // two holders in step.
            animatable.c.m.value = newInternalValue
            (state as androidx.compose.animation.core.AnimationState).m.value = newInternalValue
            // animationScope.a() runs only on the changed path, after both writes and before the
            // flag is set.
            animationScope.a()
            (owner as kotlin.jvm.internal.Ref.BooleanRef).element = true
        }
        return Unit
    }

    /**
     * Branch 27. param is a LifecycleOwner that may be null, receiver is the FragmentNavigator,
     * state is the Fragment and owner is the NavBackStackEntry. Nothing happens for a null param
     * or for a fragment still listed as pending.
     */
    private fun observeFragmentLifecycle(param: Any?): Any? {
        val lifecycleOwner = param as androidx.lifecycle.LifecycleOwner?
        val navigator = receiver as androidx.navigation.fragment.FragmentNavigator
        // navigator.g is scanned with every element cast to kotlin.Pair, so an element of another
        // type throws.
        val pendingEntries = navigator.g
        val fragment = state as androidx.fragment.app.Fragment
        // Skips fragments whose tag is still listed in the navigator's pending entries.
        val isPending = pendingEntries.any { (it as kotlin.Pair).i == fragment.tag }
        // Both conditions must hold. A null lifecycle owner stops the work before the fragment's
        // view lifecycle is read.
        if (lifecycleOwner != null && !isPending) {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // Lifecycle.State is ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED. The
            // comparison therefore lets CREATED and later states through and skips DESTROYED and
            // INITIALIZED.
            if (lifecycle.b() >= androidx.lifecycle.Lifecycle.State.CREATED) {
                // navigator.i is invoked with the back stack entry from owner. What it returns is
                // cast to LifecycleObserver and passed to lifecycle.a.
                lifecycle.a(navigator.i.invoke(owner as androidx.navigation.NavBackStackEntry) as androidx.lifecycle.LifecycleObserver)
            }
        }
        return Unit
    }

    /**
     * The body is chosen by branch alone. param's type also depends on the branch: a
     * PlacementScope in branches 0 to 2, a ByteBuffer in branch 6, a Number in branch 17 and in
     * the final else. A wrong type surfaces as a ClassCastException from the casts.
     */
    override fun invoke(param: Any?): Any? {
        // Branches that end without an explicit return reach the shared return of this local at
        // the end of invoke.
        val unit = Unit
        when (branch) {
            // Branch 0 places the Placeable from state at the OffsetNode's x and y, converted to
            // whole pixels by the MeasureScope in owner.
            0 -> {
                val placeable = state as androidx.compose.ui.layout.Placeable
                val scope = param as androidx.compose.ui.layout.Placeable.PlacementScope
                val measureScope = owner as androidx.compose.ui.layout.MeasureScope
                val node = receiver as androidx.compose.foundation.layout.OffsetNode
                // roundToPx turns a Dp into the nearest whole pixel count. At density 2.0, an x of
                // 3.dp gives 6, and 2.3.dp gives 5 because 4.6 is rounded.
                val offsetX = measureScope.roundToPx(node.x)
                val offsetY = measureScope.roundToPx(node.y)
                // node.rtlAware chooses between placement with g and with e. The offsets are converted
                // from node.x and node.y through measureScope.
                if (node.rtlAware) {
                    androidx.compose.ui.layout.Placeable.PlacementScope.g(scope, placeable, offsetX, offsetY)
                } else {
                    androidx.compose.ui.layout.Placeable.PlacementScope.e(scope, placeable, offsetX, offsetY)
                }
                return unit
            }
            // Branch 1, built by the OffsetPxNode constructor below. The node's offset function is
            // called with the MeasureScope from owner and returns an IntOffset whose a field is a
            // packed long.
            1 -> {
                val placeable = state as androidx.compose.ui.layout.Placeable
                val scope = param as androidx.compose.ui.layout.Placeable.PlacementScope
                val node = receiver as androidx.compose.foundation.layout.OffsetPxNode
                val packedOffset = (node.offset.invoke(owner as androidx.compose.ui.layout.MeasureScope) as androidx.compose.ui.unit.IntOffset).a
                // x is the high 32 bits and y the low 32 bits of the packed long. For
                // 0x0000000500000003 that gives x = 5 and y = 3. A low half of 0xFFFFFFFF becomes
                // y = -1, because toInt keeps the bits as a two's complement value.
                val offsetX = (packedOffset shr 32).toInt()
                val offsetY = (packedOffset and 0xffffffffL).toInt()
                // node.rtlAware chooses h. Otherwise j is called with no layer block and 12 as its last
                // argument.
                if (node.rtlAware) {
                    androidx.compose.ui.layout.Placeable.PlacementScope.h(scope, placeable, offsetX, offsetY)
                } else {
                    androidx.compose.ui.layout.Placeable.PlacementScope.j(scope, placeable, offsetX, offsetY, null, 12)
                }
                return unit
            }
            // Branch 2 places the child of a PaddingNode, shifted by the start and top paddings
            // converted to pixels. End and bottom paddings are not read here.
            2 -> {
                val placeable = state as androidx.compose.ui.layout.Placeable
                val scope = param as androidx.compose.ui.layout.Placeable.PlacementScope
                val measureScope = owner as androidx.compose.ui.layout.MeasureScope
                val node = receiver as androidx.compose.foundation.layout.PaddingNode
                // For example, a start of 8.dp at density 1.5 gives offsetX 12.
                val offsetX = measureScope.roundToPx(node.start)
                val offsetY = measureScope.roundToPx(node.top)
                // This is the same as branch 0, with node.rtlAware choosing the placement call.
                if (node.rtlAware) {
                    androidx.compose.ui.layout.Placeable.PlacementScope.g(scope, placeable, offsetX, offsetY)
                } else {
                    androidx.compose.ui.layout.Placeable.PlacementScope.e(scope, placeable, offsetX, offsetY)
                }
                return unit
            }
            // Branch 3 calls dispatcher.a with the LifecycleOwner from state and the callback from
            // owner. It then returns the object c.b_2 builds from 1 and that same callback.
            3 -> {
                val dispatcher = receiver as androidx.activity.OnBackPressedDispatcher
                val lifecycleOwner = state as androidx.lifecycle.LifecycleOwner
                val callback = owner as androidx.activity.OnBackPressedCallback
                dispatcher.a(lifecycleOwner, callback)
                // The dispatcher call above runs before this result is built, so the callback has
                // already been passed to the dispatcher when the caller receives the result.
                return c.b_2(1, callback)
            }
            // Branch 4 creates an observer from the MutableState in owner and passes it to
            // liveData.e with the LifecycleOwner from state. It returns the object f2_2 builds
            // from 1, the LiveData and the observer.
            4 -> {
                val mutableState = owner as androidx.compose.runtime.MutableState<*>
                // The observer is made once, and the same instance goes to liveData.e and to f2_2,
                // so the returned object refers to the observer that was passed on.
                val observer = c1.a_2(0, mutableState)
                val liveData = receiver as androidx.lifecycle.LiveData<Any?>
                liveData.e(state as androidx.lifecycle.LifecycleOwner, observer)
                return f2_2(1, liveData, observer)
            }
            // Branch 5 stores the registry from owner under the key held in state. receiver is the
            // holder whose two maps are updated.
            5 -> {
                val entry = owner as androidx.compose.runtime.saveable.SaveableStateRegistry
                val registry = receiver as androidx.compose.runtime.saveable.SaveableStateHolderImpl
                val map = registry.b
                // When map.b(state) is false, the key is first removed from registry.a, and then
                // map.l stores the entry under it. When map.b(state) is true, the call throws
                // IllegalArgumentException naming the key, and neither map is touched.
                if (!map.b(state)) {
                    registry.a.remove(state)
                    map.l(state, entry)
                    // The result is built by d1.f_2 from the holder, the key and the entry, with 0
                    // as last argument. Branches 19 and 23 use the same builder with 1 and 2.
                    return d1.f_2(registry, state, entry, 0)
                } else {
                    val message = "Key $state was used multiple times "
                    throw IllegalArgumentException(message.toString())
                }
            }
            // Branch 6 reads from the BufferedSource in state into the ByteBuffer param and stores
            // the count in the IntRef from receiver.
            6 -> {
                val buffer = param as ByteBuffer
                val bytesRead = receiver as kotlin.jvm.internal.Ref.IntRef
                val read: Int
                try {
                    // BufferedSource implements ReadableByteChannel, whose read returns the number
                    // of bytes copied, or -1 at the end of the stream. Either value is stored as
                    // it is.
                    read = (state as okio.BufferedSource).read(buffer)
                } catch (e: Throwable) {
                    // Only java.net.SocketTimeoutException is wrapped, together with the request
                    // data from owner and the original as cause. Every other Throwable is rethrown
                    // unchanged.
                    throw if (e is SocketTimeoutException) io.ktor.client.plugins.SocketTimeoutException(owner as io.ktor.client.request.HttpRequestData, e) else e
                }
                // The count is written only after a successful read. When read throws, bytesRead
                // keeps its earlier value.
                bytesRead.element = read
                return unit
            }
            // Branch 7 draws an Android View into the Compose canvas. receiver and owner are both
            // cast to ViewFactoryHolder. receiver supplies the visibility check and the isDrawing
            // flag, owner is the View that is drawn, and state is the LayoutNode whose owner is
            // checked.
            7 -> {
                val drawScope = param as androidx.compose.ui.graphics.drawscope.DrawScope
                val holder: androidx.compose.ui.viewinterop.AndroidViewHolder = receiver as androidx.compose.ui.viewinterop.ViewFactoryHolder
                val layoutNode = state as androidx.compose.ui.node.LayoutNode
                val view: View = owner as androidx.compose.ui.viewinterop.ViewFactoryHolder
                val canvas = drawScope.drawContext.canvas
                // A GONE view is never drawn. holder.isDrawing is true only around the draw.
                if (holder.view.visibility != View.GONE) {
                    holder.isDrawing = true
                    val composeOwner = layoutNode.owner as? androidx.compose.ui.platform.AndroidComposeView
                    // The view is drawn only when the layout node's owner is a androidx.compose.ui.platform.AndroidComposeView.
                    if (composeOwner != null) {
                        // nativeCanvas gives the platform Canvas behind the Compose canvas, which
                        // View.draw takes.
                        val nativeCanvas: Canvas = canvas.nativeCanvas
                        // Access the owner's views handler before drawing into the canvas.
                        composeOwner.`getAndroidViewsHandler$ui_release`()
                        view.draw(nativeCanvas)
                    }
                    // On the visible path the flag is cleared whether or not the owner check
                    // passed.
                    holder.isDrawing = false
                }
                return unit
            }
            // Branch 8 handles a new TextFieldValue. state receives the whole value, owner
            // receives only its text string, and receiver is a callback that gets the text when it
            // changes.
            8 -> {
                val newValue = param as androidx.compose.ui.text.input.TextFieldValue
                (state as androidx.compose.runtime.MutableState<Any?>).value = newValue
                val textState = owner as androidx.compose.runtime.MutableState<Any?>
                // The comparison is made before owner is overwritten, because afterwards it would
                // always be equal. For example, old text "ab" and new text "abc" call the callback
                // with "abc", while a change that keeps "ab" calls nothing.
                val sameText = (textState.value as String?) == newValue.a.m
                val text = newValue.a
                textState.value = text.m
                if (!sameText) {
                    (receiver as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(text.m)
                }
                return unit
            }
            // Branch 9 draws a legacy text field's highlight and then its text onto the canvas.
            // When textFieldState.d() gives no layout result, nothing is drawn and Unit is
            // returned.
            9 -> {
                val drawScope = param as androidx.compose.ui.graphics.drawscope.DrawScope
                val textFieldState = receiver as androidx.compose.foundation.text.LegacyTextFieldState
                val layoutResult = textFieldState.d()
                if (layoutResult != null) {
                    val value = state as androidx.compose.ui.text.input.TextFieldValue
                    val offsetMapping = owner as androidx.compose.ui.text.input.OffsetMapping
                    val canvas = drawScope.drawContext.canvas
                    // Both preview ranges are packed longs read through TextRange.a, and they are
                    // checked before the value's own selection.
                    val highlightRange = (textFieldState.selectionPreviewHighlightRange as androidx.compose.ui.text.TextRange).a
                    val previewRange = (textFieldState.deletionPreviewHighlightRange as androidx.compose.ui.text.TextRange).a
                    val textLayout = layoutResult.a
                    val paragraph = textLayout.b
                    val layoutInput = textLayout.a
                    val paint = textFieldState.x
                    val highlightColor = textFieldState.y
                    // At most one highlight is drawn, tried in this order: the selection preview
                    // range, then the deletion preview range, then value.b. Each applies only when
                    // TextRange.b is false for it, and later ones are skipped once an earlier one
                    // applies.
                    if (!androidx.compose.ui.text.TextRange.b(highlightRange)) {
                        paint.E(highlightColor)
                        // Offsets in each range are mapped through offsetMapping.j before use. A
                        // path is drawn only when the mapped start and end differ, so a range
                        // whose ends map to one offset draws nothing.
                        val start = offsetMapping.j(androidx.compose.ui.text.TextRange.e(highlightRange))
                        val end = offsetMapping.j(androidx.compose.ui.text.TextRange.d(highlightRange))
                        if (start != end) {
                            canvas.b(textLayout.i(start, end), paint)
                        }
                    } else if (!androidx.compose.ui.text.TextRange.b(previewRange)) {
                        // The deletion preview colour comes from the text style's colour rather
                        // than from highlightColor.
                        val textColor = layoutInput.b.c()
                        // A text colour equal to 16L is not used, and the default androidx.compose.ui.graphics.Color.b takes
                        // its place.
                        val color = if (textColor != 16L) androidx.compose.ui.graphics.Color(textColor) else null
                        val baseColor = color?.a ?: androidx.compose.ui.graphics.Color.b
                        // The preview colour is baseColor with androidx.compose.ui.graphics.Color.d(baseColor) scaled to a
                        // fifth. For example, 1.0 becomes 0.2.
                        paint.E(androidx.compose.ui.graphics.Color.b(androidx.compose.ui.graphics.Color.d(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.j(androidx.compose.ui.text.TextRange.e(previewRange))
                        val end = offsetMapping.j(androidx.compose.ui.text.TextRange.d(previewRange))
                        if (start != end) {
                            canvas.b(textLayout.i(start, end), paint)
                        }
                    } else if (!androidx.compose.ui.text.TextRange.b(value.b)) {
                        paint.E(highlightColor)
                        val selection = value.b
                        val start = offsetMapping.j(androidx.compose.ui.text.TextRange.e(selection))
                        val end = offsetMapping.j(androidx.compose.ui.text.TextRange.d(selection))
                        if (start != end) {
                            canvas.b(textLayout.i(start, end), paint)
                        }
                    }
                    // The extra canvas calls below run only when textLayout.d() is true and
                    // layoutInput.f is not 3.
                    val saveLayer = textLayout.d() && layoutInput.f != 3
                    if (saveLayer) {
                        // Packs both halves of the layout size as float bits for the clip bounds.
                        val size = textLayout.c
                        // For example, a size whose halves are 100 and 40 gives a second argument
                        // holding the float bits of 100f in its high half and of 40f in its low
                        // half. The first argument is 0L.
                        val bounds = androidx.compose.ui.geometry.Rect(0L,
                            (java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat())
                                .toLong() shl 32) or (java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat())
                                .toLong() and 0xffffffffL))
                        // canvas.g() here is paired with canvas.q() in the finally block, and both
                        // are guarded by the same saveLayer flag. They therefore run together or
                        // not at all, even when drawing throws.
                        canvas.g()
                        androidx.compose.ui.graphics.Canvas.j(canvas, bounds)
                    }
                    // A missing decoration, shadow or draw style in the span style is replaced by
                    // TextDecoration.b, Shadow.d or Fill.
                    val style = layoutInput.b.a
                    val decorationValue = style.m
                    val foreground = style.a
                    val decoration = decorationValue ?: androidx.compose.ui.text.style.TextDecoration.b
                    val shadowValue = style.n
                    val shadow = shadowValue ?: androidx.compose.ui.graphics.Shadow.d
                    val drawStyleValue = style.p
                    val drawStyle = drawStyleValue ?: androidx.compose.ui.graphics.drawscope.Fill
                    try {
                        // The result of foreground.b() decides between drawing with a brush and
                        // drawing with a colour.
                        val brush = foreground.b()
                        val unspecified = androidx.compose.ui.text.style.TextForegroundStyle.Unspecified.a
                        // Text with a brush is drawn with an alpha, which is 1.0f when the
                        // foreground is androidx.compose.ui.text.style.TextForegroundStyle.Unspecified.a. Otherwise it is drawn with a colour, which is
                        // androidx.compose.ui.graphics.Color.b in that case.
                        if (brush != null) {
                            val alpha = if (foreground !== unspecified) foreground.alpha else 1.0f
                            paragraph.j(canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== unspecified) foreground.a() else androidx.compose.ui.graphics.Color.b
                            paragraph.i(canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        // Runs whether the paragraph call returned or threw.
                        if (saveLayer) canvas.q()
                    }
                    return unit
                } else {
                    return unit
                }
            }
            // Branch 10 is a mapping step over annotated-string ranges that carries a flag between
            // calls in the BooleanRef from receiver. The result of a call therefore depends on the
            // order in which ranges are passed.
            10 -> {
                val range = param as androidx.compose.ui.text.AnnotatedString.Range
                val previous = state as androidx.compose.ui.text.AnnotatedString.Range
                val merged = receiver as kotlin.jvm.internal.Ref.BooleanRef
                // Unless the conditions below hold, the incoming range is returned as it is.
                var result: androidx.compose.ui.text.AnnotatedString.Range? = range
                // merged.element holds the result of the previous call's comparison. An androidx.compose.ui.text.SpanStyle item
                // spanning exactly previous.b..previous.c is restyled only when the range just
                // before it equalled previous.
                if (merged.element) {
                    val item = range.a
                    val end = range.c
                    val start = range.b
                    if ((item is androidx.compose.ui.text.SpanStyle) && start == previous.b && end == previous.c) {
                        // With no style in owner, an empty androidx.compose.ui.text.SpanStyle is used, built with all-zero
                        // and null arguments and 65535 as the last argument.
                        val source = owner as androidx.compose.ui.text.SpanStyle?
                        val style = source ?: androidx.compose.ui.text.SpanStyle(
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            65535
                        )
                        result = androidx.compose.ui.text.AnnotatedString.Range(start, end, style)
                    }
                }
                // The flag is updated after the check, using == on the two Range values, so it
                // only affects the next call. For example, if one call receives a range equal to
                // previous, the following call may restyle a SpanStyle range that has previous's
                // bounds.
                merged.element = previous == range
                return result
            }
            // Branch 11 passes the list in param to processor.v. The result goes to the session,
            // if there is one, and then to the callback in state. The branch ends through the
            // shared Unit return at the end of invoke.
            11 -> {
                val list = param as List<*>
                val processor = receiver as mn.n_2
                val onValueChange = state as kotlin.jvm.functions.Function1<Any?, Any?>
                // owner is an ObjectRef read at call time, so a session set or cleared after
                // construction is seen here. A null session skips its update, and the callback
                // still runs.
                val session = (owner as kotlin.jvm.internal.Ref.ObjectRef<*>).element as androidx.compose.ui.text.input.TextInputSession?
                val newValue = processor.v(list)
                session?.a(null, newValue)
                onValueChange.invoke(newValue)
            }
            // Branch 12 runs one key command on a prepared selection. The command comes from
            // receiver, the selection from param and the key input from state. owner is read only
            // for ordinal 44.
            12 -> {
                val manager = param as androidx.compose.foundation.text.selection.TextFieldPreparedSelection
                val input = state as androidx.compose.foundation.text.TextFieldKeyInput
                // Runs the key command selected by the command's ordinal.
                when ((receiver as androidx.compose.foundation.text.KeyCommand).ordinal) {
                    0 -> {
                        // manager.e.a is cleared before the length check, so it is cleared even on
                        // empty text. Several ordinals, among them 10 to 13 and 16 to 24, leave it
                        // as it is.
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            // On empty text nothing moves. Otherwise manager.i() runs when
                            // androidx.compose.ui.text.TextRange.b(manager.f) holds, and in other cases the caret collapses
                            // to one end of manager.f, chosen by manager.f().
                            if (androidx.compose.ui.text.TextRange.b(manager.f)) {
                                manager.i()
                            } else if (manager.f()) {
                                val start = androidx.compose.ui.text.TextRange.e(manager.f)
                                // Both ends get the same offset, so the selection collapses. If
                                // TextRange.e(manager.f) gives 2, the call is p(2, 2); if
                                // manager.f() is false and TextRange.d gives 6, it is p(6, 6).
                                manager.p(start, start)
                            } else {
                                val end = androidx.compose.ui.text.TextRange.d(manager.f)
                                manager.p(end, end)
                            }
                        }
                    }
                    // Mirror of ordinal 0: manager.l() replaces manager.i(), and the ends are
                    // swapped, so manager.f() being true picks TextRange.d.
                    1 -> {
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            if (androidx.compose.ui.text.TextRange.b(manager.f)) {
                                manager.l()
                            } else if (manager.f()) {
                                val end = androidx.compose.ui.text.TextRange.d(manager.f)
                                manager.p(end, end)
                            } else {
                                val start = androidx.compose.ui.text.TextRange.e(manager.f)
                                manager.p(start, start)
                            }
                        }
                    }
                    // Moves the caret to the offset returned by manager.d() or manager.e(), chosen
                    // by manager.f(). A null result leaves the selection unchanged, and a result
                    // of 5 gives p(5, 5). The inner length check repeats the outer one on the same
                    // string, so it always passes when reached.
                    2 -> {
                        val preferred = manager.e
                        preferred.a = null
                        val text = manager.g
                        val currentText = text.m
                        val checkedText = text.m
                        if (currentText.length > 0) {
                            if (manager.f()) {
                                preferred.a = null
                                if (checkedText.length > 0) {
                                    val next = manager.d()
                                    if (next != null) {
                                        val intValue = next.toInt()
                                        manager.p(intValue, intValue)
                                    }
                                }
                            } else {
                                preferred.a = null
                                if (checkedText.length > 0) {
                                    val next = manager.e()
                                    if (next != null) {
                                        val intValue = next.toInt()
                                        manager.p(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }
                    // Ordinal 3 swaps the two calls of ordinal 2: manager.f() being true uses
                    // manager.e(), and false uses manager.d().
                    3 -> {
                        val preferred = manager.e
                        preferred.a = null
                        val text = manager.g
                        val currentText = text.m
                        val checkedText = text.m
                        if (currentText.length > 0) {
                            if (manager.f()) {
                                preferred.a = null
                                if (checkedText.length > 0) {
                                    val next = manager.e()
                                    if (next != null) {
                                        val intValue = next.toInt()
                                        manager.p(intValue, intValue)
                                    }
                                }
                            } else {
                                preferred.a = null
                                if (checkedText.length > 0) {
                                    val next = manager.d()
                                    if (next != null) {
                                        val intValue = next.toInt()
                                        manager.p(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }
                    // Ordinals 4 to 7 each call one manager method, with no length check and no
                    // clearing.
                    4 -> manager.j()
                    5 -> manager.k()
                    6 -> manager.n()
                    7 -> manager.m()
                    // On non-empty text, manager.f() picks manager.n() or manager.m(). Ordinal 9
                    // swaps the two.
                    8 -> {
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            if (manager.f()) {
                                manager.n()
                            } else {
                                manager.m()
                            }
                        }
                    }
                    9 -> {
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            if (manager.f()) {
                                manager.m()
                            } else {
                                manager.n()
                            }
                        }
                    }
                    // Ordinals 10 to 13 need non-empty text and a layout. Ordinals 10 and 11 call
                    // manager.g with manager.c and -1 or 1; 12 and 13 call manager.h with
                    // manager.i and -1 or 1. The caret is set to the returned offset on both ends,
                    // and with no layout nothing changes.
                    10 -> {
                        if (manager.g.m.length > 0) {
                            val layout = manager.c
                            if (layout != null) {
                                val target = manager.g(layout, -1)
                                manager.p(target, target)
                            }
                        }
                    }
                    11 -> {
                        if (manager.g.m.length > 0) {
                            val layout = manager.c
                            if (layout != null) {
                                val target = manager.g(layout, 1)
                                manager.p(target, target)
                            }
                        }
                    }
                    12 -> {
                        if (manager.g.m.length > 0) {
                            val layoutResult = manager.i
                            if (layoutResult != null) {
                                val target = manager.h(layoutResult, -1)
                                manager.p(target, target)
                            }
                        }
                    }
                    13 -> {
                        if (manager.g.m.length > 0) {
                            val layoutResult = manager.i
                            if (layoutResult != null) {
                                val target = manager.h(layoutResult, 1)
                                manager.p(target, target)
                            }
                        }
                    }
                    // On non-empty text the caret goes to offset 0. Ordinal 15 puts it at the text
                    // length instead, so "hello" gives p(5, 5).
                    14 -> {
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            manager.p(0, 0)
                        }
                    }
                    15 -> {
                        manager.e.a = null
                        val text = manager.g
                        if (text.m.length > 0) {
                            val length = text.m.length
                            manager.p(length, length)
                        }
                    }
                    // Ordinals 16 to 18 act on input.b and do not touch the selection.
                    16 -> input.b.b(false)
                    17 -> input.b.m()
                    18 -> input.b.d()
                    19 -> {
                        // manager.a is called with a j0.k_2 constant, and only a non-null result
                        // reaches input.a. Ordinals 19 to 24 differ only in that constant.
                        val list = manager.a(j0.k_2.w)
                        if (list != null) {
                            input.a(list)
                        }
                    }
                    20 -> {
                        val list = manager.a(j0.k_2.x_3)
                        if (list != null) {
                            input.a(list)
                        }
                    }
                    21 -> {
                        val list = manager.a(j0.k_2.y)
                        if (list != null) {
                            input.a(list)
                        }
                    }
                    22 -> {
                        val list = manager.a(j0.k_2.z)
                        if (list != null) {
                            input.a(list)
                        }
                    }
                    23 -> {
                        val list = manager.a(j0.k_2.A)
                        if (list != null) {
                            input.a(list)
                        }
                    }
                    24 -> {
                        val list = manager.a(j0.k_2.B)
                        if (list != null) {
                            input.a(list)
                        }
                    }
                    // Selects the whole text, so "hello" gives p(0, 5). Empty text leaves the
                    // selection as it is.
                    25 -> {
                        manager.e.a = null
                        val text = manager.g
                        if (text.m.length > 0) {
                            manager.p(0, text.m.length)
                        }
                    }
                    // Unlike ordinal 0, this runs manager.i() on every call, then manager.o().
                    26 -> {
                        manager.i()
                        manager.o()
                    }
                    27 -> {
                        manager.l()
                        manager.o()
                    }
                    28 -> {
                        if (manager.g.m.length > 0) {
                            val layout = manager.c
                            if (layout != null) {
                                val target = manager.g(layout, -1)
                                manager.p(target, target)
                            }
                        }
                        manager.o()
                    }
                    29 -> {
                        if (manager.g.m.length > 0) {
                            val layout = manager.c
                            if (layout != null) {
                                val target = manager.g(layout, 1)
                                manager.p(target, target)
                            }
                        }
                        manager.o()
                    }
                    30 -> {
                        if (manager.g.m.length > 0) {
                            val layoutResult = manager.i
                            if (layoutResult != null) {
                                val target = manager.h(layoutResult, -1)
                                manager.p(target, target)
                            }
                        }
                        manager.o()
                    }
                    31 -> {
                        if (manager.g.m.length > 0) {
                            val layoutResult = manager.i
                            if (layoutResult != null) {
                                val target = manager.h(layoutResult, 1)
                                manager.p(target, target)
                            }
                        }
                        manager.o()
                    }
                    32 -> {
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            manager.p(0, 0)
                        }
                        manager.o()
                    }
                    33 -> {
                        manager.e.a = null
                        val text = manager.g
                        if (text.m.length > 0) {
                            val length = text.m.length
                            manager.p(length, length)
                        }
                        manager.o()
                    }
                    34 -> {
                        val preferred = manager.e
                        preferred.a = null
                        val text = manager.g
                        val currentText = text.m
                        val checkedText = text.m
                        if (currentText.length > 0) {
                            if (manager.f()) {
                                preferred.a = null
                                if (checkedText.length > 0) {
                                    val next = manager.e()
                                    if (next != null) {
                                        val intValue = next.toInt()
                                        manager.p(intValue, intValue)
                                    }
                                }
                            } else {
                                preferred.a = null
                                if (checkedText.length > 0) {
                                    val next = manager.d()
                                    if (next != null) {
                                        val intValue = next.toInt()
                                        manager.p(intValue, intValue)
                                    }
                                }
                            }
                        }
                        manager.o()
                    }
                    35 -> {
                        val preferred = manager.e
                        preferred.a = null
                        val text = manager.g
                        val currentText = text.m
                        val checkedText = text.m
                        if (currentText.length > 0) {
                            if (manager.f()) {
                                preferred.a = null
                                if (checkedText.length > 0) {
                                    val next = manager.d()
                                    if (next != null) {
                                        val intValue = next.toInt()
                                        manager.p(intValue, intValue)
                                    }
                                }
                            } else {
                                preferred.a = null
                                if (checkedText.length > 0) {
                                    val next = manager.e()
                                    if (next != null) {
                                        val intValue = next.toInt()
                                        manager.p(intValue, intValue)
                                    }
                                }
                            }
                        }
                        manager.o()
                    }
                    36 -> {
                        manager.j()
                        manager.o()
                    }
                    37 -> {
                        manager.k()
                        manager.o()
                    }
                    38 -> {
                        manager.n()
                        manager.o()
                    }
                    39 -> {
                        manager.m()
                        manager.o()
                    }
                    40 -> {
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            if (manager.f()) {
                                manager.n()
                            } else {
                                manager.m()
                            }
                        }
                        manager.o()
                    }
                    41 -> {
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            if (manager.f()) {
                                manager.m()
                            } else {
                                manager.n()
                            }
                        }
                        manager.o()
                    }
                    // Collapses to the low 32 bits of manager.f. For a packed value whose low half
                    // is 7, the caret becomes 7..7.
                    42 -> {
                        manager.e.a = null
                        if (manager.g.m.length > 0) {
                            val selection = manager.f
                            val end = (selection and 0xffffffffL).toInt()
                            manager.p(end, end)
                        }
                    }
                    // When input.e is false, a newline is committed with new cursor position 1
                    // through input.a. Otherwise input.a.w is called with ImeAction(input.l), and
                    // no text is added.
                    43 -> {
                        if (!input.e) {
                            input.a(kotlin.collections.listOf(androidx.compose.ui.text.input.CommitTextCommand("\n", 1)))
                        } else {
                            val onImeAction = input.a.w
                            val imeAction = input.l
                            onImeAction.invoke(androidx.compose.ui.text.input.ImeAction(imeAction))
                        }
                    }
                    // Uses the same test as ordinal 43, with a tab. When input.e is true, owner's
                    // BooleanRef is set to false instead, so in that case owner must be a
                    // BooleanRef.
                    44 -> {
                        if (!input.e) {
                            input.a(kotlin.collections.listOf(androidx.compose.ui.text.input.CommitTextCommand("\t", 1)))
                        } else {
                            (owner as kotlin.jvm.internal.Ref.BooleanRef).element = false
                        }
                    }
                    // First the current state is passed to history?.a as a TextFieldValue built
                    // from manager.h, manager.g and manager.f. Then one entry is stepped back
                    // through the a and b links of input.h.
                    45 -> {
                        val history = input.h
                        history?.a(androidx.compose.ui.text.input.TextFieldValue.a(manager.h, manager.g, manager.f, 4))
                        val undoHistory = input.h
                        var restored: androidx.compose.ui.text.input.TextFieldValue? = null
                        if (undoHistory != null) {
                            val latest = undoHistory.a
                            if (latest != null) {
                                // Only an entry with a non-null m link is stepped back. The link
                                // becomes the new a, a new mn.n_2 holding the old b and the left
                                // value becomes b, and c drops by that value's text length. For
                                // example, c falls from 10 to 6 for a four-character text.
                                val previous = latest.m as mn.n_2?
                                if (previous != null) {
                                    undoHistory.a = previous
                                    undoHistory.c -= (latest.p as androidx.compose.ui.text.input.TextFieldValue).a.m.length
                                    val undone = latest.p as androidx.compose.ui.text.input.TextFieldValue
                                    val redoStack = undoHistory.b
                                    undoHistory.b = mn.n_2(12, redoStack, undone, false)
                                    restored = previous.p as androidx.compose.ui.text.input.TextFieldValue
                                }
                            }
                            if (restored != null) {
                                // The value is passed to input.k only when a step was taken.
                                input.k.invoke(restored)
                            }
                        }
                    }
                    // The reverse of ordinal 45: the head of b is replaced by its m link, its
                    // value goes into a new mn.n_2 that becomes a, and c rises by that value's
                    // text length, for example from 6 to 10. Without an entry in b, nothing is
                    // passed to input.k.
                    46 -> {
                        val history = input.h
                        var restored: androidx.compose.ui.text.input.TextFieldValue? = null
                        if (history != null) {
                            val redoEntry = history.b
                            if (redoEntry != null) {
                                history.b = redoEntry.m as mn.n_2?
                                val redone = redoEntry.p as androidx.compose.ui.text.input.TextFieldValue
                                val undoStack = history.a
                                history.a = mn.n_2(12, undoStack, redone, false)
                                val undoLength = history.c
                                history.c = redone.a.m.length + undoLength
                                restored = redoEntry.p as androidx.compose.ui.text.input.TextFieldValue
                            }
                            if (restored != null) {
                                input.k.invoke(restored)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // Branch 13 is a visitor for a descendant traversal. It looks for a node in the
            // drag-and-drop manager's b collection that also passes com.bumptech.glide.d_2.f with
            // a value built from the event in owner. Such a node is stored in receiver's ObjectRef
            // and stops the traversal; any other node lets it continue.
            13 -> {
                val node = param as androidx.compose.ui.node.TraversableNode
                // Every visited node is cast to DragAndDropNode, so a node of any other type
                // throws.
                val target = node as androidx.compose.ui.draganddrop.DragAndDropNode
                // The && evaluates the second test only when the node is in the collection.
                val result = if (((((state as androidx.compose.ui.draganddrop.DragAndDropNode).requireOwner() as androidx.compose.ui.platform.AndroidComposeView).dragAndDropManager) as androidx.compose.ui.platform.DragAndDropModifierOnDragListener).b.contains(target)
                    && com.bumptech.glide.d_2.f(target, com.bumptech.glide.e_2.C(owner as androidx.compose.ui.draganddrop.DragAndDropEvent))
                ) {
                    (receiver as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = node
                    androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.CancelTraversal
                } else {
                    androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal
                }
                return result
            }
            // Branch 14, built by the FocusTargetNode constructor below, is a visitor during a
            // focus search. The starting node from receiver gives false, reaching the
            // FocusOwnerImpl's f node throws, and any other node gets the callback's answer from
            // owner.
            14 -> {
                val focusTarget = param as androidx.compose.ui.focus.FocusTargetNode
                var found = false
                if (focusTarget != (receiver as androidx.compose.ui.focus.FocusTargetNode?)) {
                    if (focusTarget == (state as androidx.compose.ui.focus.FocusOwnerImpl).f) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    // The callback's result is cast to Boolean, so any other type throws.
                    found = (owner as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(focusTarget) as Boolean
                }
                return found
            }
            // Branch 15 handles a pointer change for a text field gesture. It acts only when
            // fieldManager.i() is true, the text is not empty, and both the field state and its
            // d() are non-null.
            15 -> {
                val change = param as androidx.compose.ui.input.pointer.PointerInputChange
                val gesture = receiver as b7.f_2
                val position = change.c
                val adjustment = state as lf.i
                val fieldManager = gesture.m as androidx.compose.foundation.text.selection.TextFieldSelectionManager
                var handled = false
                if (fieldManager.i() && fieldManager.k().a.m.length != 0) {
                    val fieldState = fieldManager.d
                    if (fieldState != null && fieldState.d() != null) {
                        // gesture.r gets the current value, the pointer position, false, and the
                        // adjustment from state.
                        gesture.r(fieldManager.k(), position, false, adjustment)
                        handled = true
                    }
                }
                // Only a handled change is passed to change.a() and reported through owner's
                // BooleanRef. An unhandled change leaves both as they are.
                if (handled) {
                    change.a()
                    (owner as kotlin.jvm.internal.Ref.BooleanRef).element = true
                }
                return unit
            }
            // Branch 16 fills the text context menu. The mask in the State from receiver decides
            // Cut (4), Copy (1), Paste (2) and SelectAll (8), which are added in that order. A
            // mask of 5 adds only Cut and Copy.
            16 -> {
                val menu = param as androidx.compose.foundation.contextmenu.ContextMenuScope
                val selectionManager = owner as androidx.compose.foundation.text.selection.TextFieldSelectionManager
                val availableItems = ((receiver as androidx.compose.runtime.State<*>).value as j0.f1_2).a
                val menuState = state as androidx.compose.foundation.contextmenu.ContextMenuState
                if ((availableItems and 4) == 4) {
                    // The last argument to n0.p0_2 numbers the items 0 to 4 in the order they are
                    // added; it is not the mask bit.
                    androidx.compose.foundation.contextmenu.ContextMenuScope.b(menu, m2_2(11, androidx.compose.foundation.text.TextContextMenuItems.Cut), n0.p0_2(menuState, selectionManager, 0))
                }
                if ((availableItems and 1) == 1) {
                    androidx.compose.foundation.contextmenu.ContextMenuScope.b(menu, m2_2(11, androidx.compose.foundation.text.TextContextMenuItems.Copy), n0.p0_2(menuState, selectionManager, 1))
                }
                if ((availableItems and 2) == 2) {
                    androidx.compose.foundation.contextmenu.ContextMenuScope.b(menu, m2_2(11, androidx.compose.foundation.text.TextContextMenuItems.Paste), n0.p0_2(menuState, selectionManager, 2))
                }
                if ((availableItems and 8) == 8) {
                    androidx.compose.foundation.contextmenu.ContextMenuScope.b(menu, m2_2(11, androidx.compose.foundation.text.TextContextMenuItems.SelectAll), n0.p0_2(menuState, selectionManager, 3))
                }
                // Autofill does not depend on the mask. It needs manager.h() to be true and
                // androidx.compose.ui.text.TextRange.b to hold for the current selection.
                if (selectionManager.h() && androidx.compose.ui.text.TextRange.b(selectionManager.k().b)) {
                    androidx.compose.foundation.contextmenu.ContextMenuScope.b(menu, m2_2(11, androidx.compose.foundation.text.TextContextMenuItems.Autofill), n0.p0_2(menuState, selectionManager, 4))
                }
                return unit
            }
            // Branch 17 passes the CoroutineScope from receiver, and a value m2.d_2 builds from
            // the SheetState and the float, to bl.f0_2.x. It then calls t on the result with r3_2
            // built from the sheet state and owner's function, and ends through the shared Unit
            // return.
            17 -> {
                val floatValue = (param as Number).toFloat()
                val scope = receiver as kotlinx.coroutines.CoroutineScope
                val target = state as SheetState
                bl.f0_2.x(scope, null, m2.d_2(target, floatValue, null), 3)
                    .t(r3_2(target, owner as kotlin.jvm.functions.Function0<*>, 1))
            }

            // Branch 18 draws through drawScope.a(). When the label width from receiver is
            // positive, drawing is clipped to a band around the label: the label plus a gap on
            // each side, kept within the canvas width, and half the label height above and below y
            // = 0. With zero width it draws unclipped.
            18 -> {
                val drawScope = param as androidx.compose.ui.node.LayoutNodeDrawScope
                val paddingValues = state as androidx.compose.foundation.layout.PaddingValues
                val labelSize = ((receiver as g2.s_2).get() as androidx.compose.ui.geometry.Size).a
                val labelWidth = androidx.compose.ui.geometry.Size.d(labelSize)
                if (labelWidth > 0f) {
                    val gap = drawScope.toPx(OutlinedTextFieldInnerPadding)
                    val canvasScope = drawScope.i
                    val startPadding = drawScope.toPx(paddingValues.b(drawScope.layoutDirection))
                    val endPadding = drawScope.toPx(paddingValues.a(drawScope.layoutDirection))
                    val alignment = owner as androidx.compose.ui.Alignment.Horizontal
                    val roundedLabelWidth = labelWidth.roundToInt()
                    val availableWidth = (androidx.compose.ui.geometry.Size.d(canvasScope.e()) - startPadding - endPadding).roundToInt()
                    val layoutDirection = drawScope.layoutDirection
                    // The alignment places the rounded label width within the width left after
                    // both paddings, and startPadding is then added back.
                    val labelStart = (alignment as androidx.compose.ui.BiasAlignment.Horizontal).a(roundedLabelWidth, availableWidth, layoutDirection) + startPadding
                    val halfWidth = labelWidth / 2f
                    val labelCenter = labelStart + halfWidth
                    // labelCenter minus halfWidth equals labelStart, so left is labelStart minus
                    // gap. For example, label width 40, gap 4 and labelStart 16 give center 36,
                    // left 12 and right 60. A left below 0 is clamped to 0, and a right past the
                    // canvas width is clamped to it.
                    val rawLeft = labelCenter - halfWidth - gap
                    val left = if (rawLeft < 0f) 0f else rawLeft
                    val rawRight = labelCenter + halfWidth + gap
                    val canvasWidth = androidx.compose.ui.geometry.Size.d(canvasScope.e())
                    val right = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val labelHeight = androidx.compose.ui.geometry.Size.b(labelSize)
                    // The band is centred on y = 0, so a label 20 high gives top -10 and bottom
                    // 10.
                    val top = -labelHeight / 2f
                    val bottom = labelHeight / 2f
                    val drawContext = canvasScope.m
                    // previousSize is read before drawContext.l().g() and passed to s6.l_2.A in
                    // the finally block, so that call runs even when drawing throws.
                    val previousSize = drawContext.p()
                    drawContext.l().g()
                    try {
                        (drawContext.m as androidx.compose.ui.graphics.drawscope.DrawTransform).clipRect(left, top, right, bottom, 0)
                        drawScope.a()
                    } finally {
                        s6.l_2.A(drawContext, previousSize)
                    }
                } else {
                    drawScope.a()
                }
            }

            // Branch 19 passes an observer made from the function in state to the lifecycle of
            // receiver. It returns the d1.f_2 object holding owner's function, the lifecycle owner
            // and that observer.
            19 -> {
                val onEvent = state as kotlin.jvm.functions.Function1<*, *>
                val observer = b6.c_2(2, onEvent)
                val lifecycleOwner = receiver as androidx.lifecycle.LifecycleOwner
                lifecycleOwner.lifecycle.a(observer)
                val onDispose = owner as kotlin.jvm.functions.Function0<*>
                return d1.f_2(onDispose, lifecycleOwner, observer, 1)
            }
            // Branch 20 adds an AccessibilityAction under SemanticsActions.OnLongClick, labelled
            // with the string in receiver. Its action is built by r0.s_2 from the scope in state
            // and the TooltipState in owner.
            20 -> {
                val semantics = param as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                val label = receiver as String
                val action = r0.s_2(state as kotlinx.coroutines.CoroutineScope, owner as TooltipState)
                val key = androidx.compose.ui.semantics.SemanticsActions.OnLongClick
                val accessibilityAction = androidx.compose.ui.semantics.AccessibilityAction(label, action)
                (semantics as androidx.compose.ui.semantics.SemanticsConfiguration).l(key, accessibilityAction)
                return unit
            }
            // Branch 21, built by the DraggableAnchorsNode constructor below, places the child at
            // the node's offset along its orientation.
            21 -> {
                val scope = param as androidx.compose.ui.layout.Placeable.PlacementScope
                val node = receiver as androidx.compose.material3.internal.DraggableAnchorsNode
                val isLookingAhead = (owner as androidx.compose.ui.layout.MeasureScope).isLookingAhead
                val offsetState = node.state
                // During lookahead the offset comes from the derived state's value, converted with
                // offsetState.g().d. Otherwise offsetState.k() supplies it.
                val offset = (if (isLookingAhead) {
                    val converter = offsetState.g()
                    val currentValue = (offsetState.j as androidx.compose.runtime.DerivedSnapshotState<*>).value
                    converter.d(currentValue)
                } else {
                    offsetState.k()
                })
                val orientation = node.orientation
                // Only the axis of the orientation gets the offset: Horizontal with 120f gives
                // (120f, 0f), and Vertical gives (0f, 120f).
                val offsetX = if (orientation == androidx.compose.foundation.gestures.Orientation.Horizontal) offset else 0f
                val offsetY = if (orientation != androidx.compose.foundation.gestures.Orientation.Vertical) 0f else offset
                val placement = r0.g0_2(state as androidx.compose.ui.layout.Placeable, offsetX, offsetY)
                // scope.a is set to true only for the placement call and back to false after it.
                scope.a = true
                placement.invoke(scope)
                scope.a = false
                return unit
            }
            // Branch 22 removes the pre-draw listener in owner. A ViewTreeObserver that is no
            // longer alive throws IllegalStateException when used, so in that case the listener is
            // removed from the current observer of target.a instead.
            22 -> {
                val target = receiver as coil.size.ViewSizeResolver
                val observer = state as ViewTreeObserver
                val listener = owner as ViewTreeObserver.OnPreDrawListener
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    target.a.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            // Branch 23 returns the d1.f_2 object built from the list in receiver, the value in
            // state and the scope in owner, with 2 as last argument. param is not read.
            23 -> {
                val scope = receiver as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
                val key = owner as androidx.compose.animation.AnimatedContentTransitionScopeImpl<*>
                return d1.f_2(scope, state, key, 2)
            }
            // Branches 24 to 27 run the private helpers above with the same param.
            24 -> return applyGraphicsLayer(param)
            25 -> return resolveOffset(param)
            26 -> return commitChangedValue(param)
            27 -> return observeFragmentLifecycle(param)
            else -> {
                // Every branch value without its own body ends here. It scrolls by param through
                // the ContentInViewNode's scrolling logic and ends the Job in state when less than
                // the requested distance was consumed.
                val floatValue = (param as Number).toFloat()
                val scrollNode = receiver as androidx.compose.foundation.gestures.ContentInViewNode
                // With reverseDirection false, a request of 10 becomes -10. Multiplying consumed
                // by direction again restores param's sign, so the two are comparable.
                val direction = if (scrollNode.reverseDirection) 1.0f else -1.0f
                val scaled = direction * floatValue
                val scrollLogic = scrollNode.scrollingLogic
                val scrollScope = owner as x.z1_2
                val delta = scrollLogic.d(scrollLogic.g(scaled))
                val logic = scrollScope.a
                // The request passes through scrollLogic.g and d, then ScrollingLogic.a on the
                // logic from owner's scope, then d and f. Only that result times direction is
                // used.
                val consumed = scrollLogic.f(scrollLogic.d(androidx.compose.foundation.gestures.ScrollingLogic.a(logic, logic.j, delta, 1))) * direction
                // Absolute values are compared, so the direction does not matter. For example, 10
                // requested and 6 consumed cancels the job with a CancellationException from
                // kotlinx.coroutines.CancellationException.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    val job = state as kotlinx.coroutines.Job
                    // The message carries both numbers, for example "(6.0 < 10.0)", and the
                    // exception has no cause.
                    val cancellation = kotlinx.coroutines.CancellationException("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")", null)
                    job.c(cancellation)
                }
                return unit
            }
        }

        // Reached by branches 11, 12, 17, 18 and 22, which have no return of their own.
        return unit
    }

    /**
     * General constructor. Its parameter order (receiver, state, owner, branch) differs from the
     * field order, and super(1) gives Lambda an arity of one.
     */
    constructor(receiver: Any?, state: Any?, owner: Any?, branch: Int) : super(1) {
        this.branch = branch
        this.receiver = receiver
        this.state = state
        this.owner = owner
    }

    /**
     * Fixes branch 1 and puts each argument in the slot branch 1 casts: node in receiver,
     * measureScope in owner and placeable in state.
     */
    constructor(node: androidx.compose.foundation.layout.OffsetPxNode, measureScope: androidx.compose.ui.layout.MeasureScope, placeable: androidx.compose.ui.layout.Placeable) : super(1) {
        branch = 1
        this.receiver = node
        this.owner = measureScope
        this.state = placeable
    }

    /**
     * Fixes branch 21, with the same slot layout as the OffsetPxNode constructor.
     */
    constructor(measureScope: androidx.compose.ui.layout.MeasureScope, node: androidx.compose.material3.internal.DraggableAnchorsNode, placeable: androidx.compose.ui.layout.Placeable) : super(1) {
        branch = 21
        this.owner = measureScope
        this.receiver = node
        this.state = placeable
    }

    /**
     * Fixes branch 14. onFound is cast to Lambda, so a Function1 that is not a Lambda subclass
     * throws ClassCastException here rather than in invoke.
     */
    constructor(target: androidx.compose.ui.focus.FocusTargetNode, focusOwner: androidx.compose.ui.focus.FocusOwnerImpl, onFound: kotlin.jvm.functions.Function1<*, *>) : super(1) {
        branch = 14
        this.receiver = target
        this.state = focusOwner
        this.owner = onFound as Lambda<*>
    }
}

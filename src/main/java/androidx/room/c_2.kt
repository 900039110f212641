/*
 * Packs many small one-argument callbacks into one class. The integer i picks a branch in invoke,
 * and m and p hold the two objects that branch captured; they are cast back to their expected
 * types on every call. The branches register or remove listeners (window insets, component
 * callbacks, frame callbacks, input sessions), build grid constraints, place children in layout,
 * merge HTTP headers, handle key events and restyle text links. Several registering branches
 * return a DisposeHandle built from a kind number and the same two objects. If i is paired with
 * the wrong m or p, the cast fails with ClassCastException.
 */
package androidx.room

import android.content.Context
import android.graphics.Matrix
import android.os.CancellationSignal
import android.view.Choreographer
import android.view.View
import androidx.lifecycle.Lifecycle
import app.text.DispatchLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.constraintlayout.compose.Measurer
import constraints.FrameLayerBlock
import io.ktor.http.content.OutgoingContent
import draw.LayerNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusOwnerImpl
import foundation.CaptureLambda
import foundation.DisposeHandle
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.constraintlayout.core.state.WidgetFrame
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import graphics.LayerHolder
import graphics.LayerModifierNode
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.Job
import key.KeyEvents
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import io.ktor.client.plugins.logging.HttpClientCallLogger
import androidx.compose.ui.node.LayoutNode
import java.lang.ref.WeakReference
import androidx.compose.ui.platform.AndroidUiFrameClock
import android.content.ComponentCallbacks2
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import android.view.Choreographer.FrameCallback
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.WrappedComposition
import androidx.compose.ui.platform.AndroidComposeView.ViewTreeOwners
import androidx.compose.ui.platform.InputMethodSession
import platform.ToggleObserver
import popup.NoOpDispose
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import support.OutlineShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult
import textfield.FieldHelpers
import textfield.FieldLambda
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextAnnotatorScope
import androidx.compose.foundation.text.LinksTextMeasurePolicy
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.ui.text.input.NullableInputConnectionWrapperApi21
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.ViewCompat
import androidx.constraintlayout.core.widgets.ConstraintWidget

/**
 * All three fields are vals, so an instance runs the same branch on every call. m and p may be
 * null only where a branch casts them to a nullable type, as branch 25 does.
 */
class c_2(
    @JvmField val i: Int,
    @JvmField val m: Any?,
    @JvmField val p: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the link-styling variant. The range goes into m and the observer into p, matching the
     * casts in branch 23.
     */
    constructor(holder: TextLinkScope, range: AnnotatedString.Range<*>, state: LinkStateInteractionSourceObserver) : this(23, range, state)

    /**
     * Each branch from 0 to 28 returns from inside the when. Any other i falls through to the
     * placement code after it. The expected type of value differs per branch, from a
     * HeadersBuilder to a PlacementScope.
     */
    override fun invoke(value: Any?): Any? {
        when (i) {
            // Cancels the signal first and then the Job with no cause, so both sides of the
            // operation are stopped by one call.
            0 -> {
                (m as CancellationSignal).cancel()
                (p as Job).cancel(null)
                return Unit
            }

            // Shares one insets listener among all users of a holder. attachCount records how many
            // callers have attached, and the listener is installed on the view only when the count
            // is still 0.
            1 -> {
                val holder = m as WindowInsetsHolder
                val view = p as View
                val listener = holder.insetsListener
                // Because installing happens only at zero, the second and later callers do not add
                // the same listener to the view's attach-state listeners again.
                if (holder.attachCount == 0) {
                    val propertyMap = ViewCompat.propertyMap
                    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
                    if (view.isAttachedToWindow) {
                        // Insets are requested only when the view is already attached, so the
                        // newly set listener gets current insets without waiting for a change.
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewCompat.setWindowInsetsAnimationCallback(view, listener)
                }
                // The count goes up on every call, including the first: after two calls it is 2.
                holder.attachCount++
                return DisposeHandle(0, holder, view)
            }

            // Copies the given headers first and then the content's own headers. appendAll adds
            // values rather than replacing them, so a name present in both keeps both values.
            2 -> {
                val builder = value as HeadersBuilder
                builder.appendAll(m as Headers)
                builder.appendAll((p as OutgoingContent).headers())
                return Unit
            }

            // Turns a line index into one (item index, Constraints) pair per item in that line.
            // Items are numbered upward from the line's first item, and each gets Constraints made
            // from b called with the running offset and that item's span. For spans [1, 2, 1]
            // starting at item 10, the calls are item 10 with (0, 1), item 11 with (1, 2) and item
            // 12 with (3, 1).
            3 -> {
                val result = value as Number
                val num = result.toInt()
                val line = (m as LazyGridSpanLayoutProvider).lineConfiguration(num)
                var itemIndex = line.firstItemIndex
                val spans = line.spans
                // Capacity equals the span count, since exactly one pair is added per span.
                val list4 = ArrayList<Pair<Int, Constraints>>(spans.size)
                val constraintsSource = p as androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
                var offset = 0
                var index = 0
                val size = (spans as Collection<*>).size
                while (index < size) {
                    // The span is read from packedValue as an Int and added to offset only after
                    // use, so offset is always the sum of the earlier spans in the line.
                    val span = (spans[index] as GridItemSpan).packedValue.toInt()
                    list4.add(Pair(itemIndex, Constraints(constraintsSource.b(offset, span))))
                    itemIndex++
                    offset += span
                    index++
                }
                return list4
            }

            // Measures one item on its own. The object in field e is cast to the span provider to
            // get the item's span, b is called with offset 0 and that span, and the item is
            // measured with the provider's spacing.
            4 -> {
                val result = value as Number
                val num2 = result.toInt()
                val constraintsSource = m as androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
                val info = constraintsSource.e as LazyGridSpanLayoutProvider
                val itemsCount = info.slotCount
                val size = info.spanOf(num2)
                val constraints = constraintsSource.b(0, size)
                val rule = p as LazyGridMeasuredItemProvider
                return rule.measure(num2, 0, size, rule.spacing, constraints)
            }

            // Builds a LazySaveableStateHolder, passing value, a map, between the registry and the
            // wrapped holder.
            5 -> {
                val entries = value as Map<*, *>
                val registry = m as SaveableStateRegistry
                val entry = p as SaveableStateHolder
                return LazySaveableStateHolder(registry, entries, entry)
            }

            // Adds p to the holder's active keys and returns a kind-2 DisposeHandle carrying the
            // same holder and key.
            6 -> {
                val holder = m as LazySaveableStateHolder
                val keys = holder.activeKeys
                val key = p
                keys.add(key)
                return DisposeHandle(2, holder, key)
            }

            // Places the placeable at the origin inside a layer. layerBlock is read at placement
            // time, so the node's current block is used.
            7 -> {
                (value as Placeable.PlacementScope).placeWithLayer(m as Placeable, 0, 0, (p as LayerNode).layerBlock)
                return Unit
            }

            // Registers the callbacks on the application context, not on the given context. The
            // returned kind-3 handle keeps the given context and the callbacks.
            8 -> {
                val action = m as Context
                val context2 = action.applicationContext
                val owner = p as ComponentCallbacks2
                context2.registerComponentCallbacks(owner)
                return DisposeHandle(3, action, owner)
            }

            // Same registration as branch 8, but the returned handle uses kind 4.
            9 -> {
                val action = m as Context
                val context3 = action.applicationContext
                val owner2 = p as ComponentCallbacks2
                context3.registerComponentCallbacks(owner2)
                return DisposeHandle(4, action, owner2)
            }

            // Creates a new input method session for the request. The second argument is a
            // DispatchLambda built from 13 and this session.
            10 -> {
                val request = m as PlatformTextInputMethodRequest
                val receiver = p as AndroidPlatformTextInputSession
                val callable = DispatchLambda(13, receiver)
                return InputMethodSession(request, callable)
            }

            // Tears down an input session. Under the session's lock it marks the session disposed,
            // closes each live connection and clears the list; after that it clears the service's
            // current session and stops platform input.
            11 -> {
                val job = m as InputMethodSession
                // Setting disposed and clearing the connections happen under one lock hold, so
                // code that takes the same lock sees either both done or neither.
                synchronized(job.lock) {
                    job.disposed = true
                    val holder = job.connections
                    val items = holder.content
                    val count = holder.size
                    var index = 0
                    while (index < count) {
                        // Connections are held weakly. An entry whose target was collected yields
                        // null and is skipped, as is a connection whose session is already null.
                        val connection = (items[index] as WeakReference<*>).get() as NullableInputConnectionWrapperApi21?
                        if (connection != null) {
                            val session = connection.session
                            if (session != null) {
                                connection.close(session)
                                // Nulling the session after closing means a connection listed
                                // twice is closed only once.
                                connection.session = null
                            }
                        }
                        index++
                    }
                    job.connections.clear()
                }
                // These two steps run after the lock is released.
                val service = (p as AndroidPlatformTextInputSession).inputService
                service.currentSession.set(null)
                service.platform.stopInput()
                return Unit
            }

            // Removes a queued frame callback from the dispatcher's pending list under its lock,
            // so a callback that is queued but has not yet run is dropped.
            12 -> {
                val registry = m as AndroidUiDispatcher
                val callback = p as Choreographer.FrameCallback
                synchronized(registry.lock) {
                    registry.pendingCallbacks.remove(callback)
                }
                return Unit
            }

            // Unregisters the callback directly from the clock's Choreographer.
            13 -> {
                ((m as AndroidUiFrameClock).choreographer as Choreographer).removeFrameCallback(p as Choreographer.FrameCallback)
                return Unit
            }

            // Applies new content to a WrappedComposition once view tree owners exist. Nothing
            // happens after the composition is disposed.
            14 -> {
                val owner = value as ViewTreeOwners
                val content = p as Function2<Any?, Any?, Any?>
                val observer = m as WrappedComposition
                if (!observer.disposed) {
                    val lifecycle2 = owner.lifecycleOwner.lifecycle
                    // lastContent is updated on both paths below.
                    observer.lastContent = content
                    // On the first call, the lifecycle is recorded and the composition registers
                    // as its observer without setting content here. On later calls, content is set
                    // at once, but only if the new owner's lifecycle is at least CREATED.
                    if (observer.lifecycle == null) {
                        observer.lifecycle = lifecycle2
                        lifecycle2.addObserver(observer)
                    } else if (lifecycle2.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        val composition = observer.original
                        val toggle = ToggleObserver(observer, content, 1)
                        composition.setContent(ComposableLambdaImpl(-2000640158, toggle, true))
                    }
                }
                return Unit
            }

            // Replaces the node's modifier with value followed by p, so p's elements come after
            // the incoming chain.
            15 -> {
                val chain = value as Modifier
                (m as LayoutNode).modifier = chain.then(p as Modifier)
                return Unit
            }

            // Appends the built text, with leading and trailing whitespace trimmed, plus one
            // newline to the logger's buffer, then flushes it.
            16 -> {
                val logger = m as HttpClientCallLogger
                val str4 = (p as StringBuilder).toString()
                logger.logBuffer.append(str4.trim()).append('\n')
                logger.flush()
                return Unit
            }

            // Installs the new position provider and recomputes the popup's position at once.
            // There is nothing to undo, so a NoOpDispose is returned.
            17 -> {
                val popup = m as PopupLayout
                popup.positionProvider = p as PopupPositionProvider
                popup.updatePosition()
                return NoOpDispose()
            }

            // Calls p with value only when value differs from the captured m, so an equal
            // TextFieldValue never reaches the callback.
            18 -> {
                val s3 = value as TextFieldValue
                if ((m as TextFieldValue) != s3) {
                    (p as (Any?) -> Any?).invoke(s3)
                }
                return Unit
            }

            // Consumes the event only when the field shows a selection, the key matches and
            // KeyEvents.typeOf returns 1. In that case the selection is cleared with select(null)
            // and true is returned; any other event returns false.
            19 -> {
                val event2 = (value as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                var handled = false
                // key code 4 is the back key
                if ((m as LegacyTextFieldState).handleState() == HandleState.Selection && event2.keyCode == 4 &&
                    KeyEvents.typeOf(event2) == 1
                ) {
                    (p as TextFieldSelectionManager).select(null)
                    handled = true
                }
                return handled
            }

            // Computes child placements from the current text layout, and a null result places
            // nothing. Each placeable goes to the offset its lambda returns, or to packed 0L,
            // which is (0, 0), when it has no lambda.
            20 -> {
                val result = value as Placeable.PlacementScope
                val list5 = FieldHelpers.resolvePlacements(m as List<*>, (p as LinksTextMeasurePolicy).textLayout)
                if (list5 != null) {
                    val size = list5.size
                    var index = 0
                    while (index < size) {
                        val pair = list5[index] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        val offset = pair.second as (() -> Any?)?
                        Placeable.PlacementScope.placeAtOffset(
                            result,
                            placeable,
                            if (offset != null) (offset.invoke() as IntOffset).packedValue else 0L,
                        )
                        index++
                    }
                }
                return Unit
            }

            // Only events that pass every device and type check are considered; all others return
            // false. The first four key matches move focus and return whether the move succeeded.
            // The fifth hides the software keyboard if there is one and returns true even when
            // there is none.
            21 -> {
                val str = (value as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val handler = m as FocusManager
                val device = str.device
                var handled = false
                if (device != null && device.supportsSource(513) && !device.isVirtual &&
                    KeyEvents.typeOf(str) == 2 && str.source != 257
                ) {
                    if (FieldHelpers.isKey(19, str)) {
                        handled = (handler as FocusOwnerImpl).moveFocus(5)
                    } else if (FieldHelpers.isKey(20, str)) {
                        handled = (handler as FocusOwnerImpl).moveFocus(6)
                    } else if (FieldHelpers.isKey(21, str)) {
                        handled = (handler as FocusOwnerImpl).moveFocus(3)
                    } else if (FieldHelpers.isKey(22, str)) {
                        handled = (handler as FocusOwnerImpl).moveFocus(4)
                    } else if (FieldHelpers.isKey(23, str)) {
                        val keyboard = (p as LegacyTextFieldState).keyboard
                        if (keyboard != null) {
                            (keyboard as SoftwareKeyboardController).hide()
                        }
                        handled = true
                    }
                }
                return handled
            }

            // Creates nothing else now and only returns a kind-5 DisposeHandle over the state and
            // the interaction source.
            22 -> {
                val scope = m as MutableState<*>
                val source = p as MutableInteractionSource
                return DisposeHandle(5, scope, source)
            }

            // Restyles one link according to its interaction flags: bit 1 selects the focused
            // style, bit 2 the hovered style and bit 4 the pressed style. Styles are merged in the
            // order base, focused, hovered, pressed, each onto the result so far, so a later state
            // wins where both set a property. With flags 5, the hovered step is skipped and the
            // result is base merged with focused, then with pressed.
            23 -> {
                val state = value as TextAnnotatorScope
                val flagsState = (p as LinkStateInteractionSourceObserver).flagsState
                val range = m as AnnotatedString.Range<*>
                val item = range.item
                val styles = (item as LinkAnnotation).styles()
                val baseStyle = styles?.style
                // currentFlags is read separately for each bit, so every test sees the state value
                // at the moment it is read.
                var focusedStyle = if ((flagsState.currentFlags() and 1) != 0) item.styles()?.focusedStyle else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle = if ((flagsState.currentFlags() and 2) != 0) item.styles()?.hoveredStyle else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                val pressedStyle = if ((flagsState.currentFlags() and 4) != 0) item.styles()?.pressedStyle else null
                // If no earlier style exists, the pressed style, which may be null, is used alone.
                val linkStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                // styleRef is shared with the CaptureLambda. Each range of a builder made from the
                // current text is passed through that lambda, and the range it returns replaces
                // the original.
                val styleRef = kotlin.jvm.internal.Ref.BooleanRef()
                val text = state.text
                val restyle = CaptureLambda(styleRef, range, linkStyle, 10)
                val builder = AnnotatedString.Builder(text)
                val ranges = builder.ranges
                val size2 = ranges.size
                var index = 0
                while (index < size2) {
                    val restyled = restyle.invoke((ranges[index] as AnnotatedString.Builder.MutableRange).toRange(Int.MIN_VALUE)) as AnnotatedString.Range<*>
                    ranges[index] = AnnotatedString.Builder.MutableRange(restyled.tag, restyled.start, restyled.end, restyled.item)
                    index++
                }
                // The rebuilt text replaces state.result on every call, even when no range
                // changed.
                state.result = builder.build()
                return Unit
            }

            // Clips the link's graphics layer to the path of its text. This happens only when
            // FieldLambda kind 2 returns true, a layout exists and the link has a visible range;
            // otherwise the layer is left unchanged.
            24 -> {
                val scope = value as GraphicsLayerScope
                val holder = m as TextLinkScope
                val annotation = p as AnnotatedString.Range<*>
                val outline: AndroidPath?
                if (FieldLambda(holder, 2).invoke() as Boolean) {
                    val layout = holder.layoutState.value as TextLayoutResult?
                    if (layout != null) {
                        val paragraphs = layout.multiParagraph
                        val visible = TextLinkScope.visibleRange(annotation, layout)
                        if (visible != null) {
                            val end = visible.end
                            val start = visible.start
                            outline = layout.pathForRange(start, end)
                            val startBox = layout.boundingBox(start)
                            val lastIndex = end - 1
                            val endBox = layout.boundingBox(lastIndex)
                            // When the first and last characters share a line, the left edge is
                            // the smaller of their two box lefts: 40 and 10 give 10. A range
                            // spanning lines uses 0.
                            val left = if (paragraphs.lineOf(start) == paragraphs.lineOf(lastIndex)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            val top = startBox.top
                            // packs (left, top) into one long and flips both sign bits, negating the offset
                            val offset = ((left.toRawBits().toLong() shl 32) or
                                (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                            // A matrix is created on first use and reset otherwise, before the
                            // translation is set.
                            val matrix = outline.matrix
                            if (matrix == null) {
                                outline.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            val translation = outline.matrix!!
                            // Unpacking gives (-left, -top), so left 10 and top 20 shift every
                            // point of the path by (-10, -20).
                            translation.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt()),
                            )
                            outline.path.transform(outline.matrix!!)
                        } else {
                            outline = null
                        }
                    } else {
                        outline = null
                    }
                } else {
                    outline = null
                }
                // The path becomes the layer shape through OutlineShape built from 17, and
                // clipping is turned on only when a path exists.
                if (outline != null) {
                    val shape = OutlineShape(17, outline)
                    scope.setShape(shape)
                    scope.setClip(true)
                }
                return Unit
            }

            // Places fixed children at their stored offsets first, then deferred children at the
            // offsets their lambdas return, or at the origin when a lambda is absent. A null list
            // is skipped.
            25 -> {
                val result2 = value as Placeable.PlacementScope
                val fixed = m as List<*>?
                if (fixed != null) {
                    val size5 = (fixed as Collection<*>).size
                    for (index in 0 until size5) {
                        val pair = fixed[index] as Pair<*, *>
                        Placeable.PlacementScope.placeAtOffset(result2, pair.first as Placeable, (pair.second as IntOffset).packedValue)
                    }
                }
                val deferred = p as List<*>?
                if (deferred != null) {
                    val size6 = (deferred as Collection<*>).size
                    var index = 0
                    while (index < size6) {
                        val pair = deferred[index] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        val offset = pair.second as (() -> Any?)?
                        Placeable.PlacementScope.placeAtOffset(
                            result2,
                            placeable,
                            if (offset != null) (offset.invoke() as IntOffset).packedValue else 0L,
                        )
                        index++
                    }
                }
                return Unit
            }

            // Places constraint-layout children at positions taken from cached widget frames.
            26 -> {
                val result3 = value as Placeable.PlacementScope
                val measurer = m as Measurer
                val measurables = p as List<*>
                val placeables = measurer.placeables
                val frames = measurer.frameCache
                // The frame cache is filled only when empty, from root children whose tag is a
                // Measurable. Others are skipped. When a widget has a source, its position and
                // frame are copied first.
                if (frames.isEmpty()) {
                    val children = measurer.root.children
                    val count = children.size
                    var index = 0
                    while (index < count) {
                        val child = children[index]
                        index++
                        val widget = child as ConstraintWidget
                        val tag = widget.companionTag
                        if (tag !is Measurable) {
                            continue
                        }
                        val frame = widget.frame
                        val source = frame.widget
                        if (source != null) {
                            frame.left = source.left()
                            frame.top = source.top()
                            source.left()
                            source.top()
                            frame.copyFrom(source.frame)
                        }
                        // Each frame is copied into a new WidgetFrame, so later changes to the
                        // widget's frame do not alter the cache.
                        frames[tag] = WidgetFrame(frame)
                    }
                }
                // Walks the measurables in order and stops at the first one with no cached frame,
                // so every child after it is also left unplaced.
                val lastIndex = measurables.size - 1
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        val next = index + 1
                        val measurable = measurables[index] as Measurable
                        val frame = frames[measurable] as WidgetFrame? ?: break
                        // these checks are constant, so the first branch always runs
                        if (Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN() &&
                            Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN() &&
                            Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                        ) {
                            val left = (frames[measurable] as WidgetFrame?)!!.left
                            val top = (frames[measurable] as WidgetFrame?)!!.top
                            // A measurable that has a frame but no placeable is skipped without
                            // ending the loop.
                            val placeable = placeables[measurable] as Placeable?
                            if (placeable != null) {
                                Placeable.PlacementScope.placeAtOffset(result3, placeable, androidx.compose.ui.unit.IntOffset(left, top))
                            }
                        } else {
                            val layerBlock = FrameLayerBlock(frame)
                            val left = (frames[measurable] as WidgetFrame?)!!.left
                            val top = (frames[measurable] as WidgetFrame?)!!.top
                            val zIndex = if (Float.NaN.isNaN()) 0.0f else Float.NaN
                            val placeable = placeables[measurable] as Placeable?
                            if (placeable != null) {
                                result3.placeWithLayer(placeable, left, top, zIndex, layerBlock)
                            }
                        }
                        if (next > lastIndex) {
                            break
                        }
                        index = next
                    }
                }
                return Unit
            }

            // Serves as a regex replacement callback. It records the first match's start in m, but
            // only while m is still -1, and the latest match's exclusive end in p, then replaces
            // the match with an empty string. For matches at 2..4 and 7..9, m ends as 2 and p as
            // 10.
            27 -> {
                val match = value as MatchResult
                val firstIndex = m as kotlin.jvm.internal.Ref.IntRef
                if (firstIndex.element == -1) {
                    firstIndex.element = match.range.first
                }
                (p as kotlin.jvm.internal.Ref.IntRef).element = match.range.last + 1
                return ""
            }

            // Same placement as the fall-through path below, but the layer block comes from a
            // LayerHolder.
            28 -> {
                val result6 = value as Placeable.PlacementScope
                Placeable.PlacementScope.placeWithDefaults(result6, m as Placeable, 0, 0, (p as LayerHolder).layerBlock, 4)
                return Unit
            }
        }
        // Reached only when i is outside 0..28. It places m at the origin with the node's current
        // layerBlock.
        val result4 = value as Placeable.PlacementScope
        Placeable.PlacementScope.placeWithDefaults(result4, m as Placeable, 0, 0, (p as LayerModifierNode).layerBlock, 4)
        return Unit
    }
}

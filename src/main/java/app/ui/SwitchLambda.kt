/*
 * Bundles many unrelated zero-argument callbacks into one function object. The constructor stores
 * a case index and two captured values, and invoke switches on the index, casts target and arg to
 * the types that branch expects, and runs that branch. Branches share no state with each other;
 * each touches only its own two captured values and returns Unit, a boolean, a string or a
 * computed object. A caller must pair each caseIndex with target and arg of the matching types, or
 * the casts throw when invoke runs. Any index outside 0 to 28 falls through to the final branch.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.q_2
import androidx.lifecycle.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlin.collections.EmptyMap
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.ui.node.LayoutNode.UsageByParent
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import f2.n0_2
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.node.LayoutNodeLayoutDelegate.LookaheadPassDelegate
import androidx.compose.ui.node.PlaceableResult
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.TailModifierNode
import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.platform.AndroidComposeView
import android.view.View.OnAttachStateChangeListener
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import androidx.compose.foundation.text.TextAnnotatorScope
import androidx.compose.foundation.text.TextLinkScope
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.ui.focus.FocusTargetNode
import app.lambda2.d2_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.compose.ui.o3_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.FadeInFadeOutState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.MutableState
import com.nostra13.universalimageloader.core.ImageLoader

// Zero-argument function that runs one of several closures, selected by caseIndex,
// over the two captured values.
class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Ignores the text link scope argument and always builds case 15, with the annotation range as
     * target and the URI handler as arg, so invoking the result tries to open that range's URL
     * link.
     */
    constructor(layoutResultHolder: TextLinkScope?, annotation: androidx.compose.ui.text.AnnotatedString.Range<*>, uriHandler: AndroidUriHandler) : this(15, annotation, uriHandler)

    /**
     * The casts happen only here, not at construction, so a mismatched target or arg goes
     * unnoticed until the first invocation, which then throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val holder = target as d_2
                val source = arg as ImageLoader
                // holder.a runs only while holder.b is null, so once it has produced a non-null
                // value, later invocations leave holder.b untouched and do nothing.
                if (holder.b == null) {
                    holder.b = holder.a(source)
                }
                Unit
            }
            1 -> {
                val context = target as CoroutineContext
                // The outgoing content is wrapped into a u_2 block, which is handed with
                // GlobalScope and the captured context to a.a_2.M; the branch returns the m member
                // of that call's result.
                val block = u_2(arg as io.ktor.http.content.OutgoingContent, null, 4)
                a.a_2.M(GlobalScope, context, false, block).m
            }
            2 -> {
                // The derived state is read at invocation time, so each call builds a fresh item
                // provider from the current interval content and from the range currently held in
                // owner.d.f.
                val value = (target as androidx.compose.runtime.DerivedSnapshotState<*>).value as LazyGridIntervalContent
                val owner = arg as LazyGridState
                val content = androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(owner.d.f.value as kotlin.ranges.IntRange, value)
                LazyGridItemProviderImpl(owner, value, content)
            }
            // The new holder starts from an empty map of restored values and is tied to the given
            // registry and the given parent holder.
            3 -> LazySaveableStateHolder(target as androidx.compose.runtime.saveable.SaveableStateRegistry, EmptyMap, arg as androidx.compose.runtime.saveable.SaveableStateHolderImpl)
            4 -> {
                val nodeChain = (target as LayoutNode).nodes
                val ref = arg as Ref.ObjectRef<Any?>
                // The whole walk is skipped unless the node in nodeChain.f has the bit with value
                // 8 set in t_3; each node visited later is tested for the same bit in its p field.
                if (((nodeChain.f as Modifier.Node).t_3 and 8) != 0) {
                    // Walking starts at the tail node and follows u_3 links, so nodes are visited
                    // from the tail end of the chain.
                    var node: Modifier.Node? = nodeChain.e as TailModifierNode
                    while (node != null) {
                        if ((node.p and 8) != 0) {
                            // For each matching chain node, a worklist walk visits the node itself
                            // and, for delegating nodes, their matching delegates. The stack is
                            // created only when some node has two or more matching delegates.
                            var current: Modifier.Node? = node
                            var stack: androidx.compose.runtime.collection.MutableVector<Modifier.Node>? = null
                            while (current != null) {
                                if (current is SemanticsModifierNode) {
                                    // Clearing descendant semantics replaces ref.element with a
                                    // fresh configuration and sets its t flag, so this node and
                                    // the nodes visited after it write into the new configuration,
                                    // not the one built up so far.
                                    if (current.shouldClearDescendantSemantics) {
                                        val configuration = androidx.compose.ui.semantics.SemanticsConfiguration()
                                        ref.element = configuration
                                        configuration.t = true
                                    }
                                    // Merging sets p on whatever configuration ref holds now;
                                    // ref.element must already hold a configuration here, or the
                                    // cast fails.
                                    if (current.shouldMergeDescendantSemantics) {
                                        (ref.element as androidx.compose.ui.semantics.SemanticsConfiguration).p = true
                                    }
                                    // Each semantics node passes the configuration that is current
                                    // at its turn to t0, so the walk order decides which
                                    // configuration a node writes into.
                                    current.t0(ref.element as SemanticsPropertyReceiver)
                                } else if ((current.p and 8) != 0 && current is DelegatingNode) {
                                    var child: Modifier.Node? = current.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.p and 8) != 0) {
                                            // Example: delegates A (matches), B (no match), C
                                            // (matches). A becomes current. On C, the count
                                            // reaches 2, so A is pushed and cleared, and C is
                                            // pushed too. After the delegate loop, the walk
                                            // continues from the stack.
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (current != null) {
                                                    stack.c(current)
                                                    current = null
                                                }
                                                stack.c(child)
                                            }
                                        }
                                        child = child.v_3
                                    }
                                    // With exactly one matching delegate, the walk moves straight
                                    // to it and skips the pop, so no stack is allocated for a
                                    // simple delegate chain.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Otherwise the next node comes from the pushed worklist; the
                                // inner loop ends once current is null.
                                current = stack.pop()
                            }
                        }
                        node = node.u_3
                    }
                }
                Unit
            }
            5 -> {
                // The ruler callback runs only when the measure result supplies one; it receives
                // n0_2 built from the lookahead placeable.
                val callback = (target as PlaceableResult).result.rulers
                if (callback != null) {
                    val lookahead = arg as LookaheadCapablePlaceable
                    callback.invoke(n0_2(lookahead))
                }
                Unit
            }
            6 -> {
                // Placement pass in a fixed order: reset the counters and flags of each child, run
                // placeChildren from arg, then compare the results with the saved values.
                val measureDelegate = target as LookaheadPassDelegate
                val layoutDelegate = measureDelegate.v
                layoutDelegate.h = 0
                val children = layoutDelegate.a.z()
                val childArray = children.i
                val childCount = children.p
                for (index in 0 until childCount) {
                    // Each child's y is saved into x and set to Int.MAX_VALUE, the value tested
                    // after placement. InLayoutBlock usage is demoted to NotUsed before placement
                    // runs.
                    val child = (childArray[index] as LayoutNode).layoutDelegate.q!!
                    child.x = child.y
                    child.y = Int.MAX_VALUE
                    if (child.z == UsageByParent.InLayoutBlock) {
                        child.z = UsageByParent.NotUsed
                    }
                }
                val layoutNode = layoutDelegate.a
                val resetChildren = layoutNode.z()
                val resetArray = resetChildren.i
                val resetCount = resetChildren.p
                for (index in 0 until resetCount) {
                    val child = (resetArray[index] as LayoutNode).layoutDelegate.q!!
                    // Clearing d on every child before placement means that, after placeChildren,
                    // d is true only for children where it was set again during this pass.
                    child.alignmentLines.d = false
                }
                // The lookahead's x flag is copied to every child's lookahead delegate only around
                // placeChildren, and the next block sets those flags back to false.
                val lookahead = measureDelegate.f().c0
                if (lookahead != null) {
                    val placingForAlignment = lookahead.x
                    val collection = layoutNode.p()
                    val size = collection.size
                    for (index in 0 until size) {
                        val childLookahead = ((collection[index] as LayoutNode).nodes.d as NodeCoordinator).lookaheadDelegate
                        if (childLookahead != null) {
                            childLookahead.x = placingForAlignment
                        }
                    }
                }
                (arg as LookaheadDelegate).measureResult.placeChildren()
                // c0 is read again here rather than reusing the earlier value, so the reset
                // depends on whether a lookahead exists after placement.
                if (measureDelegate.f().c0 != null) {
                    val collection = layoutNode.p()
                    val size = collection.size
                    for (index in 0 until size) {
                        val childLookahead = ((collection[index] as LayoutNode).nodes.d as NodeCoordinator).lookaheadDelegate
                        if (childLookahead != null) {
                            childLookahead.x = false
                        }
                    }
                }
                val placedChildren = layoutNode.z()
                val placedArray = placedChildren.i
                val placedCount = placedChildren.p
                for (index in 0 until placedCount) {
                    val child = (placedArray[index] as LayoutNode).layoutDelegate.q!!
                    val previousOrder = child.x
                    val currentOrder = child.y
                    // Example: a child with x = 3 whose y is still Int.MAX_VALUE after placement
                    // gets x0(true). A child with x and y both Int.MAX_VALUE, meaning it was also
                    // left at that value last pass, is skipped.
                    if (previousOrder != currentOrder && currentOrder == Int.MAX_VALUE) {
                        child.x0(true)
                    }
                }
                val alignedChildren = layoutNode.z()
                val alignedArray = alignedChildren.i
                val alignedCount = alignedChildren.p
                for (index in 0 until alignedCount) {
                    val child = (alignedArray[index] as LayoutNode).layoutDelegate.q!!
                    val alignmentLines = child.alignmentLines
                    // e receives d as it stands after placement, which is the value recorded for
                    // this pass.
                    alignmentLines.e = alignmentLines.d
                }
                Unit
            }
            // Forwards the key event to the view's static helper h and returns whatever it
            // returns.
            7 -> AndroidComposeView.h(target as AndroidComposeView, arg as KeyEvent)
            8 -> {
                val composeView = target as AndroidComposeView
                // Same pattern as case 7, but helper g takes the motion event first and the view
                // second.
                AndroidComposeView.g(arg as MotionEvent, composeView)
            }
            9 -> {
                val composeView = target as AndroidComposeView
                val handler: ViewGroup = composeView.`getAndroidViewsHandler$ui_release`()
                val holder = arg as ViewFactoryHolder
                // removeViewInLayout detaches the holder without requesting a new layout.
                handler.removeViewInLayout(holder)
                // The holder-to-node entry is removed first, and the node it returns is used as
                // the key to remove the node-to-holder entry, so both maps lose the pair together.
                composeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                    .remove(composeView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder))
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which puts the detached holder back
                // to the default accessibility importance.
                holder.setImportantForAccessibility(0)
                Unit
            }
            10 -> {
                val delegate = arg as androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
                val scrollObservation = target as ScrollObservationScope
                val horizontal = scrollObservation.u
                val vertical = scrollObservation.v
                val oldX = scrollObservation.p
                val oldY = scrollObservation.t
                // Each axis delta is the provider's current value minus the last recorded one. An
                // axis with no provider or no recorded value counts as 0. Example: recorded p =
                // 100f and current 130f give deltaX = 30f.
                val deltaX = if (horizontal != null && oldX != null)
                    ((horizontal.a as () -> Any?).invoke() as Number).toFloat() - oldX else 0.0f
                val deltaY = if (vertical != null && oldY != null)
                    ((vertical.a as () -> Any?).invoke() as Number).toFloat() - oldY else 0.0f
                // Node info is refreshed only when at least one axis actually moved since the last
                // invocation.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val virtualId = delegate.q(scrollObservation.i)
                    // The nodes under ids k and l have their kept info objects m and n refreshed.
                    // An IllegalStateException while doing so is caught, and the branch goes on
                    // with the next step.
                    val focusedNode = delegate.j().b(delegate.k) as SemanticsNodeWithAdjustedBounds?
                    if (focusedNode != null) {
                        try {
                            val focusedInfo = delegate.m
                            if (focusedInfo != null) {
                                focusedInfo.i(delegate.b(focusedNode))
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    val hoveredNode = delegate.j().b(delegate.l) as SemanticsNodeWithAdjustedBounds?
                    if (hoveredNode != null) {
                        try {
                            val hoveredInfo = delegate.n
                            if (hoveredInfo != null) {
                                hoveredInfo.i(delegate.b(hoveredNode))
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    delegate.a.invalidate()
                    // For the scrolled node, the axis providers are stored under its virtual id in
                    // the p and q maps, and m is called with its layout node. This happens only if
                    // the node, its semantics node and its layout node all exist.
                    val scrolledNode = delegate.j().b(virtualId) as SemanticsNodeWithAdjustedBounds?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    delegate.p.h(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.q.h(virtualId, vertical)
                                }
                                delegate.m(layoutNode)
                            }
                        }
                    }
                }
                // Current positions are recorded even when nothing moved, so the next invocation
                // measures deltas against this call's values.
                if (horizontal != null) {
                    scrollObservation.p = (horizontal.a as () -> Any?).invoke() as Float?
                }
                if (vertical != null) {
                    scrollObservation.t = (vertical.a as () -> Any?).invoke() as Float?
                }
                Unit
            }
            // Cases 11 and 12 are teardown steps: each removes a listener or observer from the
            // captured view or lifecycle.
            11 -> {
                (target as androidx.compose.ui.platform.AbstractComposeView).removeOnAttachStateChangeListener(arg as OnAttachStateChangeListener)
                Unit
            }
            12 -> {
                (target as androidx.lifecycle.Lifecycle).removeObserver(arg as androidx.lifecycle.LifecycleObserver)
                Unit
            }
            13 -> {
                val newValue = target as androidx.compose.ui.text.input.TextFieldValue
                val selection = newValue.b
                val state = arg as MutableState<Any?>
                // The state is written only when TextRange.a does not return true for the two b
                // values, or when the c values differ. An equal value therefore causes no state
                // write.
                if (!androidx.compose.ui.text.TextRange.a(selection, (state.value as androidx.compose.ui.text.input.TextFieldValue).b) || newValue.c != (state.value as androidx.compose.ui.text.input.TextFieldValue).c) {
                    state.value = newValue
                }
                Unit
            }
            14 -> {
                val layoutResultHolder = target as TextLinkScope?
                var text: AnnotatedString?
                if (layoutResultHolder != null) {
                    // With no transforms, b is used as is. Otherwise each transform runs in list
                    // order on a TextAnnotatorScope seeded with b, and the scope's b becomes the
                    // result.
                    val transforms = layoutResultHolder.c
                    if (transforms.isEmpty()) {
                        text = layoutResultHolder.b
                    } else {
                        val builder = TextAnnotatorScope(layoutResultHolder.b)
                        val size = transforms.size
                        for (index in 0 until size) {
                            (transforms[index] as (TextAnnotatorScope) -> Any?).invoke(builder)
                        }
                        text = builder.b
                    }
                    // The result is written back into the holder's b, so the next invocation
                    // starts from the text produced here.
                    layoutResultHolder.b = text
                    if (text != null) {
                        return text
                    }
                }
                // arg is the fallback when the holder is null or produces null text, and may
                // itself be null.
                text = arg as AnnotatedString?
                text
            }
            15 -> {
                // The range's item must be a LinkAnnotation, or the cast throws. Only Url links
                // open anything; other link kinds return Unit without acting.
                val annotation = (target as androidx.compose.ui.text.AnnotatedString.Range<*>).a as androidx.compose.ui.text.LinkAnnotation
                val uriHandler = arg as AndroidUriHandler
                if (annotation is androidx.compose.ui.text.LinkAnnotation.Url) {
                    try {
                        val url = annotation.a
                        try {
                            // A missing activity becomes an IllegalArgumentException that names
                            // the URL. The outer catch absorbs it, so a failed open returns Unit
                            // like a successful one.
                            uriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                Unit
            }
            16 -> {
                // The state must hold a non-null Boolean, or the cast fails. The inline constraint
                // set is marked dirty right after the flip.
                val booleanState = target as MutableState<Any?>
                booleanState.value = !(booleanState.value as Boolean)
                (arg as androidx.constraintlayout.compose.ConstraintSetForInlineDsl).knownDirty = true
                Unit
            }
            // Runs the node's cache-draw block with the given scope as its argument.
            17 -> {
                (target as androidx.compose.ui.draw.CacheDrawModifierNodeImpl).block.invoke(arg as androidx.compose.ui.draw.CacheDrawScope)
                Unit
            }
            18 -> {
                // Bounds from the optional provider win. The coordinator is used only when the
                // provider is absent or returns null.
                val boundsProvider = target as (() -> Any?)?
                if (boundsProvider != null) {
                    val bounds = boundsProvider.invoke() as androidx.compose.ui.geometry.Rect?
                    if (bounds != null) {
                        return bounds
                    }
                }
                var result: Any? = null
                var coordinator: NodeCoordinator? = arg as NodeCoordinator
                // A coordinator whose tail.isAttached is false yields null instead of bounds.
                if (!coordinator.tail.isAttached) {
                    coordinator = null
                }
                if (coordinator != null) {
                    // Fallback bounds are a rect at offset zero, sized from the coordinator's p.
                    result = androidx.compose.ui.geometry.Rect(0L, coordinator.p.toSize())
                }
                result
            }
            // The properties are stored into the shared ref, so the caller reads them from
            // ref.element after invoke returns.
            19 -> {
                (target as Ref.ObjectRef<Any?>).element = (arg as FocusTargetNode).fetchFocusProperties()
                Unit
            }
            20 -> {
                val manager = target as TextFieldSelectionManager
                // magnifierSize is the packed IntSize value; the width is read from its high 32
                // bits below.
                val magnifierSize = ((arg as MutableState<*>).value as androidx.compose.ui.unit.IntSize).a
                val position = manager.g()
                val offset = run {
                    if (position != null) {
                        val rawPosition = position.a
                        var text: AnnotatedString? = null
                        val textState = manager.d
                        if (textState != null) {
                            text = textState.a.e as AnnotatedString?
                        }
                        // Empty or missing text gives no magnifier position.
                        if (text != null && text.m.length != 0) {
                            val handle = manager.r.value as androidx.compose.foundation.text.Handle?
                            val handleIndex = if (handle == null) {
                                -1
                            } else {
                                // The handle's ordinal is mapped through the switch table; a null
                                // handle maps to -1, which also gives no position.
                                n0.o0_2.`$SwitchMap$j0$l0_2`[handle.ordinal]
                            }
                            if (handleIndex != -1) {
                                val rawOffset: Long
                                // Mapped values 1 and 2 take the high 32 bits of manager.k().b,
                                // value 3 takes the low 32 bits, and any other value throws.
                                if (handleIndex != 1 && handleIndex != 2) {
                                    if (handleIndex != 3) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    rawOffset = manager.k().b and 0xffffffffL
                                } else {
                                    rawOffset = manager.k().b shr 32
                                }
                                val transformedOffset = rawOffset.toInt()
                                val layoutState = manager.d
                                if (layoutState != null) {
                                    val layoutResult = layoutState.d()
                                    if (layoutResult != null) {
                                        val currentState = manager.d
                                        if (currentState != null) {
                                            val transformedText = currentState.a.e as AnnotatedString?
                                            if (transformedText != null) {
                                                // The offset is mapped through manager.b.j, then
                                                // clamped to the transformed text's length so the
                                                // line lookup stays in range.
                                                val textOffset = manager.b.j(transformedOffset).coerceIn(0, transformedText.m.length)
                                                // x is the float stored in the high 32 bits of
                                                // d(rawPosition).
                                                val x = Float.fromBits((layoutResult.d(rawPosition) shr 32).toInt())
                                                val textLayout = layoutResult.a
                                                val paragraphs = textLayout.b
                                                val line = paragraphs.d(textOffset)
                                                val lineLeft = textLayout.e(line)
                                                val lineRight = textLayout.f(line)
                                                // min and max order the line edges, so clamping
                                                // works even when lineLeft is greater than
                                                // lineRight.
                                                val clampedX = x.coerceIn(Math.min(lineLeft, lineRight),
                                                    Math.max(lineLeft, lineRight))
                                                // A zero magnifier size skips the distance check.
                                                // Otherwise x may lie at most half the magnifier
                                                // width outside the line. Example: width 200 gives a
                                                // limit of 100, so x = 350 clamped to 240 (distance
                                                // 110) yields no position.
                                                if (androidx.compose.ui.unit.IntSize.a(magnifierSize, 0L)
                                                    || !(Math.abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2)) {
                                                    val lineTop = paragraphs.f(line)
                                                    // centerY lies midway between f(line) and b(line).
                                                    // Example: 40 and 60 give (60 - 40) / 2 + 40 = 50.
                                                    val centerY = (paragraphs.b(line) - lineTop) / 2 + lineTop
                                                    // Packs both float bit patterns into one Long, x in
                                                    // the high half and y in the low half, the layout
                                                    // the Offset constructor below reads.
                                                    return@run (clampedX.toRawBits().toLong() shl 32) or
                                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // both coordinates NaN: no magnifier position
                    9205357640488583168L
                }
                androidx.compose.ui.geometry.Offset(offset)
            }
            21 -> {
                Log.i("PlayServicesImpl", "During clear credential, signed out successfully!")
                val executor = target as Executor
                val callback = arg as androidx.credentials.CredentialManagerCallback<*, *>
                // The callback work, p0.j(1, callback), is queued on the captured executor rather
                // than run on the calling thread.
                executor.execute(p0.j(1, callback))
                Unit
            }
            22 -> {
                val sheetState = target as SheetState
                // Only when the function in sheetState.c.d returns true for PartiallyExpanded is
                // o3_2 for this sheet handed to bl.f0_2.x with the scope. The branch returns true
                // either way.
                if ((sheetState.c.d as (Any?) -> Any?).invoke(SheetValue.PartiallyExpanded) as Boolean) {
                    bl.f0_2.x(arg as CoroutineScope, null, o3_2(sheetState, null, 7), 3)
                }
                true
            }
            23 -> {
                val current = target as SnackbarData
                val holder = arg as FadeInFadeOutState<*>
                // Nothing happens when the current data equals holder.a. Otherwise d2_2 built from
                // the data goes to ck.r_2.H0 with the items list, then c() runs on the scope if
                // one is set.
                if (current != holder.a) {
                    val items = holder.b
                    ck.r_2.H0(d2_2(10, current), items)
                    val scope = holder.c
                    if (scope != null) {
                        scope.c()
                    }
                }
                Unit
            }
            // The ref's element is read at invocation time, so the function sees whatever was
            // stored in the ref after this object was built.
            24 -> {
                (target as kotlin.jvm.functions.Function1<Any?, Any?>).invoke((arg as Ref.ObjectRef<*>).element)
                Unit
            }
            // The message is built only when invoked, from the count held in the IntRef and the
            // b() value of the ql.i argument.
            25 -> "Only found " + (target as Ref.IntRef).element + " digits in a row, but need to parse " +
                (arg as ql.i).b()
            26 -> {
                val listener = target as androidx.compose.material3.internal.Listener
                val manager = arg as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.m
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The third listener is removed only on API level 33 and above. Below that,
                // h3.l_2.f is never called.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.p
                    if (servicesListener != null) {
                        h3.l_2.f(manager, q_2.f(servicesListener))
                    }
                }
                Unit
            }
            27 -> {
                val anchoredState = target as androidx.compose.material3.internal.AnchoredDraggableState<*>
                val anchors = anchoredState.n as r0.m_2
                val position = anchoredState.g().d(arg)
                // A NaN position leaves the stored values alone. Otherwise owner.l gets the
                // position, owner.m gets zero, and m(null) runs; l(arg) runs in both cases.
                if (!position.isNaN()) {
                    val owner = anchors.a
                    (owner.l as ParcelableSnapshotMutableFloatState).w(position)
                    (owner.m as ParcelableSnapshotMutableFloatState).w(0.0f)
                    anchoredState.m(null)
                }
                anchoredState.l(arg)
                Unit
            }
            28 -> {
                val taskExecutor = target as r4.c_2
                val executor = taskExecutor.d()
                val listener = arg as androidx.credentials.GetCredentialResponse
                // Case 28 and the fallback branch both queue an androidx.lifecycle.h_2 runnable on
                // the executor from taskExecutor.d(). They differ only in the first argument (26
                // or 27) and in whether the credential response or the ref is passed.
                executor.execute(androidx.lifecycle.h_2(26, taskExecutor, listener))
                Unit
            }
            else -> {
                val taskExecutor = target as r4.c_2
                val executor = taskExecutor.d()
                val ref = arg as Ref.ObjectRef<*>
                executor.execute(androidx.lifecycle.h_2(27, taskExecutor, ref))
                Unit
            }
        }
    }
}

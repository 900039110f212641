/*
 * Bundles many unrelated two-argument callbacks into one class: caseIndex picks the branch run by
 * invoke, and captured holds the one object that branch works on. Cases 0 to 2 turn a packed size
 * into a packed IntOffset through an alignment. Cases 3, 15 and 25 forward header names and
 * values, and cases 4 and 5 convert values for saving. Several cases are composable bodies guarded
 * by the changed flags. Case 7, case 28 and the default branch react to applied snapshot changes.
 * Every branch casts captured to the type it expects, so a caseIndex paired with the wrong
 * captured object throws ClassCastException.
 */
package app.lambda

import android.app.Application
import android.content.Context
import android.graphics.RectF
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.materialize
import androidx.compose.ui.semantics.clearAndSetSemantics
import kotlin.jvm.internal.Lambda
import androidx.compose.material3.Text
import androidx.compose.material3.ModalBottomSheetDialogLayout
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import app.compose.ui.t3_2
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import app.compose.ui.z7_2

class MultiCaseFunction2(
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?
    ) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The leading Int has no effect; caseIndex and captured come from the second and third
     * arguments.
     */
    constructor(unused: Int, caseIndex: Int, captured: Any?) : this(caseIndex, captured)

    /**
     * Always selects case 4. The cast to Lambda happens here, so a Function2 that is not a Lambda
     * subclass fails at construction rather than in invoke.
     */
    constructor(captured: Function2<*, *, *>) : this(4, captured as Lambda<*>)

    /**
     * What p1 and p2 hold depends on caseIndex; most branches cast them first, so arguments of the
     * wrong type throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // IntSize.a keeps the width in the high 32 bits and the height in the low 32 bits,
                // so the mask below passes the height to the alignment.
                val size = (p1 as androidx.compose.ui.unit.IntSize).a
                p2 as androidx.compose.ui.unit.LayoutDirection
                // Only the y coordinate is aligned; x stays 0.
                val offset = (0L shl 32) or
                    ((captured as androidx.compose.ui.Alignment.Vertical).a(0, (size and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                // Example: if the alignment's a returns 12, offset is 12L, which reads back as x 0
                // and y 12.
                return androidx.compose.ui.unit.IntOffset(offset)
            }
            1 -> {
                val size = (p1 as androidx.compose.ui.unit.IntSize).a
                val layoutDirection = p2 as androidx.compose.ui.unit.LayoutDirection
                // The whole packed size, a zero starting offset and the layout direction go to the
                // alignment, and its packed result is returned unchanged.
                val offset = (captured as androidx.compose.ui.Alignment).a(0L, size, layoutDirection)
                return androidx.compose.ui.unit.IntOffset(offset)
            }
            2 -> {
                val size = (p1 as androidx.compose.ui.unit.IntSize).a
                val layoutDirection = p2 as androidx.compose.ui.unit.LayoutDirection
                // Only the x coordinate is aligned; y stays 0.
                val offset = ((captured as androidx.compose.ui.Alignment.Horizontal as androidx.compose.ui.BiasAlignment.Horizontal).a(0, (size shr 32).toInt(), layoutDirection).toLong() shl 32) or
                    (0L and 0xffffffffL)
                // Example: for a width of 100 the alignment receives 100; if it returns 30, offset
                // is 30L shl 32, which reads as x 30 and y 0.
                return androidx.compose.ui.unit.IntOffset(offset)
            }
            3 -> {
                val key = p1 as String
                val values = p2 as List<*>
                val block = captured as dj.j
                io.ktor.http.HttpHeaders
                // Content-Length and Content-Type are dropped, and block is never called for them.
                if ("Content-Length" != key && "Content-Type" != key) {
                    // Keys in DATE_HEADERS call block once per value instead of once with a joined
                    // string; an empty value list makes no call at all.
                    if (io.ktor.client.engine.DATE_HEADERS.contains(key)) {
                        for (value in values as List<String>) {
                            block.invoke(key, value)
                        }
                    } else {
                        // Example: values a and b become a; b under Cookie and a,b under any other
                        // key. An empty list still calls block once, with an empty string.
                        val separator = if ("Cookie" == key) "; " else ","
                        block.invoke(key, values.joinToString(separator))
                    }
                }
                return Unit
            }
            4 -> {
                val state = p1 as androidx.compose.runtime.saveable.SaveableHolder
                // captured builds the list to save from the holder and p2; if its result is not a
                // List, the cast throws.
                val l = (captured as Function2<Any?, Any?, Any?>).invoke(state, p2) as List<Any?>
                val size = l.size
                for (index in 0 until size) {
                    val e = l[index]
                    // Null entries skip the check. Any other entry must pass state.m's a check
                    // whenever state.m is set, or the whole save fails with
                    // IllegalArgumentException.
                    if (e != null) {
                        val registry = state.m
                        if (registry != null && !registry.a(e)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                // An empty list saves as null rather than as an empty list. A non-empty list is
                // copied into a new ArrayList, so later changes to l do not show in the returned
                // list.
                return if (l.isNotEmpty()) java.util.ArrayList(l) else null
            }
            5 -> {
                val m = p1 as androidx.compose.runtime.saveable.SaveableHolder
                val v = p2 as androidx.compose.runtime.MutableState<Any?>
                // Only androidx.compose.runtime.snapshots.SnapshotMutableState states can be saved here; any other state type throws.
                if (v !is androidx.compose.runtime.snapshots.SnapshotMutableState) {
                    throw IllegalArgumentException(
                        "If you use a custom MutableState implementation you have" +
                            " to write a custom Saver and pass it as a saver param to " +
                            "rememberSaveable()"
                    )
                }
                val c = captured as androidx.compose.runtime.saveable.Saver
                // The inner Saver c converts the current value; if it returns null, nothing is
                // saved and this case returns null.
                val l = c.b(m, v.value)
                    ?: return null
                // The result holds the converted value l, not v.value, and uses v.h(), cast to a
                // SnapshotMutationPolicy, as its policy.
                return androidx.compose.runtime.ParcelableSnapshotMutableState(l, (v as androidx.compose.runtime.snapshots.SnapshotMutableState).h() as androidx.compose.runtime.SnapshotMutationPolicy<Any?>)
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // When the low two bits of changed equal 2, K may skip; skipToGroupEnd() then runs instead of
                // the body.
                val notSkipping = (changed and 3) != 2
                val impl = composer as androidx.compose.runtime.ComposerImpl
                if (impl.K(changed and 1, notSkipping)) {
                    // captured is a list of content functions; each one gets its own UI node, and
                    // the nodes are emitted in list order.
                    val contents = captured as List<*>
                    val size = contents.size
                    for (index in 0 until size) {
                        val content = contents[index] as Function2<Any?, Any?, Any?>
                        val compoundKey = impl.compoundKeyHash
                        val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        // startReusableNode must come before createNode or useNode, and endNode
                        // must follow content, so each node is opened, filled and closed in that
                        // order; skipping endNode would leave the node group open.
                        impl.startReusableNode()
                        if (impl.inserting) {
                            // A new node is built with ComposeUiNode.Constructor only while
                            // inserting; otherwise the existing node is reused through useNode.
                            impl.createNode(factory)
                        } else {
                            impl.useNode()
                        }
                        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written only when inserting is true or rememberedValue() no longer matches
                        // compoundKey.
                        if (impl.inserting || impl.rememberedValue() != compoundKey) {
                            s6.l_2.y(compoundKey, impl, compoundKey, setCompositeKeyHash)
                        }
                        // Each content is called with changed flags 0, whatever flags this
                        // function received.
                        content.invoke(impl, 0)
                        impl.endNode()
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val set = p1 as Set<*>
                p2 as androidx.compose.runtime.snapshots.Snapshot
                val w = captured as androidx.compose.runtime.snapshots.SnapshotStateObserver
                // pending holds null, a single set or a list of sets, and each notification adds
                // set to it.
                val pending = w.b
                while (true) {
                    val old = pending.get()
                    // Example: null becomes set; an earlier Set A becomes listOf(A, set); a List
                    // [A, B] becomes [A, B, set]; any other value raises composeRuntimeError.
                    val updated: Collection<*> = if (old == null) {
                        set
                    } else if (old is Set<*>) {
                        listOf(old, set)
                    } else {
                        if (old !is List<*>) {
                            androidx.compose.runtime.composeRuntimeError("Unexpected notification")
                            throw kotlin.KotlinNothingValueException()
                        }
                        (old as Collection<Any?>) + listOf(set)
                    }
                    // compareAndSet is retried while pending still holds old. If another thread
                    // has changed it in the meantime, the outer loop rebuilds updated from the new
                    // value, so no set is lost.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // The callback is posted only when w.drainChanges() returns true.
                            if (w.drainChanges()) {
                                (w.a as Function1<Any?, Any?>).invoke(a3.b_2(7, w))
                            }
                            // Returns after the first successful compareAndSet, whether or not a
                            // callback was posted.
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            8 -> {
                val ctx = p1 as androidx.compose.ui.Modifier
                var e: androidx.compose.ui.Modifier = p2 as androidx.compose.ui.Modifier.Element
                val composer = captured as androidx.compose.runtime.Composer
                // A ComposedModifier element is replaced by its factory result, built with androidx.compose.ui.Modifier,
                // composer and 0, before being combined into ctx.
                if (e is androidx.compose.ui.ComposedModifier) {
                    val factory = e.d as Function3<Any?, Any?, Any?, Any?>
                    e = composer.materialize(factory.invoke(androidx.compose.ui.Modifier, composer, 0) as androidx.compose.ui.Modifier)
                }
                // Elements that are not ComposedModifier are passed to ctx.e as they are.
                return ctx.e(e)
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // This is the same flag test as case 6. The view's Content runs with flags 0 when
                // K returns true; otherwise the group is skipped.
                val notSkipping = (changed and 3) != 2
                val impl = composer as androidx.compose.runtime.ComposerImpl
                if (impl.K(changed and 1, notSkipping)) {
                    (captured as androidx.compose.ui.platform.AbstractComposeView).Content(impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val index = (p1 as Number).toInt()
                val node = p2 as androidx.compose.ui.semantics.SemanticsNode
                (captured as androidx.compose.ui.contentcapture.AndroidContentCaptureManager).l(index, node)
                return Unit
            }
            11 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                val impl = composer as androidx.compose.runtime.ComposerImpl
                // The replace group opened here must be closed by endReplaceGroup before
                // returning, and its key is a fixed constant.
                impl.startReplaceGroup(-1744780674)
                val text = wi.b_2.N(impl, (captured as androidx.compose.foundation.text.TextContextMenuItems).i)
                impl.endReplaceGroup()
                // This case returns the value from wi.b_2.N rather than Unit.
                return text
            }
            12 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                // The incoming flags are ignored, and the callee always receives
                // updateChangedFlags(1). Cases 14 and 21 work the same way.
                androidx.compose.foundation.text.TextFieldCursorHandle(captured as androidx.compose.foundation.text.selection.TextFieldSelectionManager, composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }
            13 -> {
                p1 as androidx.compose.ui.input.pointer.PointerInputChange
                // Offset.a is the packed position; the pointer change is only type-checked and is
                // not used.
                val position = (p2 as androidx.compose.ui.geometry.Offset).a
                (captured as androidx.compose.foundation.text.TextDragObserver).e(position)
                return Unit
            }
            14 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                (captured as androidx.compose.foundation.text.TextLinkScope).a(composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }
            15 -> {
                val key = p1 as String
                val values = p2 as List<String>
                (captured as io.ktor.http.URLBuilder).i.d(key, values)
                return Unit
            }
            16 -> {
                // Each entry's flag for p1 becomes enabled XOR its current value, and a missing
                // flag counts as false. Example: current true with enabled true gives false;
                // current true with enabled false stays true; current false with enabled true
                // gives true.
                val enabled = p2 as Boolean
                for (listener in (captured as kotlinx.datetime.internal.format.SignedFormatStructure<*>).b as Set<kotlinx.datetime.internal.format.FieldSign<*>>) {
                    val current = listener.a.i.get(p1) == true
                    listener.a.i(p1, enabled != current)
                }
                return Unit
            }
            17 -> {
                p1 as org.koin.core.scope.Scope
                p2 as org.koin.core.parameter.ParametersHolder
                // The scope and parameters are only type-checked. captured is returned as the
                // Application, so a Context that is not an Application throws ClassCastException.
                return captured as Context as Application
            }
            18 -> {
                p1 as androidx.compose.ui.input.pointer.PointerInputChange
                // Only the position and c are used; the pointer change itself is only
                // type-checked.
                val position = (p2 as androidx.compose.ui.geometry.Offset).a
                val c = captured as androidx.compose.material3.ClockDialNode
                bl.f0_2.x(c.coroutineScope, null, q0.k0_2(c, position, null, 0), 3)
                z7_2.s(app.callbacks.G, app.callbacks.K, app.callbacks.L, f2.f_2.x(c).O.Y(z7_2.f), app.callbacks.M)
                return Unit
            }
            19 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer reports skipping; otherwise Text shows the captured string.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.ComposerImpl).skipping) {
                    (composer as androidx.compose.runtime.ComposerImpl).skipToGroupEnd()
                } else {
                    // clearAndSetSemantics discards the semantics the Text would contribute and
                    // applies q0.f_2.u in their place.
                    Text(captured as String, androidx.compose.ui.Modifier.clearAndSetSemantics(q0.f_2.u), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131068)
                }
                return Unit
            }
            20 -> {
                (p1 as androidx.compose.ui.unit.IntSize).a
                (p2 as androidx.compose.ui.unit.IntSize).a
                // Both sizes are only type-checked; every call returns the same captured object.
                return captured as u.t0_2
            }
            21 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                (captured as ModalBottomSheetDialogLayout).Content(composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }
            22 -> {
                val layoutSize = (p1 as androidx.compose.ui.unit.IntSize).a
                // The Float from Constraints.g is passed with the layout size and the sheet state
                // to t3_2, whose builder then fills config with the anchors.
                val maxHeight = androidx.compose.ui.unit.Constraints.g((p2 as androidx.compose.ui.unit.Constraints).a).toFloat()
                val xc = captured as androidx.compose.material3.SheetState
                val anchorsBuilder = t3_2(maxHeight, layoutSize, xc)
                val config = androidx.compose.material3.internal.DraggableAnchorsConfig()
                anchorsBuilder.invoke(config)
                val anchors = config.a
                val draggableAnchors = androidx.compose.material3.internal.MapDraggableAnchors(anchors)
                // The sheet's current value is read from the derived state xc.c.j, and its ordinal
                // selects the target.
                val ordinal = ((xc.c.j as androidx.compose.runtime.DerivedSnapshotState<*>).value as SheetValue).ordinal
                val target: SheetValue
                // Ordinal 0 always targets Hidden, and ordinals 1 and 2 fall back through the
                // anchors; any other ordinal throws. Example: with anchors for Expanded and Hidden
                // only, ordinal 2 gives Expanded.
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw kotlin.NoWhenBranchMatchedException()
                    }
                    // Prefer the partially expanded anchor, then expanded, then hidden.
                    target = if (anchors.containsKey(SheetValue.PartiallyExpanded)) {
                        SheetValue.PartiallyExpanded
                    } else if (anchors.containsKey(SheetValue.Expanded)) {
                        SheetValue.Expanded
                    } else {
                        SheetValue.Hidden
                    }
                } else {
                    target = SheetValue.Hidden
                }
                // Hidden can be returned as the target even when anchors has no entry for it.
                return Pair(draggableAnchors, target)
            }
            23 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // This is the same skip test as case 19. The text comes from a.a of the captured
                // SnackbarDataImpl, so any other SnackbarData implementation throws
                // ClassCastException.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.ComposerImpl).skipping) {
                    (composer as androidx.compose.runtime.ComposerImpl).skipToGroupEnd()
                } else {
                    Text((captured as SnackbarData as SnackbarHostState.SnackbarDataImpl).a.a, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                }
                return Unit
            }
            24 -> {
                val first = p1 as RectF
                val second = p2 as RectF
                val strategy = captured as lf.i
                // Both RectF values are converted to Compose Rects before they are compared.
                val firstRect = first.toComposeRect()
                val secondRect = second.toComposeRect()
                val included: Boolean
                when (strategy.i) {
                    // When strategy.i is 16, firstRect.e(secondRect) alone decides the result;
                    // every other value uses the center test.
                    16 -> included = firstRect.e(secondRect)
                    else -> {
                        // Checks whether the center of the first rect lies inside the second one.
                        val center = firstRect.a()
                        // The center is packed with x in the high 32 bits and y in the low 32
                        // bits, each stored as raw Float bits.
                        val x = Float.fromBits((center shr 32).toInt())
                        val y = Float.fromBits((center and 0xffffffffL).toInt())
                        val withinLeft = x >= secondRect.a
                        // The test needs secondRect.a <= x < secondRect.c and secondRect.b <= y <
                        // secondRect.d, so the lower bounds are inclusive and the upper bounds
                        // exclusive. Example: x of 10 with a 0 and c 10 is excluded.
                        included = (x < secondRect.c) and withinLeft and (y >= secondRect.b) and (y < secondRect.d)
                    }
                }
                return included
            }
            25 -> {
                val name = p1 as String
                val values = p2 as List<String>
                (captured as bn.c_2).d(name, values)
                return Unit
            }
            26 -> {
                val initial = p1 as androidx.compose.animation.EnterExitState
                val target = p2 as androidx.compose.animation.EnterExitState
                val postExit = androidx.compose.animation.EnterExitState.PostExit
                // Returns true only when initial and target are both PostExit and the transition's
                // a.d is false; every other pair returns false.
                return initial == postExit && target == postExit && !(captured as androidx.compose.animation.ExitTransition).a.d
            }
            27 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val notSkipping = (changed and 3) != 2
                val impl = composer as androidx.compose.runtime.ComposerImpl
                if (impl.K(changed and 1, notSkipping)) {
                    throw NullPointerException()
                }
                impl.skipToGroupEnd()
                return Unit
            }
            28 -> {
                val set = p1 as Set<*>
                p2 as androidx.compose.runtime.snapshots.Snapshot
                val recomposer = captured as androidx.compose.runtime.Recomposer
                var continuation: Any? = null
                // The invalidations are recorded and recomposer.u() is called while recomposer.b
                // is locked, so both happen under the same lock.
                synchronized(recomposer.b) {
                    // Changes are ignored entirely while the state is below Idle; continuation
                    // then stays null, and nothing is resumed.
                    if ((recomposer.t.value as androidx.compose.runtime.Recomposer.State) >= androidx.compose.runtime.Recomposer.State.Idle) {
                        val invalidations = recomposer.g
                        if (set is androidx.compose.runtime.collection.ScatterSetWrapper) {
                            // Walks the backing scatter set group by group, visiting only occupied slots.
                            val scatterSet = set.i
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // lastIndex is the metadata length minus 2, so a metadata array
                            // shorter than 2 leaves nothing to walk.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slots = metadata[group]
                                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // count is 8 for every group before lastIndex and 7 for
                                        // the group at lastIndex. Example: group 3 with lastIndex
                                        // 5 gives (-2).inv() = 1, which shifts to 0, so count is
                                        // 8; group 5 gives (0).inv() = -1, which shifts to 1, so
                                        // count is 7.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            // A slot holds an element when its metadata byte is
                                            // below 128; shifting slots right by 8 brings the next
                                            // slot's byte down.
                                            if ((slots and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + slot]
                                                // An androidx.compose.runtime.snapshots.StateObjectImpl element is recorded only if t(1) holds;
                                                // any other element is always recorded.
                                                if (element !is androidx.compose.runtime.snapshots.StateObjectImpl || element.t(1)) {
                                                    invalidations.a(element)
                                                }
                                            }
                                            slots = slots shr 8
                                        }
                                        // Only the group at lastIndex has a count below 8, so the
                                        // walk ends there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            // Other set types are iterated directly, with the same t(1) filter.
                            for (element in set) {
                                if (element is androidx.compose.runtime.snapshots.StateObjectImpl && !element.t(1)) {
                                    continue
                                }
                                invalidations.a(element)
                            }
                        }
                        // u() is called only when the changes were accepted; any non-null result
                        // is resumed below.
                        continuation = recomposer.u()
                    }
                }
                // The continuation is resumed after the synchronized block has ended, so resuming
                // does not run while recomposer.b is held.
                if (continuation != null) {
                    (continuation as kotlinx.coroutines.CancellableContinuation).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            else -> {
                val set = p1 as Set<*>
                p2 as androidx.compose.runtime.snapshots.Snapshot
                // A ScatterSetWrapper is scanned with the same slot walk as case 28. The whole set
                // is sent to the channel at most once, at the first element that qualifies.
                if (set is androidx.compose.runtime.collection.ScatterSetWrapper) {
                    // Walks the backing scatter set group by group, visiting only occupied slots.
                    val scatterSet = set.i
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        // Same check as case 28 but with t(4): an androidx.compose.runtime.snapshots.StateObjectImpl element
                                        // counts only when t(4) holds.
                                        if (element !is androidx.compose.runtime.snapshots.StateObjectImpl || element.t(4)) {
                                            (captured as kotlinx.coroutines.channels.Channel<Any?>).k(set)
                                            return Unit
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // If no element qualifies, the channel receives nothing.
                    return Unit
                }
                val iterable = set as Iterable<*>
                // An empty collection returns at once without sending anything.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                // The whole set is sent on the first element that is not a StateObjectImpl or that
                // passes t(4); later elements are not checked.
                for (element in iterable) {
                    if (element !is androidx.compose.runtime.snapshots.StateObjectImpl || element.t(4)) {
                        (captured as kotlinx.coroutines.channels.Channel<Any?>).k(set)
                        return Unit
                    }
                }
                return Unit
            }
        }
    }
}

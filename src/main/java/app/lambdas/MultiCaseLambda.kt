/*
 * Dispatches one callback to one of 29 numbered branches or a default, chosen by caseIndex. Each
 * branch casts target and the argument p1 to the types it needs. The branches cover scroll
 * consumption for lazy lists and grids, saveable state restore and save checks, and cancelling
 * calls and jobs. They also cover alignment line collection, drag-and-drop traversal cleanup, text
 * field scroll clamping, and several drawing and layer updates. Apart from the global flag in case
 * 15, a call uses only p1, the two fields and objects reachable from them. A caseIndex paired with
 * the wrong target type fails at a cast.
 */
package app.lambdas

import androidx.compose.ui.draw.ShadowGraphicsLayerElement

import kotlinx.coroutines.SupervisorJobImpl
import kotlinx.coroutines.Job

import androidx.compose.ui.layout.findRootCoordinates

import f2.c2_2

import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.platform.GlobalSnapshotManager
import androidx.compose.ui.platform.GraphicsLayerOwnerLayer
import androidx.compose.ui.platform.InputMethodSession

import okhttp3.Call
import okhttp3.ResponseBody

import app.compose.ui.y0_2

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.compose.ui.node.traverseDescendants

/**
 * caseIndex selects the branch in invoke and target is the object that branch acts on; both are
 * fixed by the single constructor.
 */
class MultiCaseLambda : Lambda<Any?>, (Any?) -> Any? {
    val caseIndex:Int
    val target: Any?

    constructor(cases:Int, tgt:Any?): super(1) {
        caseIndex = cases
        target = tgt
    }

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0->{
                // Converts the argument to Int and passes it, together with target.c, to target.a,
                // returning that result.
                val v = (p1 as Number).toInt()
                val target = this.target as androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
                return target.a(v, target.c)
            }
            1-> {
                val pixelDelta = (p1 as Number).toFloat()
                val obj = this.target as androidx.compose.foundation.lazy.LazyListState
                // The delta is negated for the state's arithmetic and negated again on return, so
                // the caller gets back the part of pixelDelta that was consumed.
                var consumedDelta = -pixelDelta
                // If we're trying to drag, but we can't move in that direction, just return
                // early
                if ((consumedDelta < 0f && !obj.d()) ||
                    (consumedDelta > 0f && !obj.c())
                ) {
                    // Returning -0.0f reports that nothing was consumed.
                    return -0.0f
                }

                // If we're moving for some other reason while a pending drag has not been
                // consumed, something has gone wrong
                if (!(abs(obj.g) <= 0.5f)) {
                    a0.a_2.c("entered drag with non-zero pending scroll")
                }

                // If we're trying to drag when we have a pending scroll to resolve, accumulate the
                // drag in the pending scroll
                obj.g += consumedDelta
                // Once more than half a pixel has accumulated, move by the rounded amount
                if (abs(obj.g) > 0.5f) {
                    val pendingScroll = obj.g
                    // Math.round on a Float rounds halves up, so 2.5 becomes 3 and -2.5 becomes
                    // -2.
                    val roundedScroll = Math.round(pendingScroll)
                    var newAnchor =
                        (obj.e.value as androidx.compose.foundation.lazy.LazyListMeasureResult).d(roundedScroll, !obj.b)

                    val currentAnchor = obj.c
                    // A sibling from currentAnchor.d for the same rounded amount is needed as
                    // well; when it is null, newAnchor is dropped and the else path runs instead.
                    if (newAnchor != null && currentAnchor != null) {
                        val sibling = currentAnchor.d(
                            roundedScroll,
                            true
                        )
                        if (sibling != null) {
                            obj.c = sibling
                        } else {
                            newAnchor = null
                        }
                    }
                    if (newAnchor != null) {
                        // With an anchor, the anchor is applied, u is set to Unit, and the part of
                        // pendingScroll no longer left in g is passed on with that anchor.
                        obj.g(newAnchor, obj.b, true)
                        obj.u.value = Unit
                        obj.i(pendingScroll - obj.g, newAnchor)
                    } else {
                        obj.j?.l()
                        obj.i(pendingScroll - obj.g, obj.h())
                    }
                }
                // Pending scroll still beyond half a pixel was not taken up, so it is removed from
                // consumedDelta and cleared. Example: pixelDelta -10 with 3 left in g returns -7.
                if (!(abs(obj.g) <= 0.5f)) {
                    consumedDelta -= obj.g
                    obj.g = 0f
                }
                return -consumedDelta
            }
            2-> {
                val a = p1 as MutableState<Any?>
                // Restoring needs a snapshot-backed state. A null value skips the Saver and stays
                // null, and the new ParcelableSnapshotMutableState keeps the original mutation
                // policy.
                require(a is androidx.compose.runtime.snapshots.SnapshotMutableState)
                var b: Any? = null
                if (a.value != null) {
                    val obj = target as androidx.compose.runtime.saveable.Saver<Any?, Any>
                    b = obj.restore(a.value!!)
                }
                return ParcelableSnapshotMutableState(b, a.policy)
            }
            3-> {
                val a = (target as androidx.compose.runtime.saveable.SaveableStateHolderImpl).parentSaveableStateRegistry
                // Without a parent registry every value counts as saveable.
                if (a!=null) return a.canBeSaved(p1)
                else return true
            }
            4-> {
                (target as ResponseBody?)?.close()
                return Unit
            }
            5-> {
                (target as Call).cancel()
                return Unit
            }
            // Same algorithm as case 1 for LazyGridState, with rounding done by roundToInt.
            6-> {
                val pixelDelta = (p1 as Number).toFloat()
                val obj = target as androidx.compose.foundation.lazy.grid.LazyGridState
                var consumedDelta = -pixelDelta
                if ((consumedDelta < 0f && !obj.d()) ||
                    (consumedDelta > 0f && !obj.c())
                ) {
                    return -0.0f
                }
                if (!(abs(obj.g) <= 0.5f)) {
                    a0.a_2.c("entered drag with non-zero pending scroll")
                }
                obj.g += consumedDelta
                if (abs(obj.g) > 0.5f) {
                    val pendingScroll = obj.g
                    // roundToInt also rounds halves up, matching Math.round in case 1.
                    val roundedScroll = pendingScroll.roundToInt()
                    var newAnchor =
                        (obj.e.value as androidx.compose.foundation.lazy.grid.LazyGridMeasureResult).d(roundedScroll, !obj.b)
                    val currentAnchor = obj.c
                    if (newAnchor != null && currentAnchor != null) {
                        val sibling = currentAnchor.d(
                            roundedScroll,
                            true
                        )
                        if (sibling != null) {
                            obj.c = sibling
                        } else {
                            newAnchor = null
                        }
                    }
                    if (newAnchor != null) {
                        obj.f(newAnchor, obj.b, true)
                        obj.r.value = Unit
                        obj.h(pendingScroll - obj.g, newAnchor)
                    } else {
                        obj.j?.l()
                        obj.h(pendingScroll - obj.g, obj.g())
                    }
                }
                if (!(abs(obj.g) <= 0.5f)) {
                    consumedDelta -= obj.g
                    obj.g = 0f
                }
                return -consumedDelta
            }
            7-> {
                val target = target as androidx.compose.runtime.snapshots.SnapshotStateObserver
                // Everything runs while holding target.g's monitor, so concurrent calls cannot
                // both create a map for the same sx.
                synchronized(target.g) {
                    val sx = target.i!!
                    val state = sx.b!!
                    val reference = sx.d
                    var reservation = sx.c
                    // The map is made once, stored in sx.c and handed to sx.f.l with state, so
                    // later calls reuse it.
                    if (reservation == null) {
                        reservation =  androidx.collection.MutableObjectIntMap<Any>()
                        sx.c = reservation
                        sx.f.l(state, reservation)
                    }
                    sx.c(p1, reference, state, reservation)
                }
                return Unit
            }
            8->{
                // Cases 8, 9 and 14 differ only in the target type and in the first argument given
                // to c.b_2.
                val v = target as f0.t_2
                return c.b_2(2, v)
            }
            9->{
                val v = target as f0.f0_2
                return c.b_2(4, v)
            }
            10->{
                val a = (target as androidx.compose.runtime.saveable.SaveableStateRegistry?)
                // Same rule as case 3, but the registry is the target itself, and a null target
                // also counts as saveable.
                if (a!= null) return a.canBeSaved(p1)
                else return true
            }
            11->{
                val oEntry = p1 as androidx.compose.ui.node.AlignmentLinesOwner
                val target = target as androidx.compose.ui.node.AlignmentLines
                // Unplaced owners contribute nothing. A dirty owner lays out its children before
                // its alignmentLineMap is read.
                if (oEntry.isPlaced) {
                    if (oEntry.alignmentLines.dirty) { oEntry.layoutChildren() }
                    oEntry.alignmentLines.alignmentLineMap.forEach {
                        // The owner's own lines are recorded against its innerCoordinator.
                        target.addAlignmentLine(it.key as androidx.compose.ui.layout.AlignmentLine, (it.value as Number).toInt(), oEntry.innerCoordinator)
                    }
                    var s = oEntry.innerCoordinator.wrappedBy!!
                    // Walks up the wrappedBy chain until it reaches target.a's innerCoordinator. wrappedBy!! throws
                    // if the chain ends first.
                    while (s != (target.a as androidx.compose.ui.node.AlignmentLinesOwner).innerCoordinator){
                        // For each coordinator passed on the way up, every key from target.b(s) is
                        // added with the value target.c(s, k).
                        for (k  in target.b(s).keys) {
                            target.addAlignmentLine(k ,target.c(s, k), s)
                        }
                        s = s.wrappedBy!!
                    }
                }
                return Unit
            }
            12->{
                // A null cause means the job completed, so the target is completed. Otherwise the
                // target is cancelled with a CancellationException that carries the cause.
                val e = p1 as Throwable?
                if (e != null) {
                    fj.f0_2.a.c("Cancelling request because engine Job failed with error: $e")
                    (target as SupervisorJobImpl).cancel(kotlinx.coroutines.CancellationException("Engine failed", e))
                } else {
                    fj.f0_2.a.c("Cancelling request because engine Job completed")
                    (target as SupervisorJobImpl).complete()
                }
                return Unit
            }
            13-> {
                (target as Job).cancel(null)
                return Unit
            }
            14->{
                val v = (target as DisposableSaveableStateRegistry)
                return c.b_2(5, v)
            }
            15-> {
                val r = Unit
                // Only the call that flips GlobalSnapshotManager.sent from false to true runs k; every later call just
                // returns Unit.
                if (GlobalSnapshotManager.sent.compareAndSet(false, true)) {
                    (target as kotlinx.coroutines.channels.Channel<Any?>).k(r)
                }
                return r
            }
            16-> {
                val p = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                val d1 = target as GraphicsLayerOwnerLayer
                // drawBlock receives the draw context's canvas and graphics layer. The cast
                // requires a non-null graphicsLayer, and a null drawBlock draws nothing.
                val density = p.drawContext.canvas
                val layoutDirection = p.drawContext.graphicsLayer as androidx.compose.ui.graphics.layer.GraphicsLayer
                d1.drawBlock?.invoke(density,layoutDirection)
                return Unit
            }
            17-> {
                val listener = p1 as androidx.compose.ui.text.input.NullableInputConnectionWrapperApi21
                // Any pending listener.b is first passed to listener.a and then cleared.
                if (listener.b !=null) listener.a(listener.b!!).also { listener.b = null }
                val target = target as InputMethodSession
                target.d.apply {
                    val size = p
                    var index = 0
                    // Scans i from 0 up to p - 1 for the first entry equal to listener. If none
                    // matches, index becomes -1, and only a match leads to l(index).
                    while (true) {
                        if (index >= size) {
                            index = -1
                            break
                        }
                        if ((i[index] as c2_2?) == listener) break
                        index++
                    }
                    if (index >= 0) l(index)
                }
                // Whenever target.d.p is zero after the search, target.b runs, even if nothing was
                // removed.
                if (target.d.p == 0) { target.b.invoke() }
                return Unit
            }
            18-> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?, Any?) -> Any?).invoke(p1 as androidx.compose.ui.graphics.Canvas, null)
                return Unit
            }
            19-> {
                (target as androidx.compose.ui.node.LayoutNode).density = (p1 as androidx.compose.ui.unit.Density)
                return Unit
            }
            20-> {
                (target as coil.disk.DiskLruCache).hasJournalErrors = true
                return Unit
            }
            21-> {
                val e = p1 as Throwable?
                if (e != null) (target as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWith(kotlin.Result.failure(e))
                return Unit
            }
            // Publishes a visible cursor handle, anchored at its middle and positioned at
            // target.provide(), into the semantics configuration.
            22-> {
                (p1 as androidx.compose.ui.semantics.SemanticsConfiguration).set(androidx.compose.foundation.text.selection.SelectionHandleInfoKey, androidx.compose.foundation.text.selection.SelectionHandleInfo(
                    androidx.compose.foundation.text.Handle.Cursor,
                    (target as androidx.compose.foundation.text.selection.OffsetProvider).provide(), androidx.compose.foundation.text.selection.SelectionHandleAnchor.Middle,true))
                return Unit
            }
            23-> {
                val state = (p1 as androidx.compose.ui.graphics.Matrix).values
                val m = target as androidx.compose.ui.layout.LayoutCoordinates
                // Only attached coordinates are transformed, mapping from m to its root
                // coordinates; when m is detached, the matrix is left as given.
                if (m.isAttached) m.findRootCoordinates().transformFrom(m, androidx.compose.ui.graphics.Matrix(state))
                return Unit
            }
            24-> {
                var dragAmount = (p1 as Number).toFloat()
                // The drag is clamped so target.a.v() plus the drag stays within 0..target.b.v(),
                // and the clamped amount is returned. Example: with 90 and 100, a drag of 25 would
                // reach 115, so 10 is applied. A drag of -120 becomes -90.
                target as androidx.compose.foundation.text.TextFieldScrollerPosition
                (target.a.v() + dragAmount).also { newOffset ->
                    if (newOffset > target.b.v()) dragAmount = target.b.v() - target.a.v()
                    else if (newOffset < 0f) dragAmount = -target.a.v()
                }
                target.a.w( target.a.v() + dragAmount)
                return dragAmount
            }
            25-> {
                val v = (p1 as androidx.compose.ui.draganddrop.DragAndDropNode)
                // Nodes whose node.isAttached is false are skipped together with their subtree.
                if (!v.node.isAttached) return androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                // A non-null thisDragAndDropTarget is visited by a fresh visitor for the same
                // event, so nested targets go through this same case.
                if (v.thisDragAndDropTarget !== null) {
                    val target = target as androidx.compose.ui.draganddrop.DragAndDropEvent
                    val visitor = MultiCaseLambda(25,target)
                    // The visitor checks thisDragAndDropTarget first and descends into its subtree only on
                    // ContinueTraversal. Both fields are cleared afterwards either way.
                    if ((visitor.invoke(v.thisDragAndDropTarget!!) ==
                                androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal)) {
                        v.thisDragAndDropTarget!!.traverseDescendants(visitor)
                    }
                }
                v.apply {
                    thisDragAndDropTarget = null
                    lastChildDragAndDropModifierNode = null
                }
                // Continuing lets the traversal go on after cleanup.
                return androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal
            }
            26-> {
                val v = (p1 as androidx.constraintlayout.compose.State)
                val isLtr = (v.g !== androidx.compose.ui.unit.LayoutDirection.Rtl)
                // Any value of v.g other than Rtl counts as left-to-right here.
                v.a((target as androidx.constraintlayout.compose.ConstrainScope).a).e = if (isLtr) 0.5f else 1.0f - 0.5f
                return Unit
            }
            27-> {
                val dr = (p1 as androidx.compose.ui.node.LayoutNodeDrawScope)
                (target as y0_2).invoke(dr)
                dr.a()
                return Unit
            }
            28-> {
                val scope = (p1 as androidx.compose.ui.graphics.ReusableGraphicsLayerScope)
                val target = target as ShadowGraphicsLayerElement
                scope.apply {
                    // Only the first value is combined: scope.b() is scaled by target.b before k
                    // gets it, while target.c through target.f are passed unchanged.
                    k(b() * target.b)
                    n(target.c)
                    d(target.d)
                    c(target.e)
                    o(target.f)
                }
                return Unit
            }
            else -> {
                // Every caseIndex outside 0..28 lands here and needs a v2.g_2 argument and an
                // l0.s_2 target.
                val n = p1 as v2.g_2
                (target as l0.s_2).a(n)
                return Unit
            }
        }
    }
}

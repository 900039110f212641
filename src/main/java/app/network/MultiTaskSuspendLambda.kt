/*
 * Runs one of twelve suspend jobs on the captured barcodeHeight object, chosen by label, with any
 * label outside 0 to 10 falling to the pointer input branch. Each branch casts barcodeHeight to
 * the one type it expects, so the label and the object must be paired when the instance is built.
 * The secondary constructor pairs label 1 with a LazyListState and also sets index. The scope
 * argument is never read. Every branch returns Unit except branch 10, which returns its block's
 * result, and branch 9, whose loop has no exit.
 */
package app.network

import android.widget.Magnifier
import androidx.lifecycle.v_2
import androidx.work.CoroutineWorker
import androidx.compose.runtime.monotonicFrameClock
import collection.ItemList
import effects.EffectNode
import flowops.ScopedCollector
import flowstate.TripleRefCollector
import foundation.FrameLambdas
import androidx.compose.foundation.DefaultDebugIndication.DefaultDebugIndicationInstance
import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.MutatePriority
import foundation.RequestNode
import frames.FrameCallback
import gestures.ChannelBlock
import gestures.EventChannelOwner
import interaction.InteractionNode
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import androidx.compose.foundation.lazy.LazyListState
import io.ktor.client.engine.okhttp.OkHttpEngine
import material.AnimateBlock
import material.InteractionStateNode
import material.SheetNode
import mutation.MutateBlock
import nodes.NodeRequests
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl

/**
 * Suspend task whose [label] selects which operation runs on the captured
 * [barcodeHeight] object.
 */
class MultiTaskSuspendLambda(
    @JvmField val label: Int,
    @JvmField val barcodeHeight: Any?,
) : suspend (Any?) -> Any? {

    /** Item index to scroll to; only read by the list scroll task. */
    @JvmField
    var index: Int = 0

    /**
     * Fixes label 1, so this instance always takes the list scroll branch; index is assigned after
     * the primary constructor, replacing its default of 0.
     */
    constructor(state: LazyListState, index: Int) : this(1, state) {
        this.index = index
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): Any? {
        when (label) {
            0 -> {
                val engine = barcodeHeight as OkHttpEngine
                val clients = engine.clientCache
                // Once the requests job completes, release every cached client's resources.
                try {
                    // The !! requires requestsContext to hold a Job; the finally block runs the
                    // cleanup whether the join completes or is cancelled.
                    engine.requestsContext[Job]!!.join()
                } finally {
                    for (client in clients.values) {
                        // Closes idle pooled connections, then stops the client's dispatcher
                        // executor from taking new calls.
                        client.connectionPool.evictAll()
                        client.dispatcher.executorService.shutdown()
                    }
                }
            }
            1 -> {
                val state = barcodeHeight as LazyListState
                val position = state.scrollPosition
                // Skips the animator calls only when the list already sits exactly at the target;
                // for example, with index 5 requested and the list at index 5, offset 0, they are
                // skipped, but at index 5, offset 12, they run.
                if (position.index.intValue != index || position.scrollOffset.intValue != 0) {
                    val animator = state.itemAnimator
                    animator.d()
                    animator.b = null
                }
                // Requests the target item at offset 0 and clears the remembered first item key;
                // remeasure is skipped when no remeasurement is attached.
                position.requestPosition(index, 0)
                position.lastKnownFirstItemKey = null
                state.remeasurement?.remeasure()
            }
            2 -> {
                val holder = barcodeHeight as EffectNode
                coroutineScope(v_2(holder, null, 3) as suspend CoroutineScope.() -> Any?)
            }
            3 -> {
                val element = barcodeHeight as InteractionNode
                element.interactionSource.interactions.collect(ScopedCollector(2, ItemList(), element))
            }
            4 -> {
                val obj = barcodeHeight as SheetNode
                // When shouldReset is set, moving to index 1 first makes currentIndex nonzero, so
                // the target below comes from endValue.
                if (obj.shouldReset) {
                    obj.sheetState.setIndex(1)
                }
                val controller = obj.sheetState
                val spec = obj.animationSpec
                // Index 0 targets startValue, and any other index targets endValue.
                val targetValue = controller.offsetFor(
                    if (controller.currentIndex.intValue == 0) {
                        controller.startValue
                    } else {
                        controller.endValue
                    }
                )
                val mutex = controller.mutatorMutex
                val priority = MutatePriority.PreventUserInput
                val animate = AnimateBlock(controller, targetValue, spec, null, 1)
                // Runs the animation under the controller's mutatorMutex at PreventUserInput
                // priority, with that mutex governing access to the controller.
                coroutineScope(MutateBlock(priority, mutex, animate, null) as suspend CoroutineScope.() -> Any?)
            }
            5 -> {
                val holder = barcodeHeight as InteractionStateNode
                holder.interactionSource.interactions.collect(
                    ScopedCollector(5, kotlin.jvm.internal.Ref.IntRef(), holder)
                )
            }
            6 -> {
                val worker = barcodeHeight as CoroutineWorker
                try {
                    // Either outcome goes to the worker's future, and any Throwable, cancellation
                    // included, is stored there rather than rethrown.
                    val result = worker.doWork()
                    worker.future.set(result)
                } catch (throwable: kotlin.Throwable) {
                    worker.future.setException(throwable)
                }
            }
            7 -> {
                val obj = barcodeHeight as DefaultDebugIndicationInstance
                val collector = TripleRefCollector(
                    kotlin.jvm.internal.Ref.IntRef(),
                    kotlin.jvm.internal.Ref.IntRef(),
                    kotlin.jvm.internal.Ref.IntRef(),
                    obj,
                    3,
                )
                obj.interactionSource.interactions.collect(collector)
            }
            8 -> {
                val holder = barcodeHeight as RequestNode
                NodeRequests.request(holder, null)
            }
            9 -> {
                val obj = barcodeHeight as MagnifierNode
                // Waits for a first draw signal before the frame loop starts.
                obj.drawSignals?.receive()
                // Refresh the magnifier on each frame and after every draw signal; never returns.
                while (true) {
                    if (obj.magnifier != null) {
                        coroutineContext.monotonicFrameClock
                            .withFrame(FrameCallback(2, FrameLambdas.ON_FRAME))
                        // Updates the platform magnifier only after a frame has been awaited while
                        // a magnifier exists.
                        obj.magnifier?.let { (it.platformMagnifier as Magnifier).update() }
                    }
                    obj.drawSignals?.receive()
                }
            }
            10 -> {
                val owner = barcodeHeight as EventChannelOwner
                // The only branch that returns its block's value rather than Unit.
                return coroutineScope(ChannelBlock(owner.events, null, 0) as suspend CoroutineScope.() -> Any?)
            }
            else -> {
                // Covers label 11 and any other value outside 0 to 10.
                val holder = barcodeHeight as SuspendingPointerInputModifierNodeImpl
                val block = holder.pointerBlock
                if (block != null) {
                    block(holder)
                } else {
                    // Falls back to invoking the node with eventHandler as receiver when no
                    // pointerBlock is set.
                    with(holder.eventHandler) { holder.invoke() }
                }
            }
        }
        return Unit
    }
}

package app.fling

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import kotlin.jvm.internal.Lambda

// Shared no-argument lambda: kind 0 cancels the pending drag, any other kind negates the node's drag check.
class ScrollConditionLambda(private val host: DragGestureNode, private val kind: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // trySend never suspends. With no event channel, nothing is sent and the lambda
                // still returns Unit.
                host.dragEvents?.trySend(DragEvent.DragCancelled)
                Unit
            }
            else -> !host.isDragActive()
        }
    }
}

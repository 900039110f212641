/*
 * Implements two one-argument callbacks in one Lambda subclass, chosen by which constructor ran.
 * Branch 0 ends a drag: it feeds the last pointer change to a velocity tracker, caps the velocity
 * at the view's maximum fling velocity, resets the tracker and posts DragStopped to the drag node.
 * Branch 1 runs on each decay-animation frame: it scrolls by the change in the animated value and
 * writes the latest value and velocity back through shared FloatRefs for the caller. The three Any
 * fields hold different objects per branch, and each branch casts them to the types its
 * constructor stored.
 */
package app.fling

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Shared single-argument lambda: kind 0 ends a drag with the tracked velocity, kind 1 steps a decay fling.
class ScrollUpdateLambda : Lambda<Unit>, (Any?) -> Unit {
    private val branch: Int
    private val host: Any
    private val density: Any
    private val scrollState: Any

    /**
     * The pointer scope is later cast to the suspending pointer-input node, so callers must pass
     * that implementation.
     */
    constructor(velocityTracker: VelocityTracker, pointerNode: androidx.compose.ui.input.pointer.PointerInputScope, dragNode: DragGestureNode) : super(1) {
        branch = 0
        host = velocityTracker
        density = pointerNode
        scrollState = dragNode
    }

    /**
     * The behavior argument is not stored; only the two refs and the scroll scope are kept.
     */
    constructor(
        lastValue: Ref.FloatRef,
        scrollScope: ScrollScope,
        velocityLeft: Ref.FloatRef,
        behavior: DefaultFlingBehavior
    ) : super(1) {
        branch = 1
        host = lastValue
        density = scrollScope
        scrollState = velocityLeft
    }

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val change = p1 as PointerInputChange
                val velocityTracker = host as VelocityTracker
                velocityTracker.addPointerInputChange(change)
                val pointerNode = density as androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
                val maxVelocity = pointerNode.requireLayoutNode().viewConfiguration.maximumFlingVelocity
                val velocity = velocityTracker.calculateVelocity(Velocity(maxVelocity, maxVelocity))
                // Resetting after the calculation means the next drag starts from an empty
                // history.
                velocityTracker.resetTracking()
                val events = (scrollState as DragGestureNode).dragEvents
                // When the drag node has no event channel, the velocity is computed and the
                // tracker is reset, but nothing is reported.
                if (events != null) {
                    // NaN components are reported as zero.
                    val x = if (velocity.x.isNaN()) 0f else velocity.x
                    val y = if (!velocity.y.isNaN()) velocity.y else 0f
                    events.trySend(DragEvent.DragStopped(Velocity(x, y)))
                }
            }
            else -> {
                val scope = p1 as AnimationScope<*, *>
                val lastValue = host as Ref.FloatRef
                // Example: if the animation reaches 120 and the last frame was at 100, 20 is
                // scrolled; lastValue becomes 120.
                val delta = (scope.value as Number).toFloat() - lastValue.element
                val consumed = (density as ScrollScope).scrollBy(delta)
                lastValue.element = (scope.value as Number).toFloat()
                (scrollState as Ref.FloatRef).element = (scope.velocity as Number).toFloat()
                // Stop once the scroll no longer consumes the animated delta.
                if (abs(delta - consumed) > 0.5f) {
                    // Continuing the example, if the scroll consumed only 18, the gap of 2 exceeds
                    // 0.5 and the decay stops; velocityLeft keeps the frame's velocity for the
                    // caller.
                    scope.cancelAnimation()
                }
            }
        }
    }
}

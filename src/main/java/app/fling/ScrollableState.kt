/*
 * Wraps a foundation scrollable with an orientation, a reverse flag and a nested-scroll
 * dispatcher, and converts between single-axis floats and two-axis Offsets. mutateScroll runs a
 * block inside the foundation scroll call, first storing that call's ScrollScope in outerScope so
 * later nested-scroll steps scroll through it. performScroll routes each step past the nested
 * parents before and after the local scroll. scrollBy(Velocity) runs the fling behavior inside a
 * Default-priority mutation and reports the velocity it returns.
 */
package app.fling

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollableState(
    var scrollLogic: androidx.compose.foundation.gestures.ScrollableState,
    var mutatorMutex: androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect,
    var flingBehavior: FlingBehavior,
    var orientation: Orientation,
    var isReversed: Boolean,
    var nestedScrollDispatcher: NestedScrollDispatcher,
    val scrollCallback: v2.a0_2,
) {
    /**
     * Set only around the fling in scrollBy and cleared in finally, so it also resets when the
     * fling throws or is cancelled.
     */
    var isScrolling = false
    var scrollSource: NestedScrollSource = NestedScrollSource.UserInput
    /**
     * Holds a no-op scope until the first mutateScroll replaces it, and it keeps the most recent
     * scope after that scroll ends.
     */
    var outerScope: ScrollScope = androidx.compose.foundation.gestures.NoOpScrollScope
    val scrollDelegate = NestedScrollScope(this)
    val mutatorScope = v.v_2(8, this)

    /**
     * Flings with [available] velocity and returns the velocity that is left.
     */
    suspend fun scrollBy(available: Velocity): Velocity {
        var result = available
        isScrolling = true
        try {
            mutateScroll(MutatePriority.Default) {
                result = flingBehavior.performFling(this, available)
            }
        } finally {
            isScrolling = false
        }
        return result
    }

    /**
     * Negation maps user-facing direction to content direction and back, so applying it twice
     * gives the original value.
     */
    fun directed(delta: Float): Float = if (isReversed) delta * -1 else delta

    fun directedOffset(offset: Offset): Offset = if (isReversed) offset * -1f else offset

    suspend fun mutateScroll(scrollPriority: MutatePriority, block: suspend NestedScrollScope.() -> Unit) {
        scrollLogic.scroll(scrollPriority) {
            outerScope = this
            scrollDelegate.block()
        }
    }

    fun toAxisFloat(offset: Offset): Float =
        if (orientation == Orientation.Horizontal) offset.x else offset.y

    fun toAxisOffset(delta: Float): Offset {
        // Zero maps to Offset.Zero on either axis.
        if (delta == 0f) {
            return Offset.Zero
        }
        return if (orientation == Orientation.Horizontal) Offset(delta, 0f) else Offset(0f, delta)
    }

    companion object {
        /**
         * Offers [delta] to the nested scroll parents before and after scrolling [scope] along the axis.
         * @return the total amount consumed.
         */
        @JvmStatic
        fun performScroll(
            state: ScrollableState,
            scope: ScrollScope,
            delta: Offset,
            source: NestedScrollSource
        ): Offset {
            // Example, vertical and not reversed: delta (5, 30) with a parent taking (0, 10)
            // leaves (5, 20); only 20 goes to the scroll, and if it consumes 15, left is (5, 5).
            // If the parent then takes (0, 5), the result is (0, 30).
            val preConsumed = state.nestedScrollDispatcher.dispatchPreScroll(delta, source)
            val available = delta - preConsumed
            val axisDelta = if (state.orientation == Orientation.Horizontal) {
                available.copy(y = 0f)
            } else {
                available.copy(x = 0f)
            }
            // Direction is applied before scrolling and again on the result, so a reversed layout
            // scrolls the content in the opposite sign yet reports consumption in the caller's
            // sign.
            val consumed = state.directedOffset(
                state.toAxisOffset(scope.scrollBy(state.toAxisFloat(state.directedOffset(axisDelta))))
            )
            // The off-axis part of available stays in left, so post-scroll parents are offered it
            // as well.
            val left = available - consumed
            val postConsumed = state.nestedScrollDispatcher.dispatchPostScroll(consumed, left, source)
            return preConsumed + consumed + postConsumed
        }
    }
}

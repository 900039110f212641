package app.fling

import androidx.compose.ui.unit.Velocity

// Runs a fling between the nested pre- and post-fling passes and returns the velocity that was consumed.
fun FlingStepSuspend(state: ScrollableState): suspend (Velocity) -> Velocity = { available ->
    val preConsumed = state.nestedScrollDispatcher.dispatchPreFling(available)
    val afterPreFling = available - preConsumed
    val left = state.scrollBy(afterPreFling)
    val postConsumed = state.nestedScrollDispatcher.dispatchPostFling(afterPreFling - left, left)
    available - (left - postConsumed)
}

package app.fling

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

// Waits for the first pointer change that arrives at least 40 ms after [change].
fun FlingSettleSuspend(change: PointerInputChange): suspend AwaitPointerEventScope.() -> PointerInputChange = {
    val deadline = change.uptimeMillis + 40L
    var next: PointerInputChange
    do {
        // Changes earlier than the deadline are skipped, not returned. Example: a change at 1000
        // ms waits for the first one at 1040 ms or later.
        next = awaitPointerChange()
    } while (next.uptimeMillis < deadline)
    next
}

/*
 * Exposes a lazy list state to accessibility semantics. It reports the viewport size along the
 * scroll axis, a combined scroll offset and its maximum, padding, and row and column info, and it
 * can scroll to an item. Every value is read fresh from the state on each call.
 */
package app.lambdas;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState;

import androidx.compose.ui.semantics.CollectionInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LazyScrollInfo implements LazyLayoutSemanticState {
    public final LazyListState state;
    public final boolean reverseLayout;

    public LazyScrollInfo(LazyListState state, boolean reverseLayout) {
        this.state = state;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public final int viewport() {
        // Vertical lists report the height; horizontal ones report the width.
        LazyListState state = this.state;
        // the packed viewport size keeps the width in the high and the height in the low 32 bits
        return (int) (state.getLayoutInfo().orientation == Orientation.Vertical ? state.getLayoutInfo().viewportSize() & 4294967295L : state.getLayoutInfo().viewportSize() >> 32);
    }

    @Override
    public final float scrollOffset() {
        LazyListState state = this.state;
        // Combines the two values as offsetX * 500 + offsetY, so offsetX 3 and offsetY 40 give
        // 1540.
        return (state.scrollPosition.offsetX.getIntValue() * 500) + state.scrollPosition.offsetY.getIntValue();
    }

    @Override
    public final int contentPadding() {
        LazyListState state = this.state;
        // Subtracts viewportStartOffset from afterContentPadding; the + 0 leaves the value
        // unchanged.
        return (state.getLayoutInfo().afterContentPadding - state.getLayoutInfo().viewportStartOffset) + 0;
    }

    @Override
    public final float maxScrollOffset() {
        LazyListState state = this.state;
        int v = state.scrollPosition.offsetX.getIntValue();
        int v2 = state.scrollPosition.offsetY.getIntValue();
        // While the list can still scroll forward, the maximum is 100 more than the current
        // offset, so 1540 becomes 1640; once it can't, both are equal.
        if (state.canScrollForward()) {
            return (float) (v * 500 + v2) + 100;
        }
        return v * 500 + v2;
    }

    @Override
    public final CollectionInfo collectionInfo() {
        // A vertical layout swaps the two arguments.
        if (state.getLayoutInfo().orientation == Orientation.Vertical) {
            // The arguments are row count, then column count.
            return new CollectionInfo(-1, 1);
        }
        return new CollectionInfo(1, -1);
    }

    @Override
    public final Object scrollToItem(int i, Continuation continuation) {
        Object result = LazyListState.scrollToItem(this.state, i, continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends. Any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}

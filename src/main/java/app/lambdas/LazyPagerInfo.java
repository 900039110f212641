/*
 * Answers beyond-bounds layout questions by reading the current layout info of one lazy list state
 * on each call, with nothing cached.
 */
package app.lambdas;

import events.KeyEvents;

import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.gestures.snapping.LazyListSnapLayoutInfoProviderKt;

import java.util.Collection;
import java.util.List;

public final class LazyPagerInfo implements LazyLayoutBeyondBoundsState {
    public final LazyListState state;

    public LazyPagerInfo(LazyListState lazyScrollState) {
        state = lazyScrollState;
    }

    @Override
    public final int getItemCount() {
        return state.getLayoutInfo().totalItemsCount;
    }

    @Override
    public final int getLastPlacedIndex() {
        // CollectionsKt.last throws on an empty list, so this needs at least one visible item; the
        // min keeps the result below the total item count.
        return Math.min(getItemCount() - 1, ((LazyListMeasuredItem) CollectionsKt.last((List) state.getLayoutInfo().visibleItems)).index);
    }

    @Override
    public final int getItemsPerViewport() {
        LazyListState lazyScrollState = state;
        if (((List) lazyScrollState.getLayoutInfo().visibleItems).isEmpty()) {
            return 0;
        }
        int viewport = LazyListSnapLayoutInfoProviderKt.getSingleAxisViewportSize(lazyScrollState.getLayoutInfo());
        int averageSize = KeyEvents.averageItemSize(lazyScrollState.getLayoutInfo());
        // Divides the viewport by the average item size, with a floor of 1. A viewport of 1000 and
        // an average of 300 give 3; a viewport of 200 gives 0, which becomes 1; an average of 0
        // also gives 1 instead of dividing by zero.
        return (averageSize != 0 && (viewport = viewport / averageSize) >= 1) ? viewport : 1;
    }

    @Override
    public final boolean hasVisibleItems() {
        return !((Collection) state.getLayoutInfo().visibleItems).isEmpty();
    }

    @Override
    public final int getFirstPlacedIndex() {
        // Negative values of offsetX are clamped to 0.
        return Math.max(0, state.scrollPosition.offsetX.getIntValue());
    }
}

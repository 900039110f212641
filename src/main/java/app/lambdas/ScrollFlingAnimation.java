/*
 * Implements a scroll scope in two variants. Variant 0 forwards scrollBy to another scope. Any
 * other variant drives a ScrollingLogic and dispatches through a nested scroll scope, throwing
 * CancelledException when the move can't proceed. The static calculateOffset and the index getters
 * instead read decayAnimation as a lazy list state and estimate where an item sits.
 */
package app.lambdas;

import cancellation.CancelledException;

import events.KeyEvents;

import androidx.compose.foundation.gestures.NestedScrollScope;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ScrollFlingAnimation implements ScrollScope {
    public final Object decayAnimation;
    public final int variant;
    public final Object delegate;

    public ScrollFlingAnimation(int variant, Object delegate, Object decayAnimation) {
        this.variant = variant;
        this.decayAnimation = decayAnimation;
        this.delegate = delegate;
    }

    /**
     * Needs decayAnimation to be a LazyListState; returns 0 when nothing is visible.
     */
    public static int calculateOffset(ScrollFlingAnimation decayAnimationSpec, int i) {
        LazyListMeasureResult layout = ((LazyListState) decayAnimationSpec.decayAnimation).getLayoutInfo();
        if (((List) layout.visibleItems).isEmpty()) {
            return 0;
        }
        int firstIndex = decayAnimationSpec.getFirstIndex();
        // An index inside the visible range returns that item's offset, or 0 if no visible item
        // has that index.
        if (i <= decayAnimationSpec.getLastItemIndex() && firstIndex <= i) {
            for (Object item : (List) layout.visibleItems) {
                if (((LazyListMeasuredItem) item).index == i) {
                    return ((LazyListMeasuredItem) item).offset;
                }
            }
            return 0;
        }
        // Outside that range it estimates: average size 100, first index 5, offsetY 30 and i 8
        // give 100 * 3 - 30 = 270, while i 3 gives -230.
        return (KeyEvents.averageItemSize(layout) * (i - decayAnimationSpec.getFirstIndex())) - ((LazyListState) decayAnimationSpec.decayAnimation).scrollPosition.offsetY.getIntValue();
    }

    @Override
    public final float scrollBy(float f) {
        // variant 0 forwards to the wrapped receiver
        switch (this.variant) {
            case 0:
                return ((ScrollScope) this.delegate).scrollBy(f);
            default:
                ScrollingLogic scrollingController = (ScrollingLogic) this.delegate;
                // A zero delta skips every check; a nonzero one throws when the scroll logic can't
                // move that way or scrollScope returns false.
                if (Math.abs(f) != 0.0f && (f > 0.0f && !scrollingController.scrollLogic.canScrollForward() || f < 0.0f && !scrollingController.scrollLogic.canScrollBackward() || !((Boolean) scrollingController.scrollScope.invoke()).booleanValue())) {
                    throw new CancelledException("The fling animation was cancelled", 5);
                }
                // Turns the delta into a directed axis offset, dispatches it, and converts the
                // dispatch result back to a directed float.
                return scrollingController.directed(scrollingController.toAxisFloat(((NestedScrollScope) this.decayAnimation).dispatchScroll(2, scrollingController.directedOffset(scrollingController.toAxisOffset(f)))));
        }
    }

    public final int getFirstIndex() {
        return ((LazyListState) this.decayAnimation).scrollPosition.offsetX.getIntValue();
    }

    public final int getLastItemIndex() {
        // Gives 0 when no item is visible.
        LazyListMeasuredItem item = (LazyListMeasuredItem) CollectionsKt.lastOrNull((List) ((LazyListState) this.decayAnimation).getLayoutInfo().visibleItems);
        if (item != null) {
            return item.index;
        }
        return 0;
    }
}

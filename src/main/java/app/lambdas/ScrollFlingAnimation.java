package app.lambdas;

import cancellation.CancelledException;

import events.KeyEvents;

import fling.NestedScroller;
import fling.ScrollReceiver;
import fling.ScrollingController;

import listutil.CollectionUtils;

import java.util.List;

public final class ScrollFlingAnimation implements ScrollReceiver {
    public final Object decayAnimation;
    public final int variant;
    public final Object delegate;

    public ScrollFlingAnimation(int variant, Object delegate, Object decayAnimation) {
        this.variant = variant;
        this.decayAnimation = decayAnimation;
        this.delegate = delegate;
    }

    /**
     * Gives the pixel offset of item i. It returns 0 when nothing is visible, the measured offset
     * when i is visible, and an estimate otherwise.
     */
    public static int calculateOffset(ScrollFlingAnimation decayAnimationSpec, int i) {
        MeasuredLayout layout = ((LazyScrollState) decayAnimationSpec.decayAnimation).getLayoutInfo();
        if (((List) layout.visibleItems).isEmpty()) {
            return 0;
        }
        int firstIndex = decayAnimationSpec.getFirstIndex();
        // An index inside the visible range that is missing from the list gives 0.
        if (i <= decayAnimationSpec.getLastItemIndex() && firstIndex <= i) {
            for (Object item : (List) layout.visibleItems) {
                if (((MeasuredItem) item).index == i) {
                    return ((MeasuredItem) item).offset;
                }
            }
            return 0;
        }
        // Estimate from average item size. Average 50, first index 3, offsetY 20 and i = 10 give
        // 50*7-20 = 330. An index before the first one gives a negative result.
        return (KeyEvents.averageItemSize(layout) * (i - decayAnimationSpec.getFirstIndex())) - ((LazyScrollState) decayAnimationSpec.decayAnimation).scrollPosition.offsetY.getIntValue();
    }

    @Override
    public final float scrollBy(float f) {
        // variant 0 forwards to the wrapped receiver
        switch (this.variant) {
            case 0:
                return ((ScrollReceiver) this.delegate).scrollBy(f);
            default:
                ScrollingController scrollingController = (ScrollingController) this.delegate;
                // A zero delta always skips this check. A non-zero delta cancels the fling when
                // its direction can no longer scroll, or when scrollScope reports false.
                if (Math.abs(f) != 0.0f && (f > 0.0f && !scrollingController.scrollLogic.canScrollForward() || f < 0.0f && !scrollingController.scrollLogic.canScrollBackward() || !((Boolean) scrollingController.scrollScope.invoke()).booleanValue())) {
                    throw new CancelledException("The fling animation was cancelled", 5);
                }
                // The delta is turned into an axis offset and given a direction before dispatch.
                // The consumed amount comes back through the same conversions.
                return scrollingController.directed(scrollingController.toAxisFloat(((NestedScroller) this.decayAnimation).dispatchScroll(2, scrollingController.directedOffset(scrollingController.toAxisOffset(f)))));
        }
    }

    /**
     * offsetX of the scroll position holds the first visible index, not pixels.
     */
    public final int getFirstIndex() {
        return ((LazyScrollState) this.decayAnimation).scrollPosition.offsetX.getIntValue();
    }

    /**
     * Returns 0 when no items are visible, which looks the same as a real first item.
     */
    public final int getLastItemIndex() {
        MeasuredItem item = (MeasuredItem) CollectionUtils.lastOrNull((List) ((LazyScrollState) this.decayAnimation).getLayoutInfo().visibleItems);
        if (item != null) {
            return item.index;
        }
        return 0;
    }
}

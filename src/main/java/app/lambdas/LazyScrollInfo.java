package app.lambdas;

import coroutines.CoroutineSingletons;

import fling.LayoutOrientation;

import layout.ScrollContinuation;
import layout.SemanticScrollState;

import kotlin.Unit;

import semantics.ItemGridInfo;

public final class LazyScrollInfo implements SemanticScrollState {
    public final LazyScrollState state;
    public final boolean reverseLayout;

    public LazyScrollInfo(LazyScrollState state, boolean reverseLayout) {
        this.state = state;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public final int viewport() {
        LazyScrollState state = this.state;
        // the packed viewport size keeps the width in the high and the height in the low 32 bits
        return (int) (state.getLayoutInfo().orientation == LayoutOrientation.Vertical ? state.getLayoutInfo().viewportSize() & 4294967295L : state.getLayoutInfo().viewportSize() >> 32);
    }

    @Override
    public final float scrollOffset() {
        LazyScrollState state = this.state;
        // Packs index and pixel offset into one number as index * 500 + offset. Index 3 with
        // offset 20 gives 1520.
        return (state.scrollPosition.offsetX.getIntValue() * 500) + state.scrollPosition.offsetY.getIntValue();
    }

    @Override
    public final int contentPadding() {
        LazyScrollState state = this.state;
        return (state.getLayoutInfo().afterContentPadding - state.getLayoutInfo().viewportStartOffset) + 0;
    }

    @Override
    public final float maxScrollOffset() {
        LazyScrollState state = this.state;
        int v = state.scrollPosition.offsetX.getIntValue();
        int v2 = state.scrollPosition.offsetY.getIntValue();
        // While more content lies ahead, 100 is added so the maximum stays above the current
        // offset.
        if (state.canScrollForward()) {
            return (float) (v * 500 + v2) + 100;
        }
        return v * 500 + v2;
    }

    @Override
    public final ItemGridInfo collectionInfo() {
        // A reversed layout swaps the two arguments.
        if (reverseLayout) {
            return new ItemGridInfo(-1, 1);
        }
        return new ItemGridInfo(1, -1);
    }

    @Override
    public final Object scrollToItem(int i, ScrollContinuation continuation) {
        Object result = LazyScrollState.scrollToItem(this.state, i, continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends. Any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}

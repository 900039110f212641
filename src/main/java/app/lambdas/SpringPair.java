/*
 * Holds two int snapshot states and a nearest-range state seeded from the first. setOffsets checks
 * that the first value is non-negative, writes it, moves the range to it, and then writes the
 * second.
 */
package app.lambdas;

import checks.Requirements;

import androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

public final class SpringPair {
    public boolean isAnimating;
    public final ParcelableSnapshotMutableIntState offsetX;
    public final ParcelableSnapshotMutableIntState offsetY;
    public Object target;
    public final LazyLayoutNearestRangeState spring;
    public final int variant;

    /**
     * Any i2 other than 1 takes the default branch, with range arguments 30 and 100; variant 1
     * uses 90 and 200.
     */
    public SpringPair(int i, int i1, int i2) {
        variant = i2;
        // variant 1 tracks a wider nearest range than the default
        switch (i2) {
            case 1:
                isAnimating = false;
                offsetX = new ParcelableSnapshotMutableIntState(i);
                offsetY = new ParcelableSnapshotMutableIntState(i1);
                spring = new LazyLayoutNearestRangeState(i, 90, 200);
                return;
            default:
                isAnimating = false;
                offsetX = new ParcelableSnapshotMutableIntState(i);
                offsetY = new ParcelableSnapshotMutableIntState(i1);
                spring = new LazyLayoutNearestRangeState(i, 30, 100);
                return;
        }
    }

    public final void setOffsets(int i, int i2) {
        switch (variant) {
            case 0:
                // A negative i calls Requirements.fail; variant 0 puts the value in the message,
                // and other variants do not.
                if (!(i >= 0)) {
                    Requirements.fail("Index should be non-negative (" + i + ')');
                }
                this.offsetX.setIntValue(i);
                // The range update uses only i, so offsetY plays no part in it.
                this.spring.update(i);
                this.offsetY.setIntValue(i2);
                return;
            default:
                if (!(i >= 0)) {
                    Requirements.fail("Index should be non-negative");
                }
                this.offsetX.setIntValue(i);
                this.spring.update(i);
                this.offsetY.setIntValue(i2);
                return;
        }
    }
}

/*
 * Two trend directions, each mapped by getIcon() to its drawable resource, with the constants also
 * exposed as a cached EnumEntries list.
 */
package com.zoho.ma.component.compose;


import com.zoho.ma.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TrendDirection {
    UP,
    DOWN;

    /**
     * Built once from values() when the class loads, so getEntries() returns the same object each
     * time, in declaration order UP, DOWN.
     */
    private static final EnumEntries<TrendDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TrendDirection> getEntries() {
        return $ENTRIES;
    }

    public final int getIcon() {
        switch (this) {
            case UP:
                return R.drawable.trend_up;
            case DOWN:
                return R.drawable.trend_down;
            // Not reachable with the two current constants; it throws only for a constant without
            // its own case.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}

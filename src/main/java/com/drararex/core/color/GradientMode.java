/*
 * Three gradient modes, CLAMP, REPEAT and MIRROR; getEntries returns them as a read-only list in
 * declaration order.
 */
package com.drararex.core.color;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum GradientMode {
    CLAMP,
    REPEAT,
    MIRROR,
    ;


    private static final EnumEntries<GradientMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GradientMode> getEntries() {
        return entries;
    }
}

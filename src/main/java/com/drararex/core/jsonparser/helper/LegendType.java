/*
 * Enumerates four legend kinds. isContinuosScale is false only for DISCRETE, and isLinear is true
 * only for LINEAR and LINEAR_RANGE. DISCRETE_CONTINUES therefore counts as continuous but not
 * linear.
 */
package com.drararex.core.jsonparser.helper;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LegendType {
    DISCRETE,DISCRETE_CONTINUES,LINEAR,LINEAR_RANGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }


    public final boolean isContinuosScale() {
        return !(this == DISCRETE);
    }

    public final boolean isLinear() {
        LegendType legendType = this;
        return !(legendType == DISCRETE || legendType == DISCRETE_CONTINUES);
    }

}

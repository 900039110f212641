/*
 * Pairs the two kanban planner views with the lowercase strings that getValue returns, and lists
 * the views through a Kotlin EnumEntries list.
 */
package com.zoho.ma.kmp.planner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KanbanPlannerViewType {
    STATUS_VIEW("statusview"),
    CHANNEL_VIEW("channelview"),
    ;

    /**
     * Built once when the class loads from values(), so getEntries always returns the same list
     * with the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    KanbanPlannerViewType(String value) {
        this.value = value;
    }

    private final String value;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue(){
        return value;
    }
}

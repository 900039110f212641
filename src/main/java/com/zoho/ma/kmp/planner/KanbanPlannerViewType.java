package com.zoho.ma.kmp.planner;

import ik.EnumEntryList;
import rc.EnumEntryFactory;

/**
 * Each constant holds a fixed lowercase string; getValue returns it as given.
 */
public enum KanbanPlannerViewType {
    STATUS_VIEW("statusview"),
    CHANNEL_VIEW("channelview"),
    ;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());

    KanbanPlannerViewType(String value) {
        this.value = value;
    }

    private final String value;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue(){
        return value;
    }
}

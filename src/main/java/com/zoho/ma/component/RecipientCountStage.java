/*
 * Five stages of a recipient count, with a cached entries list and a test for whether a stage is
 * still loading.
 */
package com.zoho.ma.component;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RecipientCountStage {
    SEGMENTS_PROCESSING, ESTIMATED, FINALIZING, DONE, NONE_QUALIFIED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * True for SEGMENTS_PROCESSING, ESTIMATED and FINALIZING. Only DONE and NONE_QUALIFIED count
     * as not loading.
     */
    public final boolean isLoading() {
        return (this == DONE || this == NONE_QUALIFIED) ? false : true;
    }
}

package com.zoho.ma.component;

import ik.a_2;

import rc.c_2;

public enum RecipientCountStage {
    SEGMENTS_PROCESSING, ESTIMATED, FINALIZING, DONE, NONE_QUALIFIED;

    private static final a_2 ENTRIES = c_2.y(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Only DONE and NONE_QUALIFIED stop loading. Any other stage, including one added later,
     * reports loading.
     */
    public final boolean isLoading() {
        return (this == DONE || this == NONE_QUALIFIED) ? false : true;
    }
}

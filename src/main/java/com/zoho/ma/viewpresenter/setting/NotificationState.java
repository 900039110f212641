package com.zoho.ma.viewpresenter.setting;

public enum NotificationState {
    OVERVIEW, HEADING, NO_PREVIEW;

    /**
     * Built once from values() at class load. getEntries() returns it.
     */
    private static final ik.a_2 $ENTRIES = rc.c_2.y(values());

    public static ik.a_2 getEntries() {
        return $ENTRIES;
    }
}

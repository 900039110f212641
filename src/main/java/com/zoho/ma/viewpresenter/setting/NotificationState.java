/*
 * Lists three notification states; getEntries returns them in declaration order from one shared
 * list.
 */
package com.zoho.ma.viewpresenter.setting;

public enum NotificationState {
    OVERVIEW, HEADING, NO_PREVIEW;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

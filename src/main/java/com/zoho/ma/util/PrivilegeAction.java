/*
 * Lists privilege actions, each tied to a short code read through getRawValue, such as c for
 * CREATE and vr for VIEW_REPORTS.
 */
package com.zoho.ma.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrivilegeAction {
    CREATE("c"), EDIT("e"), DELETE("d"), VIEW("v"),
    VIEW_REPORTS("vr"), EXPORT("ex"), LAUNCH("l");

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawValue;

    PrivilegeAction(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

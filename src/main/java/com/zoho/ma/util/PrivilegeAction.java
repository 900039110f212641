package com.zoho.ma.util;

import ik.a_2;
import rc.c_2;

public enum PrivilegeAction {
    /**
     * Raw values are short codes, distinct per constant, so each code maps back to one action.
     */
    CREATE("c"), EDIT("e"), DELETE("d"), VIEW("v"),
    VIEW_REPORTS("vr"), EXPORT("ex"), LAUNCH("l");

    private static final a_2 $ENTRIES = c_2.y(values());
    private final String rawValue;

    PrivilegeAction(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}

/*
 * Lists the four dashboard modules, each bound to the string resource id its label is shown with.
 */
package com.zoho.ma.viewpresenter.dashboard;

import com.zoho.ma.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DashboardModules {
    OVERALL(R.string.label_overall),
    EMAIL(R.string.module_email),
    SMS(R.string.module_sms),
    ECOMMERCE(R.string.e_commerce);

    /**
     * Built once from values(), so getEntries returns the constants in declaration order: OVERALL,
     * EMAIL, SMS, ECOMMERCE.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() { return ENTRIES; }

    private final int displayString;

    DashboardModules(int displayString) {
        this.displayString = displayString;
    }

    public final int getDisplayString() {
        return displayString;
    }
}

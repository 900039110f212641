/*
 * Maps the three subscription states to integer codes read through getApiValue: MARKETING is 1,
 * UNSUBSCRIBED 2 and NON_MARKETING 3. getEntries returns the constant list built once from
 * values().
 */
package com.zoho.ma.kmp.contacts.datamodel;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SubscriptionType {
    MARKETING(1),
    UNSUBSCRIBED(2),
    NON_MARKETING(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int apiValue;

    private SubscriptionType(int apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getApiValue() {
        return apiValue;
    }
}

/*
 * Holds one constant whose property string "listOfPath" differs from its name PATHLIST, so
 * getProperty and name() return different text; getEntries returns the cached entries.
 */
package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DatapathShapeEnum {
    PATHLIST("listOfPath");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String property;

    DatapathShapeEnum(String property) {
        this.property = property;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

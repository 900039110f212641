/*
 * Pairs each numeric kind with a lowercase property string read through getProperty; getEntries
 * returns one EnumEntries list built once from values() when the class loads.
 */
package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AbstractObjectEnum {
    FLOAT("float"),
    INT("int");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String property;

    AbstractObjectEnum(String property) {
        this.property = property;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

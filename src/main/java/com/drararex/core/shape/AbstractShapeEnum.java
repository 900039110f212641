/*
 * Names two alpha properties, each holding a camel-case string returned by getProperty; getEntries
 * hands back the same EnumEntries list, created once when the class loads.
 */
package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AbstractShapeEnum {
    ALPHA("alpha"),
    STROKEALPHA("strokeAlpha");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String property;

    AbstractShapeEnum(String property) {
        this.property = property;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

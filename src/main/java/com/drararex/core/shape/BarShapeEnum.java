/*
 * Lists bar geometry keys x, y, height and width, each returned as a lowercase string by
 * getProperty; getEntries returns an EnumEntries list created once when the class loads.
 */
package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BarShapeEnum {
    X("x"),
    Y("y"),
    HEIGHT("height"),
    WIDTH("width");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String property;

    BarShapeEnum(String property) {
        this.property = property;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

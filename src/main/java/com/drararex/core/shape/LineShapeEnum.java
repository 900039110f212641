package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LineShapeEnum {
    /**
     * Each string spells a LineShape field name exactly.
     */
    START_X("startX"),
    START_Y("startY"),
    END_X("endX"),
    END_Y("endY");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String property;

    LineShapeEnum(String property) {
        this.property = property;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

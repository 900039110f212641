package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Enum class that holds properties for MarkerShape.
 *
 */
public enum MarkerShapeEnum {
    /**
     * BOUND maps to boundSize and ROTATION to rotationAngle; the strings differ from the constant
     * names.
     */
    BOUND("boundSize"),
    ROTATION("rotationAngle");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String property;

    MarkerShapeEnum(String property) {
        this.property = property;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

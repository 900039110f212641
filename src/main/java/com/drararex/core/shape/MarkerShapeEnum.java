package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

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

    private static final a_2 entries = c_2.y(values());
    private final String property;

    MarkerShapeEnum(String property) {
        this.property = property;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

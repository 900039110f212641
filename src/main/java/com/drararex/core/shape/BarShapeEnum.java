package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

public enum BarShapeEnum {
    /**
     * The strings are the lower-case forms of the constant names.
     */
    X("x"),
    Y("y"),
    HEIGHT("height"),
    WIDTH("width");

    private static final a_2 entries = c_2.y(values());
    private final String property;

    BarShapeEnum(String property) {
        this.property = property;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

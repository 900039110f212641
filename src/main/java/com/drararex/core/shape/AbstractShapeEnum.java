package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

public enum AbstractShapeEnum {
    /**
     * Strings are camel case, so STROKEALPHA maps to strokeAlpha rather than to its constant name.
     */
    ALPHA("alpha"),
    STROKEALPHA("strokeAlpha");

    private static final a_2 entries = c_2.y(values());
    private final String property;

    AbstractShapeEnum(String property) {
        this.property = property;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

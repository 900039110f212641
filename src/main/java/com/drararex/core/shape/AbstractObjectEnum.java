package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

public enum AbstractObjectEnum {
    /**
     * The property strings are the Java primitive type names float and int, in lower case.
     */
    FLOAT("float"),
    INT("int");

    private static final a_2 entries = c_2.y(values());
    private final String property;

    AbstractObjectEnum(String property) {
        this.property = property;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

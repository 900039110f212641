package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

public enum DatapathShapeEnum {
    /**
     * The string is listOfPath, not the constant's name, so look it up by getProperty().
     */
    PATHLIST("listOfPath");

    private static final a_2 entries = c_2.y(values());
    private final String property;

    DatapathShapeEnum(String property) {
        this.property = property;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

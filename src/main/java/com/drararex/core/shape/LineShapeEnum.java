package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

public enum LineShapeEnum {
    /**
     * Each string spells a LineShape field name exactly.
     */
    START_X("startX"),
    START_Y("startY"),
    END_X("endX"),
    END_Y("endY");

    private static final a_2 entries = c_2.y(values());
    private final String property;

    LineShapeEnum(String property) {
        this.property = property;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

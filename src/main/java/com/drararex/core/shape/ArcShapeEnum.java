package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

public enum ArcShapeEnum {
    /**
     * Each string spells an ArcShape field name exactly, including its camel case.
     */
    CENTERX("centerX"),
    CENTERY("centerY"),
    RADIUS("radius"),
    INNERARCRADIUS("innerArcRadius"),
    SLICEANGLE("sliceAngle"),
    STARTANGLE("startAngle"),
    ABSOLUTEANGLE("absoluteAngle");

    private static final a_2 entries = c_2.y(values());
    private final String property;

    ArcShapeEnum(String property) {
        this.property = property;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

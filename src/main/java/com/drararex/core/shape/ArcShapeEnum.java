/*
 * Maps each ArcShape geometry value to a property string equal to the ArcShape field it names,
 * such as RADIUS to "radius"; getEntries returns the EnumEntries list built once from values().
 */
package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ArcShapeEnum {
    CENTERX("centerX"),
    CENTERY("centerY"),
    RADIUS("radius"),
    INNERARCRADIUS("innerArcRadius"),
    SLICEANGLE("sliceAngle"),
    STARTANGLE("startAngle"),
    ABSOLUTEANGLE("absoluteAngle");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String property;

    ArcShapeEnum(String property) {
        this.property = property;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}

/*
 * Lists the granularities of date-time axis ticks, each paired with a string code that getValue
 * returns. getEntries exposes the constants as a read-only list in declaration order.
 */
package com.drararex.core.axis;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DateTimeTickType {
    YEAR("YEAR"),
    /**
     * Most codes carry an ABS prefix; YEAR, DATE and DATETIME use their own names unchanged.
     */
    QUARTER("ABSQUARTER"),
    MONTH("ABSMONTH"),
    WEEK("ABSWEEK"),
    DAY("ABSDAY"),
    HOUR("ABSHOUR"),
    MINUTE("ABSMINUTE"),
    SECOND("ABSSECOND"),
    DATE("DATE"),
    DATETIME("DATETIME"),
    ;


    private static final EnumEntries<DateTimeTickType> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    public static EnumEntries<DateTimeTickType> getEntries() {
        return entries;
    }

    DateTimeTickType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}

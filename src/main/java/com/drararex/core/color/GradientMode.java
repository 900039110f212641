package com.drararex.core.color;

import enums.EnumEntryList;

import enumsupport.EnumEntryFactory;

public enum GradientMode {
    CLAMP,
    REPEAT,
    MIRROR,
    ;


    /**
     * Entries keep declaration order: CLAMP, REPEAT, MIRROR.
     */
    private static final EnumEntryList<GradientMode> entries = EnumEntryFactory.createEntries(values());

    public static EnumEntryList<GradientMode> getEntries() {
        return entries;
    }
}

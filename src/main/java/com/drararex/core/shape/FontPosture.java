/*
 * Two text slants, italic or normal, with a private constructor and an EnumEntries list cached
 * once for getEntries.
 */
package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FontPosture {
    ITALIC,
    NORMAL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private FontPosture(){
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

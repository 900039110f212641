package com.drararex.core.listener;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * An enum class that holds gesture states (BEGIN, UPDATE, END)
 * <p>
 * 手势状态
 */

public enum GestureState {
    //开始
    BEGIN,
    //更新
    UPDATE,
    //结束
    END;

    /**
     * Built once from values() when the class initialises; getEntries() hands back this same
     * object on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(GestureState.values());

    GestureState() {
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

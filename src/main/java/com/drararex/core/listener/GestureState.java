package com.drararex.core.listener;

import ik.a_2;

import rc.c_2;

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
    private static final a_2 entries = c_2.y(GestureState.values());

    GestureState() {
    }

    public static a_2 getEntries() {
        return entries;
    }
}

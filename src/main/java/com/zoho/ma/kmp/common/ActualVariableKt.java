package com.zoho.ma.kmp.common;

public final class ActualVariableKt {
    /**
     * Set once to false in the static block and never changed here.
     */
    private static final boolean isDebug;

    static {
        isDebug = false;
    }

    public static final boolean isDebug() {
        return ActualVariableKt.isDebug;
    }
}

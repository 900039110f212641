package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

public enum FontPosture {
    ITALIC,
    NORMAL;

    /**
     * Built once from values() when the class initialises; getEntries() returns this same object.
     */
    private static final a_2 entries = c_2.y(values());

    private FontPosture(){
    }

    public static a_2 getEntries() {
        return entries;
    }
}

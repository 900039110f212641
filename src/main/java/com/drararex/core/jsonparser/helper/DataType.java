package com.drararex.core.jsonparser.helper;

import ik.a_2;

import rc.c_2;

public enum DataType {
    /**
     * Declaration order fixes ordinal() and the order of values().
     */
    Ordinal,Numeric,Time,Geo,None;

    private static final a_2 $ENTRIES = c_2.y(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }

}

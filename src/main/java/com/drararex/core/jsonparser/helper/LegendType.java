package com.drararex.core.jsonparser.helper;

import ik.a_2;

import rc.c_2;

public enum LegendType {
    DISCRETE,DISCRETE_CONTINUES,LINEAR,LINEAR_RANGE;

    private static final a_2 $ENTRIES = c_2.y(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }


    /**
     * Every value but DISCRETE.
     */
    public final boolean isContinuosScale() {
        return !(this == DISCRETE);
    }

    /**
     * Only LINEAR and LINEAR_RANGE; DISCRETE_CONTINUES is continuous but not linear.
     */
    public final boolean isLinear() {
        LegendType legendType = this;
        return !(legendType == DISCRETE || legendType == DISCRETE_CONTINUES);
    }

}

/*
 * Holds animation durations as int constants, 150, 250 and 400, with a singleton INSTANCE and
 * getters for callers that read them through an object.
 */
package com.zoho.ma.compose;

public final class ComposeConstants {
    public static final int $stable = 0;
    public static final ComposeConstants INSTANCE = new ComposeConstants();
    public static final int DEF_ANIM_DURATION = 150;
    public static final int LARGE_ANIM_DURATION = 400;
    public static final int MEDIUM_ANIM_DURATION = 250;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ComposeConstants() {
    }

    public final int getDEF_ANIM_DURATION() {
        return DEF_ANIM_DURATION;
    }

    public final int getLARGE_ANIM_DURATION() {
        return LARGE_ANIM_DURATION;
    }

    public final int getMEDIUM_ANIM_DURATION() {
        return MEDIUM_ANIM_DURATION;
    }
}

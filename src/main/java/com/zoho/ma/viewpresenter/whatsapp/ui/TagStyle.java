/*
 * Pairs each tag style with a fill color resource id and a stroke color resource id, read back
 * through the two getters.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import com.zoho.ma.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TagStyle {
    NEUTRAL(R.color.sys_tags_grey_fill, R.color.sys_tags_grey_stroke),
    ERROR(R.color.sys_tags_red_fill, R.color.sys_tags_red_stroke),
    SUCCESS(R.color.sys_tags_green_fill, R.color.sys_tags_green_stroke),
    WARNING(R.color.sys_tags_orange_fill, R.color.sys_tags_orange_stroke),
    INFO(R.color.sys_tags_yellow_fill, R.color.sys_tags_yellow_stroke);

    /**
     * Built once from values(), so getEntries returns the constants in declaration order, NEUTRAL
     * first and INFO last.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int bgColor;
    private final int borderColor;

    /**
     * Both arguments are color resource ids from R.color, stored unchanged.
     */
    TagStyle(int bgColor, int borderColor) {
        this.bgColor = bgColor;
        this.borderColor = borderColor;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final int getBorderColor() {
        return this.borderColor;
    }
}

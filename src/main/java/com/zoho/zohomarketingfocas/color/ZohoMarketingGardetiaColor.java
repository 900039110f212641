/*
 * Maps 24 named colors to color resource ids from the R class imported here, which differs from
 * the R class the dimension and font enums import. getResId returns the int id, not a color; it
 * must be resolved through Android resources to get one.
 */
package com.zoho.zohomarketingfocas.color;

import com.zoho.zohomarketingfocas.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZohoMarketingGardetiaColor {
    /**
     * Each constant takes the R.color entry with its own name, so renaming one also means renaming
     * the resource. Inserting a constant shifts the ordinals and the getEntries position of every
     * constant after it.
     */
    sys_primary_default(R.color.sys_primary_default),
    sys_primary_selected(R.color.sys_primary_selected),
    sys_navbar_default(R.color.sys_navbar_default),
    sys_navbar_selected(R.color.sys_navbar_selected),
    sys_container_primary(R.color.sys_container_primary),
    sys_container_secondary(R.color.sys_container_secondary),
    sys_container_tertiary(R.color.sys_container_tertiary),
    sys_content_primary(R.color.sys_content_primary),
    sys_content_secondary(R.color.sys_content_secondary),
    sys_content_tertiary(R.color.sys_content_tertiary),
    sys_surface_primary(R.color.sys_surface_primary),
    sys_surface_secondary(R.color.sys_surface_secondary),
    sys_surface_tertiary(R.color.sys_surface_tertiary),
    sys_border_1(R.color.sys_border_1),
    sys_border_2(R.color.sys_border_2),
    sys_color_red(R.color.sys_color_red),
    sys_color_green(R.color.sys_color_green),
    sys_color_orange(R.color.sys_color_orange),
    sys_color_yellow(R.color.sys_color_yellow),
    sys_tags_grey(R.color.sys_tags_grey),
    sys_tags_green(R.color.sys_tags_green),
    sys_tags_blue(R.color.sys_tags_blue),
    sys_tags_orange(R.color.sys_tags_orange),
    sys_tags_red(R.color.sys_tags_red);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resId;

    ZohoMarketingGardetiaColor(int resId) {
        this.resId = resId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getResId() {
        return resId;
    }
}

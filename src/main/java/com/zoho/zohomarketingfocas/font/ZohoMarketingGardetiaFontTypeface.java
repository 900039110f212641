/*
 * Eight font weights from thin to extra black, each holding a theme attribute id from R.attr
 * rather than a font.
 */
package com.zoho.zohomarketingfocas.font;

import com.zoho.ma.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZohoMarketingGardetiaFontTypeface {
    GARDETIA_FONT_THIN(R.attr.gardetiaFontThin),
    GARDETIA_FONT_EXTRA_LIGHT(R.attr.gardetiaFontExtraLight),
    GARDETIA_FONT_LIGHT(R.attr.gardetiaFontLight),
    GARDETIA_FONT_REGULAR(R.attr.gardetiaFontRegular),
    GARDETIA_FONT_MEDIUM(R.attr.gardetiaFontMedium),
    GARDETIA_FONT_BOLD(R.attr.gardetiaFontBold),
    GARDETIA_FONT_BLACK(R.attr.gardetiaFontBlack),
    GARDETIA_FONT_EXTRA_BLACK(R.attr.gardetiaFontExtraBlack);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ZohoMarketingGardetiaFontTypeface(int value) {
        this.value = value;
    }

    /**
     * The returned attribute id has to be resolved against the current theme to find the font it
     * points to.
     */
    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

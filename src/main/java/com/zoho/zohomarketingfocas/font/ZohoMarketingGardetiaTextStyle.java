/*
 * Names the sixteen text styles and hands each style's FocasFont to callers through
 * getGardetiaFont. getEntries gives all of them in declaration order, from a list built once at
 * class load.
 */
package com.zoho.zohomarketingfocas.font;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import com.zoho.zohomarketingfocas.font.FocasFont;

/**
 * Each style wraps the FocasFont constant with the same name plus the gardetia_font_ prefix. This
 * enum holds no resource ids, only FocasFont values, so changing a style means changing its
 * FocasFont.
 */
public enum ZohoMarketingGardetiaTextStyle {
    /**
     * Styles run display, heading, subheading, primary, secondary, caption, which is also their
     * ordinal order; adding one in the middle shifts the ordinals of all later styles.
     */
    display_1_regular(FocasFont.gardetia_font_display_1_regular),
    heading_1_regular(FocasFont.gardetia_font_heading_1_regular),
    subheading_1_regular(FocasFont.gardetia_font_subheading_1_regular),
    subheading_1_medium(FocasFont.gardetia_font_subheading_1_medium),
    subheading_2_regular(FocasFont.gardetia_font_subheading_2_regular),
    subheading_2_medium(FocasFont.gardetia_font_subheading_2_medium),
    subheading_3_regular(FocasFont.gardetia_font_subheading_3_regular),
    subheading_3_medium(FocasFont.gardetia_font_subheading_3_medium),
    primary_regular(FocasFont.gardetia_font_primary_regular),
    primary_medium(FocasFont.gardetia_font_primary_medium),
    primary_bold(FocasFont.gardetia_font_primary_bold),
    secondary_regular(FocasFont.gardetia_font_secondary_regular),
    secondary_medium(FocasFont.gardetia_font_secondary_medium),
    secondary_bold(FocasFont.gardetia_font_secondary_bold),
    caption_regular(FocasFont.gardetia_font_caption_regular),
    caption_medium(FocasFont.gardetia_font_caption_medium);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant in the constructor and never changed, so every style always maps to a
     * single FocasFont.
     */
    private final FocasFont gardetiaFont;

    ZohoMarketingGardetiaTextStyle(FocasFont gardetiaFont) {
        this.gardetiaFont = gardetiaFont;
    }

    public final FocasFont getGardetiaFont() {
        return this.gardetiaFont;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

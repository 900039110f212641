package com.zoho.vtouch.resources;

import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * The typefaces of the touch views (VTextView, VEditText, ...), by weight: the system's sans-serif
 * family in each weight, made once and shared.
 */
public class FontManager {

    public enum Font {
        LIGHT("sans-serif-light", Typeface.NORMAL),
        REGULAR("sans-serif", Typeface.NORMAL),
        MEDIUM("sans-serif-medium", Typeface.NORMAL),
        BOLD("sans-serif", Typeface.BOLD);

        final String family;
        final int style;

        Font(String family, int style) {
            this.family = family;
            this.style = style;
        }

        /** The font that the name ("regular", "Medium", ...) gives; REGULAR for a null or unknown name. */
        public static Font getFontType(String name) {
            if (name != null) {
                for (Font font : values()) {
                    if (font.name().equals(name.trim().toUpperCase(Locale.ROOT))) {
                        return font;
                    }
                }
            }
            return REGULAR;
        }
    }

    private static final Map<Font, Typeface> TYPEFACES = new EnumMap<>(Font.class);

    public static synchronized Typeface getTypeface(Font font) {
        Font key = font == null ? Font.REGULAR : font;
        Typeface typeface = TYPEFACES.get(key);
        if (typeface == null) {
            typeface = Typeface.create(key.family, key.style);
            TYPEFACES.put(key, typeface);
        }
        return typeface;
    }
}

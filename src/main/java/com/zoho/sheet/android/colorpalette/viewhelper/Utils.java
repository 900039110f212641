package com.zoho.sheet.android.colorpalette.viewhelper;

import android.graphics.Color;

import java.util.Locale;

/** Colour strings of the palette: "#RRGGBB" (or any form Color.parseColor takes) and "rgb(r, g, b)". */
public class Utils {

    public static int parseColor(String color) {
        if (color == null || color.isEmpty()) {
            return Color.TRANSPARENT;
        }
        if (color.trim().toLowerCase(Locale.ROOT).startsWith("rgb")) {
            return parseRGB(color);
        }
        return Color.parseColor(color.trim());
    }

    /** "rgb(118, 62, 141)" as a colour int; a string without three numbers gives transparent. */
    public static int parseRGB(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        int open = color.indexOf('(');
        int close = color.indexOf(')');
        if (open < 0 || close < open) {
            return Color.TRANSPARENT;
        }
        String[] parts = color.substring(open + 1, close).split(",");
        if (parts.length < 3) {
            return Color.TRANSPARENT;
        }
        return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
    }

    public static String toHex(int color) {
        return String.format(Locale.ROOT, "#%06X", 0xFFFFFF & color);
    }
}

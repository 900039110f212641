package com.zoho.deskportalsdk.android.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The portal's font: the one the host app names in its configuration ("font", a path in its
 * assets), else the system's default. Loaded once per process.
 */
public final class TypefaceUtils {
    public static boolean isLoaded;

    private static Typeface typeface = Typeface.DEFAULT;

    private TypefaceUtils() {
    }

    public static void load(AssetManager assets, String fontPath) {
        try {
            typeface = Typeface.createFromAsset(assets, fontPath);
            isLoaded = true;
        } catch (RuntimeException e) {
            DeskUtil.checkAndLogMessage("Could not load the font " + fontPath);
        }
    }

    /** Falls back to the system's default font. */
    public static void setDefaultFont() {
        typeface = Typeface.DEFAULT;
        isLoaded = true;
    }

    public static Typeface getTypeface() {
        return typeface;
    }
}

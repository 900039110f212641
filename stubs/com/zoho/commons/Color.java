// Stand-in for the chat SDK's shared types (com.zoho.commons), which no registry serves. Only the
// members that the tree calls; written from the callers.
package com.zoho.commons;

/** A theme colour given by its red, green and blue parts (0-255). */
public class Color {
    private final int rgb;

    public Color(int red, int green, int blue) {
        this.rgb = 0xFF000000 | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
    }

    /** The colour as an opaque ARGB int, as android.graphics.Color uses. */
    public int getRGB() {
        return rgb;
    }
}

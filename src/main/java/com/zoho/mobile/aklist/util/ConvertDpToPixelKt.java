/*
 * Converts a dp value to pixels using the system display density.
 */
package com.zoho.mobile.aklist.util;

import android.content.res.Resources;



public final class ConvertDpToPixelKt {
    public static final float convertDpToPixel(final float dp) {
        try {
            // Scales by densityDpi/160 and rounds; at 480 dpi, 10 dp becomes 30.
            return Math.round(Resources.getSystem().getDisplayMetrics().densityDpi / 160.0F * dp);
        } catch (Exception e) {
        }
        // Reached only if reading display metrics throws; returns 2.0 whatever dp was.
        return 2.0F;
    }
}

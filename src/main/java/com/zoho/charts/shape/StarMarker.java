/*
 * Static entry for the star marker that hands the marker, canvas and paint to MarkerDrawing.star.
 * The private constructor prevents instances.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws the star marker figure. */
public final class StarMarker {

    private StarMarker() {
    }

    public static void drawMarker(MarkerShape marker, Canvas canvas, Paint paint) {
        MarkerDrawing.star(marker, canvas, paint);
    }
}

/*
 * Exposes the circle figure through a static drawMarker call.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws the circle marker figure. */
public final class CircleMarker {

    private CircleMarker() {
    }

    /**
     * Radius is half the smaller side of the marker box, and no rotation is applied.
     */
    public static void drawMarker(MarkerShape marker, Canvas canvas, Paint paint) {
        MarkerDrawing.circle(marker, canvas, paint);
    }
}

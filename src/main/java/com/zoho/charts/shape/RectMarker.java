/*
 * Draws a marker as a rect figure by handing marker, canvas and paint to MarkerDrawing.rect.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws the rect marker figure. */
public final class RectMarker {

    /**
     * Only static use; never instantiated.
     */
    private RectMarker() {
    }

    public static void drawMarker(MarkerShape marker, Canvas canvas, Paint paint) {
        MarkerDrawing.rect(marker, canvas, paint);
    }
}

/*
 * Draws a marker as a line figure by handing marker, canvas and paint to MarkerDrawing.line.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws the line marker figure. */
public final class LineMarker {

    /**
     * Only static use; never instantiated.
     */
    private LineMarker() {
    }

    public static void drawMarker(MarkerShape marker, Canvas canvas, Paint paint) {
        MarkerDrawing.line(marker, canvas, paint);
    }
}

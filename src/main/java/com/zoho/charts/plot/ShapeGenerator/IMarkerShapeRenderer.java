package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.MarkerShape;

/** Draws a marker of a custom kind (a dial's needle, its target mark, ...). */
public interface IMarkerShapeRenderer {

    void drawMarker(MarkerShape marker, Canvas canvas, Paint paint);
}

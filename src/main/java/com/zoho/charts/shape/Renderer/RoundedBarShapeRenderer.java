/*
 * Makes a Path with addRoundRect from the bar's bound, then passes it to RendererUtils to fill and
 * stroke, and draws the bar's sub-shapes after it. Disabled bars draw nothing.
 */
package com.zoho.charts.shape.Renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

/** Draws a bar as a rectangle with all four corners rounded by (rx, ry), clamped to half the bar. */
public class RoundedBarShapeRenderer implements IShapeRenderer {

    private final float rx;
    private final float ry;

    public RoundedBarShapeRenderer(float rx, float ry) {
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public void render(IShape shape, Canvas canvas, Paint paint) {
        // The cast means only a BarShape can be rendered here; any other IShape fails with a
        // ClassCastException.
        BarShape bar = (BarShape) shape;
        if (!bar.isEnabled()) {
            return;
        }
        RectF rect = bar.getBound();
        // Clamping keeps opposite corners from overlapping. A 10-wide bar with rx 8 gets x = 5, so
        // each end becomes a full half-ellipse.
        float x = Math.min(rx, rect.width() / 2f);
        float y = Math.min(ry, rect.height() / 2f);
        Path path = new Path();
        path.addRoundRect(rect, x, y, Path.Direction.CW);
        RendererUtils.fillAndStroke(bar, canvas, paint, path);
        RendererUtils.drawSubShapes(bar, canvas, paint);
    }
}

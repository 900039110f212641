/*
 * Wraps a Path as a shape. draw paints it on top of what super.draw sets up, and getBound measures
 * it.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/** A ready path (a highlight line, an outline) drawn with the shape's paint. */
public class SimplePathShape extends AbstractShape {

    private Path path = new Path();

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        // Null becomes an empty path, so draw and getBound never work on null.
        this.path = path != null ? path : new Path();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!isEnabled() || canvas == null || paint == null) {
            return;
        }
        super.draw(canvas, paint);
        // In stroke style the paint's colour and alpha are overridden with the stroke values after
        // super.draw, so outlines use strokeColor.
        if (style == Paint.Style.STROKE) {
            paint.setColor(strokeColor);
            paint.setAlpha(strokeAlpha);
        }
        canvas.drawPath(path, paint);
        drawSubShapes(canvas, paint);
    }

    @Override
    public RectF getBound() {
        RectF bound = new RectF();
        // With exact set to true, computeBounds measures the curve itself rather than its control
        // points.
        path.computeBounds(bound, true);
        return bound;
    }
}

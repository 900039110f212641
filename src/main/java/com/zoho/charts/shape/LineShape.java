/*
 * Strokes one straight segment in the shape's colour and width, using its optional path effect,
 * then draws its sub-shapes. The bound is widened by half the stroke so that hit testing covers
 * the painted width.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;

/** A straight line from (startX, startY) to (endX, endY), stroked with the shape's colour, width and path effect. */
public class LineShape extends AbstractShape {

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private PathEffect pathEffect;

    public LineShape() {
        // Starts as a stroke, since a line has no area to fill.
        style = Paint.Style.STROKE;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public void setPathEffect(PathEffect pathEffect) {
        this.pathEffect = pathEffect;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // A null canvas or paint returns early instead of throwing.
        if (!isEnabled() || canvas == null || paint == null) {
            return;
        }
        // The incoming path effect is saved so that it can be put back after the line is drawn.
        PathEffect oldEffect = paint.getPathEffect();
        super.draw(canvas, paint);
        // Style is forced to STROKE after super.draw, so a fill style cannot stop the line from
        // showing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(pathEffect);
        canvas.drawLine(startX, startY, endX, endY, paint);
        // Restoring the effect keeps this line's dash from carrying over to the shapes drawn after
        // it with the same paint.
        paint.setPathEffect(oldEffect);
        super.drawSubShapes(canvas, paint);
    }

    @Override
    public RectF getBound() {
        // Example: a line from (10,20) to (50,20) with stroke 4 gets the bound (8,18,52,22). A
        // horizontal line therefore still has a height to hit.
        float half = strokeWidth / 2f;
        return new RectF(Math.min(startX, endX) - half, Math.min(startY, endY) - half,
                Math.max(startX, endX) + half, Math.max(startY, endY) + half);
    }

    @Override
    public LineShape copy() {
        LineShape shape = new LineShape();
        // The cast fixes which copy overload runs.
        copy((AbstractShape) shape);
        shape.startX = startX;
        shape.startY = startY;
        shape.endX = endX;
        shape.endY = endY;
        // The path effect is shared with the copy, not duplicated.
        shape.pathEffect = pathEffect;
        return shape;
    }
}

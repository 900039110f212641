/*
 * super.draw runs first for the start-to-end line. A second stroke, the stem, then runs from that
 * line's midpoint to (connectToX, connectToY). copy rebuilds the whisker from the base fields, the
 * line's endpoints, its path effect and the connect point.
 */
package com.zoho.charts.shape.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.LineShape;

/**
 * A box plot whisker: the cross line from (startX, startY) to (endX, endY) and the stem from its
 * middle to the box at (connectToX, connectToY).
 */
public class WhiskerShape extends LineShape {

    private float connectToX;
    private float connectToY;

    public float getConnectToX() {
        return connectToX;
    }

    public void setConnectToX(float connectToX) {
        this.connectToX = connectToX;
    }

    public float getConnectToY() {
        return connectToY;
    }

    public void setConnectToY(float connectToY) {
        this.connectToY = connectToY;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!isEnabled() || canvas == null || paint == null) {
            return;
        }
        super.draw(canvas, paint);
        // Example: start (10, 50) and end (30, 50) give a midpoint of (20, 50), so the stem leaves
        // the centre of the cross line.
        float midX = (getStartX() + getEndX()) / 2f;
        float midY = (getStartY() + getEndY()) / 2f;
        // The stem sets its own style, colour, alpha and width instead of depending on what
        // super.draw left on the shared paint.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        paint.setStrokeWidth(getStrokeWidth());
        canvas.drawLine(midX, midY, connectToX, connectToY, paint);
    }

    @Override
    public WhiskerShape copy() {
        WhiskerShape shape = new WhiskerShape();
        // The cast picks the inherited overload that copies the base fields into the new shape,
        // instead of calling this method again.
        copy((com.zoho.charts.shape.AbstractShape) shape);
        shape.setStartX(getStartX());
        shape.setStartY(getStartY());
        shape.setEndX(getEndX());
        shape.setEndY(getEndY());
        shape.setPathEffect(getPathEffect());
        shape.connectToX = connectToX;
        shape.connectToY = connectToY;
        return shape;
    }
}

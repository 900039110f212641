/*
 * Builds the star, circle, line and rect figures centred on the marker's (x, y) and sized from its
 * bound box. Each figure except the circle is drawn through rotated, which turns the canvas about
 * the marker centre only when the angle is non-zero.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** Draws the built-in marker figures centred on (x, y) in the marker's box, turned by its angle. */
final class MarkerDrawing {

    private MarkerDrawing() {
    }

    static void star(MarkerShape m, Canvas canvas, Paint paint) {
        // Outer radius is half the smaller side. A 20 by 30 box gives outer 10 and inner 4, and
        // vertex 0 lands at (x, y minus 10), straight up.
        float outer = Math.min(m.getBoundSize().width, m.getBoundSize().height) / 2f;
        float inner = outer * 0.4f;
        Path path = new Path();
        // Ten vertices alternate between outer and inner radius in 36-degree steps from -90
        // degrees, which makes five points.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float px = (float) (m.getX() + r * Math.cos(angle));
            float py = (float) (m.getY() + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        rotated(m, canvas, () -> canvas.drawPath(path, paint));
    }

    static void circle(MarkerShape m, Canvas canvas, Paint paint) {
        float r = Math.min(m.getBoundSize().width, m.getBoundSize().height) / 2f;
        canvas.drawCircle(m.getX(), m.getY(), r, paint);
    }

    static void line(MarkerShape m, Canvas canvas, Paint paint) {
        float half = m.getBoundSize().width / 2f;
        Paint.Style old = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        // When the paint has no width, the box height is used, with a minimum of 1.
        if (paint.getStrokeWidth() <= 0) {
            paint.setStrokeWidth(Math.max(1f, m.getBoundSize().height));
        }
        // A dash needs at least one on and one off interval, so shorter arrays are ignored.
        if (m.getLineDashIntervals() != null && m.getLineDashIntervals().length >= 2) {
            paint.setPathEffect(new android.graphics.DashPathEffect(m.getLineDashIntervals(), m.getLineDashPhase()));
        }
        rotated(m, canvas, () -> canvas.drawLine(m.getX() - half, m.getY(), m.getX() + half, m.getY(), paint));
        // The effect is cleared to null rather than to its previous value; the style is restored
        // to what it was.
        paint.setPathEffect(null);
        paint.setStyle(old);
    }

    static void rect(MarkerShape m, Canvas canvas, Paint paint) {
        float w = m.getBoundSize().width / 2f;
        float h = m.getBoundSize().height / 2f;
        rotated(m, canvas, () -> canvas.drawRect(m.getX() - w, m.getY() - h, m.getX() + w, m.getY() + h, paint));
    }

    private static void rotated(MarkerShape m, Canvas canvas, Runnable draw) {
        // At angle 0 the save and restore are skipped.
        if (m.getRotationAngle() == 0f) {
            draw.run();
            return;
        }
        canvas.save();
        // Rotation is about the marker centre, and restore undoes it before the next figure is
        // drawn.
        canvas.rotate(m.getRotationAngle(), m.getX(), m.getY());
        draw.run();
        canvas.restore();
    }
}

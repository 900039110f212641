package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes text shapes for labels. The anchor says which point of the text lies at (x, y): (0, 0)
 * its top-left, (0.5, 1) the middle of its bottom edge, and so on; the text turns by the angle
 * around (x, y); a text wider than maxWidth (unless NaN) is cut and ends in "...".
 */
public abstract class TextShapeGenerator {

    private static final Rect BOUNDS = new Rect();

    /** The text cut to {@code maxWidth} pixels with an ellipsis, or as it is when it fits. */
    static String fit(String text, float maxWidth, Paint paint) {
        if (text == null || Float.isNaN(maxWidth) || maxWidth <= 0 || paint.measureText(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "...";
        int end = text.length();
        while (end > 0 && paint.measureText(text.substring(0, end) + ellipsis) > maxWidth) {
            end--;
        }
        return end == 0 ? ellipsis : text.substring(0, end) + ellipsis;
    }

    public static TextShape generateShapeForTextAt(String text, float x, float y, MPPointF anchor, float angle,
                                                   float maxWidth, Paint paint) {
        String shown = fit(text, maxWidth, paint);
        TextShape shape = new TextShape();
        shape.setText(shown);
        shape.setTextSize(paint.getTextSize());
        shape.setTypeface(paint.getTypeface());
        shape.setColor(paint.getColor());
        shape.setAlign(Paint.Align.LEFT);
        float width = shown == null ? 0 : paint.measureText(shown);
        BOUNDS.set(0, 0, 0, 0);
        if (shown != null) {
            paint.getTextBounds(shown, 0, shown.length(), BOUNDS);
        }
        float height = BOUNDS.height();
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        // The baseline lies bottom-of-bounds above the text's lowest point.
        shape.setX(x - width * ax);
        shape.setY(y - height * ay + height - BOUNDS.bottom);
        shape.setRotationAngle(angle);
        return shape;
    }

    /** As generateShapeForTextAt, then moved inside the chart's content area when it sticks out. */
    public static TextShape generateDataLabelsWithinViewPort(String text, float x, float y, MPPointF anchor, float angle,
                                                             float maxWidth, Paint paint, ViewPortHandler viewPortHandler,
                                                             boolean isRotated) {
        TextShape shape = generateShapeForTextAt(text, x, y, anchor, angle, maxWidth, paint);
        if (viewPortHandler == null) {
            return shape;
        }
        RectF content = viewPortHandler.getContentRect();
        RectF bound = shape.getBound();
        float dx = 0;
        float dy = 0;
        if (bound.width() <= content.width()) {
            if (bound.left < content.left) {
                dx = content.left - bound.left;
            } else if (bound.right > content.right) {
                dx = content.right - bound.right;
            }
        }
        if (bound.height() <= content.height()) {
            if (bound.top < content.top) {
                dy = content.top - bound.top;
            } else if (bound.bottom > content.bottom) {
                dy = content.bottom - bound.bottom;
            }
        }
        shape.setX(shape.getX() + dx);
        shape.setY(shape.getY() + dy);
        return shape;
    }

    /** One text shape per label, at (xs[i] + offsetX, ys[i] + offsetY). */
    public static List<TextShape> generateTextShape(List<String> labels, float[] xs, float offsetX, float[] ys,
                                                    float offsetY, MPPointF anchor, float angle, float maxWidth, Paint paint) {
        List<TextShape> out = new ArrayList<>();
        int n = Math.min(labels.size(), Math.min(xs.length, ys.length));
        for (int i = 0; i < n; i++) {
            out.add(generateShapeForTextAt(labels.get(i), xs[i] + offsetX, ys[i] + offsetY, anchor, angle, maxWidth, paint));
        }
        return out;
    }
}

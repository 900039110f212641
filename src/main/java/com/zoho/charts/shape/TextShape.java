/*
 * Holds a label's text, anchor and font settings, draws it and measures the box it covers. draw
 * and getBound both go through applyText, so drawing and measuring use the same size, typeface and
 * alignment. getBound measures with a paint of its own, so measuring leaves the caller's paint
 * alone. copy first fills the base fields, then every field this class adds, into a new shape.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * A text drawn at (x, y): y is the baseline, x is read by the alignment (left, centre, right);
 * the text turns by rotationAngle degrees around (x, y).
 */
public class TextShape extends AbstractShape {

    private String text;
    private float x;
    private float y;
    /**
     * The default size is in pixels, as Paint.setTextSize reads it.
     */
    private float textSize = 30f;
    private Typeface typeface;
    private Paint.Align align = Paint.Align.LEFT;
    private float rotationAngle;

    /**
     * Used only by getBound, so measuring between draws never touches the paint that draw is
     * given.
     */
    private final Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    private void applyText(Paint paint) {
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(align);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!isEnabled() || text == null || canvas == null || paint == null) {
            return;
        }
        // The caller's alignment is saved here and restored after drawing, so the next shape that
        // shares the paint gets its old alignment back.
        Paint.Align oldAlign = paint.getTextAlign();
        super.draw(canvas, paint);
        applyText(paint);
        if (rotationAngle != 0f) {
            // save and restore keep the rotation to this text alone. Turning about (x, y) keeps
            // the anchor in place.
            canvas.save();
            canvas.rotate(rotationAngle, x, y);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        } else {
            canvas.drawText(text, x, y, paint);
        }
        paint.setTextAlign(oldAlign);
        // Sub-shapes are drawn after restore, so they are not rotated with the text.
        super.drawSubShapes(canvas, paint);
    }

    /** The box the text covers (turned with it, as an axis-aligned box). */
    @Override
    public RectF getBound() {
        if (text == null) {
            // With no text the bound is an empty rectangle at the anchor.
            return new RectF(x, y, x, y);
        }
        applyText(measurePaint);
        // The width is the advance from measureText. Top and bottom come from getTextBounds
        // relative to the baseline, where top is negative, so y + top lies above y.
        float width = measurePaint.measureText(text);
        measurePaint.getTextBounds(text, 0, text.length(), textBounds);
        float left;
        // Example with x = 100 and width 40: CENTER gives left 80, RIGHT gives 60, and LEFT gives
        // 100.
        switch (align) {
            case CENTER:
                left = x - width / 2f;
                break;
            case RIGHT:
                left = x - width;
                break;
            default:
                left = x;
                break;
        }
        RectF bound = new RectF(left, y + textBounds.top, left + width, y + textBounds.bottom);
        if (rotationAngle != 0f) {
            android.graphics.Matrix m = new android.graphics.Matrix();
            // mapRect replaces the box with the axis-aligned box of its rotated corners. At 90
            // degrees a 40 by 10 box becomes 10 by 40, turned about (x, y).
            m.setRotate(rotationAngle, x, y);
            m.mapRect(bound);
        }
        return bound;
    }

    @Override
    public TextShape copy() {
        TextShape shape = new TextShape();
        // The cast picks the inherited copy overload that fills the base fields into the new
        // shape, rather than calling this method again.
        copy((AbstractShape) shape);
        shape.text = text;
        shape.x = x;
        shape.y = y;
        shape.textSize = textSize;
        shape.typeface = typeface;
        shape.align = align;
        shape.rotationAngle = rotationAngle;
        return shape;
    }
}

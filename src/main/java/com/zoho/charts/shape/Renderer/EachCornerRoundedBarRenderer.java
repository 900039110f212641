/*
 * Fills and strokes a bar's rectangle as a rounded path whose four corner radii are fixed at
 * construction. Each radius is capped at half the bar's shorter side before the path is built.
 */
package com.zoho.charts.shape.Renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

/**
 * Draws a bar with each corner rounded by its own radius: top-left, top-right, bottom-left,
 * bottom-right (the outer end of a stack is rounded, the joins are not).
 */
public class EachCornerRoundedBarRenderer implements IShapeRenderer {

    private final float topLeft;
    private final float topRight;
    private final float bottomLeft;
    private final float bottomRight;

    public EachCornerRoundedBarRenderer(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public void render(IShape shape, Canvas canvas, Paint paint) {
        // Any shape that is not a BarShape throws ClassCastException here.
        BarShape bar = (BarShape) shape;
        if (!bar.isEnabled()) {
            return;
        }
        RectF rect = bar.getBound();
        // Caps every radius so that adjacent corners cannot overlap. A bar 20 wide and 100 tall
        // caps a radius of 15 down to 10.
        float max = Math.min(rect.width(), rect.height()) / 2f;
        float tl = Math.min(topLeft, max);
        float tr = Math.min(topRight, max);
        float bl = Math.min(bottomLeft, max);
        float br = Math.min(bottomRight, max);
        Path path = new Path();
        // Android reads the radii as x and y pairs clockwise from the top-left: top-left,
        // top-right, bottom-right, bottom-left.
        path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        RendererUtils.fillAndStroke(bar, canvas, paint, path);
        RendererUtils.drawSubShapes(bar, canvas, paint);
    }
}

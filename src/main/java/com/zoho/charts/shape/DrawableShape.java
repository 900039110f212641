/*
 * Wraps an Android Drawable as a chart shape and hands its drawing to a renderer, which by default
 * is the shared drawable renderer set in the constructor. The shape stores a position and size,
 * but its bound is read from the Drawable itself.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.Renderer.RendererUtils;

public class DrawableShape extends DataAbstractShape {
    Drawable drawable;
    float x, y;
    float width = 0f;
    float height = 0f;
    private IShapeRenderer renderer;

    public DrawableShape() {
        this.renderer = RendererUtils.DRAWABLE_SHAPE_RENDERER;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        renderer.render(this,canvas,paint);
    }
    /**
     * Converts the Drawable's integer bounds to floats; x, y, width and height play no part. A
     * null drawable makes this throw NullPointerException.
     */
    @Override
    public RectF getBound() {
        Rect rect = drawable.getBounds();
        return new RectF(rect.left,rect.top,rect.right,rect.bottom);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public float getHeight() {
        return height;
    }

    public IShapeRenderer getRenderer() {
        return renderer;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRenderer(IShapeRenderer renderer) {
        this.renderer = renderer;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * The new shape refers to the same Drawable object, so changing that Drawable's state or
     * bounds affects both shapes.
     */
    @Override
    public DrawableShape copy() {
        DrawableShape shape = new DrawableShape();
        super.copy(shape);
        shape.drawable = drawable;
        shape.x = x;
        shape.y = y;
        shape.width = width;
        shape.height = height;
        shape.renderer = renderer;
        return shape;
    }
}

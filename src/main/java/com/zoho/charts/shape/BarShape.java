/*
 * Holds one axis-aligned bar as a corner point plus a signed width and height, and hands drawing
 * to a swappable renderer. Width or height may be negative, so the bar extends left or up from (x,
 * y). getBound turns that into an ordered rectangle, and contains hit-tests against it. A bar may
 * carry its own list of level-marker bars, and copy duplicates them one by one.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.Renderer.RendererUtils;

import java.util.ArrayList;
import java.util.List;

public class BarShape extends AbstractShape {
    float x = 0;
    float y = 0;
    float width = 0;
    float height = 0;
    private IShapeRenderer renderer = RendererUtils.BAR_SHAPE_RENDERER;
    private List<BarShape> levelMarkerShapes;

    /**
     * Midpoint of x and x + width, so it stays correct for negative widths: x = 10, width = -4
     * gives 8.
     */
    public float centerX() {
        return (x + x + width) / 2;
    }

    public float centerY() {
        return (y + y + height) / 2;
    }

    @Override
    public boolean contains (float x, float y){
        return getBound().contains(x,y);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        renderer.render(this,canvas,paint);
    }

    /**
     * Chooses the corner order from the signs so that left <= right and top <= bottom. For x = 10,
     * width = -4, y = 5, height = 6 the result is (6, 5, 10, 11).
     */
    @Override
    public RectF getBound() {
        RectF rect = null;
        if (height < 0 && width < 0) {
            rect = new RectF(x + width, y + height, x, y);
        } else if (height >= 0 && width >= 0) {
            rect = new RectF(x, y, x + width, y + height);
        } else if (width < 0) {
            rect = new RectF(x + width, y, x, y + height);
        } else if (height < 0) {
            rect = new RectF(x, y + height, x + width, y);
        } else {
            // Reached only when width or height is NaN, since any other pair passes one of the
            // tests above; the result is an empty rectangle at (x, y).
            rect = new RectF(x, y, x, y);
        }
        return rect;
    }

    public float getHeight() {
        return height;
    }

    public List<BarShape> getLevelMarkerShapes() {
        return levelMarkerShapes;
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

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLevelMarkerShapes(List<BarShape> levelMarkerShapes) {
        this.levelMarkerShapes = levelMarkerShapes;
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

    @Override
    public BarShape copy() {
        BarShape shape = new BarShape();
        shape.setHeight(getHeight());
        shape.setWidth(getWidth());
        shape.setX(getX());
        shape.setY(getY());
        shape.setRenderer(getRenderer());

        // Each level marker is copied with copy, so the new bar owns separate marker objects; a
        // null list stays null.
        if (getLevelMarkerShapes() != null) {
            ArrayList<BarShape> list = new ArrayList<BarShape>();
            for (BarShape item : getLevelMarkerShapes()){
                list.add(item.copy());
            }
            shape.setLevelMarkerShapes(list);
        }
        // Base-class state is copied last, onto the instance already filled above.
        super.copy(shape);
        return  shape;
    }
}

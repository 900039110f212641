/*
 * Provides four ready renderers that turn bars, arcs, data paths and drawables into canvas calls,
 * along with the shared fill-and-stroke helper. Each renderer returns early for a disabled shape,
 * paints its figure, then draws its enabled sub-shapes on top. The helper resets the shared paint
 * before use, so settings left by an earlier shape do not leak into the next one.
 */
package com.zoho.charts.shape.Renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.DrawableShape;
import com.zoho.charts.shape.IShape;

/** The default renderers of bars, arcs, paths and drawables, and the paint set-up they share. */
public final class RendererUtils {

    private RendererUtils() {
    }

    /** Fills the shape's area with its colour (alpha, gradient), then strokes it when it has a stroke. */
    static void fillAndStroke(AbstractShape shape, Canvas canvas, Paint paint, Path path) {
        // Clears any shader, effect or width left on the shared paint by earlier shapes.
        paint.reset();
        paint.setAntiAlias(shape.isAntiAlias());
        // A STROKE-only shape skips the fill.
        if (shape.getStyle() != Paint.Style.STROKE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(shape.getColor());
            paint.setAlpha(shape.getAlpha());
            if (shape.getGradient() != null) {
                RectF bound = new RectF();
                // The gradient is fitted to the path's own bounds, so it spans exactly the shape
                // being painted.
                path.computeBounds(bound, true);
                paint.setShader(shape.getGradient().applyGradient(bound, shape.getAlpha()));
            }
            canvas.drawPath(path, paint);
            // Cleared so the outline pass and later shapes draw in plain colour.
            paint.setShader(null);
        }
        // The outline is drawn after the fill so that it sits on top, and a width of 0 means no
        // outline.
        if (shape.getStyle() != Paint.Style.FILL && shape.getStrokeWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(shape.getStrokeWidth());
            // A STROKE shape outlines in its main colour and alpha, while a FILL_AND_STROKE shape
            // uses the separate stroke colour and alpha.
            paint.setColor(shape.getStyle() == Paint.Style.STROKE ? shape.getColor() : shape.getStrokeColor());
            paint.setAlpha(shape.getStyle() == Paint.Style.STROKE ? shape.getAlpha() : shape.getStrokeAlpha());
            canvas.drawPath(path, paint);
        }
    }

    static void drawSubShapes(IShape shape, Canvas canvas, Paint paint) {
        if (shape.getSubShapes() != null) {
            for (IShape sub : shape.getSubShapes()) {
                if (sub != null && sub.isEnabled()) {
                    sub.draw(canvas, paint);
                }
            }
        }
    }

    /** A bar: its rectangle. */
    public static final IShapeRenderer BAR_SHAPE_RENDERER = new IShapeRenderer() {
        @Override
        public void render(IShape shape, Canvas canvas, Paint paint) {
            BarShape bar = (BarShape) shape;
            if (!bar.isEnabled()) {
                return;
            }
            Path path = new Path();
            path.addRect(bar.getBound(), Path.Direction.CW);
            fillAndStroke(bar, canvas, paint, path);
            drawSubShapes(bar, canvas, paint);
        }
    };

    /**
     * An arc (pie slice, dial band): from startAngle through sliceAngle around the centre, out to
     * the radius and, with an inner arc, in to the inner radius (a donut piece); closed arcs are
     * filled pie pieces, open ones a stroked curve.
     */
    public static final IShapeRenderer ARC_SHAPE_RENDERER = new IShapeRenderer() {
        @Override
        public void render(IShape shape, Canvas canvas, Paint paint) {
            ArcShape arc = (ArcShape) shape;
            if (!arc.isEnabled() || arc.getCenter() == null) {
                return;
            }
            float cx = arc.getCenter().x;
            float cy = arc.getCenter().y;
            float r = arc.getRadius();
            // A counter-clockwise arc negates the sweep, so 90 degrees becomes minus 90.
            float sweep = arc.isClockWise() ? arc.getSliceAngle() : -arc.getSliceAngle();
            float start = arc.getStartAngle();
            RectF outer = new RectF(cx - r, cy - r, cx + r, cy + r);
            Path path = new Path();
            if (arc.isInnerArcEnabled() && arc.getInnerArcRadius() > 0) {
                float ir = arc.getInnerArcRadius();
                RectF inner = new RectF(cx - ir, cy - ir, cx + ir, cy + ir);
                // Donut piece: the outer arc runs from start to start plus sweep. The inner arc
                // then runs back by minus sweep, and close joins the two ends into a ring segment.
                path.arcTo(outer, start, sweep, true);
                path.arcTo(inner, start + sweep, -sweep, false);
                path.close();
            } else if (arc.isCloseArc()) {
                // Closed pie piece: starts at the centre, follows the arc, and closes back to the
                // centre to form a wedge.
                path.moveTo(cx, cy);
                path.arcTo(outer, start, sweep, false);
                path.close();
            } else {
                // Open arc: only the curve is drawn, so it is visible when stroked.
                path.addArc(outer, start, sweep);
            }
            fillAndStroke(arc, canvas, paint, path);
            drawSubShapes(arc, canvas, paint);
        }
    };

    /** A path (line, area, curve) built from the shape's move/line/quad/cubic commands. */
    public static final IShapeRenderer DATA_PATH_SHAPE_RENDERER = new IShapeRenderer() {
        @Override
        public void render(IShape shape, Canvas canvas, Paint paint) {
            DataPathShape pathShape = (DataPathShape) shape;
            // Returns before building anything when the path command list is empty.
            if (!pathShape.isEnabled() || pathShape.getListOfPath().isEmpty()) {
                return;
            }
            Path path = pathShape.getPath(new Path());
            PathEffect effect = pathShape.getPathEffect();
            paint.reset();
            paint.setAntiAlias(pathShape.isAntiAlias());
            paint.setPathEffect(effect);
            // Uses the shape's style directly, so one paint pass does fill, stroke or both, unlike
            // fillAndStroke, which uses two passes.
            paint.setStyle(pathShape.getStyle());
            paint.setStrokeWidth(pathShape.getStrokeWidth());
            paint.setColor(pathShape.getColor());
            paint.setAlpha(pathShape.getAlpha());
            if (pathShape.getGradient() != null) {
                RectF bound = new RectF();
                path.computeBounds(bound, true);
                paint.setShader(pathShape.getGradient().applyGradient(bound, pathShape.getAlpha()));
            }
            canvas.drawPath(path, paint);
            paint.setShader(null);
            // The shader and effect are cleared before the sub-shapes are drawn with the same
            // paint.
            paint.setPathEffect(null);
            drawSubShapes(pathShape, canvas, paint);
        }
    };

    /** A drawable (icon, image) in the shape's rectangle. */
    public static final IShapeRenderer DRAWABLE_SHAPE_RENDERER = new IShapeRenderer() {
        @Override
        public void render(IShape shape, Canvas canvas, Paint paint) {
            DrawableShape drawableShape = (DrawableShape) shape;
            Drawable drawable = drawableShape.getDrawable();
            if (!drawableShape.isEnabled() || drawable == null) {
                return;
            }
            // setBounds takes integers, so the position is rounded. The width and height are
            // rounded separately, so x 10.4 with width 20.4 gives left 10 and right 30.
            int left = Math.round(drawableShape.getX());
            int top = Math.round(drawableShape.getY());
            drawable.setBounds(left, top, left + Math.round(drawableShape.getWidth()), top + Math.round(drawableShape.getHeight()));
            drawable.draw(canvas);
            drawSubShapes(drawableShape, canvas, paint);
        }
    };
}

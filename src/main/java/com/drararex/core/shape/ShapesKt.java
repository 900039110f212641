/*
 * Maps a shape to one of the current renderers held by ShapeRenderer.INSTANCE by testing its
 * runtime class in a fixed order.
 */
package com.drararex.core.shape;

public final class ShapesKt {
    // Picks the current default renderer matching the shape's type
    static final IShapeRenderer getShapeRenderer(IShape shape) {
        if (shape instanceof BarShape) {
            return ShapeRenderer.INSTANCE.getCurrentBarShapeRenderer();
        }
        if (shape instanceof TextShape) {
            return ShapeRenderer.INSTANCE.getCurrentTextShapeRenderer();
        }
        if (shape instanceof ArcShape) {
            return ShapeRenderer.INSTANCE.getCurrentArcShapeRenderer();
        }
        if (shape instanceof DataPathShape) {
            return ShapeRenderer.INSTANCE.getCurrentDataPathShapeRenderer();
        }
        // WhiskerShape extends LineShape, so this test must stay ahead of the LineShape one, or
        // whiskers would get the line renderer.
        if (shape instanceof WhiskerShape) {
            return ShapeRenderer.INSTANCE.getCurrentWhiskerShapeRenderer();
        }
        if (shape instanceof LineShape) {
            return ShapeRenderer.INSTANCE.getCurrentLineShapeRenderer();
        }
        // Any other shape gets the marker renderer, and so does null, since instanceof is false
        // for null.
        return ShapeRenderer.INSTANCE.getCurrentMarkerShapeRenderer();
    }
}

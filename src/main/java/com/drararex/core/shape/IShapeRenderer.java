/*
 * Single-method strategy that draws a given IShape; the shape classes here keep one in a field.
 */
package com.drararex.core.shape;

public interface IShapeRenderer {
    void drawShape(IShape shape);
}

/*
 * Contract for plottable objects: draw them, and map an object to its IShape.
 */
package com.drararex.core.shape;

public interface IPlotObject {
    void draw();

    IShape getShapeForObject(Object object);
}

/*
 * Declares a single test for whether a shape intersects a given Point.
 */
package com.drararex.core.utils.PolyUtils;

public interface Geometry {
    boolean isIntersecting(Point point);
}

/*
 * Converts in both directions between a value of type T and a double.
 */
package com.drararex.core.utils;

public interface Interpolator<T> {
    double getPercentage(T t);

    T interpolate(double d);
}

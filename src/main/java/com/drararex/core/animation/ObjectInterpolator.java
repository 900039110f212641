/*
 * Abstract typed interpolation that returns the T value at a fraction between start and end.
 */
package com.drararex.core.animation;

public abstract class ObjectInterpolator<T> {
    public static final int $stable = 0;

    public abstract T evaluate(float fraction, T startValue, T endValue);
}

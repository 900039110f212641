/*
 * Linearly interpolates between two numeric values as doubles for Android property animation,
 * unboxing the generic arguments and delegating to the primitive overload.
 */
package com.drararex.core.animation;

import android.animation.TypeEvaluator;

public final class DoubleEvaluator implements TypeEvaluator {
    public static final int $stable = 0;

    public DoubleEvaluator() {
    }


    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluate(fraction, ((Number) startValue).doubleValue(), ((Number) endValue).doubleValue());
    }

    public Double evaluate(float fraction, double startValue, double endValue) {
        // Example: fraction 0.25 from 10 to 30 gives 10 + 0.25 * 20 = 15.0.
        return Double.valueOf(startValue + (fraction * (endValue - startValue)));
    }
}

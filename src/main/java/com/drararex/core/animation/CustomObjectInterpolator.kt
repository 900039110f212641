/*
 * Adapts an ObjectInterpolator to Android's TypeEvaluator, passing every evaluate call's fraction
 * and endpoints through unchanged.
 */
package com.drararex.core.animation

import android.animation.TypeEvaluator

class CustomObjectInterpolator<T> (val objectInterpolator: ObjectInterpolator<T>): TypeEvaluator<T> {
    override fun evaluate(fraction: Float, startValue: T, endValue: T): T {
        return objectInterpolator.evaluate(fraction, startValue, endValue)
    }
}

/*
 * Numeric helpers for layout: constants for pi, half pi and epsilon (1e-12), getTau returning
 * 360.0, acos and asin variants that handle arguments outside [-1, 1], and const_, which builds a
 * one-argument function that ignores its argument.
 */
package com.drararex.core.layout;



import kotlin.jvm.functions.Function1;

public final class LayoutUtilsKt {

    private static final double epsilon = 1.0E-12;

    private static final double pi = Math.PI;

    private static final double tau = 360;

    private static final double halfPi = Math.PI / 2;

    public static Object first(Object value1, final Object value2) {
        return pickFirst(value1, value2);
    }

    public static final double getEpsilon() {
        return epsilon;
    }

    public static final double getHalfPi() {
        return halfPi;
    }


    public static final double getPi() {
        return pi;
    }

    public static final double getTau() {
        return tau;
    }

    /**
     * Ignores value2, so first always returns its first argument unchanged.
     */
    private static final Object pickFirst(final Object value1, final Object value2) {
        return value1;
    }

    // Clamps out-of-range input instead of returning NaN.
    public static final double acos(double x) {
        // For example, acos(1.5) gives 0 and acos(-2) gives pi, while exactly 1 or -1 still goes
        // to Math.acos.
        return x > (double) 1 ? (double) 0 : (x < (double) -1 ? pi : Math.acos(x));
    }

    // Clamps out-of-range input instead of returning NaN.
    public static final double asin(double x) {
        // The tests use >= and <=, so the endpoints skip Math.asin: asin(1) is halfPi and asin(-3)
        // is -halfPi.
        return x >= (double) 1 ? halfPi : (x <= (double) -1 ? -halfPi : Math.asin(x));
    }

    public static final <T, D> Function1 const_(T value) {
        // Because first returns its first argument, the function returns value for every input;
        // const_(5) applied to anything gives 5.
        return (Function1<Object, Object>) p0 -> first(value, p0);
    }

}

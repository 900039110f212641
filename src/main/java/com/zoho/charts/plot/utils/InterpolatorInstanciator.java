/*
 * Builds interpolators that close over a start and an end value and blend between them: the float
 * and double ones map the fraction linearly with no clamping, and the colour one clamps it and
 * blends the four ARGB channels separately. All three answer getPercentage through the shared
 * percentage helper, which inverts the linear mapping.
 */
package com.zoho.charts.plot.utils;

import android.graphics.Color;

/** Makes the interpolators of numbers and colours that animations and size scales use. */
public final class InterpolatorInstanciator {

    private InterpolatorInstanciator() {
    }

    /**
     * Inverse of the linear blend. When from equals to, every value gives 0 rather than a division
     * by zero. With from 10 and to 20, value 15 gives 0.5 and value 25 gives 1.5, since nothing is
     * clamped.
     */
    private static double percentage(double from, double to, double value) {
        return to == from ? 0 : (value - from) / (to - from);
    }

    public static Interpolator<Float> getInterpolator(final float from, final float to) {
        return new Interpolator<Float>() {
            @Override
            public Float interpolate(double fraction) {
                // The fraction is not clamped, so with from 0 and to 10 a fraction of 1.5 gives
                // 15.
                return (float) (from + (to - from) * fraction);
            }

            @Override
            public double getPercentage(double value) {
                return percentage(from, to, value);
            }
        };
    }

    public static Interpolator<Double> getInterpolator(final double from, final double to) {
        return new Interpolator<Double>() {
            @Override
            public Double interpolate(double fraction) {
                return from + (to - from) * fraction;
            }

            @Override
            public double getPercentage(double value) {
                return percentage(from, to, value);
            }
        };
    }

    /** Blends two colours channel by channel (alpha included). */
    public static Interpolator<Integer> getColorInterpolator(final int from, final int to) {
        return new Interpolator<Integer>() {
            @Override
            public Integer interpolate(double fraction) {
                // The clamp keeps every channel within 0..255, so a fraction of 1.2 acts as 1.
                float f = (float) Math.max(0, Math.min(1, fraction));
                // Each channel is rounded to an int; alpha going from 0 to 255 at fraction 0.5
                // gives 127.5, which rounds to 128.
                int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
                int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f);
                int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f);
                int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
                return Color.argb(a, r, g, b);
            }

            @Override
            public double getPercentage(double value) {
                // The packed ARGB ints are treated here as plain numbers, not channel by channel.
                return percentage(from, to, value);
            }
        };
    }
}

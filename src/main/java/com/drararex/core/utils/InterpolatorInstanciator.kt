/*
 * Builds Interpolator objects for Double, Float and RgbColor ranges. getPercentage maps a value to
 * its fraction of the range, and interpolate blends min and max linearly by a fraction.
 */
package com.drararex.core.utils

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor

object InterpolatorInstanciator {

    fun getInterpolator(min: Double, max: Double): Interpolator<Double> {
        return object : Interpolator<Double> {
            override fun getPercentage(value: Double): Double {
                // Equal bounds return 0.0 instead of dividing by zero. Values are not clamped, so
                // min 10, max 20 and value 25 give 1.5.
                return if (min == max) {
                    0.0;
                } else {
                    (value - min) / (max - min)
                }
            }

            override fun interpolate(d: Double): Double {
                // Example: min 10, max 20 and d 0.25 give 7.5 + 5 = 12.5; d outside 0..1
                // extrapolates.
                return min * (1.0 - d) + max * d
            }
        }
    }

    fun getInterpolator(min: Float, max: Float): Interpolator<Float> {
        return object : Interpolator<Float> {
            override fun getPercentage(value: Float): Double {
                return if (min == max) {
                    0.0;
                } else {
                    ((value - min) / (max - min)).toDouble()
                }
            }

            override fun interpolate(d: Double): Float {
                return (min * (1.0 - d) + max * d).toFloat()
            }
        }
    }

    fun getColorInterpolator(min: RgbColor, max: RgbColor): Interpolator<RgbColor> {
        return object : Interpolator<RgbColor> {
            /**
             * Scratch fields that every interpolate call overwrites.
             */
            var red = 0.0
            var blue = 0.0
            var green = 0.0
            var alpha = 0.0

            override fun getPercentage(value: RgbColor): Double {
                // The fraction compares packed rgb integers rather than separate channels. With
                // equal bounds, any value at or above min gives 1.0.
                return if (min.rgb == max.rgb) {
                    if (value.rgb >= min.rgb) {
                        1.0
                    } else {
                        0.0
                    }
                } else {
                    (value.rgb - min.rgb).toDouble() / (max.rgb - min.rgb)
                }
            }

            override fun interpolate(d: Double): RgbColor {
                red = min.r * (1.0 - d) + max.r * d
                blue = min.b * (1.0 - d) + max.b * d
                green = min.g * (1.0 - d) + max.g * d
                alpha = min.alpha * (1.0 - d) + max.alpha * d
                // toInt truncates each channel, so 127.9 becomes 127.
                return Colors.rgb(red.toInt(), green.toInt(), blue.toInt(), alpha)
            }
        }
    }
}

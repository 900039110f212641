/*
 * Stateless numeric helpers for chart axes, reached through the shared INSTANCE.
 */
package com.zoho.ma.util;

import com.zoho.ma.ktextensions.PrimitiveExtensionsKt;

public final class ChartUtils {
    public static final int $stable = 0;

    public static final ChartUtils INSTANCE = new ChartUtils();

    private ChartUtils() {
    }

    public final float getNearestMultipleOfFive(int value) {
        // Adds what is left to the next multiple of five: 12 has remainder 2 and yields 15, and 10
        // has remainder 0 and also yields 15.
        int remainder = value % 5;
        return (5 - remainder) + value;
    }

    public final float getOptimumYAxisMaxValue(int value) {
        double digitCount = PrimitiveExtensionsKt.getDigitCount(value);
        int maxValue = (int) Math.pow(10.0d, digitCount);
        // Shrink by a factor of 1.3 while the next step still stays above the value.
        while (true) {
            int reduced = (int) (maxValue / 1.3d);
            if (reduced <= value) {
                // Starting from 100 with value 42, the maximum shrinks to 76, then 58, then 44.
                // The next step from 44 is 33, which is not above 42, so 44 is returned; results
                // of 5 or less become 5.
                return maxValue <= 5 ? 5 : maxValue;
            }
            maxValue = reduced;
        }
    }

    public final float roundOffAndGetOneFourth(float input) {
        // Rounds up to a whole number, then up to a multiple of ten, and returns the smaller of a
        // quarter of that and the input. For example, 37.2 gives 40 and then 10, while 2 gives 10
        // and then 2.5, so 2 is returned.
        int minPart = (int) Math.ceil(input);
        int level = 10;
        int factor = minPart % level;
        if (factor != 0) {
            minPart += level - factor;
        }
        float quarter = (float) minPart / 4;
        return quarter < input ? quarter : input;
    }
}

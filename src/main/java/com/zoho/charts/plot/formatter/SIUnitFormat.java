/*
 * Divides the number by 1000 until its magnitude is below 1000 or the last suffix is reached. It
 * then prints the number with at most two decimals and appends that step's suffix.
 */
package com.zoho.charts.plot.formatter;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/** Formats a number with an SI suffix: 1500 -> 1.5K, 2300000 -> 2.3M. */
public class SIUnitFormat extends Format {

    private static final String[] SUFFIXES = {"", "K", "M", "G", "T", "P", "E"};
    private final DecimalFormat decimal = new DecimalFormat("#.##");

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        double value = ((Number) obj).doubleValue();
        int i = 0;
        double abs = Math.abs(value);
        // The loop tests the absolute value, so negatives scale too: -2300000 divides twice to
        // -2.3 and prints "-2.3M". Past "E" the loop stops, and larger values keep extra digits.
        while (abs >= 1000 && i < SUFFIXES.length - 1) {
            abs /= 1000;
            value /= 1000;
            i++;
        }
        return toAppendTo.append(decimal.format(value)).append(SUFFIXES[i]);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}

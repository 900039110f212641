package com.zoho.ma.kmp.common;

public final class CommonUtilKt {

    /**
     * Returns 0 for a zero divisor instead of Infinity or NaN, e.g. (25, 200) gives 12.5 and (25,
     * 0) gives 0.
     */
    public static final double calculatePercentage(double value, double percentageValueField) {
        return percentageValueField == (double)0.0F ? percentageValueField : value / percentageValueField * (double)100;
    }
}

/*
 * Holds only a shared instance and a private constructor, with no other members.
 */
package com.zoho.ma.util;

public final class KMPBarChartUtil {
    public static final int $stable = 0;

    public static final KMPBarChartUtil INSTANCE = new KMPBarChartUtil();

    private KMPBarChartUtil() {
    }
}

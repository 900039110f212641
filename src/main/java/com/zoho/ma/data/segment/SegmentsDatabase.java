/*
 * Final class whose only member is a constant field. It has no methods and no instance state.
 */
package com.zoho.ma.data.segment;

public final class SegmentsDatabase {
    public static final int $stable = 0;
}

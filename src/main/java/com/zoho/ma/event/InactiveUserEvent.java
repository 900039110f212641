/*
 * Final event class holding no state beyond a zero-valued constant.
 */
package com.zoho.ma.event;

public final class InactiveUserEvent {
    public static final int $stable = 0;
}

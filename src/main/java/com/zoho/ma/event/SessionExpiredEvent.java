/*
 * Final event type; its only member is a constant holding zero.
 */
package com.zoho.ma.event;

public final class SessionExpiredEvent {
    public static final int $stable = 0;
}

/*
 * Event class with no fields except a public constant equal to zero.
 */
package com.zoho.ma.event;

public final class OpenNewMainActivityEvent {
    public static final int $stable = 0;
}

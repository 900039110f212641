/*
 * Holds shared status string constants for sent, soft bounce and hard bounce. The private
 * constructor leaves INSTANCE as its only object.
 */
package com.zoho.ma.viewpresenter;

public final class DataConstants {
    public static final int $stable = 0;
    public static final String HARD_BOUNCE = "hard_bounce";
    public static final String SENT = "sent";
    public static final String SOFT_BOUNCE = "soft_bounce";
    public static final DataConstants INSTANCE = new DataConstants();

    private DataConstants() {
    }
}

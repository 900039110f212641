/*
 * Names uppercase string keys for SMS campaign entries, covering name, status, gateway, author,
 * added date, and delivered and clicked counts.
 */
package com.zoho.ma;

public final class SMSListConfigConstants {
    public static final String ADDED_ON = "ADDED_ON";
    public static final String CLICKED_COUNT = "CLICKED_COUNT";
    public static final String CREATED_BY = "CREATED_BY";
    public static final String DELIVERED_COUNT = "DELIVERED_COUNT";
    public static final String GATEWAY = "GATEWAY";
    public static final SMSListConfigConstants INSTANCE = new SMSListConfigConstants();
    /**
     * The value is SMS_NAME, the same string that SearchConfigConstants.SMS_CAMP_NAME holds.
     */
    public static final String SMS_CAMP_NAME = "SMS_NAME";
    public static final String STATUS = "STATUS";
    public static final int $stable = 0;

    private SMSListConfigConstants() {
    }
}

/*
 * Names uppercase string keys for WhatsApp campaign entries: name, status, gateway, author, added
 * date, and delivered, clicked and read counts.
 */
package com.zoho.ma;

public final class WhatsappListConfigConstants {
    public static final String ADDED_ON = "ADDED_ON";
    public static final String CLICKED_COUNT = "CLICKED_COUNT";
    public static final String CREATED_BY = "CREATED_BY";
    public static final String DELIVERED_COUNT = "DELIVERED_COUNT";
    public static final String GATEWAY = "GATEWAY";
    public static final WhatsappListConfigConstants INSTANCE = new WhatsappListConfigConstants();
    /**
     * READ_COUNT has no counterpart among the SMS list keys.
     */
    public static final String READ_COUNT = "READ_COUNT";
    public static final String STATUS = "STATUS";
    public static final String WHATSAPP_CAMP_NAME = "SMS_NAME";
    public static final int $stable = 0;

    private WhatsappListConfigConstants() {
    }
}

/*
 * String identifiers for the app's feature areas, from contacts and campaigns to planner and
 * settings, held as constants so every caller uses one spelling.
 */
package com.zoho.ma.base;

public final class Module {
    public static final int $stable = 0;
    public static final String CONTACTS = "contacts";
    public static final String EMAIL_CAMPAIGNS = "email_campaigns";
    public static final String JOURNEY = "journey";
    public static final String LISTS = "lists";
    /**
     * Sole instance, since the constructor is private.
     */
    public static final Module INSTANCE = new Module();
    public static final String SMS_CAMPAIGNS = "sms_campaigns";
    public static final String WHATSAPP_CAMPAIGNS = "whatsapp_campaigns";
    public static final String SEGMENTS = "segments";
    public static final String WEBSITE_ANALYTICS = "website_analytics";
    public static final String PLANNER = "planner";
    public static final String SETTINGS = "settings";

    private Module() {
    }
}

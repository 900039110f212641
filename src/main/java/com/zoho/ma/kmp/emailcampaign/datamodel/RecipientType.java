/*
 * Holds the string keys for recipient kinds; CUSTOM_SEGMENT's value is "custom", so compare
 * against the constant, not its name.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel;

public final class RecipientType {
    public static final RecipientType INSTANCE = new RecipientType();
    public static final String LIST = "lists";
    public static final String SEGMENTS = "segments";
    public static final String TAGS = "tags";
    public static final String CUSTOM_SEGMENT = "custom";

    private RecipientType() {
    }
}

/*
 * String codes for recipient kinds, kept as constants on a class with a private constructor and a
 * single INSTANCE. Names and values differ, e.g. LIST is "lists" and LIST_SEGMENT is "listSeg".
 */
package com.zoho.ma.domain.campaignV3.model;

public final class RecipientType {
    public static final RecipientType INSTANCE = new RecipientType();
    public static final int $stable = 0;
    public static final String LIST = "lists";
    public static final String LIST_SEGMENT = "listSeg";
    public static final String CUSTOM_SEGMENT = "custom";
    public static final String SEGMENTS = "segments";
    public static final String TAGS = "tags";
    public static final String DEPRECATED = "deprecated";

    private RecipientType() {
    }
}

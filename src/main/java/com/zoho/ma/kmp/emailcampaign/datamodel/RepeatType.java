/*
 * Holds two repeat-type string keys; the private constructor makes INSTANCE the sole object.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel;

public final class RepeatType {
    public static final RepeatType INSTANCE = new RepeatType();
    public static final String SPECIFIC_DAY = "specific_day";
    public static final String SPECIFIC_DATE = "specific_date";

    private RepeatType() {
    }
}

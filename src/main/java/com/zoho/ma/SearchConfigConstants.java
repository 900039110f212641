/*
 * Names search field keys per module, prefixing added-on and created-by keys with EMAIL, LIST,
 * PLANNER, SEGMENT, SMS or TAG so each module's keys stay distinct; status keys exist only for
 * email and SMS.
 */
package com.zoho.ma;

public final class SearchConfigConstants {
    public static final String EMAIL_ADDED_ON = "EMAIL_ADDED_ON";
    /**
     * Campaign name keys drop the CAMP part, giving EMAIL_NAME and SMS_NAME; the latter equals
     * SMSListConfigConstants.SMS_CAMP_NAME.
     */
    public static final String EMAIL_CAMP_NAME = "EMAIL_NAME";
    public static final String EMAIL_CREATED_BY = "EMAIL_CREATED_BY";
    public static final String EMAIL_STATUS = "EMAIL_STATUS";
    public static final String LIST_ADDED_ON = "LIST_ADDED_ON";
    public static final String LIST_CREATED_BY = "LIST_CREATED_BY";
    /**
     * LIST_NAME, PLANNER_NAME and SEGMENT_NAME hold the same strings that the list, planner and
     * segment config classes use.
     */
    public static final String LIST_NAME = "LIST_NAME";
    public static final SearchConfigConstants INSTANCE = new SearchConfigConstants();
    public static final String PLANNER_ADDED_ON = "PLANNER_ADDED_ON";
    public static final String PLANNER_CREATED_BY = "PLANNER_CREATED_BY";
    public static final String PLANNER_NAME = "PLANNER_NAME";
    public static final String SEGMENT_ADDED_ON = "SEGMENT_ADDED_ON";
    public static final String SEGMENT_CREATED_BY = "SEGMENT_CREATED_BY";
    public static final String SEGMENT_NAME = "SEGMENT_NAME";
    public static final String SMS_ADDED_ON = "SMS_ADDED_ON";
    public static final String SMS_CAMP_NAME = "SMS_NAME";
    public static final String SMS_CREATED_BY = "SMS_CREATED_BY";
    public static final String SMS_STATUS = "SMS_STATUS";
    public static final String TAG_ADDED_ON = "TAG_ADDED_ON";
    public static final String TAG_CREATED_BY = "TAG_CREATED_BY";
    public static final String TAG_NAME = "TAG_NAME";
    public static final int $stable = 0;

    private SearchConfigConstants() {
    }
}

/*
 * Holds string argument keys such as curr_item, title and rec_type, along with five int codes,
 * shared by callers through static access or INSTANCE.
 */
package com.zoho.ma;

public final class NavControllerConstants {
    public static final String CURRENT_DATA_MODEL = "curr_data_model";
    public static final String CURRENT_ITEM = "curr_item";
    public static final String CURRENT_LOOKUP = "curr_lookup";
    /**
     * The codes TAG 1, SEGMENT 2, LIST 3, CUSTOM_SEG 4 and MULTI_SELECT 5 are all distinct, so
     * they can be told apart in a switch.
     */
    public static final int CUSTOM_SEG = 4;
    public static final int LIST = 3;
    public static final int MULTI_SELECT = 5;
    public static final String ON_CONFIG_UPDATED = "on_config_updated";
    public static final String PERFORM_CALL = "perform_call";
    public static final String RECIPIENT_TYPE = "rec_type";
    public static final int SEGMENT = 2;
    public static final int TAG = 1;
    public static final String TITLE = "title";
    public static final NavControllerConstants INSTANCE = new NavControllerConstants();
    public static final int $stable = 0;

    private NavControllerConstants() {
    }
}

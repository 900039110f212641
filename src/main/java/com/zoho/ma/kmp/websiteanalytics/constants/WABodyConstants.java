/*
 * Holds twenty-four string keys, in snake_case or plain lowercase, as compile-time constants. The
 * private constructor leaves one shared INSTANCE as the only object of this class. Several keys
 * match enums in this package by purpose, such as sort_by with SortBy and visitor_type with
 * VisitorType.
 */
package com.zoho.ma.kmp.websiteanalytics.constants;

public final class WABodyConstants {
    /**
     * Because these are static final String literals, the compiler copies them into callers, so
     * changing one means recompiling every class that uses it.
     */
    public static final String CONDITION_TYPE = "condition_type";
    public static final String CONDITIONS = "conditions";
    /**
     * The same text as the API name of PrimaryDimension.CURRENT_URL.
     */
    public static final String CURRENT_URL = "currenturl";
    public static final String DATA_PER_PAGE = "data_per_page";
    public static final String DIMENSIONS = "dimensions";
    public static final String END_DATE = "end_date";
    public static final String FULL_TRACKING_REQUIRED_CRITERIA = "full_tracking_required_criteria";
    public static final String FULL_TRACKING_REPORTS = "full_tracking_reports";
    public static final String GOAL_LINK_NAMES = "goal_link_names";
    public static final String IS_IMPROVEMENT_STATS_REQUIRED = "is_improvement_stats_required";
    public static final String METRICS = "metrics";
    public static final String OPERATOR = "operator";
    public static final String PAGE_NUMBER = "page_number";
    public static final String PRIMARY_DIMENSION = "primary_dimension";
    public static final String REPORT_TYPE = "report_type";
    public static final String SORT_BY = "sort_by";
    public static final String SORT_TYPE = "sort_type";
    public static final String START_DATE = "start_date";
    public static final String SUB_REPORT_TYPE = "sub_report_type";
    public static final String TIME_LINE_KEYS = "time_line_keys";
    public static final String TIME_LINE_REPORT_TYPE = "time_line_report_type";
    public static final String TYPE = "type";
    public static final String VALUES = "values";
    public static final String VISITOR_TYPE = "visitor_type";
    /**
     * Created eagerly when the class loads; it holds no state, so all real use goes through the
     * static fields.
     */
    public static final WABodyConstants INSTANCE = new WABodyConstants();

    private WABodyConstants() {
    }
}

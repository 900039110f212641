/*
 * Central list of string keys, plus two file names in FileNames, so callers share one spelling per
 * key instead of repeating literals. The string values, not the constant names, are what stored
 * data is matched on, so a constant can be renamed freely, while changing a string leaves values
 * saved under the old string unreachable. Java strings compare case-sensitively, so the mixed
 * styles here (snake_case, upper case, camelCase) must be kept exactly as written.
 */
package com.zoho.ma.base;

public final class SharedPrefConstants {
    public static final int $stable = 0;
    public static final String ACCOUNT_TYPE = "account_type";
    /**
     * Upper-case key whose string equals its name, unlike most keys here, which are lower-case.
     */
    public static final String CAMPAIGN_REPORT_IS_PERCENTAGE_SHOWN = "CAMPAIGN_REPORT_IS_PERCENTAGE_SHOWN";
    public static final String CONTACT_DETAIL_ACCOUNT_SHOW_ALL = "contact_detail_account_show_all";
    public static final String CONTACT_DETAIL_SHOW_ALL = "contact_detail_show_all";
    public static final String COUNTRY = "country";
    public static final String CURRENCY_SYMBOL = "currency_symbol";
    public static final String DASHBOARD_DATE_FILTER = "dasboard_date_filter";
    public static final String DASHBOARD_MODULE = "dashboard_module";
    public static final String EMAIL_ADDRESS = "email_address";
    public static final String EMAIL_FILTER_FOLDER_ID = "email_filter_folder_id";
    public static final String EMAIL_FILTER_FOLDER_NAME = "email_filter_folder_name";
    public static final String EMAIL_FILTER_STATUS = "email_filter_status";
    public static final String EMAIL_FILTER_TYPE = "email_filter_type";
    public static final String INITIAL_DOWNLOAD_COMPLETED = "initial_download_completed";
    public static final String INSTALLATION_ID = "installation_id";
    public static final String IS_ADMIN = "is_admin";
    public static final String IS_NOTIFICATION_DEVICE_SETTINGS_PENDING = "is_notification_device_settings_pending";
    public static final String IS_NOTIFICATION_PERMISSION_REQUESTED = "is_notification_permission_requested";
    /**
     * The key string names an onboarding dialog and carries a v2 suffix instead of matching the
     * constant name, so search stored data by the string, not by this name.
     */
    public static final String IS_PRIVACY_SETTING_SNACK_BAR_SHOWN = "is_privacy_setting_on_board_dialog_shown_v2";
    public static final String IS_PUSH_NOTIFICATION_REGISTERED = "is_push_notification_registered";
    public static final String IS_ROOTED_DEVICE_ALERT_PROMPTED = "IS_ROOTED_DEVICE_ALERT_PROMPTED";
    /**
     * The trailing colon is part of the key; any code that builds or matches this key must keep
     * that character.
     */
    public static final String IS_SCOPE_ENHANCED_FOR_V3 = "is_scope_enhanced_for_v3_version:";
    public static final String IS_V2_ORG = "is_v2_org";
    public static final String IS_WHATSAPP_INTEGRATED = "is_whatsapp_integrated";
    public static final String IS_WORKSPACE_ENABLED = "is_workspace_enabled";
    /**
     * Unlike the email, list, segment and SMS folder-id keys, this string leaves out the word
     * filter; the WhatsApp folder-id key does the same.
     */
    public static final String JOURNEY_FILTER_FOLDER_ID = "journey_folder_id";
    public static final String JOURNEY_FILTER_FOLDER_NAME = "journey_filter_folder_name";
    public static final String JOURNEY_FILTER_STATUS = "journey_filter_status";
    public static final String JOURNEY_REPORT_FILTER = "journey_report_filter";
    public static final String LANGUAGE = "language";
    public static final String LISTS_TOTAL_COUNT = "lists_total_count";
    public static final String LIST_FILTER_FOLDER_ID = "list_filter_folder_id";
    public static final String LIST_FILTER_FOLDER_NAME = "list_filter_folder_name";
    public static final String LOCALE_INFO = "locale_info";
    public static final String MODULE_ORDER = "module_order";
    public static final String PLANNER_REPORT_FILTER = "planner_report_filter";
    public static final String PORTAL_COUNT = "portal_count";
    public static final String PORTAL_ID = "portal_id";
    public static final String PORTAL_NAME = "portal_name";
    /**
     * One search-history key per searchable area, so the histories for contacts, emails, journeys
     * and the rest are stored under separate keys.
     */
    public static final String SEARCH_HISTORY_CONTACT = "search_history_contact";
    public static final String SEARCH_HISTORY_EMAIL = "search_history_email";
    public static final String SEARCH_HISTORY_JOURNEY = "search_history_journey";
    public static final String SEARCH_HISTORY_LIST = "search_history_list";
    public static final String SEARCH_HISTORY_PLANNER = "search_history_planner";
    public static final String SEARCH_HISTORY_SEGMENT = "search_history_segment";
    public static final String SEARCH_HISTORY_SMS = "search_history_sms";
    public static final String SEARCH_HISTORY_TAG = "search_history_tag";
    public static final String SEARCH_HISTORY_WHATSAPP = "search_history_whatsapp";
    public static final String SEGMENT_FILTER_FOLDER_ID = "segment_filter_folder_id";
    public static final String SEGMENT_FILTER_FOLDER_NAME = "segment_filter_folder_name";
    public static final String SELECTED_MODULE = "selected_module";
    public static final String SHOW_CARD = "show_card";
    public static final String SHOW_PIPE = "show_pipe";
    /**
     * These three SMS keys start with upper-case SMS, so a lower-case spelling would name a
     * different entry.
     */
    public static final String SMS_FILTER_FOLDER_ID = "SMS_filter_folder_id";
    public static final String SMS_FILTER_FOLDER_NAME = "SMS_filter_folder_name";
    public static final String SMS_FILTER_STATUS = "SMS_filter_status";
    /**
     * Sort settings come in pairs for contacts, lists and segments: one key for the field to sort
     * by and one for the sort order.
     */
    public static final String SORTING_CONTACTS_SORT_BY = "sort_contact_sortBy";
    public static final String SORTING_CONTACTS_SORT_ORDER = "sort_contact_sortOrder";
    public static final String SORTING_LIST_SORT_BY = "sort_list_sortBy";
    public static final String SORTING_LIST_SORT_ORDER = "sort_list_sortOrder";
    public static final String SORTING_SEGMENT_SORT_BY = "sort_segment_sortBy";
    public static final String SORTING_SEGMENT_SORT_ORDER = "sort_segment_sortOrder";
    /**
     * Subscription details are kept under one key per field, such as expiry date, plan, licence
     * type and the contact and user counts.
     */
    public static final String SUBSCRIPTION_EXPIRY_DATE = "subscription_expiry_date";
    public static final String SUBSCRIPTION_IS_ACTIVE = "subscription_is_active";
    public static final String SUBSCRIPTION_LICENSE_TYPE = "subscription_license_type";
    public static final String SUBSCRIPTION_PLAN_NAME = "subscription_plan_name";
    public static final String SUBSCRIPTION_PLAN_TYPE = "subscription_plan_type";
    public static final String SUBSCRIPTION_TOTAL_CONTACTS = "subscription_total_contacts";
    public static final String SUBSCRIPTION_TOTAL_CONTACTS_COUNT = "subscription_total_contacts_count";
    public static final String SUBSCRIPTION_TOTAL_USERS_COUNT = "subscription_total_users_count";
    /**
     * The key string reads contacts_left rather than utilised contacts, so searching stored data
     * for the constant name will not find it.
     */
    public static final String SUBSCRIPTION_UTILISED_CONTACTS = "subscription_contacts_left";
    public static final String SUBSCRIPTION_UTILISED_CONTACTS_COUNT = "subscription_utilised_contacts_count";
    public static final String SUBSCRIPTION_UTILISED_USERS_COUNT = "subscription_utilised_users_count";
    public static final String TIME_ZONE = "time_zone";
    /**
     * These two use camelCase strings, and the language key's string is userLocale, not
     * userLanguage.
     */
    public static final String USER_COUNTRY = "userCountry";
    public static final String USER_LANGUAGE = "userLocale";
    public static final String USER_NAME = "user_name";
    public static final String USER_PRIVILEGE_MAP = "user_privilege_map";
    public static final String V2_TO_V3_MIGRATION_COMPLETED = "v2_to_v3_migration_completed";
    /**
     * Website analytics uses four separate keys: custom range, date filter, start date and visitor
     * filter.
     */
    public static final String WEBSITE_ANALYTICS_CUSTOM_RANGE_FILTER = "website_analytics_custom_range_filter";
    public static final String WEBSITE_ANALYTICS_DATE_FILTER = "website_analytics_date_filter";
    public static final String WEBSITE_ANALYTICS_START_DATE = "website_analytics_start_date";
    public static final String WEBSITE_ANALYTICS_VISITOR_FILTER = "website_analytics_visitor_filter";
    public static final String WHATSAPP_FILTER_FOLDER_ID = "whatsapp_folder_id";
    public static final String WHATSAPP_FILTER_FOLDER_NAME = "whatsapp_filter_folder_name";
    public static final String WHATSAPP_FILTER_STATUS = "whatsapp_filter_status";
    public static final String WORKSPACE_ID = "workspace_id";
    public static final String WORKSPACE_NAME = "workspace_name";
    public static final String ZSOID = "zsoid";
    public static final String ZUID = "zuid";
    /**
     * Single instance; the private constructor below stops any other instance from being created
     * outside the class.
     */
    public static final SharedPrefConstants INSTANCE = new SharedPrefConstants();

    private SharedPrefConstants() {
    }

    /**
     * File-name strings, one for encrypted and one for ordinary user preferences, kept apart from
     * the keys; their prefix differs from this package's name and must stay exactly as written.
     */
    public static final class FileNames {
        public static final int $stable = 0;
        public static final String FILE_ENCRYPTED_PREFS = "com.zoho.campaigns.encrypted_prefs";
        public static final String FILE_USER_PREFS = "com.zoho.campaigns_preferences";
        public static final FileNames INSTANCE = new FileNames();

        private FileNames() {
        }
    }
}

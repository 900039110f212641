/*
 * Holds the app's fixed values: string keys for bundles, preferences and JSON fields, numeric
 * status and view codes, page sizes, durations and labels, grouped into nested classes whose
 * companion objects expose them without an instance. Only two members build anything:
 * ServerUrlConstants.serverList and SupportedFontFamilies.fontList each create one collection when
 * their companion object is first loaded, and the ServerUrl enum holds five fixed entries. Several
 * groups reuse the same text or number for different meanings, and some ideas have two constants
 * with different text. Callers must therefore take the constant from the group that matches
 * whoever writes or reads the value.
 */
package com.zoho.campaigns

/**
 * Carries no instance state; everything sits in companion objects, so code reaches values as
 * Constants.X or Constants.Group.X without creating an object.
 */
class Constants {

    /**
     * Every member of this companion is const, so the compiler copies each value into the code
     * that uses it, and the values can serve as annotation arguments and when branches.
     */
    companion object {
        // An empty text, for fields that start blank.
        const val EMPTY_STRING = ""
        // Joins two values shown on one line (job title | company) and two counts or texts that
        // the subscriber detail rows split again.
        const val SEPARATOR = " | "
        const val APP_FEEDBACK_NAME = "Campaigns"
        const val APP_FEEDBACK_TO_EMAIL_ADDRESS = "feedback@app-support.example"
        const val APP_VERSION_NAME = "2.0.22"
        /**
         * The string keys from here down have no order or numeric meaning; two keys with the same
         * text would address the same stored entry, so a new key needs text not already used.
         */
        const val DEVICE_COUNTRY_DURING_INSTALL = "device_country_during_install"
        const val DEVICE_LANGUAGE_DURING_INSTALL = "device_language_during_install"
        const val FILTER_OPTIONS = "filter_option"
        const val FROM_DEMO_APP = "fromDemoApp"
        const val FROM_INDEX = "from_index"
        /**
         * Numeric start paired by name with the FROM_INDEX key, in the same way that RANGE_INITIAL
         * pairs with RANGE.
         */
        const val FROM_INDEX_INITIAL = 0
        const val FROM_TIME = "from_time"
        const val IS_CHINA_DC = "is_china_dc"
        const val IS_COMING_FROM_OTHER_APP = "is_coming_from_other_app"
        const val IS_DEMO_MODE_EXITED = "is_demo_mode_exited"
        const val IS_DEMO_MODE_EXITED_BY_USER = "is_demo_exit_by_user"
        const val IS_EVERYTHING_LOADED = "is_everything_loaded"
        const val IS_FROM_LIST = "is_from_list"
        const val IS_FROM_WIDGET = "is_from_widget"
        const val IS_MIGRATED_TO_V2 = "is_migrated_to_v2"
        const val IS_SCRIBBLE_FRAG_ATTACHED = "is_scribble_frag_attached"
        const val IS_TRY_DEMO = "isTryDemo"
        /**
         * Same value as Android's Configuration.ORIENTATION_LANDSCAPE (2), so it compares directly
         * against a configuration's orientation field.
         */
        const val LAND = 2
        const val LOAD_MORE = "load_more"
        const val LOCALE = "locale"
        const val MODULE = "module"
        /**
         * Plain text prepended to another value; for example "new_" plus "7" gives "new_7", and
         * the underscore is part of the prefix.
         */
        const val NEW_ID_PREFIX = "new_"
        const val NO_LOCAL_DATA = 0
        const val PLAN_TYPE_EVENT_ADDED = "plan_type_event_added"
        /**
         * The five push codes are distinct, 0 through 4, with both failure states above the normal
         * ones; NotificationStatus repeats 0, 1 and 2 with matching meanings, so a stored value
         * reads the same through either group.
         */
        const val PUSH_NOTIFICATION_REGISTERED = 0
        const val PUSH_NOTIFICATION_REGISTER_FAILED = 3
        const val PUSH_NOTIFICATION_REGISTRATION_IN_PROGRESS = 1
        const val PUSH_NOTIFICATION_UNREGISTERED = 2
        const val PUSH_NOTIFICATION_UNREGISTER_FAILED = 4
        const val RANGE = "range"
        /**
         * The first request size (100) is larger than either follow-up size (50 or 20), so the
         * first page always covers more rows than any later page that uses these values.
         */
        const val RANGE_INITIAL = 100
        const val RANGE_LOAD_MORE_HIGH_LATENCY = 50
        const val RANGE_LOAD_MORE_LOW_LATENCY = 20
        const val REFRESHED = "refreshed"
        const val REFRESH_WIDGET = "refresh_widget"
        const val REQUEST_TYPE = "requestType"
        const val SORT_BY_TYPE = "sort_by_type"
        const val SUB_MODULE = "subModule"
        /**
         * Thresholds in dp for comparison with Configuration.smallestScreenWidthDp; a device at
         * 650 passes the 600 check but not the 720 one.
         */
        const val SW_600DP = 600
        const val SW_720DP = 720
        const val TO_TIME = "to_time"
        const val USER_TIMEZONE = "user_timezone"
        const val ZUID_PLAN_NAMES_MAP = "plan_types"
    }

    /**
     * Colors in #RRGGBB form as accepted by Color.parseColor; with no alpha digits the parsed
     * color is fully opaque.
     */
    class ColorConstants{
        companion object{
            const val COLOR_SURFACE = "#121212"
            const val COLOR_SURFACE_2DP = "#222222"
            const val COLOR_WHITE = "#FFFFFF"
        }
    }
    
    /**
     * Two distinct, adjacent integer codes; any new code in this group must avoid 1004 and 1005.
     */
    class MainConstants {
        companion object {
            const val RIGHT_MINI_FABS = 1005
            const val CENTER_MINI_FABS = 1004
            const val IS_FROM_HELP_AND_SUPPORT = "isFromHelpAndSupport"
        }
    }

    /**
     * These values spell class names as plain text, not class references, so renaming an activity
     * class leaves these strings unchanged.
     */
    class ActivityConstants {
        companion object {
            const val IMPORT_ACTIVITY = "ImportActivity"
            const val MAINACTIVITY = "MainActivity"
        }
    }

    class TypefaceConstants {
        companion object {
            /**
             * A system font family name of the kind Typeface.create accepts as a family string.
             */
            const val FAMILY_SANS_SERIF_MEDIUM = "sans-serif-medium"
        }
    }
    /**
     * Values mix lowercase keys, keys with underscores and display-style names with spaces and
     * capitals, so matching must use the exact text, including case and spaces.
     */
    class CampaignTypeConstants {

        companion object {
            const val NORMAL: String = "normal"
            const val AB_TESTING: String = "abtesting"
            const val RSS_CAMPAIGN: String = "rss_campaign"
            const val ZOHO_SURVEY: String = "Zoho Survey"
            const val EVENTBRITE: String = "Eventbrite"
            const val ZOHO_WEBINAR: String = "Zoho Webinar"
            const val SURVEY_MONKEY: String = "Survey Monkey"
            const val ZOHO_FORMS: String = "Zoho Forms"
            const val SHOPIFY: String = "Shopify"
            const val COUPON: String = "Coupon"
            const val ZOHO_MEETING: String = "zoho_meeting"
        }
    }

    /**
     * The constant names differ from their text: CAMPAIGN_ACTION_PAUSE sends "stopCampaign", and
     * CAMPAIGN_ACTION_SEND_SCHEDULE contains a slash, so code that builds a path from an action
     * gets an extra path segment for that one.
     */
    class CampaignActions {
        companion object {
            const val CAMPAIGN_ACTION_RESTART: String = "restartCampaign"
            const val CAMPAIGN_ACTION_PAUSE: String = "stopCampaign"
            const val CAMPAIGN_ACTION_RESCHEDULE: String = "reschedule"
            const val CAMPAIGN_ACTION_SCHEDULE: String = "schedule"
            const val CAMPAIGN_ACTION_SEND_SCHEDULE: String = "send/schedule"
            const val CAMPAIGN_ACTION_SENDFORREVIEW: String = "sendforreview"
            const val CAMPAIGN_ACTION_CANCEL_SCHEDULE: String = "cancelSchedule"
        }
    }

    /**
     * These are plain val, not const: they are read through the companion at run time and cannot
     * serve as annotation arguments. CAMPAIGNS and MAILING_LISTS have the same text as the
     * GlobalSearchConstants members of the same names.
     */
    class SearchConstants {
        companion object {
            val CAMPAIGNS = "campaigns"
            val MAILING_LISTS = "lists"
            val SUBSCRIBERS = "subscribers"
            /**
             * The show-more labels are fixed English literals, not string resources, so they stay
             * the same in every locale.
             */
            val SHOW_MORE_CAMPAIGNS = "Show more Campaigns"
            val SHOW_MORE_MAILINGLISTS = "Show more Mailing lists"
            val SHOW_MORE_SUBSCRIBERS = "Show more Subscribers"
            val SEARCH_RESULT_STRING = "search_results_string"
        }
    }

    class DragAndDropConstants {
        companion object {
            val SUB_DIRECTORY_NAME = "drag"
        }
    }

    /**
     * Plain val codes with the same numbers as the Constants push codes 0 to 2;
     * PUSH_NOTIFICATION_DE_REGISTERED equals PUSH_NOTIFICATION_UNREGISTERED (2).
     */
    class NotificationStatus {
        companion object {
            val PUSH_NOTIFICATION_REGISTERED = 0
            val PUSH_NOTIFICATION_REGISTRATION_IN_PROGRESS = 1
            val PUSH_NOTIFICATION_DE_REGISTERED = 2
        }
    }

    class AnimationConstants {
        companion object {
            /**
             * Durations are Long so they pass straight to APIs that take a Long; LONG (800) is
             * four times SHORT (200), and 50 is the smallest.
             */
            const val ANIM_DURATION_LONG: Long = 800
            const val ANIM_DURATION_SHORT: Long = 200
            const val ANIM_DURATION_50MS: Long = 50

            /**
             * LEFT, WIDTH and HEIGHT have the same text as
             * CampaignCreationConstants.BUTTON_ALIGN_LEFT, BUTTON_WIDTH and BUTTON_HEIGHT, so if
             * both groups write into one map, their entries replace each other.
             */
            const val ANIM_BUNDLE = "animBundle"
            const val LEFT: String = "left"
            const val TOP: String = "top"
            const val WIDTH: String = "width"
            const val HEIGHT: String = "height"
            const val IS_DATA_AVAILABLE_FOR_ANIMATION = "isDataAvailableForAnimation"
        }
    }

    /**
     * SHORT is an Int of 800, the same number as ANIM_DURATION_LONG but a different type, so a
     * Long parameter needs toLong().
     */
    class ChartAnimationDuration {
        companion object {
            const val SHORT: Int = 800
        }
    }

    class RotationalConstants {
        companion object {
            /**
             * The key text is "rotation", which differs from the constant name IS_ROTATED.
             */
            const val IS_ROTATED: String = "rotation"
        }
    }

    class FilterConstants {
        companion object {
            const val CAMPAIGN_FILTER: String = "campaign_filter"
            const val MAILING_LIST_FILTER: String = "mailing_list_filter"

            const val IS_CAMPAIGN_FILTER_MODIFIED: String = "is_campaign_filter_modified"
            const val IS_MAILING_LIST_FILTER_MODIFIED: String = "is_mailing_list_filter_modified"

            const val SELECTED_ZUID_LIST: String = "selected_zuid_list"
            const val SELECTED_FOLDER_ID: String = "selected_folder_id"
            const val SELECTED_CAMPAIGN_STATUS: String = "selected_campaign_status"

            const val SELECTED_TIME: String = "selected_time"
        }
    }

    class CampaignConstants {
        companion object {

            const val IS_FIRST_TIME = "isFirstTime";
            const val SCHEDULE_DATE = "scheduleDate";
            const val SCHEDULE_TIME = "scheduleTime";
            const val IS_SCHEDULE = "is_schedule";
            /**
             * IS_RE_SCHEDULE is only an alias, so scheduling and rescheduling read and write the
             * same "is_schedule" entry and cannot be told apart by this key.
             */
            const val IS_RE_SCHEDULE = IS_SCHEDULE;
            /**
             * CAMPAIGNTYPE ("campaigntype") and CAMPAIGN_TYPE ("campaign_type") below are
             * different keys; a value stored under one is not found under the other.
             */
            const val CAMPAIGNTYPE = "campaigntype";
            const val CAMPAIGN_LAST_SYNCED_TIME = "campaign_last_synced_time"

            /**
             * Upper bound on a name's length in characters; a 126-character name is one over it.
             */
            const val CAMPAIGN_NAME_MAX_LENGTH = 125
            const val WINNER = "winner"
            const val CAMPAIGN_NAME = "campaign_name";
            const val CAMPAIGN_SUBJECT = "campaign_subject";
            const val CAMPAIGN_PREHEADER = "campaign_preheader";
            const val REPLY_TO_EMAIL_ADDRESS = "reply_to_email_address"
            const val SENDER_NAME = "sender_name"
            const val SENDER_EMAIL_ADDRESS = "sender_email_address"
            /**
             * Text is "request_type", unlike Constants.REQUEST_TYPE ("requestType"), so the two
             * groups never share an entry.
             */
            const val REQUEST_TYPE = "request_type"

            const val CAMPAIGN = "campaign"
            const val CAMPAIGN_TOTAL_RECORD_COUNT = "campaign_total_record_count"
            const val CAMPAIGN_STATUS = "campaign_status"
            const val CAMPAIGN_TYPE = "campaign_type"

            const val CREATED_TIME="created_time"
            const val CREATED_DATE="created_date"

            const val CAMPAIGN_ACTION = "campaign_action"

            const val CAMPAIGN_KEY = "campaign_key"
            const val IS_AB_CAMPAIGN = "is_ab_campaign"

            /*Used in campaign stats */
            const val STAT_OPEN = 0
            /**
             * These codes are not an index in display order: none takes 3, BOUNCE is 4,
             * HARD_BOUNCE 5 and SOFT_BOUNCE 6, so an array indexed by them needs 12 slots to reach
             * COMPLAINTS at 11.
             */
            const val STAT_CLICK = 1
            const val STAT_UNOPENED = 2
            const val STAT_BOUNCE = 4
            const val STAT_SOFT_BOUNCE = 6
            const val STAT_HARD_BOUNCE = 5
            const val STAT_DELIVERED = 8
            const val STAT_UNSUBSCRIBES = 10
            const val STAT_COMPLAINTS = 11
            const val STAT_AUTO_REPLY = 7
            const val STAT_UNSENT = 9
            /**
             * SHARE_REPORT (100) sits far outside the 0 to 11 stat codes, so it cannot be mistaken
             * for a stat.
             */
            const val SHARE_REPORT = 100

            //Advanced Campaign Type
            const val ADVANCED_TYPE  = "advanceTypeString"
        }
    }

    class LoadMoreConstants {
        companion object {
            /**
             * Per-request counts: 10 for mailing lists and 12 for folders.
             */
            const val MAILING_LIST_LOAD_MORE_LIMIT = 10
            const val FOLDER_LIST_LOAD_MORE_LIMIT = 12
        }
    }

    class AdvancedCampaignConstants{
        companion object{
            /**
             * Interval units are lowercase plurals and must be sent exactly as written.
             */
            const val RSS_BASIS_DAYS = "days"
            const val RSS_BASIS_WEEKS = "weeks"
            const val RSS_BASIS_MONTHS = "months"
        }
    }


    class SettingsConstants {
        companion object {
            /**
             * Two screen selectors, 0 and 1; any third value needs a number other than these.
             */
            const val SETTINGS = 0
            const val HELP_AND_SUPPORT = 1
        }
    }

    class ABSplitConstants {
        companion object {
            /**
             * WINNER_A and WINNER_B have the same text as A and B, so a winner value equals the
             * version label; IN_TESTING has a capital and a space, unlike COMPLETED.
             */
            const val A = "A"
            const val B = "B"
            const val COMPLETED = "completed"
            const val IN_TESTING = "In Testing"
            const val OPEN = "open"
            const val CLICK = "click"
            const val WINNER_A = "A"
            const val WINNER_B = "B"
        }
    }

    class MailingListConstants {
        companion object {
            /**
             * Codes 1000, 1001 and 1002 are distinct; the middle one combines the meanings of the
             * other two in a single value, so a check for one meaning must also accept 1001.
             */
            const val TURN_OFF_LOAD_MORE = 1000
            const val TURN_OFF_LOAD_MORE_SHOW_NO_NETWORK_ERROR = 1001
            const val SHOW_NO_NETWORK_ERROR = 1002

            const val MAILING_LIST = "mailing_list"
            const val IS_EVERY_LISTS_LOADED = "is_every_lists_loaded"
            const val IS_NEW_FILTER_CHANGE = "is_new_filter_change"
            /**
             * LIST_NAME ("listname") and MAILING_LIST_NAME ("mailingListName") are separate keys
             * even though both name a list.
             */
            const val KEY = "mailingListKey"
            const val LIST_NAME = "listname"
            const val MAILING_LIST_NAME = "mailingListName"
            const val MAILING_LIST_LAST_SYNCED_TIME = "mailing_list_last_synced_time"
        }
    }

    class ContactConstants {
        companion object {
            const val SUBSCRIBER = "subscriber"

            const val SEARCH_STRING = "search_string"
            /**
             * The six GDPR lawful-basis labels plus NOT_APPLICABLE, as display text with capitals
             * and spaces; comparisons must use the exact text.
             */
            const val CONSENT: String = "Consent"
            const val CONTRACT: String = "Contract"
            const val LEGAL_OBLIGATION: String = "Legal Obligation"
            const val LEGITIMATE_INTEREST: String = "Legitimate Interest"
            const val PUBLIC_TASK: String = "Public Task"
            const val VITAL_INTEREST: String = "Vital Interest"
            const val NOT_APPLICABLE: String = "Not Applicable"
            const val TYPE: String = "subscriberType"
            const val STATE: String = "subscriber_state"
            /**
             * The add and import sets agree only on "subscribed"; unsubscribed appears as
             * "unSubscribed" and "unsubscribed", and non-subscribed as "nonSub" and
             * "nonsubscriber", so values from one flow must not be sent to the other.
             */
            const val ADD_CONTACT_SUBSCRIBED = "subscribed"
            const val ADD_CONTACT_UN_SUBSCRIBED = "unSubscribed"
            const val ADD_CONTACT_NON_SUBSCRIBED = "nonSub"
            const val IMPORT_CONTACT_SUBSCRIBED = "subscribed"
            const val IMPORT_CONTACT_UN_SUBSCRIBED = "unsubscribed"
            const val IMPORT_CONTACT_NON_SUBSCRIBED = "nonsubscriber"
            const val CONTACT_LIST_VIEW_PAGER_ADAPTER = "contactListViewPagerAdapter"
            const val CONTACT_EMAIL = "contact_email"
        }
    }

    /**
     * GLOBAL_MODULE is the only Int here; ALL has the same text as
     * DashboardConstants.USER_VIEW_ALL, and CAMPAIGNS and CONTACTS have the same text as
     * TransitionConstants.
     */
    class GlobalSearchConstants {
        companion object {
            const val SEARCH_MODULE = "search_module"
            const val GLOBAL_MODULE = 5
            const val MAILING_LISTS = "lists"
            const val CAMPAIGNS = "campaigns"
            const val CONTACTS = "contacts"
            const val ALL = "all"
            const val SEARCH_QUERY = "search_query"
            const val TAG = "globalSearchResultsFragment"
            const val IS_ADD_CONTACT_MODULE = "is_add_contact_module"
            const val IS_FROM_PEN = "is_from_pen"
            const val IS_CAMPAIGN_MODULE = "isCampaignModule"
        }
    }

    class FolderConstants {
        companion object {
            /**
             * UNFILED ("Unfiled") and UNCLASSIFIED_FOLDER_ID ("unfiled") differ only in case, and
             * string equality is case-sensitive; ALL_ZUID "0" and UNCLASSIFIED_ZUID "1" are
             * strings, so they must be compared as text, not as numbers.
             */
            const val ALL_FOLDER_ID = "allFolders"
            const val ALL_FOLDERS_NAME = "All folders"
            const val ALL_ZUID = "0"
            const val UNFILED = "Unfiled"
            const val UNCLASSIFIED_FOLDER_ID = "unfiled"
            const val UNCLASSIFIED_FOLDER_NAME = "Unclassified"
            const val UNCLASSIFIED_ZUID = "1"
        }
    }

    class TimeIntervalSwitcherConstants {
        companion object {
            /**
             * This group numbers intervals differently from DashboardConstants: three months is 0
             * here but ID_3_M is 4 there, so an id from one group cannot be used as an id in the
             * other.
             */
            const val ITEM_ID_THREE_MONTHS = 0
            const val ITEM_ID_SIX_MONTHS = 1
            const val ITEM_ID_ONE_YEAR = 2
            const val ITEM_ID_ONE_WEEK = 3
            const val ITEM_ID_TWO_WEEKS = 4
            const val ITEM_ID_THREE_WEEKS = 5
            const val ITEM_ID_FOUR_WEEKS = 6

            /**
             * Selects which stats switcher is meant: campaign is 1 and contact is 0.
             */
            const val CAMPAIGN_STAT_SWITCHER = 1
            const val CONTACT_STAT_SWITCHER = 0

        }
    }

    class RecyclerViewConstants {
        companion object {
            /**
             * A RecyclerView view type that must not equal any other type the same adapter returns
             * from getItemViewType; 10000 is far above the small integers used elsewhere.
             */
            const val ITEM_VIEW_TYPE_VIEW_MORE: Int = 10000
        }
    }

    class LanguageConstants {
        companion object {
            /**
             * Display names pair with ShortLanguageConstants by member name; for example HINDI
             * "Hindi" goes with "hi".
             */
            const val HINDI: String = "Hindi"
            const val ENGLISH: String = "English"
            const val JAPANESE: String = "日本人"
            const val SPANISH: String = "Espanol"
            const val FRENCH: String = "Française"
            const val GERMAN: String = "Deutsche"
            const val ITALIAN: String = "italiana"
            const val TURKISH: String = "Türk"
            const val PORTUGUESE: String = "Portuguesa"
            const val DUTCH: String = "Nederlands"
            const val KOREAN: String = "한국어"
            const val CHINESE: String = "中文"
            const val RUSSIAN: String = "русский"
            const val DANISH: String = "Dansk"
            const val THAI: String = "ไทย"
            const val POLISH: String = "Polskie"
            const val HUNGARIAN: String = "Magyar"
            const val INDONESIA: String = "Indonesia"
            const val VIETNAMESE: String = "Tiếng Việt"

        }
    }

    class ShortLanguageConstants {
        companion object {
            /**
             * ISO 639-1 two-letter codes of the kind accepted by java.util.Locale; HINDI "hi"
             * builds a Hindi locale.
             */
            const val HINDI: String = "hi"
            const val ENGLISH: String = "en"
            const val JAPANESE: String = "ja"
            const val SPANISH: String = "es"
            const val FRENCH: String = "fr"
            const val GERMAN: String = "de"
            const val ITALIAN: String = "it"
            const val TURKISH: String = "tr"
            const val PORTUGUESE: String = "pt"
            const val DUTCH: String = "nl"
            const val KOREAN: String = "ko"
            const val CHINESE: String = "zh"
            const val RUSSIAN: String = "ru"
            const val DANISH: String = "da"
            const val THAI: String = "th"
            const val POLISH: String = "pl"
            const val HUNGARIAN: String = "hu"
            const val INDONESIA: String = "id"
            const val VIETNAMESE: String = "vi"
        }
    }

    /**
     * This list differs from LanguageConstants: it adds Swedish, Finnish, Norwegian and two
     * Chinese variants, and it has no Hindi, Turkish, Thai, Polish, Indonesia or Vietnamese, so a
     * language in one list may have no match in the other.
     */
    class CardScannerLanguageConstants {
        companion object {
            const val ENGLISH: String = "English"
            const val JAPANESE: String = "日本人"
            const val SPANISH: String = "Espanol"
            const val FRENCH: String = "Française"
            const val GERMAN: String = "Deutsche"
            const val ITALIAN: String = "italiana"
            const val PORTUGUESE: String = "Portuguesa"
            const val DUTCH: String = "Nederlands"
            const val KOREAN: String = "한국어"
            const val CHINESE_TRADITIONAL: String = "中文 (傳統)"
            const val CHINESE_SIMPLE: String = "中文 (简单)"
            const val RUSSIAN: String = "русский"
            const val DANISH: String = "Dansk"
            const val HUNGARIAN: String = "Magyar"
            const val SWEDISH: String = "Svenska"
            const val FINNISH: String = "Suomalainen"
            const val NORWEGIAN: String = "NORSK"
        }
    }

    class DashboardConstants {
        companion object {

            const val USER_VIEW_ALL = "all"
            const val USER_VIEW_MINE = "mine"

            const val KEY_DASHBOARD_DATA = "dashboard_data"
            const val CONTACT_INTERVAL = "contact_interval"
            const val CAMPAIGN_INTERVAL = "campaign_interval"
            /**
             * Ids rise with interval length: weeks 1 to 4 are 0 to 3, three months is 4, six
             * months is 5 and one year is 6, so a larger id always means a longer span.
             */
            const val ID_4_W = 3
        const val ID_3_W = 2
        const val ID_2_W = 1
        const val ID_1_W = 0
            const val ID_6_M = 5
            const val ID_3_M = 4
            const val ID_1_Y = 6

        }
    }

    class PortalConstants {
        companion object {

            /**
             * ORG_ID here is "ORG_ID", while OrgConstants.ORG_ID is "org_id"; they are distinct
             * keys.
             */
            const val ASSOCIATED_PORTALS = "associatedPortals"
            const val INVITED_PORTALS = "invitedPortals"

            const val IS_SET_UP_ORGANIZATION = "isSetUpOrganization"
            const val IS_ORG_RELATED_PROCESS_REQUEST = "isOrgRelatedProcessRequest"
            const val ORG_ID = "ORG_ID"

            /**
             * Portal kinds: associated is 0 and invited is 1.
             */
            const val ASSOCIATE = 0
            const val INVIATED = 1

        }
    }
    /**
     * Privilege keys have the form scope_action, with scope others or self; the module names
     * MAILING_LISTS and MERGE_TAGS contain spaces, unlike the privilege keys.
     */
    class RoleConstants {
        companion object {
            //Role Privilege keys
            const val OTHERS_CREATE = "others_create"
            const val OTHERS_VIEW = "others_view"
            const val OTHERS_EDIT = "others_edit"
            const val OTHERS_EXPORT = "others_export"
            const val OTHERS_DELETE = "others_delete"

            const val SELF_CREATE = "self_create"
            const val SELF_VIEW = "self_view"
            const val SELF_EDIT = "self_edit"
            const val SELF_EXPORT = "self_export"
            const val SELF_DELETE = "self_delete"

            const val CAMPAIGNS = "campaigns"
            const val MAILING_LISTS = "mailing lists"
            const val REPORTS = "reports"
            const val MERGE_TAGS = "merge tags"

        }
    }
    class DemoAppConstants{
        companion object {
            const val ZYLKER = "Zylker"
            const val DEMO_DATA = "demodata"
            const val USERS = "users"
            const val CAMPAIGNS = "campaigns"
            const val ACTIVE_CONTACTS = "active_contacts"
            const val UNSUBSCRIBED_CONTACTS = "unsubscriber_contacts"
            const val BOUNCED = "bounced_contacts"
            const val MAILING_LISTS = "mailing_lists"
            const val DASHBOARD_CAMPAIGNS = "dashboard_campaigns"
            /**
             * The key text is "dashboard_contacts" despite the member name, and it follows the
             * same pattern as DASHBOARD_CONTACTS_WEEKS.
             */
            const val DASHBOARD_MAILING_LISTS = "dashboard_contacts"
            const val DASHBOARD_CAMPAIGNS_WEEKS = "dashboard_campaigns_four_weeks"
            const val DASHBOARD_CONTACTS_WEEKS = "dashboard_contacts_four_weeks"

            const val MOSSES_ABBOTT = "Mosses abbott"
            const val MOSSES_EMAIL_ID = "demo.user@demo-company.example"


            /**
             * Same text as USER_639276601, so a comparison of the selected id with that user's
             * constant succeeds.
             */
            const val SELECTED_ZUID = "639276601"

            const val USER_639276601 = "639276601"
            const val USER_639276602 = "639276602"
            const val USER_639276603 = "639276603"
            const val USER_639276604 = "639276604"
            const val USER_639276605 = "639276605"
            const val USER_639276606 = "639276606"
            const val USER_639276607 = "639276607"
            const val USER_639276608 = "639276608"
            const val USER_639276609 = "639276609"
            const val USER_639276610 = "639276610"
            const val USER_639276611 = "639276611"
            const val USER_639276612 = "639276612"

            const val ME = "Me"
            /**
             * Same "0" text as FolderConstants.ALL_ZUID.
             */
            const val ALL_ZUID = "0"

            const val LIST_OF_FOLDERS = "list_of_folders"

            const val PLAN_DETAILS = "plan_details"
            const val LIST_OF_USERS = "list_of_users"
            const val FOLDERS = "folders"
            const val LIST_OF_DETAILS = "list_of_details"

            /**
             * Each key is distinct, but CAMPAIGN_10 begins with the full text of CAMPAIGN_1, so a
             * prefix or contains match would confuse the two; only whole-string equality tells
             * them apart.
             */
            const val CAMPAIGN_10 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa10"
            const val CAMPAIGN_9 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa9"
            const val CAMPAIGN_8 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa8"
            const val CAMPAIGN_7 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa7"
            const val CAMPAIGN_6 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa6"
            const val CAMPAIGN_5 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa5"
            const val CAMPAIGN_4 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa4"
            const val CAMPAIGN_3 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa3"
            const val CAMPAIGN_2 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa2"
            const val CAMPAIGN_1 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa1"

            /**
             * CAMPAIGNS_DETAILS uses a hyphen, while the other detail keys use underscores.
             */
            const val CAMPAIGNS_DETAILS = "campaign-details"
            const val MAILING_LISTS_DETAILS = "mailing_lists_details"
            const val ACTIVE_CONTACTS_DETAILS = "active_contacts_details"
            const val LIST_OF_CAMPAIGNS_DETAILS = "list_of_campaign_details"

        }
    }

    class InAppPurchaseConstants {
        companion object {

            /**
             * Both product ids end in the same text as MOST_IMPORTANT_SUBSCRIBER_COUNT ("2500"),
             * so changing that count without changing these ids would leave them out of step.
             */
            const val YEARLY_MOST_POPULAR_CODE = "com.zoho.zcampaigns.us.subscribers.yearly.2500"
            const val MONTHLY_MOST_POPULAR_CODE = "com.zoho.zcampaigns.us.subscribers.monthly.2500"

            const val COMPANY_NAME = "companyName"
            const val CUSTOMER_NAME = "customerName"
            const val ADDRESS = "address"
            const val COUNTRY = "country"
            const val SERVICE_ID = "serviceId"
            const val CAMPAIGN_SERVICE_ID = "4701"
            const val BUYER_ZUID = "buyerZuid"

            /**
             * Plan codes are uppercase, and PROFESSIONAL is sent as "PROF", not as the full word.
             */
            const val FREE = "FREE"
            const val TRIAL = "TRIAL"
            const val STANDARD = "STANDARD"
            const val PROFESSIONAL = "PROF"
            const val EC = "EC"
            const val EC_SUB = "EC_SUB"
            const val SUB = "SUB"

            const val MONTHLY = "monthly"
            const val YEARLY = "yearly"
            const val MOST_IMPORTANT_SUBSCRIBER_COUNT = "2500"

            const val PLAN_CODE = "plancode"
            const val CUSTOM_ID = "customId"

            /**
             * ISO 8601 period strings, the form Play Billing uses for subscription periods: P1M is
             * one month and P1Y is one year.
             */
            const val PER_ONE_MONTH = "P1M"
            const val PER_ONE_YEAR = "P1Y"

            /**
             * Long codes for the billing period: month is 0 and year is 1.
             */
            const val MONTH = 0L
            const val YEAR = 1L

            const val RECEIPT_JSON = "receiptJson"
            const val RECEIPT_SIGNATURE = "receiptSignature"

            const val PLAY_STORE_PROVIDER = "playstore"
            /**
             * These keys match the field names in a Play Billing purchase's JSON (purchaseTime,
             * purchaseToken, orderId and others), so their case must stay as written.
             */
            const val PURCHASE_TIME:String = "purchaseTime"
            const val PURCHASE_TOKEN = "purchaseToken"
            const val DEVELOPER_PAYLOAD:String = "developerPayload"
            const val PROVIDER:String= "provider"
            const val PACKAGE_NAME ="packageName"
            const val ORDER_ID =  "orderId"
            const val PURCHASE_STATE= "purchaseState"
            const val AUTO_RENEWING = "autoRenewing"
            const val PRODUCT_ID = "productId"
        }
    }

    class CampaignCreationConstants {
        companion object {

            /**
             * Component type keys are camelCase, while COMPONENT_ID and COMPONENT_DATA use
             * underscores.
             */
            const val IMAGE_COMPONENT: String = "imageComponent"
            const val TEXT_COMPONENT: String = "textComponent"
            const val COMPONENT_ID: String = "component_id"
            const val COMPONENT_DATA: String = "component_data"
            const val BUTTON_COMPONENT: String = "buttonComponent"
            const val WIDGET_COMPONENT: String = "widgetComponent"
            const val BUTTON_ALIGNMENT: String = "align"
            const val BUTTON_ALIGN_RIGHT: String = "right"
            const val BUTTON_ALIGN_LEFT: String = "left"
            const val BUTTON_ALIGN_CENTER: String = "center"
            const val BUTTON_HEIGHT = "height"
            const val BUTTON_WIDTH = "width"

            const val BUTTON_BORDER_RADIUS = "borderRadius"
            /**
             * Appended to a number to form a CSS length; "8" plus "px" gives "8px".
             */
            const val BUTTON_SUFFIX_PX: String = "px"

            const val LINK_URL = "link_url"
            const val LINK_TITLE = "link_title"

            const val HREF = "href"
            const val TARGET = "target"
            /**
             * HTML anchor target values: _self opens the link in the same window and _blank opens
             * a new one.
             */
            const val TARGET_SAME_WINDOW = "_self"
            const val TARGET_NEW_WINDOW = "_blank"
            /**
             * URI scheme prefixes that already include the colon, so "tel:" plus "12345" gives
             * "tel:12345" with nothing added between them.
             */
            const val MAIL_TO = "mailto:"
            const val TEL = "tel:"
            const val CATEGORY = "category"
            const val CATEGORY_HYBRID = "hybrid"
            const val UNTITLED_CAMPAIGN = "Untitled campaign"
        }
    }

    class SupportedFontFamilies{
        companion object{
            const val SERIF = "Serif"
            const val ARIAL = "Arial"
            const val COURIER_NEW = "Courier New"
            const val GEORGIA = "Georgia"
            const val TAHOMA = "Tahoma"
            const val TIMES_NEW_ROMAN = "Times New Roman"
            const val TREBUCHET = "Trebuchet"
            const val VERDANA = "Verdana"
            const val COMIC_SANS_MS = "Comic Sans MS"
            const val CALIBRI = "Calibri"
            const val PLAYFAIR_DISPLAY = "Playfair Display"

            /**
             * One shared mutable list built once; it holds ten of the eleven names above, and
             * PLAYFAIR_DISPLAY is not in it, so anything that iterates fontList does not see that
             * font, and an add or remove here is visible to every reader.
             */
            val fontList : ArrayList<String> = arrayListOf(SERIF, ARIAL, COURIER_NEW, GEORGIA, TAHOMA, TIMES_NEW_ROMAN, TREBUCHET, VERDANA, COMIC_SANS_MS, CALIBRI)
        }
    }

    class SenderAddressConstants{
        companion object{
            /**
             * Domain status tokens are uppercase with underscores and must match exactly as
             * written.
             */
            const val DOMAIN_STATUS_PUBLIC_SENDER_DOMAIN = "PUBLIC_SENDER_DOMAIN"
            const val DOMAIN_STATUS_DMARC_ENABLED_DOMAIN = "DMARC_ENABLED_DOMAIN"
            const val DOMAIN_STATUS_RECOMMEND_PUBLIC_SENDER_DOMAIN = "RECOMMEND_PUBLIC_SENDER_DOMAIN"
            const val DOMAIN_STATUS_RECOMMEND_EMAIL_AUTHENTICATE = "RECOMMEND_EMAIL_AUTHENTICATE"
            const val SENDER_ADDRESS_LIST = "sender_address_list"
            const val SELECTED_SENDER_ADDRESS = "selected_sender_address"
        }
    }
    class BorderStyleConstants{
        companion object{
            /**
             * CSS border-style keywords, written in lowercase as CSS expects.
             */
            const val NONE = "none"
            const val SOLID = "solid"
            const val GROOVE = "groove"
            const val RIDGE = "ridge"
            const val DASHED = "dashed"
            const val DOUBLE = "double"
            const val DOTTED = "dotted"
        }
    }

    class IconSetConstants {
        companion object {
            /**
             * The icon paths end without a file extension; appending EXTENSION_PNG, which already
             * carries its dot, gives a .png path.
             */
            const val FACEBOOK_URL :String = "https://images.mailer-cdn.example/social/fb"
            const val LINKEDIN_URL :String = "https://images.mailer-cdn.example/social/lin"
            const val PINTEREST_URL :String = "https://images.mailer-cdn.example/social/pin"
            const val YOUTUBE_URL :String = "https://images.mailer-cdn.example/social/yt"
            const val TWITTER_URL :String = "https://images.mailer-cdn.example/social/twt"

        }
    }

    class FileExtensionConstants{
        companion object{
            const val EXTENSION_PNG :String= ".png"
        }
    }

    class RegexConstants{
        companion object{
            /**
             * A regex character class that matches any one of these characters: $ & + , : ; = \ ?
             * @ # | / ' < > . ^ * ( ) % ! -. In the Kotlin source \$ is a literal dollar sign, and
             * four backslashes become an escaped backslash in the regex; the caret is literal
             * because it is not first, and the dash is literal because it is last. For example,
             * find on "a.b" matches the dot.
             */
            const val SPECIAL_CHARACTERS = "[\$&+,:;=\\\\?@#|/'<>.^*()%!-]"
        }
    }

    class TransitionConstants{
        companion object{
            /**
             * Same text as GlobalSearchConstants.CAMPAIGNS and CONTACTS, so values from the two
             * groups compare equal.
             */
            const val CAMPAIGNS :String ="campaigns"
            const val CONTACTS :String ="contacts"
        }
    }

    class OnBoardingConstants{
        companion object{
            const val FROM_ONBOARDING:String ="fromOnBoarding"
        }
    }

    class AppShortcutConstants{
        companion object{
            /**
             * Shortcut labels are capitalized English phrases with spaces, so matching must use
             * the exact text.
             */
            const val SHORTCUT:String ="shortcut"
            const val CREATE_CAMPAIGN:String ="Create Campaign"
            const val ADD_CONTACTS:String ="Add Contacts"
            const val IMPORT_CONTACTS:String ="Import Contacts"
            const val OPEN_CAMPAIGNS:String ="Open Campaigns"
            const val OPEN_LISTS:String ="Open Lists"
            const val SEARCH:String = "Search"
            const val VIEW_LAST_SENT_REPORT:String = "View Last Sent Report"


        }
    }

    class TopicConstants{
        companion object{

        }
    }

    class UiConstants{
        companion object{
            const val COMMUNICATION = "communication"
            const val SUBSCRIPTION = "subscription"
        }
    }
    class DynamicFeatureModuleConstants{
        companion object{
            const val MODULE_SCANNER = "Scanner"
        }
    }

    /**
     * The string URLs here repeat the ServerUrl enum's URLs, except for MTEST_PLATFORM, which has
     * no string constant; changing one copy does not change the other.
     */
    class ServerUrlConstants{
        companion object{
            const val MPROXY = "https://proxy-main.example"
            const val MPROXY_LABS = "https://proxy-labs.example"
            const val MTEST_CAMPAIGNS = "https://test-mailer.example"
            const val LOCALZOHO = "https://proxy.local-dev.example"
            const val SERVER_URL = "server_url"
            /**
             * Holds the five ServerUrl enum entries in declaration order, not the string constants
             * above, so an index into it selects an entry whose name, not its text, is what the
             * array exposes.
             */
            val serverList = arrayOf(
                ServerUrl.MPROXY,
                ServerUrl.MPROXY_LABS,
                ServerUrl.MTEST_CAMPAIGNS,
                ServerUrl.MTEST_PLATFORM,
                ServerUrl.LOCALZOHO
            )
        }
    }

    /**
     * The constructor parameter is not a val, so the URL is not stored as a property of an entry;
     * only name and ordinal can be read from an entry.
     */
    enum class ServerUrl(baseUrl: String) {
        MPROXY("https://proxy-main.example"),
        MPROXY_LABS("https://proxy-labs.example"),
        MTEST_CAMPAIGNS("https://test-mailer.example"),
        MTEST_PLATFORM("https://test-platform.example"),
        LOCALZOHO("https://proxy.local-dev.example")
    }


    class SubscriptionConstants {
        companion object {
            /**
             * The key text is "subscription_type", which differs from the member name PLAN_NAME.
             */
            const val PLAN_NAME: String = "subscription_type"
        }
    }

    /**
     * ORG_ROLE is stored under "role_name"; DEFAULT_WORKSPACE_ID is the string "0", so it must be
     * compared as text.
     */
    class OrgConstants{
        companion object{
            const val IS_NEW_ROLES_ENABLED = "is_new_roles_enabled"
            const val IS_GDPR_ENABLED = "is_gdpr_enabled"
            const val IS_WORKSPACE_ENABLED = "is_workspace_enabled"
            const val ORG_ROLE = "role_name"
            const val WORKSPACE_ROLE = "workspace_role"

            const val ORG_NAME = "org_name"

            const val WORKSPACE_NAME = "workspace_name"

            const val KEY_IS_TOPIC_ENABLED:String = "is_topic_enabled"
            const val KEY_IS_TOPIC_NEW_FLOW_ENABLED:String = "is_topic_new_flow_enabled"
            const val KEY_IS_BRAND_PRODUCT_TOPIC = "is_brand_product_topic"

            const val ORG_ID:String = "org_id"
            const val WORKSPACE_ID:String = "workspace_id"
            const val DEFAULT_WORKSPACE_ID:String = "0"
        }
    }
}

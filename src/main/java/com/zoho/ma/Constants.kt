/*
 * Holds the app's fixed values in one class. Shared keys and codes sit in the outer companion
 * object, and each nested class groups the values for one area behind its own companion, so
 * callers write Constants.CampaignConstants.CAMPAIGN_KEY. Apart from the enum, a few non-const
 * vals and two collections, every member is a compile-time const, and Kotlin copies its value into
 * each caller. Renaming a string value therefore changes the key every caller writes and reads.
 * Some names repeat across groups with different values, and some different names share one value,
 * so the group a constant comes from matters.
 */
package com.zoho.ma

/**
 * Here Y = Year ; M = Month ; W = Week no labels are given for Days as it is default
 *
 */
class Constants {
    /**
     * Keys and codes used across the app sit directly here and are read as Constants.NAME, with no
     * nested group.
     */
    companion object {
        /**
         * Smallest-width breakpoints in dp, the same numbers as the sw600dp and sw720dp resource
         * qualifiers; a 650 dp screen reaches the first but not the second.
         */
        const val SW_600DP = 600
        const val SW_720DP = 720
        /**
         * Push registration states, each a distinct number from 0 to 4.
         */
        const val PUSH_NOTIFICATION_REGISTERED = 0
        const val PUSH_NOTIFICATION_REGISTRATION_IN_PROGRESS = 1
        const val PUSH_NOTIFICATION_UNREGISTERED = 2
        const val PUSH_NOTIFICATION_REGISTER_FAILED = 3
        const val PUSH_NOTIFICATION_UNREGISTER_FAILED = 4
        const val REFRESH_WIDGET = "refresh_widget"
        const val IS_FROM_WIDGET = "is_from_widget"
        /**
         * This is requestType in camel case, while CampaignConstants.REQUEST_TYPE is request_type
         * with an underscore. A value written under one key is not found under the other.
         */
        const val REQUEST_TYPE = "requestType"
        const val ZUID_PLAN_NAMES_MAP = "plan_types"
        const val IS_EVERYTHING_LOADED = "is_everything_loaded"
        const val PLAN_TYPE_EVENT_ADDED = "plan_type_event_added"
        const val DEVICE_COUNTRY_DURING_INSTALL = "device_country_during_install"
        const val DEVICE_LANGUAGE_DURING_INSTALL = "device_language_during_install"
        const val IS_DEMO_MODE_EXITED = "is_demo_mode_exited"
        const val IS_DEMO_MODE_EXITED_BY_USER = "is_demo_exit_by_user"
        const val IS_CHINA_DC = "is_china_dc"
        /**
         * Prepending this prefix to 3 gives new_3, and a startsWith check on the prefix picks out
         * ids built that way.
         */
        const val NEW_ID_PREFIX = "new_"
        const val IS_MIGRATED_TO_V2 = "is_migrated_to_v2"
        const val NO_LOCAL_DATA = 0
        const val USER_TIMEZONE = "user_timezone"
        /**
         * Main Landscape Mode Constants
         */
        const val LAND = 2
        /**
         * Scribble Frag attached Const
         */
        const val IS_SCRIBBLE_FRAG_ATTACHED = "is_scribble_frag_attached"
        const val IS_TRY_DEMO = "isTryDemo"
        const val FROM_DEMO_APP="fromDemoApp"

        const val APP_FEEDBACK_NAME = "Campaigns"

        const val APP_FEEDBACK_TO_EMAIL_ADDRESS = "feedback@support.example"

        const val APP_VERSION_NAME = "3.0.1"

        const val CHANGE_DATA_SET = "change_data_set"
        const val FILTER_OPTIONS = "filter_option"
        const val IS_COMING_FROM_OTHER_APP = "is_coming_from_other_app"
        const val IS_FROM_LIST = "is_from_list"
        const val LOCALE = "locale"
        const val MODULE = "module"
        const val SUB_MODULE = "subModule"
        const val SORT_BY_TYPE = "sort_by_type"
        const val REFRESHED = "refreshed"

        /**
         * Paging numbers: an initial range of 100 from index 0, then load-more ranges of 20 or 50.
         * The initial range is five times the low-latency step and twice the high-latency one.
         */
        const val RANGE_INITIAL = 100
        const val RANGE_LOAD_MORE_LOW_LATENCY = 20
        const val RANGE_LOAD_MORE_HIGH_LATENCY = 50
        const val FROM_INDEX_INITIAL = 0

        const val FROM_INDEX = "from_index"
        const val TO_TIME = "to_time"
        const val RANGE = "range"
        const val FROM_TIME = "from_time"
        const val LOAD_MORE = "load_more"
    }

    /**
     * The same URLs as the ServerUrl enum, typed out again as separate string literals, so editing
     * one copy leaves the other unchanged.
     */
    class ServerUrlConstants {
        companion object {
            const val MPROXY = "https://mproxy.server.example"
            const val MPROXY_LABS = "https://mproxy-labs.server.example"
            const val MTEST_CAMPAIGNS = "https://campaigns-test.server.example"
            const val LOCALZOHO = "https://local.server.example"
            /**
             * Holds the ServerUrl entries themselves, not the strings above, in enum declaration
             * order, five in all. arrayOf gives a mutable array created once with the companion
             * and shared by every reader.
             */
            val serverList = arrayOf(
                    ServerUrl.MPROXY,
                    ServerUrl.MPROXY_LABS,
                    ServerUrl.MTEST_CAMPAIGNS,
                    ServerUrl.MTEST_PLATFORM,
                    ServerUrl.LOCALZOHO,
            )
            /**
             * A key name, unlike the URL constants above it.
             */
            const val SERVER_URL = "server_url"
        }
    }

    /**
     * The order of entries is the order used by serverList; ordinal runs from 0 for MPROXY to 4
     * for LOCALZOHO.
     */
    enum class ServerUrl(url: String) {
        MPROXY("https://mproxy.server.example"),
        MPROXY_LABS("https://mproxy-labs.server.example"),
        MTEST_CAMPAIGNS("https://campaigns-test.server.example"),
        MTEST_PLATFORM("https://platform-test.server.example"),
        LOCALZOHO("https://local.server.example")
    }

    class RotationalConstants {
        companion object {
            const val IS_ROTATED = "rotation"
        }
    }

    class CampaignConstants {
        companion object {
            const val REQUEST_TYPE = "request_type"
            const val CAMPAIGNTYPE = "campaigntype"
            const val CAMPAIGN_KEY = "campaign_key"
            const val CREATED_TIME = "created_time"
            const val SENDER_NAME = "sender_name"
            const val SENDER_EMAIL_ADDRESS = "sender_email_address"
            const val REPLY_TO_EMAIL_ADDRESS = "reply_to_email_address"
            const val CAMPAIGN_NAME = "campaign_name"
            const val CAMPAIGN_SUBJECT = "campaign_subject"
            const val CAMPAIGN_PREHEADER = "campaign_preheader"
            const val CAMPAIGN_TOTAL_RECORD_COUNT = "campaign_total_record_count"
            /**
             * A length limit, not a key; a 130-character name is 5 over it.
             */
            const val CAMPAIGN_NAME_MAX_LENGTH = 125
            const val CREATED_DATE = "created_date"
            const val CAMPAIGN_LAST_SYNCED_TIME = "campaign_last_synced_time"
            const val ADVANCED_TYPE = "advanceTypeString"
            /**
             * IS_RE_SCHEDULE and IS_SCHEDULE hold the same string, so either name reads and writes
             * the same entry.
             */
            const val IS_RE_SCHEDULE = "is_schedule"
            const val IS_SCHEDULE = "is_schedule"
            const val CAMPAIGN_ACTION = "campaign_action"
            const val SCHEDULE_DATE = "scheduleDate"
            const val SCHEDULE_TIME = "scheduleTime"
            const val CAMPAIGN_STATUS = "campaign_status"
            const val IS_FIRST_TIME = "isFirstTime"
            const val IS_AB_CAMPAIGN = "is_ab_campaign"
            const val WINNER = "winner"
            const val CAMPAIGN_TYPE = "campaign_type"
            const val CAMPAIGN = "campaign"
            /**
             * SHARE_REPORT, at 100, lies outside the 0 to 11 range of the STAT codes below, so it
             * never equals one of them.
             */
            const val SHARE_REPORT = 100
            /**
             * Report statistic codes are 0, 1 and 2, then 4 through 11, with 3 unused. They are
             * not contiguous array positions, and a when over them needs one branch per code.
             */
            const val STAT_OPEN = 0
            const val STAT_CLICK = 1
            const val STAT_UNOPENED = 2
            const val STAT_BOUNCE = 4
            const val STAT_HARD_BOUNCE = 5
            const val STAT_SOFT_BOUNCE = 6
            const val STAT_AUTO_REPLY = 7
            const val STAT_DELIVERED = 8
            const val STAT_UNSENT = 9
            const val STAT_UNSUBSCRIBES = 10
            const val STAT_COMPLAINTS = 11
        }
    }

    class CampaignTypeConstants {
        companion object {
            /**
             * The values mix lower case, title case, underscores and spaces. Exact string
             * comparison succeeds only with the same spelling, so abtesting does not equal
             * AbTesting.
             */
            const val NORMAL = "normal"
            const val RSS_CAMPAIGN = "rss_campaign"
            const val AB_TESTING = "abtesting"
            const val ZOHO_SURVEY = "Zoho Survey"
            const val ZOHO_WEBINAR = "Zoho Webinar"
            const val ZOHO_FORMS = "Zoho Forms"
            const val EVENTBRITE = "Eventbrite"
            const val ZOHO_MEETING= "zoho_meeting"
            const val SHOPIFY = "Shopify"
            const val SURVEY_MONKEY = "Survey Monkey"
            const val COUPON = "Coupon"
        }
    }

    class AdvancedCampaignConstants {
        companion object {
            const val RSS_BASIS_DAYS = "days"
            const val RSS_BASIS_WEEKS = "weeks"
            const val RSS_BASIS_MONTHS = "months"
        }
    }

    class TransitionConstants {
        companion object {
            const val CONTACTS = "contacts"
            const val CAMPAIGNS = "campaigns"
        }
    }

    class ABSplitConstants {
        companion object {
            /**
             * A and WINNER_A both hold A, and B and WINNER_B both hold B, so a winner value
             * compares equal under either name.
             */
            const val B = "B"
            const val A = "A"
            const val WINNER_A = "A"
            const val WINNER_B = "B"
            const val OPEN = "open"
            const val CLICK = "click"
            /**
             * In Testing has capitals and a space while completed is lower case, so comparisons
             * must match each spelling as given.
             */
            const val IN_TESTING = "In Testing"
            const val COMPLETED = "completed"
        }
    }

    class ActivityConstants {
        companion object {
            /**
             * Plain class-name strings, not class references, so renaming those classes does not
             * change these values.
             */
            const val IMPORT_ACTIVITY = "ImportActivity"
            const val MAINACTIVITY = "MainActivity"
        }
    }

    class ContactConstants {
        companion object {
            const val SUBSCRIBER = "subscriber"
            const val TYPE = "subscriberType"
            const val STATE = "subscriber_state"
            const val CONTACT_EMAIL = "contact_email"
            /**
             * Add and import use different words for the same states. Subscribed is shared, but
             * unsubscribed is unSubscribed for add and unsubscribed for import, and non-subscribed
             * is nonSub versus nonsubscriber. Each flow must use its own constant.
             */
            const val ADD_CONTACT_SUBSCRIBED = "subscribed"
            const val IMPORT_CONTACT_SUBSCRIBED = "subscribed"
            const val ADD_CONTACT_UN_SUBSCRIBED = "unSubscribed"
            const val ADD_CONTACT_NON_SUBSCRIBED = "nonSub"
            const val IMPORT_CONTACT_UN_SUBSCRIBED = "unsubscribed"
            const val IMPORT_CONTACT_NON_SUBSCRIBED = "nonsubscriber"
            const val SEARCH_STRING = "search_string"
            /**
             * Seven spaced, capitalised strings from CONTRACT to CONSENT, matched exactly as
             * written.
             */
            const val CONTRACT = "Contract"
            const val LEGAL_OBLIGATION = "Legal Obligation"
            const val LEGITIMATE_INTEREST = "Legitimate Interest"
            const val NOT_APPLICABLE = "Not Applicable"
            const val PUBLIC_TASK = "Public Task"
            const val VITAL_INTEREST = "Vital Interest"
            const val CONSENT = "Consent"
            const val CONTACT_LIST_VIEW_PAGER_ADAPTER = "contactListViewPagerAdapter"


        }
    }

    class FilterConstants {
        companion object {
            const val SELECTED_CAMPAIGN_STATUS = "selected_campaign_status"
            const val SELECTED_FOLDER_ID = "selected_folder_id"
            const val SELECTED_TIME = "selected_time"
            const val SELECTED_ZUID_LIST = "selected_zuid_list"
            const val MAILING_LIST_FILTER = "mailing_list_filter"
            const val CAMPAIGN_FILTER = "campaign_filter"
            const val IS_MAILING_LIST_FILTER_MODIFIED = "is_mailing_list_filter_modified"
            const val IS_CAMPAIGN_FILTER_MODIFIED = "is_campaign_filter_modified"
        }
    }

    class MailingListConstants {
        companion object {
            const val IS_NEW_FILTER_CHANGE = "is_new_filter_change"
            /**
             * Three distinct Int codes, 1000, 1001 and 1002, that callers tell apart by value, so
             * a new code needs a number not already used here.
             */
            const val TURN_OFF_LOAD_MORE = 1000
            const val TURN_OFF_LOAD_MORE_SHOW_NO_NETWORK_ERROR = 1001
            const val SHOW_NO_NETWORK_ERROR = 1002
            const val MAILING_LIST = "mailing_list"
            const val KEY = "mailingListKey"
            const val IS_EVERY_LISTS_LOADED = "is_every_lists_loaded"
            const val MAILING_LIST_LAST_SYNCED_TIME = "mailing_list_last_synced_time"
            const val LIST_NAME="listname"
            const val MAILING_LIST_NAME = "mailingListName"
        }
    }

    class InAppPurchaseConstants {
        companion object {
            const val SERVICE_ID = "serviceId"
            const val PROVIDER = "provider"
            const val COUNTRY = "country"
            const val SUB = "SUB"
            const val EC = "EC"
            const val EC_SUB = "EC_SUB"
            const val TRIAL = "TRIAL"
            const val FREE = "FREE"
            /**
             * ISO 8601 duration strings for one year and one month, the form Google Play billing
             * uses for subscription periods.
             */
            const val PER_ONE_YEAR = "P1Y"
            const val PER_ONE_MONTH = "P1M"
            /**
             * Product id strings, compared and sent exactly as written.
             */
            const val MONTHLY_MOST_POPULAR_CODE = "com.zoho.zcampaigns.us.subscribers.monthly.2500"
            const val YEARLY_MOST_POPULAR_CODE = "com.zoho.zcampaigns.us.subscribers.yearly.2500"
            /**
             * Field names as they appear in a Google Play purchase JSON, from packageName to
             * autoRenewing; they are case-sensitive.
             */
            const val PACKAGE_NAME = "packageName"
            const val PRODUCT_ID = "productId"
            const val PURCHASE_TIME = "purchaseTime"
            const val PURCHASE_STATE = "purchaseState"
            const val DEVELOPER_PAYLOAD = "developerPayload"
            const val ORDER_ID = "orderId"
            const val PURCHASE_TOKEN = "purchaseToken"
            const val AUTO_RENEWING = "autoRenewing"
            const val RECEIPT_JSON = "receiptJson"
            const val RECEIPT_SIGNATURE = "receiptSignature"
            const val BUYER_ZUID = "buyerZuid"
            const val MONTHLY = "monthly"
            const val YEARLY = "yearly"
            const val PLAN_CODE = "plancode"
            const val PROFESSIONAL = "PROF"
            const val STANDARD = "STANDARD"
            const val CAMPAIGN_SERVICE_ID = "4701"
            const val CUSTOM_ID = "customId"
            const val CUSTOMER_NAME = "customerName"
            const val COMPANY_NAME = "companyName"
            const val ADDRESS = "address"
            const val PLAY_STORE_PROVIDER = "playstore"
            /**
             * Kept as a String, so comparing it with a numeric count needs toInt on it or toString
             * on the count first.
             */
            const val MOST_IMPORTANT_SUBSCRIBER_COUNT = "2500"
            /**
             * Long flags with YEAR as 1 and MONTH as 0; they are numbers, unlike the P1Y and P1M
             * strings above.
             */
            const val YEAR = 1L
            const val MONTH = 0L
        }
    }

    class ChartAnimationDuration {
        companion object {
            /**
             * Holds 800 as an Int, the same number as AnimationConstants.ANIM_DURATION_LONG, which
             * is a Long. Using one where the other type is expected needs a conversion.
             */
            const val SHORT = 800
        }
    }

    class IconSetConstants {
        companion object {
            const val FACEBOOK_URL = "https://images.example/social/facebook"
            const val TWITTER_URL = "https://images.example/social/twitter"
            const val LINKEDIN_URL = "https://images.example/social/linkedin"
            const val PINTEREST_URL = "https://images.example/social/pinterest"
            const val YOUTUBE_URL = "https://images.example/social/youtube"
        }
    }

    class FolderConstants {
        companion object {
            /**
             * Display names and ids differ. The unclassified folder shows as Unclassified but its
             * id is unfiled, and UNFILED is Unfiled with a capital, so it does not equal
             * UNCLASSIFIED_FOLDER_ID.
             */
            const val ALL_FOLDERS_NAME = "All folders"
            const val UNCLASSIFIED_FOLDER_NAME = "Unclassified"
            const val UNFILED = "Unfiled"
            const val ALL_FOLDER_ID = "allFolders"
            const val UNCLASSIFIED_FOLDER_ID = "unfiled"
            /**
             * Owner ids kept as strings, 0 for all and 1 for unclassified;
             * DemoAppConstants.ALL_ZUID uses the same 0.
             */
            const val ALL_ZUID = "0"
            const val UNCLASSIFIED_ZUID = "1"
        }
    }

    class OrgConstants {
        companion object {
            const val KEY_IS_TOPIC_ENABLED = "is_topic_enabled"
            const val IS_WORKSPACE_ENABLED = "is_workspace_enabled"
            /**
             * Lower-case org_id, a different key from PortalConstants.ORG_ID, which is ORG_ID.
             */
            const val ORG_ID = "org_id"
            const val ORG_NAME = "org_name"
            const val WORKSPACE_ID = "workspace_id"
            const val WORKSPACE_NAME = "workspace_name"
            const val ORG_ROLE = "role_name"
            const val WORKSPACE_ROLE = "workspace_role"
            /**
             * The workspace id is the String 0, not the Int 0, so it compares equal only to string
             * ids.
             */
            const val DEFAULT_WORKSPACE_ID = "0"
            const val IS_GDPR_ENABLED = "is_gdpr_enabled"
            const val KEY_IS_BRAND_PRODUCT_TOPIC = "is_brand_product_topic"
            const val KEY_IS_TOPIC_NEW_FLOW_ENABLED = "is_topic_new_flow_enabled"

        }
    }

    class TopicConstants {
        companion object {

        }
    }

    class DashboardConstants {
        companion object {
            /**
             * IDs 0 to 6 run from one week to one year. TimeIntervalSwitcherConstants numbers the
             * same spans differently, so 0 here is one week but 0 there is three months. A value
             * moving between the two needs mapping, for example ID_3_M 4 to ITEM_ID_THREE_MONTHS
             * 0.
             */
            const val ID_1_W = 0
            const val ID_2_W = 1
            const val ID_3_W = 2
            const val ID_4_W = 3
            const val ID_3_M = 4
            const val ID_6_M = 5
            const val ID_1_Y = 6
            const val USER_VIEW_ALL = "all"
            const val USER_VIEW_MINE = "mine"
            const val CAMPAIGN_INTERVAL = "campaign_interval"
            const val CONTACT_INTERVAL = "contact_interval"
            const val KEY_DASHBOARD_DATA = "dashboard_data"
        }
    }

    class LoadMoreConstants {
        companion object {
            const val MAILING_LIST_LOAD_MORE_LIMIT = 10
            const val FOLDER_LIST_LOAD_MORE_LIMIT = 12
        }
    }

    class PortalConstants {
        companion object {
            const val  INVITED_PORTALS="invitedPortals"
            const val ASSOCIATED_PORTALS="associatedPortals"
            const val IS_ORG_RELATED_PROCESS_REQUEST  = "isOrgRelatedProcessRequest"
            const val ORG_ID = "ORG_ID"
            const val ASSOCIATE = 0
            const val INVIATED = 1
            const val IS_SET_UP_ORGANIZATION  = "isSetUpOrganization"

        }
    }

    class AppShortcutConstants {
        companion object {
            /**
             * The values after SHORTCUT are spaced, title-case strings matched exactly, so Open
             * Lists does not equal open lists.
             */
            const val SHORTCUT = "shortcut"
            const val CREATE_CAMPAIGN = "Create Campaign"
            const val OPEN_LISTS = "Open Lists"
            const val IMPORT_CONTACTS = "Import Contacts"
            const val OPEN_CAMPAIGNS = "Open Campaigns"
            const val VIEW_LAST_SENT_REPORT = "View Last Sent Report"
            const val SEARCH = "Search"
            const val ADD_CONTACTS = "Add Contacts"
        }
    }

    class RoleConstants {
        companion object {
            /**
             * Module names, two of them with spaces; CAMPAIGNS holds the same string as
             * TransitionConstants.CAMPAIGNS and GlobalSearchConstants.CAMPAIGNS.
             */
            const val CAMPAIGNS = "campaigns"
            const val MAILING_LISTS = "mailing lists"
            const val MERGE_TAGS = "merge tags"
            const val REPORTS = "reports"

            /**
             * Permission keys follow scope_action: two scopes, others and self, each with view,
             * create, edit, delete and export, ten keys in all.
             */
            const val OTHERS_VIEW = "others_view"
            const val OTHERS_CREATE = "others_create"
            const val OTHERS_EDIT = "others_edit"
            const val OTHERS_DELETE = "others_delete"
            const val OTHERS_EXPORT = "others_export"

            const val SELF_VIEW = "self_view"
            const val SELF_CREATE = "self_create"
            const val SELF_EDIT = "self_edit"
            const val SELF_DELETE = "self_delete"
            const val SELF_EXPORT = "self_export"
        }
    }

    class ShortLanguageConstants {
        companion object {
            /**
             * Two-letter ISO 639-1 language codes. Each name here matches one in
             * LanguageConstants, both groups hold 19 entries, and so
             * ShortLanguageConstants.GERMAN, de, pairs with LanguageConstants.GERMAN.
             */
            const val ENGLISH = "en"
            const val FRENCH = "fr"
            const val ITALIAN = "it"
            const val GERMAN = "de"
            const val DUTCH = "nl"
            const val SPANISH = "es"
            const val PORTUGUESE = "pt"
            const val RUSSIAN = "ru"
            const val CHINESE = "zh"
            const val KOREAN = "ko"
            const val JAPANESE = "ja"
            const val POLISH = "pl"
            const val TURKISH = "tr"
            const val DANISH = "da"
            const val HUNGARIAN = "hu"
            const val THAI = "th"
            const val VIETNAMESE = "vi"
            const val HINDI = "hi"
            const val INDONESIA = "id"
        }
    }

    class LanguageConstants {
        companion object {
            /**
             * Display names written in each language, several with non-ASCII letters; the source
             * file must stay UTF-8 for these literals to compile unchanged.
             */
            const val ENGLISH = "English"
            const val FRENCH = "Française"
            const val ITALIAN = "italiana"
            const val GERMAN = "Deutsche"
            const val DUTCH = "Nederlands"
            const val SPANISH = "Espanol"
            const val PORTUGUESE = "Portuguesa"
            const val RUSSIAN = "русский"
            const val CHINESE = "中文"
            const val KOREAN = "한국어"
            const val JAPANESE = "日本人"
            const val POLISH = "Polskie"
            const val TURKISH = "Türk"
            const val DANISH = "Dansk"
            const val HUNGARIAN = "Magyar"
            const val THAI = "ไทย"
            const val VIETNAMESE = "Tiếng Việt"
            const val HINDI = "Hindi"
            const val INDONESIA = "Indonesia"
        }
    }

    class AnimationConstants {
        companion object {
            const val HEIGHT = "height"
            const val WIDTH = "width"
            const val TOP = "top"
            const val LEFT = "left"
            const val ANIM_BUNDLE = "animBundle"
            /**
             * Durations in milliseconds as Long, the type Android's Animator.setDuration takes, so
             * they pass without conversion.
             */
            const val ANIM_DURATION_50MS = 50L
            const val ANIM_DURATION_SHORT = 200L
            const val ANIM_DURATION_LONG = 800L
            const val IS_DATA_AVAILABLE_FOR_ANIMATION = "isDataAvailableForAnimation"

        }
    }

    class ColorConstants {
        companion object {
            /**
             * #RRGGBB strings that android.graphics.Color.parseColor accepts.
             */
            const val COLOR_WHITE = "#FFFFFF"
            const val COLOR_SURFACE = "#121212"
            const val COLOR_SURFACE_2DP = "#222222"
        }
    }

    class TimeIntervalSwitcherConstants {
        companion object {
            /**
             * The two switchers are 0 and 1, and the item ids below reuse 0 to 6 for spans, so a
             * switcher code and an item id can hold the same number.
             */
            const val CONTACT_STAT_SWITCHER = 0
            const val CAMPAIGN_STAT_SWITCHER = 1
            /**
             * Three months to one year come first as 0 to 2, then one to four weeks as 3 to 6.
             */
            const val ITEM_ID_THREE_MONTHS = 0
            const val ITEM_ID_SIX_MONTHS = 1
            const val ITEM_ID_ONE_YEAR = 2
            const val ITEM_ID_ONE_WEEK = 3
            const val ITEM_ID_TWO_WEEKS = 4
            const val ITEM_ID_THREE_WEEKS = 5
            const val ITEM_ID_FOUR_WEEKS = 6
        }
    }

    class  RegexConstants {
        companion object {
            /**
             * A character class that matches one character from the set. The four backslashes in
             * source become two in the string, which the regex reads as one literal backslash. The
             * $ is literal because no name or brace follows it, ^ because it is not first, and -
             * because it is last. For example a.b matches through the dot, while a_b and a b do
             * not, since underscore and space are not in the set.
             */
            const val SPECIAL_CHARACTERS = "[$&+,:;=\\\\?@#|/'<>.^*()%!-]"
        }
    }

    class NotificationStatus{
        companion object {
            /**
             * Plain vals, not const, so they are read through the companion at run time and cannot
             * be used where a compile-time constant is required, such as an annotation argument.
             * Values 0 to 2 equal the first three PUSH_NOTIFICATION codes at the top.
             */
            val PUSH_NOTIFICATION_REGISTERED = 0
            val PUSH_NOTIFICATION_REGISTRATION_IN_PROGRESS = 1
            val PUSH_NOTIFICATION_DE_REGISTERED = 2
        }
    }

    class RecyclerViewConstants{
        companion object {
            /**
             * View type for a view-more row; it must differ from every other type returned by the
             * same adapter's getItemViewType.
             */
            const val ITEM_VIEW_TYPE_VIEW_MORE = 10000
        }
    }


    class MainConstants {
        companion object {
            const val CENTER_MINI_FABS = 1004
            const val RIGHT_MINI_FABS = 1005
            const val IS_FROM_HELP_AND_SUPPORT = "isFromHelpAndSupport"
        }
    }
    class SettingsConstants {
        companion object {
            const val SETTINGS = 0
            const val HELP_AND_SUPPORT = 1
        }
    }

    class GlobalSearchConstants {
        companion object {
            const val IS_ADD_CONTACT_MODULE = "is_add_contact_module"
            /**
             * CAMPAIGNS and MAILING_LISTS hold the same strings as in SearchConstants, campaigns
             * and lists.
             */
            const val ALL = "all"
            const val CAMPAIGNS = "campaigns"
            const val CONTACTS = "contacts"
            const val MAILING_LISTS = "lists"
            const val TAG = "globalSearchResultsFragment"
            const val SEARCH_MODULE = "search_module"
            const val IS_FROM_PEN = "is_from_pen"
            const val SEARCH_QUERY = "search_query"
            /**
             * An Int, unlike the string module names above it.
             */
            const val GLOBAL_MODULE = 5
            const val IS_CAMPAIGN_MODULE = "isCampaignModule"
        }
    }

    class SearchConstants {
        companion object {
            /**
             * Plain vals rather than const, read through the companion; the SHOW_MORE values are
             * full English phrases.
             */
            val CAMPAIGNS = "campaigns"
            val MAILING_LISTS = "lists"
            val SUBSCRIBERS = "subscribers"
            val SEARCH_RESULT_STRING = "search_results_string"
            val SHOW_MORE_CAMPAIGNS = "Show more Campaigns"
            val SHOW_MORE_MAILINGLISTS = "Show more Mailing lists"
            val SHOW_MORE_SUBSCRIBERS = "Show more Subscribers"
        }
    }

    class SenderAddressConstants{
        companion object {
            /**
             * Status strings in upper case with underscores, compared exactly.
             */
            const val DOMAIN_STATUS_DMARC_ENABLED_DOMAIN = "DMARC_ENABLED_DOMAIN"
            const val DOMAIN_STATUS_PUBLIC_SENDER_DOMAIN = "PUBLIC_SENDER_DOMAIN"
            const val DOMAIN_STATUS_RECOMMEND_PUBLIC_SENDER_DOMAIN = "RECOMMEND_PUBLIC_SENDER_DOMAIN"
            const val DOMAIN_STATUS_RECOMMEND_EMAIL_AUTHENTICATE = "RECOMMEND_EMAIL_AUTHENTICATE"
            const val SELECTED_SENDER_ADDRESS = "selected_sender_address"
            const val SENDER_ADDRESS_LIST = "sender_address_list"
        }
    }

    class TypefaceConstants {
        companion object {
            /**
             * A system font family name accepted by Typeface.create.
             */
            const val FAMILY_SANS_SERIF_MEDIUM:String = "sans-serif-medium"
        }
    }

    class BorderStyleConstants{
        companion object {
            /**
             * CSS border-style keywords, listed alphabetically.
             */
            const val DASHED = "dashed"
            const val DOTTED = "dotted"
            const val DOUBLE = "double"
            const val GROOVE = "groove"
            const val NONE = "none"
            const val RIDGE = "ridge"
            const val SOLID = "solid"
        }
    }

   class CardScannerLanguageConstants{
       companion object {
           /**
            * Mostly the same display strings as LanguageConstants, so the shared ones compare
            * equal. Chinese is split into traditional and simplified, and NORSK is all capitals.
            */
           const val ENGLISH = "English"
           const val FRENCH = "Française"
           const val ITALIAN = "italiana"
           const val GERMAN = "Deutsche"
           const val DUTCH = "Nederlands"
           const val SPANISH = "Espanol"
           const val PORTUGUESE = "Portuguesa"
           const val RUSSIAN = "русский"
           const val CHINESE_TRADITIONAL = "中文 (傳統)"
           const val CHINESE_SIMPLE = "中文 (简单)"
           const val KOREAN = "한국어"
           const val JAPANESE = "日本人"
           const val NORWEGIAN = "NORSK"
           const val HUNGARIAN = "Magyar"
           const val FINNISH = "Suomalainen"
           const val DANISH = "Dansk"
           const val SWEDISH = "Svenska"
       }
   }

    class FileExtensionConstants{
        companion object {
            /**
             * Includes the leading dot, so appending to a base name works directly: scan plus this
             * gives scan.png.
             */
            const val EXTENSION_PNG = ".png"
        }
    }

    class DynamicFeatureModuleConstants{
        companion object {
            const val MODULE_SCANNER = "Scanner"
        }
    }

    class SubscriptionConstants{
        companion object {
            const val PLAN_NAME = "subscription_type"
        }
    }

    class SupportedFontFamilies {
        companion object {
            const val ARIAL = "Arial"
            const val CALIBRI = "Calibri"
            const val COMIC_SANS_MS = "Comic Sans MS"
            const val COURIER_NEW = "Courier New"
            const val GEORGIA = "Georgia"
            const val PLAYFAIR_DISPLAY = "Playfair Display"
            const val SERIF = "Serif"
            const val TAHOMA = "Tahoma"
            const val TIMES_NEW_ROMAN = "Times New Roman"
            const val TREBUCHET = "Trebuchet"
            const val VERDANA = "Verdana"
            /**
             * Ten of the eleven names above, in its own order starting with SERIF;
             * PLAYFAIR_DISPLAY is not in it. arrayListOf makes a mutable list created once with
             * the companion, so a change by one caller is seen by every later reader.
             */
            val fontList = arrayListOf(
                    SERIF,
                    ARIAL,
                    COURIER_NEW,
                    GEORGIA,
                    TAHOMA,
                    TIMES_NEW_ROMAN,
                    TREBUCHET,
                    VERDANA,
                    COMIC_SANS_MS,
                    CALIBRI,
            )
        }
    }

    class UiConstants{
        companion object {
            const val COMMUNICATION:String = "communication"
            const val SUBSCRIPTION:String = "subscription"

        }
    }

    class OnBoardingConstants{
        companion object {
            const val FROM_ONBOARDING:String = "fromOnBoarding"
        }
    }

    class DragAndDropConstants{
        companion object {
            /**
             * A plain val, not const, so it is read through the companion.
             */
            val SUB_DIRECTORY_NAME = "drag"
        }
    }

    class CampaignActions{
        companion object {
            /**
             * The action strings mix styles, including the slash in send/schedule and camel case
             * in cancelSchedule. CAMPAIGN_ACTION_PAUSE holds stopCampaign, so its name and value
             * differ.
             */
            const val CAMPAIGN_ACTION_SCHEDULE = "schedule"
            const val CAMPAIGN_ACTION_SENDFORREVIEW = "sendforreview"
            const val CAMPAIGN_ACTION_SEND_SCHEDULE = "send/schedule"
            const val CAMPAIGN_ACTION_CANCEL_SCHEDULE = "cancelSchedule"
            const val CAMPAIGN_ACTION_RESCHEDULE = "reschedule"
            const val CAMPAIGN_ACTION_PAUSE = "stopCampaign"
            const val CAMPAIGN_ACTION_RESTART = "restartCampaign"
        }
    }

    class CampaignCreationConstants{
        companion object {
            const val CATEGORY = "category"
            const val CATEGORY_HYBRID = "hybrid"
            const val COMPONENT_DATA = "component_data"
            const val COMPONENT_ID = "component_id"
            const val LINK_TITLE = "link_title"
            const val LINK_URL = "link_url"
            const val UNTITLED_CAMPAIGN = "Untitled campaign"
            /**
             * An HTML anchor attribute name and its standard target values, _self for the same
             * window and _blank for a new one.
             */
            const val HREF = "href"
            const val TARGET = "target"
            const val TARGET_SAME_WINDOW = "_self"
            const val TARGET_NEW_WINDOW = "_blank"
            const val TEXT_COMPONENT = "textComponent"
            const val IMAGE_COMPONENT  = "imageComponent"
            const val WIDGET_COMPONENT  = "widgetComponent"
            const val BUTTON_COMPONENT  = "buttonComponent"
            /**
             * Style property names; BUTTON_WIDTH and BUTTON_HEIGHT hold the same strings as
             * AnimationConstants.WIDTH and HEIGHT.
             */
            const val BUTTON_ALIGNMENT = "align"
            const val BUTTON_WIDTH =  "width"
            const val BUTTON_HEIGHT =  "height"
            const val BUTTON_BORDER_RADIUS =  "borderRadius"
            /**
             * A unit suffix appended to a number, so 40 becomes 40px.
             */
            const val BUTTON_SUFFIX_PX= "px"
            /**
             * URI scheme prefixes that already end in a colon, so tel: plus 12345 gives tel:12345
             * with nothing added between.
             */
            const val TEL = "tel:"
            const val MAIL_TO = "mailto:"
            const val BUTTON_ALIGN_CENTER = "center"
            const val BUTTON_ALIGN_LEFT = "left"
            const val BUTTON_ALIGN_RIGHT = "right"
        }
    }

    class DemoAppConstants{
        companion object {
            /**
             * Fixed campaign keys for demo data, used as opaque strings.
             */
            const val CAMPAIGN_1 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa1"
            const val CAMPAIGN_2 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa2"
            const val CAMPAIGN_3 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa3"
            const val CAMPAIGN_4 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa4"
            const val CAMPAIGN_5 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa5"
            const val CAMPAIGN_6 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa6"
            const val CAMPAIGN_7 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa7"
            const val CAMPAIGN_8 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa8"
            const val CAMPAIGN_9 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa9"
            const val CAMPAIGN_10 = "441fd79c648cd14be5e79be5c9cc50eed467e46ad14833aa10"

            /**
             * Demo user ids as strings; each value equals the digits in its own name.
             */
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
            const val ZYLKER = "Zylker"
            const val MOSSES_ABBOTT = "Mosses abbott"
            const val MOSSES_EMAIL_ID = "mosses.abbott@zylker.example"
            const val ALL_ZUID = "0"
            /**
             * Same value as USER_639276601, and ALL_ZUID above it matches
             * FolderConstants.ALL_ZUID.
             */
            const val SELECTED_ZUID = "639276601"

            /**
             * Keys for demo data sets. DASHBOARD_MAILING_LISTS holds dashboard_contacts, and
             * CAMPAIGNS_DETAILS uses a hyphen where the others use underscores, so each key must
             * be spelled exactly as its constant holds it.
             */
            const val DASHBOARD_CAMPAIGNS = "dashboard_campaigns"
            const val DASHBOARD_CONTACTS_WEEKS = "dashboard_contacts_four_weeks"
            const val DASHBOARD_CAMPAIGNS_WEEKS = "dashboard_campaigns_four_weeks"
            const val DASHBOARD_MAILING_LISTS = "dashboard_contacts"
            const val CAMPAIGNS = "campaigns"
            const val ACTIVE_CONTACTS = "active_contacts"
            const val UNSUBSCRIBED_CONTACTS = "unsubscriber_contacts"
            const val BOUNCED = "bounced_contacts"
            const val MAILING_LISTS = "mailing_lists"
            const val USERS = "users"
            const val CAMPAIGNS_DETAILS = "campaign-details"
            const val ACTIVE_CONTACTS_DETAILS = "active_contacts_details"
            const val MAILING_LISTS_DETAILS = "mailing_lists_details"
            const val FOLDERS = "folders"
            const val DEMO_DATA = "demodata"
            const val PLAN_DETAILS = "plan_details"
            const val LIST_OF_DETAILS = "list_of_details"
            const val LIST_OF_FOLDERS = "list_of_folders"
            const val LIST_OF_USERS = "list_of_users"
            const val LIST_OF_CAMPAIGNS_DETAILS = "list_of_campaign_details"
        }
    }

}

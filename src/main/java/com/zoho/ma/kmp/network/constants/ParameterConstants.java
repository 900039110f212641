/*
 * Collects string keys and names for the network package as public static final strings, with a
 * private constructor and one shared INSTANCE. Each value is a compile-time constant, so Java
 * copies it into every class that reads it; after changing a value, recompile those classes or
 * they keep the old string. The values follow no single style, mixing run-together lowercase,
 * snake_case, hyphens, camelCase and capitals. Java compares strings case-sensitively, so each
 * value must be used exactly as written.
 */
package com.zoho.ma.kmp.network.constants;

/**
 * Object to hold keys and constants.
 */

public final class ParameterConstants {

    /**
     * Private so the class is never instantiated elsewhere; INSTANCE at the end is the single
     * object.
     */
    private ParameterConstants() {
    }

    /**
     * Names run mostly alphabetically in blocks separated by blank lines, so a new key fits best
     * beside its neighbours by name.
     */
    public static final String AB_TYPE = "abtype";
    public static final String ACS = "acs";
    public static final String ACTION = "action";
    public static final String ACTIVITY = "activity";
    public static final String APNS_MODE = "apnsmode";
    public static final String APP_ID = "appid";
    public static final String BATCHES = "batches";
    public static final String BEST_SUBJECT_BY_OPEN = "bestsubjectbyopen";
    public static final String BOT = "bot";
    public static final String BUDGET_EXPENSE = "budgetexpense";

    public static final String CAMPAIGN = "campaign";
    public static final String CAMPAIGNREPORTS = "campaignreports";
    public static final String CAMPAIGNS = "campaigns";
    /**
     * CampaignsAPI and CampaignAppACS keep their capitals; case-sensitive matching means they must
     * be sent exactly as written.
     */
    public static final String CAMPAIGNS_API = "CampaignsAPI";
    public static final String CAMPAIGNS_APP_ACS = "CampaignAppACS";
    public static final String CANCEL_SCHEDULE = "cancelschedule";
    public static final String CHANNEL = "channel";
    public static final String CHECK_MAPPING = "checkmapping";
    public static final String CLICKED = "clicked";
    public static final String CLONE = "clone";
    /**
     * The value is uppercase CNS, unlike the lowercase keys around it.
     */
    public static final String CNS = "CNS";
    public static final String CONNECT = "connect";
    public static final String CONTACTS = "contacts";
    public static final String COPY_CAMPAIGN = "copycampaign";
    /**
     * The value is hyphenated, unlike the underscore keys elsewhere; IS_BOT_FILTER_ENABLED is the
     * only other hyphenated value.
     */
    public static final String CRITERIA_BUILDER = "criteria-builder";
    public static final String CURRENCY = "currency";
    public static final String CURRENT_VIEW = "currentview";
    public static final String CUSTOM_VIEW = "customview";

    public static final String DASHBOARD = "dashboard";
    public static final String DASHBOARD_QUALIFICATION = "dashboardqualification";
    public static final String DASHBOARD_REPORTS = "dashboardreports";
    /**
     * Refer to this by the constant name as it stands; its value is datewiseactivities.
     */
    public static final String DATEWISEACITIVITIES = "datewiseactivities";

    /**
     * ApiParams also declares DATE_FORMAT, holding date_format instead. The two strings differ, so
     * static imports of both clash and need the class name.
     */
    public static final String DATE_FORMAT = "dateformat";
    public static final String DATE_TIME_FORMAT = "datetimeformat";
    /**
     * The value uses snake_case, while the bulk lead keys below are plain lowercase.
     */
    public static final String DELETE_LEAD = "delete_lead";
    public static final String DETAILS = "details";
    public static final String DISTRIBUTION = "distribution";
    public static final String DROP_DOWN = "drop_down";
    /**
     * D_INFO and S_INFO hold dinfo and sinfo; the underscore in the names does not appear in the
     * values.
     */
    public static final String D_INFO = "dinfo";

    public static final String ECOMMERCE = "ecommerce";
    public static final String EMAIL_BOUNCE_AND_SPAM_STATS = "emailbounceandspamstats";
    public static final String EMAIL_STATS = "emailstats";
    public static final String END_DATE = "end_date";
    public static final String ERRORS = "errors";

    public static final String FIELD = "field";
    public static final String FIELDS = "fields";
    public static final String FIELD_PROPERTY = "fieldproperty";
    public static final String FIELD_VALUES = "fieldvalues";
    public static final String FOLDER = "folder";
    public static final String FOLDER_ID = "folder_id";
    public static final String FROM = "from";
    public static final String FROM_INDEX = "from_index";
    public static final String FUNNEL_STATS = "funnel_stats";

    public static final String GENERATED_LEADS_COUNT = "generatedleadscount";
    public static final String GENERATED_LEADS_GROWTH = "generatedleadsgrowth";
    public static final String GENERATED_LEADS_WEEKLY_REPORTS = "generatedleadsweeklyreports";
    /**
     * The get-prefixed values join every word in lowercase, for example getchannelwiseroi.
     */
    public static final String GET_ACTIVITY_STATUS = "getactivitystatus";
    public static final String GET_ALL = "getall";
    public static final String GET_CARD_DETAILS = "getcarddetails";
    public static final String GET_CHANNEL_WISE_ROI = "getchannelwiseroi";
    public static final String GET_FUNNEL_DETAILS = "getfunneldetails";
    public static final String GET_LOCATION_STATS = "getlocationstats";
    public static final String GET_REVENUE_AND_DEALS_STATS = "getrevenueanddealsstats";
    public static final String GET_WEBSITE_VISITS = "getwebsitevisits";

    public static final String HOME = "home";

    public static final String IMPORTS = "imports";
    /**
     * INST_ID (instId) and INS_ID (insid) differ in letters and in case, so one cannot stand in
     * for the other.
     */
    public static final String INST_ID = "instId";
    public static final String INS_ID = "insid";
    public static final String INTEGRATIONS = "integrations";
    public static final String IS_BOT_FILTER_ENABLED = "is-bot-filter-enabled";
    public static final String IS_RECIPIENT_REQUIRED = "is_recipient_required";

    public static final String JOURNEYS = "journeys";
    public static final String JOURNEY_METRICS = "journey_metrics";
    /**
     * The value is uppercase JSON; a lowercase json would be a different string.
     */
    public static final String JSON = "JSON";

    public static final String LAUNCH = "launch";
    public static final String LAWFUL_BASIS = "lawful_basis";
    public static final String LEAD = "lead";
    /**
     * The value is only bulk, with no lead prefix; LEAD_BULK_DELETE likewise holds just
     * bulkdelete.
     */
    public static final String LEAD_BULK = "bulk";
    public static final String LEAD_BULK_DELETE = "bulkdelete";
    public static final String LEAD_BY_SOURCE = "leadsbysource";
    public static final String LEAD_CHANNEL_SOURCE = "leadchannelsource";
    public static final String LEAD_CYCLE_OVER_STAGE = "leadcycleoverstage";
    public static final String LEAD_CYCLE_OVER_TIME = "leadcycleovertime";
    public static final String LEAD_DETAIL_VIEW = "leaddetailview";
    /**
     * LEAD_EXIT_METRICS is snake_case like JOURNEY_METRICS, while most other lead keys run their
     * words together.
     */
    public static final String LEAD_EXIT_METRICS = "lead_exit_metrics";
    public static final String LEAD_IMPORT = "leadimport";
    public static final String LEAD_STAGE = "leadstage";
    public static final String LIMIT = "limit";
    public static final String LIST = "list";

    public static final String MAP_TO_TOPIC = "map_to_topic";
    public static final String MOVE = "move";
    public static final String MQL_SOURCE_STATS = "mqlsourcestats";

    public static final String NAME = "name";
    public static final String NEW_RETURNING_STATS = "new_returning_stats";
    public static final String NF_CHANNEL = "nfchannel";
    public static final String NF_ID = "nfid";
    public static final String NOTIFICATIONS = "notifications";

    public static final String ORG_DATA_COLLECTION = "orgdatacollection";
    public static final String OS_CODE = "oscode";

    /**
     * PAUSE_RSS, RESTART_RSS, RSS_CAMPAIGNS and SET_IS_TEST_DEVICE hold camelCase values that must
     * keep their inner capitals.
     */
    public static final String PAUSE_RSS = "pauseRSS";
    public static final String PHONE_NAMES = "phonenames";
    public static final String PHONE_NAME_ID = "phone_name_id";
    /**
     * PLANNER_ID keeps an underscore in its value while PLANNER_TYPES does not, so each key's form
     * is fixed on its own.
     */
    public static final String PLANNER = "planner";
    public static final String PLANNER_ID = "planner_id";
    public static final String PLANNER_TYPES = "plannertypes";
    public static final String PROJECTS = "projects";

    public static final String RECENT = "recent";
    public static final String RECENT_FIVE_CAMPAIGNS = "recentfivecampaigns";
    public static final String RECIPIENTS = "recipients";
    public static final String REPORT = "report";
    public static final String REPORTS = "reports";
    public static final String REPORT_TYPE = "report_type";
    public static final String RESFMT = "resfmt";
    public static final String RESTART_RSS = "restartRSS";
    public static final String REVENUE = "revenue";
    public static final String REVENUE_BY_SOURCE = "revenuebysource";
    /**
     * REVIEWANDSCHEDULE and REVIEW_AND_LAUNCH both hold run-together lowercase values, although
     * their names are split differently.
     */
    public static final String REVIEWANDSCHEDULE = "reviewandschedule";
    public static final String REVIEW_AND_LAUNCH = "reviewandlaunch";
    public static final String RFM_ANALYSIS = "rfm_analysis";
    public static final String RIGHT_TO_FORGOTTEN  = "righttoforgotten";
    public static final String RSS_CAMPAIGNS = "rssCampaigns";

    public static final String SALES_PERFORMANCE = "sales_performance";
    /**
     * Same value as ApiParams.SCHEDULE, so either constant yields the string schedule.
     */
    public static final String SCHEDULE = "schedule";
    public static final String SCHEDULED_TIME = "scheduled_time";
    public static final String SCHEDULE_TYPE = "schedule_type";
    public static final String SCOPE = "scope";
    /**
     * SEARCH, SEARCH_STR and SEARCH_STRING are three different strings: search, search_str and
     * search_string.
     */
    public static final String SEARCH = "search";
    public static final String SEARCH_STR = "search_str";
    public static final String SEARCH_STRING = "search_string";
    public static final String SEGMENT = "segment";
    public static final String SEND = "send";
    public static final String SEND_MODE = "send_mode";
    public static final String SERVICE_NAME = "servicename";
    public static final String SETTINGS = "settings";
    public static final String SET_DEFAULT_VIEW = "setdefaultview";
    public static final String SET_IS_TEST_DEVICE = "setIsTestDevice";
    public static final String SMS_CAMPAIGNS = "smscampaigns";
    public static final String SMS_CAMPAIGN_NAME = "sms_campaign_name";
    public static final String SMS_CAMPAIGN_STATUS = "sms_campaign_status";
    public static final String SMS_GATEWAY = "sms_gateway";
    public static final String SORT_BY = "sort_by";
    public static final String SORT_ORDER = "sort_order";
    public static final String SOURCE = "source";
    public static final String SOURCE_REVENUE = "source_revenue";
    public static final String START_DATE = "start_date";
    public static final String STATS = "stats";
    public static final String STATUS = "status";
    public static final String STORES = "stores";
    public static final String STORE_STATS = "store_stats";
    /**
     * Holds subscriptiontype with no underscore, whereas ApiParams.SUBSCRIPTION_TYPE holds
     * subscription_type.
     */
    public static final String SUBSCRIPTION_TYPE = "subscriptiontype";
    public static final String S_INFO = "sinfo";

    public static final String TEMPLATE = "template";
    public static final String TEMPLATE_CATEGORY = "template_category";
    public static final String TEMPLATE_ID = "template_id";
    public static final String TIMEZONE = "timezone";
    public static final String TIMEZONES = "timezones";
    public static final String TIME_GAP = "time_gap";
    /**
     * Matches ApiParams.TITLE; both hold title.
     */
    public static final String TITLE = "title";
    public static final String TOPIC = "topic";
    public static final String TYPE = "type";

    /**
     * The value includes the word contact: updatetopiccontactmapping.
     */
    public static final String UPDATE_TOPIC_MAPPING = "updatetopiccontactmapping";
    public static final String URL_GROUPS = "url_groups";
    public static final String USERS = "users";

    public static final String VALIDATE = "validate";
    public static final String VIEW = "view";
    public static final String VIEW_ID = "view_id";
    public static final String VIEW_TYPE = "view_type";
    public static final String VISITOR_TYPE = "visitor_type";

    public static final String WEB_ASSISTANT_GOALS = "webassistantgoals";
    public static final String WEB_ASSISTANT_REPORTS = "webassistantreports";
    /**
     * The value is only whatsapp, with no campaigns suffix.
     */
    public static final String WHATSAPP_CAMPAIGNS = "whatsapp";
    /**
     * Refer to this exactly as WhATSAPP_CAMPAIGN_NAME, lowercase h included; its value
     * whatsapp_campaign_name follows the pattern of SMS_CAMPAIGN_NAME.
     */
    public static final String WhATSAPP_CAMPAIGN_NAME = "whatsapp_campaign_name";
    /**
     * Holds the capitalized Campaigns, which differs from CAMPAIGNS (campaigns) because string
     * comparison is case-sensitive.
     */
    public static final String _CAMPAIGNS = "Campaigns";

    /**
     * Built once at class load; the static constants are read without it.
     */
    public static final ParameterConstants INSTANCE = new ParameterConstants();
}

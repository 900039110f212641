/*
 * Turns a successful campaign detail response into a campaign detail object, reports it, and holds
 * the JSON key names and fixed names used around that response. parseSuccess reads the response
 * string kept by BaseParser and builds a JSONObject from it. It hands that object to
 * CampaignsUtil.parseCampaignDetail, then casts the shared callback to the campaign detail
 * callback and delivers the result tagged as coming from the network. The companion object holds
 * only compile-time string constants. Several of them share one value, and their spelling, case
 * and separators vary, so each must be used exactly as written.
 */
package com.zoho.campaigns.campaign.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.util.CampaignsUtil

import org.json.JSONObject

/**
 * Construct with the raw response text and a callback that implements
 * CampaignDataContract.GetCampaignDetailCallBack; both go straight to BaseParser, and the
 * callback's type is only checked when parseSuccess casts it.
 */
class CampaignDetailParser(response : String, callback: AppDataSource.AppCallback) : BaseParser(response, callback) {
    /**
     * Parses with no fallback: if the text is not a JSON object, the JSONObject constructor throws
     * JSONException and onCampaignDetailLoaded is never called.
     */
    override fun parseSuccess() {
        // Field extraction is left to CampaignsUtil; after it returns, the callback is cast
        // unchecked, so a callback of any other type throws ClassCastException instead of
        // receiving the detail.
        val campaignDetail = CampaignsUtil.parseCampaignDetail(JSONObject(responseString))
        (callback as CampaignDataContract.GetCampaignDetailCallBack).onCampaignDetailLoaded(campaignDetail, From.NETWORK)
    }

    /**
     * Every entry is an internal const val String, visible only inside this module; JSON keys are
     * case-sensitive and separator-sensitive, so a value cannot be respelled without changing
     * which field it matches.
     */
    companion object{
        internal const val CAMPAIGN_NAME = "campaign_name"
        /**
         * Same value as CAMP_ZUID; both names read one field, so changing the key means changing
         * both constants.
         */
        internal const val ZUID = "zuid"
        internal const val EMAIL_SUBJECT = "email_subject"
        internal const val CREATED_TIME = "created_time"
        internal const val SCHEDULED_TIME_STRING = "schedule_time_string"
        internal const val TOTAL = "total"
        /**
         * The A/B split keys mix cases: these and the subject, sender, reply-to and from keys use
         * a capital A_ or B_ prefix, while the click, open, sent-time and sent-count keys use
         * lowercase a_ or b_; the case cannot be normalised.
         */
        internal const val A_PERCENT = "A_percent"
        internal const val B_PERCENT = "B_percent"
        internal const val A_CAMPAIGN_NAME = "A_campaign_name"

        /**
         * Keys ending in _gmt are separate strings from created_time and similar names, so the
         * plain and _gmt forms address different fields.
         */
        internal const val CREATED_TIME_GMT = "created_time_gmt"
        internal const val MODIFIED_TIME_GMT = "modified_time_gmt"
        internal const val OPEN_PERCENT = "open_percent"
        internal const val CLICKS_PER_OPEN_RATE = "clicksperopenrate"
        internal const val REMAINING_PERCENT = "remaining_percent"
        /**
         * Some keys run words together with no separator, as here and in clicksperopenrate,
         * campaignaction and useragentstats, and must be kept that way.
         */
        internal const val OPENS_BY_TIME_DAY_STATS = "opensbytime_daystats"
        internal const val B_CAMPAIGN_NAME = "B_campaign_name"
        internal const val TIME_TEST_DURATION = "time_test_duration"
        internal const val EMAILS_SENT_COUNT = "emails_sent_count"
        internal const val EMAIL_CLIENTS_PERCENT = "emailclients_percent"
        internal const val COMPUTER_PERCENT = "computer_percent"
        internal const val AUTOREPLY_COUNT = "autoreply_count"
        internal const val FORWARDS_COUNT = "forwards_count"
        internal const val BROWSERS_PERCENT = "browsers_percent"
        /**
         * Shares the value sent_time_gmt with SENT_TIME_GMT, so the two names address one field.
         */
        internal const val SENT_TIME_IN_MILLIS_GMT = "sent_time_gmt"
        internal const val UNOPENED_PERCENT = "unopened_percent"
        internal const val SPAMS_COUNT = "spams_count"
        /**
         * Holds the same value as EMAIL_PARTICIPATORS, and CAMPAIGN_STARTED holds the same value
         * as EMAIL_CONTACTS; each pair names one field twice.
         */
        internal const val CAMPAIGN_COMPLETED = "email_participators"
        internal const val CAMPAIGN_ACTION = "campaignaction"
        internal const val DELIVERED_COUNT = "delivered_count"
        internal const val DELIVERED_PERCENT = "delivered_percent"
        internal const val UNOPENED = "unopened"
        internal const val WINNER_TYPE = "winner_type"
        internal const val SENT_TIME_GMT = "sent_time_gmt"
        internal const val SENDER_NAME = "sender_name"
        internal const val CAMPAIGN_STARTED = "email_contacts"
        internal const val FACEBOOK_STARTED = "fb_started"
        internal const val HARDBOUNCE_PERCENT = "hardbounce_count"
        internal const val A_CAMPAIGN_PREVIEW = "a_campaign_preview"
        internal const val WINNER_IS = "winner_is"
        internal const val CAMP_ZUID = "zuid"
        /**
         * Hyphenated keys such as this one, the various -details names, campaign-reach,
         * campaign-by-location and campaign-reports form a separate family from the underscore
         * keys; swapping a hyphen for an underscore gives a different key.
         */
        internal const val AB_SPLIT_DETAILS = "AB-split-details"
        internal const val A_CLICK_COUNT = "a_click_count"
        internal const val B_CLICK_COUNT = "b_click_count"
        internal const val MOBILE_PERCENT = "mobile_percent"
        internal const val B_CAMPAIGN_PREVIEW = "b_campaign_preview"
        internal const val TWITTER_COMPLETED = "twitter_completed"
        internal const val A_OPEN_COUNT = "a_open_count"
        internal const val B_OPEN_COUNT = "b_open_count"
        internal const val UPDATED_TIME_GMT = "updated_time_gmt"
        internal const val A_EMAIL_SUBJECT = "A_email_subject"
        internal const val SPLIT_PERCENT = "split_percent"
        internal const val A_FROM_ADDRESS = "A_email_from"
        internal const val LINKED_IN_COMPLETED = "linkedin_completed"
        internal const val B_EMAIL_SUBJECT = "B_email_subject"
        internal const val SOFTBOUNCE_PERCENT = "softbounce_count"
        internal const val REPLY_TO = "reply_to"
        internal const val CAMPAIGN_NOT_STARTED = "not_started_contacts"
        internal const val SPAM_PERCENT = "spam_percent"
        internal const val UNSENT_COUNT = "unsent_count"
        internal const val UNIQUE_CLICKED_PERCENTAGE = "unique_clicked_percent"
        internal const val A_EMAIL_TYPE = "A_email_type"
        /**
         * camelCase keys like this one, the Shopify totals, the coupon settings and the
         * is...Config flags follow a third naming style.
         */
        internal const val ADVANCE_TYPE_STRING = "advanceTypeString"
        internal const val OPENS_COUNT = "opens_count"
        /**
         * Browser, platform and email client names keep their spaces and capitals exactly as
         * shown, unlike the lowercase social network names such as facebook, twitter, linkedin and
         * pinterest.
         */
        internal const val IE = "Internet Explorer"
        internal const val NO_OF_BOUNCE = "no_of_bounce"
        internal const val FROM_ADDRESS = "email_from"
        internal const val TWITTER_STARTED = "twitter_started"
        internal const val SHOPIFY_TOTAL_SALES = "totalSales"
        internal const val SHOPIFY_TOTAL_ORDERS = "totalOrders"
        internal const val SHOPIFY_TOTAL_QUANTITY = "totalQuantity"
        internal const val COUPON_DETAILS = "coupon-details"
        internal const val COUPON_PREFIX = "couponPrefix"
        internal const val COUPON_VALIDITY = "couponValidity"
        internal const val COUPON_DATE_FORMAT = "couponDateFormat"
        internal const val COUPON_USED_COUNT = "used_count"
        internal const val COUPON_UN_USED_COUNT = "unused_count"
        internal const val CAMPAIGN_KEY = "campaign_key"
        internal const val FACEBOOK_COMPLETED = "fb_completed"
        internal const val BOUNCE_PERCENT = "bounce_percent"
        internal const val NO_OF_UNSUBSCRIBERS = "no_of_unsubcontacts"
        /**
         * FOLDER_ID and CAMP_FOLDER_ID differ only by an underscore in their values, so they match
         * different keys.
         */
        internal const val FOLDER_ID = "folderid"
        internal const val LIST_KEY = "listkey"
        internal const val LIST_NAME = "listname"
        internal const val LIST_STATUS = "liststatus"
        internal const val CAMPAIGN_STATUS = "campaign_status"
        internal const val EMAIL_TYPE = "email_type"
        internal const val CAMPAIGN_TYPE = "campaigntype"
        internal const val CONTACTS_COUNT = "contactscount"
        internal const val SEND_EMAIL = "send_email"
        internal const val EMAILS = "emails"
        internal const val EVENT_VENUE = "event_venue"
        internal const val EVENT_NAME = "event_name"
        internal const val EVENT_FROM_DATE = "event_date_start"
        internal const val EVENT_TO_DATE = "event_date_end"
        /**
         * The _ms keys are distinct strings from the plain start and end date keys above them, so
         * the four address four fields.
         */
        internal const val EVENT_FROM_DATE_MS = "event_date_start_ms"
        internal const val EVENT_TO_DATE_MS = "event_date_end_ms"
        internal const val EVENT_URL = "event_url"
        internal const val EVENT_DESC = "event_desc"
        internal const val WEBINAR_NAME = "webinar_name"
        internal const val WEBINAR_URL = "webinar_url"
        internal const val RSS_FEED_URL = "rss_feed_url"
        internal const val SURVEY_URL = "survey_url"
        internal const val SURVEY_NAME = "survey_name"
        internal const val FORM_NAME = "from_name"
        internal const val FORM_URL = "form_url"
        internal const val IS_ADVANCE = "is_advance"
        internal const val TESTING_STATUS = "testing_status"
        internal const val TIE_PREFERENCE = "tie_preference"
        internal const val RSS_DETAILS = "rss-details"
        internal const val SURVEY_MONKEY_DETAILS = "surveymonkey-details"
        internal const val CAMPAIGN_REACH = "campaign-reach"
        internal const val CAMPAIGN_BY_LOCATION = "campaign-by-location"
        internal const val EVENT_DETAILS = "event-details"
        internal const val SHOPIFY_DETAILS = "shopify-details"
        internal const val ZOHO_SURVEY_DETAILS = "zohosurvey-details"
        internal const val WEBINAR_DETAILS = "webinar-details"
        internal const val FORM_DETAILS = "form-details"
        internal const val CREATED_DATE_STRING = "created_date_string"
        internal const val TESTING_WITH = "testing_with"
        internal const val UNSUBSCRIBE_PERCENT = "unsubscribe_percent"
        internal const val COMPLAINTS_PERCENT = "complaints_percent"
        internal const val CAMPAIGN_REPORTS = "campaign-reports"
        internal const val A_SENT_TIME_GMT = "a_sent_time_gmt"
        internal const val B_SENT_TIME_GMT = "b_sent_time_gmt"
        internal const val A_SENT_COUNT = "a_sent_count"
        internal const val B_SENT_COUNT = "b_sent_count"
        internal const val B_SENDER_NAME = "B_sender_name"
        internal const val A_SENDER_NAME = "A_sender_name"
        internal const val B_REPLY_TO = "B_reply_to"
        internal const val A_REPLY_TO = "A_reply_to"
        internal const val B_FROM_ADDRESS = "B_email_from"
        internal const val UNSUB_COUNT = "unsub_count"
        internal const val BOUNCE_COUNT = "bounces_count"
        internal const val UNIQUE_CLICKS_COUNT = "unique_clicks_count"
        internal const val FORWARD_PERCENT = "forward_percent"
        internal const val COMPLAINTS_COUNT = "complaints_count"
        internal const val CAMPAIGN_PREVIEW = "campaign_preview"
        /**
         * Constant names and key values can differ widely, as here and in
         * IS_GOOGLE_ANALYTICS_CONFIGURED, so trace a field by its key string rather than by its
         * constant name.
         */
        internal const val IS_RECIPIENTS_PERSONALIZED = "isToNameConfig"
        internal const val IS_GOOGLE_ANALYTICS_CONFIGURED = "isGAConfig"
        internal const val ENCODE_NAME = "encodeName"
        internal const val IS_TIME_WARP = "isTimeWarp"
        internal const val USER_AGENT_STATS = "useragentstats"

        internal const val PINTEREST = "pinterest"

        // Segment
        internal const val SEGMENTS_INFO = "segments_info"
        /**
         * These segment keys are camelCase and differ from the snake_case segment keys in
         * GetCampaignRecipientsParser, so the two sets are not interchangeable.
         */
        internal const val SEGMENT_CVID = "cvid"
        internal const val SEGMENT_NAME = "segName"
        internal const val SEGMENT_OWNER = "segOwner"
        internal const val SEGMENT_STATUS = "segStatus"
        internal const val SEGMENT_CRITERIA = "segCriteira"

        //Mailing List
        internal const val SEGMENTS = "segments"
        internal const val ASSOCIATED_MAILING_LISTS = "associated_mailing_lists"

        internal const val OPERA = "Opera"
        internal const val BLACKBERRY = "Blackberry"
        internal const val APPLE = "Apple"
        internal const val FIREFOX = "Firefox"

        internal const val GPLUS = "gplus"
        internal const val APPLE_MAIL = "Apple Mail"
        internal const val FACEBOOK = "facebook"
        internal const val WINDOWS = "Windows"
        internal const val LINUX = "Linux"
        internal const val OTHERS = "Others"

        internal const val SAFARI = "Safari"
        internal const val ANDROID = "Android"
        // constants for campaign email clients
        internal const val OUTLOOK = "Outlook"

        internal const val LOTUS_NOTES = "Lotus Notes"
        internal const val CHROME = "Chrome"
        /**
         * Kept with a lowercase i and capital OS; any lookup must match that case exactly.
         */
        internal const val I_OS = "iOS"
        internal const val THUNDERBIRD = "Thunderbird"
        internal const val EMAIL_CONTACTS = "email_contacts"
        internal const val EMAIL_PARTICIPATORS = "email_participators"
        internal const val OTHERS_STARTED = "others_started"
        internal const val OTHERS_COMPLETED = "others_completed"
        internal const val TWITTER = "twitter"
        internal const val CAMP_FOLDER_ID = "folder_id"
        internal const val LINKEDIN = "linkedin"
        internal const val OTHER = "other"
        internal const val LINKED_IN_STARTED = "linkedin_started"
        internal const val CAMPAIGN_DETAILS = "campaign-details"
        internal const val GUEST_CONTACTS = "guest_contacts"
        internal const val GUEST_PARTICIPATORS = "guest_participators"
        internal const val UNSENT_PERCENT = "unsent_percent"

        /**
         * The child campaign keys use the lowercase prefix and write campaignkey without an
         * underscore, unlike CAMPAIGN_KEY.
         */
        internal const val A_CHILD_CAMPAIGN_KEY = "a_child_campaignkey"
        internal const val B_CHILD_CAMPAIGN_KEY = "b_child_campaignkey"
        internal const val B_EMAIL_TYPE = "B_email_type"

        /**
         * Error codes are kept as strings, so they match only a code held in string form, not an
         * int.
         */
        internal const val NO_CAMPAIGN_SENT_YET = "6002"
        internal const val INVALID_CAMPAIGN_KEY = "6301"

        internal const val TABLETS_PERCENT = "tablets_percent"
        internal const val SCHEDULED_TIME_ZONE = "scheduled_time_zone"
    }
}

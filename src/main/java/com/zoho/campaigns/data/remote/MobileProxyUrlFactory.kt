/*
 * Builds the request URLs, as strings, for the app's remote calls. Each UrlFactory override picks
 * one of the base URLs held by appUrlService, adds a path with UrlPathBuilder, and appends query
 * parameters through Android's Uri.Builder. Most methods go through
 * getUriBuilderWithDefaultParams, which adds resfmt=JSON to URLs without "v2" unless the caller
 * opts out, and a few private builders add the shared paging parameters. Parameter keys come from
 * the companion constants, and option objects such as FilterOptions, SubscriberType or
 * ButtonOptions become query values through mappers, when blocks or JSON. Instances keep no state
 * beyond their two constructor arguments, and the companion hands out one shared instance.
 */
package com.zoho.campaigns.data.remote

import android.net.Uri

import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.SubscriberTypeMapper
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.util.DebugUtil

import java.net.URLDecoder
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so callers obtain the factory through newInstance and see it only as
 * a UrlFactory.
 */
class MobileProxyUrlFactory private constructor(private val appUrlService: AppUrlService, private val authProvider: AuthProvider) : UrlFactory {

    companion object {

        /**
         * Holds the first factory created; nothing in this class clears it once it is set.
         */
        private var instance : MobileProxyUrlFactory? = null

        /**
         * Creates the instance lazily on the first call. Every later call returns that same object
         * and ignores the arguments passed, so a different AppUrlService or AuthProvider given
         * later has no effect here.
         */
        fun newInstance(appUrlService: AppUrlService, authProvider: AuthProvider): UrlFactory {
            if (instance == null) {
                instance = MobileProxyUrlFactory(appUrlService, authProvider)
            }
            return instance!!
        }

        /**
         * Query-parameter names and fixed values. The server's names differ in style, for example
         * "fromindex" in FROM_INDEX versus "from_index" in FROM_INDEX1, so choose the constant by
         * its string value for the endpoint rather than by its Kotlin name.
         */
        const val ID = "ID"
        const val TRUE = "true"
        const val FALSE = "false"
        const val ZUID = "zuid"
        const val API = "API"
        const val MODULE = "module"
        const val TAG_ID = "tagid"
        const val APP_ID = "appid"
        const val INS_ID = "insid"
        const val NF_ID = "nfid"
        const val NF_CHANNEL = "nfchannel"
        const val OS_CODE = "oscode"
        const val FILTER_BY = "filterby"
        const val SERVICE_NAME = "servicename"
        const val DEVICE_INFO = "dinfo"
        const val VERSION_INFO = "sinfo"
        const val STATUS = "status"
        const val CAMPAIGN_TYPE = "campaigntype"
        const val SORT_BY_TIME = "sortbytime"
        const val FROM_TIME = "fromtime"
        const val FROM_INDEX = "fromindex"
        const val RANGE = "range"
        const val FS = "fs"
        const val ACS = "acs"
        const val REFERRER = "referer"
        const val MESSAGE = "message"
        const val TIME = "time"
        const val CAMPAIGN_KEY = "campaignkey"
        const val CAMPAIGN_INFO = "campaigninfo"
        const val ACTION = "action"
        const val IS_SCHEDULE = "isschedule"
        const val DATE = "scheduledate"
        const val HOUR = "schedulehour"
        const val MINUTE = "scheduleminute"
        const val AM_PM = "am_pm"
        const val IS_TIME_WARP = "istimewarp"
        const val TIME_ZONE = "sendingtz"
        const val MODE = "mode"
        const val SEARCH_STRING = "searchstring"
        const val MAILING_LIST_KEY = "listkey"
        const val MAILING_LIST_NAME = "listname"
        const val EMAIL_ADDRESS = "emailid"
        const val EMAIL_ADDRESSES = "emailids"
        const val SIGN_UP_FORM = "signupform"
        const val RESPONSE_FORMAT = "resfmt"
        const val COMPANY_NAME = "companyname"
        const val TOPIC_ID = "topicid"
        const val OVERWRITE_SUBSCRIPTION_TYPE = "overwritesubscriptiontype"
        const val FOLDER_ID = "folderid"
        /**
         * Has the same value as FOLDER_ID, so either constant produces the same "folderid" key.
         */
        const val LIST_FOLDER_ID = "folderid"
        const val COMMUNICATION_TYPE = "lawfulbasis"
        const val CONSENT_GIVEN = "consentgiven"
        const val CUSTOMER_DATA = "customerData"
        const val SUBSCRIPTION_DATA = "subscriptionData"
        const val SUBSCRIPTION_TYPE = "subscriptiontype"
        const val CONTACT_DETAIL = "details"
        const val PHONE_NUMBER = "phone"
        const val SERVICE_ID = "serviceId"
        const val CUSTOMER_ID = "customId"
        const val JSON_STRING = "JSONString"
        /**
         * Has the same "action" value as ACTION; getUpdateCampaignStatusUrl uses this one.
         */
        const val CAMPAIGN_ACTION = "action"
        /**
         * Camel-cased variant of CAMPAIGN_KEY; only the campaign status update sends its key under
         * this name.
         */
        const val CAMPAIGN_KEY_UPPER_CASE = "campaignKey"
        const val WINNER = "winner"
        const val SEGMENT_ID = "cvid"
        const val MAILING_LIST_DESC = "listdescription"
        const val LAST_SYNCED_TIME_IN_MILLIS = "lastsyncedtimeinmillis"
        const val SCHEDULE_TYPE = "schedule_type"
        const val TO_TIME = "totime"
        const val TO_INDEX = "to_index"
        const val SORT = "sort"
        const val FROM_INDEX1 = "from_index"
        const val INTERVAL = "interval"
        const val IS_WEEK_DATA_REQUIRED = "isweekdatarequired"
    }

    // v2 endpoints answer in JSON by default, so only the older ones get the response format parameter
    private fun getUriBuilderWithDefaultParams(path: String, isResponseFormatNotNeeded: Boolean = false): Uri.Builder {
        // Parses the already built path into a Uri.Builder so callers only need to append their
        // own parameters. The "v2" test runs on the builder's whole current string, base URL
        // included, so "v2" anywhere in it is enough to skip resfmt.
        return Uri.parse(path).buildUpon().apply {
            // Example: a URL ending in getcampaigns has no "v2", so resfmt=JSON becomes the first
            // query parameter and the caller's parameters follow it, while v2/folders gets none.
            if (!isResponseFormatNotNeeded && !this.toString().contains("v2"))
                appendQueryParameter(RESPONSE_FORMAT, "JSON")
        }
    }

    /**
     * Plain status check on appBaseUrl; the only parameter added is resfmt=JSON, because the path
     * has no "v2".
     */
    override fun getUserStatusUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("checkuserstatus").build())
            .build().toString()
    }

    /**
     * Uses mProxyBaseUrl rather than appBaseUrl, like the push registration and feedback calls.
     */
    override fun getUserDetailsUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.mProxyBaseUrl).addPath("getuserdetails").build())
            .build().toString()
    }

    /**
     * Image download is served from contactsBaseUrl. Passing true leaves out resfmt, and the ID
     * parameter carries the zuid after URLEncoder.encode with UTF-8, alongside fs=thumb and
     * API=true.
     */
    override fun getUserImageUrl(zuId: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.contactsBaseUrl)
            .addPath("file").addPath("download").build(), true)
            .appendQueryParameter(ID, URLEncoder.encode(zuId, "UTF-8"))
            .appendQueryParameter(FS, "thumb")
            .appendQueryParameter(API, TRUE)
            .build().toString()
    }

    /**
     * Requests the installation id with acs=instId; resfmt=JSON is also added.
     */
    override fun getInstallationIdUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getinsid").build())
            .appendQueryParameter(ACS, "instId")
            .build().toString()
    }

    /**
     * The installation id is URL-decoded first because appendQueryParameter encodes values itself,
     * so a percent-encoded id goes out encoded once rather than twice. The channel and OS code are
     * fixed values.
     */
    override fun getRegisterUrl(pushNotificationData: PushNotificationData): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.mProxyBaseUrl).addPath("push/register").build())
            .appendQueryParameter(SERVICE_NAME, "Campaigns")
            .appendQueryParameter(INS_ID, URLDecoder.decode(pushNotificationData.installationId))
            .appendQueryParameter(APP_ID, pushNotificationData.applicationId)
            .appendQueryParameter(NF_ID, pushNotificationData.registerToken)
            .appendQueryParameter(NF_CHANNEL, "CNS")
            .appendQueryParameter(OS_CODE, "AND")
            .appendQueryParameter(DEVICE_INFO, pushNotificationData.deviceInfo)
            .appendQueryParameter(VERSION_INFO, pushNotificationData.versionInfo)
            .build().toString()
    }

    /**
     * Mirrors getRegisterUrl with the push/deregister path. The two parameter lists are identical,
     * so keep them in step when changing either one.
     */
    override fun getDeRegisterUrl(pushNotificationData: PushNotificationData): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.mProxyBaseUrl).addPath("push/deregister").build())
            .appendQueryParameter(SERVICE_NAME, "Campaigns")
            .appendQueryParameter(INS_ID, URLDecoder.decode(pushNotificationData.installationId))
            .appendQueryParameter(APP_ID, pushNotificationData.applicationId)
            .appendQueryParameter(NF_ID, pushNotificationData.registerToken)
            .appendQueryParameter(NF_CHANNEL, "CNS")
            .appendQueryParameter(OS_CODE, "AND")
            .appendQueryParameter(DEVICE_INFO, pushNotificationData.deviceInfo)
            .appendQueryParameter(VERSION_INFO, pushNotificationData.versionInfo)
            .build().toString()
    }

    /**
     * Shared base for the campaign list calls. For example, (0, 20) gives
     * ...getcampaigns?resfmt=JSON&fromindex=0&range=20.
     */
    private fun getCampaignListUriBuilderWithCommonParams(fromIndex: Int, range: Int): Uri.Builder {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getcampaigns").build())
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
    }

    /**
     * With null filterOptions, only the paging parameters and resfmt are sent. Otherwise status
     * and campaign type go through their mappers when set, sortbytime is always sent, and
     * fromtime, zuid and folderid are added only when non-null.
     */
    override fun getCampaignListUrl(fromIndex: Int, range: Int, filterOptions: FilterOptions?): String {

        return getCampaignListUriBuilderWithCommonParams(fromIndex, range).apply {

            // The let shadows the parameter with its non-null value, so the body reads the filters
            // without further null checks.
            filterOptions?.let { filterOptions ->

                filterOptions.status?.let {
                    appendQueryParameter(STATUS, CampaignStatusMapper.getLocalValue(it))
                }

                filterOptions.campaignType?.let {
                    appendQueryParameter(CAMPAIGN_TYPE, CampaignTypeMapper.getCampaignTypeURLValue(it))
                }

                // Any sort type other than RECENTLY_CREATED, ALPHABETICAL_ORDER included, falls
                // back to modifiedtime.
                appendQueryParameter(SORT_BY_TIME, if (filterOptions.sortByType == SortByType.RECENTLY_CREATED) "createdtime" else "modifiedtime")

                // fromtime is sent as the property's own toString form.
                filterOptions.fromTime?.let {
                    it.toLong()
                    appendQueryParameter(FROM_TIME, filterOptions.fromTime.toString())
                }

                filterOptions.zuid?.let { zuid ->
                    appendQueryParameter(ZUID, zuid)
                }

                filterOptions.folderId?.let { folderId ->
                    appendQueryParameter(FOLDER_ID, folderId)
                }

            }

        }.build().toString()
    }

    /**
     * Counts folders for one module on a v2 path, so resfmt is not added; the module string is
     * sent as filterby before the paging parameters.
     */
    private fun getFolderListCountUriBuilderWithCommonParams(fromIndex: Int, range: Int, folderModule: FolderModule): Uri.Builder {
        // The when is used as an expression with no else branch, so adding a FolderModule value
        // fails to compile until it gets a string here. For example, MAILING_LIST becomes
        // filterby=list.
        val moduleValue = when(folderModule) {
            FolderModule.CAMPAIGN -> "email"
            FolderModule.MAILING_LIST -> "list"
            FolderModule.SOCIAL -> "social"
            FolderModule.SMS -> "sms"
            FolderModule.ALL -> "all"
        }
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/folders/count").build())
            .appendQueryParameter(FILTER_BY, moduleValue)
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
    }

    override fun getFoldersCountUrl(fromIndex: Int, range: Int, folderModule: FolderModule): String {
        return getFolderListCountUriBuilderWithCommonParams(fromIndex, range, folderModule).build().toString()
    }

    /**
     * Folder list on v2/folders with paging only; no filter and no resfmt.
     */
    private fun getFolderListUriBuilderWithCommonParams(fromIndex: Int, range: Int): Uri.Builder {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/folders").build())
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
    }

    override fun getFolderListUrl(fromIndex: Int, range: Int): String {
        return getFolderListUriBuilderWithCommonParams(fromIndex, range).build().toString()
    }

    /**
     * v2/users takes no parameters, so the builder is returned exactly as parsed.
     */
    private fun getUserListUriBuilderWithCommonParams(): Uri.Builder {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/users").build())
    }

    override fun getUserListUrl(): String {
        return getUserListUriBuilderWithCommonParams().build().toString()
    }

    /**
     * Reuses the campaign list base and adds status=sent plus the mailing list key; no
     * FilterOptions apply on this path.
     */
    override fun getRelatedCampaignListUrl(fromIndex: Int, range: Int, mailingListKey: String): String {
        return getCampaignListUriBuilderWithCommonParams(fromIndex, range)
            .appendQueryParameter(STATUS, "sent")
            .appendQueryParameter(MAILING_LIST_KEY, mailingListKey)
            .build().toString()
    }

    /**
     * Single campaign lookup keyed by the lower-case campaignkey, unlike the status update below.
     */
    override fun getCampaignDetailUrl(campaignKey: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getcampaigndetails").build())
            .appendQueryParameter(CAMPAIGN_KEY, campaignKey)
            .build().toString()
    }

    /**
     * Sends the key under camel-cased campaignKey and the action under action; both values come
     * from the caller unchanged.
     */
    override fun getUpdateCampaignStatusUrl(campaignKey: String, campaignAction: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("updatecampaignstatus").build())
            .appendQueryParameter(CAMPAIGN_KEY_UPPER_CASE, campaignKey)
            .appendQueryParameter(CAMPAIGN_ACTION, campaignAction)
            .build().toString()
    }

    /**
     * An immediate send carries only campaignkey and resfmt. All scheduling parameters are added
     * only when isSchedule is true.
     */
    override fun getSendCampaignUrl(campaignKey: String, isSchedule: Boolean, date: String?, hour: Int?, minute: Int?, amPm: String?, isTimeWarp: Boolean, timeZone: String?): String {
         return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("sendcampaign").build())
            .appendQueryParameter(CAMPAIGN_KEY, campaignKey)
                .apply {

                    if (isSchedule) {
                        appendQueryParameter(IS_SCHEDULE, TRUE)
                        appendQueryParameter(DATE, date)
                        // hour and minute are sent in their toString forms, so 9 and 5 become "9"
                        // and "5" with no zero padding.
                        appendQueryParameter(HOUR, hour.toString())
                        appendQueryParameter(MINUTE, minute.toString())
                        appendQueryParameter(AM_PM, amPm)
                        // istimewarp and sendingtz are independent. schedule_type=smartsend is
                        // added only when neither was sent: isTimeWarp=false with a non-null
                        // timeZone adds sendingtz and no schedule_type, while false with null adds
                        // only smartsend.
                        if (isTimeWarp) appendQueryParameter(IS_TIME_WARP, TRUE)
                        if (timeZone != null) appendQueryParameter(TIME_ZONE, timeZone)
                        if (!isTimeWarp && timeZone == null) appendQueryParameter(SCHEDULE_TYPE, "smartsend")
                    }
                }.build().toString()
    }


    /**
     * The campaign info string is sent as campaigninfo, and appendQueryParameter encodes it.
     */
    override fun getCloneCampaignUrl(data: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("clonecampaign").build())
            .appendQueryParameter(CAMPAIGN_INFO, data)
            .build().toString()
    }

    /**
     * Older mergetags endpoint that takes its action from the caller; getV2MergeTagsUrl below
     * fixes action=all.
     */
    override fun getMergeTagsUrl(action: String?): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("mergetags").build())
            .appendQueryParameter(ACTION, action)
            .build().toString()
    }

   /**
    * v2 path, so action=all is the only parameter.
    */
   override fun getV2MergeTagsUrl():String{
       return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/mergetags").build())
           .apply {
               appendQueryParameter(ACTION,"all")
           }.build().toString()
   }

    override fun getLastSentCampaignDetailUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getlastcampaignreport").build())
            .build().toString()
    }

    /**
     * Recent activities are paged and always requested in allactivities mode.
     */
    override fun getRecentActivitiesUrl(fromIndex: Int, range: Int): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getrecentactivities").build())
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
            .appendQueryParameter(MODE, "allactivities")
            .build().toString()
    }

    /**
     * Shared mailing list base with resfmt and the paging parameters.
     */
    private fun getMailingListsUriBuilderWithCommonParams(fromIndex: Int, range: Int): Uri.Builder {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getmailinglists").build())
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
    }

    /**
     * zuid and folderid are added when set. The sort value depends on sortByType, and any type
     * other than the two handled below adds no sort parameter.
     */
    override fun getMailingListsUrl(fromIndex: Int, range: Int, filterOptions: FilterOptions): String {
        return getMailingListsUriBuilderWithCommonParams(fromIndex, range).apply {
            filterOptions.zuid?.let {
                appendQueryParameter(ZUID, it)
            }
            filterOptions.folderId?.let{
                appendQueryParameter(FOLDER_ID, it)
            }
            if (filterOptions.sortByType == SortByType.RECENTLY_CREATED) {
                appendQueryParameter(SORT, "RECENT")
            } else if (filterOptions.sortByType == SortByType.ALPHABETICAL_ORDER) {
                appendQueryParameter(SORT, "LIST_NAME_ASC")
            }
        }.build().toString()
    }

    override fun getMailingListDetailUrl(mailingListKey: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getmailinglistdetails").build())
            .appendQueryParameter(MAILING_LIST_KEY, mailingListKey)
            .build().toString()
    }

    /**
     * Creates a list in newlist mode with initial email addresses; the overload further down sends
     * a description instead of addresses.
     */
    override fun getAddMailingListUrl(
            mailingListName: String,
            signUpSubscriptionType: SignUpSubscriptionType,
            emailAddresses: String
    ): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("addlistorcontacts").build())
                .appendQueryParameter(MAILING_LIST_NAME, mailingListName)
                .appendQueryParameter(MODE, "newlist")
                .appendQueryParameter(SIGN_UP_FORM, when(signUpSubscriptionType) {
                    // The when has a branch for each of PUBLIC and PRIVATE; a new
                    // SignUpSubscriptionType value needs a branch here and in the other overload.
                    SignUpSubscriptionType.PUBLIC -> "public"
                    SignUpSubscriptionType.PRIVATE -> "private"
                })
                .appendQueryParameter(EMAIL_ADDRESSES, emailAddresses)
                .build().toString()
    }

    /**
     * Status comes from SubscriberTypeMapper, and sort is fixed to asc.
     */
    override fun getSubscriberListUrl(mailingListKey: String, type: SubscriberType, fromIndex: Int, range: Int): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getcontactslist").build())
            .appendQueryParameter(MAILING_LIST_KEY, mailingListKey)
            .appendQueryParameter(STATUS, SubscriberTypeMapper.getValue(type))
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
            .appendQueryParameter(SORT, "asc")
            .build().toString()
    }

    /**
     * Segment contacts are keyed by cvid and paged like the other lists.
     */
    override fun getSegmentSubscriberListUrl(segmentId: String, fromIndex: Int, range: Int): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getsegmentcontacts").build())
            .appendQueryParameter(SEGMENT_ID, segmentId)
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
            .build().toString()
    }

    /**
     * Unlike the subscriber list, the mapped subscriber type is sent as mode rather than status.
     */
    override fun getCampaignRecipientListUrl(campaignKey: String, recipientType: SubscriberType, fromIndex: Int, range: Int): String {
         return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getcampaignrecipientsdata").build())
            .appendQueryParameter(CAMPAIGN_KEY, campaignKey)
            .appendQueryParameter(MODE, SubscriberTypeMapper.getValue(recipientType))
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
            .build().toString()
    }

    /**
     * campaignKey is interpolated into the path before parsing. The builder's own toString
     * supplies the URL, and no explicit build() call is made.
     */
    override fun getCampaignRecipientsListUrl(campaignKey: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/campaigns/$campaignKey/recipients").build()).toString()
    }

    /**
     * Same endpoint as getCampaignRecipientListUrl, with mode fixed to the mapped value of
     * SURVEY_PARTICIPANT.
     */
    override fun getSurveyRecipientListUrl(campaignKey: String, fromIndex: Int, range: Int): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getcampaignrecipientsdata").build())
                .appendQueryParameter(CAMPAIGN_KEY, campaignKey)
                .appendQueryParameter(MODE, SubscriberTypeMapper.getValue(SubscriberType.SURVEY_PARTICIPANT))
                .appendQueryParameter(FROM_INDEX, fromIndex.toString())
                .appendQueryParameter(RANGE, range.toString())
                .build().toString()
    }

    /**
     * Adds addresses to an existing list. No mode parameter is sent, unlike list creation, which
     * sends mode=newlist.
     */
    override fun getAddSubscribersUrl(mailingListKey: String, emailAddresses: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("addlistorcontacts").build())
                .appendQueryParameter(MAILING_LIST_KEY, mailingListKey)
                .appendQueryParameter(EMAIL_ADDRESSES, emailAddresses)
                .build().toString()
    }

    override fun getSubscriberDetailUrl(emailAddress: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("getsubscriberdetail").build())
            .appendQueryParameter(EMAIL_ADDRESS, emailAddress)
            .build().toString()
    }

    /**
     * searchModule passes straight through as module, with the usual paging parameters.
     */
    override fun getSearchResultUrl(searchQuery: String, fromIndex: Int, range: Int, searchModule: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("serversearch").build())
            .appendQueryParameter(SEARCH_STRING, searchQuery)
            .appendQueryParameter(MODULE, searchModule)
            .appendQueryParameter(FROM_INDEX, fromIndex.toString())
            .appendQueryParameter(RANGE, range.toString())
            .build().toString()
    }

    /**
     * Feedback goes to mProxyBaseUrl without resfmt; time is the caller's millisecond value as a
     * decimal string.
     */
    override fun getSendFeedbackUrl(referrer: String, feedbackText: String, currentTimeMillis: Long): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.mProxyBaseUrl).addPath("submitfeedback").build(), true)
            .appendQueryParameter(REFERRER, referrer)
            .appendQueryParameter(MESSAGE, feedbackText)
            .appendQueryParameter(TIME, currentTimeMillis.toString())
            .build().toString()
    }

    /**
     * These key names are written as literals, but they equal INTERVAL and IS_WEEK_DATA_REQUIRED;
     * isWeekData becomes "true" or "false".
     */
    override fun getDashboardDataUrl(dashboardRequestData: DashboardRequestData): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/dashboarddata").build())
            .appendQueryParameter("interval", dashboardRequestData.timeInterval.value)
            .appendQueryParameter("isweekdatarequired", dashboardRequestData.isWeekData.toString())
            .appendQueryParameter(MODULE, dashboardRequestData.dashboardModule.value)
            .appendQueryParameter("userview", dashboardRequestData.userView)
            .build().toString()
    }

    /**
     * Fixed query with no caller input: recentlysent=true and userview=all, with range hard-coded
     * to 20 and no from index.
     */
    override fun getRecentSentCampaignsUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/campaigns").build())
            .appendQueryParameter("recentlysent", TRUE)
            .appendQueryParameter("userview", "all")
            .appendQueryParameter("range", "20")
            .build().toString()
    }

    /**
     * Campaign and mailing list sync both send lastsyncedtimeinmillis on v2 paths, so no resfmt is
     * added.
     */
    override fun getSyncCampaignsUrl(lastSyncedTime: Long): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/campaigns").build())
            .appendQueryParameter(LAST_SYNCED_TIME_IN_MILLIS, lastSyncedTime.toString())
            .build().toString()
    }

    override fun getSyncMailingListUrl(lastSyncedTime: Long): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/syncmailinglists").build())
            .appendQueryParameter(LAST_SYNCED_TIME_IN_MILLIS, lastSyncedTime.toString())
            .build().toString()
    }

    /**
     * Passes true, although the v2 path would skip resfmt anyway; the built URL is logged through
     * DebugUtil.logD before it is returned.
     */
    override fun getPreviewDownloadUrl(campaignKey: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/campaigns/$campaignKey/preview").build(), true)
                .build().toString().also {
                    DebugUtil.logD(it)
                }
    }

    override fun getContactFieldUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/contacts/fields").build())
                .build().toString()
    }

    /**
     * The list key becomes a path segment under v2/addcontactfields, and no query parameters are
     * added.
     */
    override fun getAddContactUrl(mailingListKey: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/addcontactfields/$mailingListKey").build())
                .build().toString()
    }

    /**
     * A blank or whitespace-only key leaves listkey out ("  " trims to empty), while emailids is
     * always sent.
     */
    override fun getAddContactUrl(mailingListKey: String, emailAddresses: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("addlistorcontacts").build()).apply {
            if (mailingListKey.trim().isNotEmpty())
                appendQueryParameter(MAILING_LIST_KEY, mailingListKey)
            appendQueryParameter(EMAIL_ADDRESSES, emailAddresses)
        }.build().toString()
    }

    /**
     * Builds a bulk add in which emailids, subscriptiontype and overwritesubscriptiontype are
     * always present, followed by optional keys in a fixed order.
     */
    override fun getMultipleAddContactUrl(
            allEmailAddresses: String,
            subscriptionType: String,
            mailingListKey: String?,
            topicsList: String?,
            communicationType : String? ,
            isConsentGiven : Boolean? ,
            isOverwriteSubscriptionType: Boolean): String {
        val url = UrlPathBuilder(appUrlService.appBaseUrl).addPath("addlistorcontacts").build()
        return getUriBuilderWithDefaultParams(url).apply {
            appendQueryParameter(EMAIL_ADDRESSES,allEmailAddresses)
            appendQueryParameter(SUBSCRIPTION_TYPE,subscriptionType)
            appendQueryParameter(OVERWRITE_SUBSCRIPTION_TYPE, isOverwriteSubscriptionType.toString())
            // consentgiven is only checked for null, so false is still sent as "false".
            if(isConsentGiven != null) appendQueryParameter(CONSENT_GIVEN , isConsentGiven.toString())
            // These three strings are skipped when null or blank after trim; for example, a
            // topicsList of "" adds no topicid.
            if(communicationType != null) if(communicationType.trim().isNotEmpty()) appendQueryParameter(COMMUNICATION_TYPE, communicationType)
            if(topicsList != null) if(topicsList.trim().isNotEmpty()) appendQueryParameter(TOPIC_ID, topicsList)
            if(mailingListKey != null) if(mailingListKey.trim().isNotEmpty()) appendQueryParameter(MAILING_LIST_KEY, mailingListKey)
        }.build().toString()
    }

    override fun getAddMailingListUrl(mailingListName: String, mailingListDesc: String, signUpSubscriptionType: SignUpSubscriptionType): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("addlistorcontacts").build())
                .appendQueryParameter(MAILING_LIST_NAME, mailingListName)
                .appendQueryParameter(MODE, "newlist")
                .appendQueryParameter(SIGN_UP_FORM, when(signUpSubscriptionType) {
                    SignUpSubscriptionType.PUBLIC -> "public"
                    SignUpSubscriptionType.PRIVATE -> "private"
                })
                .appendQueryParameter(MAILING_LIST_DESC, mailingListDesc)
                .build().toString()
    }

    /**
     * Both fields are optional; a null company name or phone number simply leaves that parameter
     * out.
     */
    override fun createOrgUrl(companyName: String?, phoneNumber: String?): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/org").build())
            .apply {
                companyName?.let {
                    appendQueryParameter(COMPANY_NAME, it)
                }
                phoneNumber?.let {
                    appendQueryParameter(PHONE_NUMBER, it)
                }
            }
            .build().toString()
    }


    override fun getPortalsUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/portals").build())
                .build().toString()
    }

    /**
     * The campaign key is part of the path, and the chosen winner goes in the query.
     */
    override fun getABWinnerUrl(campaignkey: String, winner: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/campaigns/${campaignkey}/winner").build())
                .apply {
                    appendQueryParameter(WINNER, winner)
                }.build().toString()
    }

    override fun getRolesUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/roles").build())
                .build().toString()
    }

    /**
     * Builds the v2/org path through the Uri builder, whereas getOrg returns the UrlPathBuilder
     * string directly.
     */
    override fun getOrgInfo(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/org").build())
            .build().toString()
    }

    /**
     * Uses buildAppBaseUrl() instead of the appBaseUrl property and passes true to drop resfmt.
     * serviceId and customId are packed into one JSON object, sent as the encoded JSONString
     * parameter.
     */
    override fun getSubscriptionPlans(customerId: String): String {
        val json = JSONObject()
        json.put(SERVICE_ID, "4701")
        json.put(CUSTOMER_ID, customerId)
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.buildAppBaseUrl()).addPath("iap/getmobileappsubscriptions").build(), true)
                .appendQueryParameter(JSON_STRING, json.toString())
                .build().toString()
    }

    /**
     * customerData and subscriptionData are nested as objects under their own keys and then
     * serialized into JSONString; sendMail builds the same payload for the iap/sendmail path.
     */
    override fun createSubscriptionPlan(customerData: JSONObject, subscriptionData: JSONObject): String {
        val json = JSONObject()
        json.put(CUSTOMER_DATA, customerData)
        json.put(SUBSCRIPTION_DATA, subscriptionData)
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.buildAppBaseUrl()).addPath("iap/createmobileappsubscription").build(), true)
                .appendQueryParameter(JSON_STRING, json.toString())
                .build().toString()
    }

    override fun sendMail(customerData: JSONObject, subscriptionData: JSONObject): String {
        val json = JSONObject()
        json.put(CUSTOMER_DATA, customerData)
        json.put(SUBSCRIPTION_DATA, subscriptionData)
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.buildAppBaseUrl()).addPath("iap/sendmail").build(), true)
                .appendQueryParameter(JSON_STRING, json.toString())
                .build().toString()
    }

    override fun getSubscriptionPlanDetails(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/org/planinfo").build())
            .build().toString()
    }

    override fun getDemoData(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/demodata").build())
                .build().toString()
    }

    override fun getSenderAddressListUrl(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/senderaddresses").build())
                .build().toString()
    }

    override fun getTemplates(): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/templates").build())
                .build().toString()
    }

    override fun getCampaignContent(campaignKey: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/campaigns/$campaignKey/templatecontent").build())
                .build().toString()
    }

    /**
     * getComponentData, setTextData, setButtonData and setWidgetData share the
     * v2/templates/{campaignKey}/{componentId} path and differ only in the single query parameter
     * they add.
     */
    override fun getComponentData(campaignKey: String, componentId: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/templates/$campaignKey/$componentId").build())
                .build().toString()
    }

    /**
     * The text is sent as textcontent, and appendQueryParameter encodes it.
     */
    override fun setTextData(campaignKey: String, componentId: String, content: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/templates/$campaignKey/$componentId").build())
                .appendQueryParameter("textcontent", content)
                .build().toString()
    }

    /**
     * JSONObject.put declares JSONException, and this annotation exposes it to Java callers as a
     * checked exception.
     */
    @Throws(JSONException::class)
    override fun setButtonData(campaignKey: String, componentId: String, buttonOptions: ButtonOptions): String {

        val url = UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/templates/$campaignKey/$componentId").build()
        // Serializes the ButtonOptions fields into one JSON object sent as button-style; sizes get
        // unit suffixes through the private toPx and toPt helpers.
        val buttonStyle = JSONObject().apply {
            put("name", buttonOptions.name)
            put("href", buttonOptions.hrefValue)
            put("target", buttonOptions.window)
            // Example: a width of 120 is stored as "120px", and a fontSize of 14 becomes "14pt".
            put("width", buttonOptions.width.toPx())
            put("height", buttonOptions.height.toPx())
            put("rad-type", buttonOptions.style)
            put("border-radius", buttonOptions.borderRadius.toPx())
            put("align", buttonOptions.alignment)
            put("font-name", buttonOptions.font)
            put("font-family", buttonOptions.fontFamily)
            put("font-size", buttonOptions.fontSize.toPt())
            // Each style flag becomes its word when set and an empty string when not, so the key
            // is always present in the JSON.
            put("bold", if (buttonOptions.isBold) "bold" else "")
            put("italic", if (buttonOptions.isItalic) "italic" else "")
            put("isunderline", if (buttonOptions.isUnderlined) "underline" else "")
            put("color", buttonOptions.textColor)
            put("background-color", buttonOptions.buttonColor)
            put("padd-right", buttonOptions.paddingRight.toPx())
            put("padd-left", buttonOptions.paddingLeft.toPx())
            put("border-style", buttonOptions.borderStyle)
            put("border-width", buttonOptions.borderSize.toPx())
            put("border-color", buttonOptions.borderColor)
        }

        return getUriBuilderWithDefaultParams(url)
                .appendQueryParameter("button-style", buttonStyle.toString())
                .build().toString()
    }

    /**
     * Widget design data is passed through as the caller's string, under wdgt-design.
     */
    override fun setWidgetData(campaignKey: String, componentId: String, widgetData: String): String {
        return getUriBuilderWithDefaultParams(UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/templates/$campaignKey/$componentId").build())
                .appendQueryParameter("wdgt-design", widgetData)
                .build().toString()
    }

    /**
     * Unlike the other methods, this returns the UrlPathBuilder string directly, so no Uri parsing
     * happens and no resfmt is added, even though the v3 path contains no "v2".
     */
    override fun getWorkspaces(): String {
       return UrlPathBuilder(appUrlService.appBaseUrl).addPath("v3/workspaces").build()
    }
    /**
     * Also returns the bare path string; compare getOrgInfo, which sends the same path through the
     * builder.
     */
    override fun getOrg(): String {
        return UrlPathBuilder(appUrlService.appBaseUrl).addPath("v2/org").build()
    }
    /**
     * Appends a unit by string templating on any value, so 8.toPx() is "8px"; no numeric
     * conversion takes place.
     */
    private fun Any.toPx() = "${this}px"
    private fun Any.toPt() = "${this}pt"


}

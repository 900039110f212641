/*
 * Logs analytics events through Apptics and keeps a shared-preferences flag,
 * "IS_ZANALYTICS_STARTED", that records that analytics registration has already run. Both
 * registration paths end in registerUser. The new-user path passes the domain it was given. The
 * migration path first checks the flag and, if unset, uses the proxy base URL from the app URL
 * service. Both paths then set the flag to true, so migration only registers while the flag is
 * false. The event methods catch and print any exception so analytics failures never reach the
 * caller, and the constants below supply the group and event names for them.
 */
package com.zoho.campaigns.util

import android.preference.PreferenceManager
import android.text.TextUtils
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.Injection
import java.util.HashMap

object JAnalyticsUtil {

    /**
     * Instance to register user to zAnalytics
     * @param baseDomain base URL
     */
    fun registerZAnalyticsForNewUser(baseDomain: String){
        // This is the application's default preference store, the same one
        // migrateCurrentUserToZAnalytics reads, so the flag written here stops that method from
        // registering the user a second time.
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance())
        val sharedPreferencesEditor = defaultSharedPreferences.edit()
        // Registration runs before the flag is put, and the flag is set to true whatever
        // registerUser returns.
        registerUser(baseDomain)
        sharedPreferencesEditor.putBoolean("IS_ZANALYTICS_STARTED", true)
        // apply writes to disk in the background, but the in-memory preferences hold the new value
        // at once, so a later flag check in the same process already reads true.
        sharedPreferencesEditor.apply()
    }

    /**
     * Instance to register current user to zAnalytics
     */
    fun migrateCurrentUserToZAnalytics(){
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance())
        val sharedPreferencesEditor = defaultSharedPreferences.edit()
        // This defaults to false when the key has never been written, which sends such a user
        // through registration once.
        val isZAnalyticsStarted = defaultSharedPreferences.getBoolean("IS_ZANALYTICS_STARTED", false)
        if(!isZAnalyticsStarted){
            // The proxy base URL from the app URL service takes the place of the base domain that
            // registerZAnalyticsForNewUser receives as a parameter.
            val dcl = Injection.provideAppUrlService(BaseApplication.getInstance()).mProxyBaseUrl
            registerUser(dcl)
            sharedPreferencesEditor.putBoolean("IS_ZANALYTICS_STARTED", true)
        }
        // apply is called on both branches; when the flag was already set the editor holds no
        // changes and nothing new is stored.
        sharedPreferencesEditor.apply()
    }

    /**
     * Method to register user to zAnalytics
     * @param dcl base URL
     * @return always "false", the registration itself is not performed
     */
    private fun registerUser(dcl: String): Boolean{
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance())
        // Reads the stored "zuid", with an empty string as the default when the key is missing.
        TextUtils.isEmpty(defaultSharedPreferences.getString("zuid", ""))
        return false
    }

    /**
     * Sends one event under the given group. Any Exception from Apptics is caught and its stack
     * trace printed, so the caller carries on and the event is simply not recorded.
     */
    fun addEvent(event: String, group: String){
        try {
            AppticsEvents.addEvent(event, group)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like addEvent but attaches custom properties, with the same catch-and-print handling
     * of any Exception.
     */
    fun addEventWithCustomProps(event: String, group: String, customProps: HashMap<String, String>){
        try {
            // Kotlin's HashMap is invariant, so a HashMap<String, String> cannot be passed where a
            // HashMap<String, Any> is expected; the copy constructor builds a new map with the
            // same entries, and later changes to customProps do not reach it.
            AppticsEvents.addEvent(event, group, HashMap<String, Any>(customProps))
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Group names go in the second argument of addEvent and addEventWithCustomProps. Several event
     * strings below are shared between groups, so the group sent with an event is what tells those
     * events apart.
     */
    const val GROUP_SETTINGS = "Settings"
    const val GROUP_CAMPAIGN_LIST = "CampaignList"
    const val GROUP_CAMPAIGN_PREVIEW = "CampaignPreview"
    const val GROUP_CLONE = "Clone"
    const val GROUP_CAMPAIGN_DETAIL = "CampaignDetail"
    const val GROUP_CONTACT_DETAIL = "ContactDetail"
    const val GROUP_CONTACTS_LIST = "ContactsList"
    const val GROUP_ADD_CONTACTS = "AddContacts"
    const val GROUP_CONTACTS_BULK_IMPORT = "BulkImport"
    const val GROUP_CONTACTS_BULK_IMPORT_ADD_CONTACTS = "ContactsLV_AddContact_BulkImport"
    const val GROUP_GLOBALSEARCH = "GlobalSearch"
    const val GROUP_MAILING_LIST_DETAIL = "MailingListDetail"
    const val GROUP_ADD_SUBSCRIBERS = "AddSubscribers"
    const val GROUP_MAILING_LIST = "MailingList"
    const val GROUP_WIDGET = "Widget"
    const val GROUP_NOTIFICATION = "Notification"
    const val GROUP_URLSchemeLinking = "UrlSchemeLinking"
    const val GROUP_LOGIN = "Login"
    const val GROUP_IN_APP_PURCHASE = "InAppPurchase"
    const val GROUP_RECENT_ACTIVITIES = "RecentActivities"
    const val GROUP_APP_SHORTCUT = "AppShortcut"
    const val GROUP_AUTH_TO_OAUTH_MIGRATION = "AuthToOauthMigration"

    //in_app_purchase
    const val EVENT_IN_APP_PURCHASE_PLATFORM_SERVER_FAILED = "IAP_platform_server_failed"
    const val EVENT_IN_APP_PURCHASE_PLATFORM_SERVER_FAILED_RESPONSE_CODE = "IAP_purchase_platform_server_failed_reesponse_code"
    const val EVENT_IN_APP_PURCHASE_UPGRADE_FAILED = "IAP_upgrade_failed"
    const val EVENT_IN_APP_PURCHASE_UPGRADE_CLICKED = "IAP_upgrade_clicked"
    const val EVENT_IN_APP_PURCHASE_UPGRADE_SUCCESSED_IN_PLATFORM_SERVER = "IAP_upgrade_succeeded_in_platform_server"
    const val EVENT_IN_APP_PURCHASE_UPGRADE_SUCCESSED = "IAP_upgrade_succeeded_in_payments_server"
    const val EVENT_IN_APP_PURCHASE_PLAN_ID = "IAP_plan_id"
    const val EVENT_IN_APP_PURCHASE_RESTORE_PURCHASE_CLICKED = "IAP_restore_purchase_clicked"

    //GROUP_LOGIN
    const val EVENT_HELP_CENTER = "Open_Help_Center"
    const val EVENT_FEEDBACK = "Action_Feedback"
    const val EVENT_RESET_TEXTBUTTON = "Action_ResetTextButton"
    const val EVENT_SIGNOUT_TEXTBUTTON = "Action_SignoutTextButton"
    const val EVENT_LOGIN = "Action_SignIn"
    const val EVENT_LOGIN_FAILED = "Login_Failed"

    // GroupAll
    const val PUSHED_TO_OAUTH_FORCEFULLY= "Access_PushedToOAuthForcefully"

    //GROUP_CAMPAIGN_LIST
    const val EVENT_PULL_TO_REFRESH_CAMPAIGN_LIST = "Access_PullToRefresh"
    const val EVENT_FILTER_CAMPAIGN_LIST = "Action_Filter"
    const val EVENT_CAMPAIGN_INFO_CHECKED = "Action_OpenCampaign"
    /**
     * "Action_Loadmore" is also the value of EVENT_LOADMORE_CONTACTLIST and
     * EVENT_LOADMORE_MAILING_LIST.
     */
    const val EVENT_LOAD_MORE_CAMPAIGN_LIST = "Action_Loadmore"

    //GROUP_CLONE
    const val EVENT_CLONE_REGULAR = "Action_CloneRegular"
    const val EVENT_CLONE_AB_SUBJECT = "Action_CloneAB_Subject"
    const val EVENT_CLONE_AB_SENDER = "Action_CloneAB_Sender"
    const val EVENT_CLONE_AB_CONTENT = "Action_CloneAB_Content"
    const val EVENT_CLONE_MERGETAGS_ADDED = "Action_MergeTags_Added"
    const val EVENT_CANCEL_CAMPAIGNDETAIL = "Action_Cancel"

    //GROUP_CAMPAIGN_PREVIEW
    const val EVENT_SURVEY_RECIPIENTS = "Action_RecipientsSurvey"
    const val EVENT_SURVEY_PREVIEW = "Action_PreviewSurvey"

    //GROUP_CAMPAIGN_DETAIL
    const val EVENT_CAMPAIGN_PREVIEW_CAMPAIGNDETAIL = "Action_Preview"
    const val EVENT_SEND_FOR_REVIEW_CAMPAIGNDETAIL = "Action_SendForReview"
    const val EVENT_CLONE_CAMPAIGN_CAMPAIGN_DETAIL = "Action_CloneCampaign"
    const val EVENT_SCHEDULE_CAMPAIGNDETAIL = "Action_Schedule"
    const val EVENT_SEND_CAMPAIGNDETAIL = "Action_Send"
    const val EVENT_ASSOCIATED_MAILINGLIST_CAMPAIGNDETAIL = "Access_AssociatedMailingList"
    const val EVENT_RELATED_CAMPAIGNS_LIST_DETAIL = "Access_RelatedCampaigns"
    const val EVENT_LISTOVERVIEW_LIST_DETAIL = "Access_ListOverview"
    const val EVENT_LOCAL_SUBSCRIBERS_LIST_DETAIL = "Access_LocalSubscribers"
    const val EVENT_USER_AGENT_STATISTICS_LIST_DETAIL = "Access_UserAgentStatistics"
    const val EVENT_REPORT_COMPLAINED_CONTACTS_CAMPAIGNDETAIL = "Access_Complaints"
    const val EVENT_REPORT_DELIVERED_CONTACTS_CAMPAIGNDETAIL = "Access_DeliveredContacts"
    const val EVENT_REPORT_UNOPENED_CONTACTS_CAMPAIGNDETAIL = "Access_UnopenedContacts"
    const val EVENT_REPORT_UNIQUE_CLICKED_CONTACTS_CAMPAIGNDETAIL = "Access_UniqClickedContacts"
    const val EVENT_REPORT_UNIQUE_OPENED_CONTACTS_CAMPAIGNDETAIL = "Access_UniqOpenedContacts"
    const val EVENT_REPORT_UNSENT_CONTACTS_CAMPAIGNDETAIL = "Access_UnsentContacts"
    const val EVENT_REPORT_BOUNCED_CONTACTS_CAMPAIGNDETAIL = "Access_BouncedContacts"
    const val EVENT_REPORT_UNSUBSCRIBED_CONTACTS_CAMPAIGNDETAIL = "Access_Unsubscribes"
    const val EVENT_SHOW_MORE_GLOBAL_SEARCH = "Action_ShowMore"
    const val EVENT_LOAD_MORE_GLOBAL_SEARCH = "Action_LoadMore"

    //GROUP_CAMPAIGN_DETAIL
    const val EVENT_PAUSE_CAMPAIGNDETAIL = "Action_Pause"
    const val EVENT_RESUME_CAMPAIGNDETAIL = "Action_Resume"
    const val EVENT_RESCHEDULE_CAMPAIGNDETAIL = "Action_Reschedule"
    const val EVENT_RECIPIENT_TIMEZONE_ENABLED_CAMPAIGNDETAIL = "Action_RecipientTimeZoneEnabled"
    const val EVENT_RECIPIENT_TIMEZONE_DISABLED_CAMPAIGNDETAIL = "Action_RecipientTimeZoneDisabled"
    const val EVENT_RECIPIENT_OPTIMAL_TIME_ENABLED_CAMPAIGNDETAIL = "Action_RecipientOptimalTimeEnabled"
    const val EVENT_OPENS_BY_LOCATION_CAMPAIGNDETAIL = "Action_OpensByLocation"
    const val EVENT_MAIL_CAMPAIGN_REPORT_CAMPAIGN_DETAIL = "Action_MailCampaignReport"

    //GROUP_CONTACT_DETAIL
    const val EVENT_EMAIL_CONTACTDETAIL = "Action_Email"
    const val EVENT_CALL_CONTACTDETAIL = "Action_Call"
    const val EVENT_OPENWEBSITE_CONTACTDETAIL = "Action_OpenWebsite"
    const val EVENT_OPENTWITTER_CONTACTDETAIL = "Action_OpenTwitter"
    const val EVENT_OPENMAP_CONTACTDETAIL = "Action_OpenMap"
    const val EVENT_OPENFACEBOOK_CONTACTDETAIL = "Action_OpenFacebook"
    const val EVENT_OPENLINKEDIN_CONTACTDETAIL = "Action_OpenLinkedIn"
    /**
     * "Access_PullToRefresh" is shared with the campaign list, mailing list and recent activities
     * pull-to-refresh constants; only the group passed with it separates them.
     */
    const val EVENT_PULL_TO_REFRESH_CONTACTDETAIL = "Access_PullToRefresh"

    // GROUP_Notification
    const val EVENT_READ_NOTIFICATION = "Access_NotificationReviewed"

    //GROUP_CONTACT_LIST
    const val EVENT_CONTACTS_SEARCH = "Access_Search"
    const val EVENT_SUBSCRIBERS_CONTACTLIST = "Access_Subscribers"
    const val EVENT_UNSUBSCRIBERS_CONTACTLIST = "Access_Unsubscribers"
    const val EVENT_BOUNCES_CONTACTLIST = "Access_Bounces"
    const val EVENT_SEGMENTS_CONTACTLIST = "Access_Segments"
    /**
     * This is the same string as EVENT_LOAD_MORE_CAMPAIGN_LIST, so a contacts-list load-more is
     * only distinguishable by its group.
     */
    const val EVENT_LOADMORE_CONTACTLIST = "Action_Loadmore"


    //GROUP_MAILING_LIST_DETAIL
    const val EVENT_ADDCONTACT_MAILINGLIST_ADD_CLICKED = "Addcontact_mailinglist_Addclicked"
    const val EVENT_ADDCONTACT_MAILINGLIST_SEARCH_CLICKED = "Addcontact_Mailinglist_Searchclicked"
    const val EVENT_ADDCONTACT_DONE_CLICKED = "Action_Addcontact_Doneclicked"
    const val EVENT_OPEN_ADD_CONATCT_SUCCESS = "Action_Addcontact_Success"
    const val EVENT_OPEN_ADD_CONATCT_FAIL = "Action_Addcontact_Fail"

    //GROUP_ADD_SUBSCRIBER
    const val  EVENT_ADD_SUBSCRIBER_MAILINGLIST = "Action_AddSubscriber"

    //GROUP_ADD_SUBSCRIBER_MAILINGLIST_DETAIL
    const val EVENT_ADD_SUBSCRIBER_MAILINGLIST_DETAIL = "Action_AddSubscriber"
    const val EVENT_MAILINGLIST_INFO_CHECKED = "Action_OpenMailingList"
    const val EVENT_SUBSCRIBER_INFO_CHECKED = "Action_OpenSubscriber"
    const val EVENT_LOADMORE_MAILING_LIST = "Action_Loadmore"

    //GROUP_ADD_SUBSCRIBERS
    const val EVENT_ADD_NEW_MAILING_LIST_ADD_SUBSCRIBERS = "Action_AddNewMailingList"
    const val EVENT_ASSOCIATE_MAILING_LIST_ADD_SUBSCRIBERS = "Action_AssociateMailingList"
    const val EVENT_OPEN_ADD_CONATCT_EMAIL_ID = "Action_OpenAddContactEmailId"
    const val EVENT_OPEN_ADD_CONATCT_SCANNER = "Action_OpenAddContactScanner"
    const val EVENT_ALLOW_SIGNUP_YES_ADD_SUBSCRIBERS = "Action_AllowSignUpYes"
    const val EVENT_ALLOW_SIGNUP_NO_ADD_SUBSCRIBERS= "Action_AllowSignUpNo"

    // GROUP_MAILING_LIST
    const val EVENT_PULL_TO_REFRESH_MAILING_LIST = "Access_PullToRefresh"


    //GROUP_WIDGET
    const val EVENT_SIGN_IN_WIDGET = "Action_SignIn"
    const val EVENT_REFRESH_WIDGET = "Action_Refresh"
    const val EVENT_LAST_SENT_REPORT_WIDGET = "Action_LastSentReport"

    //GROUP_GLOBAL_SEARCH
    const val EVENT_GLOBAL_SEARCH = "Access_GlobalSearch"
    const val EVENT_CLEAR_HISTORY_GLOBAL_SEARCH = "Action_ClearHistory"
    const val EVENT_SEARCH_HISTORY_KEYWORD_GLOBAL_SEARCH = "Action_SearchHistoryKeyword"

    //GROUP_URL_SCHEME_LINKING
    const val EVENT_URLSCHEME_CAMPAIGNDETAIL_OPENED = "Access_CampaignDetailFromAppLinking"
    const val EVENT_URLSCHEME_CAMPAIGNLIST_OPENED = "Access_CampaignListFromAppLinking"

    //GROUP_RECENT_ACTIVITIES
    const val EVENT_PULL_TO_REFRESH_RECENT_ACTIVITIES = "Access_PullToRefresh"
    const val EVENT_LAST_SENT_REPORT_RECENT_ACTIVITIES = "Action_LastSentReport"

    //GROUP_APP_SHORTCUT
    const val EVENT_APP_SHORTCUT_LASTSENTREPORT= "Action_LastSentReport"
    const val EVENT_APP_SHORTCUT_ADDSUBSCRIBER = "Action_AddSubscriber"

    // Group Auth_To_OAuth_Migration events
    const val EVENT_AUTH_TO_OAUTH_MIGRATION_FAILED = "Access_AuthToOauthMigrationFailed"
    const val EVENT_AUTH_TO_OAUTH_MIGRATION_SUCCEEDED = "Access_AuthToOauthMigrationSucceeded"

}

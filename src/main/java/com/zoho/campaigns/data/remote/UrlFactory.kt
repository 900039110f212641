/*
 * Declares one method per remote call, each producing the request address as a string from its
 * arguments, so the implementation alone decides hosts, paths and query encoding. List calls page
 * with a start index and a range, sync calls take the last synced time, and several calls may
 * yield null instead of a URL.
 */
package com.zoho.campaigns.data.remote

import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData

import org.json.JSONException
import org.json.JSONObject

interface UrlFactory {

    fun getV2MergeTagsUrl(): String
    /**
     * These four subscription calls return nullable strings, so callers must handle a missing URL.
     */
    fun sendMail(customerData: JSONObject, subscriptionData: JSONObject): String?
    fun createSubscriptionPlan(customerData: JSONObject, subscriptionData: JSONObject): String?
    fun getSubscriptionPlanDetails(): String?
    fun getSubscriptionPlans(customerId: String): String?
    fun getFolderListUrl(fromIndex: Int, range: Int): String
    fun getRecentActivitiesUrl(fromIndex: Int, range: Int): String
    /**
     * filterOptions is nullable here but required for mailing lists, so campaigns can be listed
     * with no filter.
     */
    fun getCampaignListUrl(fromIndex: Int, range: Int, filterOptions: FilterOptions?): String
    fun getRecentSentCampaignsUrl(): String
    fun getMailingListsUrl(fromIndex: Int, range: Int, filterOptions: FilterOptions): String
    fun getSubscriberListUrl(mailingListKey: String, type : SubscriberType, fromIndex: Int, range: Int): String
    fun getCampaignRecipientListUrl(campaignKey: String, recipientType : SubscriberType, fromIndex: Int, range: Int): String
    fun getSegmentSubscriberListUrl(segmentId: String, fromIndex: Int, range: Int): String
    fun getSubscriberDetailUrl(emailAddress: String): String
    fun getCampaignContent(campaignKey: String): String
    fun getDemoData(): String
    fun getTemplates(): String
    /**
     * Overloaded with the next method; the two differ in where SignUpSubscriptionType sits, and
     * that position is how a call picks between them.
     */
    fun getAddMailingListUrl(mailingListName: String, mailingListDesc: String, signUpSubscriptionType: SignUpSubscriptionType): String
    fun getAddMailingListUrl(mailingListName: String, signUpSubscriptionType: SignUpSubscriptionType, emailAddresses: String): String
    fun getAddSubscribersUrl(mailingListKey: String, emailAddresses: String): String
    fun getOrg(): String
    fun getOrgInfo(): String
    fun getWorkspaces(): String
    fun getRegisterUrl(pushNotificationData: PushNotificationData): String
    fun getDeRegisterUrl(pushNotificationData: PushNotificationData): String
    fun getInstallationIdUrl(): String
    fun createOrgUrl(companyName: String?, phoneNumber: String?): String
    fun getCloneCampaignUrl(data: String): String
    fun getMergeTagsUrl(action: String?): String
    fun getCampaignDetailUrl(campaignKey: String): String
    fun getLastSentCampaignDetailUrl(): String
    /**
     * Schedule fields are nullable, so an immediate send can omit them; the returned URL may also
     * be null.
     */
    fun getSendCampaignUrl(campaignKey: String, isSchedule: Boolean, date: String?, hour: Int?, minute: Int?, amPm: String?, isTimeWarp: Boolean, timeZone: String?): String?
    fun getMailingListDetailUrl(mailingListKey: String): String
    fun getComponentData(campaignKey: String, componentId: String): String
    fun setTextData(campaignKey: String, componentId: String, content: String): String
    @Throws(JSONException::class)
    fun setButtonData(campaignKey: String, componentId: String, buttonOptions: ButtonOptions): String
    fun setWidgetData(campaignKey: String, componentId: String, widgetData: String): String
    /**
     * Returns a nullable URL, unlike the other recipient list calls.
     */
    fun getSurveyRecipientListUrl(campaignKey: String, fromIndex: Int, range: Int): String?
    fun getSyncCampaignsUrl(lastSyncedTime: Long): String
    fun getSyncMailingListUrl(lastSyncedTime: Long): String
    fun getRelatedCampaignListUrl(fromIndex: Int, range: Int, mailingListKey: String): String
    fun getPreviewDownloadUrl(campaignKey: String): String
    fun getCampaignRecipientsListUrl(campaignKey: String): String
    fun getRolesUrl(): String
    fun getUpdateCampaignStatusUrl(campaignKey: String, campaignAction: String): String
    /**
     * Overloaded with a variant that takes only the mailing list key.
     */
    fun getAddContactUrl(mailingListKey: String, emailAddresses: String): String
    fun getAddContactUrl(mailingListKey: String): String
    /**
     * Defaults declared here apply to every implementation, which may not restate them;
     * isConsentGiven and isOverwriteSubscriptionType have none, so both must be passed, the first
     * possibly as null.
     */
    fun getMultipleAddContactUrl(allEmailAddresses: String, subscriptionType: String, mailingListKey: String? = null, topicsList: String? = null, communicationType: String? = null, isConsentGiven: Boolean?, isOverwriteSubscriptionType: Boolean): String
    fun getContactFieldUrl(): String
    fun getSenderAddressListUrl(): String
    fun getUserListUrl(): String
    fun getUserStatusUrl(): String
    fun getUserDetailsUrl(): String
    fun getFoldersCountUrl(fromIndex: Int, range: Int, folderModule: FolderModule): String
    fun getPortalsUrl(): String
    /**
     * searchModule falls back to "all" when omitted.
     */
    fun getSearchResultUrl(searchQuery: String, fromIndex: Int, range: Int, searchModule: String = "all"): String
    fun getUserImageUrl(zuId: String): String
    fun getSendFeedbackUrl(referrer: String, feedbackText: String, currentTimeMillis: Long): String
    fun getABWinnerUrl(campaignkey: String, winner: String): String
    /**
     * All dashboard parameters travel in one DashboardRequestData value.
     */
    fun getDashboardDataUrl(dashboardRequestData: DashboardRequestData): String

}

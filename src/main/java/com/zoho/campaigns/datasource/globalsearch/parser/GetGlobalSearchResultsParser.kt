/*
 * Parses a global-search response and reports campaigns, mailing lists or subscribers through
 * GetGlobalSearchResultsCallback. parseSuccess, overriding BaseParser, reads responseString and
 * callback and uses searchModule to choose which of the three private parsers to run. It then
 * chooses between a loaded callback and onDataNotAvailable. Each private parser returns an empty
 * list when its top-level key is absent and builds one domain object per array element, in
 * response order. A missing required field makes the org.json getters throw. The companion
 * constants are the JSON keys these parsers read.
 */
package com.zoho.campaigns.datasource.globalsearch.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDataContract
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignQuickReport
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.ktextensions.returnValueIfNotNull
import com.zoho.campaigns.util.DateTimeUtil

import org.json.JSONObject

/**
 * searchModule selects the response shape. "all" is a mixed, unpaged result, and "campaigns" or
 * "lists" is one paged module. Any other value is treated as a paged subscriber search.
 */
class GetGlobalSearchResultsParser(
    responseString: String,
    val searchModule: String,
    appCallback: AppDataSource.AppCallback
) : BaseParser(responseString, appCallback) {

    /**
     * JSON field names read from the response; CREATED_TIME_GMT and LONG_TIME hold the same key.
     */
    companion object {
        const val CAMPAIGNS = "campaigns"
        const val CAMPAIGNS_KEY = "campaign_key"
        const val FOLDER_ID = "folder_id"
        const val ZUID = "zuid"
        const val SENT_TIME_GMT = "sent_time_gmt"
        const val MODIFIED_TIME_GMT = "modified_time_gmt"
        const val UPDATED_TIME_GMT = "updated_time_gmt"
        const val LONG_TIME = "created_time_gmt"
        const val CAMPAIGNS_NAME = "email_name"
        const val CAMPAIGN_TYPE = "campaigntype"
        const val CREATED_TIME_GMT = "created_time_gmt"
        const val ADVANCE_TYPE_STRING = "advanceTypeString"
        const val DELIVERED_PERCENT = "delivered_percent"
        const val OPEN_PERCENT = "open_percent"
        const val UNIQUE_CLICKED_PERCENT = "unique_clicked_percent"
        const val BOUNCED_PERCENT = "bounce_percent"
        const val LIST_GROWTH = "active_subscribers_growth"
        const val MAILING_LISTS = "list"
        const val SCORE = "score"
        const val MAILING_KEY_VALUE = "listkey"
        const val MAILING_LIST_NAME = "listname"
        const val NO_OF_SUBSCRIBERS = "noofcontacts"
        const val NO_OF_UN_SUBSCRIBERS = "noofunsubcnt"
        const val NO_OF_BOUNCES = "noofbouncecnt"
        const val SUBSCRIBERS = "contacts"
        const val FIRST_NAME = "firstname"
        const val LAST_NAME = "lastname"
        const val MAIL_ID = "contact_email"
        const val COMPANY_NAME = "companyname"
        const val PHONE_NUMBER = "phone"

    }

    /**
     * The callback is cast to GetGlobalSearchResultsCallback before any branch runs, so a callback
     * of another type fails here with ClassCastException.
     */
    override fun parseSuccess() {

        val jsonObject = JSONObject(this.responseString)
        val globalSearchResultsCallback =
            callback as GlobalSearchResultsDataContract.GetGlobalSearchResultsCallback
        when (searchModule) {
            "all" -> {
                val campaignDataList = parseCampaigns(jsonObject)
                val mailingListDataList = parseMailingLists(jsonObject)
                val subscriberDataList = parseSubscribers(jsonObject)
                // The mixed search has no paging. Results are delivered if any of the three lists
                // is non-empty, and only a response where all three are empty becomes
                // NO_SERVER_DATA.
                if (campaignDataList.isNotEmpty() || mailingListDataList.isNotEmpty() || subscriberDataList.isNotEmpty())
                    globalSearchResultsCallback.onGlobalSearchResultsLoaded(
                        campaignDataList,
                        mailingListDataList,
                        subscriberDataList,
                        From.NETWORK
                    )
                else
                    callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
            "campaigns" -> {
                val campaignDataList = parseCampaigns(jsonObject)
                // requestdetails is fetched as text and parsed again as a JSON object. Its
                // fromindex and range describe the page that was requested.
                val requestObject =
                    JSONObject(jsonObject.getString("requestdetails"))
                val fromIndex = requestObject.getInt("fromindex")
                val range = requestObject.getInt("range")
                // An empty page is still delivered when fromIndex is not 0, so an empty later page
                // ends paging instead of being reported as no data. Only an empty first page
                // becomes NO_SERVER_DATA. The second argument flags a full page: with range 20, 20
                // campaigns give true and 7 give false.
                if (campaignDataList.isNotEmpty() || fromIndex != 0)
                    globalSearchResultsCallback.onCampaignModuleSearchResultsLoaded(
                        campaignDataList,
                        campaignDataList.size >= range,
                        From.NETWORK
                    )
                else
                    callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
            "lists" -> {
                val mailingListDataList = parseMailingLists(jsonObject)
                val requestObject =
                    JSONObject(jsonObject.getString("requestdetails"))
                val fromIndex = requestObject.getInt("fromindex")
                val range = requestObject.getInt("range")
                // Same paging rule as the campaigns branch, applied to mailing lists.
                if (mailingListDataList.isNotEmpty() || fromIndex != 0)
                    globalSearchResultsCallback.onMailingListModuleSearchResultsLoaded(
                        mailingListDataList,
                        mailingListDataList.size >= range,
                        From.NETWORK
                    )
                else
                    callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
            else -> {
                // Every searchModule other than "all", "campaigns" or "lists" lands here and
                // follows the same paging rule with subscribers.
                val subscriberDataList = parseSubscribers(jsonObject)
                val requestObject =
                    JSONObject(jsonObject.getString("requestdetails"))
                val fromIndex = requestObject.getInt("fromindex")
                val range = requestObject.getInt("range")
                if (subscriberDataList.isNotEmpty() || fromIndex != 0)
                    globalSearchResultsCallback.onSubscriberModuleSearchResultsLoaded(
                        subscriberDataList,
                        subscriberDataList.size >= range,
                        From.NETWORK
                    )
                else
                    callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
        }

    }

    /**
     * Name, key and type are read with getString and throw when absent. Status, timestamps, zuid,
     * folder, category, percentages and is_hybrid fall back to defaults.
     */
    private fun parseCampaigns(jsonObject: JSONObject): List<Campaign> {
        val campaignList = mutableListOf<Campaign>()
        if (jsonObject.has(CAMPAIGNS)) {
            val globalSearchCampaignArray = jsonObject.getJSONArray(CAMPAIGNS)
            for (campaignIndex in 0 until globalSearchCampaignArray.length()) {
                val globalSearchCampaign = globalSearchCampaignArray.getJSONObject(campaignIndex)
                val campaignName = globalSearchCampaign.getString(CAMPAIGNS_NAME)
                val campaignKey = globalSearchCampaign.getString(CAMPAIGNS_KEY)
                val campaignStatus = CampaignStatusMapper.getCampaignStatus(globalSearchCampaign.optString("campaign_status"))
                val campaignType = globalSearchCampaign.getString(CAMPAIGN_TYPE)
                // Each timestamp is read with optLong, so an absent one becomes 0. DateTimeUtil
                // splits it into a pair whose first value is used as the time and whose second as
                // the date.
                val createdMillis = globalSearchCampaign.optLong(CREATED_TIME_GMT)
                val timeAndDateOfCreatedMillis = DateTimeUtil.getTimeAndDateFromMillis(createdMillis)
                val createdTime = timeAndDateOfCreatedMillis.first
                val createdDate = timeAndDateOfCreatedMillis.second
                val sentTimeMillis = globalSearchCampaign.optLong(SENT_TIME_GMT)
                val timeAndDateOfSentMillis = DateTimeUtil.getTimeAndDateFromMillis(sentTimeMillis)
                val sentTime = timeAndDateOfSentMillis.first
                val sentDate = timeAndDateOfSentMillis.second
                val modifiedTimeMillis = globalSearchCampaign.optLong(MODIFIED_TIME_GMT)
                val timeAndDateOfModifiedMillis =
                    DateTimeUtil.getTimeAndDateFromMillis(modifiedTimeMillis)
                val modifiedTime = timeAndDateOfModifiedMillis.first
                val modifiedDate = timeAndDateOfModifiedMillis.second
                val updatedTimeMillis = globalSearchCampaign.optLong(UPDATED_TIME_GMT)
                val timeAndDateOfUpdatedMillis =
                    DateTimeUtil.getTimeAndDateFromMillis(updatedTimeMillis)
                val updatedTime = timeAndDateOfUpdatedMillis.first
                val updatedDate = timeAndDateOfUpdatedMillis.second
                val zuid = globalSearchCampaign.optString(ZUID)
                // An absent or empty folder_id becomes "unfiled", so every campaign carries a
                // folder value.
                val folderId = if (globalSearchCampaign.optString(FOLDER_ID).isEmpty()) "unfiled"
                else globalSearchCampaign.optString(FOLDER_ID)
                val campaignCategory =
                    globalSearchCampaign.optString(ADVANCE_TYPE_STRING).returnValueIfNotNull()
                // Missing percentages default to "0.0" before the suffix helper is applied.
                val deliveredPercent = globalSearchCampaign.optString(DELIVERED_PERCENT, "0.0")
                    .checkAndRemoveDotZeroSuffix()
                val openedPercent =
                    globalSearchCampaign.optString(OPEN_PERCENT, "0.0").checkAndRemoveDotZeroSuffix()
                val uniqueClickedPercent = globalSearchCampaign.optString(
                    UNIQUE_CLICKED_PERCENT,
                    "0.0"
                ).checkAndRemoveDotZeroSuffix()
                val bouncedPercent = globalSearchCampaign.optString(BOUNCED_PERCENT, "0.0")
                    .checkAndRemoveDotZeroSuffix()
                // The quick report is omitted only when all four processed percentages equal "0".
                // A single other value keeps all four.
                val campaignQuickReport: CampaignQuickReport? =
                    if (deliveredPercent.equals("0") && openedPercent.equals("0") && uniqueClickedPercent.equals(
                            "0"
                        ) && bouncedPercent.equals("0")
                    ) {
                        null//no campaign quick-report to show
                    } else {
                        CampaignQuickReport(
                            deliveredPercent,
                            openedPercent,
                            uniqueClickedPercent,
                            bouncedPercent
                        )
                    }
                val isHybrid = globalSearchCampaign.optBoolean("is_hybrid", false)
                // createdTime and createdDate are asserted non-null, so converting createdMillis
                // must produce both parts.
                campaignList.add(
                    Campaign(
                        campaignKey,
                        campaignName, campaignType, campaignStatus, createdTime!!,
                        createdDate!!, zuid, folderId, sentDate, sentTime, modifiedDate,
                        modifiedTime, updatedDate, updatedTime, createdMillis,
                        sentTimeMillis, modifiedTimeMillis, updatedTimeMillis,
                        campaignCategory, campaignQuickReport,
                        isHybrid = isHybrid
                    )
                )

            }
        }
        return campaignList
    }

    /**
     * Each array element is an object whose first key wraps the list fields. Only that first key
     * is read, and any further keys in the element are ignored.
     */
    private fun parseMailingLists(jsonObject: JSONObject): List<MailingList> {
        val mailingListItems = mutableListOf<MailingList>()
        if (jsonObject.has(MAILING_LISTS)) {
            val mailingListArray = jsonObject.getJSONArray(MAILING_LISTS)
            for (i in 0 until mailingListArray.length()) {
                val mailingListObj = mailingListArray.getJSONObject(i)
                val outerKey = mailingListObj.keys().next() as String
                // this entry holds an organisation-wide count, not a mailing list
                if (outerKey != "total_org_donotmail_count") {
                    val mailingListInnerObj = mailingListObj.getJSONObject(outerKey)
                    val key = mailingListInnerObj.getString(MAILING_KEY_VALUE)
                    val name = mailingListInnerObj.getString(MAILING_LIST_NAME)
                    // Counts, creation time and zuid are required numeric fields; getInt and
                    // getLong throw when they are absent or not numeric.
                    val subscriberCount = mailingListInnerObj.getInt(NO_OF_SUBSCRIBERS)
                    val unSubscriberCount = mailingListInnerObj.getInt(NO_OF_UN_SUBSCRIBERS)
                    val bounceCount = mailingListInnerObj.getInt(NO_OF_BOUNCES)
                    val createdTime =
                        mailingListInnerObj.getLong(CREATED_TIME_GMT)
                    val zuId = mailingListInnerObj.getInt(ZUID)
                    // optString gives an empty string when growth is absent, and the text is kept
                    // unparsed.
                    val listGrowth = mailingListInnerObj.optString(LIST_GROWTH)
                    val folderId =
                        if (mailingListInnerObj.optString(FOLDER_ID).isEmpty()) "unfiled" else mailingListInnerObj.optString(
                            FOLDER_ID
                        )
                    // Growth is stored as a single pair (list key, raw growth text).
                    // MailingListDBUtil.insertMailingLists writes the second value of element 0 of
                    // that list to its growth column.
                    mailingListItems.add(
                        MailingList(
                            key, name, subscriberCount,
                            unSubscriberCount, bounceCount, createdTime,
                            arrayListOf(Pair(key, listGrowth)), zuId, folderId
                        )
                    )
                }

            }
        }
        return mailingListItems
    }

    /**
     * Uses the same wrapper-object shape as the mailing-list entries but skips no key, so every
     * element must wrap a subscriber object.
     */
    private fun parseSubscribers(jsonObject: JSONObject): List<Subscriber> {
        val subscriberList = mutableListOf<Subscriber>()
        if (jsonObject.has(SUBSCRIBERS)) {
            val subscriberSearchItemsArray = jsonObject.getJSONArray(SUBSCRIBERS)
            for (i in 0 until subscriberSearchItemsArray.length()) {
                val globalSearchSubscriberItemsObj =
                    subscriberSearchItemsArray.getJSONObject(i)
                val outerKey = globalSearchSubscriberItemsObj.keys().next() as String
                val globalSearchSubscriberItem =
                    globalSearchSubscriberItemsObj.getJSONObject(outerKey)
                // All five text fields are required; getString throws JSONException when one is
                // absent.
                val firstName = globalSearchSubscriberItem.getString(FIRST_NAME)
                val lastName = globalSearchSubscriberItem.getString(LAST_NAME)
                val company = globalSearchSubscriberItem.getString(COMPANY_NAME)
                val phoneNumber = globalSearchSubscriberItem.getString(PHONE_NUMBER)
                val mailId = globalSearchSubscriberItem.getString(MAIL_ID)
                // The score is read as text and parsed with Integer.parseInt, so a non-integer
                // value throws NumberFormatException and ends the whole parse.
                val engagementScore =
                    Integer.parseInt(globalSearchSubscriberItem.getString(SCORE))
                subscriberList.add(
                    Subscriber(
                        firstName,
                        lastName,
                        mailId,
                        phoneNumber,
                        company,
                        engagementScore
                    )
                )
            }
        }
        return subscriberList
    }
}

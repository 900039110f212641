/*
 * Turns a campaigns response body into Campaign objects and hands them to a GetCampaignsCallBack,
 * or reports NO_SERVER_DATA when the first page is empty. parseSuccess parses the string once and
 * picks one of two readers by campaignListParserType. The plain-list reader hands item parsing to
 * CampaignsUtil, while the related-list reader builds each Campaign field by field here. Both
 * readers set hasMoreRecords by comparing the page size with a range value, then call
 * onCampaignsLoaded with From.NETWORK. The companion holds the JSON key names and the two parser
 * type codes.
 */
package com.zoho.campaigns.campaign.datasource.parser

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignQuickReport
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.ktextensions.returnValueIfNotNull
import com.zoho.campaigns.util.CampaignsUtil
import com.zoho.campaigns.util.DateTimeUtil
import org.json.JSONObject

/**
 * campaignListParserType must be CAMPAIGN_LIST or RELATED_CAMPAIGN_LIST. The constructor's range
 * and fromIndex are used only by the related-list reader, and filterOptions is passed only to
 * CampaignsUtil.parseCampaigns in the plain-list reader.
 */
class GetCampaignsParser(responseString: String, private val campaignListParserType: Int, val range: Int, val fromIndex: Int, callback: CampaignDataContract.GetCampaignsCallBack, val filterOptions : FilterOptions? = null) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        // JSONObject throws JSONException on a body that is not a JSON object, and this method
        // does not catch it.
        val campaignResponseJSON = JSONObject(responseString)
        when (campaignListParserType) {
            CAMPAIGN_LIST -> getCampaignList(campaignResponseJSON)
            RELATED_CAMPAIGN_LIST -> getRelatedCampaignList(campaignResponseJSON)
            else -> {
                // Any type code other than 0 or 1 ends in this exception rather than in a
                // callback.
                throw IllegalArgumentException("parser type not implemented yet")
            }
        }

    }

    private fun getCampaignList(campaignResponseJSON: JSONObject) {
        val campaignsArray = campaignResponseJSON.getJSONArray(RECENT_CAMPAIGNS)
        // These locals shadow the constructor's range and fromIndex, so the plain list pages by
        // the values echoed in the response. A missing "range" or "fromindex" key makes getInt
        // throw JSONException.
        val range = campaignResponseJSON.getInt("range")
        val fromIndex = campaignResponseJSON.getInt("fromindex")
        val recentCampaignsSize = campaignsArray.length()
        // Only an empty first page counts as no data. An empty later page falls through and is
        // delivered as an empty list with hasMoreRecords false.
        if (recentCampaignsSize == 0 && fromIndex == 0) {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            return
        }

        // A full page suggests another may follow: with range 20, a page of 20 items gives true
        // and a page of 15 gives false. If the last page is exactly full, the next request returns
        // an empty non-first page, and that ends paging.
        val hasMoreRecords = (recentCampaignsSize >= range)
        val campaignList = CampaignsUtil.parseCampaigns(campaignsArray, filterOptions)
        (callback as CampaignDataContract.GetCampaignsCallBack).onCampaignsLoaded(campaignList, hasMoreRecords, From.NETWORK)
    }

    /**
     * Reads the "campaign_details" array and follows the same empty-first-page and full-page rules
     * as getCampaignList, but uses the constructor's range and fromIndex.
     */
    private fun getRelatedCampaignList(campaignResponseJSON: JSONObject) {
        val campaignList = ArrayList<Campaign>()
        val campaignsArray = campaignResponseJSON.getJSONArray(CAMPAIGN_DETAILS)
        val campaignListLength = campaignsArray.length()

        if (campaignListLength == 0 && fromIndex == 0) {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            return
        }

        val hasMoreRecords = (campaignListLength >= range)

        for (i in 0 until campaignListLength) {
            val campaignListItem = campaignsArray.getJSONObject(i)
            // optString returns "" and optLong returns 0 for missing keys, so absent fields give
            // empty strings and zero timestamps rather than errors.
            val campaignName = campaignListItem.optString("campaignname")
            var campaignTypeString = campaignListItem.optString("cmp_type")
            if (campaignTypeString == "rss_campaign") {
                campaignTypeString = "rss_campaign"
            }
            val campaignStatusString = campaignListItem.optString("cmp_status")
            val campaignStatus = CampaignStatusMapper.getCampaignStatus(campaignStatusString)
            val campaignKey = campaignListItem.optString(CAMPAIGN_KEY)
            val createdTimeMillis = campaignListItem.optLong(CREATED_TIME_GMT)
            // Each timestamp is split into a pair: first is passed to Campaign as the time and
            // second as the date.
            val timeAndDateFromMillis = DateTimeUtil.getTimeAndDateFromMillis(createdTimeMillis)
            val createdTime = timeAndDateFromMillis.first
            val createdDate = timeAndDateFromMillis.second
            val sentTimeMillis = campaignListItem.optLong(SENT_TIME_GMT)
            val sentTimeAndDateFromMillis = DateTimeUtil.getTimeAndDateFromMillis(sentTimeMillis)
            val sentTime = sentTimeAndDateFromMillis.first
            val sentDate = sentTimeAndDateFromMillis.second
            val modifiedTimeMillis = campaignListItem.optLong(MODIFIED_TIME_GMT)
            val modifiedTimeAndDateFromMillis = DateTimeUtil.getTimeAndDateFromMillis(modifiedTimeMillis)
            val modifiedTime = modifiedTimeAndDateFromMillis.first
            val modifiedDate = modifiedTimeAndDateFromMillis.second
            val updatedTimeMillis = campaignListItem.optLong(UPDATED_TIME_GMT)
            val updatedTimeAndDateFromMillis = DateTimeUtil.getTimeAndDateFromMillis(updatedTimeMillis)
            val updatedTime = updatedTimeAndDateFromMillis.first
            val updatedDate = updatedTimeAndDateFromMillis.second
            val zuid = campaignListItem.optString(ZUID)
            // A missing or empty folder_id places the campaign under "unfiled".
            val folderId = campaignListItem.optString(FOLDER_ID).let { if (it.isEmpty()) "unfiled" else campaignListItem.optString(FOLDER_ID) }
            // Formats the creation millis with the pattern "MMM yyyy", a
            // month-abbreviation-and-year label.
            val monthAndYear = DateTimeUtil.getDateUsingMillis(createdTimeMillis, "MMM yyyy")
            val isHybrid = campaignListItem.optBoolean("is_hybrid", false)
            // The related-campaign response uses the lower-case key, which differs from
            // ADVANCE_TYPE_STRING.
            val advanceTypeString = campaignListItem.optString(ADVANCE_TYPE_STRING_FOR_RELATED_CAMPAIGN).returnValueIfNotNull()

            // A missing percentage defaults to "0.0" before checkAndRemoveDotZeroSuffix runs.
            val deliveredPercent = campaignListItem.optString(DELIVERED_PERCENT, "0.0").checkAndRemoveDotZeroSuffix()
            val openedPercent = campaignListItem.optString(OPEN_PERCENT, "0.0").checkAndRemoveDotZeroSuffix()
            val clickedPercent = campaignListItem.optString(UNIQUE_CLICKED_PERCENT, "0.0").checkAndRemoveDotZeroSuffix()
            val bouncedPercent = campaignListItem.optString(BOUNCED_PERCENT, "0.0").checkAndRemoveDotZeroSuffix()

            // The quick report stays null only when all four processed percentages equal "0". A
            // single nonzero value keeps all four.
            val campaignQuickReport : CampaignQuickReport? = if (deliveredPercent == "0" && openedPercent == "0"
                                                           && clickedPercent == "0" && bouncedPercent == "0")
                                                                    null
                                                            else CampaignQuickReport(deliveredPercent, openedPercent, clickedPercent, bouncedPercent)

            // The !! on createdTime and createdDate throws NullPointerException if DateTimeUtil
            // returned null for either, and that aborts the whole page.
            campaignList.add(Campaign(campaignKey, campaignName, campaignTypeString, campaignStatus, createdTime!!, createdDate!!, zuid, folderId, sentDate, sentTime,
                modifiedDate, modifiedTime, updatedDate, updatedTime, createdTimeMillis, sentTimeMillis, modifiedTimeMillis, updatedTimeMillis, advanceTypeString, campaignQuickReport, monthAndYear, isHybrid))
        }

        (callback as CampaignDataContract.GetCampaignsCallBack).onCampaignsLoaded(campaignList, hasMoreRecords, From.NETWORK)
    }


    /**
     * JSON key names, plus the two values of campaignListParserType that parseSuccess accepts.
     */
    companion object {
        const val ZUID = "zuid"
        const val CAMPAIGN_KEY = "campaign_key"
        const val CAMPAIGN_NAME = "campaign_name"
        const val CAMPAIGN_TYPE = "campaigntype"
        const val ADVANCE_TYPE_STRING = "advanceTypeString" // related campaigns is different
        const val ADVANCE_TYPE_STRING_FOR_RELATED_CAMPAIGN = "advancetypestring"
        const val CAMPAIGN_STATUS = "campaign_status"
        const val CREATED_TIME = "created_time"
        const val CREATED_TIME_GMT = "created_time_gmt"
        const val CREATED_DATE_STRING = "created_date_string"
        const val SENT_TIME = "sent_time"
        const val SENT_TIME_GMT = "sent_time_gmt"
        const val SENT_DATE_STRING = "sent_date_string"
        const val MODIFIED_TIME_GMT = "modified_time_gmt"
        const val UPDATED_TIME_GMT = "updated_time_gmt"
        const val RECENT_CAMPAIGNS = "recent_campaigns"
        const val TOTAL_RECORD_COUNT = "total_record_count"
        /**
         * parseSuccess checks for these type codes, and any other value throws.
         */
        const val CAMPAIGN_LIST = 0
        const val RELATED_CAMPAIGN_LIST = 1
        const val CAMPAIGN_DETAILS = "campaign_details"
        const val FOLDER_ID = "folder_id"
        const val FROM_INDEX = "fromindex"
        const val CAMPAIGN_PREVIEW = "campaign_preview"
        const val DELIVERED_PERCENT = "delivered_percent"
        const val OPEN_PERCENT = "open_percent"
        const val UNIQUE_CLICKED_PERCENT = "unique_clicked_percent"
        const val BOUNCED_PERCENT = "bounce_percent"
    }
}

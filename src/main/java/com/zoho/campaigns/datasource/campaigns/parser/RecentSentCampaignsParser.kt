/*
 * Turns a recent-sent-campaigns response into Campaign objects and delivers them, tagged as coming
 * from the network, to a GetRecentSentCampaignsCallback. parseSuccess walks the
 * recent_sent_campaigns array and builds one Campaign per entry in array order. Each Campaign
 * holds the entry's identity, status, folder, four percentage figures and four GMT timestamps.
 * Percentages are normalized and folded into an optional quick report, and DateTimeUtil splits
 * each timestamp into a formatted time and a date. A missing or empty array is reported as
 * NO_SERVER_DATA instead of as an empty list.
 */
package com.zoho.campaigns.datasource.campaigns.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignQuickReport
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.ktextensions.returnValueIfNotNull
import com.zoho.campaigns.util.DateTimeUtil
import org.json.JSONObject

class RecentSentCampaignsParser(
        responseString: String,
        private val appCallback: AppDataSource.AppCallback
): BaseParser(responseString, appCallback) {

    override fun parseSuccess() {
        val recentSentCampaignsJSONObject = JSONObject(responseString)
        val recentSentCampaignsJSONArray = recentSentCampaignsJSONObject.optJSONArray("recent_sent_campaigns")
        // takeIf drops an empty array, so both a missing and an empty recent_sent_campaigns fall
        // through to the elvis branch and onDataNotAvailable.
        recentSentCampaignsJSONArray?.takeIf { it.length() != 0 }?.let { recentSentCampaignsJSONArray ->
            val recentSentCampaigns = arrayListOf<Campaign>()
            for (item in 0 until recentSentCampaignsJSONArray.length()) {
                val campaignJSONObject = recentSentCampaignsJSONArray.optJSONObject(item)
                val resId = campaignJSONObject.optString("campaign_key")
                val campaignName = campaignJSONObject.optString("campaign_name")
                val campaignType = campaignJSONObject.optString("campaigntype")
                // The advanced type is read from the advanceTypeString key here, unlike the
                // advanced_type key read by the sync parser.
                val abTestType = campaignJSONObject.optString("advanceTypeString").run {
                    returnValueIfNotNull()
                }
                val campaignStatus = CampaignStatusMapper.getCampaignStatus(campaignJSONObject.optString("campaign_status"))
                val campaignPreviewUrl = campaignJSONObject.optString("campaign_preview")
                val campaignPreviewId = campaignJSONObject.optString("zuid")
                // Campaigns with no folder id are grouped under the literal folder "unfiled".
                val folderId = campaignJSONObject.optString("list_folder_id").run {
                    ifEmpty { "unfiled" }
                }
                // Absent percentages default to "0.0" before normalization, so every field reaches
                // the quick-report check as a string.
                val deliveredPercent = campaignJSONObject.optString("delivered_percent", "0.0").run {
                    checkAndRemoveDotZeroSuffix()
                }
                val openPercent = campaignJSONObject.optString("open_percent", "0.0").run {
                    checkAndRemoveDotZeroSuffix()
                }
                val clickedPercent = campaignJSONObject.optString("unique_clicked_percent", "0.0").run {
                    checkAndRemoveDotZeroSuffix()
                }
                val bounceRate = campaignJSONObject.optString("bounce_percent", "0.0").run {
                    checkAndRemoveDotZeroSuffix()
                }
                // A quick report is kept only if at least one normalized percentage differs from
                // "0"; for example, a delivered_percent of 95.5 with the other three keys absent
                // still produces a report holding all four values.
                val campaignQuickReport = if (deliveredPercent != "0" || openPercent != "0" || clickedPercent != "0" || bounceRate != "0") {
                    CampaignQuickReport(
                            deliveredPercent,
                            openPercent,
                            clickedPercent,
                            bounceRate
                    )
                } else null
                // optLong yields 0 for a missing timestamp, and that 0 is still formatted and
                // stored as the millis value. Each Pair from getTimeAndDateFromMillis carries the
                // formatted time first and the date second.
                val createdTime = campaignJSONObject.optLong(CREATED_TIME_GMT)
                val createdTimeStamp = DateTimeUtil.getTimeAndDateFromMillis(createdTime)
                val createdDate = createdTimeStamp.second
                val createdTimeFormatted = createdTimeStamp.first
                val sentTime = campaignJSONObject.optLong(SENT_TIME_GMT)
                val sentTimeStamp = DateTimeUtil.getTimeAndDateFromMillis(sentTime)
                val sentDate = sentTimeStamp.second
                val sentTimeFormatted = sentTimeStamp.first
                val modifiedTime = campaignJSONObject.optLong(MODIFIED_TIME_GMT)
                val modifiedTimeStamp = DateTimeUtil.getTimeAndDateFromMillis(modifiedTime)
                val modifiedDate = modifiedTimeStamp.second
                val modifiedTimeFormatted = modifiedTimeStamp.first
                val updatedTime = campaignJSONObject.optLong(UPDATED_TIME_GMT)
                val updatedTimeStamp = DateTimeUtil.getTimeAndDateFromMillis(updatedTime)
                val updatedDate = updatedTimeStamp.second
                val updatedTimeFormatted = updatedTimeStamp.first
                val isHybridAccount = campaignJSONObject.optBoolean("is_hybrid", false)
                // The first eight arguments are positional and must stay in the Campaign
                // constructor's order. Only the created date and time are made non-null with
                // orEmpty; the other dates and times pass through as returned.
                recentSentCampaigns += Campaign(
                        resId, campaignName, campaignType, campaignStatus, createdDate.orEmpty(), createdTimeFormatted.orEmpty(), campaignPreviewId, folderId,
                        sentTime = sentTimeFormatted, sentTimeInMillis = sentTime, modifiedTimeInMillis = modifiedTime, updatedTimeInMillis = updatedTime,
                        sentDate = sentDate, modifiedDate = modifiedDate, updatedDate = updatedDate, createdTimeInMillis = createdTime,
                        advancedCampaignType = abTestType, campaignQuickReport = campaignQuickReport, isHybrid = isHybridAccount
                )
            }
            (appCallback as CampaignDataContract.GetRecentSentCampaignsCallback).onRecentSentCampaignsLoaded(recentSentCampaigns, From.NETWORK)
        } ?: appCallback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
    }
    /**
     * Keys of the four GMT millisecond timestamps in each campaign entry.
     */
    companion object {
        const val CREATED_TIME_GMT = "created_time_gmt"
        const val SENT_TIME_GMT = "sent_time_gmt"
        const val MODIFIED_TIME_GMT = "modified_time_gmt"
        const val UPDATED_TIME_GMT = "updated_time_gmt"
    }
}

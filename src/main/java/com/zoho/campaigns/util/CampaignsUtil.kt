/*
 * Converts campaign JSON responses into the app's campaign domain models. parseCampaigns maps each
 * element of a list response to a Campaign, one per element and in input order.
 * parseCampaignDetail reads the first entry of "campaign-details" and builds a Campaign plus a
 * CampaignDetail, with A/B variant info for "abtesting" campaigns. It then attaches optional
 * sections, each read from the root object by a private helper that returns null when its key is
 * absent. The object keeps no state, so results depend only on the JSON passed in, plus one string
 * resource read when location lists are compressed.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignActionMapper
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.domain.campaign.model.ABSplitDetail
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignContentType
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignInfo
import com.zoho.campaigns.domain.campaign.model.CampaignQuickReport
import com.zoho.campaigns.domain.campaign.model.CampaignReach
import com.zoho.campaigns.domain.campaign.model.CampaignReport
import com.zoho.campaigns.domain.campaign.model.CouponInfo
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.campaign.model.OpensByTime
import com.zoho.campaigns.domain.campaign.model.ShopifyInfo
import com.zoho.campaigns.domain.campaign.model.ZohoFormZohoMeetingSurveyMonkeyInfo
import com.zoho.campaigns.domain.campaign.model.ZohoSurveyInfo
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.EventbriteInfo
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.RSSInfo
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.SendEmailCriteria
import com.zoho.campaigns.domain.common.model.UserAgent
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.getIntFromOptString
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.ktextensions.returnValueIfNotNull
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty

import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless holder, so the parsers can be called from any caller without setup or ordering between
 * calls.
 */
object CampaignsUtil {

    /**
     * this function parse the JSONArray and returns the list of [Campaign]
     *
     * @param recentCampaigns JSONArray with campaigns
     * @param filterOptions the filterOptions to get the dataLabel for each group in the list, if filter details is null,
     * then the dataLabel for group heading would be null, no matters whether the list is grouped or not
     */
    fun parseCampaigns(recentCampaigns: JSONArray, filterOptions: FilterOptions? = null): List<Campaign> {
        // The result follows the input array's order, and an empty array yields an empty list.
        val list = ArrayList<Campaign>()

        val jsonArrayLength = recentCampaigns.length()
        // getJSONObject throws a JSONException if an element is not an object, which aborts the
        // whole parse rather than skipping that element.
        for (i in 0 until jsonArrayLength) {
            val campaignJson = recentCampaigns.getJSONObject(i)
            val campaignName = campaignJson.optString("campaign_name")
            val campaignType = campaignJson.optString("campaigntype")
            // advanceType may end up null, and Campaign then receives no advanced type.
            val advanceType = campaignJson.optString("advanceTypeString").returnValueIfNotNull()
            val campaignStatus = CampaignStatusMapper.getCampaignStatus(campaignJson.optString("campaign_status"))
            val zuid = campaignJson.optString("zuid")
            val campaignHoldingFolderId = campaignJson.optString("folder_id")
            // optString gives "" for a missing key, so campaigns with no folder id are grouped
            // under the "unfiled" id instead of an empty one.
            val folderId = if (campaignHoldingFolderId.isEmpty()) "unfiled" else campaignJson.optString("folder_id")
            val campaignKey = campaignJson.optString("campaign_key")
            // The "0.0" default covers a missing key, and the result is then passed through the
            // suffix helper like any server value.
            val deliveredPercent = campaignJson.optString("delivered_percent", "0.0").checkAndRemoveDotZeroSuffix()
            val openedPercent = campaignJson.optString("open_percent", "0.0").checkAndRemoveDotZeroSuffix()
            val uniqueClickedPercent = campaignJson.optString("unique_clicked_percent", "0.0").checkAndRemoveDotZeroSuffix()
            val bouncedPercent = campaignJson.optString("bounce_percent", "0.0").checkAndRemoveDotZeroSuffix()

            // The quick report is dropped only when all four normalized strings equal exactly "0",
            // so a row with delivered "98.5" and the rest "0" still gets a report. A value left in
            // any other zero form, such as "0.00", keeps the report too.
            val campaignQuickReport = if (deliveredPercent == "0" && openedPercent == "0" && uniqueClickedPercent == "0" && bouncedPercent == "0") null else
                CampaignQuickReport(deliveredPercent = deliveredPercent, openedPercent = openedPercent, clickedPercent = uniqueClickedPercent, bouncedPercent = bouncedPercent)

            // optLong returns 0 when the key is missing or not numeric, so such a timestamp is
            // still formatted, as epoch zero, rather than skipped.
            val createdTimeGmt = campaignJson.optLong("created_time_gmt")
            val (createdTime, createdGMTDate) = DateTimeUtil.getTimeAndDateFromMillis(createdTimeGmt)

            val sentTimeGmt = campaignJson.optLong("sent_time_gmt")
            val (sentTime, sentGMTDate) = DateTimeUtil.getTimeAndDateFromMillis(sentTimeGmt)

            val modifiedTimeGmt = campaignJson.optLong("modified_time_gmt")
            val (modifiedTime, modifiedGMTDate) = DateTimeUtil.getTimeAndDateFromMillis(modifiedTimeGmt)

            val updatedTimeGmt = campaignJson.optLong("updated_time_gmt")
            val (updatedTime, updatedGMTDate) = DateTimeUtil.getTimeAndDateFromMillis(updatedTimeGmt)

            // The section label exists only when filterOptions is given. Under RECENTLY_CREATED it
            // is the created month, otherwise the modified month, formatted "MMM yyyy". Campaigns
            // in the same month therefore share one header string, whether or not the list is
            // grouped.
            val dataLabel = filterOptions?.let {
                DateTimeUtil.getDateUsingMillis(if(it.sortByType == SortByType.RECENTLY_CREATED) createdTimeGmt else modifiedTimeGmt, "MMM yyyy")
            }

            // A missing "is_hybrid" key is read as not hybrid.
            val isHybrid = campaignJson.optBoolean("is_hybrid", false)

            list.add(Campaign(
                    key = campaignKey,
                    name = campaignName,
                    type = campaignType,
                    campaignStatus = campaignStatus,
                    createdTime = createdTime.orEmpty(),
                    createdDate = createdGMTDate.orEmpty(),
                    zuid = zuid,
                    folderId = folderId,
                    sentDate = sentGMTDate,
                    sentTime = sentTime,
                    modifiedTime = modifiedTime,
                    modifiedDate = modifiedGMTDate,
                    updatedDate = updatedGMTDate,
                    updatedTime = updatedTime,
                    createdTimeInMillis = createdTimeGmt,
                    sentTimeInMillis = sentTimeGmt,
                    modifiedTimeInMillis = modifiedTimeGmt,
                    updatedTimeInMillis = updatedTimeGmt,
                    advancedCampaignType = advanceType,
                    campaignQuickReport = campaignQuickReport,
                    sectionHeaderString = dataLabel,
                    isHybrid = isHybrid
            )
            )
        }
        // Unlike parseCampaignDetail, this path leaves sectionHeaderString null whenever
        // filterOptions is null.
        return list
    }

    /**
     * this function parses the JSONObject and returns the [CampaignDetail]
     */
    fun parseCampaignDetail(rootJSONObject: JSONObject): CampaignDetail {
        // Throws a JSONException if "campaign-details" is missing or empty. Only its first element
        // is used, here and again inside getABSplitDetail.
        val campaignDetailJSON = rootJSONObject.getJSONArray("campaign-details").getJSONObject(0)

        // The status comes from the root object, while every other campaign field comes from the
        // first "campaign-details" entry.
        val campaignStatus = CampaignStatusMapper.getCampaignStatus(rootJSONObject.optString("campaign_status"))
        val campaignType = campaignDetailJSON.optString("campaigntype")
        val advanceType = campaignDetailJSON.optString("advanceTypeString").returnValueIfNotNull()
        // parseBoolean yields true only for the text "true", in any letter case. A missing key,
        // which defaults to "false", or any other text gives false.
        val isAdvance = java.lang.Boolean.parseBoolean(campaignDetailJSON.optString("is_advance", "false"))
        val isToNameConfig = java.lang.Boolean.parseBoolean(campaignDetailJSON.optString("isToNameConfig", "false"))
        val isGAConfig = java.lang.Boolean.parseBoolean(campaignDetailJSON.optString("isGAConfig", "false"))
        val encodeName = campaignDetailJSON.optString("encodeName")
        // The action follows the status: a Draft uses the server's "campaignaction" value, and
        // Reviewed, Scheduled, Paused and InProgress each map to a fixed action. Any other status
        // keeps OTHER, unless the A/B winner check further down changes it.
        var campaignAction = CampaignAction.OTHER
        if (campaignStatus == CampaignStatus.Draft) {
            campaignAction = CampaignActionMapper.getCampaignAction(campaignDetailJSON.optString("campaignaction"))
        } else if (campaignStatus == CampaignStatus.Reviewed) {
            campaignAction = CampaignAction.SEND_OR_SCHEDULE
        } else if (campaignStatus == CampaignStatus.Scheduled) {
            campaignAction = CampaignAction.CANCEL_SCHEDULE
        } else if (campaignStatus == CampaignStatus.Paused) {
            campaignAction = CampaignAction.RESUME
        } else if (campaignStatus == CampaignStatus.InProgress) {
            campaignAction = CampaignAction.PAUSE
        }

        val createdTimeGmt = campaignDetailJSON.optLong("created_time_gmt")
        val (createdTime, createdGMTDate) = DateTimeUtil.getTimeAndDateFromMillis(createdTimeGmt)

        val modifiedTimeGmt = campaignDetailJSON.optLong("modified_time_gmt")
        val (modifiedTime, modifiedGMTDate) = DateTimeUtil.getTimeAndDateFromMillis(modifiedTimeGmt)

        val updatedTimeGmt = campaignDetailJSON.optLong("updated_time_gmt")
        val (updatedTime, updatedGMTDate) = DateTimeUtil.getTimeAndDateFromMillis(updatedTimeGmt)

        // A non-empty "sent_date_string" wins over "sent_date". Both are parsed with the same "dd
        // MMM yyyy, hh:mm a" pattern before being split into time and date like the other
        // timestamps.
        val sentTimeGmt = if (campaignDetailJSON.optString("sent_date_string").isEmpty()) {
            DateTimeUtil.getMillisFromFormattedDateString(campaignDetailJSON.optString("sent_date"), "dd MMM yyyy, hh:mm a")
        } else {
            DateTimeUtil.getMillisFromFormattedDateString(campaignDetailJSON.optString("sent_date_string"), "dd MMM yyyy, hh:mm a")
        }
        val (sentTime, sentGMTDate) = DateTimeUtil.getTimeAndDateFromMillis(sentTimeGmt)
        // Time zones are kept as raw strings and copied onto the detail near the end.
        val sentTimeZone = campaignDetailJSON.optString("sent_time_zone")
        val updatedTimeZone = campaignDetailJSON.optString("updated_time_zone")
        val zuid = campaignDetailJSON.optString("zuid")
        val folderId = campaignDetailJSON.optString("folder_id")

        val isHybrid = campaignDetailJSON.optBoolean("is_hybrid", false)

        // Unlike parseCampaigns, an empty folder id is kept as is here, not replaced by "unfiled".
        val campaignKey = campaignDetailJSON.optString("campaign_key")

        // A_campaign_name is preferred over campaign_name when present
        val campaignName = if (campaignDetailJSON.has("A_campaign_name")) {
            campaignDetailJSON.optString("A_campaign_name")
        } else {
            campaignDetailJSON.optString("campaign_name")
        }

        // This Campaign carries no quick report or section header. Those are only filled by the
        // list parser.
        val campaign = Campaign(
                key = campaignKey,
                name = campaignName,
                type = campaignType,
                campaignStatus = campaignStatus,
                createdTime = createdTime.orEmpty(),
                createdDate = createdGMTDate.orEmpty(),
                zuid = zuid,
                folderId = folderId,
                sentDate = sentGMTDate,
                sentTime = sentTime,
                modifiedTime = modifiedTime,
                modifiedDate = modifiedGMTDate,
                updatedDate = updatedGMTDate,
                updatedTime = updatedTime,
                createdTimeInMillis = createdTimeGmt,
                sentTimeInMillis = sentTimeGmt,
                modifiedTimeInMillis = modifiedTimeGmt,
                updatedTimeInMillis = updatedTimeGmt,
                advancedCampaignType = advanceType,
                isHybrid = isHybrid
        )

        // A/B campaigns read the "A_" and "B_" prefixed keys for both variants. Every other type
        // reads the unprefixed keys into the A slot only and leaves the B detail and B preview
        // unset.
        val campaignDetail = if (campaignType == "abtesting") {
            // The A preview falls back to the plain "campaign_preview" when no A-specific preview
            // is present.
            val previewOfA = if (campaignDetailJSON.has("a_campaign_preview")) {
                campaignDetailJSON.optString("a_campaign_preview")
            } else {
                campaignDetailJSON.optString("campaign_preview")
            }

            CampaignDetail(
                    campaign = campaign,
                    isAdvance = isAdvance,
                    isRecipientsPersonalized = isToNameConfig,
                    isGoogleAnalyticsConfigured = isGAConfig,
                    encodeName = encodeName,
                    aCampaignDetail = CampaignInfo(
                            subject = campaignDetailJSON.optString("A_email_subject"),
                            contentType = getCampaignContentType(campaignDetailJSON, "A_email_type"),
                            senderName = getValidString(campaignDetailJSON.optString("A_sender_name")),
                            fromEmailAddress = getValidString(campaignDetailJSON.optString("A_email_from")),
                            replyTo = getValidString(campaignDetailJSON.optString("A_reply_to"))
                    ),
                    previewOfA = previewOfA).apply {
                // previewOfB is assigned only when its key exists. Otherwise the value
                // CampaignDetail starts with is left in place.
                if (campaignDetailJSON.has("b_campaign_preview")) {
                    previewOfB = campaignDetailJSON.optString("b_campaign_preview")
                }
                // The B sender, from-address and reply-to go through getValidString too, so server
                // placeholders become null instead of being shown.
                bCampaignDetail = CampaignInfo(
                        subject = campaignDetailJSON.optString("B_email_subject"),
                        contentType = getCampaignContentType(campaignDetailJSON, "B_email_type"),
                        senderName = getValidString(campaignDetailJSON.optString("B_sender_name")),
                        fromEmailAddress = getValidString(campaignDetailJSON.optString("B_email_from")),
                        replyTo = getValidString(campaignDetailJSON.optString("B_reply_to")))
            }
        } else {
            CampaignDetail(
                    campaign = campaign,
                    isAdvance = isAdvance,
                    isRecipientsPersonalized = isToNameConfig,
                    isGoogleAnalyticsConfigured = isGAConfig,
                    encodeName = encodeName,
                    aCampaignDetail = CampaignInfo(
                            subject = campaignDetailJSON.optString("email_subject"),
                            contentType = getCampaignContentType(campaignDetailJSON, "email_type"),
                            senderName = getValidString(campaignDetailJSON.optString("sender_name")),
                            fromEmailAddress = getValidString(campaignDetailJSON.optString("email_from")),
                            replyTo = getValidString(campaignDetailJSON.optString("reply_to"))
                    ),
                    previewOfA = campaignDetailJSON.optString("campaign_preview")
            )
        }

        // The date is the trimmed text before the first comma and the time is the trimmed text
        // after the last comma. For a value shaped "DD Mon YYYY, HH:MM AM" this gives "DD Mon
        // YYYY" and "HH:MM AM". The string must contain a comma, because indexOf returns -1
        // otherwise and substring then throws.
        if (campaignDetailJSON.has("schedule_time_string")) {
            val scheduledTimeString = campaignDetailJSON.optString("schedule_time_string")
            val dateString = scheduledTimeString.substring(0, scheduledTimeString.indexOf(","))
            val scheduledDate = dateString.trim()
            val timeString = scheduledTimeString.substring(scheduledTimeString.lastIndexOf(',') + 1)
            val scheduledTime = timeString.trim()
            // optBoolean reads a missing "isTimeWarp" as false.
            val isTimeWarp = campaignDetailJSON.optBoolean("isTimeWarp")
            campaignDetail.apply {
                this.scheduledDate = scheduledDate
                this.scheduledTime = scheduledTime
                this.isTimeWarp = isTimeWarp
                this.scheduledTimeZone = campaignDetailJSON.optString("scheduled_time_zone")
            }
        }

        // The advanced-type label picks which integration section to attach. Two labels share
        // getWebinarInfo, and any label not listed attaches nothing. Each helper returns null when
        // its detail array is missing, so a matching label can still leave the field null.
        if (advanceType != null) {
            when (advanceType) {
                "Survey Monkey" -> {
                    campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo = getSurveyMonkeyInfo(rootJSONObject)
                }
                "Zoho Webinar", "zoho_meeting" -> {
                    campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo = getWebinarInfo(rootJSONObject)
                }
                "Coupon" -> {
                    campaignDetail.couponInfo = getCouponInfo(rootJSONObject)
                }
                "Zoho Forms" -> {
                    campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo = getZohoFormsInfo(rootJSONObject)
                }
                "Zoho Survey" -> {
                    campaignDetail.zohoSurveyInfo = getZohoSurveyInfo(rootJSONObject)
                }
                "Shopify" -> {
                    campaignDetail.shopifyInfo = getShopifyInfo(rootJSONObject)
                }
                "Eventbrite" -> {
                    campaignDetail.eventbriteInfo = getEventbriteInfo(rootJSONObject)
                }
                "rss_campaign" -> {
                    campaignDetail.rssInfo = getRSSInfo(rootJSONObject)
                }
            }
        }

        // RSS info is also attached when the campaign type itself is "rss_campaign", even with no
        // advanced type. If both match, getRSSInfo runs twice on the same JSON and assigns the
        // same content.
        if (campaignType == "rss_campaign") {
            campaignDetail.rssInfo = getRSSInfo(rootJSONObject)
        }

        // These sections are attached for every campaign type. Each one is null when its root key
        // is absent.
        campaignDetail.abSplitDetail = getABSplitDetail(rootJSONObject)
        campaignDetail.campaignReach = getCampaignReach(rootJSONObject)
        campaignDetail.campaignReport = getCampaignReport(rootJSONObject)
        campaignDetail.opensByLocations = getOpensByLocation(rootJSONObject)
        campaignDetail.userAgentStats = getUserAgent(rootJSONObject)
        campaignDetail.opensByTimeList = getOpensByTime(rootJSONObject)

        // This must run after abSplitDetail is assigned. A campaign still in testing whose split
        // already names a winner is offered send or schedule instead of its status-based action.
        if (campaignStatus == CampaignStatus.InTesting && campaignDetail.abSplitDetail?.winner != null) {
            campaignAction = CampaignAction.SEND_OR_SCHEDULE
        }

        campaignDetail.campaignAction = campaignAction
        campaignDetail.sentTimeZone = sentTimeZone
        campaignDetail.updatedTimeZone = updatedTimeZone
        campaignDetail.preHeader = campaignDetailJSON.optString("preheader")

        // a topic is set only when the topic id is present
        val topicName = campaignDetailJSON.optString("topic_name")
        val topicId = campaignDetailJSON.optString("topic_id")


        // optString returns "" for a missing key, so no topic is attached unless a non-empty id is
        // present. The name may still be empty.
        if (topicId.isNotNullOrEmpty()) {
            campaignDetail.topic = Topic(
                    id = topicId,
                    name = topicName
            )
        }

        return campaignDetail
    }

    /**
     * Only the exact text "text" selects TEXT. A missing key, an empty value or any other text
     * falls back to HTML.
     */
    private fun getCampaignContentType(campaignDetailJSON: JSONObject, key: String): CampaignContentType {
        return if (campaignDetailJSON.optString(key) == "text")
            CampaignContentType.TEXT
        else
            CampaignContentType.HTML
    }

    /**
     * Each key of "opensbytime_daystats" is a "dd/MM/yyyy" date and its value is that day's open
     * count. getInt throws if a value is not numeric.
     */
    private fun getOpensByTime(rootJSONObject: JSONObject): ArrayList<OpensByTime>? {
        return if (rootJSONObject.has("opensbytime_daystats")) {
            val list = ArrayList<OpensByTime>()
            val daysStatsJSONObject = rootJSONObject.getJSONObject("opensbytime_daystats")
            val iterator = daysStatsJSONObject.keys()
            while (iterator.hasNext()) {
                val date = iterator.next()
                // The "dd MMM" label has its space replaced with a newline, so day and month
                // render on two lines, for example "DD\nMon".
                val dateInSpecificPattern = DateTimeUtil.getDateInSpecificPattern("dd/MM/yyyy", "dd MMM", date, true)
                DebugUtil.logD(dateInSpecificPattern.replace(" ", "\n"))
                list.add(OpensByTime(dateInSpecificPattern.replace(" ", "\n"), DateTimeUtil.getMillisFromFormattedDateString(date, "dd/MM/yyyy"), daysStatsJSONObject.getInt(date)))
            }
            // JSONObject key order is not guaranteed, so the entries are sorted with the natural
            // ordering OpensByTime defines before being returned.
            list.sort()
            list
        } else {
            null
        }
    }

    /**
     * Reads the first "campaign-details" entry again for the per-variant sent times, so it has the
     * same precondition as parseCampaignDetail.
     */
    private fun getABSplitDetail(rootJSONObject: JSONObject): ABSplitDetail? {
        val abSplitDetailArray = rootJSONObject.optJSONArray("AB-split-details")
        val campaignDetailJSON = rootJSONObject.getJSONArray("campaign-details").getJSONObject(0)

        var abSplitDetail: ABSplitDetail? = null
        if (abSplitDetailArray != null) {
            // Only the first split entry is read, and an empty array makes getJSONObject throw.
            val abSplitDataJSON = abSplitDetailArray.getJSONObject(0)
            val aChildCampaignKey = abSplitDataJSON.optString("a_child_campaignkey")
            val bChildCampaignKey = abSplitDataJSON.optString("b_child_campaignkey")
            val splitCount = abSplitDataJSON.optString("split_percent")
            val aCount = abSplitDataJSON.optString("A_percent")
            val bCount = abSplitDataJSON.optString("B_percent")
            val remainingCount = abSplitDataJSON.optString("remaining_percent")
            val testDuration = abSplitDataJSON.optString("time_test_duration")
            // Only "sender", "sub" and "content" are accepted. Any other value, including a
            // missing key, throws IllegalArgumentException, which escapes from
            // parseCampaignDetail.
            val abTestType = when (abSplitDataJSON.optString("testing_with")) {
                "sender" -> ABTestType.SENDER
                "sub" -> ABTestType.SUBJECT
                "content" -> ABTestType.CONTENT
                else -> throw IllegalArgumentException("unhandled testing type")
            }
            val winnerType = abSplitDataJSON.optString("winner_type")
            // The winner stays null when the key is absent. parseCampaignDetail uses a non-null
            // winner to switch an in-testing campaign to send or schedule.
            val winnerIs = if (abSplitDataJSON.has("winner_is")) abSplitDataJSON.optString("winner_is") else null
            val tiePreference = abSplitDataJSON.optString("tie_preference")
            val testingStatus = abSplitDataJSON.optString("testing_status")

            // The literal text "null" becomes a real null. A missing key gives "" and is kept as
            // an empty string.
            val aSentTimeGMT =  if(campaignDetailJSON.optString("a_sent_time_gmt") == "null") null else campaignDetailJSON.optString("a_sent_time_gmt")
            val bSentTimeGMT = if(campaignDetailJSON.optString("b_sent_time_gmt") == "null") null else campaignDetailJSON.optString("b_sent_time_gmt")

            // optInt falls back to 0 for any missing or non-numeric count, so both variants always
            // carry six numeric counters.
            val aSentCount = abSplitDataJSON.optInt("a_sent_count")
            val aOpenCount = abSplitDataJSON.optInt("a_open_count")
            val aClickCount = abSplitDataJSON.optInt("a_click_count")

            val bSentCount = abSplitDataJSON.optInt("b_sent_count")
            val bOpenCount = abSplitDataJSON.optInt("b_open_count")
            val bClickCount = abSplitDataJSON.optInt("b_click_count")
            abSplitDetail = ABSplitDetail(
                    aChildCampaignKey = aChildCampaignKey,
                    bChildCampaignKey = bChildCampaignKey,
                    splitPercentage = splitCount,
                    aPercentage = aCount,
                    bPercentage = bCount,
                    remainingPercentage = remainingCount,
                    testDuration = testDuration,
                    testingWith = abTestType,
                    winnerType = winnerType,
                    winner = winnerIs,
                    tiePreference = tiePreference,
                    testingStatus = testingStatus,
                    aSentOnTime = aSentTimeGMT,
                    bSentOnTime = bSentTimeGMT,
                    aSentCount = aSentCount,
                    aOpensCount = aOpenCount,
                    aClicksCount = aClickCount,
                    bSentCount = bSentCount,
                    bOpensCount = bOpenCount,
                    bClicksCount = bClickCount
            )
        }
        return abSplitDetail
    }

    /**
     * Only the first element of "campaign-reach" is used. Each channel count is 0 when missing.
     */
    private fun getCampaignReach(rootJSONObject: JSONObject): CampaignReach? {
        val campaignReach = rootJSONObject.optJSONArray("campaign-reach")
        return if (campaignReach != null) {
            val campaignReachData = campaignReach.getJSONObject(0)
            CampaignReach(emails = campaignReachData.optInt("emails"),
                    twitter = campaignReachData.optInt("twitter"),
                    other = campaignReachData.optInt("other"),
                    total = campaignReachData.optInt("total"),
                    facebook = campaignReachData.optInt("facebook"),
                    linkedIn = campaignReachData.optInt("linkedin"))
        } else {
            null
        }
    }

    /**
     * The sent count is passed through raw. Every other count goes through getValidCountValue, so
     * "" or "null" become "0", and every percentage goes through the suffix helper.
     */
    private fun getCampaignReport(rootJSONObject: JSONObject): CampaignReport? {
        val campaignReport = rootJSONObject.optJSONArray("campaign-reports")
        return if (campaignReport != null) {
            val campaignReportData = campaignReport.getJSONObject(0)
            CampaignReport(
                    sent = campaignReportData.optString("emails_sent_count"),
                    delivered = campaignReportData.optString("delivered_count").getValidCountValue(),
                    deliveredPercentage = campaignReportData.optString("delivered_percent").checkAndRemoveDotZeroSuffix(),
                    bounce = campaignReportData.optString("bounces_count").getValidCountValue(),
                    bouncePercentage = campaignReportData.optString("bounce_percent").checkAndRemoveDotZeroSuffix(),
                    unsent = campaignReportData.optString("unsent_count").getValidCountValue(),
                    unsentPercentage = campaignReportData.optString("unsent_percent").checkAndRemoveDotZeroSuffix(),
                    uniqueOpened = campaignReportData.optString("opens_count").getValidCountValue(),
                    uniqueOpenedPercentage = campaignReportData.optString("open_percent").checkAndRemoveDotZeroSuffix(),
                    uniqueClicked = campaignReportData.optString("unique_clicks_count").getValidCountValue(),
                    uniqueClickedPercentage = campaignReportData.optString("unique_clicked_percent").checkAndRemoveDotZeroSuffix(),
                    unopened = campaignReportData.optString("unopened").getValidCountValue(),
                    unopenedPercentage = campaignReportData.optString("unopened_percent").checkAndRemoveDotZeroSuffix(),
                    unSubscribers = campaignReportData.optString("unsub_count").getValidCountValue(),
                    unSubscribersPercentage = campaignReportData.optString("unsubscribe_percent").checkAndRemoveDotZeroSuffix(),
                    complaints = campaignReportData.optString("complaints_count").getValidCountValue(),
                    complaintsPercentage = campaignReportData.optString("complaints_percent").checkAndRemoveDotZeroSuffix(),
                    clicksPerOpenRate = campaignReportData.optString("clicksperopenrate").checkAndRemoveDotZeroSuffix())
        } else {
            null
        }
    }

    /**
     * Each key of "campaign-by-location" is a location name and its value is the open count, with
     * optInt giving 0 for non-numeric values.
     */
    private fun getOpensByLocation(rootJSONObject: JSONObject): ArrayList<OpensByLocation>? {
        val opensByLocation = rootJSONObject.optJSONObject("campaign-by-location")
        return if (opensByLocation != null) {
            val opensByLocations = ArrayList<OpensByLocation>()
            val iterator = opensByLocation.keys()
            while (iterator.hasNext()) {
                val location = iterator.next()
                opensByLocations.add(OpensByLocation(location, opensByLocation.optInt(location)))
            }

            // The list is sorted by count, highest first. The sort is stable, so ties keep the
            // JSON iteration order. For example, counts 3, 9 and 5 end up as 9, 5, 3.
            if (opensByLocations.size > 1) {
                opensByLocations.sortByDescending {
                    it.locationCount
                }
            }
            opensByLocations
        } else {
            null
        }
    }

    /**
     * Both sublists are views over the given list. Adding the "others" entry to items1 therefore
     * inserts it into the caller's list at index 4, and the returned list is a view over its first
     * five entries.
     */
    private fun compressOpenByLocationList(opensByLocationList: MutableList<OpensByLocation>): MutableList<OpensByLocation> {
        var openByLocationList = opensByLocationList
        /**
         * openByLocationList is expected to be sorted in descending order of [OpensByLocation.locationCount]
         * if it has more than 5 items, the first 4 items are kept and the counts of the remaining
         * items are merged into a single "others" entry
         */
        if (openByLocationList.size > 5) {
            val items1 = openByLocationList.subList(0, 4)
            val items2 = openByLocationList.subList(4, openByLocationList.lastIndex + 1)

            var allocationCountForAnother = 0
            /**
             * sum the counts of items2 and add them to items1 as one entry
             */
            val otherString = BaseApplication.baseApplication.applicationContext.getString(R.string.campaigns_detailsview_reach_others)
            // items2 is read completely before items1.add changes the backing list, so the summing
            // loop is never affected by that change.
            for (location in items2) {
                allocationCountForAnother += location.locationCount
            }
            items1.add(OpensByLocation(otherString, allocationCountForAnother))
            openByLocationList = items1
        }
        return openByLocationList
    }

    /**
     * Every category list has a fixed set of entries in a fixed order, keyed by identifier strings
     * such as "mobile_android". Each value is read by name through getIntFromOptString on the
     * category object, which may itself be null.
     */
    private fun getUserAgent(rootJSONObject: JSONObject): UserAgentStats? {
        val userAgentJSONObject = rootJSONObject.optJSONObject("useragentstats")
        var userAgentStats: UserAgentStats? = null
        if (userAgentJSONObject != null) {
            val emailClientJSONObject = userAgentJSONObject.optJSONObject("emailclients_percent")
            val browserJSONObject = userAgentJSONObject.optJSONObject("browsers_percent")
            val tabletJSONObject = userAgentJSONObject.optJSONObject("tablets_percent")
            val mobileJSONObject = userAgentJSONObject.optJSONObject("mobile_percent")
            val computerJSONObject = userAgentJSONObject.optJSONObject("computer_percent")

            val mobileStats = ArrayList<UserAgent>()
            // Add mobile section
            mobileStats.add(UserAgent("mobile_i_os", mobileJSONObject.getIntFromOptString("iOS")))
            mobileStats.add(UserAgent("mobile_blackberry", mobileJSONObject.getIntFromOptString("Blackberry")))
            mobileStats.add(UserAgent("mobile_android", mobileJSONObject.getIntFromOptString("Android")))
            mobileStats.add(UserAgent("mobile_others", mobileJSONObject.getIntFromOptString("Others")))

            val tabletStats = ArrayList<UserAgent>()
            // Add tablet section
            tabletStats.add(UserAgent("tablet_i_os", tabletJSONObject.getIntFromOptString("iOS")))
            tabletStats.add(UserAgent("tablet_blackberry", tabletJSONObject.getIntFromOptString("Blackberry")))
            tabletStats.add(UserAgent("tablet_android", tabletJSONObject.getIntFromOptString("Android")))
            tabletStats.add(UserAgent("tablet_others", tabletJSONObject.getIntFromOptString("Others")))


            // The desktop figures come from "computer_percent" and are exposed as the
            // operating-system list.
            val computerStats = ArrayList<UserAgent>()
            // Add computer section (for desktop)
            computerStats.add(UserAgent("computer_apple", computerJSONObject.getIntFromOptString("Apple")))
            computerStats.add(UserAgent("computer_windows", computerJSONObject.getIntFromOptString("Windows")))
            computerStats.add(UserAgent("computer_linux", computerJSONObject.getIntFromOptString("Linux")))
            computerStats.add(UserAgent("computer_others", computerJSONObject.getIntFromOptString("Others")))


            val emailClientsStats = ArrayList<UserAgent>()
            emailClientsStats.add(UserAgent("email_clients_apple_mail", emailClientJSONObject.getIntFromOptString("Apple Mail")))
            emailClientsStats.add(UserAgent("email_clients_thunderbird", emailClientJSONObject.getIntFromOptString("Thunderbird")))
            emailClientsStats.add(UserAgent("email_clients_lotus_notes", emailClientJSONObject.getIntFromOptString("Lotus Notes")))
            emailClientsStats.add(UserAgent("email_clients_outlook", emailClientJSONObject.getIntFromOptString("Outlook")))
            emailClientsStats.add(UserAgent("email_clients_others", emailClientJSONObject.getIntFromOptString("Others")))


            val browserStats = ArrayList<UserAgent>()
            browserStats.add(UserAgent("browser_chrome", browserJSONObject.getIntFromOptString("Chrome")))
            browserStats.add(UserAgent("browser_safari", browserJSONObject.getIntFromOptString("Safari")))
            browserStats.add(UserAgent("browser_firefox", browserJSONObject.getIntFromOptString("Firefox")))
            browserStats.add(UserAgent("browser_internet_explorer", browserJSONObject.getIntFromOptString("Internet Explorer")))
            browserStats.add(UserAgent("browser_opera", browserJSONObject.getIntFromOptString("Opera")))
            browserStats.add(UserAgent("browser_others", browserJSONObject.getIntFromOptString("Others")))

            // The result is null only when "useragentstats" is absent. If the key is present, all
            // five lists are built even when their category objects are missing.
            userAgentStats = UserAgentStats(
                    mobileUserAgentList = mobileStats,
                    tabletUserAgentList = tabletStats,
                    operatingSystemUserAgentList = computerStats,
                    emailClientUserAgentList = emailClientsStats,
                    browserUserAgentList = browserStats)
        }
        return userAgentStats
    }

    /**
     * getString throws a JSONException when the survey name or URL is missing. The participation
     * counters are read through getIntFromOptString.
     */
    private fun getZohoSurveyInfo(rootJSONObject: JSONObject): ZohoSurveyInfo? {
        val zohoSurveyInfoJSONArray = rootJSONObject.optJSONArray("zohosurvey-details")
        return if (zohoSurveyInfoJSONArray != null) {
            val zohoSurveyInfoJSONObject = zohoSurveyInfoJSONArray.getJSONObject(0)
            ZohoSurveyInfo(name = zohoSurveyInfoJSONObject.getString("survey_name"),
                    preview = zohoSurveyInfoJSONObject.getString("survey_url"),
                    campaignCompletedCount = zohoSurveyInfoJSONObject.getIntFromOptString("email_participators"),
                    campaignStartedCount = zohoSurveyInfoJSONObject.getIntFromOptString("email_contacts"),
                    campaignNotStartedCount = zohoSurveyInfoJSONObject.getIntFromOptString("not_started_contacts"),
                    facebookCompletedCount = zohoSurveyInfoJSONObject.getIntFromOptString("fb_completed"),
                    facebookStartedCount = zohoSurveyInfoJSONObject.getIntFromOptString("fb_started"),
                    twitterCompletedCount = zohoSurveyInfoJSONObject.getIntFromOptString("twitter_completed"),
                    twitterStartedCount = zohoSurveyInfoJSONObject.getIntFromOptString("twitter_started"),
                    linkedInCompletedCount = zohoSurveyInfoJSONObject.getIntFromOptString("linkedin_completed"),
                    linkedInStartedCount = zohoSurveyInfoJSONObject.getIntFromOptString("linkedin_started"),
                    othersCompletedCount = zohoSurveyInfoJSONObject.getIntFromOptString("others_completed"),
                    othersStartedCount = zohoSurveyInfoJSONObject.getIntFromOptString("others_started")
            )
        } else {
            null
        }
    }

    /**
     * The form's name is read from the "from_name" key. Like the URL, it is required, since
     * getString throws when a key is absent.
     */
    private fun getZohoFormsInfo(rootJSONObject: JSONObject): ZohoFormZohoMeetingSurveyMonkeyInfo? {
        val zohoFormInfoJSONArray = rootJSONObject.optJSONArray("form-details")
        return if (zohoFormInfoJSONArray != null) {
            val zohoFormInfoJSONObject = zohoFormInfoJSONArray.getJSONObject(0)
            return ZohoFormZohoMeetingSurveyMonkeyInfo(
                    name = zohoFormInfoJSONObject.getString("from_name"),
                    preview = zohoFormInfoJSONObject.getString("form_url")
            )
        } else {
            null
        }
    }

    /**
     * The webinar name and URL are both required, because getString throws a JSONException when
     * either is missing.
     */
    private fun getWebinarInfo(rootJSONObject: JSONObject): ZohoFormZohoMeetingSurveyMonkeyInfo? {
        val webinarInfoJSONArray = rootJSONObject.optJSONArray("webinar-details")
        return if (webinarInfoJSONArray != null) {
            val webinarInfoJSONObject = webinarInfoJSONArray.getJSONObject(0)
            return ZohoFormZohoMeetingSurveyMonkeyInfo(
                    name = webinarInfoJSONObject.getString("webinar_name"),
                    preview = webinarInfoJSONObject.getString("webinar_url")
            )
        } else {
            null
        }
    }

    /**
     * Same shape as the form and webinar helpers, so all three fill the shared
     * ZohoFormZohoMeetingSurveyMonkeyInfo type with a name and a preview URL.
     */
    private fun getSurveyMonkeyInfo(rootJSONObject: JSONObject): ZohoFormZohoMeetingSurveyMonkeyInfo? {
        val surveyMonkeyInfoJSONArray = rootJSONObject.optJSONArray("surveymonkey-details")
        return if (surveyMonkeyInfoJSONArray != null) {
            val surveyMonkeyInfoJSONObject = surveyMonkeyInfoJSONArray.getJSONObject(0)
            return ZohoFormZohoMeetingSurveyMonkeyInfo(
                    name = surveyMonkeyInfoJSONObject.getString("survey_name"),
                    preview = surveyMonkeyInfoJSONObject.getString("survey_url")
            )
        } else {
            null
        }
    }

    /**
     * The prefix is required because getString throws when it is missing. The date format and
     * validity fall back to "" through optString.
     */
    private fun getCouponInfo(rootJSONObject: JSONObject): CouponInfo? {
        val couponInfoJSONArray = rootJSONObject.optJSONArray("coupon-details")
        return if (couponInfoJSONArray != null) {
            val couponInfoJSONObject = couponInfoJSONArray.getJSONObject(0)
            return CouponInfo(
                    couponPrefix = couponInfoJSONObject.getString("couponPrefix"),
                    usedCount = couponInfoJSONObject.getIntFromOptString("used_count"),
                    unUsedCount = couponInfoJSONObject.getIntFromOptString("unused_count"),
                    couponDateFormat = couponInfoJSONObject.optString("couponDateFormat"),
                    expiry = couponInfoJSONObject.optString("couponValidity")
            )
        } else {
            null
        }
    }

    /**
     * Totals stay as strings and default to "0" when their keys are missing.
     */
    private fun getShopifyInfo(rootJSONObject: JSONObject): ShopifyInfo? {
        val shopifyInfoJSONArray = rootJSONObject.optJSONArray("shopify-details")
        return if (shopifyInfoJSONArray != null) {
            val shopifyInfoJSONObject = shopifyInfoJSONArray.getJSONObject(0)
            return ShopifyInfo(
                    totalSales = shopifyInfoJSONObject.optString("totalSales", "0"),
                    totalOrders = shopifyInfoJSONObject.optString("totalOrders", "0"),
                    totalQuantity = shopifyInfoJSONObject.optString("totalQuantity", "0"))
        } else {
            null
        }
    }

    /**
     * Start and end are parsed with the same "dd MMM yyyy, hh:mm a" pattern used for the
     * campaign's sent date. The text fields default to "".
     */
    private fun getEventbriteInfo(rootJSONObject: JSONObject): EventbriteInfo? {
        val shopifyInfoJSONArray = rootJSONObject.optJSONArray("event-details")
        return if (shopifyInfoJSONArray != null) {
            val shopifyInfoJSONObject = shopifyInfoJSONArray.getJSONObject(0)
            return EventbriteInfo(
                    title = shopifyInfoJSONObject.optString("event_name"),
                    url = shopifyInfoJSONObject.optString("event_url"),
                    description = shopifyInfoJSONObject.optString("event_desc"),
                    venue = shopifyInfoJSONObject.optString("event_venue"),
                    fromDateMillis = DateTimeUtil.getMillisFromFormattedDateString(shopifyInfoJSONObject.optString("event_date_start"), "dd MMM yyyy, hh:mm a"),
                    toDateMillis = DateTimeUtil.getMillisFromFormattedDateString(shopifyInfoJSONObject.optString("event_date_end"), "dd MMM yyyy, hh:mm a"))
        } else {
            null
        }
    }

    private fun getRSSInfo(rootJSONObject: JSONObject): RSSInfo? {
        val rssInfoJSONArray = rootJSONObject.optJSONArray("rss-details")
        return if (rssInfoJSONArray != null) {
            val rssInfoJSONObject = rssInfoJSONArray.getJSONObject(0)
            // "send_email" holds JSON as a string, so it is parsed a second time. The JSONObject
            // constructor throws when the text is not valid JSON, including the "" that a missing
            // key gives.
            val sendEmailCriteriaJSONObject = JSONObject(rssInfoJSONObject.optString("send_email"))

            val sendingTimeZone = sendEmailCriteriaJSONObject.optString("sendingTimeZone")
            val rssBasis = sendEmailCriteriaJSONObject.optString("rssBasis")
            val rssTime = sendEmailCriteriaJSONObject.optString("rssTime")
            // The interval key depends on rssBasis: "days" reads everyNDays, "weeks" reads
            // everyNWeeks, and any other basis, including an empty one, reads everyNMonths. A
            // missing key gives 0.
            val everyN = if (rssBasis == "days") {
                sendEmailCriteriaJSONObject.optInt("everyNDays")
            } else if (rssBasis == "weeks") {
                sendEmailCriteriaJSONObject.optInt("everyNWeeks")
            } else {
                sendEmailCriteriaJSONObject.optInt("everyNMonths")
            }
            val rssDay = sendEmailCriteriaJSONObject.optString("rssDays")
            val isAdvanced = sendEmailCriteriaJSONObject.optBoolean("isAdvanced")
            val rssWhen = sendEmailCriteriaJSONObject.optString("rssWhen")
            val rssDate = sendEmailCriteriaJSONObject.optString("rssDate")

            return RSSInfo(
                    feedUrl = rssInfoJSONObject.optString("rss_feed_url"),
                    sendEmailCriteria = SendEmailCriteria(
                            timeZone = sendingTimeZone,
                            rssBasis = rssBasis,
                            rssTime = rssTime,
                            everyN = everyN,
                            rssDays = rssDay,
                            isAdvanced = isAdvanced,
                            rssWhen = rssWhen,
                            rssDate = rssDate
                    )
            )
        } else {
            null
        }
    }

    /**
     * Maps "" and the text "null" to "0" and returns any other value unchanged, so "12" stays
     * "12".
     */
    private fun String.getValidCountValue(): String {
        if (this.isEmpty() || this == "null") {
            return "0"
        }
        return this
    }

    /**
     * Returns null for the marker "##EMPTY##" and for "null" in any letter case, such as "NULL".
     * Any other value, including "", is returned as given.
     */
    private fun getValidString(mString: String?) = if (mString == "##EMPTY##" || mString?.lowercase(Locale.ROOT) == "null") null else mString
}

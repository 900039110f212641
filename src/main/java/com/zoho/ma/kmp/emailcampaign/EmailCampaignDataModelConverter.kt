/*
 * Turns the email campaign network response models into the app's data models. Each response type
 * has its own public entry point, and several public methods share private helpers. The reports
 * entry point `get` passes one reports response to every helper. The open, click and reply helpers
 * build totals by adding split counts, then divide them by the delivered or sent count through
 * `calculatePercentage`. Most other conversions copy fields one for one, with a chosen order where
 * the response has two sources: a decoded campaign report for list counts, a Unicode preheader
 * over the plain one, and a response-level sent total over the analytics one. The class holds no
 * state, so its methods can be called in any order.
 */
package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.common.StatsOverTimeData
import com.zoho.ma.kmp.common.calculatePercentage
import com.zoho.ma.kmp.emailcampaign.datamodel.BotFilterDetails
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignListDetail
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.kmp.emailcampaign.datamodel.EcommerceStoreDetail
import com.zoho.ma.kmp.emailcampaign.datamodel.EcommerceStores
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailAnalyticsReports
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaign
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignAllReports
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignClickStats
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignCountryReport
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignDomainReport
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignList
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignOpenStats
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignReportStat
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignStatsOverTimeReport
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignVariationReport
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignVariationReportStats
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignWinnerDetails
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailDeliveryReport
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailDetail
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailEngagementReport
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailReplyStats
import com.zoho.ma.kmp.emailcampaign.datamodel.MapToTopicData
import com.zoho.ma.kmp.emailcampaign.datamodel.ModuleConfig
import com.zoho.ma.kmp.emailcampaign.datamodel.RSSSchedulerData
import com.zoho.ma.kmp.emailcampaign.datamodel.RecipientDetail
import com.zoho.ma.kmp.emailcampaign.datamodel.RecipientModel
import com.zoho.ma.kmp.emailcampaign.datamodel.RssDetail
import com.zoho.ma.kmp.emailcampaign.datamodel.TimeZoneData
import com.zoho.ma.kmp.emailcampaign.datamodel.UserAgentsReport
import com.zoho.ma.kmp.emailcampaign.datamodel.ValidationItem
import com.zoho.ma.kmp.emailcampaign.datamodel.ValidationValue
import com.zoho.ma.kmp.emailcampaign.responsemodel.BotFilterDetailsResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.CmpReportStats
import com.zoho.ma.kmp.emailcampaign.responsemodel.EcommerceStoresResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailAnalyticsReportsResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignCountryReportResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignDetailData
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignDetailResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignDomainReportResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignListResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignReportStatResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignReportsResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignStatsOverTimeReportResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignVariationReportReponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignWinnerDetailsResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailDeliveryReportResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailEngagementReportResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.MapToTopicResponseData
import com.zoho.ma.kmp.emailcampaign.responsemodel.RSSDetailResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.UserAgentsReportResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.ValidateCampaignResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.ValidationItemResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.ValidationResults
import com.zoho.ma.kmp.ktextensions.getJsonObjectOrNull

import kotlin.math.roundToInt

/**
 * The class has no fields. Every method builds new objects only from its arguments, so results
 * never depend on earlier calls.
 */
class EmailCampaignDataModelConverter {

    /**
     * Both variants are converted the same way: their report stats go through
     * convertReportVariation and their sent percentage and count are copied. The winner fields and
     * abStatus pass through unchanged.
     */
    private fun convertABTestVariation(reponse: EmailCampaignVariationReportReponse): EmailCampaignVariationReport {
        return EmailCampaignVariationReport(
            winnerVariantBasedOn = reponse.winnerVariantBasedOn,
            winnerVariant = reponse.winnerVariant,
            variationA = EmailCampaignVariationReportStats(
                convertReportVariation(reponse.variationA.reportStats),
                reponse.variationA.sentPercentage,
                reponse.variationA.sentCount
            ),
            variationB = EmailCampaignVariationReportStats(
                convertReportVariation(reponse.variationB.reportStats),
                reponse.variationB.sentPercentage,
                reponse.variationB.sentCount
            ),
            winnerVariantDisplayName = reponse.winnerVariantDisplayName,
            abStatus = reponse.abStatus
        )
    }

    /**
     * Keeps list order and size. Each entry copies the country name, code and open count, passed
     * by position in that order.
     */
    private fun convertCountryReports(list: List<EmailCampaignCountryReportResponse>): List<EmailCampaignCountryReport> {
        return list.map {
            EmailCampaignCountryReport(it.country, it.countryCode, it.openCount)
        }
    }

    /**
     * Normalises per-status rows so each output row has one pair of bot-including and
     * bot-excluding count and percentage fields, whose source depends on the status. A null list
     * yields an empty list, not null.
     */
    private fun convertReportVariation(
        list: List<EmailCampaignReportStatResponse>?
    ): List<EmailCampaignReportStat> {
        return list?.map {
            // All four stay null unless a status branch below sets them. Rows with any other
            // status, or with different letter casing, carry only the base status values.
            var includingBotClicksCount: Int? = null
            var excludingBotClicksCount: Int? = null
            var includingBotClicksPercentage: Double? = null
            var excludingBotClicksPercentage: Double? = null

            // Matching is on exact strings. For example, a row with status "opened" takes its
            // counts from the opens fields, so for that row these click-named locals hold open
            // numbers.
            when (it.status) {
                "clicked" -> {
                    includingBotClicksCount = it.includingBotClicksCount
                    excludingBotClicksCount = it.excludingBotClicksCount
                    includingBotClicksPercentage = it.includingBotClicksPercentage
                    excludingBotClicksPercentage = it.excludingBotClicksPercentage
                }

                // click-to-open rate only carries percentages
                "ctor" -> {
                    includingBotClicksPercentage = it.includingBotCtorPercentage
                    excludingBotClicksPercentage = it.excludingBotCtorPercentage
                }

                "opened" -> {
                    includingBotClicksCount = it.includingBotOpensCount
                    excludingBotClicksCount = it.excludingBotOpensCount
                    includingBotClicksPercentage = it.includingBotOpensPercentage
                    excludingBotClicksPercentage = it.excludingBotOpensPercentage
                }
            }
            EmailCampaignReportStat(
                status = it.status,
                statusDisplayName = it.statusDisplayName,
                statusCount = it.statusCount,
                statusPercentage = it.statusPercentage.toDouble(),
                includingBotCount = includingBotClicksCount,
                excludingBotCount = excludingBotClicksCount,
                includingBotPercentage = includingBotClicksPercentage,
                // (no field for this in EmailCampaignReportStat) includingBotsDayPercentage = includingBotClicksPercentage,
                excludingBotPercentage = excludingBotClicksPercentage
            )
        } ?: listOf()
    }


    /**
     * Only the first element of the list is read, so an empty list throws
     * IndexOutOfBoundsException and callers must pass at least one entry.
     */
    private fun convertStatsOverTime(list: List<EmailCampaignStatsOverTimeReportResponse>): EmailCampaignStatsOverTimeReport {
        val response = list[0]
        // Each inner pair is positional: index 0 is the date and index 1 the count, so a pair like
        // [d, 5] becomes date d with count 5. Elements past index 1 are ignored, and a pair with
        // fewer than two elements throws.
        return EmailCampaignStatsOverTimeReport(
            clicks = response.clicks.map { clickPair ->
                StatsOverTimeData(
                    date = clickPair[0],
                    count = clickPair[1],
                )
            },
            opens = response.opens.map { openPair ->
                StatsOverTimeData(
                    date = openPair[0],
                    count = openPair[1],
                )
            },
        )
    }

    /**
     * Renames desc to description and maps each value entry to a ValidationValue, keeping the
     * order of the values.
     */
    private fun convertValidationItem(it: ValidationItemResponse): ValidationItem =
        ValidationItem(
            id = it.id,
            type = it.type,
            description = it.desc,
            values = it.values.map { value ->
                ValidationValue(id = value.id, displayName = value.displayName)
            }
        )


    /**
     * Every click percentage uses the analytics delivered count as its denominator and is rounded
     * with roundToInt, which rounds to the nearest integer with halves going up; for example, 12.5
     * becomes 13.
     */
    private fun getClicksStat(response: EmailCampaignReportsResponse): EmailCampaignClickStats {
        val clickStats = response.allReports.clickStats
        val deliveredCount = response.allReports.emailAnalyticsReports.deliveredCount
        val uniqueClicks = clickStats.uniqueClicks
        val uniqueClickPercentage =
            calculatePercentage(value = uniqueClicks, total = deliveredCount.toDouble()).roundToInt()
        // The bot-including count adds bot clicks to unique clicks: 40 unique and 10 bot clicks
        // give totalClicks 50.
        val totalClicks: Int = clickStats.botClicks + uniqueClicks
        val totalClicksPercentage =
            calculatePercentage(value = totalClicks, total = deliveredCount.toDouble()).roundToInt()
        // Each percentage is rounded on its own, so the rounded bot and unique percentages need
        // not add up exactly to the rounded total.
        val botClicksPercentage =
            calculatePercentage(value = clickStats.botClicks, total = deliveredCount.toDouble()).roundToInt()
        // This repeats the uniqueClickPercentage calculation, so clicksPercentage and
        // uniqueCLicksPercentage always hold the same value, just as clicksCount equals
        // uniqueClicks.
        val actualUniqueClicksPercentage =
            calculatePercentage(value = clickStats.uniqueClicks, total = deliveredCount.toDouble()).roundToInt()
        return EmailCampaignClickStats(
            uniqueClicks = uniqueClicks,
            includingBotClicksCount = totalClicks,
            uniqueCLicksPercentage = uniqueClickPercentage,
            includingBotClicksPercentage = totalClicksPercentage,
            clicksCount = clickStats.uniqueClicks,
            clicksPercentage = actualUniqueClicksPercentage,
            botClicks = clickStats.botClicks,
            botClicksPercentage = botClicksPercentage,
            totalMultipleClicks = clickStats.totalMultipleClicks,
        )
    }

    /**
     * Open counts are built in layers, all measured against the delivered count: unique opens,
     * then Apple MPP opens, then bot opens.
     */
    private fun getOpensStat(response: EmailCampaignReportsResponse): EmailCampaignOpenStats {
        val openStats = response.allReports.openStats
        val deliveredCount = response.allReports.emailAnalyticsReports.deliveredCount
        val uniqueOpens = openStats.uniqueOpens
        // Apple MPP opens are added into opensCount together with unique opens, while uniqueOpens
        // keeps the bare figure separately.
        val totalOpens: Int = (openStats.appleMppOpens + uniqueOpens)
        val totalOpensPercentage =
            calculatePercentage(value = totalOpens, total = deliveredCount.toDouble()).roundToInt()
        // Adds bot opens on top of totalOpens. With 100 unique, 20 Apple MPP and 5 bot opens this
        // gives 125, which goes to includingBotOpensCount, while opensCount gets 120.
        val actualUniqueOpens: Int = openStats.botOpens + totalOpens
        val actualUniqueOpensPercentage =
            calculatePercentage(value = actualUniqueOpens, total = deliveredCount.toDouble()).roundToInt()
        // The bot, unique and Apple MPP percentages are each rounded separately, so their sum may
        // differ by a point from the rounded totals.
        val botOpensPercentage =
            calculatePercentage(value = openStats.botOpens, total = deliveredCount.toDouble()).roundToInt()
        val uniqueOpensPercentage =
            calculatePercentage(value = openStats.uniqueOpens, total = deliveredCount.toDouble()).roundToInt()
        val appleMppOpensPercentage =
            calculatePercentage(value = openStats.appleMppOpens, total = deliveredCount.toDouble()).roundToInt()
        return EmailCampaignOpenStats(
            opensCount = totalOpens,
            includingBotOpensCount = actualUniqueOpens,
            opensPercentage = totalOpensPercentage,
            includingBotOpensPercentage = actualUniqueOpensPercentage,
            botOpens = openStats.botOpens,
            botOpensPercentage = botOpensPercentage,
            appleMPPOpens = openStats.appleMppOpens,
            appleMPPOpensPercentage = appleMppOpensPercentage,
            uniqueOpens = openStats.uniqueOpens,
            uniqueOpensPercentage = uniqueOpensPercentage,
            totalMultipleOpens = openStats.totalMultipleOpens
        )
    }

    /**
     * Unlike the open and click helpers, reply percentages divide by the sent count, not the
     * delivered count. For example, 8 unique and 2 auto replies give replyCount 10, and each
     * percentage is then taken against sentCount.
     */
    private fun getRepliesStat(response: EmailCampaignReportsResponse): EmailReplyStats {
        val replyStats = response.allReports.replyStats
        val uniqueReplies = replyStats.uniqueReplies
        val totalReplies = (replyStats.autoReplies + uniqueReplies)
        val sentCount = response.allReports.emailAnalyticsReports.sentCount
        val totalRepliesPercentage =
            calculatePercentage(value = totalReplies, total = sentCount.toDouble()).roundToInt()
        val uniqueRepliesPercentage =
            calculatePercentage(value = replyStats.uniqueReplies, total = sentCount.toDouble()).roundToInt()
        val autoRepliesPercentage =
            calculatePercentage(value = replyStats.autoReplies, total = sentCount.toDouble()).roundToInt()
        return EmailReplyStats(
            replyCount = totalReplies,
            replyPercentage = totalRepliesPercentage,
            uniqueReplies = replyStats.uniqueReplies,
            uniqueRepliesPercentage = uniqueRepliesPercentage,
            autoReplies = replyStats.autoReplies,
            autoRepliesPercentage = autoRepliesPercentage
        )
    }

    /**
     * The result is true only when every one of these checks passes. It is false if any single
     * check fails. Blank strings count the same as null. The sender name check passes only when
     * both name and tag are non-blank, and the same holds for sender email and its tag. This reads
     * `subject`, while the detail model exposes `subjectUnicode`.
     */
    private fun isEmailQualifiedForSending(data: EmailCampaignDetailData): Boolean {
        // Boolean `.and` does not short-circuit, so a name and its tag (and an email and its tag)
        // are both evaluated before being combined. The surrounding `&&` chain stops at the first
        // line that fails.
        return data.campaignThumbnailPublicUrl.isNullOrBlank().not()
                && data.recipient.recipientType.isNullOrBlank().not()
                && data.subject.isNullOrBlank().not()
                && data.senderName.isNullOrBlank().not().and(data.senderNameTag.isNullOrBlank().not())
                && data.senderEmail.isNullOrBlank().not().and(data.senderEmailTag.isNullOrBlank().not())
                && data.replyTo.isNullOrBlank().not()
    }

    /**
     * Maps each campaign in list order into a CampaignListDetail. Only the open and click counts
     * are derived; every other field is copied.
     */
    fun convert(emailCampaignListResponse: EmailCampaignListResponse): EmailCampaignList {
        val list = emailCampaignListResponse.campaigns.map {
            // Decoding runs for every campaign that has a campaignReport value, even when both
            // direct counts are present. A null campaignReport skips the call through the safe
            // call.
            val campaignReportDecoded =
                it.campaignReport?.getJsonObjectOrNull(CmpReportStats.serializer())
            // counts fall back to the decoded campaign report, then to zero
            val opensCount = it.opensCount ?: campaignReportDecoded?.opensCount?.toLong() ?: 0L
            val clicksCount = it.clicksCount ?: campaignReportDecoded?.clicksCount?.toLong() ?: 0L

            CampaignListDetail(
                advanceType = it.advanceType,
                contentId = it.contentId,
                opensCount = opensCount,
                campaignThumbnailUrl = it.campaignThumbnailUrl,
                campaignType = it.campaignType,
                clicksCount = clicksCount,
                timezoneShort = it.timezoneShort,
                createdBy = it.createdBy,
                zuid = it.zuid,
                createdTimeMs = it.createdTimeMs,
                updatedTimeMs = it.updatedTimeMs,
                name = it.name,
                chainInfo = it.chainInfo,
                childType = it.childType,
                id = it.id,
                createdDate = it.createdDate,
                updatedDate = it.updatedDate,
                status = it.status,
            )
        }

        // Wraps the mapped campaigns together with totalCount, limit, page and fromIndex, all
        // copied unchanged from the response.
        return EmailCampaignList(
            campaigns = list,
            totalCount = emailCampaignListResponse.totalCount,
            limit = emailCampaignListResponse.limit,
            page = emailCampaignListResponse.page,
            fromIndex = emailCampaignListResponse.fromIndex
        )
    }

    /**
     * Copies the bot filter flag and rebuilds the module config from its programs and segments,
     * passed on as given.
     */
    fun convertBotFilterDetails(botFilterDetailsResponse: BotFilterDetailsResponse): BotFilterDetails {
        return BotFilterDetails(
            hasEnabledBotFilter = botFilterDetailsResponse.hasEnabledBotFilter,
            moduleConfig = ModuleConfig(
                programs = botFilterDetailsResponse.moduleConfig.programs,
                segments = botFilterDetailsResponse.moduleConfig.segments
            )
        )
    }

    /**
     * Gathers errors and alerts from three sources in this order: the top-level results, then
     * variant a, then variant b. Missing variants or results are skipped, and duplicates across
     * sources are kept.
     */
    fun convertCampaignValidation(response: ValidateCampaignResponse): CampaignValidation {
        val validationResults = arrayListOf<ValidationResults?>(
            response.validationResults, response.a?.validationResults, response.b?.validationResults
        )
        // Errors are appended in source order. For example, one top-level error and two variant-a
        // errors yield three items, with the top-level one first.
        val errors = mutableListOf<ValidationItemResponse>()

        validationResults.forEach {
            if (it != null) errors.addAll(it.errors)
        }
        val errorItems = errors.map {
            convertValidationItem(it)
        }.toList()

        // Alerts are collected in a second pass over the same three-entry list, so they follow the
        // same source order as the errors.
        val alerts = mutableListOf<ValidationItemResponse>()

        validationResults.forEach {
            if (it != null) alerts.addAll(it.alerts)
        }
        val alertItems = alerts.map {
            convertValidationItem(it)
        }.toList()

        return CampaignValidation(
            errors = errorItems,
            alerts = alertItems
        )
    }

    /**
     * One-to-one copy in list order. The percentage is passed through as received, not recomputed.
     */
    fun convertDeliveryReports(emailDeliveryReportResponse: List<EmailDeliveryReportResponse>): List<EmailDeliveryReport> {
        return emailDeliveryReportResponse.map {
            EmailDeliveryReport(
                displayName = it.displayName,
                percentage = it.percentage,
                name = it.name,
                count = it.count
            )
        }
    }

    /**
     * Copies each domain row. Counts and percentages come straight from the response and are not
     * checked against each other.
     */
    fun convertDomainReports(domainReportResponse: List<EmailCampaignDomainReportResponse>): List<EmailCampaignDomainReport> {
        return domainReportResponse.map {
            EmailCampaignDomainReport(
                domainName = it.domainName,
                clickedCount = it.clickedCount,
                deliveredCount = it.deliveredCount,
                bouncedPercentage = it.bouncedPercentage,
                clickedPercentage = it.clickedPercentage,
                openedCount = it.openedCount,
                unsubscribedCount = it.unsubscribedCount,
                openedPercentage = it.openedPercentage,
                unsubscribedPercentage = it.unsubscribedPercentage,
                sentCount = it.sentCount,
                deliveredPercentage = it.deliveredPercentage,
                bouncedCount = it.bouncedCount
            )
        }
    }

    /**
     * Derives the click-to-open rate from the clicked count over the opened count instead of
     * reading it from the response; every other field is copied. For example, 30 clicked and 120
     * opened call calculatePercentage(30.0, 120.0).
     */
    fun convertEmailAnalytics(emailAnalyticsReportsResponse: EmailAnalyticsReportsResponse): EmailAnalyticsReports {
        val totalClickThroughRate = calculatePercentage(
            emailAnalyticsReportsResponse.clickedCount.toDouble(),
            emailAnalyticsReportsResponse.openedCount.toDouble()
        )
        return EmailAnalyticsReports(
            clickedCount = emailAnalyticsReportsResponse.clickedCount,
            unsubscribedCount = emailAnalyticsReportsResponse.unsubscribedCount,
            deliveredCountPercentage = emailAnalyticsReportsResponse.deliveredCountPercentage,
            openedCountPercentage = emailAnalyticsReportsResponse.openedCountPercentage,
            openedCount = emailAnalyticsReportsResponse.openedCount,
            clickedCountPercentage = emailAnalyticsReportsResponse.clickedCountPercentage,
            bouncedCountPercentage = emailAnalyticsReportsResponse.bouncedCountPercentage,
            bouncedCount = emailAnalyticsReportsResponse.bouncedCount,
            spamReportsCountPercentage = emailAnalyticsReportsResponse.spamReportsCountPercentage,
            deliveredCount = emailAnalyticsReportsResponse.deliveredCount,
            unsubscribedCountPercentage = emailAnalyticsReportsResponse.unsubscribedCountPercentage,
            spamReportsCount = emailAnalyticsReportsResponse.spamReportsCount,
            sentCount = emailAnalyticsReportsResponse.sentCount,
            ctorPercentage = totalClickThroughRate
        )
    }

    /**
     * Builds the detail model from campaignDetail: a summary EmailCampaign, a recipient list
     * chosen by recipient type, the sending-readiness flag, and the remaining fields copied
     * across.
     */
    fun convertEmailCampaignDetail(response: EmailCampaignDetailResponse): EmailDetail {
        val campaignDetail = response.campaignDetail
        // Opens, clicks and creator are not read from the detail data here. Only the id, name,
        // types, dates and status come from it.
        val campaign = EmailCampaign(
            id = campaignDetail.id,
            name = campaignDetail.name,
            advanceType = campaignDetail.advanceType,
            opensCount = "",
            campaignType = campaignDetail.campaignType,
            clicksCount = "",
            createdBY = "",
            createdDateIso = campaignDetail.createdDate,
            updatedDateIso = campaignDetail.updatedDate,
            status = campaignDetail.status,
        )

        // The recipient type picks which info array to read. For example, "tags" reads
        // tagInfoArray and is the only branch that also sets a colour. An unknown type and a null
        // array both end as an empty list.
        val recipientDetailList = when (campaignDetail.recipient.recipientType) {
            "lists" -> {
                campaignDetail.recipient.listInfoArray?.map {
                    RecipientDetail(recipientId = it.listId, recipientName = it.listName)
                }
            }

            "tags" -> {
                campaignDetail.recipient.tagInfoArray?.map {
                    RecipientDetail(recipientId = it.tagId, recipientName = it.tagName, color = it.tagColor)
                }
            }

            "custom" -> {
                campaignDetail.recipient.customSegInfoArray?.map {
                    RecipientDetail(recipientId = it.customSegmentId, recipientName = it.customSegmentName)
                }
            }

            "segments" -> {
                campaignDetail.recipient.segmentInfoArray?.map {
                    RecipientDetail(recipientId = it.segmentId, recipientName = it.segmentName)
                }
            }

            else -> {
                null
            }
        } ?: emptyList()


        // recipientType is passed on as received, even when it matched no branch above and the
        // list is empty.
        val recipientModel = RecipientModel(
            recipientType = campaignDetail.recipient.recipientType,
            recipientDetail = recipientDetailList
        )

        // Qualification is computed from the raw response data before any fields are renamed.
        val isEmailQualified = isEmailQualifiedForSending(campaignDetail)
        // Uses the Unicode preheader and falls back to the plain one only when it is null. A blank
        // Unicode value is still used.
        val preheader = campaignDetail.preheaderUnicode ?: campaignDetail.preheader
        // The subject comes from subjectUnicode with no fallback to the plain subject, unlike the
        // preheader.
        return EmailDetail(
            campaign = campaign,
            subject = campaignDetail.subjectUnicode,
            senderName = campaignDetail.senderName,
            senderEmailId = campaignDetail.senderEmail,
            senderNameTag = campaignDetail.senderNameTag,
            senderEmailIdTag = campaignDetail.senderEmailTag,
            preHeader = preheader,
            replyTo = campaignDetail.replyTo,
            replyToTag = campaignDetail.replyToTag,
            mapToTopic = campaignDetail.mapToTopic,
            topicName = campaignDetail.topicName,
            topicId = campaignDetail.topicId,
            scheduleType = campaignDetail.scheduleType,
            lawfulBasis = campaignDetail.lawfulBasis,
            aCampaignID = campaignDetail.aCampaignId,
            bCampaignId = campaignDetail.bCampaignId,
            parentCampaignId = campaignDetail.parentCampaignId,
            isReviewNeeded = campaignDetail.isReviewNeeded,
            contentType = campaignDetail.contentType,
            recipient = recipientModel,
            campaignPreviewUrl = campaignDetail.campaignThumbnailPublicUrl,
            statusMessage = campaignDetail.statusMsg,
            timeZone = campaignDetail.timezoneShort,
            campaignHtmlPreviewUrl = campaignDetail.htmlCampaignPreviewPublicUrl,
            productName = campaignDetail.productName,
            isQualifiedForSending = isEmailQualified
        )
    }

    /**
     * Each row's percentage is its status count over the engagement response's own totalSentCount,
     * or over the analytics sent count when that is null. For example, a null totalSentCount,
     * sentCount 200 and statusCount 50 use 200 as the total. A null report list gives an empty
     * list.
     */
    fun convertEngagementReports(
        engagementReportResponse: EmailEngagementReportResponse,
        analyticsReportsResponse: EmailAnalyticsReportsResponse
    ): List<EmailEngagementReport> {
        return engagementReportResponse.report?.map {
            EmailEngagementReport(
                statusDisplayName = it.statusDisplayName,
                statusCount = it.statusCount,
                status = it.status,
                percentage = calculatePercentage(
                    value = it.statusCount,
                    total = engagementReportResponse.totalSentCount?.toDouble()
                        ?: analyticsReportsResponse.sentCount.toDouble()
                )
            )
        } ?: emptyList()
    }

    /**
     * Flattens the nested send details into RSSSchedulerData. The time zone is converted only when
     * present and otherwise stays null.
     */
    fun convertRssDetail(rssDetailResponse: RSSDetailResponse): RssDetail {
        val detail = rssDetailResponse.rssDetails
        val timeZone = detail.rssSendDetails.sendingTimezone?.let {
            TimeZoneData(
                userTimeZone = it.userTimeZone,
                shortName = it.shortName,
                displayName = it.displayName
            )
        }
        val data = RSSSchedulerData(
            repeatEveryN = detail.rssSendDetails.repeatEveryN,
            repeatOnDays = detail.rssSendDetails.repeatOnDays,
            repeatType = detail.rssSendDetails.repeatType,
            repeatOnMonth = detail.rssSendDetails.repeatOnMonth,
            repeatOnDaysOfMonth = detail.rssSendDetails.repeatOnDaysOfMonth,
            rssTime = detail.rssSendDetails.rssTime,
            repeatOnDate = detail.rssSendDetails.repeatOnDate,
            sendingTimezone = timeZone,
            rssBasis = detail.rssSendDetails.rssBasis
        )

        // The top-level RSS fields are copied next to the rebuilt scheduler data.
        return RssDetail(
            nextScheduleTime = detail.nextScheduleTime,
            rssMasterCampaignID = detail.rssMasterCampaignID,
            rssFeedURL = detail.rssFeedURL,
            rssSendDetails = data,
            rssStatus = detail.rssStatus
        )
    }

    /**
     * Used for both device and browser reports in get, since both arrive in the same row shape.
     */
    fun convertUserAgents(browserReports: List<UserAgentsReportResponse>): List<UserAgentsReport> {
        return browserReports.map {
            UserAgentsReport(
                displayName = it.displayName,
                percentage = it.percentage,
                name = it.name,
                count = it.count
            )
        }
    }

    /**
     * Reuses convertReportVariation, so the winner's stats get the same status-based bot field
     * mapping as each A/B variant. A null stats list becomes an empty one.
     */
    fun convertWinnerDetails(emailCampaignWinnerDetailsResponse: EmailCampaignWinnerDetailsResponse): EmailCampaignWinnerDetails {
        return EmailCampaignWinnerDetails(
            winnerVariant = emailCampaignWinnerDetailsResponse.winnerVariant,
            reportStats = convertReportVariation(emailCampaignWinnerDetailsResponse.reportStats),
            sentPercentage = emailCampaignWinnerDetailsResponse.sentPercentage,
            sentCount = emailCampaignWinnerDetailsResponse.sentCount,
            winnerVariantDisplayName = emailCampaignWinnerDetailsResponse.winnerVariantDisplayName
        )
    }

    /**
     * Entry point for the full reports response. Each section is converted by its own helper, and
     * the optional A/B variation and winner sections stay null when absent.
     */
    fun get(emailCampaignReports: EmailCampaignReportsResponse): EmailCampaignAllReports {
        val countryReports =
            convertCountryReports(emailCampaignReports.allReports.countryReports)

        // Throws if statsOverTimeReport is empty, since convertStatsOverTime reads its first
        // element.
        val statsOverTime =
            convertStatsOverTime(emailCampaignReports.allReports.statsOverTimeReport)

        val analytics = convertEmailAnalytics(emailCampaignReports.allReports.emailAnalyticsReports)
        val deliveryReport =
            convertDeliveryReports(emailCampaignReports.allReports.deliveryReports)

        val deviceReport = convertUserAgents(emailCampaignReports.allReports.deviceReports)
        val browserReport = convertUserAgents(emailCampaignReports.allReports.browserReports)

        val domainReports =
            convertDomainReports(emailCampaignReports.allReports.domainReports)

        // Also receives the raw analytics so that row percentages can fall back to its sent count.
        val engagementReports = convertEngagementReports(
            emailCampaignReports.allReports.engagementReports,
            emailCampaignReports.allReports.emailAnalyticsReports
        )
        // let runs the conversion only for a non-null variation, so campaigns without an A/B
        // report get null rather than an empty object.
        val abTestVariation = emailCampaignReports.allReports.abcampaigntestvariation?.let {
            convertABTestVariation(it)
        }

        val hasEnabledBotFilter = emailCampaignReports.allReports.hasEnabledBotFilter

        // Winner details follow the same rule: converted when present, null otherwise.
        val winerDetails = emailCampaignReports.allReports.winnerDetails?.let { convertWinnerDetails(it) }

        // These three helpers take the whole response because each reads its own stats block and
        // the raw analytics counts, not the converted analytics above.
        val repliesStat = getRepliesStat(emailCampaignReports)
        val openStats = getOpensStat(emailCampaignReports)
        val clicksStat = getClicksStat(emailCampaignReports)

        return EmailCampaignAllReports(
            abCampaignTestVariation = abTestVariation,
            countryReports = countryReports,
            statsOverTimeReport = statsOverTime,
            emailAnalyticsReports = analytics,
            deliveryReports = deliveryReport,
            hasEnabledBotFilter = hasEnabledBotFilter,
            winnerDetails = winerDetails,
            browserReports = browserReport,
            deviceReports = deviceReport,
            replyStats = repliesStat,
            engagementReports = engagementReports,
            domainReports = domainReports,
            openStats = openStats,
            clickStats = clicksStat
        )
    }

    /**
     * Copies lawful basis, topic id, status and the mapping flag field for field, with no defaults
     * or checks.
     */
    fun mapToTopicConverter(data: MapToTopicResponseData): MapToTopicData =
        MapToTopicData(
            lawfulBasis = data.lawfulBasis,
            topicId = data.topicId,
            status = data.status,
            mapToTopic = data.mapToTopic,
        )

    /**
     * Overload of convert for store listings. Each store is copied in order with its integration
     * id, service and store names, sync and account status, and URL.
     */
    fun convert(ecommerceStoresResponse: EcommerceStoresResponse): EcommerceStores {
        return EcommerceStores(
            stores = ecommerceStoresResponse.stores.map {
                EcommerceStoreDetail(
                    integrationId = it.integrationId,
                    serviceName = it.serviceName,
                    storeName = it.storeName,
                    syncStatus = it.syncStatus,
                    accountStatus = it.accountStatus,
                    storeUrl = it.storeUrl
                )
            }
        )
    }
}

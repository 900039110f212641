package com.zoho.ma.kmp.dashboard

import com.zoho.ma.kmp.dashboard.datamodel.ContactsLifecycleStageCollection
import com.zoho.ma.kmp.dashboard.datamodel.DashboardEcommerceStat
import com.zoho.ma.kmp.dashboard.datamodel.DashboardEmailBounceAndSpamStats
import com.zoho.ma.kmp.dashboard.datamodel.DashboardEmailStatDetail
import com.zoho.ma.kmp.dashboard.datamodel.DashboardEmailStats
import com.zoho.ma.kmp.dashboard.datamodel.DashboardLeadStageOverTime
import com.zoho.ma.kmp.dashboard.datamodel.DashboardLicenseBreachDetails
import com.zoho.ma.kmp.dashboard.datamodel.DashboardQualification
import com.zoho.ma.kmp.dashboard.datamodel.DashboardQualificationLeadStage
import com.zoho.ma.kmp.dashboard.datamodel.DashboardRevenue
import com.zoho.ma.kmp.dashboard.datamodel.DashboardRevenueLeadStage
import com.zoho.ma.kmp.dashboard.datamodel.DashboardSMSBounceStats
import com.zoho.ma.kmp.dashboard.datamodel.DashboardSMSCampaignStats
import com.zoho.ma.kmp.dashboard.datamodel.DashboardSmsStat
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceConversionData
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardFunnelChartStat
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardFunnelStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardRevenueSource
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardRevenueStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceNewReturningStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceRFMAnalysisStat
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceRFMAnalysisStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceRevenueData
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceSalesPerformance
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceStore
import com.zoho.ma.kmp.dashboard.datamodel.EmailBestSubjectDetail
import com.zoho.ma.kmp.dashboard.datamodel.EmailCampaignBestSubject
import com.zoho.ma.kmp.dashboard.datamodel.LeadCycleOverStage
import com.zoho.ma.kmp.dashboard.datamodel.LeadCycleOverStageDetails
import com.zoho.ma.kmp.dashboard.datamodel.LeadSource
import com.zoho.ma.kmp.dashboard.datamodel.LeadStageOverTime
import com.zoho.ma.kmp.dashboard.datamodel.LeadStageOverTimeDetail
import com.zoho.ma.kmp.dashboard.datamodel.LeadsBySource
import com.zoho.ma.kmp.dashboard.datamodel.MQLSourceStats
import com.zoho.ma.kmp.dashboard.datamodel.MQLSourceStatsDetail
import com.zoho.ma.kmp.dashboard.datamodel.NextStageConversion
import com.zoho.ma.kmp.dashboard.datamodel.OrgDataCollection
import com.zoho.ma.kmp.dashboard.datamodel.RecentCampaignStats
import com.zoho.ma.kmp.dashboard.datamodel.RecentCampaigns
import com.zoho.ma.kmp.dashboard.datamodel.RecentSMSCampaign
import com.zoho.ma.kmp.dashboard.datamodel.RecentSMSCampaigns
import com.zoho.ma.kmp.dashboard.datamodel.RevenueBySource
import com.zoho.ma.kmp.dashboard.datamodel.RevenueData
import com.zoho.ma.kmp.dashboard.datamodel.RevenueSource
import com.zoho.ma.kmp.dashboard.datamodel.SMSCampaignTopClick
import com.zoho.ma.kmp.dashboard.datamodel.SMSCampaignTopClicked
import com.zoho.ma.kmp.dashboard.datamodel.SalesChartData
import com.zoho.ma.kmp.dashboard.datamodel.SalesStatData
import com.zoho.ma.kmp.dashboard.responsemodel.ContactsLifecycleStageCollectionResponse
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardEmailBounceAndSpamStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardEmailStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardLeadStageOverTimeResponse
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardQualificationResponse
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardRevenueResponse
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardSMSCampaignsStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceDashboardFunnelStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceDashboardRevenueStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceDashboardStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceNewReturningStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceRFMAnalysisStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceSalesPerformanceResponse
import com.zoho.ma.kmp.dashboard.responsemodel.EcommerceStoresResponse
import com.zoho.ma.kmp.dashboard.responsemodel.EmailCampaignBestSubjectResponse
import com.zoho.ma.kmp.dashboard.responsemodel.LeadsBySourceResponse
import com.zoho.ma.kmp.dashboard.responsemodel.MQLSourceStatsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.OrgDataCollectionResponse
import com.zoho.ma.kmp.dashboard.responsemodel.RecentCampaignsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.RecentSMSCampaignsResponse
import com.zoho.ma.kmp.dashboard.responsemodel.RevenueBySourceResponse
import com.zoho.ma.kmp.dashboard.responsemodel.SMSCampaignTopClickedResponse

/**
 * [DashboardDataModelConverter] provides conversion methods for dashboard response models to data models.
 */
class DashboardDataModelConverter {

    /**
     * Converts [EmailCampaignBestSubjectResponse] to [EmailCampaignBestSubject].
     *
     * @param bestSubjectResponse The response model for email campaign best subject.
     * @return The converted email campaign best subject data model.
     */
    fun convertBestSubjectResponse(bestSubjectResponse: EmailCampaignBestSubjectResponse): EmailCampaignBestSubject {
        // The converter has no properties, so every method depends only on its argument and one
        // instance can serve any number of calls. map builds a new list, so the data model does
        // not hold the response's list object. Item order and count are kept, and an empty list
        // gives an empty list.
        return EmailCampaignBestSubject(
            bestSubjectResponse.bestSubjects.map {
                EmailBestSubjectDetail(
                    it.subject,
                    it.openRatePercentage,
                    it.emailName,
                    it.campaignId
                )
            })
    }

    /**
     * Converts [ContactsLifecycleStageCollectionResponse] to [ContactsLifecycleStageCollection].
     *
     * @param contactsLifecycleStageCollectionResponse The response model for contacts lifecycle stage collection.
     * @return The converted contacts lifecycle stage collection data model.
     */
    fun convertContactsLifecycleStageCollectionResponse(
        contactsLifecycleStageCollectionResponse: ContactsLifecycleStageCollectionResponse
    ): ContactsLifecycleStageCollection {
        // isLive and timeType are named arguments, while the nested stage fields below are
        // positional.
        return ContactsLifecycleStageCollection(
            isLive = contactsLifecycleStageCollectionResponse.isLive,
            timeType = contactsLifecycleStageCollectionResponse.timeType,
            leadStages = contactsLifecycleStageCollectionResponse.leadStages.map {
                // stageReportDetails and nextStageConversion are read without safe calls, so both
                // are non-null in the response type. Each one is rebuilt as a new data model
                // object, and leadsCount is passed last, after the details object.
                LeadCycleOverStage(
                    it.stageId,
                    it.stageName,
                    it.sign,
                    it.leadsPercentage,
                    LeadCycleOverStageDetails(
                        it.stageReportDetails.averageEngagements,
                        it.stageReportDetails.averageConversionTime,
                        NextStageConversion(
                            it.stageReportDetails.nextStageConversion.sign,
                            it.stageReportDetails.nextStageConversion.conversionValue,
                            it.stageReportDetails.nextStageConversion.value
                        )
                    ),
                    it.leadsCount
                )
            }
        )
    }

    /**
     * Converts [DashboardEmailBounceAndSpamStatsResponse] to [DashboardEmailBounceAndSpamStats].
     *
     * @param dashboardEmailBounceAndSpamStatsResponse The response model for email bounce and spam stats.
     * @return The converted dashboard email bounce and spam stats data model.
     */
    fun convertDashboardEmailBounceAndSpamStatsResponse(
        dashboardEmailBounceAndSpamStatsResponse: DashboardEmailBounceAndSpamStatsResponse
    ): DashboardEmailBounceAndSpamStats {

        // Only the fields of the nested bounceAndSpamStats object reach the data model. The object
        // is read without a safe call, so it is non-null in the response type.
        val bounceAndSpamStats = dashboardEmailBounceAndSpamStatsResponse.bounceAndSpamStats

        // The arguments interleave counts, percents and trends (for example, bounceTrend comes
        // between hardBouncePercent and softBouncePercent). This order must match the
        // constructor's parameter order, not a logical grouping of the values.
        return DashboardEmailBounceAndSpamStats(
            bounceAndSpamStats.spamCount,
            bounceAndSpamStats.hardBounceCount,
            bounceAndSpamStats.softBounceCount,
            bounceAndSpamStats.spamPercent,
            bounceAndSpamStats.hardBouncePercent,
            bounceAndSpamStats.bounceTrend,
            bounceAndSpamStats.softBouncePercent,
            bounceAndSpamStats.spamTrend
        )
    }

    /**
     * Converts [DashboardEmailStatsResponse] to [DashboardEmailStats].
     *
     * @param dashboardEmailStatsResponse The response model for email stats.
     * @return The converted dashboard email stats data model.
     */
    fun convertDashboardEmailStatsResponse(dashboardEmailStatsResponse: DashboardEmailStatsResponse): DashboardEmailStats {

        // totalCampaigns and totalSentCount are copied as given and are not derived from
        // emailStatsList.
        val emailStats = dashboardEmailStatsResponse.emailStats

        return DashboardEmailStats(
            emailStats.totalCampaigns,
            emailStats.totalSentCount,
            emailStats.emailStatsList.map {
                DashboardEmailStatDetail(
                    it.trend,
                    it.percentage,
                    it.name,
                    it.count
                )
            }
        )

    }

    /**
     * Converts [DashboardLeadStageOverTimeResponse] to [DashboardLeadStageOverTime].
     *
     * @param dashboardLeadStageOverTimeResponse The response model for lead stage over time stats.
     * @return The converted dashboard lead stage over time stats data model.
     */
    fun convertDashboardLeadStageOverTimeResponse(
        dashboardLeadStageOverTimeResponse: DashboardLeadStageOverTimeResponse
    ): DashboardLeadStageOverTime {
        // The mapping has two levels. Stage order and the order of each stage's details are both
        // kept, and a stage with an empty stageReportDetails list becomes a stage with an empty
        // detail list.
        return DashboardLeadStageOverTime(

            dashboardLeadStageOverTimeResponse.leadStages.map { leadStage ->
                LeadStageOverTime(
                    leadStage.stageId,
                    leadStage.stageName,
                    leadStage.stageReportDetails.map {
                        // date, timeIso and time are passed through unchanged. Nothing here parses
                        // them or checks that they agree with each other.
                        LeadStageOverTimeDetail(
                            it.date,
                            it.timeIso,
                            it.time,
                            it.leadsCount
                        )
                    })
            })

    }

    /**
     * Converts [DashboardQualificationResponse] to [DashboardQualification].
     *
     * @param dashboardQualificationResponse The response model for dashboard qualification.
     * @return The converted dashboard qualification data model.
     */
    fun convertDashboardQualificationResponse(
        dashboardQualificationResponse: DashboardQualificationResponse
    ): DashboardQualification {
        // isLive and timeType come before the stage list here, unlike in LeadsBySource and
        // MQLSourceStats.
        return DashboardQualification(
            dashboardQualificationResponse.isLive,
            dashboardQualificationResponse.timeType,
            dashboardQualificationResponse.leadStages.map {
                DashboardQualificationLeadStage(
                    it.stageName,
                    it.sign,
                    it.leadsPercentage,
                    it.leadsCount
                )
            }
        )

    }

    /**
     * Converts [DashboardRevenueResponse] to [DashboardRevenue].
     *
     * @param dashboardRevenueResponse The response model for dashboard revenue.
     * @return The converted dashboard revenue data model.
     */
    fun convertDashboardRevenueResponse(
        dashboardRevenueResponse: DashboardRevenueResponse
    ): DashboardRevenue {
        // Only the stage list is carried over. Each entry keeps its revenue next to the lead count
        // and percentage.
        return DashboardRevenue(

            dashboardRevenueResponse.leadStages.map {
                DashboardRevenueLeadStage(
                    it.stageName,
                    it.sign,
                    it.leadsPercentage,
                    it.leadsCount,
                    it.revenue
                )
            }
        )

    }

    /**
     * Converts [DashboardSMSCampaignsStatsResponse] to [DashboardSMSCampaignStats].
     *
     * @param dashboardSMSCampaignStatsResponse The response model for SMS campaign stats.
     * @return The converted dashboard SMS campaign stats data model.
     */
    fun convertDashboardSMSCampaignStatsResponse(
        dashboardSMSCampaignStatsResponse: DashboardSMSCampaignsStatsResponse
    ): DashboardSMSCampaignStats {

        val smsCampaignStats = dashboardSMSCampaignStatsResponse.smsCampaignStats

        // sentCount is the last argument, after the bounce stats, even though totalCampaigns comes
        // first. Both counts are copied from the response and not computed here.
        return DashboardSMSCampaignStats(
            smsCampaignStats.totalCampaigns,
            smsCampaignStats.smsStats.map {
                DashboardSmsStat(
                    it.trend,
                    it.percentage,
                    it.name,
                    it.count,
                )

            },
            DashboardSMSBounceStats(
                smsCampaignStats.bounceStats.softBounce,
                smsCampaignStats.bounceStats.hardBounce,
                smsCampaignStats.bounceStats.trend,
                smsCampaignStats.bounceStats.totalPercentage,
                smsCampaignStats.bounceStats.softBouncePercentage,
                smsCampaignStats.bounceStats.hardBouncePercentage,

                ),
            smsCampaignStats.sentCount
        )

    }

    /**
     * Converts [EcommerceDashboardFunnelStatsResponse] to [EcommerceDashboardFunnelStats].
     *
     * @param ecommerceDashboardFunnelStatsResponse The response model for ecommerce dashboard funnel stats.
     * @return The converted ecommerce dashboard funnel stats data model.
     */
    fun convertEcommerceDashboardFunnelStatsResponse(
        ecommerceDashboardFunnelStatsResponse: EcommerceDashboardFunnelStatsResponse
    ): EcommerceDashboardFunnelStats {

        val funnelStats = ecommerceDashboardFunnelStatsResponse.funnelStats

        // noOfEngagements is passed through as given and is not computed from chartStats. It may
        // therefore differ from the sum of the chart counts.
        return EcommerceDashboardFunnelStats(
            funnelStats.noOfEngagements,
            funnelStats.chartStats.map {
                EcommerceDashboardFunnelChartStat(
                    it.percentage,
                    it.name,
                    it.count
                )
            }
        )
    }

    /**
     * Converts [EcommerceDashboardRevenueStatsResponse] to [EcommerceDashboardRevenueStats].
     *
     * @param ecommerceDashboardRevenueStatsResponse The response model for ecommerce dashboard revenue stats.
     * @return The converted ecommerce dashboard revenue stats data model.
     */
    fun convertEcommerceDashboardRevenueStatsResponse(
        ecommerceDashboardRevenueStatsResponse: EcommerceDashboardRevenueStatsResponse
    ): EcommerceDashboardRevenueStats {

        val revenueStats = ecommerceDashboardRevenueStatsResponse.revenueStats

        // totalRevenue is taken from the response and is not summed from chartStats. For chart
        // revenues of 100 and 250, the total stays whatever the response holds and is not forced
        // to 350.
        return EcommerceDashboardRevenueStats(
            revenueStats.totalRevenue,
            revenueStats.chartStats.map {
                EcommerceDashboardRevenueSource(
                    it.revenue,
                    it.formattedRevenue,
                    it.source
                )
            }
        )
    }

    /**
     * Converts [EcommerceDashboardStatsResponse] to [EcommerceDashboardStats].
     *
     * @param ecommerceDashboardStatsResponse The response model for ecommerce dashboard stats.
     * @return The converted ecommerce dashboard stats data model.
     */
    fun convertEcommerceDashboardStatsResponse(
        ecommerceDashboardStatsResponse: EcommerceDashboardStatsResponse
    ): EcommerceDashboardStats {
        // Only breachStatus is carried into the license breach details. licenseBreachDetails is
        // read without a safe call, so it is non-null in the response type.
        return EcommerceDashboardStats(

            DashboardLicenseBreachDetails(
                ecommerceDashboardStatsResponse.licenseBreachDetails.breachStatus,
            ),
            ecommerceDashboardStatsResponse.ecommerceStats.map {
                DashboardEcommerceStat(
                    it.name,
                    it.value
                )
            }
        )
    }

    /**
     * Converts [EcommerceNewReturningStatsResponse] to [EcommerceNewReturningStats].
     *
     * @param ecommerceNewReturningStatsResponse The response model for ecommerce new and returning stats.
     * @return The converted ecommerce new and returning stats data model.
     */
    fun convertEcommerceNewReturningStatsResponse(
        ecommerceNewReturningStatsResponse: EcommerceNewReturningStatsResponse
    ): EcommerceNewReturningStats {

        val newReturningStats = ecommerceNewReturningStatsResponse.newReturningStats

        return EcommerceNewReturningStats(
            newReturningStats.revenue.map {
                EcommerceRevenueData(
                    it.trendPercentage,
                    it.formattedRevenue,
                    it.field,
                    it.sign,
                    it.value
                )
            },
            newReturningStats.conversion.map {
                // Conversion entries have no formattedRevenue. Unlike the revenue entries above,
                // they carry only the trend, field, sign and value.
                EcommerceConversionData(
                    it.trendPercentage,
                    it.field,
                    it.sign,
                    it.value
                )
            }
        )

    }

    /**
     * Converts [EcommerceRFMAnalysisStatsResponse] to [EcommerceRFMAnalysisStats].
     *
     * @param ecommerceRFMAnalysisStatsResponse The response model for ecommerce RFM analysis stats.
     * @return The converted ecommerce RFM analysis stats data model.
     */
    fun convertEcommerceRFMAnalysisStatsResponse(
        ecommerceRFMAnalysisStatsResponse: EcommerceRFMAnalysisStatsResponse
    ): EcommerceRFMAnalysisStats {

        // Only name and contacts are kept for each analysis entry, in the response's order.
        return EcommerceRFMAnalysisStats(
            ecommerceRFMAnalysisStatsResponse.rfmAnalysisStats.map {
                EcommerceRFMAnalysisStat(
                    it.name,
                    it.contacts
                )
            },
        )

    }

    /**
     * Converts [EcommerceSalesPerformanceResponse] to [EcommerceSalesPerformance].
     *
     * @param ecommerceSalesPerformanceResponse The response model for ecommerce sales performance.
     * @return The converted ecommerce sales performance data model.
     */
    fun convertEcommerceSalesPerformanceResponse(
        ecommerceSalesPerformanceResponse: EcommerceSalesPerformanceResponse
    ): EcommerceSalesPerformance {

        val ecommerceSales = ecommerceSalesPerformanceResponse.ecommerceSales

        return EcommerceSalesPerformance(
            ecommerceSales.salesStatsData.map {
                // A null revenueData stays null here and is not turned into an empty list. The
                // data model therefore keeps the difference between revenue data that is absent
                // and revenue data that is present but has no entries.
                SalesStatData(
                    it.percentage,
                    it.name,
                    it.sign,
                    it.value,
                    it.revenueData?.map { revenueData ->
                        RevenueData(
                            revenueData.name,
                            revenueData.value
                        )
                    }
                )
            },
            ecommerceSales.salesChartData.map {
                // orderCount, automationRevenue and promotionalRevenue are passed by position. The
                // two revenue arguments are next to each other, so swapping them goes unnoticed if
                // they share a type.
                SalesChartData(
                    it.orderCount,
                    it.automationRevenue,
                    it.promotionalRevenue,
                    it.time
                )
            }
        )
    }

    /**
     * Converts [EcommerceStoresResponse] to a list of [EcommerceStore].
     *
     * @param ecommerceStores The response model for ecommerce stores.
     * @return The converted list of ecommerce store data models.
     */
    fun convertEcommerceStoresResponse(
        ecommerceStores: EcommerceStoresResponse
    ): List<EcommerceStore> {
        // The stores are returned as a plain list, not wrapped in a container model. No stores
        // gives an empty list.
        return ecommerceStores.stores.map {
            EcommerceStore(
                it.integrationId,
                it.serviceName,
                it.storeName,
                it.syncStatus,
                it.accountStatus,
                it.storeUrl
            )
        }
    }

    /**
     * Converts [LeadsBySourceResponse] to [LeadsBySource].
     *
     * @param leadsBySourceResponse The response model for leads by source.
     * @return The converted leads by source data model.
     */
    fun convertLeadsBySourceResponse(
        leadsBySourceResponse: LeadsBySourceResponse
    ): LeadsBySource {
        // The sources list comes first and isLive and timeType come after it. That is the reverse
        // of DashboardQualification, which takes isLive and timeType first, so check each
        // constructor before reordering.
        return LeadsBySource(
            leadsBySourceResponse.sources.map {
                LeadSource(
                    it.sourceId,
                    it.sourceName,
                    it.leadsPercentage,
                    it.leadsCount

                )
            },
            leadsBySourceResponse.isLive,
            leadsBySourceResponse.timeType
        )
    }

    /**
     * Converts [MQLSourceStatsResponse] to [MQLSourceStats].
     *
     * @param mqlSourceStatsResponse The response model for MQL source stats.
     * @return The converted MQL source stats data model.
     */
    fun convertMqlSourceStatsResponse(
        mqlSourceStatsResponse: MQLSourceStatsResponse
    ): MQLSourceStats {

        // isLive and timeType follow the stage list, in the same order as in LeadsBySource.
        return MQLSourceStats(
            mqlSourceStatsResponse.leadStages.map {
                MQLSourceStatsDetail(
                    it.name,
                    it.leadsPercentage,
                    it.leadsCount
                )
            },
            mqlSourceStatsResponse.isLive,
            mqlSourceStatsResponse.timeType
        )
    }

    /**
     * Converts [OrgDataCollectionResponse] to [OrgDataCollection].
     *
     * @param orgDataCollectionResponse The response model for organization data collection.
     * @return The converted organization data collection data model.
     */
    fun convertOrgDataCollectionResponse(
        orgDataCollectionResponse: OrgDataCollectionResponse
    ): OrgDataCollection {

        // Only lead.startDate reaches the data model. The lead object is read without a safe call,
        // so the response type declares it non-null.
        return OrgDataCollection(
            orgDataCollectionResponse.lead.startDate,

        )
    }

    /**
     * Converts [RecentCampaignsResponse] to [RecentCampaigns].
     *
     * @param recentCampaignsResponse The response model for recent campaigns.
     * @return The converted recent campaigns data model.
     */
    fun convertRecentCampaignsResponse(
        recentCampaignsResponse: RecentCampaignsResponse
    ): RecentCampaigns {
        return RecentCampaigns(
            recentCampaignsResponse.recentCampaigns.map {
                // All fourteen values are passed by position, and counts and percentages sit side
                // by side. If two neighbouring arguments have the same type and are swapped, the
                // code still compiles but fills the wrong fields, so this order must follow the
                // RecentCampaignStats constructor exactly.
                RecentCampaignStats(

                    it.unsubscribedCount,
                    it.openRatePercentage,
                    it.bounceCount,
                    it.clickCount,
                    it.openCount,
                    it.emailStatus,
                    it.deliveredPercentage,
                    it.sentTime,
                    it.deliveredCount,
                    it.emailName,
                    it.clickPercentage,
                    it.unsubscribedPercentage,
                    it.bouncePercentage,
                    it.campaignId
                )
            }


        )
    }

    /**
     * Converts [RecentSMSCampaignsResponse] to [RecentSMSCampaigns].
     *
     * @param recentSMSCampaignsResponse The response model for recent SMS campaigns.
     * @return The converted recent SMS campaigns data model.
     */
    fun convertRecentSMSCampaignsResponse(
        recentSMSCampaignsResponse: RecentSMSCampaignsResponse
    ): RecentSMSCampaigns {
        return RecentSMSCampaigns(
            recentSMSCampaignsResponse.smsCampaigns.map {
                // sentTimeMs and sentDate are both copied as given. Neither one is derived from
                // the other here.
                RecentSMSCampaign(

                    it.smsCampaignName,
                    it.clickedCount,
                    it.deliveredCount,
                    it.deliveredCountPercentage,
                    it.sentTimeMs,
                    it.sentDate,
                    it.clickedCountPercentage,
                    it.smsCampaignId
                )
            }


        )
    }

    /**
     * Converts [RevenueBySourceResponse] to [RevenueBySource].
     *
     * @param revenueBySourceResponse The response model for revenue by source.
     * @return The converted revenue by source data model.
     */
    fun convertRevenueBySourceResponse(
        revenueBySourceResponse: RevenueBySourceResponse
    ): RevenueBySource {
        return RevenueBySource(
            revenueBySourceResponse.sources.map {
                // sourceId is the last argument here but the first argument in LeadSource, so
                // follow each constructor's own order.
                RevenueSource(
                    it.sourceName,
                    it.leadsPercentage,
                    it.leadsCount,
                    it.visitsPercentage,
                    it.visitsCount,
                    it.revenue,
                    it.dealsWon,
                    it.dealsWonPercentage,
                    it.sourceId
                )
            }
        )
    }

    /**
     * Converts [SMSCampaignTopClickedResponse] to [SMSCampaignTopClicked].
     *
     * @param topClickedResponse The response model for top clicked SMS campaigns.
     * @return The converted top clicked SMS campaigns data model.
     */
    fun convertTopClickedResponse(
        topClickedResponse: SMSCampaignTopClickedResponse
    ): SMSCampaignTopClicked {
        // Campaigns keep the response's order. No ranking or sorting by click percentage happens
        // here.
        return SMSCampaignTopClicked(
            topClickedResponse.topClickedCampaigns.map {
                SMSCampaignTopClick(
                    it.smsCampaignName,
                    it.clickedCountPercentage,
                    it.smsCampaignId
                )
            }
        )
    }
}

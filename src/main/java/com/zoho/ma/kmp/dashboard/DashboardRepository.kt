/*
 * Fetches dashboard statistics for email, SMS, contact lifecycle and ecommerce views, turns each
 * raw API response into a data model and delivers it through an OnCompleteHandler instead of a
 * return value. Every method except getOverallStats follows one pattern: it calls the matching
 * DashboardApi method with the given parameters, then passes the result to transformResult with a
 * lambda that applies the matching DashboardDataModelConverter method. getOverallStats instead
 * starts two API calls concurrently, merges both successful responses into one OverallStats and
 * builds any failure result itself. The repository holds only its two injected collaborators and
 * keeps no other state between calls.
 */
package com.zoho.ma.kmp.dashboard

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.dashboard.datamodel.ContactsLifecycleStageCollection
import com.zoho.ma.kmp.dashboard.datamodel.DashboardEmailBounceAndSpamStats
import com.zoho.ma.kmp.dashboard.datamodel.DashboardEmailStats
import com.zoho.ma.kmp.dashboard.datamodel.DashboardLeadStageOverTime
import com.zoho.ma.kmp.dashboard.datamodel.DashboardSMSCampaignStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardFunnelStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardRevenueStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceDashboardStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceNewReturningStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceRFMAnalysisStats
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceSalesPerformance
import com.zoho.ma.kmp.dashboard.datamodel.EcommerceStore
import com.zoho.ma.kmp.dashboard.datamodel.EmailCampaignBestSubject
import com.zoho.ma.kmp.dashboard.datamodel.LeadsBySource
import com.zoho.ma.kmp.dashboard.datamodel.MQLSourceStats
import com.zoho.ma.kmp.dashboard.datamodel.OrgDataCollection
import com.zoho.ma.kmp.dashboard.datamodel.OverallStats
import com.zoho.ma.kmp.dashboard.datamodel.RecentCampaigns
import com.zoho.ma.kmp.dashboard.datamodel.RecentSMSCampaigns
import com.zoho.ma.kmp.dashboard.datamodel.RevenueBySource
import com.zoho.ma.kmp.dashboard.datamodel.SMSCampaignTopClicked
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardQualificationResponse
import com.zoho.ma.kmp.dashboard.responsemodel.DashboardRevenueResponse
import com.zoho.ma.kmp.ktextensions.transformResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Both collaborators come from the caller: dashboardApi performs the requests and dataConverter
 * maps each response type to the model its handler expects. Parameter types differ by method:
 * getDashboardStartDate and getEcommerceStores take a plain BaseParameter, the other ecommerce
 * methods take EcommerceDashboardParameter, and the rest take BaseDashboardParameter.
 */
class DashboardRepository(
    internal val dashboardApi: DashboardApi,
    private val dataConverter: DashboardDataModelConverter
) {
    ///  dash board collection Apis
    /**
     *  get email campaign dashboard stats
     */
    suspend fun getDashboardEmailStats(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<DashboardEmailStats>
    ) {
        // The call suspends until the response is available; the result is not inspected here,
        // whether it succeeded or failed, and goes whole to transformResult.
        val events = dashboardApi.getDashboardEmailStats(params)
        // transformResult gets the handler and a converter lambda, so the DashboardEmailStats
        // reaches the caller only through the handler and this method returns Unit.
        events.transformResult(handler) {
            dataConverter.convertDashboardEmailStatsResponse(it)
        }
    }

    /**
     * get mql source stats
     */
    suspend fun getMQLSourceStats(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<MQLSourceStats>
    ) {
        // Same request-then-convert pattern as the email stats call, with its own API method and
        // converter.
        val events = dashboardApi.getMQLSourceStats(params)
        events.transformResult(handler) {
            dataConverter.convertMqlSourceStatsResponse(it)
        }
    }

    /**
     * get sms campaign dashboard stats
     */
    suspend fun getSMSCampaignDashboardStats(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<DashboardSMSCampaignStats>
    ) {
        val events = dashboardApi.getSMSCampaignDashboardStats(params)
        events.transformResult(handler) {
            dataConverter.convertDashboardSMSCampaignStatsResponse(it)
        }
    }

    /**
     * get ecommerce RFM analysis stats
     */
    suspend fun getEcommerceRfmAnalysis(
        params: EcommerceDashboardParameter,
        handler: OnCompleteHandler<EcommerceRFMAnalysisStats>
    ) {
        // Takes EcommerceDashboardParameter rather than BaseDashboardParameter, so it cannot be
        // called with the plain dashboard parameters used by the email and SMS methods.
        val events = dashboardApi.getEcommerceRfmAnalysis(params)
        events.transformResult(handler) {
            dataConverter.convertEcommerceRFMAnalysisStatsResponse(it)
        }
    }

    /**
     * get Ecommerce Sales Performance Stats
     */
    suspend fun getEcommerceSalesPerformance(
        params: EcommerceDashboardParameter,
        handler: OnCompleteHandler<EcommerceSalesPerformance>
    ) {
        val events = dashboardApi.getEcommerceSalesPerformance(params)
        events.transformResult(handler) {
            dataConverter.convertEcommerceSalesPerformanceResponse(it)
        }

    }

    /**
     * get email bounce and spam stats data
     */
    suspend fun getDashboardEmailBounceAndSpamStats(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<DashboardEmailBounceAndSpamStats>
    ) {
        // Bounce and spam figures come from their own request and are not derived from the email
        // stats call above.
        val events = dashboardApi.getDashboardEmailBounceAndSpamStats(params)
        events.transformResult(handler) {
            dataConverter.convertDashboardEmailBounceAndSpamStatsResponse(it)
        }
    }

    /**
     * get Dashboard Start Date
     */
    suspend fun getDashboardStartDate(
        params: BaseParameter,
        handler: OnCompleteHandler<OrgDataCollection>
    ) {
        // The result is converted with convertOrgDataCollectionResponse, so the handler receives
        // an OrgDataCollection object and not a lone date value.
        val events = dashboardApi.getDashboardStartDate(params)
        events.transformResult(handler) {
            dataConverter.convertOrgDataCollectionResponse(it)
        }
    }

    /**
     * get ecommerce store stats
     */
    suspend fun getEcommerceStoreStats(
        params: EcommerceDashboardParameter,
        handler: OnCompleteHandler<EcommerceDashboardStats>
    ) {
        val events = dashboardApi.getEcommerceStoreStats(params)
        events.transformResult(handler) {
            dataConverter.convertEcommerceDashboardStatsResponse(it)
        }

    }

    /**
     * get contacts lifecycle stage collection
     */
    suspend fun getContactsCycleOverStage(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<ContactsLifecycleStageCollection>
    ) {
        // Lifecycle stages come back as one collection; getContactsCycleOverTime below uses a
        // separate request for the same stages over time.
        val events = dashboardApi.getContactsCycleOverStage(params)
        events.transformResult(handler) {
            dataConverter.convertContactsLifecycleStageCollectionResponse(it)
        }
    }

    /**
     *  get Ecommerce Funnel Stats
     */
    suspend fun getEcommerceFunnelStats(
        params: EcommerceDashboardParameter,
        handler: OnCompleteHandler<EcommerceDashboardFunnelStats>
    ) {
        val events = dashboardApi.getEcommerceFunnelStats(params)
        events.transformResult(handler) {
            dataConverter.convertEcommerceDashboardFunnelStatsResponse(it)
        }
    }

    /**
     *  get Contacts Cycle Over Time
     */
    suspend fun getContactsCycleOverTime(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<DashboardLeadStageOverTime>
    ) {
        // The converted type is DashboardLeadStageOverTime, so callers read the over-time figures
        // from that model.
        val events = dashboardApi.getContactsCycleOverTime(params)
        events.transformResult(handler) {
            dataConverter.convertDashboardLeadStageOverTimeResponse(it)
        }
    }

    /**
     * get Ecommerce source revenue
     */
    suspend fun getEcommerceSourceRevenue(
        params: EcommerceDashboardParameter,
        handler: OnCompleteHandler<EcommerceDashboardRevenueStats>
    ) {
        val events = dashboardApi.getEcommerceSourceRevenue(params)
        events.transformResult(handler) {
            dataConverter.convertEcommerceDashboardRevenueStatsResponse(it)
        }
    }

    /**
     *  ge contact by source
     */
    suspend fun getContactBySource(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<LeadsBySource>
    ) {
        // The handler is typed for LeadsBySource, which is the model convertLeadsBySourceResponse
        // produces.
        val events = dashboardApi.getContactBySource(params)
        events.transformResult(handler) {
            dataConverter.convertLeadsBySourceResponse(it)
        }
    }

    /**
     * get email campaign dashboard email best Subject
     */
    suspend fun getBestSubjectByOpen(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<EmailCampaignBestSubject>
    ) {
        val events = dashboardApi.getBestSubjectByOpen(params)
        events.transformResult(handler) {
            dataConverter.convertBestSubjectResponse(it)
        }
    }

    /**
     * get Ecommerce stores
     */
    suspend fun getEcommerceStores(
        params: BaseParameter,
        handler: OnCompleteHandler<List<EcommerceStore>>
    ) {
        // Takes only BaseParameter, and the handler is typed for a List of EcommerceStore rather
        // than a single stats object.
        val events = dashboardApi.getEcommerceStores(params)
        events.transformResult(handler) {
            dataConverter.convertEcommerceStoresResponse(it)
        }
    }

    /**
     * get revenue by source
     */
    suspend fun getRevenueBySource(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<RevenueBySource>
    ) {
        // Revenue by source uses BaseDashboardParameter, unlike getEcommerceSourceRevenue, which
        // takes EcommerceDashboardParameter.
        val events = dashboardApi.getRevenueBySource(params)
        events.transformResult(handler) {
            dataConverter.convertRevenueBySourceResponse(it)
        }
    }

    /**
     *  get DashboardQualification and DashboardRevenue Stats
     */
    suspend fun getOverallStats(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<OverallStats>
    ) = coroutineScope {
        // Both requests start before either is awaited, so they run concurrently. Under
        // coroutineScope, an exception thrown by either call cancels the other and propagates out
        // of getOverallStats, and the handler is not called.
        val qualificationCall = async { dashboardApi.getDashboardQualification(params) }
        val revenueCall = async { dashboardApi.getDashboardRevenue(params) }
        // The await order only fixes which result is read first. Total time is about that of the
        // slower call: with 300 ms for qualification and 500 ms for revenue, both results are
        // ready after about 500 ms, not 800.
        val qualificationResponse = qualificationCall.await()
        val revenueResponse = revenueCall.await()
        // Qualification is checked before revenue. When both responses are com.zoho.ma.data.base.ApiFailure, the handler
        // receives only the qualification value and the revenue value is dropped.
        if (qualificationResponse is com.zoho.ma.data.base.ApiFailure) {
            // A new com.zoho.ma.data.base.ApiFailure is built from the inner value rather than passing the response on,
            // because the handler is typed for OverallStats.
            handler.onComplete(com.zoho.ma.data.base.ApiFailure(qualificationResponse.value))
        } else if (revenueResponse is com.zoho.ma.data.base.ApiFailure) {
            // Reached only when qualification did not fail, so a revenue failure reaches the
            // handler alone.
            handler.onComplete(com.zoho.ma.data.base.ApiFailure(revenueResponse.value))
        } else {
            // This branch runs only when neither response is com.zoho.ma.data.base.ApiFailure. The casts require each one to
            // be com.zoho.ma.data.base.ApiResultSuccess holding the matching response type. Any other value throws here and the
            // handler is never called.
            val dashboardQualificationResponse =
                (qualificationResponse as com.zoho.ma.data.base.ApiResultSuccess<*>).value as DashboardQualificationResponse
            // Both casts run before any conversion, so a bad revenue response throws even when the
            // qualification response was valid.
            val dashboardRevenueResponse =
                (revenueResponse as com.zoho.ma.data.base.ApiResultSuccess<*>).value as DashboardRevenueResponse
            // Each response is converted separately with its own converter method before the two
            // are combined.
            val qualificationResponseData = dataConverter.convertDashboardQualificationResponse(
                dashboardQualificationResponse
            )
            val revenueResponseData = dataConverter.convertDashboardRevenueResponse(dashboardRevenueResponse)
            // The constructor takes the qualification data first and the revenue data second.
            val stats = OverallStats(qualificationResponseData, revenueResponseData)
            // The success result is wrapped in a new ApiResultSuccess because the handler expects
            // OverallStats, not either raw response type.
            handler.onComplete(com.zoho.ma.data.base.ApiResultSuccess(stats))
        }

    }

    /**
     * get top clicked SMS campaign
     */
    suspend fun getTopClickedSMSCampaign(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<SMSCampaignTopClicked>
    ) {
        // Same pattern again: the raw result and a converter lambda go to transformResult, which
        // receives the handler.
        val events =
            dashboardApi.getTopClickedSMSCampaign(params)
        events.transformResult(handler) {
            dataConverter.convertTopClickedResponse(it)
        }
    }

    /**
     * get recent five email Campaigns
     */
    suspend fun getRecentFiveEmailCampaigns(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<RecentCampaigns>
    ) {
        // This code does not limit the count; the number of campaigns depends on what dashboardApi
        // returns and what convertRecentCampaignsResponse keeps.
        val events = dashboardApi.getRecentFiveEmailCampaigns(params)
        events.transformResult(handler) {
            dataConverter.convertRecentCampaignsResponse(it)
        }
    }

    /**
     * get ecommerce new and returning customer stats
     */
    suspend fun getEcommerceNewReturningStats(
        params: EcommerceDashboardParameter,
        handler: OnCompleteHandler<EcommerceNewReturningStats>
    ) {
        // New and returning customer figures use EcommerceDashboardParameter like the other
        // store-scoped ecommerce calls.
        val events =
            dashboardApi.getEcommerceNewReturningStats(params)
        events.transformResult(handler) {
            dataConverter.convertEcommerceNewReturningStatsResponse(it)
        }

    }

    /**
     * get recent SMS Campaigns
     */
    suspend fun getRecentSMSCampaigns(
        params: BaseDashboardParameter,
        handler: OnCompleteHandler<RecentSMSCampaigns>
    ) {
        // This method follows the same flow as the others; only the local variable name differs.
        val event = dashboardApi.getRecentSMSCampaigns(params)
        event.transformResult(handler) {
            dataConverter.convertRecentSMSCampaignsResponse(it)
        }
    }

}

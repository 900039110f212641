/*
 * Builds and sends the dashboard report requests for a portal and workspace, one suspend method
 * per report, each returning the decoded response type or a ZMAError wrapped in ApiResult. Every
 * method starts from getDefaultNetworkRequestData with a path beginning with portalId, the
 * response serializer and workspaceId, then adjusts the request and hands it to the shared
 * NetworkService. Where a date range is used, it reaches the server in one of three ways: as a
 * JSON POST body built by getJsonStr, as params alongside an empty JSON POST body, or as params on
 * a request that keeps its default method. The class holds no state besides the injected service,
 * so it imposes no call order.
 */
package com.zoho.ma.kmp.dashboard

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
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
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Holds only the injected NetworkService, and each public method makes a single request and
 * returns makeRequest's ApiResult unchanged, with no extra error handling here.
 */
class DashboardApi(private val networkService:NetworkService) {

    /**
     * Sends no date range, so a plain BaseParameter is enough, and the request keeps whatever
     * method and body getDefaultNetworkRequestData set.
     */
    suspend fun getDashboardStartDate(parameter: BaseParameter): ApiResult<OrgDataCollectionResponse, ZMAError> {
        val data =
            getDefaultNetworkRequestData(
                "${parameter.portalId}/lead/orgdatacollection",
                OrgDataCollectionResponse.serializer(),
                parameter.workspaceId
            )
        return networkService.makeRequest(data);
    }

    /**
     * Turns the payload's two dates into a JSON object string for the POST bodies below.
     * JsonPrimitive quotes and escapes each value, and mapOf keeps insertion order, so startDate s
     * and endDate e give {"start_date":"s","end_date":"e"}. The strings are not checked or
     * reformatted, so the server receives exactly the format the caller supplied, empty strings
     * included.
     */
    private fun getJsonStr(payload:BaseDashboardPayload):String{
        return JsonObject(
            mapOf(
                "start_date" to JsonPrimitive(payload.startDate),
                "end_date" to JsonPrimitive(payload.endDate)
            )
        ).toString()
    }

    /**
     * Posts the date range as a JSON body from getJsonStr. The apply block runs on the request
     * object before it is passed to makeRequest and replaces its default method and body.
     */
    suspend fun getContactsCycleOverTime(parameter: BaseDashboardParameter) : ApiResult<DashboardLeadStageOverTimeResponse, ZMAError>{
        return networkService.makeRequest(getDefaultNetworkRequestData(
            "${parameter.portalId}/leadstage/leadcycleovertime",
            DashboardLeadStageOverTimeResponse.serializer(),
            parameter.workspaceId
        ).apply {
            // Both fields are overwritten on the default request; without the method change, the
            // body would be sent with whatever method the default data carries.
            method = HttpMethod.Post
            body = getJsonStr(parameter.payload)
        })
    }

    /**
     * Uses the same JSON-body POST pattern as getContactsCycleOverTime, against the
     * leadcycleoverstage endpoint.
     */
    suspend fun getContactsCycleOverStage(parameter: BaseDashboardParameter) : ApiResult<ContactsLifecycleStageCollectionResponse, ZMAError>{
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/leadstage/leadcycleoverstage",
                ContactsLifecycleStageCollectionResponse.serializer(),
                parameter.workspaceId
            ).apply {
                method = HttpMethod.Post
                body = getJsonStr(parameter.payload)
            }
        )
    }

    /**
     * Sends the date range as a JSON-body POST; only the endpoint and the response type differ
     * from the lead stage calls.
     */
    suspend fun getContactBySource(parameter: BaseDashboardParameter) : ApiResult<LeadsBySourceResponse, ZMAError>{
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/source/leadsbysource",
                LeadsBySourceResponse.serializer(),
                parameter.workspaceId
            ).apply {
                method = HttpMethod.Post
                body = getJsonStr(parameter.payload)
            }
        )
    }

    /**
     * Revenue counterpart of getContactBySource under the same source path, sent the same way.
     */
    suspend fun getRevenueBySource(parameter: BaseDashboardParameter) : ApiResult<RevenueBySourceResponse, ZMAError>{
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/source/revenuebysource",
                RevenueBySourceResponse.serializer(),
                parameter.workspaceId
            ).apply {
                method = HttpMethod.Post
                body = getJsonStr(parameter.payload)
            }
        )
    }

    /**
     * Sends a JSON-body POST to the leadstage group and decodes the reply as
     * MQLSourceStatsResponse.
     */
    suspend fun getMQLSourceStats(parameter: BaseDashboardParameter) : ApiResult<MQLSourceStatsResponse, ZMAError>{
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/leadstage/mqlsourcestats",
                MQLSourceStatsResponse.serializer(),
                parameter.workspaceId
            ).apply {
                method = HttpMethod.Post
                body = getJsonStr(parameter.payload)
            }
        )
    }

    /**
     * Sends a JSON-body POST for revenue under leadstage. It is separate from getRevenueBySource,
     * which uses the source path and RevenueBySourceResponse.
     */
    suspend fun getDashboardRevenue(parameter: BaseDashboardParameter) : ApiResult<DashboardRevenueResponse, ZMAError>{
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/leadstage/revenue",
                DashboardRevenueResponse.serializer(),
                parameter.workspaceId
            ).apply {
                method = HttpMethod.Post
                body = getJsonStr(parameter.payload)
            }
        )
    }

    /**
     * Last of the seven JSON-body POST calls; all seven share getJsonStr, so renaming a payload
     * key there changes every one of them.
     */
    suspend fun getDashboardQualification(parameter: BaseDashboardParameter) : ApiResult<DashboardQualificationResponse, ZMAError>{
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/leadstage/dashboardqualification",
                DashboardQualificationResponse.serializer(),
                parameter.workspaceId
            ).apply {
                method = HttpMethod.Post
                body = getJsonStr(parameter.payload)
            }
        )
    }

    /**
     * This and the following four POST methods use a different convention: the body is an empty
     * JSON object, and the dates go in params under the same key names that getJsonStr writes into
     * bodies.
     */
    suspend fun getDashboardEmailBounceAndSpamStats(parameter: BaseDashboardParameter): ApiResult<DashboardEmailBounceAndSpamStatsResponse, ZMAError> {
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/dashboardreports/emailbounceandspamstats",
            DashboardEmailBounceAndSpamStatsResponse.serializer(),
            parameter.workspaceId
        )
        data.method = HttpMethod.Post
        // Kept as "{}" rather than the date JSON, so the range travels only in params.
        data.body = "{}"
        // Takes the dates straight from the payload, with no validation, under the start_date and
        // end_date keys.
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Same empty-body POST with dates in params as getDashboardEmailBounceAndSpamStats, for the
     * emailstats endpoint.
     */
    suspend fun getDashboardEmailStats(parameter: BaseDashboardParameter) : ApiResult<DashboardEmailStatsResponse, ZMAError>{
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/dashboardreports/emailstats",
            DashboardEmailStatsResponse.serializer(),
            parameter.workspaceId
        )
        data.method = HttpMethod.Post
        data.body = "{}"
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Sends an empty-body POST with date params and decodes the reply as
     * EmailCampaignBestSubjectResponse.
     */
    suspend fun getBestSubjectByOpen(parameter: BaseDashboardParameter) : ApiResult<EmailCampaignBestSubjectResponse, ZMAError>{
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/dashboardreports/bestsubjectbyopen",
            EmailCampaignBestSubjectResponse.serializer(),
            parameter.workspaceId
        )
        data.method = HttpMethod.Post
        data.body = "{}"
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Sends an empty-body POST with date params; the "five" is part of the endpoint path, not a
     * value this method passes.
     */
    suspend fun getRecentFiveEmailCampaigns(parameter: BaseDashboardParameter) : ApiResult<RecentCampaignsResponse, ZMAError>{
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/dashboardreports/recentfivecampaigns",
            RecentCampaignsResponse.serializer(),
            parameter.workspaceId
        )
        data.method = HttpMethod.Post
        data.body = "{}"
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * The only SMS call that posts; the two SMS calls after it leave the method and body at their
     * defaults and send only the params.
     */
    suspend fun getSMSCampaignDashboardStats(parameter: BaseDashboardParameter) : ApiResult<DashboardSMSCampaignsStatsResponse, ZMAError>{
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/smscampaigns/dashboard/stats",
            DashboardSMSCampaignsStatsResponse.serializer(),
            parameter.workspaceId
        )
        data.method = HttpMethod.Post
        data.body = "{}"
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Sets no method or body, so the request goes out with whatever getDefaultNetworkRequestData
     * configured and carries the date range only as params.
     */
    suspend fun getTopClickedSMSCampaign(parameter: BaseDashboardParameter) : ApiResult<SMSCampaignTopClickedResponse, ZMAError>{
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/smscampaigns/dashboard/clicked",
            SMSCampaignTopClickedResponse.serializer(),
            parameter.workspaceId
        )
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Same params-only request as getTopClickedSMSCampaign, aimed at the recent SMS campaigns
     * endpoint.
     */
    suspend fun getRecentSMSCampaigns(parameter: BaseDashboardParameter) : ApiResult<RecentSMSCampaignsResponse, ZMAError>{
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/smscampaigns/dashboard/recent",
            RecentSMSCampaignsResponse.serializer(),
            parameter.workspaceId
        )
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Each ecommerce report takes an EcommerceDashboardParameter whose integrationId becomes a
     * path segment between ecommerce and the report name. The dates travel as params, and the
     * default method is kept.
     */
    suspend fun getEcommerceFunnelStats(parameter: EcommerceDashboardParameter): ApiResult<EcommerceDashboardFunnelStatsResponse, ZMAError> {
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/ecommerce/${parameter.integrationId}/funnel_stats",
            EcommerceDashboardFunnelStatsResponse.serializer(),
            parameter.workspaceId
        )
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Makes a params-only request to the new_returning_stats endpoint of one integration.
     */
    suspend fun getEcommerceNewReturningStats(parameter: EcommerceDashboardParameter): ApiResult<EcommerceNewReturningStatsResponse, ZMAError> {
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/ecommerce/${parameter.integrationId}/new_returning_stats",
            EcommerceNewReturningStatsResponse.serializer(),
            parameter.workspaceId
        )
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Makes a params-only request to the rfm_analysis endpoint for the given integration.
     */
    suspend fun getEcommerceRfmAnalysis(parameter: EcommerceDashboardParameter): ApiResult<EcommerceRFMAnalysisStatsResponse, ZMAError> {
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/ecommerce/${parameter.integrationId}/rfm_analysis",
            EcommerceRFMAnalysisStatsResponse.serializer(),
            parameter.workspaceId
        )
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Makes a params-only request to sales_performance for the given integration.
     */
    suspend fun getEcommerceSalesPerformance(parameter: EcommerceDashboardParameter): ApiResult<EcommerceSalesPerformanceResponse, ZMAError> {
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/ecommerce/${parameter.integrationId}/sales_performance",
            EcommerceSalesPerformanceResponse.serializer(),
            parameter.workspaceId
        )
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Targets the source_revenue endpoint but decodes the reply as
     * EcommerceDashboardRevenueStatsResponse; otherwise it has the same params-only shape.
     */
    suspend fun getEcommerceSourceRevenue(parameter: EcommerceDashboardParameter): ApiResult<EcommerceDashboardRevenueStatsResponse, ZMAError> {
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/ecommerce/${parameter.integrationId}/source_revenue",
            EcommerceDashboardRevenueStatsResponse.serializer(),
            parameter.workspaceId
        )
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Makes a params-only request for store_stats. The integrationId is put into the path as-is,
     * so it must already be usable as a path segment.
     */
    suspend fun getEcommerceStoreStats(parameter: EcommerceDashboardParameter): ApiResult<EcommerceDashboardStatsResponse, ZMAError> {
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/ecommerce/${parameter.integrationId}/store_stats",
            EcommerceDashboardStatsResponse.serializer(),
            parameter.workspaceId
        )
        data.params = mapOf("start_date" to parameter.payload.startDate, "end_date" to parameter.payload.endDate)
        return networkService.makeRequest(data)
    }

    /**
     * Lists stores with no integrationId or date range and takes a plain BaseParameter, so it can
     * be called before any EcommerceDashboardParameter exists.
     */
    suspend fun getEcommerceStores(parameter: BaseParameter): ApiResult<EcommerceStoresResponse, ZMAError> {
        val data = getDefaultNetworkRequestData(
            "${parameter.portalId}/ecommerce/stores",
            EcommerceStoresResponse.serializer(),
            parameter.workspaceId
        )
        return networkService.makeRequest(data)
    }

}

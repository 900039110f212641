/*
 * Turns planner, report, budget and currency requests into NetworkRequestData objects, hands each
 * one to NetworkService.makeRequest and returns its ApiResult without inspecting it. Every method
 * builds a relative URL from the parameter's portalId plus a fixed path and attaches the
 * serializer for the expected response type. It then fills in query params, an optional POST JSON
 * body and the workspace header before sending. The report endpoints share getJsonStr for their
 * common visitor_type/start_date/end_date body, while location stats and website visits build
 * larger bodies inline. The class keeps no state beyond the injected service, so calls may be made
 * in any order.
 */
package com.zoho.ma.kmp.planner

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.network.NetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.planner.Budget.responsemodel.BudgetDetailResponseObject
import com.zoho.ma.kmp.planner.Budget.responsemodel.BudgetExpenseDistributionResponseObject
import com.zoho.ma.kmp.planner.responsemodel.ConsolidatedActivityResponseObject
import com.zoho.ma.kmp.planner.responsemodel.HomeCurrencyDetailResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerChannelWiseROIResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerConversionFunnelReportResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerDetailResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerListResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerLocationStatsResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerReportAnalyticsResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerStatusResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerTypesResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerWebsiteVisitsResponseObject
import com.zoho.ma.kmp.planner.responsemodel.RevenueAndDealsStatsResponseObject
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import io.ktor.http.HttpMethod

/**
 * Wraps one NetworkService that every call uses, while each method creates a fresh
 * NetworkRequestData, so requests never share params, headers or bodies.
 */
class PlannerApi(private val networkService: NetworkService) {

    /*
    Input : portalId, plannerId
    * */
    suspend fun getAllPlannerStatus(parameter: BasePlannerParameter): ApiResult<PlannerStatusResponseObject, ZMAError> {
        // The planner id goes in the query string as planner_id rather than in the path, unlike
        // the report endpoints below; the method is left at whatever NetworkRequestData defaults
        // to.
        val url = parameter.portalId +  "/activity/status/getall"
        val requestData = NetworkRequestData(url, PlannerStatusResponseObject.serializer())
        requestData.params = mapOf("planner_id" to parameter.plannerId)
        // Each assignment replaces the whole headers map; every method here except
        // getHomeCurrencyDetail sends the workspace id this way.
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getChannelWiseROI(parameter: BaseReportPlannerParameter): ApiResult<PlannerChannelWiseROIResponseObject, ZMAError> {
        // Report endpoints put plannerId in the path and send their filters as a POST body, so the
        // method is switched to Post before the body is attached.
        val url = parameter.portalId +  "/report/${parameter.plannerId}/getchannelwiseroi"
        val requestData = NetworkRequestData(
            url,
            PlannerChannelWiseROIResponseObject.serializer()
            )
        requestData.method = HttpMethod.Post
        // getJsonStr serialises only visitorType, startDate and endDate from the payload; no other
        // payload field reaches the request.
        val body = getJsonStr(parameter.payload)
        requestData.body = body
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getConsolidatedStatus(parameter: BaseReportPlannerParameter): ApiResult<ConsolidatedActivityResponseObject, ZMAError> {
        // Same request shape as getChannelWiseROI; only the path segment and the response
        // serializer differ.
        val url = parameter.portalId +  "/report/${parameter.plannerId}/getactivitystatus"
        val requestData = NetworkRequestData(
            url,
            ConsolidatedActivityResponseObject.serializer()
        )
        requestData.method = HttpMethod.Post
        val body = getJsonStr(parameter.payload)
        requestData.body = body
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getConversionFunnelDetails(parameter: BaseReportPlannerParameter): ApiResult<PlannerConversionFunnelReportResponseObject, ZMAError> {
        val url = parameter.portalId +  "/report/${parameter.plannerId}/getfunneldetails"
        val requestData = NetworkRequestData(
            url,
            PlannerConversionFunnelReportResponseObject.serializer()
        )
        requestData.method = HttpMethod.Post
        val body = getJsonStr(parameter.payload)
        requestData.body = body
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getExpenseDetail(parameter: BudgetPlannerParameter): ApiResult<BudgetDetailResponseObject, ZMAError> {
        // Budget calls put plannerId in the path and pass the activity kind as the type query
        // value, taken from plannerActivity.value.
        val url = parameter.portalId +  "/budgetexpense/details/${parameter.plannerId}"
        val requestData = NetworkRequestData(url, BudgetDetailResponseObject.serializer())
        requestData.params = mapOf("type" to parameter.plannerActivity.value)
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getExpenseDistribution(parameter: BudgetPlannerParameter): ApiResult<BudgetExpenseDistributionResponseObject, ZMAError> {
        val url = parameter.portalId +  "/budgetexpense/distribution/${parameter.plannerId}"
        val requestData = NetworkRequestData(
            url,
            BudgetExpenseDistributionResponseObject.serializer()
            )
        requestData.params = mapOf("type" to parameter.plannerActivity.value)
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getHomeCurrencyDetail(parameter: HomeCurrencyParameter): ApiResult<HomeCurrencyDetailResponseObject, ZMAError> {
        // Only portalId is read from the parameter: no params and no workspace header are set, so
        // this code does not scope the request to a workspace.
        val url = parameter.portalId +  "/currency/home"
        val requestData = NetworkRequestData(url, HomeCurrencyDetailResponseObject.serializer())
        return networkService.makeRequest(requestData)
    }

    suspend fun getKanbanPlanner(parameter: KanbanPlannerParameter): ApiResult<PlannerListResponseObject, ZMAError> {
        val url = parameter.portalId +  "/planner/activity"
        val requestData = NetworkRequestData(url, PlannerListResponseObject.serializer())
        // viewType.value travels as view_type next to planner_id, and both are query parameters on
        // the same /planner/activity path.
        requestData.params = mapOf("planner_id" to parameter.plannerId, "view_type" to parameter.viewType.value)
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getLocationStats(parameter: PlannerLocationStatsParameter): ApiResult<PlannerLocationStatsResponseObject, ZMAError> {
        val url = parameter.portalId +  "/report/${parameter.plannerId}/getlocationstats"
        val requestData = NetworkRequestData(url, PlannerLocationStatsResponseObject.serializer())
        requestData.method = HttpMethod.Post

        // drop_down carries the location stats type on top of the three report keys, so getJsonStr
        // cannot be reused here; mapOf keeps insertion order, so the JSON keys come out in this
        // order.
        val finalJson = mapOf(
            Pair("drop_down", JsonPrimitive(parameter.payload.type.value)),
            Pair("visitor_type", JsonPrimitive(parameter.payload.visitorType.value)),
            Pair("start_date", JsonPrimitive(parameter.payload.startDate)),
            Pair("end_date", JsonPrimitive(parameter.payload.endDate))
        )

        // JsonObject.toString gives compact JSON text, e.g.
        // {"drop_down":...,"visitor_type":"known",...} when visitorType is KNOWN.
        requestData.body = JsonObject(finalJson).toString()
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    /*
    Input : portalId, plannerId
    * */
    suspend fun getPlannerDetail(parameter: BasePlannerParameter): ApiResult<PlannerDetailResponseObject, ZMAError> {
        // The detail path is built by plain concatenation with plannerId as its last segment, and
        // no query parameters are added.
        val url = parameter.portalId +  "/planner/" + parameter.plannerId
        val requestData = NetworkRequestData(url, PlannerDetailResponseObject.serializer())
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getPlannerList(parameter: PlannerListParameter): ApiResult<PlannerListResponseObject, ZMAError> {
        val url = parameter.portalId +  "/planner"
        val requestData = NetworkRequestData(url, PlannerListResponseObject.serializer())
        // Paging values are passed on as strings exactly as given; nothing here checks the range
        // of fromIndex or limit.
        requestData.params = mapOf("from_index" to parameter.fromIndex, "limit" to parameter.limit)
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getPlannerSearchList(parameter: PlannerListSearchParameter): ApiResult<PlannerListResponseObject, ZMAError> {
        val url = parameter.portalId +  "/planner"
        val requestData = NetworkRequestData(url, PlannerListResponseObject.serializer())
        // Same path as getPlannerList; the only difference is the extra search_str parameter,
        // which carries searchText unchanged.
        requestData.params = mapOf("from_index" to parameter.fromIndex, "limit" to parameter.limit, "search_str" to parameter.searchText)
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getPlannerTypes(parameter: BaseParameter): ApiResult<PlannerTypesResponseObject, ZMAError> {
        // StringBuilder yields the same string as the + concatenation used elsewhere: portalId
        // followed by /planner/plannertypes.
        val url = StringBuilder().append(parameter.portalId).append("/planner/plannertypes").toString()
        val requestData = NetworkRequestData(url, PlannerTypesResponseObject.serializer())
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    /*
    Input : portalId, plannerId
    * */
    suspend fun getPlanners(parameter: BasePlannerParameter): ApiResult<PlannerResponseObject, ZMAError> {
        // Takes planner_id as a query parameter like getAllPlannerStatus, but decodes the reply as
        // a PlannerResponseObject.
        val url = parameter.portalId +  "/activity/datewiseactivities"
        val requestData = NetworkRequestData(url, PlannerResponseObject.serializer())
        requestData.params = mapOf("planner_id" to parameter.plannerId)
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getReportAnalytics(parameter: BaseReportPlannerParameter): ApiResult<PlannerReportAnalyticsResponseObject, ZMAError> {
        // Card details use the shared three-key body, with the planner id again placed in the
        // path.
        val url = parameter.portalId +  "/report/${parameter.plannerId}/getcarddetails"
        val requestData = NetworkRequestData(url, PlannerReportAnalyticsResponseObject.serializer())
        requestData.method = HttpMethod.Post
        val body = getJsonStr(parameter.payload)
        requestData.body = body
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getRevenueAndDealsStats(parameter: BaseReportPlannerParameter): ApiResult<RevenueAndDealsStatsResponseObject, ZMAError> {
        val url = parameter.portalId +  "/report/${parameter.plannerId}/getrevenueanddealsstats"
        val requestData = NetworkRequestData(url, RevenueAndDealsStatsResponseObject.serializer())
        requestData.method = HttpMethod.Post
        val body = getJsonStr(parameter.payload)
        requestData.body = body
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    suspend fun getWebsiteVisits(parameter: PlannerWebsiteVisitsParameter): ApiResult<PlannerWebsiteVisitsResponseObject, ZMAError> {
        val url = parameter.portalId +  "/report/${parameter.plannerId}/getwebsitevisits"
        val requestData = NetworkRequestData(url, PlannerWebsiteVisitsResponseObject.serializer())
        requestData.method = HttpMethod.Post

        // The body extends the three report keys with paging and sorting fields, eight keys in
        // all.
        val finalJson = buildJsonObject {
            put("visitor_type", JsonPrimitive(parameter.payload.visitorType.value))
            put("start_date", JsonPrimitive(parameter.payload.startDate))
            put("end_date", JsonPrimitive(parameter.payload.endDate))
            // fromIndex, limit, sortBy and sortOrder are wrapped in JsonPrimitive, so their JSON
            // type, number or string, follows their Kotlin types in the payload.
            put("from_index", JsonPrimitive(parameter.payload.fromIndex))
            put("limit", JsonPrimitive(parameter.payload.limit))
            put("sort_by", JsonPrimitive(parameter.payload.sortBy))
            put("sort_order", JsonPrimitive(parameter.payload.sortOrder))
            // urlGroups is converted with toString(), so whatever it holds is sent as a single
            // JSON string value, not as a nested JSON structure.
            put("url_groups", JsonPrimitive(parameter.payload.urlGroups.toString()))
        }
        requestData.body = finalJson.toString()

        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    /**
     * Builds the shared report body from a payload, e.g. visitorType ANONYMOUS gives
     * "visitor_type":"anonymous", with start_date and end_date copied verbatim as strings, in the
     * key order visitor_type, start_date, end_date.
     */
    private fun getJsonStr(payload: BaseReportPlannerPayload): String {
        val finalJson = mapOf(
            Pair("visitor_type", JsonPrimitive(payload.visitorType.value)),
            Pair("start_date", JsonPrimitive(payload.startDate)),
            Pair("end_date", JsonPrimitive(payload.endDate))
        )
        return JsonObject(finalJson).toString()
    }
}

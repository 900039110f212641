package com.zoho.ma.kmp.journey

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.journey.responsemodel.GoalAchievedMetricResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneyDetailResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneyListResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneyMetricResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneySettingsResponse
import com.zoho.ma.kmp.journey.responsemodel.JourneyStatsResponse
import com.zoho.ma.kmp.network.NetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject

/**
 * Every path starts with the portal ID, while the workspace ID is sent in the
 * X-CAMPAIGNS-WORKSPACE header rather than in the path.
 */
class JourneyApi(private val networkService: NetworkService) {

    /**
     *
     * Get details of a specific journey.
     *
     * @param parameter - Portal, workspace and journey IDs
     *
     * @return The API result containing [JourneyDetailResponse] object
     * */

    suspend fun getJourneyDetail(parameter: BaseJourneyParameter): ApiResult<JourneyDetailResponse, ZMAError> {
        // Relative path, e.g. portal "p1" and journey "j9" give "p1/journeys/j9".
        val url = "${parameter.portalId}/journeys/${parameter.journeyId}"
        val requestData = NetworkRequestData(
            url, JourneyDetailResponse.serializer()
        )
        // Without this header the request has no workspace ID, since the path holds only the
        // portal and journey IDs.
        requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(requestData)
    }

    /**
     * Delete a specific journey.
     *
     * @param parameter - Portal and workspace IDs
     * @param journeyId - Unique ID of the journey
     * */

    suspend fun deleteJourney(parameter: BaseParameter, journeyId: String): ApiResult<Unit, ZMAError> {
        val url = "${parameter.portalId}/journeys/${journeyId}"
        // Here the workspace ID goes to getDefaultNetworkRequestData instead of a separate
        // addHeader call.
        val requestData = getDefaultNetworkRequestData(url,Unit.serializer(),parameter.workspaceId)
        // deleteJourney and cloneJourney build the request the same way and differ only in path
        // and method.
        requestData.method = HttpMethod.Delete
        return networkService.makeRequest(requestData)
    }

    /**
     * Create a duplicate of an existing journey.
     *
     * @param parameter - Portal and workspace IDs
     * @param journeyId - Unique ID of the journey which should be cloned
     * */

    suspend fun cloneJourney(parameter: BaseParameter, journeyId: String): ApiResult<Unit, ZMAError> {
        val url = "${parameter.portalId}/journeys/${journeyId}/clone"
        val requestData = getDefaultNetworkRequestData(url,Unit.serializer(),parameter.workspaceId)
        requestData.method = HttpMethod.Post
        return networkService.makeRequest(requestData)
    }

    /**
     * Get list of journeys with their details.
     *
     * @param parameter - Portal and workspace IDs, starting index, limit and the optional folder ID, status and search string
     *
     * @return The API result containing [JourneyListResponse] object
     * */

    suspend fun getJourneyList(parameter: JourneyListParameter): ApiResult<JourneyListResponse, ZMAError> {
        val url = "${parameter.portalId}/journeys"

        val listResponse = NetworkRequestData(
            url, JourneyListResponse.serializer()
        )
        // mapOf keeps this insertion order; folder_id, status and search are null when not given.
        val params = mapOf(
            Pair("from_index", parameter.fromIndex),
            Pair("limit", parameter.limit),
            Pair("folder_id",parameter.folderId),
            Pair("status", parameter.status),
            Pair("search",parameter.searchString)
        )
        listResponse.params = params
        listResponse.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(listResponse)
    }

    /**
     * Get the metrics of a journey between the start and end dates.
     *
     * @param parameters - Portal, workspace and journey IDs with the start and end dates
     *
     * @return The API result containing [JourneyMetricResponse] object
     * */

    suspend fun getJourneyMetrics(parameters:JourneyStatsParameter): ApiResult<JourneyMetricResponse, ZMAError> {
        val url = "${parameters.portalId}/journeys/${parameters.journeyId}/reports"

        val metricsRequestData = NetworkRequestData(
            url, JourneyMetricResponse.serializer()
        )
        // Metrics and goal reports use the same reports path; only report_type and the response
        // serializer differ, so both must be changed together.
        metricsRequestData.method = HttpMethod.Put
        val params = mapOf(
            Pair("report_type", "journey_metrics"),
            Pair("start_date", parameters.startDate),
            Pair("end_date", parameters.endDate)
        )
        metricsRequestData.params = params
        metricsRequestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameters.workspaceId)
        return networkService.makeRequest(metricsRequestData)
    }

    /**
     * Get goal details of a journey between the start and end dates.
     *
     * @param parameter - Portal, workspace and journey IDs with the start and end dates
     *
     * @return The API result containing [GoalAchievedMetricResponse] object
     * */

    suspend fun getGoalAchievedMetrics(parameter: JourneyStatsParameter): ApiResult<GoalAchievedMetricResponse, ZMAError> {
        val url = "${parameter.portalId}/journeys/${parameter.journeyId}/reports"

        val goalAchievedMetricsRequestData = NetworkRequestData(
            url, GoalAchievedMetricResponse.serializer()
        )
        goalAchievedMetricsRequestData.method = HttpMethod.Put
        // report_type picks which report the reports path returns, and it must match
        // GoalAchievedMetricResponse.
        val params = mapOf(
            Pair("report_type", "lead_exit_metrics"),
            Pair("start_date", parameter.startDate),
            Pair("end_date", parameter.endDate)
        )
        goalAchievedMetricsRequestData.params = params
        goalAchievedMetricsRequestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(goalAchievedMetricsRequestData)
    }

    /**
     * Get check mapping of given journey.
     *
     * @param parameter - Portal and workspace IDs
     * @param journeyId - ID of the journey to be checked for mapping
     * */

    suspend fun checkJourneyMapping(parameter: BaseParameter,journeyId: String): ApiResult<JsonObject, ZMAError> {
        val url = "${parameter.portalId}/journeys/${journeyId}/checkmapping"
        val requestData = getDefaultNetworkRequestData(
            url,
            JsonObject.serializer(),
            parameter.workspaceId
        )
        requestData.method = HttpMethod.Get

        return networkService.makeRequest(requestData)
    }

    /**
     * Get the stats of a journey between the start and end dates.
     *
     * @param parameter - Portal, workspace and journey IDs with the start and end dates
     *
     * @return The API result containing [JourneyStatsResponse] object
     * */

    suspend fun getJourneyStats(parameter: JourneyStatsParameter): ApiResult<JourneyStatsResponse, ZMAError> {
        // Stats have their own path, so no report_type parameter is sent.
        val url = "${parameter.portalId}/journeys/${parameter.journeyId}/stats"

        val journeysStatsRequestData = NetworkRequestData(
            url, JourneyStatsResponse.serializer()
        )
        journeysStatsRequestData.method = HttpMethod.Put
        // Dates are passed through unchanged; nothing here checks their format or that the start
        // comes before the end.
        val params = mapOf(
            Pair("start_date", parameter.startDate),
            Pair("end_date", parameter.endDate)
        )
        journeysStatsRequestData.params = params
        journeysStatsRequestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(journeysStatsRequestData)
    }

    /**
     * Get the settings of a journey.
     *
     * @param parameter - Portal, workspace and journey IDs
     *
     * @return The API result containing [JourneySettingsResponse] object
     * */

    suspend fun getJourneySettings(parameter: BaseJourneyParameter): ApiResult<JourneySettingsResponse, ZMAError> {
        val url = "${parameter.portalId}/journeys/${parameter.journeyId}/settings"

        val journeySettingsRequestData = NetworkRequestData(
            url, JourneySettingsResponse.serializer()
        )
        journeySettingsRequestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        return networkService.makeRequest(journeySettingsRequestData)
    }
}

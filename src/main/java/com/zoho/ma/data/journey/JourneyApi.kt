/*
 * Sends journey list, metrics and stats requests through putV2 on the network service, each with
 * the workspace id in an X-CAMPAIGNS-WORKSPACE header. Each URL is built from the base URL, the
 * portal id and the path constants in the companion object. The list call builds a request object
 * from its parameter and encodes it into a JSON string body. The report calls pass the report type
 * and date range as params instead.
 */
package com.zoho.ma.data.journey

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.journey.response.JourneyListResponse
import com.zoho.ma.data.journey.response.JourneyMetricsResponse
import com.zoho.ma.data.journey.response.JourneyStatsResponse
import com.zoho.ma.ktextensions.unwrap
import com.zoho.ma.network.jsonParser
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class JourneyApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService,
) {
    suspend fun getJourneyList(parameter: JourneyListParameter): ApiResult<Any?, Error>{
        // For portal id 42 this gives <baseUrl>/42/journeys.
        val getJourneyListUrl = "${baseUrlProvider.baseUrl}/${parameter.portalId}/$JOURNEYS"
        val requestBody = buildJourneyListRequest(parameter)
        val requestBodyString = jsonParser.encodeToString(JourneyListRequest.serializer(), requestBody)
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        // Unlike the report calls, this result goes through unwrap and is returned typed as
        // ApiResult<Any?, Error>, not as a Success-wrapped JourneyListResponse.
        return networkService.putV2(getJourneyListUrl,JourneyListResponse.serializer(),requestBodyString,headers = headers).unwrap()
    }

    suspend fun getJourneyMetrics(parameter: JourneyReportParameter): ApiResult<Success<JourneyMetricsResponse>, Error>{
        // For example, portal 42 and journey 7 give <baseUrl>/42/journeys/7/reports.
        val url = "${baseUrlProvider.baseUrl}/${parameter.portalId}/$JOURNEYS/${parameter.journeyId}/$REPORTS"
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        val body = mapOf(PARAM_REPORT_TYPE to REPORT_TYPE_JOURNEY_METRICS,PARAM_START_DATE to parameter.startDate,
            PARAM_END_DATE to parameter.endDate)
        return networkService.putV2(url,JourneyMetricsResponse.serializer(), headers = headers, params = body)
    }

    suspend fun getJourneyStats(parameter: JourneyReportParameter): ApiResult<Success<JourneyStatsResponse>, Error>{
        val url = "${baseUrlProvider.baseUrl}/${parameter.portalId}/$JOURNEYS/${parameter.journeyId}/$STATS"
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to parameter.workspaceId)
        // This sends the same journey_metrics report type as the metrics call, so only the stats
        // path segment and the response serializer differ.
        val body = mapOf(PARAM_REPORT_TYPE to REPORT_TYPE_JOURNEY_METRICS,PARAM_START_DATE to parameter.startDate,
            PARAM_END_DATE to parameter.endDate)
        return networkService.putV2(url,JourneyStatsResponse.serializer(), headers = headers, params = body)
    }


    /**
     * Path segments and param keys shared by all three calls. The keys are sent as written here.
     */
    companion object {
        const val JOURNEYS = "journeys"
        const val STATS = "stats"
        const val REPORTS = "reports"
        const val PARAM_REPORT_TYPE = "report_type"
        const val PARAM_START_DATE = "start_date"
        const val PARAM_END_DATE = "end_date"
        const val REPORT_TYPE_JOURNEY_METRICS = "journey_metrics"
    }
}

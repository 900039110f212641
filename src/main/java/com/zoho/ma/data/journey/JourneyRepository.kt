package com.zoho.ma.data.journey

import result.ApiResult

/**
 * Thin pass-through to JourneyApi, with no caching, mapping or error handling.
 */
class JourneyRepository(private val journeyApi: JourneyApi) {
    suspend fun getJourneyList(journeyListParameter: JourneyListParameter) = journeyApi.getJourneyList(journeyListParameter)
    suspend fun getJourneyMetrics(journeyReportParameter: JourneyReportParameter) = journeyApi.getJourneyMetrics(journeyReportParameter)
    suspend fun getJourneyStats(journeyReportParameter: JourneyReportParameter): ApiResult = journeyApi.getJourneyStats(journeyReportParameter)

}

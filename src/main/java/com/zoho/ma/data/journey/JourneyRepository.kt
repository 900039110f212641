/*
 * Gives callers journey lists, metrics and stats through one object. Each method passes its
 * parameter straight to JourneyApi and returns that call's result unchanged.
 */
package com.zoho.ma.data.journey

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.journey.response.JourneyStatsResponse

class JourneyRepository(private val journeyApi: JourneyApi) {
    suspend fun getJourneyList(journeyListParameter: JourneyListParameter) = journeyApi.getJourneyList(journeyListParameter)
    suspend fun getJourneyMetrics(journeyReportParameter: JourneyReportParameter) = journeyApi.getJourneyMetrics(journeyReportParameter)
    /**
     * Only this method states its return type, an ApiResult of Success or Error.
     */
    suspend fun getJourneyStats(journeyReportParameter: JourneyReportParameter): ApiResult<Success<JourneyStatsResponse>, Error> = journeyApi.getJourneyStats(journeyReportParameter)

}
